/*
 * Holds the answer sent back to the terminal and turns it into JSON with Gson, under the keys
 * named by the SerializedName annotations such as errFlg and resObj. The transient responseJSON
 * field is left out of that JSON. The static error helpers all chain down to the five-argument
 * setErrorResponseObject. That method raises the error flag, fills the error code, message, switch
 * response code and issuer field 55, and clears the response object, so an error answer never
 * carries a result. getErrorResponse and toString serialize the object the same way.
 */
package com.alremex.tch.server;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Modifier;

/**
 * What goes back to the terminal: the response object, or the error code and text with the
 * switch's response code and the issuer's field 55 when there are. The JSON itself is kept aside and not serialized.
 */
public class Response {

	@SerializedName(value = "errFlg")
	private boolean errorPresent;

	@SerializedName(value = "errCd")
	private String errorCode;

	@SerializedName(value = "errMsg")
	private String errorMessage;

	@SerializedName(value = "rspCd")
	private String responseCode;

	@SerializedName(value = "isrFld55")
	private String issuerField55;

	@SerializedName(value = "resObj")
	private Object responseObject;

	/**
	 * ServerFrontController returns this string as the reply to every request it dispatches to a
	 * controller.
	 */
	private transient String responseJSON;

	public static void setResponseObject(Response response, Object responseObject) {
		response.setResponseObject(responseObject);
	}

	public static void setErrorResponseObject(Response response, String errorCode, String errorMessage) {
		// Leaves the response code and issuer field 55 null, so Gson drops rspCd and isrFld55 from
		// the JSON.
		setErrorResponseObject(response, errorCode, errorMessage, null);
	}

	public static void setErrorResponseObject(Response response, String errorCode, String errorMessage,
			String responseCode) {
		setErrorResponseObject(response, errorCode, errorMessage, responseCode, null);
	}

	public static void setErrorResponseObject(Response response, String errorCode, String errorMessage,
			String responseCode, String issuerField55) {
		response.setErrorPresent(true);
		response.setErrorCode(errorCode);
		response.setErrorMessage(errorMessage);
		response.setResponseCode(responseCode);
		response.setIssuerField55(issuerField55);
		// A result object set earlier is discarded, so resObj drops out of the JSON, since Gson
		// omits null fields by default.
		response.setResponseObject(null);
	}

	/**
	 * Marks the response as an error and returns its JSON.
	 */
	public static String getErrorResponse(Response response, String errorCode, String errorMessage) {
		setErrorResponseObject(response, errorCode, errorMessage);
		return new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create().toJson(response);
	}

	public boolean isErrorPresent() {
		return errorPresent;
	}

	public void setErrorPresent(boolean errorPresent) {
		this.errorPresent = errorPresent;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getIssuerField55() {
		return issuerField55;
	}

	public void setIssuerField55(String issuerField55) {
		this.issuerField55 = issuerField55;
	}

	public Object getResponseObject() {
		return responseObject;
	}

	public void setResponseObject(Object responseObject) {
		this.responseObject = responseObject;
	}

	public String getResponseJSON() {
		return responseJSON;
	}

	public void setResponseJSON(String responseJSON) {
		this.responseJSON = responseJSON;
	}

	@Override
	public String toString() {
		return new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).create().toJson(this);
	}
}
