/*
 * Carries one card range's terminal settings, with no table or column binding, so whatever fills
 * it maps the values itself. Apart from cardType, which is an Integer, every field is a String.
 * Flags such as preauthFlag, dccFlag and autoSettlement, and the tip percentage, therefore arrive
 * as text that the reader must compare or parse.
 */
package com.alremex.tch.model;

/**
 * The parameters of a terminal for one card range, as the sale checks read them.
 */
public class TerminalParameterDTO {

	/**
	 * The range bounds are strings, so comparing them with compareTo is lexical: "9" sorts after
	 * "10". A numeric range test needs values of equal length or parsing first.
	 */
	private String cardRangeLow;

	private String cardRangeHigh;

	private String cardLabel;

	/**
	 * The only non-String field. Being an Integer it may be null, and unboxing null into an int
	 * throws NullPointerException.
	 */
	private Integer cardType;

	private String keyEntryMode;

	private String nii;

	private String tpdu;

	/**
	 * A percentage held as text, so it must be parsed before any arithmetic, and a blank or
	 * non-numeric value fails at that parse.
	 */
	private String tipPercentage;

	private String currencyCode;

	private String currencyName;

	private String refundNew;

	private String preauthFlag;

	private String autoSettlement;

	private String balanceInquiryAllowed;

	private String seNumber;

	/**
	 * dccFlag, dccMid and dccTid are all text with no check, so a set flag does not require the
	 * two ids to be filled.
	 */
	private String dccFlag;

	private String dccMid;

	private String dccTid;

	public String getCardRangeLow() {
		return cardRangeLow;
	}

	public void setCardRangeLow(String cardRangeLow) {
		this.cardRangeLow = cardRangeLow;
	}

	public String getCardRangeHigh() {
		return cardRangeHigh;
	}

	public void setCardRangeHigh(String cardRangeHigh) {
		this.cardRangeHigh = cardRangeHigh;
	}

	public String getCardLabel() {
		return cardLabel;
	}

	public void setCardLabel(String cardLabel) {
		this.cardLabel = cardLabel;
	}

	public Integer getCardType() {
		return cardType;
	}

	public void setCardType(Integer cardType) {
		this.cardType = cardType;
	}

	public String getKeyEntryMode() {
		return keyEntryMode;
	}

	public void setKeyEntryMode(String keyEntryMode) {
		this.keyEntryMode = keyEntryMode;
	}

	public String getNii() {
		return nii;
	}

	public void setNii(String nii) {
		this.nii = nii;
	}

	public String getTpdu() {
		return tpdu;
	}

	public void setTpdu(String tpdu) {
		this.tpdu = tpdu;
	}

	public String getTipPercentage() {
		return tipPercentage;
	}

	public void setTipPercentage(String tipPercentage) {
		this.tipPercentage = tipPercentage;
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

	public String getRefundNew() {
		return refundNew;
	}

	public void setRefundNew(String refundNew) {
		this.refundNew = refundNew;
	}

	public String getPreauthFlag() {
		return preauthFlag;
	}

	public void setPreauthFlag(String preauthFlag) {
		this.preauthFlag = preauthFlag;
	}

	public String getAutoSettlement() {
		return autoSettlement;
	}

	public void setAutoSettlement(String autoSettlement) {
		this.autoSettlement = autoSettlement;
	}

	public String getBalanceInquiryAllowed() {
		return balanceInquiryAllowed;
	}

	public void setBalanceInquiryAllowed(String balanceInquiryAllowed) {
		this.balanceInquiryAllowed = balanceInquiryAllowed;
	}

	public String getSeNumber() {
		return seNumber;
	}

	public void setSeNumber(String seNumber) {
		this.seNumber = seNumber;
	}

	public String getDccFlag() {
		return dccFlag;
	}

	public void setDccFlag(String dccFlag) {
		this.dccFlag = dccFlag;
	}

	public String getDccMid() {
		return dccMid;
	}

	public void setDccMid(String dccMid) {
		this.dccMid = dccMid;
	}

	public String getDccTid() {
		return dccTid;
	}

	public void setDccTid(String dccTid) {
		this.dccTid = dccTid;
	}
}
