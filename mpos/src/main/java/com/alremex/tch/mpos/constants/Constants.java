/*
 * Collects string constants in an interface, where every field is implicitly public, static and
 * final: short key-like names, a success value, two service identifiers, HTTP proxy host and port,
 * and three MP-prefixed codes.
 */
package com.alremex.tch.mpos.constants;

public interface Constants {

	public static final String SBI_CRN = "crn";
	public static final String SBI_RESMAP = "resMap";
	public static final String SBI_ENCDATA = "encdata";
	public static final String SBI_RRN = "rrn";
	public static final String SBI_status = "status";
	public static final String SBI_SALE_ENQUIRY = "";
	public static final String SBI_SALE_CONFIRMATION = "";
	public static final String SBI_REFUND = "";
	public static final String TCH_SBI_SUCCESS = "SUCCESS";
	
	public static final String TCH_SBI_ADAPTOR = "sbiAdaptorImpl";	 
	public static final String TCH_SBI_SERVICEIMPL = "sbiwsCallService";
	public static final String TCH_HTTPPROXYHOST = "10.10.15.200";
	/**
	 * Kept as a string, so code needing a numeric port must parse it first.
	 */
	public static final String TCH_HTTPPROXYPORT = "8080";
	public static final String TCH_MP_01 = "MP-01";
	public static final String TCH_MP_02 = "MP-02";
	public static final String TCH_MP_04 = "MP-04";
	
	

	
}
