/*
 * Holds one TCH_CAPKEY record as plain fields. Each field carries a Gson SerializedName for its
 * short JSON key and a Column name for its table column, and the getters and setters pass values
 * through with no checking or conversion.
 */
package com.alremex.tch.model;

import com.alremex.tch.annotation.Column;
import com.alremex.tch.annotation.Table;
import com.google.gson.annotations.SerializedName;

@Table(name="TCH_CAPKEY")
public class CapKeyDTO {

	/**
	 * Boxed Integer, so it stays null when JSON has no "bkCd" key, and callers that unbox it must
	 * allow for that.
	 */
	@SerializedName(value = "bkCd")
	@Column(name="BANKCODE")
	private Integer bankCode;
	
	@SerializedName(value = "schm")
	@Column(name="SCHEME")
	private String schemaName;
	
	/**
	 * Kept as a String whose format is not checked here.
	 */
	@SerializedName(value = "expDt")
	@Column(name="EXPIRYDATE")
	private String expiryDate;
	
	@SerializedName(value = "rid")
	@Column(name="RID")
	private String rid;
	
	@SerializedName(value = "idx")
	@Column(name="INDEX")
	private String index;
	
	/**
	 * The exponent and modulus are kept as Strings, and their format is not checked here.
	 */
	@SerializedName(value = "expnt")
	@Column(name="EXPONENT")
	private String exponent;
	
	/**
	 * Gson reads and writes this under "mod" whatever the Java field is called, so renaming the
	 * field does not change the JSON.
	 */
	@SerializedName(value = "mod")
	@Column(name="MODULAS")
	private String modulas;

	@SerializedName(value = "ver")
	@Column(name="VERSION")
	private String version;

	public Integer getBankCode() {
		return bankCode;
	}

	public void setBankCode(Integer bankCode) {
		this.bankCode = bankCode;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getExponent() {
		return exponent;
	}

	public void setExponent(String exponent) {
		this.exponent = exponent;
	}

	public String getModulas() {
		return modulas;
	}

	public void setModulas(String modulas) {
		this.modulas = modulas;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
}
