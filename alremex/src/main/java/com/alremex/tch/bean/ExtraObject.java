/*
 * Holds one name/value pair of strings that Gson maps to the short JSON keys xtrDtNm and xtrDtVl,
 * with getters and setters that pass values through unchanged.
 */
package com.alremex.tch.bean;

import com.google.gson.annotations.SerializedName;

public class ExtraObject {

	@SerializedName(value = "xtrDtNm")
	private String extraDataName;

	@SerializedName(value = "xtrDtVl")
	private String extraDataValue;

	public String getExtraDataName() {
		return extraDataName;
	}

	public void setExtraDataName(String extraDataName) {
		this.extraDataName = extraDataName;
	}

	public String getExtraDataValue() {
		return extraDataValue;
	}

	public void setExtraDataValue(String extraDataValue) {
		this.extraDataValue = extraDataValue;
	}

}
