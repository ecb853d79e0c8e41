/*
 * Stand-in for the eGRAS library's exception (com.egras.exception), as far as the project reads it.
 */
package com.egras.exception;

public class EGRASServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	private final String errorMessage;

	private final String responseCode;

	public EGRASServiceException(String errorCode, String errorMessage, String responseCode) {
		super(errorCode + " " + errorMessage);
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.responseCode = responseCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getResponseCode() {
		return responseCode;
	}
}
