/*
 * Carries one payment and its reply as mostly text fields, bound by Gson to short JSON keys. The
 * wire name comes from each annotation, so renaming a Java field keeps the JSON unchanged, while
 * editing an annotation changes it. Gson skips every transient field, so those fields are null on
 * any Payment just parsed from JSON until code sets them. copyTo turns the object into a new DTO:
 * first a property-by-property bulk copy, then explicit parsing of three amounts and the batch
 * number. The two nested enums map terminal names to codes through toString.
 */
package com.alremex.tch.bean;

import com.alremex.tch.model.PaymentAmexDTO;
import com.alremex.tch.model.PaymentAuthDTO;
import com.alremex.tch.model.PaymentDTO;
import com.google.gson.annotations.SerializedName;

import org.springframework.beans.BeanUtils;

/**
 * A card, QR or wallet payment as the terminal sends it and as it goes back, with the switch's
 * answer. Gson binds the short keys; transient fields stay on the server.
 */
public class Payment {

	@SerializedName(value = "tSerNum")
	private String terminalSerialNumber;

	@SerializedName(value = "cltId")
	private String clientId;

	/**
	 * Date and time are held as text exactly as received; nothing here parses or checks their
	 * format.
	 */
	@SerializedName(value = "dt")
	private String date;

	@SerializedName(value = "tm")
	private String time;

	@SerializedName(value = "desflg")
	private String decisionFlag;

	@SerializedName(value = "mid")
	private String merchantId;

	@SerializedName(value = "tid")
	private String terminalId;

	@SerializedName(value = "hstId")
	private String hostId;

	@SerializedName(value = "bkCd")
	private String bankCode;

	@SerializedName(value = "appNm")
	private String appName;

	/**
	 * The field is branchCode but the JSON key is "unqId"; code reading the JSON must use the key,
	 * code using the bean must use the field.
	 */
	@SerializedName(value = "unqId")
	private String branchCode;

	@SerializedName(value = "invNum")
	private String invoiceNumber;

	/**
	 * Kept as text, so leading zeros survive; unlike batchNumber it is never parsed in copyTo.
	 */
	@SerializedName(value = "stNum")
	private String stanNumber;

	/**
	 * Must hold an integer, optionally padded with spaces, before getPaymentDTO or its siblings
	 * run. copyTo trims it and calls Integer.valueOf, which throws NumberFormatException on "",
	 * letters or decimals.
	 */
	@SerializedName(value = "btchNum")
	private String batchNumber;

	/**
	 * Boxed Long, so an absent "pId" stays null rather than 0.
	 */
	@SerializedName(value = "pId")
	private Long paymentId;

	@SerializedName(value = "binNum")
	private String binNumber;

	/**
	 * The card data fields from here through sessionKey are not transient, so Gson includes them
	 * whenever a whole Payment is serialized.
	 */
	@SerializedName(value = "panNum")
	private String panNumber;

	@SerializedName(value = "trk2")
	private String track2;

	@SerializedName(value = "expDt")
	private String expiryDate;

	@SerializedName(value = "lst4DgtVal")
	private String lastFourDigitValue;

	/**
	 * A plain String, not the CardEntryMode enum, so any text is accepted and nothing ties this
	 * field to the enum's codes.
	 */
	@SerializedName(value = "crdEntMd")
	private String cardEntryMode;

	/**
	 * Likewise a String; the AccountType enum is not applied to it anywhere in this class.
	 */
	@SerializedName(value = "accTyp")
	private String accountType;

	@SerializedName(value = "crdLbl")
	private String cardLabel;

	@SerializedName(value = "intlFlg")
	private String internationalFlag;

	@SerializedName(value = "pinBlk")
	private String pinBlock;

	@SerializedName(value = "pinByp")
	private String pinBypass;

	@SerializedName(value = "sessKey")
	private String sessionKey;

	@SerializedName(value = "fld55")
	private String field55;

	@SerializedName(value = "isrFld55")
	private String issuerField55;

