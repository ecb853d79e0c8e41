/*
 * Models one card transaction row of TCH_PAYMENT. @Column names each field's column, @Id marks
 * paymentId as the key and @Sequence names SEQ_TC_PAYMENT_ID for it. The fields run from the
 * terminal and merchant identity, through request, card and amount details and the switch's reply
 * (response code, RRN, auth id, MTI, processing code), to the later void, refund and tip state.
 * PaymentAmexDTO and PaymentAuthDTO extend this class without adding anything, so the same fields
 * and columns serve their own tables. @ICurrentTimestamp on created and @UCurrentTimestamp on
 * updated mark the two audit times.
 */
package com.alremex.tch.model;

import com.alremex.tch.annotation.Column;
import com.alremex.tch.annotation.ICurrentTimestamp;
import com.alremex.tch.annotation.Id;
import com.alremex.tch.annotation.Sequence;
import com.alremex.tch.annotation.Table;
import com.alremex.tch.annotation.UCurrentTimestamp;

/**
 * One row of TCH_PAYMENT: a card transaction with the switch's answer and its later void, refund
 * and tip state.
 */
@Table(name = "TCH_PAYMENT")
public class PaymentDTO {

	/**
	 * A Long wrapper, so an instance not yet stored can carry a null key. P_ID is also the key
	 * column of PaymentSettleDTO, which holds the same payment id there.
	 */
	@Id
	@Column(name = "P_ID")
	@Sequence(name = "SEQ_TC_PAYMENT_ID")
	private Long paymentId;

	@Column(name = "P_TERM_SER_NUM")
	private String terminalSerialNumber;

	@Column(name = "P_CLIENT_ID")
	private String clientId;

	@Column(name = "P_MID")
	private String merchantId;

	@Column(name = "P_TID")
	private String terminalId;

	@Column(name = "P_HOST_ID")
	private String hostId;

	@Column(name = "P_BANK_CODE")
	private String bankCode;

	@Column(name = "P_APP_NAME")
	private String appName;

	@Column(name = "P_REQUEST_TYPE")
	private String requestType;

	@Column(name = "P_STATUS")
	private String status;

	@Column(name = "P_INV_NUMBER")
	private String invoiceNumber;

	@Column(name = "P_STAN_NUMBER")
	private String stanNumber;

	/**
	 * An Integer here, while tempBatchNumber beside it and PaymentSettleDTO's batchNumber are
	 * Strings. Copying between them needs a conversion: Integer 12 becomes "12", and going back
	 * with Integer.parseInt throws on null or non-digits.
	 */
	@Column(name = "P_BATCH_NUMBER")
	private Integer batchNumber;

	@Column(name = "P_TEMP_BATCH_NUMBER")
	private String tempBatchNumber;

	@Column(name = "P_BIN_NUMBER")
	private String binNumber;

	@Column(name = "P_LAST4_DIGIT")
	private String lastFourDigitValue;

	@Column(name = "P_CARD_LABEL")
	private String cardLabel;

	@Column(name = "P_CARD_ENTRY_MODE")
	private String cardEntryMode;

	@Column(name = "P_ACCOUNT_TYPE")
	private String accountType;

	/**
	 * The amounts are Double wrappers, null when unset and binary floating point. For example, 0.1
	 * + 0.2 reads back as 0.30000000000000004, so totals and equality checks on these values must
	 * allow for rounding.
	 */
	@Column(name = "P_ORIGINAL_AMOUNT")
	private Double originalAmount;

	@Column(name = "P_ADDITIONAL_AMOUNT")
	private Double additionalAmount;

	@Column(name = "P_DCC_AMOUNT")
	private Double dccAmount;

	@Column(name = "P_CURRENCY_CODE")
	private String currencyCode;

	@Column(name = "P_CURRENCY_NAME")
	private String currencyName;

	/**
	 * Kept as a String, unlike the Double amounts beside it, so it must be parsed before any
	 * arithmetic.
	 */
	@Column(name = "P_EXCHANGE_RATE")
	private String exchangeRate;

	@Column(name = "P_RESPONSE_CODE")
	private String responseCode;

	@Column(name = "P_RRN")
	private String retrivalRefNumber;

	@Column(name = "P_AUTH_ID")
	private String authorizationId;

	@Column(name = "P_PROCESSING_CODE")
	private String processingCode;

	/**
	 * Its accessors are getMTI and setMTI, not getMti. Under bean naming, two leading capitals
	 * keep their case, so the property name is MTI rather than mti.
	 */
	@Column(name = "P_MTI")
	private String mti;

	@Column(name = "P_FIELD63")
	private String field63;

	@Column(name = "P_SCHEMA_TXN_ID")
	private String schemaTransactionId;

	@Column(name = "P_EMI_INDICATOR")
	private String emiIndicator;

	@Column(name = "P_REFERENCE_VALUE")
	private String referenceValue;

	@Column(name = "P_TXN_CHANNEL")
	private String transactionChannel;

