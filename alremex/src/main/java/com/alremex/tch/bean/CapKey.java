/*
 * Gson bean used in both directions of a CAP key download: identity, packet number and key version
 * travel under short JSON keys, and the returned keys come as a CapKeyDTO list. Every scalar is a
 * string, so the version is not parsed or compared here.
 */
package com.alremex.tch.bean;

import com.alremex.tch.model.CapKeyDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * CAP key request of a terminal with its key version; the answer carries the keys newer than that
 * version and the version they bring it to.
 */
public class CapKey {

	@SerializedName(value = "tSerNum")
	private String terminalSerialNumber;

	@SerializedName(value = "cltId")
	private String clientId;

	@SerializedName(value = "pckNum")
	private String packetNumber;

	@SerializedName(value = "capVer")
	private String capKeyVersion;

	/**
	 * The list is stored and returned as given, not copied, so changes made through another
	 * reference show in the bean.
	 */
	@SerializedName(value = "capObj")
	private List<CapKeyDTO> capKeys;

	public String getTerminalSerialNumber() {
		return terminalSerialNumber;
	}

	public void setTerminalSerialNumber(String terminalSerialNumber) {
		this.terminalSerialNumber = terminalSerialNumber;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getPacketNumber() {
		return packetNumber;
	}

	public void setPacketNumber(String packetNumber) {
		this.packetNumber = packetNumber;
	}

	public String getCapKeyVersion() {
		return capKeyVersion;
	}

	public void setCapKeyVersion(String capKeyVersion) {
		this.capKeyVersion = capKeyVersion;
	}

	public List<CapKeyDTO> getCapKeys() {
		return capKeys;
	}

	public void setCapKeys(List<CapKeyDTO> capKeys) {
		this.capKeys = capKeys;
	}

	/**
	 * Leaves out capKeys, so a logged CapKey shows identity and version but no key contents.
	 */
	@Override
	public String toString() {
		return "CapKey [terminalSerialNumber=" + terminalSerialNumber + ", clientId=" + clientId + ", packetNumber="
				+ packetNumber + ", capKeyVersion=" + capKeyVersion + "]";
	}
}
