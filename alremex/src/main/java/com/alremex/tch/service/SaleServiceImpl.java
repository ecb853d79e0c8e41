/*
 * Runs card sale requests carried in a Payment object, which every helper reads and changes in
 * place. service validates the request, then takes one of two paths. The online path replays a
 * sale acknowledgement, checks terminal parameters, may answer an EMI or DCC conversion enquiry
 * early, and otherwise sends a "SALE" to the switch; the offline path sends an "OFFSALE". The
 * switch result is then saved to the Amex or the general payment store and passed to the billing
 * application named by appName, and a non-success response code becomes an exception. serviceQR
 * and serviceFC handle QR and wallet requests through their adaptors instead of the switch.
 */
package com.alremex.tch.service;

import com.aab.exception.AABServiceException;
import com.aab.utility.AABExternalEntity;
import com.alremex.tch.bean.ExtraObject;
import com.alremex.tch.bean.FirstMenu;
import com.alremex.tch.bean.MenuObject;
import com.alremex.tch.bean.Payment;
import com.alremex.tch.bridge.ExternalEntityBridge;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.controller.AbstractQR;
import com.alremex.tch.dao.AbstractGenericDao;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.PaymentAmexDTO;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.model.SbiepayDTO;
import com.alremex.tch.model.TerminalHardwareParameterDTO;
import com.alremex.tch.model.TerminalParameterDTO;
import com.alremex.tch.model.UtilityDTO;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.ISOMessages;
import com.alremex.tch.util.UtilityHelper;
import com.alremex.tch.validator.ISOPaymentValidator;
import com.tch.irctc.model.IrctcCacheObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * The Class SaleServiceImpl is used to generate sale transaction
 * request logic
 */
@Service("paymentSaleService")
public class SaleServiceImpl extends AbstractQR<Payment> implements SaleService {
	private static final Logger logger = LoggerFactory.getLogger(SaleServiceImpl.class);

