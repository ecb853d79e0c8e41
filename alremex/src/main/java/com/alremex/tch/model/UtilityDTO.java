/*
 * Holds where an outside application is reached, by IP address and port or by URL, together with
 * its print labels, all as unchecked strings. portNumber is text, so it needs Integer.parseInt,
 * which throws on null or non-digits, before it can be used as a number.
 */
package com.alremex.tch.model;

/**
 * Where an outside application is reached, and its print labels.
 */
public class UtilityDTO {

	private String appName;

	private String ipAddress;

	private String portNumber;

	private String url;

	/**
	 * Stored as a single String, so any splitting into separate labels is left to the reader.
	 */
	private String printLabels;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(String portNumber) {
		this.portNumber = portNumber;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPrintLabels() {
		return printLabels;
	}

	public void setPrintLabels(String printLabels) {
		this.printLabels = printLabels;
	}
}
