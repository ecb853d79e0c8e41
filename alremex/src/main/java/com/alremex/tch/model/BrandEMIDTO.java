/*
 * Holds one row of table TCH_EMI_VALIDATE_SERIAL, with each field bound to a column through its
 * @Column annotation and read or set through plain getters and setters. The key emiId is marked
 * @Id and names the SEQ_TC_PAYMENT_EMI_ID sequence, and the two timestamp fields carry marker
 * annotations. The class itself has no logic beyond storing values. No setter checks, converts or
 * trims its input, and any field may be null.
 */
package com.alremex.tch.model;

import com.alremex.tch.annotation.Column;
import com.alremex.tch.annotation.ICurrentTimestamp;
import com.alremex.tch.annotation.Id;
import com.alremex.tch.annotation.Sequence;
import com.alremex.tch.annotation.Table;
import com.alremex.tch.annotation.UCurrentTimestamp;

@Table(name="TCH_EMI_VALIDATE_SERIAL")
public class BrandEMIDTO {

	/**
	 * The key is boxed, so it can stay null until a value is set.
	 */
	@Id 
	@Column(name="B_ID")
	@Sequence(name="SEQ_TC_PAYMENT_EMI_ID")
	private Long emiId;
	
	@Column(name="B_TERM_SER_NUM")
	private String terminalSerialNumber;

	@Column(name="B_MID")
	private String merchantId;
	
	@Column(name="B_SERIAL_NUMBER")
	private String serialNumber;
	
	@Column(name="B_INVOICE_NUMBER")
	private String invoiceNumber;
	
	/**
	 * The sale date is stored as an Integer rather than a date type, so the caller decides how a
	 * date is written as a number.
	 */
	@Column(name="B_SALE_DATE")
	private Integer saleDate; 
	
	/**
	 * Boxed, so null means no value, which an int would instead show as 0.
	 */
	@Column(name="B_NO_DAYS")
	private Integer numberOfDays;
	
	@Column(name="B_SKU_CODE")
	private String skuCode;
	
	@Column(name="B_REF_VALUE")
	private String referenceValue;
	
	@Column(name="B_BRAND_NAME")	
	private String brandName;
	
	@Column(name="B_CREATED")
	@ICurrentTimestamp
	private String created;
	
	@Column(name="B_UPDATED")
	@ICurrentTimestamp
	@UCurrentTimestamp
	private String updated;
	
	@Column(name="B_STATUS")
	private String status;
	
	@Column(name="B_MOBILE_NUMBER")
	private String mobileNumber;
	
	@Column(name="B_CUST_NAME")
	private String customerName;
	
	/**
	 * Percentages and the amounts below are Strings, so no rounding or scale is applied here;
	 * callers parse and format them.
	 */
	@Column(name="B_SUBVENTION_PER")
	private String subventionPercent;
	
	@Column(name="B_CASHBACK_PER")
	private String cashbackPercent;
	
	@Column(name="B_CASHBACK_AMT")
	private String cashBackAmount;
	
	@Column(name="B_SUBVENTION_AMT")
	private String subventionAmt;
	
	@Column(name="B_SUBVENTION_TYPE")
	private String subventionType;
	
	/**
	 * Bound to the column B_PROUCT_CATEGORY exactly as written, which differs from the field name
	 * productCategory.
	 */
	@Column(name="B_PROUCT_CATEGORY")
	private String productCategory;
	
	@Column(name="B_CATEGORY")
	private String category;
	
	@Column(name="B_SUB_CATEGORY")
	private String subCategory;

	@Column(name="B_RRN")
	private String rrn;
	
	@Column(name="B_ORG_AMT")
	private String orgAmount;
	
	@Column(name="B_MESSAGE")
	private String message;
	
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOrgAmount() {
		return orgAmount;
	}

	public void setOrgAmount(String orgAmount) {
		this.orgAmount = orgAmount;
	}

	public String getRrn() {
		return rrn;
	}

	public void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public Long getEmiId() {
		return emiId;
	}

	public void setEmiId(Long emiId) {
		this.emiId = emiId;
	}

	public String getTerminalSerialNumber() {
		return terminalSerialNumber;
	}

	public void setTerminalSerialNumber(String terminalSerialNumber) {
		this.terminalSerialNumber = terminalSerialNumber;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	/**
	 * Returns the boxed value, so unboxing it to int throws NullPointerException when no sale date
	 * was set.
	 */
	public Integer getSaleDate() {
		return saleDate;
	}

	public void setSaleDate(Integer saleDate) {
		this.saleDate = saleDate;
	}

	public Integer getNumberOfDays() {
		return numberOfDays;
	}

	public void setNumberOfDays(Integer numberOfDays) {
		this.numberOfDays = numberOfDays;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getReferenceValue() {
		return referenceValue;
	}

	public void setReferenceValue(String referenceValue) {
		this.referenceValue = referenceValue;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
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

	public void setUpdated(String updated) {
		this.updated = updated;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getSubventionPercent() {
		return subventionPercent;
	}

	public void setSubventionPercent(String subventionPercent) {
		this.subventionPercent = subventionPercent;
	}

	public String getCashbackPercent() {
		return cashbackPercent;
	}

	public void setCashbackPercent(String cashbackPercent) {
		this.cashbackPercent = cashbackPercent;
	}

	public String getCashBackAmount() {
		return cashBackAmount;
	}

	public void setCashBackAmount(String cashBackAmount) {
		this.cashBackAmount = cashBackAmount;
	}

	public String getSubventionAmt() {
		return subventionAmt;
	}

	public void setSubventionAmt(String subventionAmt) {
		this.subventionAmt = subventionAmt;
	}

	public String getSubventionType() {
		return subventionType;
	}

	public void setSubventionType(String subventionType) {
		this.subventionType = subventionType;
	}

	public String getProductCategory() {
		return productCategory;
	}

	public void setProductCategory(String productCategory) {
		this.productCategory = productCategory;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSubCategory() {
		return subCategory;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	/**
	 * Lists every field except rrn, orgAmount and message, so those three never appear in this
	 * text; a newly added field has to be added here by hand.
	 */
	@Override
	public String toString() {
		return "BrandEMIDTO [emiId=" + emiId + ", terminalSerialNumber=" + terminalSerialNumber + ", merchantId="
				+ merchantId + ", serialNumber=" + serialNumber + ", invoiceNumber=" + invoiceNumber + ", saleDate="
				+ saleDate + ", numberOfDays=" + numberOfDays + ", skuCode=" + skuCode + ", referenceValue="
				+ referenceValue + ", brandName=" + brandName + ", created=" + created + ", updated=" + updated
				+ ", status=" + status + ", mobileNumber=" + mobileNumber + ", customerName=" + customerName
				+ ", subventionPercent=" + subventionPercent + ", cashbackPercent=" + cashbackPercent
				+ ", cashBackAmount=" + cashBackAmount + ", subventionAmt=" + subventionAmt + ", subventionType="
				+ subventionType + ", productCategory=" + productCategory + ", category=" + category + ", subCategory="
				+ subCategory + "]";
	}
	
}
