/*
 * Mutable bean that carries one wallet transaction request as thirteen text fields, each with a
 * plain getter and setter. Nothing is validated, derived or defaulted here, so a field stays null
 * until it is set, and a setter accepts any value, including null or an empty string. The class
 * has no equals, hashCode or toString of its own, so two requests with the same values are still
 * distinct objects.
 */
package com.alremex.tch.wallet.fc.model;

/**
 * A FreeCharge wallet transaction request.
 */
public class FcWalletRequest {

	private String merchantId;

	private String terminalId;

	private String termSerNum;

	private String platformId;

	private String walletId;

	private String transactionRefNumber;

	private String invNumber;

	/**
	 * Held as text rather than a number, so its scale, padding and format are whatever the caller
	 * sets; nothing in this class parses it or does arithmetic on it.
	 */
	private String txnAmount;

	/**
	 * Date and time in one string, with no parsing or format check in this class.
	 */
	private String txnDatenTime;

	private String procCode;

	private String authToken;

	private String requestType;

	private String serverTxnId;

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getTermSerNum() {
		return termSerNum;
	}

	public void setTermSerNum(String termSerNum) {
		this.termSerNum = termSerNum;
	}

	public String getPlatformId() {
		return platformId;
	}

	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}

	public String getWalletId() {
		return walletId;
	}

	public void setWalletId(String walletId) {
		this.walletId = walletId;
	}

	public String getTransactionRefNumber() {
		return transactionRefNumber;
	}

	public void setTransactionRefNumber(String transactionRefNumber) {
		this.transactionRefNumber = transactionRefNumber;
	}

	public String getInvNumber() {
		return invNumber;
	}

	public void setInvNumber(String invNumber) {
		this.invNumber = invNumber;
	}

	public String getTxnAmount() {
		return txnAmount;
	}

	public void setTxnAmount(String txnAmount) {
		this.txnAmount = txnAmount;
	}

	public String getTxnDatenTime() {
		return txnDatenTime;
	}

	public void setTxnDatenTime(String txnDatenTime) {
		this.txnDatenTime = txnDatenTime;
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

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public String getServerTxnId() {
		return serverTxnId;
	}

	public void setServerTxnId(String serverTxnId) {
		this.serverTxnId = serverTxnId;
	}
}
