/*
 * Looks up a brand EMI serial-number record for the reference value and IMIE number carried by a
 * SuperMenuObject, and logs it.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.SuperMenuObject;
import com.alremex.tch.dao.BrandEmiSerialNumberDaoImpl;
import com.alremex.tch.model.BrandEMIDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * flow for BRAND_EMI_ENQ
 */
@Component("brandEnquiryService")
public class BrandEmiEnqServiceImpl implements BrandEmiEnqService {
	private static Logger logger = LoggerFactory.getLogger(BrandEmiEnqServiceImpl.class);

	@Autowired
	BrandEmiSerialNumberDaoImpl brandEmiSerialDao;
	
	/**
	 * get the product information
	 */
	@Override
	public void getProductDetails(SuperMenuObject input) {
		logger.debug("getting product details");
		// The columns are passed as one comma-separated string and matched in order to the two
		// values. The record is only written to the debug log, and input is left unchanged.
		BrandEMIDTO emiObject=brandEmiSerialDao.getById("B_REF_VALUE,B_SERIAL_NUMBER", input.getReferenceValue(), input.getIMIENumber());
		logger.debug("fetched information :"+emiObject);
	}
}
