/*
 * Carries one IRCTC request and its answer, bound to table TCH_IRCTC. @Column names each field's
 * column, @Id marks id as the key and @Sequence names SEQ_TC_IRCTC_ID for it. reqType holds which
 * kind of request the row records. The other fields gather the merchant and terminal ids, card and
 * authorisation details, the railway station, division and zone codes, and the reply's status and
 * message. Every field but id is a String, so amounts and timestamps are stored as text.
 */
package com.alremex.tch.model;

import com.alremex.tch.annotation.Column;
import com.alremex.tch.annotation.Id;
import com.alremex.tch.annotation.Sequence;
import com.alremex.tch.annotation.Table;

/**
 * One IRCTC request (enquiry, sale completion or void) and its answer.
 */
@Table(name = "TCH_IRCTC")
public class IrctcDTO {

	@Id
	@Sequence(name = "SEQ_TC_IRCTC_ID")
	@Column(name = "I_ID")
	private Long id;

	/**
	 * Free text with no check here, so any request type a caller sets is kept unchanged.
	 */
	@Column(name = "I_REQ_TYPE")
	private String reqType;

	@Column(name = "I_MID")
	private String mid;

	@Column(name = "I_TID")
	private String tid;

	@Column(name = "I_ASST_SR_NO")
	private String asstSrNo;

	@Column(name = "I_SERVICE_PROVIDER")
	private String serviceProvider;

	/**
	 * A String, unlike PaymentDTO's Double amounts. Any arithmetic needs a parse first, and a
	 * blank or malformed amount fails only at that parse.
	 */
	@Column(name = "I_AMOUNT")
	private String amount;

	@Column(name = "I_INVOICE_NO")
	private String invoiceNo;

	/**
	 * The field and its accessors use the name cardigit as it stands, so the bean property name is
	 * cardigit.
	 */
	@Column(name = "I_CARDIGIT")
	private String cardigit;

	@Column(name = "I_CARD_PROVIDER")
	private String cardProvider;

	@Column(name = "I_CARD_TYPE")
	private String cardType;

	/**
	 * Kept apart from mid. Its accessors are getPosMID and setPosMID, so the bean property name is
	 * posMID.
	 */
	@Column(name = "I_POS_MID")
	private String posMID;

	@Column(name = "I_AUTH_CODE")
	private String authCode;

	@Column(name = "I_PIN_STATUS")
	private String pinStatus;

	@Column(name = "I_BATCH_NO")
	private String batchNo;

	@Column(name = "I_RRN")
	private String rrn;

	/**
	 * Kept as text with no format enforced, so ordering or comparing timestamps needs parsing
	 * first.
	 */
	@Column(name = "I_TIME_STAMP")
	private String timeStamp;

	@Column(name = "I_STATUS")
	private String status;

	@Column(name = "I_APP_TXN_ID")
	private String appTxnId;

	@Column(name = "I_CPG_TXN_ID")
	private String cpgTxnId;

	@Column(name = "I_STN_CODE")
	private String stnCode;

	@Column(name = "I_DIV_CODE")
	private String divCode;

	@Column(name = "I_ZONE_CODE")
	private String zoneCode;

	@Column(name = "I_RLY_TID")
	private String rlyTid;

	@Column(name = "I_CLIENT_APP_CODE")
	private String clientAppCode;

	@Column(name = "I_MESSAGE")
	private String message;

	/**
	 * Accessors only: each getter returns the field exactly as last set, null included, and no
	 * setter checks its argument.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getReqType() {
		return reqType;
	}

	public void setReqType(String reqType) {
		this.reqType = reqType;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getAsstSrNo() {
		return asstSrNo;
	}

	public void setAsstSrNo(String asstSrNo) {
		this.asstSrNo = asstSrNo;
	}

	public String getServiceProvider() {
		return serviceProvider;
	}

	public void setServiceProvider(String serviceProvider) {
		this.serviceProvider = serviceProvider;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public String getCardigit() {
		return cardigit;
	}

	public void setCardigit(String cardigit) {
		this.cardigit = cardigit;
	}

	public String getCardProvider() {
		return cardProvider;
	}

	public void setCardProvider(String cardProvider) {
		this.cardProvider = cardProvider;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getPosMID() {
		return posMID;
	}

	public void setPosMID(String posMID) {
		this.posMID = posMID;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getPinStatus() {
		return pinStatus;
	}

	public void setPinStatus(String pinStatus) {
		this.pinStatus = pinStatus;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public String getRrn() {
		return rrn;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAppTxnId() {
		return appTxnId;
	}

	public void setAppTxnId(String appTxnId) {
		this.appTxnId = appTxnId;
	}

	public String getCpgTxnId() {
		return cpgTxnId;
	}

	public void setCpgTxnId(String cpgTxnId) {
		this.cpgTxnId = cpgTxnId;
	}

	public String getStnCode() {
		return stnCode;
	}

	public void setStnCode(String stnCode) {
		this.stnCode = stnCode;
	}

	public String getDivCode() {
		return divCode;
	}

	public void setDivCode(String divCode) {
		this.divCode = divCode;
	}

	public String getZoneCode() {
		return zoneCode;
	}

	public void setZoneCode(String zoneCode) {
		this.zoneCode = zoneCode;
	}

	public String getRlyTid() {
		return rlyTid;
	}

	public void setRlyTid(String rlyTid) {
		this.rlyTid = rlyTid;
	}

	public String getClientAppCode() {
		return clientAppCode;
	}

	public void setClientAppCode(String clientAppCode) {
		this.clientAppCode = clientAppCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