	/**
	 * The void and refund state mixes types. voidApprovedFlag and refundFlag are Integer, while
	 * voidStatus, refundApproved, refundStatus and tipApproved are String, so each must be set
	 * with its own type.
	 */
	@Column(name = "P_VOID_APPROVED_FLAG")
	private Integer voidApprovedFlag;

	@Column(name = "P_VOID_STATUS")
	private String voidStatus;

	@Column(name = "P_REFUND_APPROVED")
	private String refundApproved;

	@Column(name = "P_REFUND_FLAG")
	private Integer refundFlag;

	@Column(name = "P_REFUND_STATUS")
	private String refundStatus;

	@Column(name = "P_TIP_APPROVED")
	private String tipApproved;

	/**
	 * The transaction's date and time are two separate strings, held apart from the created and
	 * updated audit columns below.
	 */
	@Column(name = "P_DATE")
	private String date;

	@Column(name = "P_TIME")
	private String time;

	@Column(name = "P_CREATED")
	@ICurrentTimestamp
	private String created;

	@Column(name = "P_UPDATED")
	@UCurrentTimestamp
	private String updated;

	/**
	 * The accessors carry no checks. Each stores or returns the given reference, null included,
	 * and setting one field never changes another.
	 */
	public Long getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(Long paymentId) {
		this.paymentId = paymentId;
	}

	public String getTerminalSerialNumber() {
		return terminalSerialNumber;
	}

	public void setTerminalSerialNumber(String terminalSerialNumber) {
		this.terminalSerialNumber = terminalSerialNumber;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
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

	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getRequestType() {
		return requestType;
	}

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getStanNumber() {
		return stanNumber;
	}

	public void setStanNumber(String stanNumber) {
		this.stanNumber = stanNumber;
	}

	public Integer getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(Integer batchNumber) {
		this.batchNumber = batchNumber;
	}

	public String getTempBatchNumber() {
		return tempBatchNumber;
	}

	public void setTempBatchNumber(String tempBatchNumber) {
		this.tempBatchNumber = tempBatchNumber;
	}

	public String getBinNumber() {
		return binNumber;
	}

	public void setBinNumber(String binNumber) {
		this.binNumber = binNumber;
	}

	public String getLastFourDigitValue() {
		return lastFourDigitValue;
	}

	public void setLastFourDigitValue(String lastFourDigitValue) {
		this.lastFourDigitValue = lastFourDigitValue;
	}

	public String getCardLabel() {
		return cardLabel;
	}

	public void setCardLabel(String cardLabel) {
		this.cardLabel = cardLabel;
	}

	public String getCardEntryMode() {
		return cardEntryMode;
	}

	public void setCardEntryMode(String cardEntryMode) {
		this.cardEntryMode = cardEntryMode;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public Double getOriginalAmount() {
		return originalAmount;
	}

	public void setOriginalAmount(Double originalAmount) {
		this.originalAmount = originalAmount;
	}

	public Double getAdditionalAmount() {
		return additionalAmount;
	}

	public void setAdditionalAmount(Double additionalAmount) {
		this.additionalAmount = additionalAmount;
	}

	public Double getDccAmount() {
		return dccAmount;
	}

	public void setDccAmount(Double dccAmount) {
		this.dccAmount = dccAmount;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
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

	public String getAuthorizationId() {
		return authorizationId;
	}

	public void setAuthorizationId(String authorizationId) {
		this.authorizationId = authorizationId;
	}

	public String getProcessingCode() {
		return processingCode;
	}

	public void setProcessingCode(String processingCode) {
		this.processingCode = processingCode;
	}

	public String getMTI() {
		return mti;
	}

	public void setMTI(String mti) {
		this.mti = mti;
	}

	public String getField63() {
		return field63;
	}

	public void setField63(String field63) {
		this.field63 = field63;
	}

	public String getSchemaTransactionId() {
		return schemaTransactionId;
	}

	public void setSchemaTransactionId(String schemaTransactionId) {
		this.schemaTransactionId = schemaTransactionId;
	}

	public String getEmiIndicator() {
		return emiIndicator;
	}

	public void setEmiIndicator(String emiIndicator) {
		this.emiIndicator = emiIndicator;
	}

	public String getReferenceValue() {
		return referenceValue;
	}

	public void setReferenceValue(String referenceValue) {
		this.referenceValue = referenceValue;
	}

	public String getTransactionChannel() {
		return transactionChannel;
	}

	public void setTransactionChannel(String transactionChannel) {
		this.transactionChannel = transactionChannel;
	}

	public Integer getVoidApprovedFlag() {
		return voidApprovedFlag;
	}

	public void setVoidApprovedFlag(Integer voidApprovedFlag) {
		this.voidApprovedFlag = voidApprovedFlag;
	}

	public String getVoidStatus() {
		return voidStatus;
	}

	public void setVoidStatus(String voidStatus) {
		this.voidStatus = voidStatus;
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

	public String getTipApproved() {
		return tipApproved;
	}

	public void setTipApproved(String tipApproved) {
		this.tipApproved = tipApproved;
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

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getUpdated() {
		return updated;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}
}
