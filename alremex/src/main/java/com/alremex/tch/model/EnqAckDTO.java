/*
 * Bean for TCH_ENQ_ACK rows, tied to columns by Column annotations. The only numeric field is the
 * Long id, marked both Id and Sequence with SEQ_ENQ_ACK_ID. Everything else is a String, amount
 * included, and created carries ICurrentTimestamp.
 */
package com.alremex.tch.model;

import com.alremex.tch.annotation.Column;
import com.alremex.tch.annotation.ICurrentTimestamp;
import com.alremex.tch.annotation.Id;
import com.alremex.tch.annotation.Sequence;
import com.alremex.tch.annotation.Table;

/**
 * The acknowledgement of a biller payment: what was paid and how the biller took it.
 */
@Table(name = "TCH_ENQ_ACK")
public class EnqAckDTO {

	/**
	 * A Long, so it stays null until something sets it; the class itself never assigns it.
	 */
	@Id
	@Sequence(name = "SEQ_ENQ_ACK_ID")
	@Column(name = "EA_ID")
	private Long id;

	@Column(name = "EA_APP_NAME")
	private String appName;

	@Column(name = "EA_UNIQUE_ID")
	private String uniqueId;

	/**
	 * uniqueId and transId are two separate columns; nothing here links them.
	 */
	@Column(name = "EA_TRANS_ID")
	private String transId;

	@Column(name = "EA_TERMINAL_SERNUMBER")
	private String terminalSernumber;

	@Column(name = "EA_AMOUNT")
	private String amount;

	/**
	 * Only a BIN field and a last-four field exist here; no field holds a full card number.
	 */
	@Column(name = "EA_BIN_NUMBER")
	private String binNumber;

	@Column(name = "EA_LAST_FOUR_DIGIT")
	private String lastFourDigit;

	/**
	 * rrn and status are plain text with no format enforced by this class.
	 */
	@Column(name = "EA_RRN")
	private String rrn;

	@Column(name = "EA_STATUS")
	private String status;

	/**
	 * Marked ICurrentTimestamp, unlike every other field here; setCreated still accepts any value.
	 */
	@ICurrentTimestamp
	@Column(name = "EA_CREATED")
	private String created;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getTransId() {
		return transId;
	}

	public void setTransId(String transId) {
		this.transId = transId;
	}

	public String getTerminalSernumber() {
		return terminalSernumber;
	}

	public void setTerminalSernumber(String terminalSernumber) {
		this.terminalSernumber = terminalSernumber;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBinNumber() {
		return binNumber;
	}

	public void setBinNumber(String binNumber) {
		this.binNumber = binNumber;
	}

	public String getLastFourDigit() {
		return lastFourDigit;
	}

	public void setLastFourDigit(String lastFourDigit) {
		this.lastFourDigit = lastFourDigit;
	}

	public String getRrn() {
		return rrn;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}
}
