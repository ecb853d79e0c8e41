/*
 * Handles refund requests for card, QR and wallet payments. It looks up the original transaction,
 * checks that it may still be refunded, passes the request to sendToSwitch or an adaptor, and
 * records the outcome through the refund, settled and wallet DAOs. In service, the card path
 * either reuses an original found by reference value or, when there is none, runs a new-refund
 * flow driven by terminal parameters. Both card paths then meet in a shared block that sets status
 * and refund flags and saves the result; any rejection throws a coded TCHServiceException.
 * serviceQR and serviceFc are separate entry points that never pass through service.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.controller.AbstractQR;
import com.alremex.tch.dao.AbstractGenericDao;
import com.alremex.tch.dao.RefundDaoImpl;
import com.alremex.tch.dao.RefundSettledDaoImpl;
import com.alremex.tch.dao.SettlementDaoImpl;
import com.alremex.tch.dao.WalletDaoImpl;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.PaymentAmexDTO;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.model.PaymentSettleDTO;
import com.alremex.tch.model.TerminalParameterDTO;
import com.alremex.tch.model.WalletDTO;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.ISOMessages;
import com.alremex.tch.validator.ISOPaymentValidator;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("paymentRefundService")
public class RefundServiceImpl extends AbstractQR<Payment> implements RefundService {

	/**
	 * Reads original transactions and saves or updates refund results for the card, QR and wallet
	 * paths.
	 */
	@Autowired
	@Qualifier("refundDaoImpl")
	RefundDaoImpl payemntRefundDao;
	
	/**
	 * Receives the settled-record update written after a successful refund that was matched to an
	 * original by reference value.
	 */
	@Autowired
	@Qualifier("refundDaoSettled")
	RefundSettledDaoImpl refundSettledTxndao;
	
	/**
	 * Updates the wallet transaction row when the refunded wallet payment had been marked as void.
	 */
	@Autowired
	@Qualifier("fcWalletDao")
	WalletDaoImpl walletDaoImpl;
	
	@Autowired
	@Qualifier("settlementDao")
	SettlementDaoImpl settlementDaoImpl;

	private static final Logger logger = LoggerFactory.getLogger(RefundServiceImpl.class);

	@Override
	public Payment service(Payment input) throws TCHServiceException {
		logger.debug("Entering in service refund");
		PaymentDTO exstDto = null;
		String orgTermSerialNumber = null;
		// The flag and terminal id are captured here because the copyProperties calls below can
		// overwrite input's fields with those of the original transaction.
		String descFlag = input.getDecisionFlag();
		String terminalIdFromreq = input.getTerminalId();

		// A null or empty terminal serial marks an API call (see isApi), which skips the pcr check
		// and the sale-ack shortcut.
		if (!isApi(input.getTerminalSerialNumber())) {
			orgTermSerialNumber = input.getTerminalSerialNumber().trim();
			checkForPcrFlag(input);
			// in case of refund request coming for only sale ack
			if ("ACK_REFUND".equalsIgnoreCase(input.getDecisionFlag())) {
				// check for original transaction
				if (refundAckTransaction(input)) {
					// refundAckTransaction returns true whenever it does not throw, so an
					// ACK_REFUND request ends here with input filled from the original sale.
					return input;
				}
			}
		}
		PaymentDTO paymentDto;

		if (ISOPaymentValidator.nonZeroAmount(input)) {

			if (input.getReferenceValue() != null) {
				String rrn = input.getReferenceValue().trim();

				try {
					// The trimmed reference value is the key for the original transaction; query
					// failures keep their own code and message.
					exstDto = payemntRefundDao.getExistingDTO(rrn);

				} catch (TCHQueryException e) {
					logger.debug("Exception while fetching transaction basis on rrn " + rrn, e);
					throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
				}
				// no original transaction found
				if (exstDto == null) {
					throw new TCHServiceException("R-010", ErrorMaster.get("R-010"));
				}
				// transaction already voided
				if (exstDto != null && exstDto.getVoidApprovedFlag() == 1) {
					throw new TCHServiceException("V-006", ErrorMaster.get("V-006"));
				}
				// transaction already refunded
				if (exstDto != null && ("1").equalsIgnoreCase(exstDto.getRefundApproved())) {
					throw new TCHServiceException("R-002", ErrorMaster.get("R-002"));
				}
				// cashback transactions cannot be refunded
				if (exstDto != null && (exstDto.getRequestType().equals("CSHBK")
						|| exstDto.getRequestType().equals("SALECSHBK"))) {
					throw new TCHServiceException("R-008", ErrorMaster.get("R-008"));
				}

				// properties to be copied and set from orignal transaction
				BeanUtils.copyProperties(exstDto, input,
						new String[] { "invoiceNumber", "track2", "originalAmount", "date", "paymentId", "panNumber",
								"date", "time" });
				// copyProperties skips the names listed above, so the request keeps its own
				// invoice, track2, amount, date, time, paymentId and PAN; the fields set here are
				// converted from the original's numeric values to strings.
				input.setLastFourDigitValue(exstDto.getLastFourDigitValue().toString());
				input.setBinNumber(exstDto.getBinNumber().toString());
				// Batch numbers are zero-padded to six digits, e.g. 42 becomes "000042".
				input.setBatchNumber(String.format("%06d", exstDto.getBatchNumber()));
				input.setCurrencyCode(String.valueOf(exstDto.getCurrencyCode()));
				// This temp batch number is later written as the settled record's batch number.
				input.setTempBatchNumber(exstDto.getTempBatchNumber());
				input.setAuthorizationId(exstDto.getAuthorizationId());

				// calcultation for refund amount
				calculationForRefund(exstDto, input);
				// calculationForRefund has already rejected amounts above the original with R-011;
				// a card that fails debitCardCheck is refused with R-003.
				if (ISOPaymentValidator.debitCardCheck(input)) {
					// API refunds must come from the terminal of the original transaction
					if ("REF_API".equals(descFlag) && terminalIdFromreq != null
							&& !terminalIdFromreq.equals(exstDto.getTerminalId())) {
						throw new TCHServiceException("R-015", "TID MISMATCH");
					}
					// API refunds never go to the switch, so the success check below sees whatever
					// response code the request already carried.
					if (!"REF_API".equals(descFlag)) {
						sendToSwitch(input, "REFUND");
					}

					paymentDto = input.getPaymentDTO();

					if (Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {
						// On success the result is tied back to the original's payment id, amount,
						// RRN, invoice and auth id, and the ISO-only fields are cleared before the
						// record is copied into the settled DTO.
						paymentDto.setPaymentId(exstDto.getPaymentId());
						if (!"REF_API".equals(descFlag))
							paymentDto.setRefundApproved("1");

						paymentDto.setOriginalAmount(exstDto.getOriginalAmount());
						paymentDto.setRetrivalRefNumber(exstDto.getRetrivalRefNumber());
						paymentDto.setInvoiceNumber(exstDto.getInvoiceNumber());
						paymentDto.setAuthorizationId(exstDto.getAuthorizationId());
						paymentDto.setProcessingCode(null);
						paymentDto.setMTI(null);
						paymentDto.setField63(null);
						paymentDto.setSchemaTransactionId(null);
						PaymentSettleDTO paymentSettledDto = new PaymentSettleDTO();
						BeanUtils.copyProperties(paymentDto, paymentSettledDto);

						if ("REF_API".equals(descFlag))
							paymentSettledDto.setRefundFlag(1);
						// The settled row takes the original's temp batch number, not the padded
						// batch number set earlier.
						paymentSettledDto.setBatchNumber(input.getTempBatchNumber());
						this.refundSettledTxndao.update(paymentSettledDto);

					}

				} else {
					throw new TCHServiceException("R-003", ErrorMaster.get("R-003"));
				}

			} else {
				// Without a reference value this is a new refund with no linked original: terminal
				// parameters, the RRN check and BIN rules decide whether it may proceed.
				List<TerminalParameterDTO> listTermParamDto;

				try {
					// The trimmed serial captured at the start is restored before the
					// terminal-parameter lookup.
					input.setTerminalSerialNumber(orgTermSerialNumber);
					listTermParamDto = this.paymentSaleDao.getTerminalParameters(input);

				} catch (TCHQueryException e) {
					e.printStackTrace();
					logger.debug(e.getMessage());
					throw new TCHServiceException(e.getErrorCode(), ErrorMaster.get(e.getErrorCode()));
				}

				// check whether enquiry transaction present or not
				this.checkRRNPresent(input);
				ISOPaymentValidator.binSpecificParameterWithValidation(input, listTermParamDto);

				// A refund-new flag of N rejects the new refund with R-008.
				if ("N".equalsIgnoreCase(input.getRefundNewFlag())) {
					throw new TCHServiceException("R-008", ErrorMaster.get("R-008"));
				}

				// if card entry mode is chip in new refund flow
				if ("CHIP".equals(input.getCardEntryMode()) && (!"Y1".equals(input.getDecisionFlag()))) {
					// A chip card without Y1 returns here with no switch call and nothing saved;
					// only amount precision and setNull are applied.
					getOriginalAmountInPrecision(input);
					setNull(input);
					return input;
				} else {
					// card entry mode = FallBack for further processing

					if ("Y1".equals(input.getDecisionFlag())) {
						// Y1 is preset as the response code before the switch call; the Y1
						// branches below treat it as success and store the success response
						// constant in its place.
						input.setResponseCode("Y1");
					}
					getCardEntryMode(input);
					getAccountType(input);
					sendToSwitch(input, "REFUND");
				}

			}

			// Both card paths meet here, and the record saved below comes from
			// input.getPaymentDTO().
			paymentDto = input.getPaymentDTO();

			if (!"REF_API".equals(descFlag)) {
				paymentDto.setRequestType("REFUND");
			}
			// Records with this card label are saved as a PaymentAmexDTO copy through
			// paymentAmexDao instead of the refund DAO; a failure is saved with status FAIL and
			// then raised as R-007 with a message chosen by response code.
			if ("AMEX".equals(paymentDto.getCardLabel())) {
				logger.debug("updating void valus for amex sale");
				PaymentAmexDTO paymentAmexDto = new PaymentAmexDTO();
				BeanUtils.copyProperties(paymentDto, paymentAmexDto);
				if ("Y1".equals(input.getResponseCode())) {
					paymentAmexDto.setStatus("SUCCESS");
					paymentAmexDto.setRefundFlag(1);
					paymentAmexDto.setResponseCode(Constants.TCH_SUCCESS_RESPONSE);
					paymentAmexDto.setRefundStatus("SUCCESS");
					paymentAmexDao.save(paymentAmexDto);
				}
				else {
					if (Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {
						paymentAmexDto.setStatus("SUCCESS");
						paymentAmexDto.setRefundFlag(1);
						paymentAmexDto.setRefundStatus("SUCCESS");
						paymentAmexDao.save(paymentAmexDto);
					} else {
						paymentAmexDto.setStatus("FAIL");
						paymentAmexDao.save(paymentAmexDto);
						paymentDto.setRefundStatus("FAIL");
						error82(input);
						throw new TCHServiceException("R-007", ISOMessages
								.getSpecificMessageBasedOnResponseCode(input.getResponseCode()));
					}
				}
			} else if ("Y1".equals(input.getResponseCode())) {
				// Y1 counts as success and is replaced by the success response constant before
				// saving.
				paymentDto.setStatus("SUCCESS");
				paymentDto.setRefundFlag(1);
				paymentDto.setResponseCode(Constants.TCH_SUCCESS_RESPONSE);
				paymentDto.setRefundStatus("SUCCESS");
				this.payemntRefundDao.save(paymentDto);
			} else if (!"REF_API".equals(descFlag) && Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {
				// Reached only by non-API refunds with the success code; an API refund with
				// success is not saved in this block.
				paymentDto.setStatus("SUCCESS");
				paymentDto.setRefundFlag(1);
				paymentDto.setRefundStatus("SUCCESS");
				this.payemntRefundDao.save(paymentDto);
			} else {
				if (!"REF_API".equals(descFlag)) {
					// A failed non-API refund is still saved with status FAIL before R-007 is
					// raised; a failed API refund is only logged and returned.
					paymentDto.setStatus("FAIL");
					this.payemntRefundDao.save(paymentDto);
					paymentDto.setRefundStatus("FAIL");
					error82(input);
					throw new TCHServiceException("R-007",
							ISOMessages.getSpecificMessageBasedOnResponseCode(input.getResponseCode()));
				} else {
					logger.debug("record not seaves");
				}
			}

			// The same two calls close the chip early return and the sale-ack path, so every
			// successful return of service passes through them.
			getOriginalAmountInPrecision(input);
			setNull(input);
			logger.debug("Exiting in service refund");
			return input;
		} else {
			// Requests that fail nonZeroAmount are rejected with R-009 before any lookup.
			throw new TCHServiceException("R-009", ErrorMaster.get("R-009"));
		}

	}

	/**
	 * Rejects a refund larger than the original amount with R-011. For API refunds only, it also
	 * lowers exstDto's amount by the refunded amount, and that remainder then flows into the
	 * settled record. Example: a stored 1000.0 becomes BigDecimal 1000, stripTrailingZeros gives
	 * 1E+3 and toPlainString gives "1000"; a request for "400" passes and leaves 600. The stored
	 * amount must be whole and the request amount a plain integer string, or the BigInteger parse
	 * throws NumberFormatException.
	 */
	private void calculationForRefund(PaymentDTO exstDto, Payment input) throws TCHServiceException {
		logger.debug("Caluculation for refund");
		BigDecimal orgAmt = new BigDecimal(exstDto.getOriginalAmount());
		orgAmt = orgAmt.stripTrailingZeros();
		BigInteger exstOrgAmount = new BigInteger(orgAmt.toPlainString());
		BigInteger inputOrgAmount = new BigInteger(input.getOriginalAmount());
		if (exstOrgAmount.compareTo(inputOrgAmount) == -1) {
			throw new TCHServiceException("R-011", "Insufficient amount for refund");
		}

		exstOrgAmount = exstOrgAmount.subtract(inputOrgAmount);

		if ("REF_API".equals(input.getDecisionFlag()))
			exstDto.setOriginalAmount(Double.valueOf(exstOrgAmount.toString()));

	}

	/**
	 * in case of refund only Sale_ack present
	 * 
	 * @param input
	 * @throws TCHServiceException
	 */
	protected boolean refundAckTransaction(Payment input) throws TCHServiceException {
		PaymentDTO exstPaymentDTO;
		try {
			logger.debug("Inside sale_ack condition");
			// Looks up the original by request fields and copies all its properties onto input;
			// payment id, padded batch, auth id and last four digits are then set explicitly.
			exstPaymentDTO = this.payemntRefundDao.getExistRefundParamter(input);
			// check transaction exists or not
			if (exstPaymentDTO != null) {
				BeanUtils.copyProperties(exstPaymentDTO, input);
				input.setPaymentId(exstPaymentDTO.getPaymentId());
				input.setBatchNumber(String.format("%06d", exstPaymentDTO.getBatchNumber()));
				input.setAuthorizationId(exstPaymentDTO.getAuthorizationId());
				input.setLastFourDigitValue(exstPaymentDTO.getLastFourDigitValue().toString());
				logger.debug("Original transaction found pid :" + input.getPaymentId());
				getOriginalAmountInPrecision(input);
				// Only an original with the success response code lets the acknowledgement
				// through; any other code raises S-014 with a message for that code.
				if (null != exstPaymentDTO.getResponseCode() && Constants.TCH_SUCCESS_RESPONSE.equals(exstPaymentDTO.getResponseCode())) {
					logger.debug("Getting successful transaction ");

				} else {
					logger.debug("generate reversal forcefully..");
					throw new TCHServiceException("S-014",
							ISOMessages.getSpecificMessageBasedOnResponseCode(exstPaymentDTO.getResponseCode()));
				}
				setNull(input);
			} else {
				logger.debug("Original transaction not found");
				// A missing original sets saleAckWrong to Y before SACK_REJECT is thrown.
				input.setSaleAckWrong("Y");
				throw new TCHServiceException("SACK_REJECT",
						"Exception in sale ack while not found orginal transaction and dont give response terminal");
			}
		} catch (TCHQueryException e) {
			logger.debug(e.getMessage());
			throw new TCHServiceException(e.getErrorCode(), ErrorMaster.get(e.getErrorCode()));
		}
		return true;
	}

	@Override
	public Payment serviceQR(Payment input) throws TCHServiceException {
		// The reference value and mobile number are both required (R-012, R-013); a failed
		// terminal mapping lookup becomes QR-01.
		if (input.getReferenceValue() == null) {
			throw new TCHServiceException("R-012", ErrorMaster.get("R-012"));
		}
		if (input.getMobileNumber() == null) {
			throw new TCHServiceException("R-013", ErrorMaster.get("R-013"));
		}

		try {
			paymentSaleDao.getTerminalDetails(input);
		} catch (TCHQueryException e) {
			throw new TCHServiceException("QR-01", "MAPPING NOT FOUND");
		}
		// A null flag becomes empty because switching on a null String throws
		// NullPointerException; flags other than ACKQR and CANQR reach only setNullQR.
		String currentFlag = input.getDecisionFlag() != null ? input.getDecisionFlag() : "";
		switch (currentFlag) {
		case "ACKQR":
			logger.debug("Getting information from table [" + input.getReferenceValue() + "]");
			try {
				PaymentDTO pDto = payemntRefundDao.getPaymentDetails(input.getReferenceValue());
				logger.info("Payment dto : " + pDto);
				if (pDto != null) {
					// A refund row carries refundFlag 1; the refunded sale carries refundApproved "1".
					if (1 == pDto.getRefundFlag() || "1".equals(pDto.getRefundApproved()))
						throw new TCHServiceException("Q-011", "REFUND ALREADY DONE");
					// The refund is sent with the stored reference value and with the transaction
					// channel as QR type; afterwards the original is marked refunded and its RRN,
					// processing code and MTI are cleared before the update.
					input.setReferenceValue(pDto.getReferenceValue());
					input.setQrType(pDto.getTransactionChannel());
					input = qrAdaptor.refundQr(input);
					pDto.setRefundApproved("1");
					pDto.setRetrivalRefNumber(null);
					pDto.setProcessingCode(null);
					pDto.setMTI(null);
					payemntRefundDao.update(pDto);
				} else {
					logger.debug("Original sale transaction absent");
					throw new TCHServiceException("Q-010", "INVLAID RRN");
				}
			} catch (TCHQueryException e) {
				throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
			}
			break;
		case "CANQR":
			input = qrAdaptor.qrCancel(input);
			break;
		}
		setNullQR(input);
		return input;
	}

	@Override
	public Payment serviceFc(Payment input) throws TCHServiceException {
		
		this.setProxy(input.getAppName());
		try {
			// getMidTids yields the merchant id at index 0 and the terminal id at index 1 for this
			// terminal serial.
			String tids[] = AbstractGenericDao.getMidTids(input.getTerminalSerialNumber(), null);
			input.setMerchantId(tids[0]);
			input.setTerminalId(tids[1]);
			logger.info("MID [ " + input.getMerchantId() + " ]");
			logger.info("TID [ " + input.getTerminalId() + " ]");
			logger.debug("Inside serviceFc for refund request");
			WalletDTO existingDTO;
			try {
				existingDTO = this.payemntRefundDao.getExistingDTOFc(input.getReferenceValue(),
						input.getTerminalSerialNumber());
				// The wallet's server transaction id becomes the request's RRN.
				input.setRetrivalRefNumber(existingDTO.getServerTxnId());
				
			} catch (TCHQueryException e) {
				logger.debug("Exception while fetching transaction basis on rrn " + input.getReferenceValue(),
						e.getErrorMessage());
				throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
			}

			// Only a full refund is accepted: any difference from the stored transaction amount is
			// rejected with W-104.
			if (!existingDTO.getTxnAmount().equals(input.getOriginalAmount())) {
				throw new TCHServiceException("W-104", ErrorMaster.get("W-104"));
			}

			input = fcWalletAdaptor.processRefundReq(input);
			if (input.getResponseCode().equals(Constants.TCH_SUCCESS_RESPONSE)) {
				// A voided wallet transaction is un-voided and marked refunded in the wallet
				// table; otherwise the settled payment is marked refunded by its transaction
				// reference id.
				if ("Y".equals(existingDTO.getIsVoid())) {
					existingDTO.setIsVoid(null);
					existingDTO.setRefundApproved("1");
					this.walletDaoImpl.update(existingDTO);
				} else {
					this.payemntRefundDao.updateSettledPayment(input, existingDTO.getTxnRefId(), "1");
				}
			}
			return input;
		} catch (TCHServiceException e) {
			// Service errors are rethrown with the same code and message; query errors get the
			// ErrorMaster message for their code.
			logger.error("error while getting refund request :" + e.getErrorMessage());
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		} catch (TCHQueryException e) {
			logger.error("Exception while getting values for wallet transaction :" + e.getMessage());
			throw new TCHServiceException(e.getErrorCode(), ErrorMaster.get(e.getErrorCode()));
		}

	}

	/**
	 * Null or empty serial numbers mark API requests; whitespace-only serials do not.
	 */
	public boolean isApi(String termSerNum) {
		if (termSerNum == null || "".equals(termSerNum)) {
			return true;
		}
		return false;
	}

}
