/*
 * Gson bean for one printable label and value under the JSON keys prtLbl and prtVal, both plain
 * strings with no length or format checks here.
 */
package com.alremex.tch.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One line of extra print data for the charge slip.
 */
public class DataPrintObject {

	@SerializedName(value = "prtLbl")
	private String printLabel;

	@SerializedName(value = "prtVal")
	private String printVal;

	public String getPrintLabel() {
		return printLabel;
	}

	public void setPrintLabel(String printLabel) {
		this.printLabel = printLabel;
	}

	public String getPrintVal() {
		return printVal;
	}

	public void setPrintVal(String printVal) {
		this.printVal = printVal;
	}
}
