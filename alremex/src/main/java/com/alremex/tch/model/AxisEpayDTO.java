/*
 * Plain bean whose fields are each tied by a Column annotation to a TCH_AXIS_EPAY column, with urn
 * as the only Id field. Every value is a String, amounts and dates included, and the accessors
 * copy values in and out with no checks or formatting.
 */
package com.alremex.tch.model;

import com.alremex.tch.annotation.Column;
import com.alremex.tch.annotation.ICurrentTimestamp;
import com.alremex.tch.annotation.Id;
import com.alremex.tch.annotation.Table;

/**
 * An Axis ePay payment by its URN, as the gateway answered for it.
 */
@Table(name = "TCH_AXIS_EPAY")
public class AxisEpayDTO {

	/**
	 * The only field marked Id; the other columns describe the payment it names.
	 */
	@Id
	@Column(name = "A_URN")
	private String urn;

	@Column(name = "A_MID")
	private String mid;

	@Column(name = "A_TID")
	private String tid;

	@Column(name = "A_CID")
	private String cid;

	@Column(name = "A_RID")
	private String rid;

	@Column(name = "A_CRN")
	private String crn;

	@Column(name = "A_RRN")
	private String rrn;

	@Column(name = "A_CUSTOMER_NAME")
	private String customerName;

	/**
	 * Kept as text; this class fixes no unit or decimal format, so callers must agree on one.
	 */
	@Column(name = "A_AMOUNT")
	private String amount;

	@Column(name = "A_STATUS")
	private String status;

	/**
	 * errCode and errDesc are separate columns, so a code can be stored without its text or the
	 * reverse.
	 */
	@Column(name = "A_ERR_CODE")
	private String errCode;

	@Column(name = "A_ERR_DESC")
	private String errDesc;

	/**
	 * transactionDate is set only by callers, unlike created below.
	 */
	@Column(name = "A_TRANSACTION_DATE")
	private String transactionDate;

	/**
	 * The only field marked ICurrentTimestamp; its setter still accepts any string.
	 */
	@ICurrentTimestamp
	@Column(name = "A_CREATED")
	private String created;

	public String getUrn() {
		return urn;
	}

	public void setUrn(String urn) {
		this.urn = urn;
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

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getCrn() {
		return crn;
	}

	public void setCrn(String crn) {
		this.crn = crn;
	}

	public String getRrn() {
		return rrn;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrDesc() {
		return errDesc;
	}

	public void setErrDesc(String errDesc) {
		this.errDesc = errDesc;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}
}
