/*
 * Gson bean for one menu entry as it is sent back, with its three identifiers read as strings
 * under scrIdS, curIdS and nxtIdS, plus header and display names. Nothing here converts the
 * identifiers to numbers, so a caller that parses them must handle text that is not numeric.
 */
package com.alremex.tch.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A menu entry as the terminal sends it back with a QR request; the codes come as text.
 */
public class FirstMenu {

	@SerializedName(value = "scrIdS")
	private String tableNumberString;

	@SerializedName(value = "curIdS")
	private String currentTableCodeString;

	/**
	 * Taken as given; nothing here checks it against the current code or the table number.
	 */
	@SerializedName(value = "nxtIdS")
	private String nextTableCodeString;

	@SerializedName(value = "hdrNm")
	private String headerName;

	@SerializedName(value = "dspNm")
	private String displayName;

	public String getTableNumberString() {
		return tableNumberString;
	}

	public void setTableNumberString(String tableNumberString) {
		this.tableNumberString = tableNumberString;
	}

	public String getCurrentTableCodeString() {
		return currentTableCodeString;
	}

	public void setCurrentTableCodeString(String currentTableCodeString) {
		this.currentTableCodeString = currentTableCodeString;
	}

	public String getNextTableCodeString() {
		return nextTableCodeString;
	}

	public void setNextTableCodeString(String nextTableCodeString) {
		this.nextTableCodeString = nextTableCodeString;
	}

	public String getHeaderName() {
		return headerName;
	}

	public void setHeaderName(String headerName) {
		this.headerName = headerName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
