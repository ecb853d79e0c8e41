package com.alremex.tch.exceptions;

/**
 * Raised by DAOs. The code, when there is one, is looked up in the error master by the services.
 */
public class TCHQueryException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	private final String errorMessage;

	public TCHQueryException(String errorMessage) {
		this(null, errorMessage);
	}

	public TCHQueryException(String errorCode, String errorMessage) {
		super(errorCode == null ? errorMessage : errorCode + " " + errorMessage);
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
