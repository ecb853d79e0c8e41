package com.alremex.tch.iso8583;

import com.solab.iso8583.CustomField;

public class BCDEncodedField55 implements CustomField<String> {

	@Override
	public String decodeField(String value) {
		throw new UnsupportedOperationException("pending [C]");
	}

	@Override
	public String encodeField(String value) {
		throw new UnsupportedOperationException("pending [C]");
	}
}
