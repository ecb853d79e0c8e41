/*
 * Reverses card transactions. It finds the original through the reversal DAO, copies its details
 * onto the request, sends a REVERSAL to the switch and stores a zero-amount REVERSAL record with
 * the outcome. The terminal's retry count noOfCount, compared with reversalCount, chooses between
 * a normal switch call, a switch call after an R-002 lookup failure, and an automatic FAIL record
 * with no switch call. After a successful reversal the brand EMI serial number is unblocked, and
 * failures there are only logged. serviceFC hands wallet reversals to the wallet adaptor.
 */
package com.alremex.tch.service;

import com.alremex.tch.adaptor.brandemi.AbstractBrandEmiAdaptor;
import com.alremex.tch.bean.Payment;
import com.alremex.tch.bean.SuperMenuObject;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.dao.EnquiryDaoImpl;
import com.alremex.tch.dao.ReversalDaoImpl;
import com.alremex.tch.dao.WalletDaoImpl;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.ISOMessages;
import com.alremex.tch.wallet.common.WalletException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("paymentReversalService")
public class ReversalServiceImpl extends AbstractServiceImpl implements ReversalService{

	private static final Logger logger = LoggerFactory.getLogger(ReversalServiceImpl.class);
	
	@Autowired
	@Qualifier("paymentReversalDao")
	ReversalDaoImpl paymentReversalDao;
	
	@Autowired
	@Qualifier("enquiryDaoImpl")
	EnquiryDaoImpl enquiryDaoImpl;
	
	@Autowired
	@Qualifier("fcWalletDao")
	WalletDaoImpl fcWalletDaoImpl;
	
