/*
 * Holds one print entry as a name, its data and a count, all strings under the JSON keys prtVlNm,
 * prtVlDt and prtVlCnt, with no logic beyond getters and setters.
 */
package com.alremex.tch.bean;

import com.google.gson.annotations.SerializedName;

public class PrintObject {

	@SerializedName(value = "prtVlNm")
	private String printValueName;

	@SerializedName(value = "prtVlDt")
	private String printValueData;

	/**
	 * The count stays text, so any numeric use must parse it first.
	 */
	@SerializedName(value = "prtVlCnt")
	private String printValueCount;

	public String getPrintValueName() {
		return printValueName;
	}

	public void setPrintValueName(String printValueName) {
		this.printValueName = printValueName;
	}

	public String getPrintValueData() {
		return printValueData;
	}

	public void setPrintValueData(String printValueData) {
		this.printValueData = printValueData;
	}

	public String getPrintValueCount() {
		return printValueCount;
	}

	public void setPrintValueCount(String printValueCount) {
		this.printValueCount = printValueCount;
	}

}
