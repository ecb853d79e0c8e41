package com.alremex.tch.brandemi.model;

/**
 * How a brand checks the serial number of goods sold on EMI: real time or offline, with the days allowed.
 */
public class ValidationParameter {

	private String validationType;

	private String numberOfDays;

	public String getValidationType() {
		return validationType;
	}

	public void setValidationType(String validationType) {
		this.validationType = validationType;
	}

	public String getNumberOfDays() {
		return numberOfDays;
	}

	public void setNumberOfDays(String numberOfDays) {
		this.numberOfDays = numberOfDays;
	}
}
