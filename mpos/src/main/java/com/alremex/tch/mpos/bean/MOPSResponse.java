package com.alremex.tch.mpos.bean;

/**
 * The SBI MOPS service answer: the bill of a CRN, or the service's message when it refuses.
 */
public class MOPSResponse {

	private String status;

	private String message;

	private String crn;

	private String customerName;

	private String amount;

	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getCrn() {
		return crn;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getAmount() {
		return amount;
	}
}
