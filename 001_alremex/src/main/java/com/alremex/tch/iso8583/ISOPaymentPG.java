package com.alremex.tch.iso8583;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;

public class ISOPaymentPG {

	public static String createISOMessage(Payment input, String requestType) throws TCHServiceException {
		throw new UnsupportedOperationException("pending [C]");
	}

	public static void parseIsoMessage(String response, Payment input, String requestType) throws TCHServiceException {
		throw new UnsupportedOperationException("pending [C]");
	}
}
