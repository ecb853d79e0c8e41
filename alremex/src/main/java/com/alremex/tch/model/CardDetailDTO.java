/*
 * Card range record that Gson can read from short JSON keys (crdNmL, crdNmH, crdTyp, ver) and that
 * the Column annotations tie to TCH_CARD_DETAIL columns. No field is marked Id.
 */
package com.alremex.tch.model;

import com.alremex.tch.annotation.Column;
import com.alremex.tch.annotation.Table;
import com.google.gson.annotations.SerializedName;

/**
 * A card range of a terminal with the version of the terminal's card details it belongs to.
 */
@Table(name = "TCH_CARD_DETAIL")
public class CardDetailDTO {

	/**
	 * Has no SerializedName, so Gson uses the field name itself as its JSON key unless a naming
	 * policy changes it.
	 */
	@Column(name = "TERMINAL_SERIAL_NUMBER")
	private String terminalSerialNumber;

	/**
	 * Both range bounds are strings; nothing here checks that the low bound is not above the high
	 * one.
	 */
	@SerializedName(value = "crdNmL")
	@Column(name = "CARD_RANGE_LOW")
	private String cardRangeLow;

	@SerializedName(value = "crdNmH")
	@Column(name = "CARD_RANGE_HIGH")
	private String cardRangeHigh;

	@SerializedName(value = "crdTyp")
	@Column(name = "CARD_TYPE")
	private String cardType;

	@SerializedName(value = "ver")
	@Column(name = "VERSION")
	private String version;

	public String getTerminalSerialNumber() {
		return terminalSerialNumber;
	}

	public void setTerminalSerialNumber(String terminalSerialNumber) {
		this.terminalSerialNumber = terminalSerialNumber;
	}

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

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
