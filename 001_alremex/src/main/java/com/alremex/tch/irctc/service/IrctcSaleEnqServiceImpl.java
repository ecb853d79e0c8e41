package com.alremex.tch.irctc.service;

import com.alremex.tch.irctc.exception.IRCTCException;
import com.tch.irctc.model.SaleEnquiry;

import java.util.Map;

public class IrctcSaleEnqServiceImpl {

	public SaleEnquiry cosumeWS(Map<String, String> utilityInfo, SaleEnquiry request) throws IRCTCException {
		throw new UnsupportedOperationException("pending [F]");
	}
}
