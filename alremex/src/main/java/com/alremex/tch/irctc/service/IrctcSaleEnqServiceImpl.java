package com.alremex.tch.irctc.service;

import com.alremex.tch.irctc.exception.IRCTCException;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.HttpJsonClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tch.irctc.model.SaleEnquiry;

import java.io.IOException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Asks IRCTC for the booking pending on the terminal.
 */
public class IrctcSaleEnqServiceImpl {

	private static Logger logger = LoggerFactory.getLogger(IrctcSaleEnqServiceImpl.class);

	public SaleEnquiry cosumeWS(Map<String, String> utilityInfo, SaleEnquiry request) throws IRCTCException {
		return new Gson().fromJson(call(utilityInfo, "/saleEnquiry", request), SaleEnquiry.class);
	}

	/**
	 * Posts to the IRCTC URL of the utility info. No answer is Z-003; an answer whose status is not
	 * SUCCESS is IR-01 with IRCTC's message.
	 */
	static JsonObject call(Map<String, String> utilityInfo, String operation, Object request) throws IRCTCException {
		JsonObject reply;
		try {
			reply = HttpJsonClient.post(utilityInfo.get("URL") + operation, request, JsonObject.class);
		} catch (IOException e) {
			logger.debug("Exception while calling irctc", e);
			throw new IRCTCException("Z-003", ErrorMaster.get("Z-003"));
		}
		if (!"SUCCESS".equals(reply.get("status").getAsString())) {
			throw new IRCTCException("IR-01", reply.get("message").getAsString());
		}
		return reply;
	}
}
