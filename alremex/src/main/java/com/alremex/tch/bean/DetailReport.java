/*
 * Holds one report record as a bean mapped for Gson. Each @SerializedName ties a field to a short
 * JSON key, so JSON uses keys such as tSerNum and txnVal while Java code uses the long names
 * through the getters and setters. Seven fields carry @Mandate, which is kept at runtime for
 * reflective reading, but this class never checks it. The two transient fields live only in
 * memory, and toString prints every field except those two.
 */
package com.alremex.tch.bean;

import com.alremex.tch.annotation.Mandate;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class DetailReport {
	/**
	 * The mandated fields are terminalSerialNumber, clientId, batchNumber, merchantId, terminalId,
	 * date and time, yet every setter here still accepts null for them.
	 */
	@Mandate
	@SerializedName(value = "tSerNum")
	private String terminalSerialNumber;
	@Mandate
	@SerializedName(value = "cltId")
	private String clientId;
	@SerializedName(value = "dspMsg")
	private String diplayMessage;

	@SerializedName(value = "hdrVal")
	private String headerValue;
	/**
	 * Written as a JSON array of strings under txnVal, and with Gson's default settings a null
	 * array is left out of the output.
	 */
	@SerializedName(value = "txnVal")
	private String[] transactionValue;

	@Mandate
	@SerializedName(value = "bthNum")
	private String batchNumber;
	@Mandate
	@SerializedName(value = "mid")
	private String merchantId;
	@Mandate
	@SerializedName(value = "tid")
	private String terminalId;

	/**
	 * Date and time are kept as separate plain strings, so this class never parses or checks any
	 * format.
	 */
	@Mandate
	@SerializedName(value = "dt")
	private String date;
	@Mandate
	@SerializedName(value = "tm")
	private String time;

	@SerializedName(value = "desflg")
	private String decisionFlag;

	@SerializedName(value = "pckNum")
	private String packetNumber;

	@SerializedName(value = "htid")
	private String hostId;

	// Transient fields are excluded from JSON serialization
	private transient String settlementDetail;
	/**
	 * Like settlementDetail, this value does not survive a JSON round trip and stays null after
	 * Gson builds the object, so it must be set again if it is needed.
	 */
	private transient String headerColumnInTable;

	/**
	 * @return the settlementDetail
	 */
	public String getSettlementDetail() {
		return settlementDetail;
	}

	/**
	 * @param settlementDetail
	 *            the settlementDetail to set
	 */
	public void setSettlementDetail(String settlementDetail) {
		this.settlementDetail = settlementDetail;
	}

	/**
	 * @return the decisionFlag
	 */
	public String getDecisionFlag() {
		return decisionFlag;
	}

	/**
	 * @param decisionFlag
	 *            the decisionFlag to set
	 */
	public void setDecisionFlag(String decisionFlag) {
		this.decisionFlag = decisionFlag;
	}

	/**
	 * @return the packetNumber
	 */
	public String getPacketNumber() {
		return packetNumber;
	}

	/**
	 * @param packetNumber
	 *            the packetNumber to set
	 */
	public void setPacketNumber(String packetNumber) {
		this.packetNumber = packetNumber;
	}

	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * @param time
	 *            the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * @return the headerColumnInTable
	 */
	public String getHeaderColumnInTable() {
		return headerColumnInTable;
	}

	/**
	 * @param headerColumnInTable
	 *            the headerColumnInTable to set
	 */
	public void setHeaderColumnInTable(String headerColumnInTable) {
		this.headerColumnInTable = headerColumnInTable;
	}

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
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

	public String getDiplayMessage() {
		return diplayMessage;
	}

	public void setDiplayMessage(String diplayMessage) {
		this.diplayMessage = diplayMessage;
	}

	public String getHeaderValue() {
		return headerValue;
	}

	public void setHeaderValue(String headerValue) {
		this.headerValue = headerValue;
	}

	/**
	 * Returns the stored array itself, not a copy, so changes to its elements show up in this bean
	 * and in its later JSON.
	 */
	public String[] getTransactionValue() {
		return transactionValue;
	}

	/**
	 * Stores the caller's array reference as given, so later changes the caller makes to that
	 * array are seen here.
	 */
	public void setTransactionValue(String[] transactionValue) {
		this.transactionValue = transactionValue;
	}

	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the array's elements, or null, rather than an identity string,
		// and the two transient fields are left out.
		return "DetailReport [terminalSerialNumber=" + terminalSerialNumber
				+ ", clientId=" + clientId + ", diplayMessage=" + diplayMessage
				+ ", headerValue=" + headerValue + ", transactionValue="
				+ Arrays.toString(transactionValue) + ", batchNumber="
				+ batchNumber + ", merchantId=" + merchantId + ", terminalId="
				+ terminalId + ", date=" + date + ", time=" + time
				+ ", decisionFlag=" + decisionFlag + ", packetNumber="
				+ packetNumber + ", hostId=" + hostId + "]";
	}

}
