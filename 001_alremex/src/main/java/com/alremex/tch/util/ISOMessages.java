package com.alremex.tch.util;

/**
 * Terminal texts for the switch's ISO 8583 response codes.
 */
public class ISOMessages {

	public static String getSpecificMessageBasedOnResponseCode(String responseCode) {
		throw new UnsupportedOperationException("pending [B]");
	}
}
