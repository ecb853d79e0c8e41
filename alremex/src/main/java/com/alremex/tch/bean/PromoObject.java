/*
 * Holds a promotional message and a printBMP string under the JSON keys prtPmMsg and prtBmp, with
 * plain accessors and no checks.
 */
package com.alremex.tch.bean;

import com.google.gson.annotations.SerializedName;

public class PromoObject {

	@SerializedName(value = "prtPmMsg")
	private String printPromoMessage;

	@SerializedName(value = "prtBmp")
	private String printBMP;

	public String getPrintPromoMessage() {
		return printPromoMessage;
	}

	public void setPrintPromoMessage(String printPromoMessage) {
		this.printPromoMessage = printPromoMessage;
	}

	public String getPrintBMP() {
		return printBMP;
	}

	public void setPrintBMP(String printBMP) {
		this.printBMP = printBMP;
	}

}