	@Override
	public Payment service(Payment input) throws TCHServiceException {
		logger.debug("Entering in payment reversal service");

		// check payment charge back request
		checkForPcrFlag(input);

		PaymentDTO paymentDTO = null;
		try {
			// get actual transaction against reversal request
			paymentDTO = paymentReversalDao.checkForActualTxn(input);
			// Only an original with a request type is copied onto input. Ordinary reversals also
			// take field55 from it and clear the decision flag, while E1, E2 and TCH_17 keep the
			// request's own field55 and flag.
			if (null != paymentDTO.getRequestType()) {
				if (!"E1".equals(input.getDecisionFlag()) && !"E2".equals(input.getDecisionFlag())
						&& !Constants.TCH_17.equals(input.getDecisionFlag())) {

					BeanUtils.copyProperties(paymentDTO, input, "track2", "decisionFlag", "tableId", "cardEntryMode");

					input.setDecisionFlag(null);

				} else {
					BeanUtils.copyProperties(paymentDTO, input, "track2", "decisionFlag", "field55", "tableId",
							"cardEntryMode");
				}
			}
			// The batch is zero-padded to six digits, and the DCC amount below is rounded by %.0f,
			// e.g. 1234.6 gives "1235".
			input.setBatchNumber(String.format("%06d", paymentDTO.getBatchNumber()));
			input.setAuthorizationId(paymentDTO.getAuthorizationId());
			input.setLastFourDigitValue(paymentDTO.getLastFourDigitValue().toString());
			if (null != paymentDTO.getCurrencyCode()) {
				input.setCurrencyCode(paymentDTO.getCurrencyCode().toString());
			}
			// setting dccAmount for auto-reversal
			input.setDccAmount(String.format("%.0f", paymentDTO.getDccAmount().doubleValue()));
			getAccountType(input);

			getCardEntryMode(input);

		} catch (TCHQueryException e) {
			// A failed lookup still derives account type and card entry mode. Only R-002 with a
			// retry count below reversalCount is sent to the switch here; other failures continue
			// below with the request's own DTO.
			getAccountType(input);
			getCardEntryMode(input);
			// R - 002 trxn refunded
			if ("R-002".equals(e.getErrorCode())) {
				// reverse while the retry count is below the reversal limit
				if (input.getNoOfCount() != null
						&& Integer.parseInt(input.getNoOfCount()) < input.getReversalCount()) {

					logger.debug("Saving data after R-002");

					if (null == paymentDTO) {
						paymentDTO = input.getPaymentDTO();
					}

					// Example: reversalCount 3 with noOfCount "2" takes this path; the record
					// saved on success has amount 0, type REVERSAL and status FAIL.
					paymentDTO.setOriginalAmount(new Double(0));
					paymentDTO.setRequestType("REVERSAL");
					paymentDTO.setStatus("FAIL");

					sendToSwitch(input, "REVERSAL");
					// if reversal is in successful
					if (Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {
						this.paymentSaleDao.save(paymentDTO);
						setNull(input);
						return input;
					}
					else {
						throw new TCHServiceException("R-001",
								ISOMessages.getSpecificMessageBasedOnResponseCode(input.getResponseCode()));
					}
				}
			}

			logger.debug("No transaction found for reversal");
		}
		if (null == paymentDTO) {
			paymentDTO = input.getPaymentDTO();
		}

		// Counts above reversalCount are auto-approved without a switch call, e.g. noOfCount "4"
		// with reversalCount 3; a count equal to it goes to the switch like any other.
		if (input.getNoOfCount() != null && Integer.parseInt(input.getNoOfCount()) > input.getReversalCount()) {
			logger.debug("Auto approval of reversal after cosecutive failure");

			paymentDTO.setOriginalAmount(new Double(0));
			paymentDTO.setRequestType("REVERSAL");
			paymentDTO.setStatus("FAIL");

			// if terminal want to update the failed transaction no need to save
			// with new pid

			if (null != input.getPaymentId()) {
				// A request carrying a payment id updates that row instead of inserting a new one.
				paymentSaleDao.update(paymentDTO);
			} else {
				this.paymentSaleDao.save(paymentDTO);
			}
			setNull(input);
			return input;
		}
		sendToSwitch(input, "REVERSAL");
		// if reversal is in successful
		if (Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {
			// save record in paymentsaledao
			paymentDTO.setOriginalAmount(new Double(0));
			paymentDTO.setRequestType("REVERSAL");
			paymentDTO.setStatus("SUCCESS");
			try {
				// Unblock SerialNumber
				SuperMenuObject superMenu = null;
				// The cached brand EMI entry for the terminal serial is used when present;
				// otherwise one is built from input, and either way its validate status is set to
				// R.
				if (AbstractBrandEmiAdaptor.brandEmiFinalCache.get(input.getTerminalSerialNumber()) != null) {
					superMenu = AbstractBrandEmiAdaptor.brandEmiFinalCache.get(input.getTerminalSerialNumber());
					brandEmiAdaptor.unblockSerialNumber(superMenu);
				} else {
					superMenu = new SuperMenuObject();
					BeanUtils.copyProperties(input, superMenu);
					brandEmiAdaptor.unblockSerialNumberNonCache(superMenu);
				}
				brandEmiSerialNumberImpl.updateEmiValidateStatus(superMenu, "R");
			}catch (TCHQueryException | TCHServiceException e ) {
				// Unblock failures are only logged, so a switch-approved reversal is still saved.
				logger.error("Could not unblock Serial number.");
			} catch(Exception e){
				logger.error("Could not unblock Serial number.",e);
			}

			// if terminal want to update the failed transaction no need to save
			// with new pid
			if (null != input.getPaymentId()) {
				paymentSaleDao.update(paymentDTO);
			} else {
				this.paymentSaleDao.save(paymentDTO);
			}
			setNull(input);
			logger.debug("Entering in payment reversal service");
			return input;
		}
		else {
			// Any switch response other than success becomes R-001 with a message for that code.
			throw new TCHServiceException("R-001",
					ISOMessages.getSpecificMessageBasedOnResponseCode(input.getResponseCode()));
		}
	}
	
	@Override	
	public Payment serviceFC(Payment reversalRequest) throws TCHServiceException {
		
		logger.debug("inside Freecharge request for reversal");
		try {
			// The app name is fixed before the adaptor call; wallet errors are mapped to
			// ErrorMaster messages, and the batch number is cleared on the returned request.
			reversalRequest.setAppName("FREECHARGE");
			reversalRequest =fcWalletAdaptor.getReversal(reversalRequest);
		} catch (WalletException e) {
			logger.error("Error while getting reversal enquiry : "+e.getErrorMessage());
			throw new TCHServiceException(e.getErrorCode(), ErrorMaster.get(e.getErrorCode()));
		}

		reversalRequest.setBatchNumber(null);
		return reversalRequest;
	}

}