	/**
	 * Text that copyTo parses with Double.valueOf. For example, "150.00" becomes 150.0 and null
	 * stays null, while "" or a non-numeric value throws NumberFormatException.
	 */
	@SerializedName(value = "orgAmt")
	private String originalAmount;

	/**
	 * Parsed in copyTo the same way as originalAmount.
	 */
	@SerializedName(value = "addAmt")
	private String additionalAmount;

	/**
	 * copyTo does not touch totalInr, so it stays text; only the bulk copy can carry it to a DTO.
	 */
	@SerializedName(value = "totAmt")
	private String totalInr;

	@SerializedName(value = "curCd")
	private String currencyCode;

	@SerializedName(value = "curNm")
	private String currencyName;

	/**
	 * Parsed with Double.valueOf in copyTo like the other amounts; a null dccAmount is passed on
	 * as null, not zero.
	 */
	@SerializedName(value = "dccAmt")
	private String dccAmount;

	@SerializedName(value = "exRt")
	private String exchangeRate;

	@SerializedName(value = "mrkUp")
	private String markup;

	/**
	 * Boxed, so null when "noOfDec" is absent.
	 */
	@SerializedName(value = "noOfDec")
	private Integer noOfDecimal;

	@SerializedName(value = "rspCd")
	private String responseCode;

	@SerializedName(value = "rrn")
	private String retrivalRefNumber;

	@SerializedName(value = "authId")
	private String authorizationId;

	@SerializedName(value = "refVal")
	private String referenceValue;

	@SerializedName(value = "mobNum")
	private String mobileNumber;

	@SerializedName(value = "custNm")
	private String customerName;

	@SerializedName(value = "offFlg")
	private String saleOfflineFlag;

	@SerializedName(value = "nrmTxn")
	private String normaltxn;

	@SerializedName(value = "emiInd")
	private String emiIndicator;

	/**
	 * A single nested object under "emiObj"; null when the key is absent.
	 */
	@SerializedName(value = "emiObj")
	private EMIObject emiObject;

	@SerializedName(value = "tblId")
	private String tableId;

	@SerializedName(value = "noOfCnt")
	private String noOfCount;

	@SerializedName(value = "qrTyp")
	private String qrType;

	@SerializedName(value = "qrStr")
	private String qrString;

	/**
	 * Gson leaves these arrays null, not empty, when their key is missing, so callers must check
	 * before iterating. The setters store the given array itself, so later edits to it show
	 * through the getters.
	 */
	@SerializedName(value = "menuObj")
	private FirstMenu[] menuobj;

	@SerializedName(value = "billObj")
	private BillingObj[] billingObject;

	@SerializedName(value = "dpObj")
	private DataPrintObject[] dataPrintObject;

	@SerializedName(value = "extObj")
	private ExtraObject[] extraDataObject;

	@SerializedName(value = "hltObj")
	private HealthObject healthObject;

	@SerializedName(value = "dspMsg")
	private String displayMessage;

	@SerializedName(value = "hndTxn")
	private String hundredTxn;

	@SerializedName(value = "sts")
	private String status;

	/**
	 * Fee and tax figures stay text; copyTo converts none of them, unlike the amounts above.
	 */
	@SerializedName(value = "feePer")
	private String feePer;

	@SerializedName(value = "feeVal")
	private String feeValue;

	@SerializedName(value = "cgstPer")
	private String cgstPer;

	@SerializedName(value = "cgstTx")
	private String cgsttax;

	@SerializedName(value = "sgstPer")
	private String sgstPer;

	@SerializedName(value = "igstTx")
	private String igsttax;

	@SerializedName(value = "totVal")
	private String totalValue;

	/**
	 * Gson neither reads nor writes the transient fields from here through url. Spring's BeanUtils
	 * works through getters and setters instead, so copyTo still copies any of them that the DTO
	 * has a matching property for.
	 */
	private transient String schemeValue;

	private transient String productCode;

	private transient String manufacturerCode;

	private transient String skuCode;

	private transient String extraInfo;

	/**
	 * Boxed Integer, null until code sets it, as are binRangeValue and reversalCount; unboxing
	 * before that throws.
	 */
	private transient Integer cardType;

