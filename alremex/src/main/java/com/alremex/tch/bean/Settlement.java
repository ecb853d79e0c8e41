/*
 * Holds settlement values as plain strings with no Gson annotations, so if Gson serializes it, the
 * JSON keys are the Java field names themselves. No field is parsed, padded or checked here.
 * Counts and amounts stay in whatever text form the caller set.
 */
package com.alremex.tch.bean;

/**
 * The batch totals sent to the switch at settlement and its answer.
 */
public class Settlement {

	private String terminalSerialNumber;

	private String merchantId;

	private String terminalId;

	/**
	 * A String here, while Payment.copyTo turns its own batch number into an Integer; leading
	 * zeros survive in this class.
	 */
	private String batchNumber;

	private String stanNumber;

	private String date;

	private String time;

	/**
	 * Counts and amounts come in debit and credit pairs, but nothing here computes one from the
	 * other or checks that a count and its amount agree.
	 */
	private String debitCount;

	private String debitAmount;

	private String creditCount;

	private String creditAmount;

	private String responseCode;

	private String retrivalRefNumber;

	public String getTerminalSerialNumber() {
		return terminalSerialNumber;
	}

	public void setTerminalSerialNumber(String terminalSerialNumber) {
		this.terminalSerialNumber = terminalSerialNumber;
	}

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

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public String getStanNumber() {
		return stanNumber;
	}

	public void setStanNumber(String stanNumber) {
		this.stanNumber = stanNumber;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDebitCount() {
		return debitCount;
	}

	public void setDebitCount(String debitCount) {
		this.debitCount = debitCount;
	}

	public String getDebitAmount() {
		return debitAmount;
	}

	public void setDebitAmount(String debitAmount) {
		this.debitAmount = debitAmount;
	}

	public String getCreditCount() {
		return creditCount;
	}

	public void setCreditCount(String creditCount) {
		this.creditCount = creditCount;
	}

	public String getCreditAmount() {
		return creditAmount;
	}

	public void setCreditAmount(String creditAmount) {
		this.creditAmount = creditAmount;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getRetrivalRefNumber() {
		return retrivalRefNumber;
	}

	public void setRetrivalRefNumber(String retrivalRefNumber) {
		this.retrivalRefNumber = retrivalRefNumber;
	}
}
