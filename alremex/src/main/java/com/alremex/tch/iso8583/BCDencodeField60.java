/*
 * Custom field codec that encodes a string unchanged and decodes every value to null.
 */
package com.alremex.tch.iso8583;

import com.solab.iso8583.CustomField;

public class BCDencodeField60 implements CustomField<String> {

	@Override
	public String decodeField(String string) {
		return null;
	}

	@Override
	public String encodeField(String string) {
		return string;
	}

}
