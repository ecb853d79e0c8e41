/*
 * Holds two terminal hardware flags as unchecked strings with no table binding, so isActive is
 * text rather than a boolean.
 */
package com.alremex.tch.model;

/**
 * The hardware mapping flags of a terminal.
 */
public class TerminalHardwareParameterDTO {

	private String openPcrFlag;

	private String isActive;

	public String getOpenPcrFlag() {
		return openPcrFlag;
	}

	public void setOpenPcrFlag(String openPcrFlag) {
		this.openPcrFlag = openPcrFlag;
	}

	public String getIsActive() {
		return isActive;
	}

	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
}
