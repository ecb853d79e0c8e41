/*
 * Holds one row of the TCH_HANDSHAKES table as a mutable bean: each private field carries a
 * @Column naming its column, and a public getter and setter pair exposes it without checks,
 * conversion or copying. Apart from the key and two numeric fields, every value is held as a
 * String, including date, time and the two audit stamps, so formatting is left to whoever fills or
 * reads the object. No method depends on another and no call order is required. A new instance
 * starts with every field null.
 */
package com.alremex.tch.model;

import com.alremex.tch.annotation.Column;
import com.alremex.tch.annotation.ICurrentTimestamp;
import com.alremex.tch.annotation.Id;
import com.alremex.tch.annotation.Sequence;
import com.alremex.tch.annotation.Table;
import com.alremex.tch.annotation.UCurrentTimestamp;

@Table(name = "TCH_HANDSHAKES")
public class HandshakeDTO
{
    @Id
    @Column(name="H_ID")
    @Sequence(name = "SEQ_TC_HANDSHAKES_ID")
    private Long id;
    
    @Column(name="H_EDC_APP_VERSION")
    private String edcAppVersion;
    
    /**
     * This is an Integer rather than an int, so an unset packet number is null, and a caller that
     * unboxes it into an int before it is set gets a NullPointerException.
     */
    @Column(name="H_PACKET_NUMBER")
    private Integer packetNumber;
    
    @Column(name="H_HANDSHAKE_VERSION")
    private String handshakeVersion;
    
    @Column(name="H_BIN_VALUES")
    private String binValues;
    
    @Column(name="H_TERMINAL_SERIAL_NUMBER")
    private String terminalSerialNumber;
    
    @Column(name="H_CLIENT_ID")
    private String clientId;
    
    @Column(name="H_BANK_NAME")
    private String  bankName;
    
    @Column(name="H_MERCHANT_NAME")
    private String  merchantName;
    
    @Column(name="H_LEGAL_NAME")
    private String  legalName;
    
    @Column(name="H_MERCHANT_LOCATION")
    private String  merchantLocation;
    
    @Column(name="H_LAST_FOUR_DIGIT_PROMPT_FLAG")
    private String  lastFourDigitPromptFlag;
    
    /**
     * Date and time are kept as two separate String columns, H_DATE and H_TIME. Nothing here
     * parses them, so any combining or validation happens outside this class.
     */
    @Column(name="H_DATE")
    private String date;
    
    @Column(name="H_TIME")
    private String time;
    
    @Column(name="H_FLAGS")
    private String  flags;
    
    /**
     * The field name hostIdFlags and its column H_HOSTID differ, so search for both names when
     * tracing this value.
     */
    @Column(name="H_HOSTID")
    private String  hostIdFlags;
    
    @Column(name="H_DESC_FLAG")
    private String descFlag;
    
    @Column(name="H_SESSION_KEY")
    private String sessionKey;
    
    @Column(name="H_RESPONSE_CODE")
    private String responseCode;
    
    @Column(name="H_STRACE_NUMBER")
    private String straceNumber;
    
    @Column(name="H_TID")
    private String tid;
    
    @Column(name="H_CARD_ACQUIRING_ID")
    private String cardAcquiringId;
    
    @Column(name="H_NII")
    private String nii;
    
    @Column(name="H_LINE_ENCRYPTION_FLAG")
    private String lineEncryptionFlag;
    
    @Column(name="H_TPDU")
    private String tpdu;
    
    @Column(name="H_CREATED")
    @ICurrentTimestamp
    private String created;
    
    @UCurrentTimestamp
    @Column(name="H_UPDATED")
    private String updated;
    
    @Column(name="H_TERMINAL_MODEL")
    private String terminalModel;
    
    @Column(name="H_INSTALL_FLAG")
    private String installFlag;
    
    /**
     * rtmFlag is the only flag held as an Integer, while the other flags are Strings. Comparisons
     * must therefore match each field's type, for example 1 here versus "1" elsewhere.
     */
    @Column(name="H_RTM_FLAG")
    private Integer rtmFlag;
    
    /**
     * The field dowloadTime, spelled this way, maps to H_DWNLD_TM. Its accessors keep the same
     * spelling: getDowloadTime and setDowloadTime.
     */
    @Column(name="H_DWNLD_TM")
    private String dowloadTime;
    
    @Column(name="H_SPECIFIC_TIME")
    private String specificTime;
    
    /**
     * The accessors for hostIdFlags, rtmFlag, dowloadTime and specificTime come ahead of the rest,
     * but the order carries no meaning. Each getter returns the field as stored, including null.
     */
    public String getHostIdFlags() {
		return hostIdFlags;
	}

	public void setHostIdFlags(String hostIdFlags) {
		this.hostIdFlags = hostIdFlags;
	}

	public Integer getRtmFlag() {
        return rtmFlag;
    }

    public void setRtmFlag(Integer rtmFlag) {
        this.rtmFlag = rtmFlag;
    }

    public String getDowloadTime() {
        return dowloadTime;
    }

    public void setDowloadTime(String dowloadTime) {
        this.dowloadTime = dowloadTime;
    }

    public String getSpecificTime() {
        return specificTime;
    }

    public void setSpecificTime(String specificTime) {
        this.specificTime = specificTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEdcAppVersion() {
        return edcAppVersion;
    }

    public void setEdcAppVersion(String edcAppVersion) {
        this.edcAppVersion = edcAppVersion;
    }

    public Integer getPacketNumber() {
        return packetNumber;
    }

    public void setPacketNumber(Integer packetNumber) {
        this.packetNumber = packetNumber;
    }

    public String getHandshakeVersion() {
        return handshakeVersion;
    }

    public void setHandshakeVersion(String handshakeVersion) {
        this.handshakeVersion = handshakeVersion;
    }

    public String getBinValues() {
        return binValues;
    }

    public void setBinValues(String binValues) {
        this.binValues = binValues;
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

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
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

    public String getFlags() {
        return flags;
    }

    public void setFlags(String flags) {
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

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getUpdated() {
        return updated;
    }

    /**
     * Setting updated by hand is allowed: nothing in this class stops a caller from overwriting
     * the annotated stamp.
     */
    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getTerminalModel() {
        return terminalModel;
    }

    public void setTerminalModel(String terminalModel) {
        this.terminalModel = terminalModel;
    }

    public String getInstallFlag() {
        return installFlag;
    }

    /**
     * Like every setter in the class, setInstallFlag stores the reference as given, so null or an
     * empty string is kept unchanged.
     */
    public void setInstallFlag(String installFlag) {
        this.installFlag = installFlag;
    }
    
    

}
