/*
 * Stand-in for the eGRAS library's payment-status entity (com.egras.entity): the fields of a status
 * posted for a GRN, sent as JSON under these field names.
 */
package com.egras.entity;

public class SaveStatus {

	private String bankCode;
	private String userId;
	private String password;
	private String grn;
	private String paid_Amount;
	private String cin;
	private String bankRefNumber;
	private String tran_Status;
	private String paidDate;

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setGrn(String grn) {
		this.grn = grn;
	}

	public void setPaid_Amount(String paid_Amount) {
		this.paid_Amount = paid_Amount;
	}

	public String getCIN() {
		return cin;
	}

	public void setCIN(String cin) {
		this.cin = cin;
	}

	public void setBankRefNumber(String bankRefNumber) {
		this.bankRefNumber = bankRefNumber;
	}

	public void setTran_Status(String tran_Status) {
		this.tran_Status = tran_Status;
	}

	public String getPaidDate() {
		return paidDate;
	}

	public void setPaidDate(String paidDate) {
		this.paidDate = paidDate;
	}
}
