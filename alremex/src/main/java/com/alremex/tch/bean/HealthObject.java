/*
 * Gson bean exchanged in a handshake, with every value a string under a short JSON key. Counts,
 * times, addresses and ports therefore pass through unparsed and unchecked, and any field the JSON
 * leaves out stays null.
 */
package com.alremex.tch.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The terminal health figures sent with a handshake, and the TMS settings sent back.
 */
public class HealthObject {

	@SerializedName(value = "apn")
	private String apn;

	@SerializedName(value = "comMd")
	private String commMode;

	@SerializedName(value = "dspSt")
	private String displayStat;

	@SerializedName(value = "prtSt")
	private String printStat;

	@SerializedName(value = "mdmSt")
	private String modemStat;

	/**
	 * The count of failed host transactions is kept as text; a caller that sums or compares it
	 * must parse it first.
	 */
	@SerializedName(value = "failTxn")
	private String failTrnxToHost;

	/**
	 * Processing time as text, with no unit fixed in this class.
	 */
	@SerializedName(value = "usrPrcTm")
	private String userProcTime;

	/**
	 * The field name starts with a lower-case i, so the accessors are getIMIENumber and
	 * setIMIENumber, while the JSON key stays imei.
	 */
	@SerializedName(value = "imei")
	private String iMIENumber;

	@SerializedName(value = "simNum")
	private String simNumber;

	@SerializedName(value = "ipNum")
	private String ipNum;

	/**
	 * The port is kept as text, so a value outside 0 to 65535 is not rejected here.
	 */
	@SerializedName(value = "portNum")
	private String portNum;

	@SerializedName(value = "nacVal")
	private String nacVal;

	/**
	 * The flag is kept as text, so any value is accepted, not just a yes or no.
	 */
	@SerializedName(value = "rtmFlg")
	private String rtmFlag;

	/**
	 * The TMS address and port are separate strings, and nothing here checks that both are set
	 * together.
	 */
	@SerializedName(value = "tmsIp")
	private String tmsIp;

	@SerializedName(value = "tmsPort")
	private String tmsPort;

	/**
	 * Timeout as text; this class does not fix its unit.
	 */
	@SerializedName(value = "txnTmOut")
	private String trnxTimeOut;

	/**
	 * The download time is kept exactly as given, with no date or time parsing.
	 */
	@SerializedName(value = "dwnldTm")
	private String downLoadtime;

	public String getApn() {
		return apn;
	}

	public void setApn(String apn) {
		this.apn = apn;
	}

	public String getCommMode() {
		return commMode;
	}

	public void setCommMode(String commMode) {
		this.commMode = commMode;
	}

	public String getDisplayStat() {
		return displayStat;
	}

	public void setDisplayStat(String displayStat) {
		this.displayStat = displayStat;
	}

	public String getPrintStat() {
		return printStat;
	}

	public void setPrintStat(String printStat) {
		this.printStat = printStat;
	}

	public String getModemStat() {
		return modemStat;
	}

	public void setModemStat(String modemStat) {
		this.modemStat = modemStat;
	}

	public String getFailTrnxToHost() {
		return failTrnxToHost;
	}

	public void setFailTrnxToHost(String failTrnxToHost) {
		this.failTrnxToHost = failTrnxToHost;
	}

	public String getUserProcTime() {
		return userProcTime;
	}

	public void setUserProcTime(String userProcTime) {
		this.userProcTime = userProcTime;
	}

	public String getIMIENumber() {
		return iMIENumber;
	}

	public void setIMIENumber(String iMIENumber) {
		this.iMIENumber = iMIENumber;
	}

	public String getSimNumber() {
		return simNumber;
	}

	public void setSimNumber(String simNumber) {
		this.simNumber = simNumber;
	}

	public String getIpNum() {
		return ipNum;
	}

	public void setIpNum(String ipNum) {
		this.ipNum = ipNum;
	}

	public String getPortNum() {
		return portNum;
	}

	public void setPortNum(String portNum) {
		this.portNum = portNum;
	}

	public String getNacVal() {
		return nacVal;
	}

	public void setNacVal(String nacVal) {
		this.nacVal = nacVal;
	}

	public String getRtmFlag() {
		return rtmFlag;
	}

	public void setRtmFlag(String rtmFlag) {
		this.rtmFlag = rtmFlag;
	}

	public String getTmsIp() {
		return tmsIp;
	}

	public void setTmsIp(String tmsIp) {
		this.tmsIp = tmsIp;
	}

	public String getTmsPort() {
		return tmsPort;
	}

	public void setTmsPort(String tmsPort) {
		this.tmsPort = tmsPort;
	}

	public String getTrnxTimeOut() {
		return trnxTimeOut;
	}

	public void setTrnxTimeOut(String trnxTimeOut) {
		this.trnxTimeOut = trnxTimeOut;
	}

	public String getDownLoadtime() {
		return downLoadtime;
	}

	public void setDownLoadtime(String downLoadtime) {
		this.downLoadtime = downLoadtime;
	}
}
