/*
 * Checked exception carrying an error code and its text apart. The message joins them with a
 * space, so code E1 with text Bad reads "E1 Bad".
 */
package com.alremex.tch.exception;

public class GBSSException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	private final String errorMessage;

	public GBSSException(String errorCode, String errorMessage) {
		super(errorCode + " " + errorMessage);
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
