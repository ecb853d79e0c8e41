/*
 * Maps one row of TCH_SBIEPAY keyed by atrn. The key carries @Id but no @Sequence, so its value is
 * whatever the caller sets. Status, RRN and transaction date are kept as strings, with no format
 * checked.
 */
package com.alremex.tch.model;

import com.alremex.tch.annotation.Column;
import com.alremex.tch.annotation.Id;
import com.alremex.tch.annotation.Table;

/**
 * An SBI ePay payment by its ATRN.
 */
@Table(name = "TCH_SBIEPAY")
public class SbiepayDTO {

	@Id
	@Column(name = "S_ATRN")
	private String atrn;

	@Column(name = "S_STATUS")
	private String status;

	@Column(name = "S_RRN")
	private String rrn;

	/**
	 * Held as text, so sorting or range checks on dates need parsing first.
	 */
	@Column(name = "S_TRANSACTION_DATE")
	private String transactionDate;

	public String getAtrn() {
		return atrn;
	}

	public void setAtrn(String atrn) {
		this.atrn = atrn;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRrn() {
		return rrn;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}
}
