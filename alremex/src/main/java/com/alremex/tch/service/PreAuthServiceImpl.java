/*
 * Runs a preauthorization. An ACK_PREAUTH request is answered from the stored original. Any other
 * request is validated against preauth parameters, sent to the switch, recorded and then checked
 * for a success response. Inherited members from AbstractServiceImpl carry the flow: preAuthDao,
 * paymentSaleDao, sendToSwitch, setNull and the amount helpers. The PCR hardware parameter is
 * fetched first because its active flag decides, at the end, whether the hardware serial is
 * updated.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.PaymentAuthDTO;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.model.TerminalHardwareParameterDTO;
import com.alremex.tch.model.TerminalParameterDTO;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.ISOMessages;
import com.alremex.tch.util.UtilityHelper;
import com.alremex.tch.validator.ISOPaymentValidator;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * The Class PreAuthServiceImpl.
 */
@Service("preauthServiceImpl")
public class PreAuthServiceImpl extends AbstractServiceImpl implements
		PreAuthService {

	/** The logger. */
	private static final Logger logger = LoggerFactory.getLogger(PreAuthServiceImpl.class);
	

	@Override
	public Payment service(Payment input) throws TCHServiceException {
		logger.debug("Entering in the Preauth service impl");
		String terminalSerialNumber = input.getTerminalSerialNumber().trim();

		TerminalHardwareParameterDTO hardwareParameter = checkForPcrFlag(input);

		// preauthAckTransaction either returns true or throws, so an ack never continues into a
		// new preauth.
		if ("ACK_PREAUTH".equalsIgnoreCase(input.getDecisionFlag())) {
			if (preauthAckTransaction(input)) {
				return input;
			}
		}
		List<TerminalParameterDTO> listTermParamDto;
		try {

			input.setTerminalSerialNumber(terminalSerialNumber);
			
			// A null parameter list skips the BIN-specific validation. A failed validation gives
			// P-002.
			listTermParamDto = preAuthDao.getPreauthParameter(input);
			
			if (listTermParamDto != null) {
				if (!ISOPaymentValidator.binSpecificParameterWithValidation(input,	listTermParamDto)) {
					throw new TCHServiceException("P-002",	ErrorMaster.get("P-002"));
				}
			}

		} catch (TCHQueryException e) {
			logger.debug(e.getMessage());
			throw new TCHServiceException(e.getErrorCode(),
					ErrorMaster.get(e.getErrorCode()));
		}

		// These checks run in this order, and the first failure stops the request: preauth flag Y
		// (P-003), expiry date (P-008), then a non-zero amount (P-009).
		if (!"Y".equalsIgnoreCase(input.getPreAuthFlag()))
			throw new TCHServiceException("P-003", ErrorMaster.get("P-003"));

		if (!ISOPaymentValidator.expiryDateValidation(input)) {
			throw new TCHServiceException("P-008", ErrorMaster.get("P-008"));
		}

		if (!ISOPaymentValidator.nonZeroAmount(input)) {
			throw new TCHServiceException("P-009", ErrorMaster.get("P-009"));
		}
		
		// Both helpers run before sendToSwitch so their results travel with the request.
		getCardEntryMode(input);
		getAccountType(input);
	
		sendToSwitch(input, "PREAUTH");
	
		PaymentAuthDTO paymentAuthDto = input.getPaymentAuthDTO();

		// A payment carrying an SE number is recorded under bank code TCH_PAYMENT_00066.
		if (input.getSeNumber() != null) {
			logger.debug("Se number present");
			paymentAuthDto.setBankCode(Constants.TCH_PAYMENT_00066);
		}
		paymentAuthDto.setRequestType("PREAUTH");
		if (Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {

			paymentAuthDto.setStatus("SUCCESS");
		
		} else {
			paymentAuthDto.setStatus("FAIL");
		}
		logger.debug("Locking request in DB");
		// The auth record is saved as SUCCESS or FAIL before the response code is acted on, so
		// declined preauths are stored too.
		preAuthDao.save(paymentAuthDto);
		logger.debug("Request locked");
		
		getOriginalAmountInPrecision(input);
		
		// A non-success response becomes P-010 with the message for the switch's code.
		if (!Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {
			throw new TCHServiceException("P-010",
					ISOMessages.getSpecificMessageBasedOnResponseCode(input
							.getResponseCode()));

		}

		// The hardware serial is updated only when the PCR parameter is inactive or unset and the
		// transaction is not a test transaction.
		if (("N".equals(hardwareParameter.getIsActive()) || hardwareParameter
				.getIsActive() == null)
				&& !UtilityHelper.isTestTransction(input))
			paymentSaleDao.updateHwsrNo(input.getTerminalSerialNumber());
		
		logger.debug("Exiting in preauth service impl");
		// setNull runs only on the success path.
		setNull(input);
		return input;
	}

	/**
	 * Preauth ack transaction.
	 *
	 * @param input the input
	 * @return true if the original preauth transaction was successful
	 * @throws TCHServiceException the tCH service exception
	 */
	protected boolean preauthAckTransaction(Payment input)
			throws TCHServiceException {

		try {
			logger.debug("Inside preauth_ack condition");
			
			PaymentDTO exstPaymentDTO = preAuthDao.getExistPreauthParamter(input);
			
			// When no original exists, SaleAckWrong is set to Y before the SACK_REJECT exception
			// is thrown.
			if (exstPaymentDTO == null) {
				// No original preauth found; mark the ack as wrong and reject it
				logger.debug("Original transaction not found");
				input.setSaleAckWrong("Y");
				throw new TCHServiceException("SACK_REJECT",
						"Exception in preauth ack while not found orginal transaction and dont give response terminal");
			}

			// Matching properties of the stored payment are copied onto the request, then a few
			// are set explicitly. The batch number is zero-padded to six digits, so 42 becomes
			// "000042".
			BeanUtils.copyProperties(exstPaymentDTO, input);
			input.setPaymentId(exstPaymentDTO.getPaymentId());
			input.setBatchNumber(String.format("%06d",
					exstPaymentDTO.getBatchNumber()));
			input.setAuthorizationId(exstPaymentDTO.getAuthorizationId());
			input.setLastFourDigitValue(exstPaymentDTO.getLastFourDigitValue()
					.toString());
			logger.debug("Original transaction found pid :"
					+ input.getPaymentId());

			getOriginalAmountInPrecision(input);
			if (exstPaymentDTO.getResponseCode() != null
					&& Constants.TCH_SUCCESS_RESPONSE.equals(exstPaymentDTO.getResponseCode())) {
				logger.debug("Getting successful transaction ");
				setNull(input);
				return true;
			} else {
				// A stored non-success response ends the ack with S-014 and the message for that
				// response code.
				logger.debug("generate reversal forcefully..");
				throw new TCHServiceException("S-014",ISOMessages.getSpecificMessageBasedOnResponseCode(exstPaymentDTO.getResponseCode()));
				
			}

		} catch (TCHQueryException e) {
			// Query failures keep their own error code and its ErrorMaster message.
			logger.debug(e.getMessage());
			throw new TCHServiceException(e.getErrorCode(),
					ErrorMaster.get(e.getErrorCode()));
		}
	}

	
}
