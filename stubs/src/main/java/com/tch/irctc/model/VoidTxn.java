/*
 * Stand-in for the IRCTC integration library (com.tch.irctc.model): its void message, sent as JSON
 * under these field names.
 */
package com.tch.irctc.model;

public class VoidTxn {

	private String tid;
	private String assetSrNo;
	private String amount;
	private String appTxnId;
	private String cpgTxnId;
	private String message;

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setAssetSrNo(String assetSrNo) {
		this.assetSrNo = assetSrNo;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAppTxnId() {
		return appTxnId;
	}

	public void setAppTxnId(String appTxnId) {
		this.appTxnId = appTxnId;
	}

	public String getCpgTxnId() {
		return cpgTxnId;
	}

	public void setCpgTxnId(String cpgTxnId) {
		this.cpgTxnId = cpgTxnId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
