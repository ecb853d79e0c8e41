/*
 * Gson bean for one label and value pair, mapped to the short JSON keys lblNm, lblVal and maxLen.
 */
package com.alremex.tch.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One label and value printed on the charge slip for a biller or scheme.
 */
public class BillingObj {

	@SerializedName(value = "lblNm")
	private String labelName;

	@SerializedName(value = "lblVal")
	private String labelValue;

	/**
	 * The maximum length is kept as text; nothing here trims labelValue or checks it against this
	 * value.
	 */
	@SerializedName(value = "maxLen")
	private String maxLength;

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getLabelValue() {
		return labelValue;
	}

	public void setLabelValue(String labelValue) {
		this.labelValue = labelValue;
	}

	public String getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(String maxLength) {
		this.maxLength = maxLength;
	}
}
