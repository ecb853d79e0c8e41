package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.validator.ISOPaymentValidator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * The currency conversion enquiry (ENQEXG) of a card: the card range's parameters are taken as for
 * a sale, and the switch's answer carries the converted amount and rate.
 */
@Service("dccEnqService")
public class EnquiryExchangeServiceImpl extends AbstractServiceImpl implements EnquiryExchangeService {

	private static final Logger logger = LoggerFactory.getLogger(EnquiryExchangeServiceImpl.class);

	@Override
	public Payment service(Payment input) throws TCHServiceException {
		logger.debug("Entering in enquiry exchange service");
		try {
			if (!ISOPaymentValidator.binSpecificParameterWithValidation(input, paymentSaleDao.getTerminalParameters(input))) {
				throw new TCHServiceException("S-011", ErrorMaster.get("S-011"));
			}
		} catch (TCHQueryException e) {
			logger.debug("Exception getting values for terminal parameter :" + e.getMessage());
			throw new TCHServiceException(e.getErrorCode(), ErrorMaster.get(e.getErrorCode()));
		}
		return getConversionEnquiryInfo(input);
	}
}
