/*
 * Carries one brand EMI exchange in the shape Gson reads and writes it. Every non-transient field
 * travels under the short JSON key named in its @SerializedName, so the wire says "tnr" or
 * "orgAmt" while code calls getTenure or getOriginalAmount. The five transient fields are skipped
 * by Gson's default rules. They are never parsed from a request or written to a reply, and they
 * live only while this object is held in memory. All scalar values are Strings that the accessors
 * store and return unchanged, so parsing, range checks and formatting are left to callers.
 */
package com.alremex.tch.bean;

import com.alremex.tch.brandemi.model.ValidationParameter;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * A brand EMI request and its answer: the menu path chosen, the product, tenure and sale (with the card data of a sale), and what the steps keep between requests.
 */
public class SuperMenuObject {

	/**
	 * The annotation value, not the field name, is the JSON contract. Renaming the Java field is
	 * invisible on the wire, while changing "tSerNum" breaks matching with the other side. The
	 * same holds for every annotated field below.
	 */
	@SerializedName(value = "tSerNum")
	private String terminalSerialNumber;

	@SerializedName(value = "cltId")
	private String clientId;

	@SerializedName(value = "mid")
	private String merchantId;

	@SerializedName(value = "tid")
	private String terminalId;

	/**
	 * Kept as the raw "desflg" text; this class puts no limit on its values.
	 */
	@SerializedName(value = "desflg")
	private String decisionFlag;

	/**
	 * Mapped from "pckNum". The accessors follow the field's own spelling, getPackectNumber and
	 * setPackectNumber, and code that looks properties up by name has to match it.
	 */
	@SerializedName(value = "pckNum")
	private String packectNumber;

	/**
	 * Gson leaves this null when "menuObj" is missing and sets a zero-length array when the JSON
	 * holds [], so readers need to handle both before indexing. A JSON null element becomes a null
	 * entry.
	 */
	@SerializedName(value = "menuObj")
	private MenuObject[] menuObject;

	@SerializedName(value = "binNum")
	private String binNumber;

	@SerializedName(value = "custNm")
	private String customerName;

	@SerializedName(value = "mobNum")
	private String mobileNumber;

	/**
	 * JSON key "imei" maps to the field iMIENumber. java.beans introspection names the property
	 * "IMIENumber", not "iMIENumber", because the two letters after "get" are both upper case and
	 * the name is then left as it is.
	 */
	@SerializedName(value = "imei")
	private String iMIENumber;

	@SerializedName(value = "skuCd")
	private String skuCode;

	/**
	 * Independent of skuCode: Gson fills each from its own key, and setting one never updates the
	 * other. A request may carry either, both or neither.
	 */
	@SerializedName(value = "skuCds")
	private SkuObject[] skuCodes;

	@SerializedName(value = "brndNm")
	private String brandName;

	/**
	 * Text as sent under "tnr". The transient tenureMap is a separate value that Gson never fills
	 * from this key.
	 */
	@SerializedName(value = "tnr")
	private String tenure;

	@SerializedName(value = "invNum")
	private String invoiceNumber;

	/**
	 * Kept as a String, so no decimal format is enforced; "100" and "100.00" are stored as
	 * different values.
	 */
	@SerializedName(value = "orgAmt")
	private String originalAmount;

	@SerializedName(value = "refVal")
	private String referenceValue;

	@SerializedName(value = "rrn")
	private String retrivalRefNumber;

	/**
	 * Nested object under "emiObj"; Gson leaves it null when the key is absent or JSON null.
	 */
	@SerializedName(value = "emiObj")
	private EMIObject emiObject;

	@SerializedName(value = "billObj")
	private BillingObj[] billingObject;

	@SerializedName(value = "dpObj")
	private DataPrintObject[] dataPrintObject;

	@SerializedName(value = "bkCd")
	private String bankCode;

	@SerializedName(value = "dt")
	private String date;

	@SerializedName(value = "tm")
	private String time;

	@SerializedName(value = "stNum")
	private String stanNumber;

	@SerializedName(value = "btchNum")
	private String batchNumber;

