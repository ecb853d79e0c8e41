/*
 * Maps each listed ISO 8583 response code to a fixed terminal text through one switch; any other
 * code gives a decline text carrying the code.
 */
package com.alremex.tch.util;

/**
 * Terminal texts for the switch's ISO 8583 response codes.
 */
public class ISOMessages {

	public static String getSpecificMessageBasedOnResponseCode(String responseCode) {
		// String.valueOf turns null into "null", so a null code falls to the default instead of
		// throwing: "99" gives "TRANSACTION DECLINED (99)" and null gives "TRANSACTION DECLINED
		// (null)".
		switch (String.valueOf(responseCode)) {
		case "00":
			return "APPROVED";
		case "01":
			return "REFER TO CARD ISSUER";
		case "03":
			return "INVALID MERCHANT";
		case "05":
			return "DO NOT HONOUR";
		case "12":
			return "INVALID TRANSACTION";
		case "13":
			return "INVALID AMOUNT";
		case "14":
			return "INVALID CARD NUMBER";
		case "30":
			return "FORMAT ERROR";
		case "51":
			return "INSUFFICIENT FUNDS";
		case "54":
			return "EXPIRED CARD";
		case "55":
			return "INCORRECT PIN";
		case "58":
			return "TRANSACTION NOT PERMITTED TO TERMINAL";
		case "61":
			return "EXCEEDS WITHDRAWAL LIMIT";
		case "91":
			return "ISSUER OR SWITCH INOPERATIVE";
		case "94":
			return "DUPLICATE TRANSACTION";
		case "96":
			return "SYSTEM MALFUNCTION";
		default:
			return "TRANSACTION DECLINED (" + responseCode + ")";
		}
	}
}
