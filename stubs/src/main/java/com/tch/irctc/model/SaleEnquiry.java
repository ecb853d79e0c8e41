/*
 * Stand-in for the IRCTC integration library (com.tch.irctc.model): its sale enquiry message, sent
 * and answered as JSON under these field names.
 */
package com.tch.irctc.model;

public class SaleEnquiry {

	private String tid;
	private String assetSrNo;
	private String serviceProvider;
	private String bankCode;
	private String timeStamp;
	private String status;
	private String appTxnId;
	private String cpgTxnId;
	private String amount;

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setAssetSrNo(String assetSrNo) {
		this.assetSrNo = assetSrNo;
	}

	public void setServiceProvider(String serviceProvider) {
		this.serviceProvider = serviceProvider;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getStatus() {
		return status;
	}

	public String getAppTxnId() {
		return appTxnId;
	}

	public String getCpgTxnId() {
		return cpgTxnId;
	}

	public String getAmount() {
		return amount;
	}
}
