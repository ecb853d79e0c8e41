/*
 * Request fields for MOPSServiceImpl, which sets amount or respCode on each call and lets Gson
 * write the fields as the JSON body.
 */
package com.alremex.tch.mpos.bean;

/**
 * A request to the SBI MOPS service, sent as JSON to its URL.
 */
public class MOPSBean {

	/**
	 * Transient, so Gson leaves it out of the body; call only appends the operation path to it.
	 */
	private transient String url;

	private String crn;

	private String mid;

	private String tid;

	private String amount;

	private String rrn;

	private String respCode;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setCrn(String crn) {
		this.crn = crn;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}
}
