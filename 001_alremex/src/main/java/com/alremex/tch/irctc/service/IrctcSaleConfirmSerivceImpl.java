package com.alremex.tch.irctc.service;

import com.alremex.tch.irctc.exception.IRCTCException;
import com.tch.irctc.model.SaleConfirm;

import java.util.Map;

public class IrctcSaleConfirmSerivceImpl {

	public SaleConfirm cosumeWS(Map<String, String> utilityInfo, SaleConfirm request) throws IRCTCException {
		throw new UnsupportedOperationException("pending [F]");
	}
}
