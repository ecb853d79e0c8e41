/*
 * Bean whose fields the Column annotations tie to TCH_EGRAS_REPORT columns, with grn as the only
 * Id field. Besides the total amount, it carries five account/amount pairs numbered 6 to 10, each
 * pair in two columns of its own. All values are strings and the accessors do no checks.
 */
package com.alremex.tch.model;

import com.alremex.tch.annotation.Column;
import com.alremex.tch.annotation.Id;
import com.alremex.tch.annotation.Table;

/**
 * An eGRAS challan by its GRN, with the status posted back and the non-treasury details.
 */
@Table(name = "TCH_EGRAS_REPORT")
public class EgrassReportDTO {

	/**
	 * The only field marked Id; every other value belongs to the challan with this GRN.
	 */
	@Id
	@Column(name = "E_GRN")
	private String grn;

	@Column(name = "E_AMOUNT")
	private String amount;

	@Column(name = "E_REMITTER_NAME")
	private String remitterName;

	/**
	 * The status as stored; this class does not limit it to a set of values.
	 */
	@Column(name = "E_STATUS")
	private String status;

	/**
	 * Both dates are kept as text in whatever format the caller supplies; nothing here parses
	 * them.
	 */
	@Column(name = "E_DATE_OF_PROCESSING")
	private String dateOfProcessing;

	@Column(name = "E_FUND_RECEIVED_DATE")
	private String fundReceivedDate;

	@Column(name = "E_POS_REFERENCE")
	private String posReference;

	/**
	 * Each account_N goes with the amount_N of the same number. Nothing here checks that the five
	 * amounts add up to amount, and any pair may be left null.
	 */
	@Column(name = "E_ACCOUNT_6")
	private String account_6;

	@Column(name = "E_AMOUNT_6")
	private String amount_6;

	@Column(name = "E_ACCOUNT_7")
	private String account_7;

	@Column(name = "E_AMOUNT_7")
	private String amount_7;

	@Column(name = "E_ACCOUNT_8")
	private String account_8;

	@Column(name = "E_AMOUNT_8")
	private String amount_8;

	@Column(name = "E_ACCOUNT_9")
	private String account_9;

	@Column(name = "E_AMOUNT_9")
	private String amount_9;

	@Column(name = "E_ACCOUNT_10")
	private String account_10;

	@Column(name = "E_AMOUNT_10")
	private String amount_10;

	public String getGrn() {
		return grn;
	}

	public void setGrn(String grn) {
		this.grn = grn;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getRemitterName() {
		return remitterName;
	}

	public void setRemitterName(String remitterName) {
		this.remitterName = remitterName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDateOfProcessing() {
		return dateOfProcessing;
	}

	public void setDateOfProcessing(String dateOfProcessing) {
		this.dateOfProcessing = dateOfProcessing;
	}

	public String getFundReceivedDate() {
		return fundReceivedDate;
	}

	public void setFundReceivedDate(String fundReceivedDate) {
		this.fundReceivedDate = fundReceivedDate;
	}

	public String getPosReference() {
		return posReference;
	}

	public void setPosReference(String posReference) {
		this.posReference = posReference;
	}

	/**
	 * The accessors keep the underscore, as in getAccount_6, so code matching bean property names
	 * must use account_6 rather than account6.
	 */
	public String getAccount_6() {
		return account_6;
	}

	public void setAccount_6(String account_6) {
		this.account_6 = account_6;
	}

	public String getAmount_6() {
		return amount_6;
	}

	public void setAmount_6(String amount_6) {
		this.amount_6 = amount_6;
	}

	public String getAccount_7() {
		return account_7;
	}

	public void setAccount_7(String account_7) {
		this.account_7 = account_7;
	}

	public String getAmount_7() {
		return amount_7;
	}

	public void setAmount_7(String amount_7) {
		this.amount_7 = amount_7;
	}

	public String getAccount_8() {
		return account_8;
	}

	public void setAccount_8(String account_8) {
		this.account_8 = account_8;
	}

	public String getAmount_8() {
		return amount_8;
	}

	public void setAmount_8(String amount_8) {
		this.amount_8 = amount_8;
	}

	public String getAccount_9() {
		return account_9;
	}

	public void setAccount_9(String account_9) {
		this.account_9 = account_9;
	}

	public String getAmount_9() {
		return amount_9;
	}

	public void setAmount_9(String amount_9) {
		this.amount_9 = amount_9;
	}

	public String getAccount_10() {
		return account_10;
	}

	public void setAccount_10(String account_10) {
		this.account_10 = account_10;
	}

	public String getAmount_10() {
		return amount_10;
	}

	/**
	 * The last pair ends at 10; an eleventh would need a new field, column and accessors like
	 * these.
	 */
	public void setAmount_10(String amount_10) {
		this.amount_10 = amount_10;
	}
}
