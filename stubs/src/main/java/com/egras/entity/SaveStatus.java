package com.egras.entity;

public class SaveStatus {

	private String bankCode;
	private String cin;
	private String paidDate;
	private String paid_Amount;
	private String password;
	private String tran_Status;
	private String userId;

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getCIN() {
		return cin;
	}

	public void setCIN(String cin) {
		this.cin = cin;
	}

	public String getPaidDate() {
		return paidDate;
	}

	public void setPaidDate(String paidDate) {
		this.paidDate = paidDate;
	}

	public String getPaid_Amount() {
		return paid_Amount;
	}

	public void setPaid_Amount(String paid_Amount) {
		this.paid_Amount = paid_Amount;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getTran_Status() {
		return tran_Status;
	}

	public void setTran_Status(String tran_Status) {
		this.tran_Status = tran_Status;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	private String bankRefNumber;
	private String grn;

	public String getBankRefNumber() {
		return bankRefNumber;
	}

	public void setBankRefNumber(String bankRefNumber) {
		this.bankRefNumber = bankRefNumber;
	}

	public String getGrn() {
		return grn;
	}

	public void setGrn(String grn) {
		this.grn = grn;
	}

}
