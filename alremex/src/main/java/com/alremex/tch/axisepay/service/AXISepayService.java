/*
 * Stateless static client for three Axis ePay operations, each posting the request to its url plus
 * a fixed path and returning the parsed answer. All three go through call, so the same two failure
 * rules hold for each, and the calls need no particular order.
 */
package com.alremex.tch.axisepay.service;

import com.alremex.tch.axisepay.exception.TCHAxisepayException;
import com.alremex.tch.axisepay.model.AXISepayRequest;
import com.alremex.tch.axisepay.model.AXISepayResponse;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.HttpJsonClient;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Calls the Axis ePay gateway at the request's URL. No answer is Z-003; an answer with an error
 * code is AX-01 with the gateway's description.
 */
public class AXISepayService {

	private static Logger logger = LoggerFactory.getLogger(AXISepayService.class);

	public static AXISepayResponse getAmount(AXISepayRequest request) throws TCHAxisepayException {
		return call(request, "/getAmount");
	}

	public static AXISepayResponse saleConfirmation(AXISepayRequest request) throws TCHAxisepayException {
		return call(request, "/saleConfirmation");
	}

	public static AXISepayResponse saleFailure(AXISepayRequest request) throws TCHAxisepayException {
		return call(request, "/saleFailure");
	}

	/**
	 * Turns an I/O failure into Z-003, with the message looked up in ErrorMaster, and an answer
	 * carrying errorCode into AX-01; only an answer whose errorCode is null is returned.
	 */
	private static AXISepayResponse call(AXISepayRequest request, String operation) throws TCHAxisepayException {
		AXISepayResponse response;
		try {
			response = HttpJsonClient.post(request.getUrl() + operation, request, AXISepayResponse.class);
		} catch (IOException e) {
			logger.debug("Exception while calling axis epay", e);
			throw new TCHAxisepayException("Z-003", ErrorMaster.get("Z-003"));
		}
		if (response.getErrorCode() != null) {
			throw new TCHAxisepayException("AX-01", response.getErrorDesc());
		}
		return response;
	}
}
