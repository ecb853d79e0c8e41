package com.alremex.tch.util;

import com.alremex.tch.bean.TerminalParameter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * MIDs, TIDs and host flags of each terminal, by terminal serial number.
 */
public class TerminalParameterCacheMaster {

	public static ConcurrentHashMap<String, TerminalParameter> terminalParameterCache = new ConcurrentHashMap<String, TerminalParameter>();

	public static void put(String terminalSerialNumber, TerminalParameter terminalParameter) {
		terminalParameterCache.put(terminalSerialNumber, terminalParameter);
	}

	public static void load() {
		throw new UnsupportedOperationException("pending [B]");
	}
}
