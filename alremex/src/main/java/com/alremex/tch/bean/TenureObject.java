/*
 * Holds one tenure option exactly as Gson maps it: every field is a String under a short JSON key,
 * and the accessors only store and return it. Nothing is computed here, so emiAmount and
 * totalAmount are never derived from tenure and interestRate; callers read whatever the JSON held.
 * Subvention and cashback arrive as amount and percentage pairs for three parties, keyed with the
 * suffixes Mfg, Mid and Iss, plus a final amount and percentage. This class checks no link between
 * them.
 */
package com.alremex.tch.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One EMI tenure with its interest, instalment and the subvention and cashback each party gives.
 */
public class TenureObject {

	@SerializedName(value = "tnr")
	private String tenure;

	/**
	 * Stored as text with no numeric parse, so a malformed rate only surfaces in the code that
	 * converts it.
	 */
	@SerializedName(value = "intRt")
	private String interestRate;

	@SerializedName(value = "emiAmt")
	private String emiAmount;

	@SerializedName(value = "totAmt")
	private String totalAmount;

	/**
	 * Raw "dscFlg" text; this class defines no allowed values.
	 */
	@SerializedName(value = "dscFlg")
	private String discountFlag;

	/**
	 * The final pair is read from "subFnlAmt" and "subFnlPer". It is not summed from the per-party
	 * pairs below, so changing one of those leaves it as it was.
	 */
	@SerializedName(value = "subFnlAmt")
	private String subventionFinalAmt;

	@SerializedName(value = "subFnlPer")
	private String subventionFinalPer;

	/**
	 * First of four Mfg fields: subvention and cashback, each as an amount and a percentage. The
	 * Mid and Iss groups repeat the same layout.
	 */
	@SerializedName(value = "subAmtMfg")
	private String subventionAmtMfg;

	@SerializedName(value = "subPerMfg")
	private String subventionPerMfg;

	@SerializedName(value = "cbAmtMfg")
	private String cashBackAmtMfg;

	@SerializedName(value = "cbPerMfg")
	private String cashBackPerMfg;

	/**
	 * The JSON keys end in "Mid" while the Java names end in "MID". Gson matches only the
	 * annotation value, so the case difference does not matter on the wire, but bean property
	 * names follow the Java spelling, such as subventionAmtMID.
	 */
	@SerializedName(value = "subAmtMid")
	private String subventionAmtMID;

	@SerializedName(value = "subPerMid")
	private String subventionPerMID;

	@SerializedName(value = "cbAmtMid")
	private String cashBackAmtMID;

	@SerializedName(value = "cbPerMid")
	private String cashBackPerMID;

	/**
	 * Issuer group, keyed with the suffix "Iss" in JSON and "Issuer" in Java.
	 */
	@SerializedName(value = "subAmtIss")
	private String subventionAmtIssuer;

	@SerializedName(value = "subPerIss")
	private String subventionPerIssuer;

	@SerializedName(value = "cbAmtIss")
	private String cashBackAmtIssuer;

	@SerializedName(value = "cbPerIss")
	private String cashBackPerIssuer;

	public String getTenure() {
		return tenure;
	}

	public void setTenure(String tenure) {
		this.tenure = tenure;
	}

	public String getInterestRate() {
		return interestRate;
	}

	public void setInterestRate(String interestRate) {
		this.interestRate = interestRate;
	}

	public String getEmiAmount() {
		return emiAmount;
	}

	public void setEmiAmount(String emiAmount) {
		this.emiAmount = emiAmount;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getDiscountFlag() {
		return discountFlag;
	}

	public void setDiscountFlag(String discountFlag) {
		this.discountFlag = discountFlag;
	}

	public String getSubventionFinalAmt() {
		return subventionFinalAmt;
	}

	public void setSubventionFinalAmt(String subventionFinalAmt) {
		this.subventionFinalAmt = subventionFinalAmt;
	}

	public String getSubventionFinalPer() {
		return subventionFinalPer;
	}

	public void setSubventionFinalPer(String subventionFinalPer) {
		this.subventionFinalPer = subventionFinalPer;
	}

	public String getSubventionAmtMfg() {
		return subventionAmtMfg;
	}

	public void setSubventionAmtMfg(String subventionAmtMfg) {
		this.subventionAmtMfg = subventionAmtMfg;
	}

	public String getSubventionPerMfg() {
		return subventionPerMfg;
	}

	public void setSubventionPerMfg(String subventionPerMfg) {
		this.subventionPerMfg = subventionPerMfg;
	}

	public String getCashBackAmtMfg() {
		return cashBackAmtMfg;
	}

	public void setCashBackAmtMfg(String cashBackAmtMfg) {
		this.cashBackAmtMfg = cashBackAmtMfg;
	}

	public String getCashBackPerMfg() {
		return cashBackPerMfg;
	}

	public void setCashBackPerMfg(String cashBackPerMfg) {
		this.cashBackPerMfg = cashBackPerMfg;
	}

	public String getSubventionAmtMID() {
		return subventionAmtMID;
	}

	public void setSubventionAmtMID(String subventionAmtMID) {
		this.subventionAmtMID = subventionAmtMID;
	}

	public String getSubventionPerMID() {
		return subventionPerMID;
	}

	public void setSubventionPerMID(String subventionPerMID) {
		this.subventionPerMID = subventionPerMID;
	}

	public String getCashBackAmtMID() {
		return cashBackAmtMID;
	}

	public void setCashBackAmtMID(String cashBackAmtMID) {
		this.cashBackAmtMID = cashBackAmtMID;
	}

	public String getCashBackPerMID() {
		return cashBackPerMID;
	}

	public void setCashBackPerMID(String cashBackPerMID) {
		this.cashBackPerMID = cashBackPerMID;
	}

	public String getSubventionAmtIssuer() {
		return subventionAmtIssuer;
	}

	public void setSubventionAmtIssuer(String subventionAmtIssuer) {
		this.subventionAmtIssuer = subventionAmtIssuer;
	}

	public String getSubventionPerIssuer() {
		return subventionPerIssuer;
	}

	public void setSubventionPerIssuer(String subventionPerIssuer) {
		this.subventionPerIssuer = subventionPerIssuer;
	}

	public String getCashBackAmtIssuer() {
		return cashBackAmtIssuer;
	}

	public void setCashBackAmtIssuer(String cashBackAmtIssuer) {
		this.cashBackAmtIssuer = cashBackAmtIssuer;
	}

	public String getCashBackPerIssuer() {
		return cashBackPerIssuer;
	}

	public void setCashBackPerIssuer(String cashBackPerIssuer) {
		this.cashBackPerIssuer = cashBackPerIssuer;
	}
}
