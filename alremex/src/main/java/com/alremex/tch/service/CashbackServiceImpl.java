package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.model.TerminalParameterDTO;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.ISOMessages;
import com.alremex.tch.validator.ISOPaymentValidator;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Cashback sale that validates the request, sends it to the switch as SALECSHBK and records it as
 * CSHBK.
 */
@Service("cashbackServiceImpl")
public class CashbackServiceImpl extends AbstractServiceImpl implements TCHService<Payment> {
	private static final Logger logger = LoggerFactory.getLogger(CashbackServiceImpl.class);

	@Override
	public Payment service(Payment input) throws TCHServiceException {
		logger.debug("Service cashback");
		// The amount check runs before any validation, so it can reject a request first.
		checkForMultipleOf100(input, 100);
		String orgTermSerialNumber = input.getTerminalSerialNumber().trim();
		logger.debug("Terminal serial number :[" + orgTermSerialNumber + "]");
		/**
		 * the below method is used to validate the tms data before moving in
		 */
		ISOPaymentValidator.validate(input);
		/**
		 * the below method is used to get the pcr flag information
		 */
		checkForPcrFlag(input);
		/**
		 * the below method is used to get the tms data
		 */
		List<TerminalParameterDTO> listTermParamDto;
		try {
			// The trimmed serial is written back so the parameter query and later steps see it
			// without surrounding spaces.
			input.setTerminalSerialNumber(orgTermSerialNumber);
			// A null result skips the bin-specific check below.
			listTermParamDto = paymentSaleDao.getTerminalParameters(input);
		} catch (TCHQueryException e) {
			logger.debug(e.getMessage());
			throw new TCHServiceException(e.getErrorCode(), ErrorMaster.get(e.getErrorCode()));
		}
		/**
		 * the below method is used to check for the bin specific parameter
		 */
		if (listTermParamDto != null && !ISOPaymentValidator.binSpecificParameterWithValidation(input, listTermParamDto)) {
			throw new TCHServiceException("S-011", ErrorMaster.get("S-011"));
		}
		/**
		 * the below method is used for the expiry validation
		 */
		if (!ISOPaymentValidator.expiryDateValidation(input)) {
			throw new TCHServiceException("S-012", ErrorMaster.get("S-012"));
		}
		/**
		 * the below method is used for the non zero amount validation
		 */
		if (!ISOPaymentValidator.nonZeroAmount(input)) {
			throw new TCHServiceException("S-013", ErrorMaster.get("S-013"));
		}
		getCardEntryMode(input);
		getAccountType(input);
		/**
		 * the below method is used for hitting the switch
		 */
		logger.debug("Packet transfer to switch");
		sendToSwitch(input, "SALECSHBK");
		/**
		 * the below method is used to set the data into paymentDto and save the data for
		 * the success or failure one
		 */
		logger.debug("Response from switch");
		PaymentDTO paymentDto = input.getPaymentDTO();
		paymentDto.setRequestType("CSHBK");
		if (Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode()))
			paymentDto.setStatus("SUCCESS");
		else
			paymentDto.setStatus("FAIL");
		// The transaction is saved before the response code is checked, so failed ones are
		// recorded too.
		paymentSaleDao.save(paymentDto);
		/*
		 * setting the input amount to the original amoount with respect to the precision 
		 * as per the switch return package
		 */
		getOriginalAmountInPrecision(input);
		getAdditionalAmountInPrecision(input);
		if (!Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {
			// Code 82 becomes its own key-exchange error before the generic S-014 is thrown.
			error82(input);	
			throw new TCHServiceException("S-014",ISOMessages.getSpecificMessageBasedOnResponseCode(input.getResponseCode()),
					input.getResponseCode(),input.getIssuerField55());
		}
		logger.debug("Exiting in payment service");
		setNull(input);
		return input;
	}
}
