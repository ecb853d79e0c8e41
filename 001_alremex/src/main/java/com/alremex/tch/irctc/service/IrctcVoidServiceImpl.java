package com.alremex.tch.irctc.service;

import com.alremex.tch.irctc.exception.IRCTCException;
import com.tch.irctc.model.VoidTxn;

import java.util.Map;

public class IrctcVoidServiceImpl {

	public VoidTxn cosumeWS(Map<String, String> utilityInfo, VoidTxn request) throws IRCTCException {
		throw new UnsupportedOperationException("pending [F]");
	}
}
