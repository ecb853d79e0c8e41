/*
 * Holds one wallet transaction row of TCH_WALLET_TXN and can fill itself from an FcWalletRequest.
 * getWalletDTO copies the request's identifiers, amount and type onto this same instance, passes
 * the date-time through UtilityHelper, and returns the instance. Result fields such as the
 * response code, settlement flag, batch number and completion status are set separately through
 * their own setters. The key is the string transaction reference rather than a generated number.
 * isVoid is a transient field with no column, and toString prints every column-mapped field.
 */
package com.alremex.tch.model;

import com.alremex.tch.annotation.Column;
import com.alremex.tch.annotation.ICurrentTimestamp;
import com.alremex.tch.annotation.Id;
import com.alremex.tch.annotation.Table;
import com.alremex.tch.util.UtilityHelper;
import com.alremex.tch.wallet.fc.model.FcWalletRequest;

/**
 * 
 * @see Contains Wallet Transaction Information
 * 
 */

@Table(name="TCH_WALLET_TXN")
public class WalletDTO {
	
	@Column(name = "W_MID")
	private String mid;
	
	@Column(name = "W_TID")
	private String tid;
	
	@Column(name = "W_PLATFORMID")
	private String platformId;
	
	@Id
	@Column(name = "W_TXN_REF_ID")
	private String txnRefId;

	@Column(name = "W_WALLET_ID")
	private String walletId;
	
	@Column(name = "W_TXN_AMOUNT")
	private String txnAmount;
	
	@Column(name = "W_TXN_DATENTIME")
	private String txnDateNTime;
	
	@Column(name = "W_PROC_CODE")
	private String procCode;
	
	@Column(name = "W_AUTH_TOKEN")
	private String authToken;

	@Column(name = "W_ADDITIONAL_INFO")
	private String additionalInfo;
	
	@Column(name = "W_RESPONSE_CODE")
	private String responseCode;
	
	@Column(name = "W_RESPONSE_DESC")
	private String responseDesc;
	
	@Column(name = "W_TXN_ID")
	private String serverTxnId;
	
	@Column(name = "W_REQUEST_TYPE")
	private String reqType;
	
	@Column(name = "W_TERM_SER_NUM")
	private String termSerNum;
	
	@Column(name = "W_INV_NUMBER")
	private String invNumber;
	
	@Column(name = "W_WALLET_TYPE")
	private String walletType;
	
	@Column(name = "W_REFUND_APPROVED")
	private String refundApproved;
	
	@Column(name = "W_TCH_SETTLED_FLAG")
	private String tchSettledFlag;
	
	@Column(name = "W_BATCH_NUMBER")
	private String batchNumber;
	
	/**
	 * The toString label calls this field isSecondLeg. Both names refer to the W_ISCOMPLETED
	 * column.
	 */
	@Column(name = "W_ISCOMPLETED")
	private String isCompleted;
	
	@Column(name = "W_CREATED")
	@ICurrentTimestamp
	private String created;
	
	private transient String isVoid;
	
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

	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public String getTxnRefId() {
		return txnRefId;
	}

	public void setTxnRefId(String txnRefId) {
		this.txnRefId = txnRefId;
	}

	public String getWalletId() {
		return walletId;
	}

	public void setWalletId(String walletId) {
		this.walletId = walletId;
	}

	public String getTxnAmount() {
		return txnAmount;
	}

	public void setTxnAmount(String txnAmount) {
		this.txnAmount = txnAmount;
	}

	public String getTxnDateNTime() {
		return txnDateNTime;
	}

	public void setTxnDateNTime(String txnDateNTime) {
		this.txnDateNTime = txnDateNTime;
	}

	public String getProcCode() {
		return procCode;
	}

	public void setProcCode(String procCode) {
		this.procCode = procCode;
	}

	public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	public String getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponseDesc() {
		return responseDesc;
	}

	public void setResponseDesc(String responseDesc) {
		this.responseDesc = responseDesc;
	}

