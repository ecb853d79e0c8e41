package com.alremex.tch.axisepay.service;

import com.alremex.tch.axisepay.exception.TCHAxisepayException;
import com.alremex.tch.axisepay.model.AXISepayRequest;
import com.alremex.tch.axisepay.model.AXISepayResponse;

public class AXISepayService {

	public static AXISepayResponse getAmount(AXISepayRequest request) throws TCHAxisepayException {
		throw new UnsupportedOperationException("pending [F]");
	}

	public static AXISepayResponse saleConfirmation(AXISepayRequest request) throws TCHAxisepayException {
		throw new UnsupportedOperationException("pending [F]");
	}

	public static AXISepayResponse saleFailure(AXISepayRequest request) throws TCHAxisepayException {
		throw new UnsupportedOperationException("pending [F]");
	}
}
