/*
 * Voids an earlier card payment in two calls. Both calls load the stored sale, refuse listed apps
 * and cashback, and copy the stored fields onto the request. The first call carries no original
 * amount and no decision flag. It refuses a sale that is already voided, runs billing step "1",
 * and returns the amount to confirm in additionalAmount. The second call carries decision flag
 * ACK_VOID. It sends VOID to the switch unless the void is already approved, then sets the
 * charge-slip type and runs billing step "2". It also releases any brand-EMI serial and saves the
 * record through the DAO chosen by host id. Any other combination fails with V-003.
 */
package com.alremex.tch.service;

import com.aab.exception.AABServiceException;
import com.aab.utility.AABExternalEntity;
import com.alremex.tch.bean.Payment;
import com.alremex.tch.bean.SuperMenuObject;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.dao.SaleAmexDaoImpl;
import com.alremex.tch.dao.VoidDaoImpl;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.PaymentAmexDTO;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.model.UtilityDTO;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.ISOMessages;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("paymentVoidService")
public class VoidServiceImpl extends AbstractServiceImpl implements VoidService {

	private static final Logger logger = LoggerFactory.getLogger(VoidServiceImpl.class);
	/**
	 * Loads the original sale and saves the void when the host id is "CR-DB". It is also used
	 * directly by updateBillingSystem.
	 */
	@Autowired
	@Qualifier("paymentVoidDao")
	VoidDaoImpl paymentVoidDao;

	/**
	 * Saves the void for any host id other than "CR-DB".
	 */
	@Autowired
	@Qualifier("paymentAmexDao")
	SaleAmexDaoImpl paymentAmexDao;

