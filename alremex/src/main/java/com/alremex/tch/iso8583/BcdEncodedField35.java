/*
 * Custom field codec for strings: encoding returns the value as given, and decoding always returns
 * null.
 */
package com.alremex.tch.iso8583;

import com.solab.iso8583.CustomField;

public class BcdEncodedField35 implements CustomField<String> {

	@Override
	public String decodeField(String value) {
		return null;
	}

	@Override
	public String encodeField(String value) {
		return value;
	}

}
