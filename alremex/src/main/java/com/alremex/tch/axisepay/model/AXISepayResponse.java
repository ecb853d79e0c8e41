/*
 * Mutable bean that the gateway's JSON answer is read into, one string per value. AXISepayService
 * decides failure by errorCode alone and then uses errorDesc as the AX-01 message; it returns the
 * remaining fields to the caller untouched.
 */
package com.alremex.tch.axisepay.model;

/**
 * The Axis ePay gateway answer.
 */
public class AXISepayResponse {

	private String mid;

	private String tid;

	private String cid;

	private String rid;

	private String urn;

	private String rrn;

	private String crn;

	private String customerName;

	/**
	 * The amount as the gateway sent it, not parsed here.
	 */
	private String amount;

	/**
	 * AXISepayService does not consult this field, so a caller that needs the gateway's status
	 * must check it itself.
	 */
	private String status;

	/**
	 * Any non-null value, even an empty string, makes AXISepayService throw AX-01.
	 */
	private String errorCode;

	/**
	 * Becomes the AX-01 message; when it is null, the exception's message reads AX-01 null.
	 */
	private String errorDesc;

	private String trxnDatetime;

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getUrn() {
		return urn;
	}

	public void setUrn(String urn) {
		this.urn = urn;
	}

	public String getRrn() {
		return rrn;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public String getCrn() {
		return crn;
	}

	public void setCrn(String crn) {
		this.crn = crn;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}

	public String getTrxnDatetime() {
		return trxnDatetime;
	}

	public void setTrxnDatetime(String trxnDatetime) {
		this.trxnDatetime = trxnDatetime;
	}
}
