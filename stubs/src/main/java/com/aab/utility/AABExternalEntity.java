package com.aab.utility;

import com.aab.exception.AABServiceException;

public class AABExternalEntity {

	public static String setFailureStatus(String uniqueId, String referenceValue, String rrn, String url,
			String binNumber, String lastFourDigit) throws AABServiceException {
		throw new UnsupportedOperationException("pending [F]");
	}

	public static String setVoidStatus(String uniqueId, String referenceValue, String rrn, String url,
			String binNumber, String lastFourDigit) throws AABServiceException {
		throw new UnsupportedOperationException("pending [F]");
	}

	public static String setVoidStatusUpdate(String uniqueId, String referenceValue, String rrn, String url,
			String binNumber, String lastFourDigit) throws AABServiceException {
		throw new UnsupportedOperationException("pending [F]");
	}
}
