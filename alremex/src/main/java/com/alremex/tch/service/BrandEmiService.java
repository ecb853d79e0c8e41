package com.alremex.tch.service;

import com.alremex.tch.bean.MenuObject;
import com.alremex.tch.bean.SuperMenuObject;
import com.alremex.tch.brandemi.model.ValidationParameter;
import com.alremex.tch.exceptions.TCHQueryException;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Contract of the brand EMI service. Besides service on a SuperMenuObject, it offers menu, SKU,
 * product, manufacturer and validation lookups by merchant, whose failures surface as
 * TCHQueryException. It also has calls that block or unblock a product serial number with the
 * brand, taking a map of service URLs and throwing MalformedURLException.
 */
public interface BrandEmiService extends TCHService<SuperMenuObject> {

	List<MenuObject> getMenuObject(String merchantId) throws TCHQueryException;

	LinkedList<MenuObject> getSKUCodeMenu(String merchantId, SuperMenuObject input) throws TCHQueryException;

	boolean getSKUCodeMenu_WithoutBin(String merchantId, SuperMenuObject input) throws TCHQueryException;

	String[] getProductDetails(String merchantId, SuperMenuObject input) throws TCHQueryException;

	String[] getManufacturerDetails(String merchantId, MenuObject[] menuObject) throws TCHQueryException;

	ValidationParameter getValidationParameter(String merchantId, MenuObject[] menuObject) throws TCHQueryException;

	String blockSerialNumber(String brandName, HashMap<String, String> appValue, String[] values)
			throws MalformedURLException;

	String unblockSerialNumber(String brandName, HashMap<String, String> appValue, String[] values)
			throws MalformedURLException;
}
