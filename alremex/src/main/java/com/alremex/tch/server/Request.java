/*
 * Holds a request's type and payload object, plus the raw text it was built from.
 */
package com.alremex.tch.server;

public class Request {
	private String reqTyp;
	private Object reqObj;
	/**
	 * Being transient, Java serialization and Gson's defaults both skip the raw text.
	 */
	private transient String requestJSON;
	
	public String getRequestType() {
		return reqTyp;
	}
	
	public void setRequestType(String requestType) {
		this.reqTyp = requestType;
	}
	
	public Object getRequestObject() {
		return reqObj;
	}
	
	public void setRequestObject(Object requestObject) {
		this.reqObj = requestObject;
	}
	
	public String getRequestJSON() {
		return requestJSON;
	}
	
	public void setRequestJSON(String requestJSON) {
		this.requestJSON = requestJSON;
	}

	@Override
	public String toString() {
		// The raw request text is left out so it never appears in logs.
		return "{ requestType=" + reqTyp + ", requestObject=" + reqObj + " }";
	}
}