	@SerializedName(value = "crdEntMd")
	private String cardEntryMode;

	/**
	 * With default Gson settings, the card fields "trk2", "expDt" and "lst4DgtVal" are written out
	 * whenever this object is serialized while they hold non-null values. Null fields are omitted,
	 * so setting them to null keeps them out of the JSON.
	 */
	@SerializedName(value = "trk2")
	private String track2;

	@SerializedName(value = "expDt")
	private String expiryDate;

	@SerializedName(value = "lst4DgtVal")
	private String lastFourDigitValue;

	/**
	 * Transient, so any "productDetails" key in incoming JSON is ignored. Code must set this after
	 * parsing, and the value is lost if the object is serialized and parsed again.
	 */
	private transient String[] productDetails;

	private transient String[] manufactureDetails;

	private transient ValidationParameter validationParameter;

	/**
	 * The setter keeps the caller's map reference, so later changes to that map show through
	 * getTenureMap.
	 */
	private transient Map<String, Object> tenureMap;

	private transient String emiValidateSerial;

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

	public String getDecisionFlag() {
		return decisionFlag;
	}

	public void setDecisionFlag(String decisionFlag) {
		this.decisionFlag = decisionFlag;
	}

	public String getPackectNumber() {
		return packectNumber;
	}

	public void setPackectNumber(String packectNumber) {
		this.packectNumber = packectNumber;
	}

	/**
	 * Returns the stored array itself, not a copy, so writing into it changes this object; every
	 * array accessor here behaves the same way.
	 */
	public MenuObject[] getMenuObject() {
		return menuObject;
	}

	public void setMenuObject(MenuObject[] menuObject) {
		this.menuObject = menuObject;
	}

	public String getBinNumber() {
		return binNumber;
	}

	public void setBinNumber(String binNumber) {
		this.binNumber = binNumber;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getIMIENumber() {
		return iMIENumber;
	}

	public void setIMIENumber(String iMIENumber) {
		this.iMIENumber = iMIENumber;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public SkuObject[] getSkuCodes() {
		return skuCodes;
	}

	public void setSkuCodes(SkuObject[] skuCodes) {
		this.skuCodes = skuCodes;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getTenure() {
		return tenure;
	}

	public void setTenure(String tenure) {
		this.tenure = tenure;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getOriginalAmount() {
		return originalAmount;
	}

	public void setOriginalAmount(String originalAmount) {
		this.originalAmount = originalAmount;
	}

	public String getReferenceValue() {
		return referenceValue;
	}

	public void setReferenceValue(String referenceValue) {
		this.referenceValue = referenceValue;
	}

	public String getRetrivalRefNumber() {
		return retrivalRefNumber;
	}

	public void setRetrivalRefNumber(String retrivalRefNumber) {
		this.retrivalRefNumber = retrivalRefNumber;
	}

	public EMIObject getEmiObject() {
		return emiObject;
	}

	public void setEmiObject(EMIObject emiObject) {
		this.emiObject = emiObject;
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

	public String[] getProductDetails() {
		return productDetails;
	}

	public void setProductDetails(String[] productDetails) {
		this.productDetails = productDetails;
	}

	public String[] getManufactureDetails() {
		return manufactureDetails;
	}

	public void setManufactureDetails(String[] manufactureDetails) {
		this.manufactureDetails = manufactureDetails;
	}

	public ValidationParameter getValidationParameter() {
		return validationParameter;
	}

	public void setValidationParameter(ValidationParameter validationParameter) {
		this.validationParameter = validationParameter;
	}

	public Map<String, Object> getTenureMap() {
		return tenureMap;
	}

	public void setTenureMap(Map<String, Object> tenureMap) {
		this.tenureMap = tenureMap;
	}

	public String getEmiValidateSerial() {
		return emiValidateSerial;
	}

	public void setEmiValidateSerial(String emiValidateSerial) {
		this.emiValidateSerial = emiValidateSerial;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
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

	public String getCardEntryMode() {
		return cardEntryMode;
	}

	public void setCardEntryMode(String cardEntryMode) {
		this.cardEntryMode = cardEntryMode;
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
}
