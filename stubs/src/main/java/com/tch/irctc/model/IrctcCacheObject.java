/*
 * Stand-in for the IRCTC integration library (com.tch.irctc.model): its cached booking of a
 * terminal between enquiry and confirmation.
 */
package com.tch.irctc.model;

public class IrctcCacheObject {

	private String terminalSerialNumber;
	private String txnId;
	private String cpgTxnId;
	private String amount;
	private String cardLabel;
	private String cardType;
	private String invoiceNumber;
	private String last4Digit;
	private String rrn;
	private String bankCode;
	private String authCode;
	private String batchNumber;
	private String pinStatus;
	private String posMID;

	public void setTerminalSerialNumber(String terminalSerialNumber) {
		this.terminalSerialNumber = terminalSerialNumber;
	}

	public String getTxnId() {
		return txnId;
	}

	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}

	public String getCpgTxnId() {
		return cpgTxnId;
	}

	public void setCpgTxnId(String cpgTxnId) {
		this.cpgTxnId = cpgTxnId;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCardLabel() {
		return cardLabel;
	}

	public void setCardLabel(String cardLabel) {
		this.cardLabel = cardLabel;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getLast4Digit() {
		return last4Digit;
	}

	public void setLast4Digit(String last4Digit) {
		this.last4Digit = last4Digit;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public String getPinStatus() {
		return pinStatus;
	}

	public void setPinStatus(String pinStatus) {
		this.pinStatus = pinStatus;
	}

	public String getPosMID() {
		return posMID;
	}

	public void setPosMID(String posMID) {
		this.posMID = posMID;
	}
}
