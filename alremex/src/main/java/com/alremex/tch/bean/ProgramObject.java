/*
 * Pairs a program code with its name, bound by Gson to the keys "prgCd" and "prgNm".
 */
package com.alremex.tch.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An EMI program by its code.
 */
public class ProgramObject {

	/**
	 * Kept as text, so codes with leading zeros survive.
	 */
	@SerializedName(value = "prgCd")
	private String programCode;

	@SerializedName(value = "prgNm")
	private String programName;

	public String getProgramCode() {
		return programCode;
	}

	public void setProgramCode(String programCode) {
		this.programCode = programCode;
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}
}
