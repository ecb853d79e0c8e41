/*
 * Holds one menu node that Gson reads and writes under short JSON keys. Each code is kept both as
 * an int and as a separate String field, and nothing in the class keeps the two forms in step, so
 * callers set whichever form they need. Equality and hashing look only at tableNumber,
 * currentTableCode and nextTableCode. Objects that differ in names, value, category, flag or leaf
 * still count as the same entry in sets and maps.
 */
package com.alremex.tch.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One entry of the terminal menu tree. The codes go out as numbers; a brand EMI request sends them back as text.
 */
public class MenuObject {

	/**
	 * Serialized as "scrId"; as a primitive it reads as 0 when the key is missing from the JSON,
	 * as do the other int codes.
	 */
	@SerializedName(value = "scrId")
	private int tableNumber;

	@SerializedName(value = "curId")
	private int currentTableCode;

	@SerializedName(value = "nxtId")
	private int nextTableCode;

	/**
	 * rootId plays no part in equals or hashCode, so two nodes under different roots with the same
	 * three codes are equal.
	 */
	@SerializedName(value = "rootId")
	private int rootId;

	/**
	 * Boxed, unlike the other codes, so a missing "catId" stays null instead of becoming 0;
	 * unboxing it without a check throws.
	 */
	@SerializedName(value = "catId")
	private Integer categoryId;

	/**
	 * No setter derives a text code from its numeric twin or back, so an object may have one form
	 * filled and the other null.
	 */
	@SerializedName(value = "catIdS")
	private String categoryIdString;

	@SerializedName(value = "curIdS")
	private String currentTableCodeString;

	@SerializedName(value = "nxtIdS")
	private String nextTableCodeString;

	@SerializedName(value = "hdrNm")
	private String headerName;

	@SerializedName(value = "dspNm")
	private String displayName;

	@SerializedName(value = "val")
	private String value;

	@SerializedName(value = "mnuFlg")
	private String menuFlag;

	/**
	 * Defaults to false when "leaf" is absent from the JSON.
	 */
	@SerializedName(value = "leaf")
	private boolean leaf;

	public int getTableNumber() {
		return tableNumber;
	}

	public void setTableNumber(int tableNumber) {
		this.tableNumber = tableNumber;
	}

	public int getCurrentTableCode() {
		return currentTableCode;
	}

	public void setCurrentTableCode(int currentTableCode) {
		this.currentTableCode = currentTableCode;
	}

	public int getNextTableCode() {
		return nextTableCode;
	}

	public void setNextTableCode(int nextTableCode) {
		this.nextTableCode = nextTableCode;
	}

	public int getRootId() {
		return rootId;
	}

	public void setRootId(int rootId) {
		this.rootId = rootId;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryIdString() {
		return categoryIdString;
	}

	public void setCategoryIdString(String categoryIdString) {
		this.categoryIdString = categoryIdString;
	}

	public String getCurrentTableCodeString() {
		return currentTableCodeString;
	}

	public void setCurrentTableCodeString(String currentTableCodeString) {
		this.currentTableCodeString = currentTableCodeString;
	}

	public String getNextTableCodeString() {
		return nextTableCodeString;
	}

	public void setNextTableCodeString(String nextTableCodeString) {
		this.nextTableCodeString = nextTableCodeString;
	}

	public String getHeaderName() {
		return headerName;
	}

	public void setHeaderName(String headerName) {
		this.headerName = headerName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getMenuFlag() {
		return menuFlag;
	}

	public void setMenuFlag(String menuFlag) {
		this.menuFlag = menuFlag;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	/**
	 * An entry is known by its place in the tree: its screen, current and next codes.
	 */
	@Override
	public boolean equals(Object o) {
		// A null argument fails the instanceof test and yields false. Example: two entries whose
		// three codes are 3, 7 and 9 but whose display names differ are equal, so a HashSet keeps
		// only the first one added.
		return o instanceof MenuObject && ((MenuObject) o).tableNumber == tableNumber
				&& ((MenuObject) o).currentTableCode == currentTableCode && ((MenuObject) o).nextTableCode == nextTableCode;
	}

	/**
	 * Hashes exactly the fields equals compares; change both together, or hashed collections will
	 * miss equal entries.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(tableNumber, currentTableCode, nextTableCode);
	}
}
