/*
 * Gson bean holding the program and tenure arrays under prgObj and tnrObj and the goods serial
 * number under imei. The arrays are stored and returned as given, not copied, so an element
 * changed through another reference shows in the bean.
 */
package com.alremex.tch.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The EMI programs and tenures offered for a payment, and the serial number of the goods.
 */
public class EMIObject {

	@SerializedName(value = "prgObj")
	private ProgramObject[] programObject;

	@SerializedName(value = "tnrObj")
	private TenureObject[] tenureObject;

	@SerializedName(value = "imei")
	private String imieNumber;

	public ProgramObject[] getProgramObject() {
		return programObject;
	}

	public void setProgramObject(ProgramObject[] programObject) {
		this.programObject = programObject;
	}

	public TenureObject[] getTenureObject() {
		return tenureObject;
	}

	public void setTenureObject(TenureObject[] tenureObject) {
		this.tenureObject = tenureObject;
	}

	public String getImieNumber() {
		return imieNumber;
	}

	public void setImieNumber(String imieNumber) {
		this.imieNumber = imieNumber;
	}
}
