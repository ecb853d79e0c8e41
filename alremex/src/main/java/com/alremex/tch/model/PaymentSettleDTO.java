/*
 * Models a row of TCH_PAYMENT_SETTLED, keyed by paymentId under column P_ID. Its fields reuse
 * PaymentDTO's column names for a subset of that class: batch, invoice, original amount, RRN, auth
 * id, response code, status, refund state and updated. Unlike PaymentDTO, the key names no
 * @Sequence, so its value is whatever is passed to setPaymentId. There is no created field;
 * updated alone carries @UCurrentTimestamp.
 */
package com.alremex.tch.model;

import com.alremex.tch.annotation.Column;
import com.alremex.tch.annotation.Id;
import com.alremex.tch.annotation.Table;
import com.alremex.tch.annotation.UCurrentTimestamp;

/**
 * A payment already settled, in TCH_PAYMENT_SETTLED under its payment id; a refund against it
 * updates the row.
 */
@Table(name = "TCH_PAYMENT_SETTLED")
public class PaymentSettleDTO {

	@Id
	@Column(name = "P_ID")
	private Long paymentId;

	/**
	 * A String, though PaymentDTO's batchNumber is an Integer. Copying batch 7 across turns it
	 * into "7", and reading it back as a number needs Integer.parseInt, which throws on null or
	 * non-digits.
	 */
	@Column(name = "P_BATCH_NUMBER")
	private String batchNumber;

	@Column(name = "P_INV_NUMBER")
	private String invoiceNumber;

	@Column(name = "P_ORIGINAL_AMOUNT")
	private Double originalAmount;

	@Column(name = "P_RRN")
	private String retrivalRefNumber;

	@Column(name = "P_AUTH_ID")
	private String authorizationId;

	@Column(name = "P_RESPONSE_CODE")
	private String responseCode;

	@Column(name = "P_STATUS")
	private String status;

	@Column(name = "P_REFUND_APPROVED")
	private String refundApproved;

	/**
	 * refundFlag is an Integer while refundApproved and refundStatus are Strings. These match
	 * PaymentDTO's types for the same columns, so the three can be copied across without
	 * conversion.
	 */
	@Column(name = "P_REFUND_FLAG")
	private Integer refundFlag;

	@Column(name = "P_REFUND_STATUS")
	private String refundStatus;

	@Column(name = "P_UPDATED")
	@UCurrentTimestamp
	private String updated;

	public Long getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(Long paymentId) {
		this.paymentId = paymentId;
	}

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public Double getOriginalAmount() {
		return originalAmount;
	}

	public void setOriginalAmount(Double originalAmount) {
		this.originalAmount = originalAmount;
	}

	public String getRetrivalRefNumber() {
		return retrivalRefNumber;
	}

	public void setRetrivalRefNumber(String retrivalRefNumber) {
		this.retrivalRefNumber = retrivalRefNumber;
	}

	public String getAuthorizationId() {
		return authorizationId;
	}

	public void setAuthorizationId(String authorizationId) {
		this.authorizationId = authorizationId;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRefundApproved() {
		return refundApproved;
	}

	public void setRefundApproved(String refundApproved) {
		this.refundApproved = refundApproved;
	}

	public Integer getRefundFlag() {
		return refundFlag;
	}

	public void setRefundFlag(Integer refundFlag) {
		this.refundFlag = refundFlag;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public String getUpdated() {
		return updated;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}
}
