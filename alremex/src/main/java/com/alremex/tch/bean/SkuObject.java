/*
 * Holds a product's SKU code with its brand and category names, read and written by Gson under
 * short keys. Every value is text, and nothing is validated.
 */
package com.alremex.tch.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An SKU code of a brand EMI product.
 */
public class SkuObject {

	/**
	 * The field and its accessors spell skucode with a lower-case c, so the bean property is
	 * skucode while the JSON key is "skuCd".
	 */
	@SerializedName(value = "skuCd")
	private String skucode;

	@SerializedName(value = "brndNm")
	private String brandName;

	@SerializedName(value = "cat")
	private String category;

	@SerializedName(value = "prdCat")
	private String productCategory;

	public String getSkucode() {
		return skucode;
	}

	public void setSkucode(String skucode) {
		this.skucode = skucode;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getProductCategory() {
		return productCategory;
	}

	public void setProductCategory(String productCategory) {
		this.productCategory = productCategory;
	}
}
