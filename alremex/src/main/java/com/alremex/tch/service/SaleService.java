package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;

/**
 * Sale contract: besides service on a Payment, separate QR and FC entry points, each returning the
 * Payment.
 */
public interface SaleService extends TCHService<Payment> {

	public Payment serviceQR(Payment input) throws TCHServiceException;

	public Payment serviceFC(Payment saleRequest) throws TCHServiceException;
}
