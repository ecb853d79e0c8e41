/*
 * Both calls pass AABExternalEntity the branch code, the reference value and a URL. getUrl reads
 * that URL afresh on each call from the utility row of the payment's app name and also stores it
 * on the payment. AAB failures become TCHServiceException, keeping their code, text and response
 * code.
 */
package com.alremex.tch.externalentityImpl;

import com.aab.exception.AABServiceException;
import com.aab.utility.AABExternalEntity;
import com.alremex.tch.bean.Payment;
import com.alremex.tch.bridge.ExternalEntityBridge;
import com.alremex.tch.bridge.ExternlaEntityInterface;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.UtilityDTO;
import com.alremex.tch.util.ErrorMaster;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * AAB bridge, at the URL of the app's utility info. getAmount takes the bill amount of the
 * reference for the unique id (branch code); updateStatus sets it paid and records the
 * acknowledgement, failed when AAB refuses.
 */
@Service("aabBridgeService")
public class AABBridgeServiceImpl extends ExternalEntityBridge implements ExternlaEntityInterface<Payment> {

	private static Logger logger = LoggerFactory.getLogger(AABBridgeServiceImpl.class);

	@Override
	public Payment getAmount(Payment input) throws TCHServiceException {
		try {
			// The arguments, getUrl among them, are evaluated before AAB is called, so a missing
			// utility row fails without contacting AAB.
			input.setOriginalAmount(AABExternalEntity.getAmount(input.getBranchCode(), input.getReferenceValue(), getUrl(input)));
		} catch (AABServiceException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage(), e.getResponseCode());
		}
		return input;
	}

	@Override
	public Payment updateStatus(Payment input) throws TCHServiceException {
		// Starts as FAIL, so if anything in the try throws, the finally block records a failed
		// acknowledgement.
		String status = "FAIL";
		try {
			// The amount AAB returns when setting the status replaces the payment's original
			// amount.
			input.setOriginalAmount(AABExternalEntity.setStatus(input.getBranchCode(), input.getReferenceValue(),
					input.getRetrivalRefNumber(), getUrl(input), input.getBinNumber(), input.getLastFourDigitValue()));
			status = "SUCCESS";
		} catch (AABServiceException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage(), e.getResponseCode());
		} finally {
			// Runs on success and failure alike. A TCHServiceException from getUrl is not caught
			// here, yet saveEnqAck still runs with FAIL before it propagates.
			saveEnqAck(input, status);
		}
		return input;
	}

	private String getUrl(Payment input) throws TCHServiceException {
		UtilityDTO uDto;
		try {
			uDto = enquiryDaoImpl.getUtilityDetailInfo(input.getAppName());
		} catch (TCHQueryException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		// No utility row for the app name is A-004.
		if (uDto == null) {
			throw new TCHServiceException("A-004", ErrorMaster.get("A-004"));
		}
		logger.debug("Fetched url from DB ->" + uDto.getUrl());
		input.setUrl(uDto.getUrl());
		return uDto.getUrl();
	}
}
