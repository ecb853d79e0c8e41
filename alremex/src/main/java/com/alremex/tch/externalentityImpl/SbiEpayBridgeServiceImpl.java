/*
 * Quotes and settles an SBI ePay payment over HTTP JSON. Both public methods go through call,
 * which adds the ATRN to the body and posts to the utility URL plus the operation path. It turns a
 * transport failure or a FAILED status into TCHServiceException. Since call throws first,
 * getAmount's epayDao.save and updateStatus's epayDao.update run only after an answer that is not
 * FAILED.
 */
package com.alremex.tch.externalentityImpl;

import com.alremex.tch.bean.BillingObj;
import com.alremex.tch.bean.Payment;
import com.alremex.tch.bridge.ExternalEntityBridge;
import com.alremex.tch.bridge.ExternlaEntityInterface;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.SbiepayDTO;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.HttpJsonClient;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * SBI ePay bridge, by the ATRN in the reference value. getAmount quotes the ATRN and saves its
 * row; updateStatus reports the sale as SUCCESS with its RRN and records SBI ePay's status.
 */
@Service("eapyBridge")
public class SbiEpayBridgeServiceImpl extends ExternalEntityBridge implements ExternlaEntityInterface<Payment> {

	private static Logger logger = LoggerFactory.getLogger(SbiEpayBridgeServiceImpl.class);

	@Override
	public Payment getAmount(Payment input) throws TCHServiceException {
		// The body starts empty, so call sends only the ATRN; a quoted amount of 125.50 rupees
		// becomes 12550 paise below.
		JsonObject response = call(input, "/getAmount", new JsonObject());
		// The service amount is in rupees and the terminal uses paise.
		input.setOriginalAmount(new BigDecimal(response.get("amount").getAsString()).movePointRight(2).toPlainString());
		// Two label/value rows, each labelled from utility info: the ATRN first, then the merchant
		// value from the answer.
		BillingObj atrn = new BillingObj();
		atrn.setLabelName(getUtilityInfo(input).get("SBIEPAY_LABEL1"));
		atrn.setLabelValue(input.getReferenceValue());
		BillingObj merchant = new BillingObj();
		merchant.setLabelName(getUtilityInfo(input).get("SBIEPAY_LABEL2"));
		merchant.setLabelValue(response.get("merchant").getAsString());
		input.setBillingObject(new BillingObj[] { atrn, merchant });
		SbiepayDTO dto = new SbiepayDTO();
		dto.setAtrn(input.getReferenceValue());
		// Records the status SBI ePay returned for the quote; it cannot be FAILED here, since call
		// would have thrown.
		dto.setStatus(response.get("status").getAsString());
		epayDao.save(dto);
		return input;
	}

	@Override
	public Payment updateStatus(Payment input) throws TCHServiceException {
		JsonObject request = new JsonObject();
		request.addProperty("rrn", input.getRetrivalRefNumber());
		// The sale is always reported as SUCCESS; call adds the atrn to this same object.
		request.addProperty("status", "SUCCESS");
		JsonObject response = call(input, "/updateStatus", request);
		SbiepayDTO dto = new SbiepayDTO();
		dto.setAtrn(input.getReferenceValue());
		// Stores the status from SBI ePay's answer, not the SUCCESS that was sent.
		dto.setStatus(response.get("status").getAsString());
		dto.setRrn(input.getRetrivalRefNumber());
		epayDao.update(dto);
		return input;
	}

	/**
	 * No answer is Z-003; a FAILED answer is SE-01 with SBI ePay's description.
	 */
	private JsonObject call(Payment input, String operation, JsonObject request) throws TCHServiceException {
		request.addProperty("atrn", input.getReferenceValue());
		JsonObject response;
		try {
			response = HttpJsonClient.post(getUtilityInfo(input).get("URL") + operation, request, JsonObject.class);
		} catch (IOException e) {
			logger.debug("Exception while calling sbi epay", e);
			throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"));
		}
		// Only the exact text FAILED is an error; any other status is returned to the caller.
		if ("FAILED".equals(response.get("status").getAsString())) {
			throw new TCHServiceException("SE-01", response.get("errorDesc").getAsString());
		}
		return response;
	}
}
