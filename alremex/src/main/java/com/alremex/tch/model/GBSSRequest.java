/*
 * Plain request bean with seven string fields and their accessors. Unlike GBSSDto, it carries no
 * table or column annotations, so they do not tie it to any table.
 */
package com.alremex.tch.model;

/**
 * A request to the GBSS challan service.
 */
public class GBSSRequest {

	private String merchantId;

	private String terminalId;

	private String challenNumber;

	private String customerName;

	private String amount;

	/**
	 * Spelled pyamentMode, and its accessors follow that spelling, so any name-based mapping sees
	 * pyamentMode, not paymentMode.
	 */
	private String pyamentMode;

	/**
	 * transactionId matches GBSSDto's field name, so unlike the mode it carries over by name.
	 */
	private String transactionId;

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

	public String getChallenNumber() {
		return challenNumber;
	}

	public void setChallenNumber(String challenNumber) {
		this.challenNumber = challenNumber;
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

	public String getPyamentMode() {
		return pyamentMode;
	}

	public void setPyamentMode(String pyamentMode) {
		this.pyamentMode = pyamentMode;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
}
