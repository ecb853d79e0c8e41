package com.alremex.tch.irctc.service;

import com.alremex.tch.irctc.exception.IRCTCException;
import com.google.gson.Gson;
import com.tch.irctc.model.VoidTxn;

import java.util.Map;

/**
 * Cancels a booking's payment at IRCTC; IRCTC's message is also set on the request.
 */
public class IrctcVoidServiceImpl {

	public VoidTxn cosumeWS(Map<String, String> utilityInfo, VoidTxn request) throws IRCTCException {
		VoidTxn reply = new Gson().fromJson(IrctcSaleEnqServiceImpl.call(utilityInfo, "/void", request), VoidTxn.class);
		request.setMessage(reply.getMessage());
		return reply;
	}
}
