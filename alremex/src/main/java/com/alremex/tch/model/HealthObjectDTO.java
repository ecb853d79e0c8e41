/*
 * Carries one terminal health record bound to table TCH_HEALTH_OBJECT. Each field's @Column names
 * the column it pairs with, @Id marks id as the key and @Sequence names SEQ_TC_HEALTH_OBJECT_ID
 * for it. The fields hold the terminal's identity (serial number, client id, mid, tid), its
 * network settings (APN, comm mode, IP and port, TMS IP and port), device status strings, and a
 * few integer counters and flags. The class has no logic of its own and is filled and read only
 * through its getter and setter pairs.
 */
package com.alremex.tch.model;

import com.alremex.tch.annotation.Column;
import com.alremex.tch.annotation.ICurrentTimestamp;
import com.alremex.tch.annotation.Id;
import com.alremex.tch.annotation.Sequence;
import com.alremex.tch.annotation.Table;

/**
 * The health figures of a terminal as stored at a handshake.
 */
@Table(name = "TCH_HEALTH_OBJECT")
public class HealthObjectDTO {

	/**
	 * A Long wrapper rather than long, so an instance can hold no id at all (null) instead of a
	 * zero that could be mistaken for a real key.
	 */
	@Id
	@Sequence(name = "SEQ_TC_HEALTH_OBJECT_ID")
	@Column(name = "HO_ID")
	private Long id;

	@Column(name = "HO_TERMINAL_SERIAL_NUMBER")
	private String terminalSerialNumber;

	@Column(name = "HO_CLIENT_ID")
	private String clientId;

	@Column(name = "HO_MID")
	private String mid;

	@Column(name = "HO_TID")
	private String tid;

	@Column(name = "HO_APN")
	private String apn;

	@Column(name = "HO_COMM_MODE")
	private String commMode;

	@Column(name = "HO_DISPLAY_STAT")
	private String displayStat;

	@Column(name = "HO_PRINT_STAT")
	private String printStat;

	@Column(name = "HO_MODEM_STAT")
	private String modemStat;

	/**
	 * This and the other numeric fields are Integer wrappers, so a missing figure stays null
	 * rather than zero. Unboxing one of them into an int while it is null throws
	 * NullPointerException.
	 */
	@Column(name = "HO_FAIL_TRNX_TO_HOST")
	private Integer failTrnxToHost;

	@Column(name = "HO_USER_PROC_TIME")
	private Integer userProcTime;

	@Column(name = "HO_IMEI_NUMBER")
	private String imeiNumber;

	@Column(name = "HO_SIM_NUMBER")
	private String simNumber;

	@Column(name = "HO_IP_NUM")
	private String ipNum;

	/**
	 * Port numbers are Strings, unlike the Integer counters, so no range or digit check applies to
	 * them here.
	 */
	@Column(name = "HO_PORT_NUM")
	private String portNum;

	@Column(name = "HO_NAC_VAL")
	private Integer nacVal;

	@Column(name = "HO_RTM_FLAG")
	private Integer rtmFlag;

	@Column(name = "HO_TMS_IP")
	private String tmsIp;

	@Column(name = "HO_TMS_PORT")
	private String tmsPort;

	@ICurrentTimestamp
	@Column(name = "HO_CREATED")
	private String created;

	/**
	 * Plain accessors: setting one field never touches another, and no value is checked or
	 * converted on the way in or out.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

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

	public Integer getFailTrnxToHost() {
		return failTrnxToHost;
	}

	public void setFailTrnxToHost(Integer failTrnxToHost) {
		this.failTrnxToHost = failTrnxToHost;
	}

	public Integer getUserProcTime() {
		return userProcTime;
	}

	public void setUserProcTime(Integer userProcTime) {
		this.userProcTime = userProcTime;
	}

	public String getImeiNumber() {
		return imeiNumber;
	}

	public void setImeiNumber(String imeiNumber) {
		this.imeiNumber = imeiNumber;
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

	public Integer getNacVal() {
		return nacVal;
	}

	public void setNacVal(Integer nacVal) {
		this.nacVal = nacVal;
	}

	public Integer getRtmFlag() {
		return rtmFlag;
	}

	public void setRtmFlag(Integer rtmFlag) {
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

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}
}
