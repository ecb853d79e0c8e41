/*
 * Stand-in for the IRCTC integration library (com.tch.irctc.model): its sale confirmation message,
 * sent and answered as JSON under these field names.
 */
package com.tch.irctc.model;

public class SaleConfirm {

	private String tid;
	private String posMID;
	private String assetSrNo;
	private String serviceProvider;
	private String bankCode;
	private String timeStamp;
	private String amount;
	private String rrn;
	private String authCode;
	private String batchNo;
	private String invoiceNumber;
	private String cardProvider;
	private String cardType;
	private String cardDigit;
	private String pinStatus;
	private String appTxnId;
	private String cpgTxnId;
	private String status;
	private String message;
	private String stnCode;
	private String divCode;
	private String zoneCode;
	private String rlyTID;
	private String clientAppCode;

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getPosMID() {
		return posMID;
	}

	public void setPosMID(String posMID) {
		this.posMID = posMID;
	}

	public void setAssetSrNo(String assetSrNo) {
		this.assetSrNo = assetSrNo;
	}

	public void setServiceProvider(String serviceProvider) {
		this.serviceProvider = serviceProvider;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public void setCardProvider(String cardProvider) {
		this.cardProvider = cardProvider;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCardDigit(String cardDigit) {
		this.cardDigit = cardDigit;
	}

	public void setPinStatus(String pinStatus) {
		this.pinStatus = pinStatus;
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

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getStnCode() {
		return stnCode;
	}

	public String getDivCode() {
		return divCode;
	}

	public String getZoneCode() {
		return zoneCode;
	}

	public String getRlyTID() {
		return rlyTID;
	}

	public String getClientAppCode() {
		return clientAppCode;
	}
}
