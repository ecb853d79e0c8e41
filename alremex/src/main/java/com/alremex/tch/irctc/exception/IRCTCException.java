/*
 * Checked exception that keeps the code and message apart, while getMessage joins them with a
 * space, so IR-01 with text X reads "IR-01 X".
 */
package com.alremex.tch.irctc.exception;

public class IRCTCException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	private final String errorMessage;

	public IRCTCException(String errorCode, String errorMessage) {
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
