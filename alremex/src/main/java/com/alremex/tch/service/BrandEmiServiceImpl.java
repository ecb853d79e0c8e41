/*
 * Serves brand EMI requests. service reads the step from the decision flag, fetches the terminal's
 * SuperMenuObject from AbstractBrandEmiAdaptor.brandEmiFinalCache and calls the adaptor for SKU
 * codes, tenures, the sale or an enquiry, defaulting to the menu. The tenure step fills the cached
 * object's tenure map and the sale step writes the chosen tenure into it, so a terminal's tenure
 * step must come before its sale. The other methods answer lookups through BrandEmiDaoImpl and
 * post serial-number calls through HttpJsonClient.
 */
package com.alremex.tch.service;

import com.alremex.tch.adaptor.brandemi.AbstractBrandEmiAdaptor;
import com.alremex.tch.adaptor.brandemi.BrandEmiAdaptor;
import com.alremex.tch.bean.MenuObject;
import com.alremex.tch.bean.SuperMenuObject;
import com.alremex.tch.bean.TenureObject;
import com.alremex.tch.brandemi.model.ValidationParameter;
import com.alremex.tch.constant.ExternalEntityConstants;
import com.alremex.tch.dao.BrandEmiDaoImpl;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.HttpJsonClient;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Brand EMI: hands a request to the adaptor step its decision flag names (the menu when it names
 * none), and answers the adaptor's questions about menus, products and brands and its calls to the
 * brand's serial-number service.
 */
@Service("brandEmiService")
public class BrandEmiServiceImpl implements BrandEmiService {

	private static final Logger logger = LoggerFactory.getLogger(BrandEmiServiceImpl.class);

	@Autowired
	@Qualifier("brandEmiAdaptor")
	BrandEmiAdaptor brandEmiAdaptor;

	@Autowired
	@Qualifier("brandEmiDao")
	BrandEmiDaoImpl brandDao;

	@Override
	public SuperMenuObject service(SuperMenuObject input) throws TCHServiceException {
		logger.debug("Brand EMI step [" + input.getDecisionFlag() + "]");
		// Null when the request has no terminal serial number or nothing is cached under it.
		SuperMenuObject cached = input.getTerminalSerialNumber() == null ? null
				: AbstractBrandEmiAdaptor.brandEmiFinalCache.get(input.getTerminalSerialNumber());
		// Switching on a null String throws NullPointerException, so a null flag becomes an empty
		// string and falls to the menu branch.
		switch (input.getDecisionFlag() == null ? "" : input.getDecisionFlag()) {
		case ExternalEntityConstants.TCH_BRDSKU:
			brandEmiAdaptor.getSkuCode(input);
			break;
		case ExternalEntityConstants.TCH_BRDTNR:
			brandEmiAdaptor.getTenureDetails(input);
			// the sale reads the chosen tenure's figures from the cache
			Map<String, Object> tenures = new HashMap<String, Object>();
			for (TenureObject t : input.getEmiObject().getTenureObject()) {
				// Keyed by tenure, so two tenure objects with the same tenure leave only the last
				// one in the map.
				tenures.put(t.getTenure(), t);
			}
			cached.setTenureMap(tenures);
			break;
		case ExternalEntityConstants.TCH_BRDSALE:
			if (cached != null) {
				cached.setTenure(input.getTenure());
			}
			brandEmiAdaptor.send(input);
			break;
		case ExternalEntityConstants.TCH_BRDENQ:
			// Returns the adaptor's object rather than the input, unlike every other step.
			return brandEmiAdaptor.getEnquiry(input);
		default:
			brandEmiAdaptor.getMenuDetails(input);
		}
		return input;
	}

	@Override
	public List<MenuObject> getMenuObject(String merchantId) throws TCHQueryException {
		return brandDao.getMenu(merchantId);
	}

	@Override
	public LinkedList<MenuObject> getSKUCodeMenu(String merchantId, SuperMenuObject input) throws TCHQueryException {
		// Only the BIN's first six characters are passed: a shorter BIN throws
		// StringIndexOutOfBoundsException and a null BIN throws NullPointerException. The merchant
		// id goes unused.
		return brandDao.getSkuMenu(input.getMenuObject(), input.getBinNumber().substring(0, 6));
	}

	@Override
	public boolean getSKUCodeMenu_WithoutBin(String merchantId, SuperMenuObject input) throws TCHQueryException {
		// Reports only whether the SKU menu read without a BIN has any entries.
		return !brandDao.getSkuMenu(input.getMenuObject(), null).isEmpty();
	}

	@Override
	public String[] getProductDetails(String merchantId, SuperMenuObject input) throws TCHQueryException {
		String[] product = brandDao.getProduct(input.getSkuCode());
		if (product == null) {
			throw new TCHQueryException("BR-08", ErrorMaster.get("BR-08"));
		}
		return product;
	}

	@Override
	public String[] getManufacturerDetails(String merchantId, MenuObject[] menuObject) throws TCHQueryException {
		// The brand is found by the display name of the second menu entry, so the array needs at
		// least two entries.
		Map<String, Object> brand = brandDao.getBrand(merchantId, menuObject[1].getDisplayName());
		return brand == null ? null : new String[] { (String) brand.get("BB_MFG_CODE"), (String) brand.get("BB_MFG_NAME") };
	}

	@Override
	public ValidationParameter getValidationParameter(String merchantId, MenuObject[] menuObject) throws TCHQueryException {
		Map<String, Object> brand = brandDao.getBrand(merchantId, menuObject[1].getDisplayName());
		if (brand == null) {
			return null;
		}
		ValidationParameter param = new ValidationParameter();
		param.setValidationType((String) brand.get("BB_VALIDATION_TYPE"));
		param.setNumberOfDays((String) brand.get("BB_NO_OF_DAYS"));
		return param;
	}

	/**
	 * values: serial number, SKU code and the brand's code of the product category. The answer is
	 * the service's status (TRUE or FALSE) and message.
	 */
	@Override
	public String blockSerialNumber(String brandName, HashMap<String, String> appValue, String[] values) throws MalformedURLException {
		return callSerialService(appValue.get(ExternalEntityConstants.TCH_BRAND_EMI_BLOCK), values);
	}

	@Override
	public String unblockSerialNumber(String brandName, HashMap<String, String> appValue, String[] values) throws MalformedURLException {
		return callSerialService(appValue.get(ExternalEntityConstants.TCH_BRAND_EMI_UNBLOCK), values);
	}

	private String callSerialService(String url, String[] values) throws MalformedURLException {
		Map<String, String> request = new HashMap<String, String>();
		request.put("serialNumber", values[0]);
		request.put("skuCode", values[1]);
		request.put("productCategory", values.length > 2 ? values[2] : null);
		try {
			JsonObject reply = HttpJsonClient.post(url, request, JsonObject.class);
			// Status and message are joined by one space, e.g. status TRUE and message M give
			// "TRUE M"; a reply lacking either key throws NullPointerException.
			return reply.get("status").getAsString() + " " + reply.get("message").getAsString();
		} catch (MalformedURLException e) {
			// Caught first because MalformedURLException is an IOException and the next catch
			// would otherwise wrap it; other I/O failures leave as UncheckedIOException.
			throw e;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
