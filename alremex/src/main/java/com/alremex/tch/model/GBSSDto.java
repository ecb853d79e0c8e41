/*
 * Bean tying each field by a Column annotation to a TCH_GBSS column, with challenNumber as the
 * only Id field. It keeps the challan details, the payment mode, the terminal identifiers and two
 * status columns. The transaction date and time sit in separate columns, and there are three
 * amount/percentage pairs, one for the fee and one for each of two taxes. Every value is a String
 * and the accessors do no checks.
 */
package com.alremex.tch.model;

import com.alremex.tch.annotation.Column;
import com.alremex.tch.annotation.Id;
import com.alremex.tch.annotation.Table;

/**
 * A GBSS challan by its number, with the amount quoted, the fees and the payment posted.
 */
@Table(name = "TCH_GBSS")
public class GBSSDto {

	/**
	 * The only field marked Id; GBSSRequest uses the same spelling, challen, so the two fields
	 * match by name.
	 */
	@Id
	@Column(name = "G_CHALLEN_NUMBER")
	private String challenNumber;

	@Column(name = "G_CUSTOMER_NAME")
	private String customerName;

	@Column(name = "G_AMOUNT")
	private String amount;

	/**
	 * Named paymentMode here but pyamentMode in GBSSRequest, so copying by matching property names
	 * leaves this one out.
	 */
	@Column(name = "G_PAYMENT_MODE")
	private String paymentMode;

	@Column(name = "G_MID")
	private String mid;

	@Column(name = "G_TID")
	private String tid;

	@Column(name = "G_TRANSACTION_ID")
	private String transactionId;

	/**
	 * status and responseStatus are separate columns; this class does not derive one from the
	 * other.
	 */
	@Column(name = "G_STATUS")
	private String status;

	/**
	 * Date and time are split into two text columns and are never combined or parsed here.
	 */
	@Column(name = "G_TRANSACTION_DATE")
	private String transactionDate;

	@Column(name = "G_TRANSACTION_TIME")
	private String transactionTime;

	@Column(name = "G_RESPONSE_STATUS")
	private String responseStatus;

	@Column(name = "G_ERROR_DESCRIPTION")
	private String errorDescription;

	/**
	 * Each amount has its percentage in a field of its own: fee/feePer, tax1/tax1Per and
	 * tax2/tax2Per. Nothing here computes one from the other or checks them against amount.
	 */
	@Column(name = "G_FEE")
	private String fee;

	@Column(name = "G_FEE_PER")
	private String feePer;

	@Column(name = "G_TAX1")
	private String tax1;

	@Column(name = "G_TAX1_PER")
	private String tax1Per;

	@Column(name = "G_TAX2")
	private String tax2;

	@Column(name = "G_TAX2_PER")
	private String tax2Per;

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

	public String getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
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

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getFeePer() {
		return feePer;
	}

	public void setFeePer(String feePer) {
		this.feePer = feePer;
	}

	public String getTax1() {
		return tax1;
	}

	public void setTax1(String tax1) {
		this.tax1 = tax1;
	}

	public String getTax1Per() {
		return tax1Per;
	}

	public void setTax1Per(String tax1Per) {
		this.tax1Per = tax1Per;
	}

	public String getTax2() {
		return tax2;
	}

	public void setTax2(String tax2) {
		this.tax2 = tax2;
	}

	public String getTax2Per() {
		return tax2Per;
	}

	public void setTax2Per(String tax2Per) {
		this.tax2Per = tax2Per;
	}
}
