/*
 * Stand-in for the eGRAS web service's GRN details type (org.tempuri), filled from the service's
 * JSON answer.
 */
package org.tempuri;

public class Pos_data {

	private String status;
	private String grn;
	private String amount;
	private String name;

	public String getStatus() {
		return status;
	}

	public String getGrn() {
		return grn;
	}

	public String getAmount() {
		return amount;
	}

	public String getName() {
		return name;
	}
}