	@Override
	public Payment service(Payment input) throws TCHServiceException {
		logger.debug("Entering in service void");
		checkForPcrFlag(input);
		PaymentDTO paymentDto = new PaymentDTO();
		PaymentDTO existingDto;
		SuperMenuObject superMenu = new SuperMenuObject();
		String orgAmount;

		try {
			existingDto = paymentVoidDao.getSaleParameterWithSp(input);
			logger.debug("Request type from procedure :" + existingDto.getRequestType());

			// Reject applications that do not support void
			checkForVoidEnable(existingDto);

		} catch (TCHQueryException e) {
			logger.debug("Error in fetching original amount");
			logger.debug(e.getMessage());
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}

		// referenceValue is excluded from the copy below. The request therefore keeps its own
		// reference value, and the stored one is kept separately in irctcRefValue for later
		// billing calls.
		input.setIrctcRefValue(existingDto.getReferenceValue());
		BeanUtils.copyProperties(existingDto, input, new String[] { "decisionFlag", "track2", "referenceValue", "date", "time" });
		logger.debug("rquest type :" + existingDto.getRequestType());
		if (existingDto.getRequestType() != null && existingDto.getRequestType().equals("CSHBK")) {
			throw new TCHServiceException("V-009", ErrorMaster.get("V-009"));
		}
		// Any refund flag other than 1 becomes "N".
		input.setRefundNewFlag(existingDto.getRefundFlag().intValue() == 1 ? "Y" : "N");
		input.setBatchNumber(String.format("%06d", existingDto.getBatchNumber()));
		input.setAuthorizationId(existingDto.getAuthorizationId());
		input.setLastFourDigitValue(existingDto.getLastFourDigitValue().toString());
		if (existingDto.getCurrencyCode() != null) {
			input.setCurrencyCode(existingDto.getCurrencyCode().toString());
		}

		// "%.0f" rounds half up to a whole number, so 1234.5 becomes "1235" and 1500.0 becomes
		// "1500".
		orgAmount = String.format("%.0f", Double.valueOf(existingDto.getOriginalAmount().doubleValue()));
		input.setDccAmount(String.format("%.0f", Double.valueOf(existingDto.getDccAmount().doubleValue())));

		// First call of the void. The amount to confirm is returned in additionalAmount, and
		// nothing is sent to the switch.
		if (input.getOriginalAmount() == null && input.getDecisionFlag() == null) {
			if (existingDto != null && existingDto.getVoidApprovedFlag().intValue() == 1) {

				throw new TCHServiceException("V-006", ErrorMaster.get("V-006"));
			}
			if (input.getAppName() != null)
				updateBillingSystem(input, "1", null);

			input.setAdditionalAmount(orgAmount);
			getAdditionalAmountInPrecision(input);
			input.setCardLabel(getCardLabelWithInternationalInd(input));
		} else if (input.getDecisionFlag() != null && "ACK_VOID".equalsIgnoreCase(input.getDecisionFlag())) {
			input.setOriginalAmount(orgAmount);
			if ("REFUND".equals(existingDto.getRequestType())) {
				input.setRefundApproved("1");
			}
			logger.debug("Void approved :" + existingDto.getVoidApprovedFlag());
			// When the switch is skipped, the check below uses whatever responseCode the request
			// already holds.
			if (existingDto.getVoidApprovedFlag() != null && existingDto.getVoidApprovedFlag().intValue() == 1) {
				logger.debug("already approved transaction");
			} else {
				sendToSwitch(input, "VOID");
			}
			logger.debug("Request type :" + paymentDto.getRequestType());
			// Everything below, including the charge-slip type and the saved flags, works on the
			// DTO taken from the request.
			paymentDto = input.getPaymentDTO();
			logger.debug("Request type existingDto:" + existingDto.getRequestType());
			// Overwrites decisionFlag, which was ACK_VOID, with the charge-slip label for the
			// original transaction type.
			setHeaderForChargeslip(paymentDto, existingDto, input);

			if (!Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {
				error82(input);
				throw new TCHServiceException("V-005", ISOMessages.getSpecificMessageBasedOnResponseCode(input.getResponseCode()));
			}

			// Runs before the record is saved below. For some apps it already saves paymentDto
			// once itself.
			if (input.getAppName() != null)
				updateBillingSystem(input, "2", paymentDto);
			
			//brand emi unbooking.
			BeanUtils.copyProperties(input, superMenu);
			// Failures while releasing a brand-EMI serial are only logged, so the void still
			// completes and is saved.
			boolean isEMIVoid = brandEmiSerialNumberImpl.getEmiSerialValidateDataForVoid(superMenu);
			if (isEMIVoid) {
				try {
					brandEmiAdaptor.unblockSerialNumberNonCache(superMenu);
					brandEmiSerialNumberImpl.updateEmiValidateStatus(superMenu,"V");
				} catch (TCHQueryException | TCHServiceException e) {
					logger.error("Could not unblock Serial number.");				}

			}

			paymentDto.setVoidApprovedFlag(1);
			paymentDto.setStatus("SUCCESS");
			paymentDto.setVoidStatus("SUCCESS");

			paymentDto.setProcessingCode(Constants.VOID_PROCESSING_CODE);

			// Any host id other than "CR-DB", including null, is saved through the amex DAO using
			// a copied DTO.
			if ("CR-DB".equals(input.getHostId())) {
				logger.debug("updating void ");
				paymentVoidDao.update(paymentDto);
			} else {
				logger.debug("updating void valus for amex sale");
				PaymentAmexDTO paymentAmexDto = new PaymentAmexDTO();
				BeanUtils.copyProperties(paymentDto, paymentAmexDto);
				paymentAmexDao.update(paymentAmexDto);

			}

			getOriginalAmountInPrecision(input);
			input.setCardLabel(getCardLabelWithInternationalInd(input));
		} else {
			throw new TCHServiceException("V-003", ErrorMaster.get("V-003"));
		}

		getCardEntryModeReverse(input);

		setNull(input);
		logger.debug("Exiting from service void");
		return input;
	}

	private void setToBillingSystem(Payment input, String sequence) throws TCHServiceException {
		logger.debug("sending request to set void transaction");
		logger.debug("App name :[" + input.getAppName() + "]");
		logger.debug("Reference value :[" + input.getReferenceValue() + "]");
		try {
			// Looks up the app's utility record by app name. A missing record fails with A-004
			// before any external call.
			UtilityDTO uDto = enquiryDaoImpl.getUtilityDetailInfo(input.getAppName());

			if (uDto == null) {
				throw new TCHServiceException("A-004", ErrorMaster.get("A-004"));
			}
			// Only the "AAB" app triggers an external call. Every other app name falls to default
			// and does nothing here.
			switch (input.getAppName()) {
			case "AAB":
				logger.debug("Fetched url from DB ->" + uDto.getUrl());
				input.setUrl(uDto.getUrl());

				// Sequence "1" calls setVoidStatus and any other value calls setVoidStatusUpdate.
				// Either way the returned value becomes originalAmount.
				if ("1".equals(sequence)) {
					try {
						input.setOriginalAmount(
								AABExternalEntity.setVoidStatus(input.getBranchCode(), input.getReferenceValue(), input.getRetrivalRefNumber(), uDto.getUrl(), input.getBinNumber(), input.getLastFourDigitValue()));
					} catch (AABServiceException e) {
						// Keeps the external response code, which updateBillingSystem inspects to
						// decide whether to ignore the failure.
						throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage(), e.getResponseCode());
					}
				} else {
					try {
						input.setOriginalAmount(AABExternalEntity.setVoidStatusUpdate(input.getBranchCode(), input.getReferenceValue(), input.getRetrivalRefNumber(), uDto.getUrl(),
								input.getBinNumber(), input.getLastFourDigitValue()));
					} catch (AABServiceException e) {
						throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage(), e.getResponseCode());
					}
				}
				break;
			default:
				break;
			}

		} catch (TCHQueryException e) {
			logger.debug("Exception :" + e.getMessage());
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());

		}

	}

	private void updateBillingSystem(Payment input, String indicator, PaymentDTO paymentDto) throws TCHServiceException {
		// Only called when the app name is non-null, so this switch always has a value to match.
		switch (input.getAppName()) {
		case "AAB":
			// Set To Billing system for the first step
			if (input.getBranchCode() != null) {
				logger.debug("Branch code :" + input.getBranchCode());
				try {
					// A failure whose response code is "01" is swallowed, and the void continues.
					setToBillingSystem(input, indicator);
				} catch (TCHServiceException e) {
					if (!"01".equals(e.getResponseCode())) {
						throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage(), e.getResponseCode());
					}
				}

			}

			// Set status for the second step
			if ("2".equals(indicator)) {

				paymentDto.setVoidApprovedFlag(1);
				paymentDto.setStatus("SUCCESS");
				paymentDto.setVoidStatus("SUCCESS");
				paymentVoidDao.update(paymentDto);
			}

			break;
		case "EGRAS":
			// These two app names cannot be voided, and both fail with V-008.
			throw new TCHServiceException("V-008", ErrorMaster.get("V-008"), null);
		case "AXISEPAY":
			throw new TCHServiceException("V-008", ErrorMaster.get("V-008"), null);
		case "IRCTC":
			// Acts only in step "2" and only when a stored reference value exists. In that case
			// the amount is reloaded from that reference before the app's void call.
			if (input.getIrctcRefValue() != null && "2".equals(indicator)) {
				String amount = irctcDao.getOriginalDetails(input.getIrctcRefValue());
				input.setOriginalAmount(amount);
				irctcService.voidTransaction(input);
				// Restores the stored reference value after the void call so that both the
				// response and the saved record carry it.
				input.setReferenceValue(input.getIrctcRefValue());

				paymentDto.setReferenceValue(input.getIrctcRefValue());
				paymentVoidDao.update(paymentDto);

			}
			break;
		default:
			break;
		}
	}

	private void checkForVoidEnable(PaymentDTO paymentDTO) throws TCHServiceException {
		// Rejects the listed app names with V-111 before any fields are copied onto the request.
		if ("SBIEPAY".equals(paymentDTO.getAppName()) || "MOPS".equals(paymentDTO.getAppName()) || "GBSS".equals(paymentDTO.getAppName())) {
			throw new TCHServiceException("V-111", "VOID NOT SUPPORTED");
		}

	}

	/**
	 * Sets the void request type and the charge slip header based on the
	 * original transaction type.
	 *
	 * @param paymentDto
	 * @param existingDto
	 * @param input
	 */
	private void setHeaderForChargeslip(PaymentDTO paymentDto, PaymentDTO existingDto, Payment input) {
		switch (existingDto.getRequestType()) {
		case "SALE":
		case "SALEEMI":
			paymentDto.setRequestType("VOID");
			// A non-empty EMI indicator takes priority over an approved tip. A SALE or SALEEMI
			// with neither keeps the plain "VOID" type.
			if (existingDto.getEmiIndicator() != null && !existingDto.getEmiIndicator().isEmpty()) {
				paymentDto.setRequestType("VOIDEMISALE");
				input.setDecisionFlag("VOID EMI SALE");
			} else if (existingDto.getTipApproved() != null && "1".equals(existingDto.getTipApproved())) {
				paymentDto.setRequestType("VOIDSALETIP");
				input.setDecisionFlag("VOID SALE+TIP");
			} else {
				input.setDecisionFlag("VOID SALE");
			}
			break;
		case "REFUND":
			paymentDto.setRequestType("VOIDREFUND");
			input.setDecisionFlag("VOID REFUND");
			break;
		case "SALECSHBK":
			paymentDto.setRequestType("VOIDSALECSHBK");
			input.setDecisionFlag("VOID SALE-CSHBK");
			break;
		case "CSHBK":
			paymentDto.setRequestType("VOID");
			input.setDecisionFlag("VOID CASHBACK");
			break;
		case "SALECOMP":
			paymentDto.setRequestType("VOIDSALECOMP");
			input.setDecisionFlag("VOID SALECOMP");
			break;
		// Unlisted request types leave paymentDto's request type unchanged, and decisionFlag stays
		// as ACK_VOID.
		default:
			break;
		}
	}

}
