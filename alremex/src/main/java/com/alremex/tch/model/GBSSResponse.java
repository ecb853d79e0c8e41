/*
 * Holds the GBSS challan service's answer as plain strings. The payment side is the customer name,
 * the amount, the payment mode, and the transaction status, date and time. The call side is the
 * response status and an error description. Each field has only a getter and setter, with no
 * checks or conversion, so callers must parse the amount, date and time themselves.
 */
package com.alremex.tch.model;

/**
 * The GBSS challan service answer.
 */
public class GBSSResponse {

	private String customerName;

	private String amount;

	/**
	 * Spelt pyamentMode here and in both accessors, so the bean property name is pyamentMode as
	 * well.
	 */
	private String pyamentMode;

	private String transactionStatus;

	private String transactionDate;

	private String transactionTime;

	private String responseStatus;

	private String errorDescription;

	/**
	 * No accessor copies or validates anything: each getter returns the field exactly as last set,
	 * null included.
	 */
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

	public String getPyamentMode() {
		return pyamentMode;
	}

	public void setPyamentMode(String pyamentMode) {
		this.pyamentMode = pyamentMode;
	}

	public String getTransactionStatus() {
		return transactionStatus;
	}

	public void setTransactionStatus(String transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getTransactionTime() {
		return transactionTime;
	}

	public void setTransactionTime(String transactionTime) {
		this.transactionTime = transactionTime;
	}

	public String getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(String responseStatus) {
		this.responseStatus = responseStatus;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}
}
