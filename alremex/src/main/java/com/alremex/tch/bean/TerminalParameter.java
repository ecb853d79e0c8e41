/*
 * Plain holder with no JSON annotations or logic. It keeps a terminal serial number, a normal
 * mid/tid pair, and, for dcc, amex and cug, an on/off flag with its own mid/tid pair. walletFlag
 * is a flag with no pair.
 */
package com.alremex.tch.bean;

public class TerminalParameter {

	private String terminalSerialNumber;

	private String normalMid;

	private String normalTid;

	/**
	 * Boolean fields start false, so a group counts as off until its flag is set; its mid and tid
	 * may still hold values while it is off, since nothing links them to the flag.
	 */
	private boolean dccFlag;

	private String dccMid;

	private String dccTid;

	private boolean amexFlag;

	private String amexMid;

	private String amexTid;

	private boolean cugFlag;

	private String cugMid;

	private String cugTid;

	/**
	 * The only flag without a mid or tid of its own; boolean getters here use the is prefix rather
	 * than get.
	 */
	private boolean walletFlag;

	public String getNormalTid() {
		return normalTid;
	}

	public void setNormalTid(String normalTid) {
		this.normalTid = normalTid;
	}

	public String getNormalMid() {
		return normalMid;
	}

	public void setNormalMid(String normalMid) {
		this.normalMid = normalMid;
	}

	public String getTerminalSerialNumber() {
		return terminalSerialNumber;
	}

	public void setTerminalSerialNumber(String terminalSerialNumber) {
		this.terminalSerialNumber = terminalSerialNumber;
	}

	public boolean isDccFlag() {
		return dccFlag;
	}

	public void setDccFlag(boolean dccFlag) {
		this.dccFlag = dccFlag;
	}

	public String getDccMid() {
		return dccMid;
	}

	public void setDccMid(String dccMid) {
		this.dccMid = dccMid;
	}

	public String getDccTid() {
		return dccTid;
	}

	public void setDccTid(String dccTid) {
		this.dccTid = dccTid;
	}

	public boolean isAmexFlag() {
		return amexFlag;
	}

	public void setAmexFlag(boolean amexFlag) {
		this.amexFlag = amexFlag;
	}

	public String getAmexMid() {
		return amexMid;
	}

	public void setAmexMid(String amexMid) {
		this.amexMid = amexMid;
	}

	public String getAmexTid() {
		return amexTid;
	}

	public void setAmexTid(String amexTid) {
		this.amexTid = amexTid;
	}

	public boolean isCugFlag() {
		return cugFlag;
	}

	public void setCugFlag(boolean cugFlag) {
		this.cugFlag = cugFlag;
	}

	public String getCugMid() {
		return cugMid;
	}

	public void setCugMid(String cugMid) {
		this.cugMid = cugMid;
	}

	public String getCugTid() {
		return cugTid;
	}

	public void setCugTid(String cugTid) {
		this.cugTid = cugTid;
	}

	/**
	 * Prints every field, showing both ids for each group whether or not its flag is on, with
	 * walletFlag last.
	 */
	@Override
	public String toString() {
		return "TerminalParameter [terminalSerialNumber=" + terminalSerialNumber + ", normalMid=" + normalMid + ", normalTid=" + normalTid + ", dccFlag=" + dccFlag + ", dccMid=" + dccMid + ", dccTid=" + dccTid + ", amexFlag=" + amexFlag + ", amexMid=" + amexMid + ", amexTid=" + amexTid + ", cugFlag=" + cugFlag + ", cugMid=" + cugMid + ", cugTid=" + cugTid + ", walletFlag="
				+ walletFlag + "]";
	}

	/**
	 * @return the walletFlag
	 */
	public boolean isWalletFlag() {
		return walletFlag;
	}

	/**
	 * @param walletFlag the walletFlag to set
	 */
	public void setWalletFlag(boolean walletFlag) {
		this.walletFlag = walletFlag;
	}

}
