/*
 * Mutable request bean whose values are all strings, amount and datetime included, with no
 * formatting or checks here. AXISepayService posts this whole object to url plus an operation
 * path.
 */
package com.alremex.tch.axisepay.model;

/**
 * A request to the Axis ePay gateway.
 */
public class AXISepayRequest {

	/**
	 * Holds the base address only: AXISepayService appends paths such as /getAmount, so a trailing
	 * slash would produce a double slash.
	 */
	private String url;

	private String mid;

	private String tid;

	private String urn;

	private String cid;

	private String rid;

	private String rrn;

	/**
	 * Kept as text, so no scale or rounding is applied before sending.
	 */
	private String amount;

	private String datetime;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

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

	public String getUrn() {
		return urn;
	}

	public void setUrn(String urn) {
		this.urn = urn;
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

	public String getRrn() {
		return rrn;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
}
