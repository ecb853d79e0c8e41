package com.tch.irctc.model;

public class SaleConfirm {

	private String amount;
	private String appTxnId;
	private String bankCode;
	private String cardType;
	private String clientAppCode;
	private String cpgTxnId;
	private String divCode;
	private String message;
	private String posMID;
	private String rlyTID;
	private String serviceProvider;
	private String status;
	private String stnCode;
	private String timeStamp;
	private String zoneCode;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAppTxnId() {
		return appTxnId;
	}

	public void setAppTxnId(String appTxnId) {
		this.appTxnId = appTxnId;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getClientAppCode() {
		return clientAppCode;
	}

	public void setClientAppCode(String clientAppCode) {
		this.clientAppCode = clientAppCode;
	}

	public String getCpgTxnId() {
		return cpgTxnId;
	}

	public void setCpgTxnId(String cpgTxnId) {
		this.cpgTxnId = cpgTxnId;
	}

	public String getDivCode() {
		return divCode;
	}

	public void setDivCode(String divCode) {
		this.divCode = divCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPosMID() {
		return posMID;
	}

	public void setPosMID(String posMID) {
		this.posMID = posMID;
	}

	public String getRlyTID() {
		return rlyTID;
	}

	public void setRlyTID(String rlyTID) {
		this.rlyTID = rlyTID;
	}

	public String getServiceProvider() {
		return serviceProvider;
	}

	public void setServiceProvider(String serviceProvider) {
		this.serviceProvider = serviceProvider;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStnCode() {
		return stnCode;
	}

	public void setStnCode(String stnCode) {
		this.stnCode = stnCode;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getZoneCode() {
		return zoneCode;
	}

	public void setZoneCode(String zoneCode) {
		this.zoneCode = zoneCode;
	}

	private String assetSrNo;
	private String authCode;
	private String batchNo;
	private String cardDigit;
	private String cardProvider;
	private String invoiceNumber;
	private String pinStatus;
	private String rrn;
	private String tid;

	public String getAssetSrNo() {
		return assetSrNo;
	}

	public void setAssetSrNo(String assetSrNo) {
		this.assetSrNo = assetSrNo;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public String getCardDigit() {
		return cardDigit;
	}

	public void setCardDigit(String cardDigit) {
		this.cardDigit = cardDigit;
	}

	public String getCardProvider() {
		return cardProvider;
	}

	public void setCardProvider(String cardProvider) {
		this.cardProvider = cardProvider;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getPinStatus() {
		return pinStatus;
	}

	public void setPinStatus(String pinStatus) {
		this.pinStatus = pinStatus;
	}

	public String getRrn() {
		return rrn;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

}