	public String getServerTxnId() {
		return serverTxnId;
	}

	public void setServerTxnId(String serverTxnId) {
		this.serverTxnId = serverTxnId;
	}

	public String getReqType() {
		return reqType;
	}

	public void setReqType(String reqType) {
		this.reqType = reqType;
	}

	public String getTermSerNum() {
		return termSerNum;
	}

	public void setTermSerNum(String termSerNum) {
		this.termSerNum = termSerNum;
	}

	public String getInvNumber() {
		return invNumber;
	}

	public void setInvNumber(String invNumber) {
		this.invNumber = invNumber;
	}

	public String getWalletType() {
		return walletType;
	}

	public void setWalletType(String walletType) {
		this.walletType = walletType;
	}

	public String getRefundApproved() {
		return refundApproved;
	}

	public void setRefundApproved(String refundApproved) {
		this.refundApproved = refundApproved;
	}

	public String getTchSettledFlag() {
		return tchSettledFlag;
	}

	public void setTchSettledFlag(String tchSettledFlag) {
		this.tchSettledFlag = tchSettledFlag;
	}
	
	public String getIsVoid() {
		return isVoid;
	}

	public void setIsVoid(String isVoid) {
		this.isVoid = isVoid;
	}

	/**
	 * Builds the text by plain concatenation, so unset fields print as the word null, as in
	 * "mid=null".
	 */
	@Override
	public String toString() {
		return "WalletDTO [mid=" + mid + ", tid=" + tid + ", platformId="
				+ platformId + ", txnRefId=" + txnRefId + ", walletId="
				+ walletId + ", txnAmount=" + txnAmount + ", txnDateNTime="
				+ txnDateNTime + ", procCode=" + procCode + ", authToken="
				+ authToken + ", additionalInfo=" + additionalInfo
				+ ", responseCode=" + responseCode + ", responseDesc="
				+ responseDesc + ", serverTxnId=" + serverTxnId + ", reqType="
				+ reqType + ", termSerNum=" + termSerNum + ", invNumber="
				+ invNumber + ", walletType=" + walletType + ", refundApproved="
				+ refundApproved + ", tchSettledFlag=" + tchSettledFlag + ", batchNumber=" 
				+ batchNumber + ", isSecondLeg=" + isCompleted + ", created=" + created + "]";
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	/**
	 * @see Purpose to map request to this WalletDTO
	 * 
	 * @param request
	 * @param walletType
	 * @return WalletDTO
	 */
	public WalletDTO getWalletDTO(FcWalletRequest request, String walletType){
		
		// Each of these setters overwrites its field even when the request value is null.
		setMid(request.getMerchantId());
		setTid(request.getTerminalId());
		setPlatformId(request.getPlatformId());
		setTxnRefId(request.getTransactionRefNumber());
		// The raw request date-time passes through UtilityHelper.getWalletDateTime before it is
		// stored, so txnDateNTime holds that method's output, not the request text.
		setTxnDateNTime(UtilityHelper.getWalletDateTime(request.getTxnDatenTime()));
		setProcCode(request.getProcCode());
		setServerTxnId(request.getServerTxnId());
		setAuthToken(request.getAuthToken());
		setReqType(request.getRequestType());
		setInvNumber(request.getInvNumber());
		setTermSerNum(request.getTermSerNum());
		setWalletType(walletType);
		setWalletId(request.getWalletId());
		// The amount is the only guarded field: a null request amount leaves any earlier value in
		// place. A DTO holding "100.00" keeps "100.00", whereas a null walletId would clear the
		// stored one.
		if(request.getTxnAmount() != null)
		    setTxnAmount(request.getTxnAmount());
		
		// additionalInfo, responseCode, responseDesc, refundApproved, tchSettledFlag, batchNumber,
		// isCompleted and created are left untouched and keep any prior value.
		return this;
	}

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public String getIsCompleted() {
		return isCompleted;
	}

	public void setIsCompleted(String isCompleted) {
		this.isCompleted = isCompleted;
	}
	
}
