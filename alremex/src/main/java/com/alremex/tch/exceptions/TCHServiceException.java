package com.alremex.tch.exceptions;

/**
 * Raised by services with the error code and text that go back to the terminal. The response
 * code and the issuer's field 55 travel with it when the switch answered.
 */
public class TCHServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	private final String errorMessage;

	private final String responseCode;

	private final String issuerField55;

	public TCHServiceException(String errorCode, String errorMessage) {
		this(errorCode, errorMessage, null, null);
	}

	public TCHServiceException(String errorCode, String errorMessage, String responseCode) {
		this(errorCode, errorMessage, responseCode, null);
	}

	public TCHServiceException(String errorCode, String errorMessage, String responseCode, String issuerField55) {
		super(errorCode + " " + errorMessage);
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.responseCode = responseCode;
		this.issuerField55 = issuerField55;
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

	public String getIssuerField55() {
		return issuerField55;
	}
}
