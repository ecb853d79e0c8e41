package com.alremex.tch.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * POSTs a request as JSON to an outside service and reads its JSON answer as the given type. No
 * answer, an HTTP error or an answer that is not JSON is an IOException.
 */
public class HttpJsonClient {

	private static Logger logger = LoggerFactory.getLogger(HttpJsonClient.class);

	private static final Gson gson = new Gson();

	public static <T> T post(String url, Object request, Type type) throws IOException {
		logger.debug("Posting to [" + url + "]");
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setConnectTimeout(10000);
		con.setReadTimeout(30000);
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/json");
		try (OutputStream out = con.getOutputStream()) {
			out.write(gson.toJson(request).getBytes(StandardCharsets.UTF_8));
		}
		try (Reader in = new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8)) {
			return gson.fromJson(in, type);
		} catch (JsonParseException e) {
			throw new IOException(e);
		}
	}
}
