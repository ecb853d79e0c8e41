/*
 * Stand-in for the AAB billing library's exception (com.aab.exception): an error code and message for
 * the terminal and the service's respCode.
 */
package com.aab.exception;

public class AABServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	private final String errorMessage;

	private final String responseCode;

	public AABServiceException(String errorCode, String errorMessage, String responseCode) {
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
