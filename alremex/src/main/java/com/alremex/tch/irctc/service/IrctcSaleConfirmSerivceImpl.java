package com.alremex.tch.irctc.service;

import com.alremex.tch.irctc.exception.IRCTCException;
import com.google.gson.Gson;
import com.tch.irctc.model.SaleConfirm;

import java.util.Map;

/**
 * Confirms to IRCTC the card payment of a booking; returns IRCTC's confirmation.
 */
public class IrctcSaleConfirmSerivceImpl {

	public SaleConfirm cosumeWS(Map<String, String> utilityInfo, SaleConfirm request) throws IRCTCException {
		return new Gson().fromJson(IrctcSaleEnqServiceImpl.call(utilityInfo, "/saleConfirm", request), SaleConfirm.class);
	}
}
