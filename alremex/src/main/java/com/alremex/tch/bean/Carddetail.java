/*
 * Gson bean for the card-detail exchange: the terminal's serial number, client id, packet number,
 * card-detail version, date and time go under short JSON keys, and the card ranges come back as a
 * CardDetailDTO list. Every scalar is a string, so version, date and time are carried in whatever
 * format the sender uses.
 */
package com.alremex.tch.bean;

import com.alremex.tch.model.CardDetailDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Card detail request of a terminal; the answer carries the terminal's card ranges and their
 * version.
 */
public class Carddetail {

	@SerializedName(value = "tSerNum")
	private String terminalSerialNumber;

	@SerializedName(value = "cltId")
	private String clientId;

	@SerializedName(value = "pckNum")
	private String packetNumber;

	@SerializedName(value = "crdDetVer")
	private String cardDetailVersion;

	/**
	 * Date and time are two separate strings; nothing here combines or validates them.
	 */
	@SerializedName(value = "dt")
	private String date;

	@SerializedName(value = "tm")
	private String time;

	/**
	 * Stored and returned as given, not copied, so changes made through another reference show in
	 * the bean.
	 */
	@SerializedName(value = "crdObj")
	private List<CardDetailDTO> cardDetails;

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

	public String getPacketNumber() {
		return packetNumber;
	}

	public void setPacketNumber(String packetNumber) {
		this.packetNumber = packetNumber;
	}

	public String getCardDetailVersion() {
		return cardDetailVersion;
	}

	public void setCardDetailVersion(String cardDetailVersion) {
		this.cardDetailVersion = cardDetailVersion;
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

	public List<CardDetailDTO> getCardDetails() {
		return cardDetails;
	}

	public void setCardDetails(List<CardDetailDTO> cardDetails) {
		this.cardDetails = cardDetails;
	}

	/**
	 * Omits cardDetails, so logging shows the request fields without the card ranges.
	 */
	@Override
	public String toString() {
		return "Carddetail [terminalSerialNumber=" + terminalSerialNumber + ", clientId=" + clientId + ", packetNumber="
				+ packetNumber + ", cardDetailVersion=" + cardDetailVersion + ", date=" + date + ", time=" + time + "]";
	}
}
