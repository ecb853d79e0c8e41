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

import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * State and services shared by the brand EMI steps.
 */
public abstract class AbstractBrandEmiAdaptor {

	public static ConcurrentHashMap<String, SuperMenuObject> brandEmiFinalCache = new ConcurrentHashMap<String, SuperMenuObject>();

	public static ConcurrentHashMap<String, MenuObject[]> brdEmiStepWiseCaching = new ConcurrentHashMap<String, MenuObject[]>();

	public static ConcurrentHashMap<String, String> generalCacheForBRDEMI = new ConcurrentHashMap<String, String>();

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

	public void putInGenericCache(SuperMenuObject input) {
		throw new UnsupportedOperationException("pending [G]");
	}

	public void validationForInputParameters(SuperMenuObject input, ValidationParameter param)
			throws TCHServiceException {
		throw new UnsupportedOperationException("pending [G]");
	}

	public BrandEMIDTO setValues(SuperMenuObject input, ValidationParameter param) {
		throw new UnsupportedOperationException("pending [G]");
	}
}
