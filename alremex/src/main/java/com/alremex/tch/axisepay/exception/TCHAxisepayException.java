/*
 * Checked exception that carries an Axis ePay error code and message, and its Throwable message
 * joins the two with a space: code AX-01 and text Timeout give AX-01 Timeout.
 */
package com.alremex.tch.axisepay.exception;

public class TCHAxisepayException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String errorCode;

	private final String errorMessage;

	public TCHAxisepayException(String errorCode, String errorMessage) {
		super(errorCode + " " + errorMessage);
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErroMessage() {
		return errorMessage;
	}
}
