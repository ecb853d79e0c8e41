/*
 * Applies a tip to an earlier sale and returns the updated payment. adjustTip loads the stored
 * sale through tipAdjustmentDao and copies its fields onto the request. It rejects cashback sales
 * and checks the tip against the allowed percentage. It then sends a TIP message to the switch,
 * unless the tip was already approved. On success it marks the record approved and saves it
 * through the DAO chosen by host id. The response keeps the pre-tip original amount, while
 * totalInr carries the sum of amount and tip.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.dao.TipAdjustmentDaoImpl;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.PaymentAmexDTO;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.ISOMessages;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("tipAdjustmentService")
public class TipAdjustmentServiceImpl extends AbstractServiceImpl implements TipAdjustmentService {

	/**
	 * Supplies the stored-procedure lookup of the original sale and the update used when the host
	 * id is "CR-DB".
	 */
	@Autowired
	@Qualifier("tipAdjustmentDao")
	TipAdjustmentDaoImpl tipAdjustmentDao;

	private static final Logger logger = LoggerFactory.getLogger(TipAdjustmentServiceImpl.class);

	@Override
	public Payment service(Payment input) throws TCHServiceException {
		return adjustTip(input);
	}

	public Payment adjustTip(Payment input) throws TCHServiceException {
		logger.debug("Entering in service Tip");
		checkForPcrFlag(input);
		PaymentDTO existingDto;
		try {
			existingDto = tipAdjustmentDao.getSaleParameterWithSp(input);

			// With noOfCount set, the stored original amount already includes the tip, so the base
			// amount is recovered by subtraction. For example, stored 1200 with additionalAmount
			// 200 gives originalAmount "1000" and totalInr "1200".
			if (input.getNoOfCount() != null) {

				logger.debug("Found original transaction :: tip aproved : " + existingDto.getTipApproved());
				BeanUtils.copyProperties(existingDto, input, new String[] { "decisionFlag", "track2" });
				input.setBatchNumber(String.format("%06d", existingDto.getBatchNumber()));
				input.setAuthorizationId(existingDto.getAuthorizationId());
				input.setLastFourDigitValue(existingDto.getLastFourDigitValue().toString());
				if (existingDto.getCurrencyCode() != null)
					input.setCurrencyCode(existingDto.getCurrencyCode().toString());

				logger.debug(existingDto.getOriginalAmount().toString());
				int orgAmt = existingDto.getOriginalAmount().intValue();
				int AddAmt = Integer.valueOf(input.getAdditionalAmount());
				input.setOriginalAmount(String.valueOf(orgAmt - AddAmt));
				input.setTotalInr(String.valueOf(orgAmt));

				// An already-approved tip on this path returns at once, skipping validation, the
				// switch call and any persistence.
				if ("1".equals(existingDto.getTipApproved())) {
					setNull(input);
					logger.debug("Exiting from service Tip");
					return input;

				}
			}
		} catch (TCHQueryException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}

		// Copies every matching property except decisionFlag and track2, so tipApproved,
		// requestType and similar fields now reflect the stored sale.
		BeanUtils.copyProperties(existingDto, input, new String[] { "decisionFlag", "track2" });
		// Cash back check

		if (existingDto != null && (existingDto.getRequestType().equals("CSHBK") || existingDto.getRequestType().equals("SALECSHBK"))) {
			throw new TCHServiceException("T-009", ErrorMaster.get("T-009"));
		}
		input.setBatchNumber(String.format("%06d", existingDto.getBatchNumber()));
		input.setAuthorizationId(existingDto.getAuthorizationId());
		input.setLastFourDigitValue(existingDto.getLastFourDigitValue().toString());

		if (existingDto.getRefundFlag().intValue() == 1) {
			input.setRefundNewFlag("Y");
		}

		if (existingDto.getCurrencyCode() != null)
			input.setCurrencyCode(existingDto.getCurrencyCode().toString());
		// Stores the amount as a whole number via longValue, which drops any fraction, and
		// getTotalAmount and the validation below parse it again.
		input.setOriginalAmount(String.valueOf(existingDto.getOriginalAmount().longValue()));

		// Saved here because originalAmount is replaced by the amount-plus-tip total after the
		// switch call, and it is put back at the end.
		String orgAmount = input.getOriginalAmount();
		calculateTipPercentValidation(input);

		logger.debug("sending request to switch");
		// tipApproved comes from the stored record copied at 71. A tip that is already approved is
		// answered from the stored additionalAmount without contacting the switch.
		if ("1".equals(input.getTipApproved())) {
			logger.debug("found original tranasction");
			logger.debug("transaction is already adjusted ");
			input.setAdditionalAmount(String.valueOf(existingDto.getAdditionalAmount().longValue()));

			input.setTotalInr(input.getOriginalAmount());
		} else {
			sendToSwitch(input, "TIP");
			// Any response code other than the success constant fails the request with T-003,
			// before the record is touched.
			if (!Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())) {
				throw new TCHServiceException("T-003", ISOMessages.getSpecificMessageBasedOnResponseCode(input.getResponseCode()));
			}
			input.setOriginalAmount(getTotalAmount(input).toString());
			input.setTotalInr(input.getOriginalAmount());
			PaymentDTO paymentDto = input.getPaymentDTO();

			paymentDto.setStatus("SUCCESS");
			paymentDto.setTipApproved("1");
			// Any host id other than "CR-DB", including null, is saved through paymentAmexDao
			// using a copied PaymentAmexDTO.
			if ("CR-DB".equals(input.getHostId())) {
				logger.debug("updating void ");
				tipAdjustmentDao.update(paymentDto);
			} else {
				logger.debug("updating void valus for amex sale");
				PaymentAmexDTO paymentAmexDto = new PaymentAmexDTO();
				BeanUtils.copyProperties(paymentDto, paymentAmexDto);
				paymentAmexDao.update(paymentAmexDto);
			}
		}
		input.setOriginalAmount(orgAmount);
		input.setCardLabel(getCardLabelWithInternationalInd(input));
		getCardEntryModeReverse(input);
		setNull(input);
		logger.debug("Exiting from service Tip");
		return input;

	}

	private Long getTotalAmount(Payment input) {
		// Both strings must be plain integers, or the Long constructor throws
		// NumberFormatException. Example: "1000" and "150" give 1150.
		Long oAmount = new Long(input.getOriginalAmount());
		Long aAmount = new Long(input.getAdditionalAmount());

		return oAmount + aAmount;
	}

	/**
	 * Rejects a tip that exceeds the allowed percentage of the original amount.
	 *
	 * @param input
	 * @throws TCHServiceException
	 */
	private static void calculateTipPercentValidation(Payment input) throws TCHServiceException {
		logger.debug("Original amount :" + input.getOriginalAmount() + "| additional amount :" + input.getAdditionalAmount() + "|Tip percent :" + input.getTipPercent());
		final Long orgAmount = new Long(input.getOriginalAmount());
		final Long addAmount = new Long(input.getAdditionalAmount());
		BigDecimal tipPer = new BigDecimal(input.getTipPercent());
		// intValue truncates, so a percent such as 0.5 also counts as zero and is rejected with
		// T-005.
		if (tipPer.intValue() == 0) {
			throw new TCHServiceException("T-005", ErrorMaster.get("T-005"));
		}

		BigDecimal maxTipAmount = new BigDecimal(orgAmount);
		// The cap is orgAmount divided by HUNDRED, then multiplied by tipPer. longValue later
		// drops the fraction of this cap.
		maxTipAmount = maxTipAmount.divide(HUNDRED).multiply(tipPer);
		// Only a tip strictly above the truncated cap fails. With a cap of 150, a tip of 150
		// passes and 151 throws T-006.
		if (addAmount.compareTo(maxTipAmount.longValue()) == 1) {
			throw new TCHServiceException("T-006", ErrorMaster.get("T-006") + "Percent allowed " + tipPer.intValue() + "%.");

		}

	}

}
