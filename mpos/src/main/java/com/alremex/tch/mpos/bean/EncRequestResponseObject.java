/*
 * Holds two strings that Gson maps to and from JSON through plain getters and setters.
 */
package com.alremex.tch.mpos.bean;

import com.google.gson.annotations.SerializedName;

public class EncRequestResponseObject{
	
	/**
	 * SerializedName pins the JSON key, so renaming the field leaves the wire format unchanged.
	 */
	@SerializedName("encdata")
	private String encdata;
	
	@SerializedName("encRequestVal")
	private String encRequestVal;

	public String getEncdata() {
		return encdata;
	}

	public void setEncdata(String encdata) {
		this.encdata = encdata;
	}

	public String getEncRequestVal() {
		return encRequestVal;
	}

	public void setEncRequestVal(String encRequestVal) {
		this.encRequestVal = encRequestVal;
	}
	
	 
}
