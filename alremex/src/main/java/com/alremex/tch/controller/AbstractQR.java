/*
 * Base for QR services: it adds an injected QR adaptor and a menu service to AbstractServiceImpl,
 * and a helper that clears payment fields.
 */
package com.alremex.tch.controller;

import com.alremex.tch.adaptor.qr.QRAdaptor;
import com.alremex.tch.bean.Payment;
import com.alremex.tch.constant.ExternalEntityConstants;
import com.alremex.tch.service.AbstractServiceImpl;
import com.alremex.tch.service.MenuObjectServiceImpl;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

public abstract class AbstractQR<T> extends AbstractServiceImpl {

	@Autowired
	@Qualifier("qrAdaptorImpl")
	protected QRAdaptor qrAdaptor;

	@Autowired
	@Qualifier("menuObjectService")
	protected MenuObjectServiceImpl menuService;

	/**
	 * Mutates input in place. Any decision flag other than ACKQR, including CANQR or null, becomes
	 * null; currency is forced to INR and the mobile number is cleared. A null input throws
	 * NullPointerException.
	 */
	public void setNullQR(Payment input) {
		if (!ExternalEntityConstants.TCH_QRACK.equals(input.getDecisionFlag())) {
			input.setDecisionFlag(null);
		}
		input.setCurrencyName("INR");
		input.setMobileNumber(null);

	}

}