	private transient String cardTypeValue;

	private transient String tipPercent;

	private transient String tipApproved;

	private transient String refundApproved;

	private transient String refundNewFlag;

	private transient String preAuthFlag;

	private transient String autoSettlement;

	private transient String balEnqAllowed;

	private transient String seNumber;

	private transient String dccTransactionFlag;

	private transient String isoDCCFlag;

	private transient Integer binRangeValue;

	private transient Integer reversalCount;

	private transient String saleAckWrong;

	private transient String irctcRefValue;

	private transient String tempSerialNumber;

	private transient String tempBatchNumber;

	private transient String newStanForSettlement;

	private transient String processingCode;

	private transient String mti;

	private transient String field63;

	private transient String schemaTransactionId;

	private transient String nii;

	private transient String tpdu;

	private transient String url;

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

	public String getDecisionFlag() {
		return decisionFlag;
	}

	public void setDecisionFlag(String decisionFlag) {
		this.decisionFlag = decisionFlag;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getHostId() {
		return hostId;
	}

	public void setHostId(String hostId) {
		this.hostId = hostId;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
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

	public String getBatchNumber() {
		return batchNumber;
	}

	public void setBatchNumber(String batchNumber) {
		this.batchNumber = batchNumber;
	}

	public Long getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(Long paymentId) {
		this.paymentId = paymentId;
	}

	public String getBinNumber() {
		return binNumber;
	}

	public void setBinNumber(String binNumber) {
		this.binNumber = binNumber;
	}

	public String getPanNumber() {
		return panNumber;
	}

	public void setPanNumber(String panNumber) {
		this.panNumber = panNumber;
	}

	public String getTrack2() {
		return track2;
	}

	public void setTrack2(String track2) {
		this.track2 = track2;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getLastFourDigitValue() {
		return lastFourDigitValue;
	}

	public void setLastFourDigitValue(String lastFourDigitValue) {
		this.lastFourDigitValue = lastFourDigitValue;
	}

	public String getCardEntryMode() {
		return cardEntryMode;
	}

	public void setCardEntryMode(String cardEntryMode) {
		this.cardEntryMode = cardEntryMode;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getCardLabel() {
		return cardLabel;
	}

	public void setCardLabel(String cardLabel) {
		this.cardLabel = cardLabel;
	}

	public String getInternationalFlag() {
		return internationalFlag;
	}

	public void setInternationalFlag(String internationalFlag) {
		this.internationalFlag = internationalFlag;
	}

	public String getPinBlock() {
		return pinBlock;
	}

	public void setPinBlock(String pinBlock) {
		this.pinBlock = pinBlock;
	}

	public String getPinBypass() {
		return pinBypass;
	}

	public void setPinBypass(String pinBypass) {
		this.pinBypass = pinBypass;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getField55() {
		return field55;
	}

	public void setField55(String field55) {
		this.field55 = field55;
	}

	public String getIssuerField55() {
		return issuerField55;
	}

	public void setIssuerField55(String issuerField55) {
		this.issuerField55 = issuerField55;
	}

	public String getOriginalAmount() {
		return originalAmount;
	}

	public void setOriginalAmount(String originalAmount) {
		this.originalAmount = originalAmount;
	}

	public String getAdditionalAmount() {
		return additionalAmount;
	}

	public void setAdditionalAmount(String additionalAmount) {
		this.additionalAmount = additionalAmount;
	}

	public String getTotalInr() {
		return totalInr;
	}

	public void setTotalInr(String totalInr) {
		this.totalInr = totalInr;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getDccAmount() {
		return dccAmount;
	}

	public void setDccAmount(String dccAmount) {
		this.dccAmount = dccAmount;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getMarkup() {
		return markup;
	}

	public void setMarkup(String markup) {
		this.markup = markup;
	}

	public Integer getNoOfDecimal() {
		return noOfDecimal;
	}

	public void setNoOfDecimal(Integer noOfDecimal) {
		this.noOfDecimal = noOfDecimal;
	}

	public String getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getRetrivalRefNumber() {
		return retrivalRefNumber;
	}

	public void setRetrivalRefNumber(String retrivalRefNumber) {
		this.retrivalRefNumber = retrivalRefNumber;
	}

	public String getAuthorizationId() {
		return authorizationId;
	}

	public void setAuthorizationId(String authorizationId) {
		this.authorizationId = authorizationId;
	}

	public String getReferenceValue() {
		return referenceValue;
	}

	public void setReferenceValue(String referenceValue) {
		this.referenceValue = referenceValue;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getSaleOfflineFlag() {
		return saleOfflineFlag;
	}

	public void setSaleOfflineFlag(String saleOfflineFlag) {
		this.saleOfflineFlag = saleOfflineFlag;
	}

	public String getNormaltxn() {
		return normaltxn;
	}

	public void setNormaltxn(String normaltxn) {
		this.normaltxn = normaltxn;
	}

	public String getEmiIndicator() {
		return emiIndicator;
	}

	public void setEmiIndicator(String emiIndicator) {
		this.emiIndicator = emiIndicator;
	}

	public EMIObject getEmiObject() {
		return emiObject;
	}

	public void setEmiObject(EMIObject emiObject) {
		this.emiObject = emiObject;
	}

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public String getNoOfCount() {
		return noOfCount;
	}

	public void setNoOfCount(String noOfCount) {
		this.noOfCount = noOfCount;
	}

	public String getQrType() {
		return qrType;
	}

	public void setQrType(String qrType) {
		this.qrType = qrType;
	}

	public String getQrString() {
		return qrString;
	}

	public void setQrString(String qrString) {
		this.qrString = qrString;
	}

	public FirstMenu[] getMenuobj() {
		return menuobj;
	}

	public void setMenuobj(FirstMenu[] menuobj) {
		this.menuobj = menuobj;
	}

	public BillingObj[] getBillingObject() {
		return billingObject;
	}

	public void setBillingObject(BillingObj[] billingObject) {
		this.billingObject = billingObject;
	}

	public DataPrintObject[] getDataPrintObject() {
		return dataPrintObject;
	}

	public void setDataPrintObject(DataPrintObject[] dataPrintObject) {
		this.dataPrintObject = dataPrintObject;
	}

	public ExtraObject[] getExtraDataObject() {
		return extraDataObject;
	}

	public void setExtraDataObject(ExtraObject[] extraDataObject) {
		this.extraDataObject = extraDataObject;
	}

	public HealthObject getHealthObject() {
		return healthObject;
	}

	public void setHealthObject(HealthObject healthObject) {
		this.healthObject = healthObject;
	}

	public String getDisplayMessage() {
		return displayMessage;
	}

	public void setDisplayMessage(String displayMessage) {
		this.displayMessage = displayMessage;
	}

	public String getHundredTxn() {
		return hundredTxn;
	}

	public void setHundredTxn(String hundredTxn) {
		this.hundredTxn = hundredTxn;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFeePer() {
		return feePer;
	}

	public void setFeePer(String feePer) {
		this.feePer = feePer;
	}

	public String getFeeValue() {
		return feeValue;
	}

	public void setFeeValue(String feeValue) {
		this.feeValue = feeValue;
	}

	public String getCgstPer() {
		return cgstPer;
	}

	public void setCgstPer(String cgstPer) {
		this.cgstPer = cgstPer;
	}

	public String getCgsttax() {
		return cgsttax;
	}

	public void setCgsttax(String cgsttax) {
		this.cgsttax = cgsttax;
	}

	public String getSgstPer() {
		return sgstPer;
	}

	public void setSgstPer(String sgstPer) {
		this.sgstPer = sgstPer;
	}

	public String getIgsttax() {
		return igsttax;
	}

	public void setIgsttax(String igsttax) {
		this.igsttax = igsttax;
	}

	public String getTotalValue() {
		return totalValue;
	}

	public void setTotalValue(String totalValue) {
		this.totalValue = totalValue;
	}

	public String getSchemeValue() {
		return schemeValue;
	}

	public void setSchemeValue(String schemeValue) {
		this.schemeValue = schemeValue;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getManufacturerCode() {
		return manufacturerCode;
	}

	public void setManufacturerCode(String manufacturerCode) {
		this.manufacturerCode = manufacturerCode;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public Integer getCardType() {
		return cardType;
	}

	public void setCardType(Integer cardType) {
		this.cardType = cardType;
	}

	public String getCardTypeValue() {
		return cardTypeValue;
	}

	public void setCardTypeValue(String cardTypeValue) {
		this.cardTypeValue = cardTypeValue;
	}

	public String getTipPercent() {
		return tipPercent;
	}

	public void setTipPercent(String tipPercent) {
		this.tipPercent = tipPercent;
	}

	public String getTipApproved() {
		return tipApproved;
	}

	public void setTipApproved(String tipApproved) {
		this.tipApproved = tipApproved;
	}

	public String getRefundApproved() {
		return refundApproved;
	}

	public void setRefundApproved(String refundApproved) {
		this.refundApproved = refundApproved;
	}

	public String getRefundNewFlag() {
		return refundNewFlag;
	}

	public void setRefundNewFlag(String refundNewFlag) {
		this.refundNewFlag = refundNewFlag;
	}

	public String getPreAuthFlag() {
		return preAuthFlag;
	}

	public void setPreAuthFlag(String preAuthFlag) {
		this.preAuthFlag = preAuthFlag;
	}

	public String getAutoSettlement() {
		return autoSettlement;
	}

	public void setAutoSettlement(String autoSettlement) {
		this.autoSettlement = autoSettlement;
	}

	public String getBalEnqAllowed() {
		return balEnqAllowed;
	}

	public void setBalEnqAllowed(String balEnqAllowed) {
		this.balEnqAllowed = balEnqAllowed;
	}

	public String getSeNumber() {
		return seNumber;
	}

	public void setSeNumber(String seNumber) {
		this.seNumber = seNumber;
	}

	public String getDccTransactionFlag() {
		return dccTransactionFlag;
	}

	public void setDccTransactionFlag(String dccTransactionFlag) {
		this.dccTransactionFlag = dccTransactionFlag;
	}

	public String getIsoDCCFlag() {
		return isoDCCFlag;
	}

	public void setIsoDCCFlag(String isoDCCFlag) {
		this.isoDCCFlag = isoDCCFlag;
	}

	public Integer getBinRangeValue() {
		return binRangeValue;
	}

	public void setBinRangeValue(Integer binRangeValue) {
		this.binRangeValue = binRangeValue;
	}

	public Integer getReversalCount() {
		return reversalCount;
	}

	public void setReversalCount(Integer reversalCount) {
		this.reversalCount = reversalCount;
	}

	public String getSaleAckWrong() {
		return saleAckWrong;
	}

	public void setSaleAckWrong(String saleAckWrong) {
		this.saleAckWrong = saleAckWrong;
	}

	public String getIrctcRefValue() {
		return irctcRefValue;
	}

	public void setIrctcRefValue(String irctcRefValue) {
		this.irctcRefValue = irctcRefValue;
	}

	public String getTempSerialNumber() {
		return tempSerialNumber;
	}

	public void setTempSerialNumber(String tempSerialNumber) {
		this.tempSerialNumber = tempSerialNumber;
	}

	public String getTempBatchNumber() {
		return tempBatchNumber;
	}

	public void setTempBatchNumber(String tempBatchNumber) {
		this.tempBatchNumber = tempBatchNumber;
	}

	public String getNewStanForSettlement() {
		return newStanForSettlement;
	}

	public void setNewStanForSettlement(String newStanForSettlement) {
		this.newStanForSettlement = newStanForSettlement;
	}

	public String getProcessingCode() {
		return processingCode;
	}

	public void setProcessingCode(String processingCode) {
		this.processingCode = processingCode;
	}

	/**
	 * Bean introspection keeps the property name MTI because its first two letters are capitals,
	 * so copyProperties fills only a target property also named MTI.
	 */
	public String getMTI() {
		return mti;
	}

	public void setMTI(String mti) {
		this.mti = mti;
	}

	public String getField63() {
		return field63;
	}

	public void setField63(String field63) {
		this.field63 = field63;
	}

	public String getSchemaTransactionId() {
		return schemaTransactionId;
	}

	public void setSchemaTransactionId(String schemaTransactionId) {
		this.schemaTransactionId = schemaTransactionId;
	}

	public String getNii() {
		return nii;
	}

	public void setNii(String nii) {
		this.nii = nii;
	}

	public String getTpdu() {
		return tpdu;
	}

	public void setTpdu(String tpdu) {
		this.tpdu = tpdu;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * POS entry modes: the name is the terminal's word and toString the code sent to the switch.
	 */
	public enum CardEntryMode {
		/**
		 * toString returns the code, so string concatenation and String.valueOf give "21" for
		 * SWIPE, while name() still gives "SWIPE" and valueOf expects the name. The codes differ
		 * in length: EMVFALLBK and CTLSSWIPE have three digits, the others two.
		 */
		KEYENTER("11"), SWIPE("21"), EMV("51"), EMVFALLBK("801"), CTLS("71"), CTLSSWIPE("911");

		private final String code;

		private CardEntryMode(String code) {
			this.code = code;
		}

		/**
		 * Logging a constant therefore prints its code; use name() to get the constant's own name.
		 */
		@Override
		public String toString() {
			return code;
		}
	}

	/**
	 * Account types as the from and to account digits of the processing code.
	 */
	public enum AccountType {
		/**
		 * toString yields the four-digit code; for example CHECKING prints as 2000, while name()
		 * still gives CHECKING.
		 */
		SAVING("1000"), CHECKING("2000"), CREDIT_FACILIT("3000"), UNIVERSAL_ACC("0000");

		private final String code;

		private AccountType(String code) {
			this.code = code;
		}

		@Override
		public String toString() {
			return code;
		}
	}

	/**
	 * The payment's stored form: properties of the same name and type are copied, and the amounts
	 * and batch number, which are numbers there, are converted.
	 */
	public PaymentDTO getPaymentDTO() {
		// Each call fills a fresh PaymentDTO, so two calls give two separate objects.
		return copyTo(new PaymentDTO());
	}

	/**
	 * Same conversion into the Amex subtype; its extra properties are filled only where this class
	 * has a readable property of the same name and a compatible type.
	 */
	public PaymentAmexDTO getPaymentAmexDto() {
		return copyTo(new PaymentAmexDTO());
	}

	/**
	 * Same conversion into the auth subtype, under the same matching rule.
	 */
	public PaymentAuthDTO getPaymentAuthDTO() {
		return copyTo(new PaymentAuthDTO());
	}

	/**
	 * The bound to PaymentDTO guarantees that every target has the four setters used below,
	 * whichever subtype is passed in.
	 */
	private <T extends PaymentDTO> T copyTo(T dto) {
		// Copies each readable property of this object to a writable, type-compatible one on the
		// DTO. If the DTO holds the amounts as numbers, the String values are not carried over
		// here, and the explicit lines below supply them.
		BeanUtils.copyProperties(this, dto);
		// Double.valueOf ignores surrounding spaces, so no trim is needed, and " 99.5 " gives
		// 99.5. An empty or non-numeric string throws and aborts the whole conversion.
		dto.setOriginalAmount(originalAmount == null ? null : Double.valueOf(originalAmount));
		dto.setAdditionalAmount(additionalAmount == null ? null : Double.valueOf(additionalAmount));
		dto.setDccAmount(dccAmount == null ? null : Double.valueOf(dccAmount));
		// Integer.valueOf rejects surrounding spaces, hence the trim: " 000042 " becomes 42, and
		// the leading zeros are lost. A value beyond the int range throws NumberFormatException.
		dto.setBatchNumber(batchNumber == null ? null : Integer.valueOf(batchNumber.trim()));
		// Returns the same instance that was passed in, now filled.
		return dto;
	}
}
