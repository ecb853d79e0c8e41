/*
 * Base for the brand EMI step adaptors, giving subclasses injected DAOs, services and a JDBC
 * template, plus four static concurrent maps shared by every instance in the JVM.
 * putInGenericCache needs the terminal's entry to be in brandEmiFinalCache already; it updates
 * that object in place and records a category code in brdEmiMapping. validationForInputParameters
 * and setValues both read the request and the brand's ValidationParameter: the first rejects a
 * missing serial number, and the second builds the serial-number DTO.
 */
package com.alremex.tch.adaptor.brandemi;

import com.alremex.tch.bean.MenuObject;
import com.alremex.tch.bean.SuperMenuObject;
import com.alremex.tch.brandemi.model.ValidationParameter;
import com.alremex.tch.dao.BrandEmiDaoImpl;
import com.alremex.tch.dao.BrandEmiSerialNumberDaoImpl;
import com.alremex.tch.dao.EnquiryDaoImpl;
import com.alremex.tch.dao.KalkulaDao;
import com.alremex.tch.dao.SaleDaoImpl;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.BrandEMIDTO;
import com.alremex.tch.service.BrandEmiService;
import com.alremex.tch.service.SaleService;
import com.alremex.tch.util.AppConfigMaster;
import com.alremex.tch.util.ErrorMaster;

import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * State and services shared by the brand EMI steps.
 */
public abstract class AbstractBrandEmiAdaptor {

	/**
	 * Keyed by terminal serial number; putInGenericCache changes entries in place rather than
	 * replacing them.
	 */
	public static ConcurrentHashMap<String, SuperMenuObject> brandEmiFinalCache = new ConcurrentHashMap<String, SuperMenuObject>();

	public static ConcurrentHashMap<String, MenuObject[]> brdEmiStepWiseCaching = new ConcurrentHashMap<String, MenuObject[]>();

	public static ConcurrentHashMap<String, String> generalCacheForBRDEMI = new ConcurrentHashMap<String, String>();

	/**
	 * Holds config codes keyed by upper-cased category name; a later put for the same category
	 * overwrites the earlier code.
	 */
	public static ConcurrentHashMap<String, Object> brdEmiMapping = new ConcurrentHashMap<String, Object>();

	@Autowired
	@Qualifier("brandEmiService")
	protected BrandEmiService brandEmiservice;

	@Autowired
	@Qualifier("brandEmiDao")
	protected BrandEmiDaoImpl brandDao;

	@Autowired
	@Qualifier("brandEmiSerialDao")
	protected BrandEmiSerialNumberDaoImpl brandEmiSerial;

	@Autowired
	@Qualifier("kalkulasDao")
	protected KalkulaDao kalkulaDao;

	@Autowired
	@Qualifier("kalkulasJdbcTemplate")
	protected JdbcTemplate kalkulasJdbcTemplate;

	@Autowired
	@Qualifier("enquiryDaoImpl")
	protected EnquiryDaoImpl enquiryDaoImpl;

	@Autowired
	@Qualifier("paymentSaleDao")
	protected SaleDaoImpl paymentSaleDao;

	@Autowired
	@Qualifier("paymentSaleService")
	protected SaleService saleService;

	/**
	 * Keeps the terminal serial and serial number of this request in the terminal's final-cache
	 * entry, for an unblock from the cache, and maps the path's product category to the brand's
	 * code for it (utility config of the brand), which the serial-number service is sent.
	 */
	public void putInGenericCache(SuperMenuObject input) {
		// The entry must already exist for this terminal; with none, get returns null and the next
		// line throws NullPointerException.
		SuperMenuObject cached = brandEmiFinalCache.get(input.getTerminalSerialNumber());
		cached.setTerminalSerialNumber(input.getTerminalSerialNumber());
		cached.setIMIENumber(input.getIMIENumber());
		// Menu position 0 is the category and position 1 the brand, so the array needs two
		// entries: display names Phone then Brand1 read the PHONE value under BRAND1.
		String category = cached.getMenuObject()[0].getDisplayName().toUpperCase();
		String code = AppConfigMaster.getConfigValue(cached.getMenuObject()[1].getDisplayName().toUpperCase(), category);
		// A missing code leaves any earlier mapping for the category in place; ConcurrentHashMap
		// would also reject a null value.
		if (code != null) {
			brdEmiMapping.put(category, code);
		}
	}

	/**
	 * A brand that validates serial numbers needs the serial number (IMEI) of the product sold.
	 */
	public void validationForInputParameters(SuperMenuObject input, ValidationParameter param)
			throws TCHServiceException {
		if (param.getValidationType() != null && (input.getIMIENumber() == null || input.getIMIENumber().isEmpty())) {
			throw new TCHServiceException("BR-16", ErrorMaster.get("BR-16"));
		}
	}

	public BrandEMIDTO setValues(SuperMenuObject input, ValidationParameter param) {
		BrandEMIDTO dto = new BrandEMIDTO();
		dto.setTerminalSerialNumber(input.getTerminalSerialNumber());
		dto.setMerchantId(input.getMerchantId());
		dto.setSerialNumber(input.getIMIENumber());
		dto.setSkuCode(input.getMenuObject()[0].getDisplayName());
		// numberOfDays arrives as text and is parsed only when present; non-numeric text throws
		// NumberFormatException.
		if (param.getNumberOfDays() != null) {
			dto.setNumberOfDays(Integer.valueOf(param.getNumberOfDays()));
		}
		return dto;
	}
}
