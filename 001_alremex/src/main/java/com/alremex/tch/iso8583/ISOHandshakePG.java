package com.alremex.tch.iso8583;

import com.alremex.tch.bean.Handshake;

public class ISOHandshakePG {

	public static String keyExchange(Handshake input) {
		throw new UnsupportedOperationException("pending [B]");
	}

	public static void parseKeyExchangeResponse(String response, Handshake input) {
		throw new UnsupportedOperationException("pending [B]");
	}
}
