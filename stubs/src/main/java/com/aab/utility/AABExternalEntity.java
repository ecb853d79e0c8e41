/*
 * Stand-in for the AAB billing library's client (com.aab.utility): each call POSTs the bill's
 * reference as JSON to <url>/<operation> (GetAmt, SetStatus, SetFailureStatus, Void,
 * VoidStatusUpdate) and returns the bill amount the service answers. A respCode other than "00"
 * becomes an AABServiceException "AB-<respCode>" carrying that respCode; no answer becomes
 * "AB-99".
 */
package com.aab.utility;

import com.aab.exception.AABServiceException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AABExternalEntity {

	public static String getAmount(String uniqueId, String referenceValue, String url) throws AABServiceException {
		return call("GetAmt", uniqueId, referenceValue, null, url, null, null);
	}

	public static String setStatus(String uniqueId, String referenceValue, String rrn, String url, String binNumber,
			String lastFourDigit) throws AABServiceException {
		return call("SetStatus", uniqueId, referenceValue, rrn, url, binNumber, lastFourDigit);
	}

	public static String setFailureStatus(String uniqueId, String referenceValue, String rrn, String url,
			String binNumber, String lastFourDigit) throws AABServiceException {
		return call("SetFailureStatus", uniqueId, referenceValue, rrn, url, binNumber, lastFourDigit);
	}

	public static String setVoidStatus(String uniqueId, String referenceValue, String rrn, String url,
			String binNumber, String lastFourDigit) throws AABServiceException {
		return call("Void", uniqueId, referenceValue, rrn, url, binNumber, lastFourDigit);
	}

	public static String setVoidStatusUpdate(String uniqueId, String referenceValue, String rrn, String url,
			String binNumber, String lastFourDigit) throws AABServiceException {
		return call("VoidStatusUpdate", uniqueId, referenceValue, rrn, url, binNumber, lastFourDigit);
	}

	private static String call(String operation, String uniqueId, String referenceValue, String rrn, String url,
			String binNumber, String lastFourDigit) throws AABServiceException {
		JsonObject request = new JsonObject();
		request.addProperty("uniqueId", uniqueId);
		request.addProperty("referenceValue", referenceValue);
		request.addProperty("rrn", rrn);
		request.addProperty("binNumber", binNumber);
		request.addProperty("lastFourDigit", lastFourDigit);
		JsonObject reply;
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url + "/" + operation).openConnection();
			con.setConnectTimeout(10000);
			con.setReadTimeout(30000);
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = con.getOutputStream()) {
				out.write(request.toString().getBytes(StandardCharsets.UTF_8));
			}
			try (InputStreamReader in = new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8)) {
				reply = JsonParser.parseReader(in).getAsJsonObject();
			}
		} catch (IOException | RuntimeException e) {
			throw new AABServiceException("AB-99", "HOST NOT REACHABLE", null);
		}
		String respCode = reply.get("respCode").getAsString();
		if (!"00".equals(respCode)) {
			throw new AABServiceException("AB-" + respCode, reply.get("message").getAsString(), respCode);
		}
		return reply.get("amount").getAsString();
	}
}
