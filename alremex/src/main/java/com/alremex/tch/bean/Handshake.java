/*
 * Carries a terminal handshake message between JSON and the rest of the program. Gson maps the
 * short wire keys given by @SerializedName onto the fields, while transient fields hold values set
 * in code that never go onto the wire. createDTO copies the bean into a HandshakeDTO and
 * getHealthDto copies it into a HealthObjectDTO, flattening arrays into bracketed text and parsing
 * numeric text into integers along the way. setNull swaps chosen missing strings for the literal
 * "NULL" and so changes what later calls see. Call createDTO before setNull whenever packetNumber
 * may be missing, because the parse cannot accept "NULL".
 */
package com.alremex.tch.bean;

import com.alremex.tch.annotation.Mandate;
import com.alremex.tch.model.HandshakeDTO;
import com.alremex.tch.model.HealthObjectDTO;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class Handshake {

	@SerializedName(value = "eAppVer")
	private String edcAppVersion;

	/**
	 * Kept as text on the wire, but createDTO turns it into an Integer, so a present value must be
	 * decimal digits such as "12" or the parse throws NumberFormatException.
	 */
	@Mandate
	@SerializedName(value = "pckNum")
	private String packetNumber;

	@Mandate
	@SerializedName(value = "hanVerNum")
	private String handshakeVersion;

	/**
	 * Array of the inner CardObj type; it shows up in toString, but neither createDTO nor
	 * getHealthDto copies it.
	 */
	@SerializedName(value = "crdObj")
	private CardObj[] cardObj;

	/**
	 * Like cardObj, this array is only printed by toString and is not carried into either DTO.
	 */
	@SerializedName(value = "billObj")
	private BillingObj[] billingObj;

	/**
	 * Starts as a one-element array holding "NULL", so createDTO stores "[NULL]" as the bin values
	 * when no other array has been set.
	 */
	@SerializedName(value = "binVl")
	private String[] binValue = { "NULL" };

	/**
	 * Source for getHealthDto; while this is null that method returns a HealthObjectDTO it has not
	 * filled in.
	 */
	@SerializedName(value = "hltObj")
	private HealthObject healthObject;

	/**
	 * Serialized with the message but neither printed by toString nor copied into a DTO.
	 */
	@SerializedName(value = "menuObj")
	private MenuObject[] menuObj;

	@Mandate
	@SerializedName(value = "tSerNum")
	private String terminalSerialNumber;

	@Mandate
	@SerializedName(value = "cltId")
	private String clientId;

	@Mandate
	@SerializedName(value = "bkNm")
	private String bankName;

	@Mandate
	@SerializedName(value = "mrNm")
	private String merchantName;

	@Mandate
	@SerializedName(value = "lglNm")
	private String legalName;

	@Mandate
	@SerializedName(value = "mrLoc")
	private String merchantLocation;

	@Mandate
	@SerializedName(value = "lst4Dgt")
	private String lastFourDigitPromptFlag;

	@Mandate
	@SerializedName(value = "dt")
	private String date;

	@Mandate
	@SerializedName(value = "tm")
	private String time;

	/**
	 * Unlike hostId, createDTO passes this to Arrays.toString with no null check, so a missing
	 * array becomes the text "null" and two entries become text such as "[SALE, TIP]".
	 */
	@SerializedName(value = "flg")
	private String[] flags;

	@Mandate
	@SerializedName(value = "desflg")
	private String descFlag;

	/**
	 * Serialized and filled by setNull, but left out of toString and of both DTOs.
	 */
	@Mandate
	@SerializedName(value = "sessKey")
	private String sessionKey;

	@Mandate
	@SerializedName(value = "mid")
	private String cardAcquiringId;

	@Mandate
	@SerializedName(value = "tid")
	private String tid;

	/**
	 * Sent under the key "unqId"; the matching branchName below is transient, so only the code
	 * travels in the JSON.
	 */
	@SerializedName(value = "unqId")
	private String branchCode;

	@SerializedName(value = "appNm")
	private String appName;

	private transient String branchName;

	@SerializedName(value = "invNum")
	private String invoiceNumber;

	@SerializedName(value = "stNum")
	private String stanNumber;

	@SerializedName(value = "rctPrt")
	private String receiptPrinting;

	/**
	 * Copied into the DTO only when non-null, so a missing array leaves hostIdFlags unset instead
	 * of becoming the text "null".
	 */
	@SerializedName(value = "hstId")
	private String[] hostId;

	@SerializedName(value = "conFee")
	private String conFee;

	// Transient fields are not serialized
	private transient String responseCode;

	/**
	 * Like responseCode above and nii, lineEncryptionFlag, tpdu and terminalModel below, this
	 * stays off the wire but is copied by createDTO, so code must set it before that call for the
	 * DTO to hold it.
	 */
	private transient String straceNumber;

	private transient String nii;

	private transient String lineEncryptionFlag;

	private transient String tpdu;

	private transient String terminalModel;

	/**
	 * Neither the JSON nor either DTO carries this list, so it lives only as long as this object.
	 */
	private transient List<String> menuEnableList;

	private transient String submenuEnableList;

	public String getConFee() {
		return conFee;
	}

	public void setConFee(String conFee) {
		this.conFee = conFee;
	}

	/**
	 * Returns the stored array itself, so changes made to its elements are seen by this bean and
	 * by later createDTO calls.
	 */
	public String[] getHostId() {
		return hostId;
	}

	public void setHostId(String[] hostId) {
		this.hostId = hostId;
	}

	public String getReceiptPrinting() {
		return receiptPrinting;
	}

	public void setReceiptPrinting(String receiptPrinting) {
		this.receiptPrinting = receiptPrinting;
	}

	/**
	 * Starts as "N" and keeps that value until setKeyExchange is called; it is never serialized or
	 * copied into a DTO.
	 */
	private transient String keyExchange = "N";

	private transient String bankCode;

	public String getKeyExchange() {
		return keyExchange;
	}

	public void setKeyExchange(String keyExchange) {
		this.keyExchange = keyExchange;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	/**
	 * @return the menuEnableList
	 */
	public List<String> getMenuEnableList() {
		return menuEnableList;
	}

	/**
	 * @param menuEnableList the menuEnableList to set
	 */
	public void setMenuEnableList(List<String> menuEnableList) {
		this.menuEnableList = menuEnableList;
	}

	public MenuObject[] getMenuObj() {
		return menuObj;
	}

	public void setMenuObj(MenuObject[] menuObj) {
		this.menuObj = menuObj;
	}

	public HealthObject getHealthObject() {
		return healthObject;
	}

	public void setHealthObject(HealthObject healthObject) {
		this.healthObject = healthObject;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getStanNumber() {
		return stanNumber;
	}

	public void setStanNumber(String stanNumber) {
		this.stanNumber = stanNumber;
	}

	public BillingObj[] getBillingObj() {
		return billingObj;
	}

	public void setBillingObj(BillingObj[] billingObj) {
		this.billingObj = billingObj;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getEdcAppVersion() {
		return edcAppVersion;
	}

	public void setEdcAppVersion(String edcAppVersion) {
		this.edcAppVersion = edcAppVersion;
	}

	public String getPacketNumber() {
		return packetNumber;
	}

	public void setPacketNumber(String packetNumber) {
		this.packetNumber = packetNumber;
	}

	public String getHandshakeVersion() {
		return handshakeVersion;
	}

	public void setHandshakeVersion(String handshakeVersion) {
		this.handshakeVersion = handshakeVersion;
	}

	public CardObj[] getCardObj() {
		return cardObj;
	}

	public void setCardObj(CardObj[] cardObj) {
		this.cardObj = cardObj;
	}

	public String[] getBinValue() {
		return binValue;
	}

	public void setBinValue(String[] binValue) {
		this.binValue = binValue;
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

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getMerchantLocation() {
		return merchantLocation;
	}

	public void setMerchantLocation(String merchantLocation) {
		this.merchantLocation = merchantLocation;
	}

	public String getLastFourDigitPromptFlag() {
		return lastFourDigitPromptFlag;
	}

	public void setLastFourDigitPromptFlag(String lastFourDigitPromptFlag) {
		this.lastFourDigitPromptFlag = lastFourDigitPromptFlag;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String[] getFlags() {
		return flags;
	}

	public void setFlags(String[] flags) {
		this.flags = flags;
	}

	public String getDescFlag() {
		return descFlag;
	}

	public void setDescFlag(String descFlag) {
		this.descFlag = descFlag;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getLegalName() {
		return legalName;
	}

	public void setLegalName(String legalName) {
		this.legalName = legalName;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getStraceNumber() {
		return straceNumber;
	}

	public void setStraceNumber(String straceNumber) {
		this.straceNumber = straceNumber;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getCardAcquiringId() {
		return cardAcquiringId;
	}

	public void setCardAcquiringId(String cardAcquiringId) {
		this.cardAcquiringId = cardAcquiringId;
	}

	public String getNii() {
		return nii;
	}

	public void setNii(String nii) {
		this.nii = nii;
	}

	public String getLineEncryptionFlag() {
		return lineEncryptionFlag;
	}

	public void setLineEncryptionFlag(String lineEncryptionFlag) {
		this.lineEncryptionFlag = lineEncryptionFlag;
	}

	public String getTpdu() {
		return tpdu;
	}

	public void setTpdu(String tpdu) {
		this.tpdu = tpdu;
	}

	public String getTerminalModel() {
		return terminalModel;
	}

	public void setTerminalModel(String terminalModel) {
		this.terminalModel = terminalModel;
	}

	/**
	 * Non-static inner class, so each instance belongs to an enclosing Handshake; accountType is a
	 * boolean on the wire, unlike the string flags beside it.
	 */
	public class CardObj {

		@SerializedName(value = "crdNmH")
		private String cardNameHigh;

		@SerializedName(value = "crdNmL")
		private String cardNameLow;

		@SerializedName(value = "pnPptFlg")
		private String pinPromptFlag;

		@SerializedName(value = "accTyp")
		private boolean accountType;

		public String getCardNameHigh() {
			return cardNameHigh;
		}

		public void setCardNameHigh(String cardNameHigh) {
			this.cardNameHigh = cardNameHigh;
		}

		public String getCardNameLow() {
			return cardNameLow;
		}

		public void setCardNameLow(String cardNameLow) {
			this.cardNameLow = cardNameLow;
		}

		public String getPinPromptFlag() {
			return pinPromptFlag;
		}

		public void setPinPromptFlag(String pinPromptFlag) {
			this.pinPromptFlag = pinPromptFlag;
		}

		public boolean getAccountType() {
			return accountType;
		}

		public void setAccountType(boolean accountType) {
			this.accountType = accountType;
		}
	}

	/**
	 * Named constants only: the flg field is a String array, so nothing here limits which values
	 * deserialization accepts.
	 */
	public enum Flags {
		SALE,
		TIP,
		REL,
		VAS,
		CSHBK,
		SCSHBK,
		UAPP,
		BALENQ,
		CONT,
		PREAUTH,
		PREACOMP,
		REF,
		SETL,
		BRDEMI,
		QR;
	}

	/**
	 * As with Flags, hostId is held as plain strings, so these constants are not checked against
	 * incoming data.
	 */
	public enum HostId {
		CRDB,
		AMEX,
		DCC,
		CUG;
	}

	/**
	 * Lists branchName even though it is transient, but leaves out sessionKey, menuObj, hostId,
	 * conFee and most transient values; arrays go through Arrays.toString so their elements appear
	 * rather than identity hashes.
	 */
	@Override
	public String toString() {
		return "Handshake [edcAppVersion=" + edcAppVersion + ", packetNumber=" + packetNumber + ", handshakeVersion=" + handshakeVersion + ", cardObj=" + Arrays.toString(cardObj) + ", billingObj=" + Arrays.toString(billingObj) + ", binValue=" + Arrays.toString(binValue) + ", healthObject=" + healthObject + ", terminalSerialNumber=" + terminalSerialNumber + ", clientId=" + clientId + ", bankName=" + bankName + ", merchantName=" + merchantName + ", legalName=" + legalName + ", merchantLocation="
				+ merchantLocation + ", lastFourDigitPromptFlag=" + lastFourDigitPromptFlag + ", date=" + date + ", time=" + time + ", flags=" + Arrays.toString(flags) + ", descFlag=" + descFlag + ", cardAcquiringId=" + cardAcquiringId
				+ ", tid=" + tid + ", branchCode=" + branchCode + ", appName=" + appName + ", branchName=" + branchName + "]";
	}

	/**
	 * Builds a new HandshakeDTO without changing this bean: strings copy across as they are,
	 * packetNumber becomes an Integer, and the binValue, flags and hostId arrays become bracketed
	 * text.
	 */
	public HandshakeDTO createDTO() {
		HandshakeDTO handshakeDto = new HandshakeDTO();
		handshakeDto.setEdcAppVersion(this.getEdcAppVersion());
		// A null packet number passes through as null and "7" becomes 7, while "NULL" left by
		// setNull or any other non-digit text throws NumberFormatException and no DTO is returned.
		handshakeDto.setPacketNumber(this.getPacketNumber() != null ? Integer.parseInt(this.getPacketNumber()) : null);
		handshakeDto.setHandshakeVersion(this.getHandshakeVersion());
		handshakeDto.setBinValues(Arrays.toString(this.getBinValue()));
		handshakeDto.setTerminalSerialNumber(this.getTerminalSerialNumber());
		handshakeDto.setClientId(this.getClientId());
		handshakeDto.setBankName(this.getBankName());
		handshakeDto.setMerchantName(this.getMerchantName());
		handshakeDto.setLegalName(this.getLegalName());
		handshakeDto.setMerchantLocation(this.getMerchantLocation());
		handshakeDto.setLastFourDigitPromptFlag(this.getLastFourDigitPromptFlag());
		handshakeDto.setDate(this.getDate());
		handshakeDto.setTime(this.getTime());
		handshakeDto.setFlags(Arrays.toString(this.getFlags()));
		if (this.getHostId() != null) {
			handshakeDto.setHostIdFlags(Arrays.toString(this.getHostId()));
		}
		handshakeDto.setDescFlag(this.getDescFlag());
		handshakeDto.setResponseCode(this.getResponseCode());
		handshakeDto.setStraceNumber(this.getStraceNumber());
		handshakeDto.setTid(this.getTid());
		handshakeDto.setCardAcquiringId(this.getCardAcquiringId());
		handshakeDto.setNii(this.getNii());
		handshakeDto.setLineEncryptionFlag(this.getLineEncryptionFlag());
		handshakeDto.setTpdu(this.getTpdu());
		handshakeDto.setTerminalModel(this.getTerminalModel());
		// Fixed values: every DTO built here gets installFlag "Y" and rtmFlag 0, whereas
		// getHealthDto puts rtmFlag 1 on its DTO.
		handshakeDto.setInstallFlag("Y");
		handshakeDto.setRtmFlag(0);
		return handshakeDto;
	}

	/**
	 * Replaces null with the text "NULL" in fourteen string fields and leaves values already set
	 * alone, so a second call changes nothing; arrays, tid, cardAcquiringId and the other optional
	 * strings are not touched.
	 */
	public void setNull() {
		if (this.edcAppVersion == null) {
			this.edcAppVersion = "NULL";
		}
		// After this fills a missing packet number, createDTO can no longer map it to null, since
		// parseInt rejects "NULL".
		if (this.packetNumber == null) {
			this.packetNumber = "NULL";
		}
		if (this.handshakeVersion == null) {
			this.handshakeVersion = "NULL";
		}
		if (this.terminalSerialNumber == null) {
			this.terminalSerialNumber = "NULL";
		}
		if (this.clientId == null) {
			this.clientId = "NULL";
		}
		if (this.bankName == null) {
			this.bankName = "NULL";
		}
		if (this.merchantName == null) {
			this.merchantName = "NULL";
		}
		if (this.legalName == null) {
			this.legalName = "NULL";
		}
		if (this.merchantLocation == null) {
			this.merchantLocation = "NULL";
		}
		if (this.lastFourDigitPromptFlag == null) {
			this.lastFourDigitPromptFlag = "NULL";
		}
		if (this.date == null) {
			this.date = "NULL";
		}
		if (this.time == null) {
			this.time = "NULL";
		}
		if (this.descFlag == null) {
			this.descFlag = "NULL";
		}
		if (this.sessionKey == null) {
			this.sessionKey = "NULL";
		}
	}

	/**
	 * Always returns a new HealthObjectDTO, but fills it only when healthObject is present;
	 * otherwise the caller gets the object as its constructor left it.
	 */
	public HealthObjectDTO getHealthDto() {
		HealthObjectDTO healthDto = new HealthObjectDTO();
		if (healthObject != null) {
			healthDto.setApn(this.healthObject.getApn());
			healthDto.setTerminalSerialNumber(this.terminalSerialNumber);
			healthDto.setCommMode(this.healthObject.getCommMode());
			healthDto.setDisplayStat(this.healthObject.getDisplayStat());
			healthDto.setPrintStat(this.healthObject.getPrintStat());
			healthDto.setFailTrnxToHost(Integer.valueOf(this.healthObject.getFailTrnxToHost()));
			healthDto.setImeiNumber(this.healthObject.getIMIENumber());
			healthDto.setModemStat(this.healthObject.getModemStat());
			healthDto.setUserProcTime(Integer.valueOf(this.healthObject.getUserProcTime()));
			healthDto.setSimNumber(this.healthObject.getSimNumber());
			// A null tmsIp or tmsPort is stored as an empty string, while ipNum and portNum below
			// are copied as they are, null included.
			healthDto.setTmsIp(this.healthObject.getTmsIp() != null ? this.healthObject.getTmsIp() : "");
			healthDto.setTmsPort(this.healthObject.getTmsPort() != null ? this.healthObject.getTmsPort() : "");
			healthDto.setIpNum(this.healthObject.getIpNum());
			healthDto.setPortNum(this.healthObject.getPortNum());
			// nacVal is numeric text: null maps to 0, "15" to 15, and any non-digit text throws
			// NumberFormatException from inside this getter.
			healthDto.setNacVal(this.healthObject.getNacVal() != null ? Integer.parseInt(this.healthObject.getNacVal()) : 0);
			healthDto.setRtmFlag(1);
			// These identifiers come from the enclosing handshake rather than from healthObject,
			// with the DTO's mid filled from cardAcquiringId.
			healthDto.setMid(getCardAcquiringId());
			healthDto.setTid(getTid());
			healthDto.setClientId(getClientId());
			healthDto.setTerminalSerialNumber(getTerminalSerialNumber());
		}
		return healthDto;

	}

	/**
	 * @return the submenuEnableList
	 */
	public String getSubmenuEnableList() {
		return submenuEnableList;
	}

	/**
	 * @param submenuEnableList the submenuEnableList to set
	 */
	public void setSubmenuEnableList(String submenuEnableList) {
		this.submenuEnableList = submenuEnableList;
	}

}
