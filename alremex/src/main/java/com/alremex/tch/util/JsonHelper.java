package com.alremex.tch.util;

import com.alremex.tch.server.Request;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;

/**
 * Turns the request object of a terminal request into the bean its controller expects.
 */
public class JsonHelper {

	private static final Gson gson = new Gson();

	/**
	 * Reads reqObj from the request line as it came, so numbers and keys stay as the terminal sent
	 * them. A missing or malformed object throws IllegalArgumentException.
	 */
	public static Object getActualObject(Request request, Class<?> type) throws InstantiationException,
			IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException,
			SecurityException, IntrospectionException {
		try {
			JsonElement requestObject = request.getRequestJSON() != null
					? JsonParser.parseString(request.getRequestJSON()).getAsJsonObject().get("reqObj")
					: gson.toJsonTree(request.getRequestObject());
			if (requestObject == null || !requestObject.isJsonObject()) {
				throw new IllegalArgumentException("Request object missing for " + request.getRequestType());
			}
			return gson.fromJson(requestObject, type);
		} catch (JsonParseException | IllegalStateException e) {
			throw new IllegalArgumentException("Request object is not a " + type.getSimpleName(), e);
		}
	}
}
