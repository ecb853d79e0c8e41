/*
 * Stand-in for the eGRAS web service's status answer type (org.tempuri), filled from the service's
 * JSON answer.
 */
package org.tempuri;

public class BankStatus_info {

	private String success;
	private String error;

	public String getSuccess() {
		return success;
	}

	public String getError() {
		return error;
	}
}
