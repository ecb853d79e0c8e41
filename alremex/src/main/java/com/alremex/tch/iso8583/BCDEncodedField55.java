package com.alremex.tch.iso8583;

import com.alremex.tch.util.UtilityHelper;
import com.solab.iso8583.CustomField;

/**
 * Field 55 (EMV data) goes to the switch as the bytes of its hex text: encoding gives one char per
 * byte, which is the length j8583 writes, and decoding takes the hex text j8583 reads back.
 */
public class BCDEncodedField55 implements CustomField<String> {

	@Override
	public String decodeField(String value) {
		return value;
	}

	@Override
	public String encodeField(String value) {
		return UtilityHelper.unHex(value);
	}
}