	@Override
	public Payment service(Payment input) throws TCHServiceException {
		logger.debug("Entering in payment service");
		ISOPaymentValidator.validate(input);
		// The hardware parameter read here is used only at the end: after a successful non-test
		// sale whose active flag is "N" or null, the terminal's hardware serial number is updated.
		TerminalHardwareParameterDTO hardwareParameter = this.checkForPcrFlag(input);
		checkSU99(input);
		// Clearing appName and referenceValue makes a test sale skip updateToBillingSystem below.
		if (UtilityHelper.isTestTransction(input)) {
			logger.debug("making as normal sale test transaction");
			input.setAppName(null);
			input.setReferenceValue(null);
		}

		// Any value other than exactly "Y", including null, takes the online path.
		if (!"Y".equals(input.getSaleOfflineFlag())) {

			// saleAckTransaction either returns true or throws, so an ACK_SALE request never
			// reaches the switch; it returns the stored original only when that one succeeded.
			if ("ACK_SALE".equalsIgnoreCase(input.getDecisionFlag()) && this.saleAckTransaction(input)) {
				return input;
			}

			List<TerminalParameterDTO> listTermParamDto;
			try {
				// Query failures become a service exception whose message ErrorMaster looks up by
				// the same error code.
				listTermParamDto = paymentSaleDao.getTerminalParameters(input);
			} catch (TCHQueryException e) {
				logger.debug("Exception getting values for terminal parameter :" + e.getMessage());
				throw new TCHServiceException(e.getErrorCode(), ErrorMaster.get(e.getErrorCode()));
			}
			// A null parameter list skips the BIN-specific check; a list that fails the check
			// rejects the sale with S-011.
			if (listTermParamDto != null) {
				if (!ISOPaymentValidator.binSpecificParameterWithValidation(input, listTermParamDto)) {
					throw new TCHServiceException("S-011", ErrorMaster.get("S-011"));
				}
			}

			// The expiry date and amount checks follow, failing with S-012 and S-013.
			if (!ISOPaymentValidator.expiryDateValidation(input)) {
				throw new TCHServiceException("S-012", ErrorMaster.get("S-012"));
			}

			if (!ISOPaymentValidator.nonZeroAmount(input)) {
				throw new TCHServiceException("S-013", ErrorMaster.get("S-013"));
			}
			// Entry mode and account type are filled in before the EMI and DCC steps; the offline
			// path does the same before its switch call.
			getCardEntryMode(input);
			getAccountType(input);

			Payment emiPayment = getEmiInfo(input);

			// A non-null result means an EMI enquiry answered the request; unless normaltxn is
			// "Y", that answer goes back without a switch call.
			if (emiPayment != null) {
				if (!"Y".equals(input.getNormaltxn())) {
					return emiPayment;
				}
			}
			// EMI sales skip all DCC handling.
			if (!"EMISALE".equals(input.getDecisionFlag())) {

				// With these flags the DCC choice is already made: isoDCCFlag marks the request as
				// a DCC sale and the decision flag is cleared before the switch call.
				if ("PMTPRC".equals(input.getDecisionFlag()) || "DCCSALE".equals(input.getDecisionFlag())
						|| "PRCPMT".equals(input.getDecisionFlag())) {
					input.setIsoDCCFlag("DCCSALE");
					input.setDecisionFlag(null);

				} else if ("DCCCAN".equals(input.getDecisionFlag())) {
					input.setIsoDCCFlag(null);
					input.setDecisionFlag(null);
				} else {
					logger.debug("dcc flag : " + input.getDccTransactionFlag());
					// When the request's DCC flag is "Y" and the terminal has a flag map, PMTPRC
					// is chosen if its PMTPRC entry is "Y", else PRCPMT, and the conversion
					// enquiry runs. If that sets a retrieval reference number, the enquiry result
					// is returned without a sale; a later request carrying PMTPRC or PRCPMT takes
					// the first branch above.
					if ("Y".equals(input.getDccTransactionFlag())) {
						Map<String, String> m = this.getEMIDCCFlag(input.getTerminalSerialNumber().trim());
						if (m != null) {
							if ("Y".equals(m.get("PMTPRC"))) {
								input.setDecisionFlag("PMTPRC");
							} else {
								input.setDecisionFlag("PRCPMT");
							}
							this.getConversionEnquiryInfo(input);
							if (input.getRetrivalRefNumber() != null) {
								return input;
							}
						}
					}
				}
			}
			logger.debug("Packet transfer to switch");
			// The steps below read the response code left on input after this call.
			sendToSwitch(input, "SALE");
			logger.debug("Response from switch");
		} else {
			getCardEntryMode(input);
			getAccountType(input);
			logger.debug("Packet transfer to switch for offline sale");
			sendToSwitch(input, "OFFSALE");
			// The decision flag is cleared after the offline switch call.
			input.setDecisionFlag(null);
			logger.debug("Response from switch for offline sale");
		}

		input.setExtraInfo(getExtraInfo(input));

		logger.debug("Locking request in DB");

		// The record is saved before the response code is checked, so failed sales are stored too,
		// with status FAIL. A present SE number sends the record to the Amex store with a fixed
		// bank code instead of the general store.
		if (input.getSeNumber() != null) {
			logger.debug("Se number present");
			PaymentAmexDTO p = input.getPaymentAmexDto();
			p.setRequestType("SALE");
			p.setBankCode(Constants.TCH_PAYMENT_00066);
			if (Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {
				p.setStatus("SUCCESS");
			} else {
				p.setStatus("FAIL");
			}
			paymentAmexDao.save(p);

		} else {
			logger.debug("Se number missing");
			PaymentDTO paymentDto = input.getPaymentDTO();
			// A null or empty EMI indicator records the sale as SALE; any other value records it
			// as SALEEMI.
			if ((input.getEmiIndicator() == null || input.getEmiIndicator().isEmpty())) {

				paymentDto.setRequestType("SALE");
			} else {
				paymentDto.setRequestType("SALEEMI");
			}
			if (Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {
				paymentDto.setStatus("SUCCESS");
			} else {
				paymentDto.setStatus("FAIL");
			}
			paymentSaleDao.save(paymentDto);
		}
		logger.debug("Request locked");

		this.getOriginalAmountInPrecision(input);

		// Billing systems are notified of both success and failure; test sales never get here
		// because their appName was cleared above.
		if (input.getAppName() != null) {
			updateToBillingSystem(input);
		}

		// A failed sale throws only after it has been saved and reported: S-999 when the decision
		// flag is "S-999", otherwise S-014 with a message chosen by response code. Both carry the
		// response code and issuer field 55.
		if (!Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {
			error82(input);
			if ("S-999".equals(input.getDecisionFlag())) {
				logger.debug("Exception from switch with error code : [" + input.getResponseCode() + "]");
				logger.debug("Setting s-999 as PCR raised");
				throw new TCHServiceException("S-999", ErrorMaster.get("S-999"), input.getResponseCode(),
						input.getIssuerField55());
			} else {
				throw new TCHServiceException("S-014",
						ISOMessages.getSpecificMessageBasedOnResponseCode(input.getResponseCode()),
						input.getResponseCode(), input.getIssuerField55());
			}
		}

		if (("N".equals(hardwareParameter.getIsActive()) || hardwareParameter.getIsActive() == null) && !UtilityHelper.isTestTransction(input)) {
			paymentSaleDao.updateHwsrNo(input.getTerminalSerialNumber());

		}

		logger.debug("Exiting in payment service");
		// setNull runs only on success, just before the response is returned.
		setNull(input);

		return input;

	}

	/**
	 * Marks an AXISEPAY payment as failed. The retrieval reference number is set to "false" and
	 * the app's URL is read from the utility info map, with A-004 when no row exists;
	 * axisEpayService then sends the failure.
	 */
	private void setFailureStatusToAxisEpay(Payment input) throws TCHServiceException {
		logger.info("inside setFailureStatusToAxisEpay ");
		logger.debug("App name :[" + input.getAppName().trim() + "]");
		logger.debug("Reference value :[" + input.getReferenceValue() + "]");

		input.setRetrivalRefNumber("false");

		logger.debug("Acknowledment id [" + input.getRetrivalRefNumber() + "]");
		HashMap<String, String> uDto;
		try {
			uDto = enquiryDaoImpl.getUtilityInfo(input.getAppName().trim());
		} catch (TCHQueryException e) {
			logger.debug("Exception :" + e.getMessage());
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		if (uDto == null) {
			throw new TCHServiceException("A-004", ErrorMaster.get("A-004"));
		}
		logger.debug("Fetched url from DB ->" + uDto.get("URL"));
		input.setUrl(uDto.get("URL"));
		axisEpayService.sendFailure(input);

	}

	/**
	 * AAB form of the failure notice. It looks up the app's UtilityDTO (A-004 when missing) and
	 * calls AABExternalEntity.setFailureStatus with the branch, the reference, the "false"
	 * retrieval number, the URL and the card digits, storing the result in originalAmount. AAB
	 * errors keep their response code so that updateToBillingSystem can tolerate "01".
	 */
	private void setFailureStatusToAAB(Payment input) throws TCHServiceException {
		logger.info("inside setFailureStatusToAAB ");
		logger.debug("App name :[" + input.getAppName().trim() + "]");
		logger.debug("Reference value :[" + input.getReferenceValue() + "]");

		input.setRetrivalRefNumber("false");

		logger.debug("Acknowledment id [" + input.getRetrivalRefNumber() + "]");
		UtilityDTO uDto;
		try {
			uDto = enquiryDaoImpl.getUtilityDetailInfo(input.getAppName().trim());
		} catch (TCHQueryException e) {
			logger.debug("Exception :" + e.getMessage());
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		if (uDto == null) {
			throw new TCHServiceException("A-004", ErrorMaster.get("A-004"));
		}
		logger.debug("Fetched url from DB ->" + uDto.getUrl());
		input.setUrl(uDto.getUrl());
		try {
			input.setOriginalAmount(AABExternalEntity.setFailureStatus(input.getBranchCode(),
					input.getReferenceValue(), input.getRetrivalRefNumber(), uDto.getUrl(), input.getBinNumber(),
					input.getLastFourDigitValue()));
		} catch (AABServiceException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage(), e.getResponseCode());
		}
	}

	/**
	 * Decides from the decision flag whether the request ends in an EMI enquiry. It returns input
	 * when the enquiry answer should go back to the terminal, and null when the sale should go on.
	 * DCCSALE and EMICAN always give null, and EMICAN also drops the EMI object.
	 */
	private Payment getEmiInfo(Payment input) throws TCHServiceException {

		if ("DCCSALE".equals(input.getDecisionFlag())) {
			return null;
		}
		if ("EMICAN".equals(input.getDecisionFlag())) {
			input.setEmiObject(null);
		} else if ("EMISALE".equals(input.getDecisionFlag()) || "BRDSALE".equals(input.getDecisionFlag())
				|| "S-999".equals(input.getDecisionFlag())) {
			// EMISALE and BRDSALE need an EMI object (S-803 otherwise), while S-999 without one
			// goes on as a plain sale. A program with no tenure returns the enquiry result; with a
			// tenure, the enquiry only fills the request and the sale continues.
			if (input.getEmiObject() == null) {

				if (!"S-999".equals(input.getDecisionFlag())) {
					throw new TCHServiceException("S-803", ErrorMaster.get("S-803"));
				}
			} else if (input.getEmiObject().getProgramObject() != null) {
				if (input.getEmiObject().getTenureObject() == null) {
					try {
						paymentSaleDao.getEMIEnquiry(input);
						setNull(input);
						return input;

					} catch (TCHQueryException e) {
						logger.debug("Exception in fetching details :" + e.getErrorMessage());
						throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
					}
				} else {
					try {
						paymentSaleDao.getEMIEnquiry(input);
					} catch (TCHQueryException e) {
						logger.debug("Exception in fetching details :" + e.getErrorMessage());
						throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
					}
				}

			}
		} else {
			// For other flags, the check applies when the terminal's EMIFLAG is "Y" and the first
			// six BIN digits match an EMI BIN. A request without an EMI object then gets an EMI
			// enquiry: with normaltxn "Y" the sale goes on, otherwise the enquiry result is
			// returned. An EMI object already present is rejected with S-802, and binNumber needs
			// at least six characters for the substring.
			boolean binPresent = false;

			Map<String, String> m = this.getEMIDCCFlag(input.getTerminalSerialNumber().trim());
			if (m != null && "Y".equals(m.get("EMIFLAG"))) {
				try {
					List<String> bins = paymentSaleDao.getEmiBin();
					for (String bin : bins) {
						if (input.getBinNumber().substring(0, 6).equals(bin)) {
							binPresent = true;
							break;
						}
					}

				} catch (TCHQueryException e) {
					logger.debug("Exception in getting EMI bin");
					throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
				}

				if (binPresent) {
					if (input.getEmiObject() == null) {
						try {
							paymentSaleDao.getEMIEnquiry(input);
							if ("Y".equals(input.getNormaltxn())) {
								logger.debug("continue with normal sale....");
								return null;
							}
							setNull(input);
							return input;
						} catch (TCHQueryException e) {
							logger.debug("Exception in fetching details :" + e.getErrorMessage());
							throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
						}

					} else {
						throw new TCHServiceException("S-802", ErrorMaster.get("S-802"));
					}
				}
			}

		}
		return null;

	}

	/**
	 * Replays an acknowledged sale from the stored original. If no original is found, it sets
	 * saleAckWrong and throws SACK_REJECT. A found original is copied into input, with the batch
	 * number zero-padded to six digits (42 becomes "000042"). It returns true only when the stored
	 * response code is the success code; any other stored code throws S-014 with its message.
	 */
	protected boolean saleAckTransaction(Payment input) throws TCHServiceException {
		try {
			logger.debug("Inside sale_ack condition");
			PaymentDTO exstPaymentDTO = paymentSaleDao.getExistSaleParamter(input);
			if (exstPaymentDTO == null) {
				logger.debug("Original transaction not found");
				input.setSaleAckWrong("Y");
				throw new TCHServiceException("SACK_REJECT",
						"Exception in sale ack while not found orginal transaction and dont give response terminal");
			} else {
				BeanUtils.copyProperties(exstPaymentDTO, input);
				input.setPaymentId(exstPaymentDTO.getPaymentId());
				input.setBatchNumber(String.format("%06d", exstPaymentDTO.getBatchNumber()));
				input.setAuthorizationId(exstPaymentDTO.getAuthorizationId());
				input.setLastFourDigitValue(exstPaymentDTO.getLastFourDigitValue().toString());
				logger.debug("Original transaction found pid :" + input.getPaymentId());
				this.getOriginalAmountInPrecision(input);
				if (exstPaymentDTO.getResponseCode() != null && Constants.TCH_SUCCESS_RESPONSE.equals(exstPaymentDTO.getResponseCode())) {
					logger.debug("Getting successful transaction ");
					setNull(input);
					return true;
				} else {
					logger.debug("generate reversal forcefully..");
					throw new TCHServiceException("S-014", ISOMessages
							.getSpecificMessageBasedOnResponseCode(exstPaymentDTO.getResponseCode()));
				}
			}

		} catch (TCHQueryException e) {
			logger.debug(e.getMessage());
			throw new TCHServiceException(e.getErrorCode(), ErrorMaster.get(e.getErrorCode()));

		}

	}

	/**
	 * Sends the sale outcome to the billing app named by the trimmed appName; unknown names and
	 * EGRAS do nothing, and test sales are skipped.
	 */
	private void updateToBillingSystem(Payment input) throws TCHServiceException {
		if (!UtilityHelper.isTestTransction(input)) {
			switch (input.getAppName().trim()) {
			// AAB is told only of failures; an error with response code "01" is swallowed, and
			// others are rethrown without their response code.
			case "AAB":
				if (!Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {
					try {
						this.setFailureStatusToAAB(input);
					} catch (TCHServiceException e) {
						if (!"01".equals(e.getResponseCode())) {
							throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
						}

					}

				}
				break;
			// IRCTC keeps a cache entry per terminal: a success fills an existing entry with card
			// and authorisation details, a failure removes the entry, and a success with no entry
			// changes nothing.
			case "IRCTC":
				IrctcCacheObject cacheObject = ExternalEntityBridge.irctcCache.get(input.getTerminalSerialNumber());
				if (cacheObject != null && Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {
					logger.debug("Storing information irctc cache");
					// The card label is cut at its first space, e.g. "VISA CREDIT" becomes "VISA";
					// one without a space, e.g. "VISA", is kept whole.
					cacheObject.setCardLabel(input.getCardLabel().split(" ")[0]);
					cacheObject.setInvoiceNumber(input.getInvoiceNumber());
					cacheObject.setLast4Digit(input.getLastFourDigitValue());
					cacheObject.setRrn(input.getRetrivalRefNumber());
					cacheObject.setBankCode("SB");
					cacheObject.setCardType(input.getCardTypeValue());
					cacheObject.setAuthCode(input.getAuthorizationId());
					cacheObject.setBatchNumber(input.getBatchNumber());
					// pinStatus is "1" when a PIN block is present, else "0".
					cacheObject.setPinStatus(input.getPinBlock() != null ? "1" : "0");
				} else if (!Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {
					logger.debug("Clearing cache....");
					ExternalEntityBridge.irctcCache.remove(input.getTerminalSerialNumber());
				}
				break;

			// SBIEPAY is told only of successes; the time gets colons inserted, e.g. "143005"
			// becomes "14:30:05", and is appended to the date.
			case "SBIEPAY":
				if (Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {
					SbiepayDTO sbiDto = new SbiepayDTO();
					sbiDto.setAtrn(input.getReferenceValue());
					sbiDto.setStatus("SUCCESS");
					sbiDto.setRrn(input.getRetrivalRefNumber());
					if (input.getTime() != null) {
						sbiDto.setTransactionDate(input.getDate() + " "
								+ new StringBuilder(input.getTime()).insert(2, ":").insert(5, ":").toString());

					}
					sbiEpayDao.update(sbiDto);
				}
				break;

			// AXISEPAY is told only of failures; an error carrying the success response code is
			// swallowed, and any other is rethrown.
			case "AXISEPAY":
				if (!Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {
					try {
						this.setFailureStatusToAxisEpay(input);
					} catch (TCHServiceException e) {
						if (!Constants.TCH_SUCCESS_RESPONSE.equals(e.getResponseCode())) {
							throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
						}
					}
				}
				break;

			case "EGRAS":

				break;

			}
		}
	}

	/**
	 * Resolves the QR type from the request's SALE menu entries; any failure, including a menu
	 * code that is not a number, gives QR-02. It then loads terminal details, giving QR-01 when
	 * they are missing. ACKQR checks status, CANQR cancels, and any other or null flag asks the
	 * adaptor for a QR code string.
	 */
	@Override
	public Payment serviceQR(Payment input) throws TCHServiceException {
		logger.debug("inside qr request");
		try {
			String qrType = menuService.getMenuObjectValue("SALE", this.getMenuObjectArray(input));
			input.setQrType(qrType);
			logger.debug("QR TYPE [ " + input.getQrType() + "]");
		} catch (Exception e1) {
			logger.debug("Exception in fetching qr type", e1);
			throw new TCHServiceException("QR-02", "INVALID INPUT");

		}
		try {
			paymentSaleDao.getTerminalDetails(input);
		} catch (TCHQueryException e) {
			throw new TCHServiceException("QR-01", "MAPPING NOT FOUND");
		}

		String flag = input.getDecisionFlag() != null ? input.getDecisionFlag() : "";

		switch (flag) {
		case "ACKQR":
			input = qrAdaptor.checkStatus(input);
			break;
		case "CANQR":
			input = qrAdaptor.qrCancel(input);
			break;
		default:
			input = qrAdaptor.getQRCodeString(input);
			break;
		}
		setNullQR(input);
		return input;
	}

	/**
	 * Sets the proxy for the app and takes the merchant and terminal IDs from the first two
	 * entries returned for the terminal serial number. It then returns the wallet adaptor's sale
	 * enquiry; query errors get their ErrorMaster message.
	 */
	@Override
	public Payment serviceFC(Payment saleRequest) throws TCHServiceException {
		logger.debug("inside Freecharge request");
		try {
			setProxy(saleRequest.getAppName());
			String[] arr = AbstractGenericDao.getMidTids(saleRequest.getTerminalSerialNumber(), null);
			saleRequest.setMerchantId(arr[0]);
			saleRequest.setTerminalId(arr[1]);
			logger.info("MID [ " + saleRequest.getMerchantId() + " ]");
			logger.info("TID [ " + saleRequest.getTerminalId() + " ]");

			return fcWalletAdaptor.getSaleEnquiry(saleRequest);
		} catch (TCHServiceException e) {
			logger.error("Error while getting sale enquiry : " + e.getErrorMessage());
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());

		} catch (TCHQueryException x) {
			logger.error("Exception while getting values for wallet transaction :" + x.getMessage());
			throw new TCHServiceException(x.getErrorCode(), ErrorMaster.get(x.getErrorCode()));
		}
	}

	/**
	 * Copies each FirstMenu into a MenuObject, parsing the three table codes from strings; a
	 * non-numeric code throws NumberFormatException, which serviceQR turns into QR-02.
	 */
	private MenuObject[] getMenuObjectArray(Payment input) {
		List<MenuObject> listMenu = new ArrayList<>();
		for (FirstMenu menu : input.getMenuobj()) {
			MenuObject m = new MenuObject();
			m.setTableNumber(Integer.parseInt(menu.getTableNumberString()));
			m.setCurrentTableCode(Integer.parseInt(menu.getCurrentTableCodeString()));
			m.setNextTableCode(Integer.parseInt(menu.getNextTableCodeString()));
			m.setHeaderName(menu.getHeaderName());
			m.setDisplayName(menu.getDisplayName());
			listMenu.add(m);
		}
		return listMenu.toArray(new MenuObject[listMenu.size()]);

	}

	/**
	 * Joins non-null extra values with "~" and drops the trailing separator, e.g. "A","B" gives
	 * "A~B"; null when there is none.
	 */
	private String getExtraInfo(Payment input) {
		StringBuilder sb = new StringBuilder();
		if (input.getExtraDataObject() != null && input.getExtraDataObject().length > 0) {
			ExtraObject[] extraObjects = input.getExtraDataObject();
			for (ExtraObject extraObject : extraObjects) {
				if (extraObject != null) {
					sb.append(extraObject.getExtraDataValue() + "~");
				}
			}
			// If every entry is null, the builder stays empty and the result is null.
			if (sb.length() == 0) {
				return null;
			}
			logger.info("Length of extra info :" + sb.length());
			logger.info("Extra info :" + sb.substring(0, sb.length() - 1));
			// Text over 100 characters is cut to its first 99, so 120 characters keep 99 and may
			// still end in "~"; shorter text only loses its trailing "~".
			if (sb.length() > 100) {
				return sb.substring(0, 99);
			} else {
				return sb.substring(0, sb.length() - 1);
			}
		}
		return null;
	}

}
