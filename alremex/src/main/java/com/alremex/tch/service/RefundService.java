package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;

/**
 * The Interface RefundService.
 */
public interface RefundService extends TCHService<Payment> {

	/**
	 * Service QR.
	 *
	 * @param input the input
	 * @return the payment
	 * @throws TCHServiceException the TCH service exception
	 */
	public Payment serviceQR(Payment input) throws TCHServiceException;
	
	/**
	 * Service FC.
	 *
	 * @param input the input
	 * @return the payment
	 * @throws TCHServiceException the TCH service exception
	 */
	public Payment serviceFc(Payment input) throws TCHServiceException;
}
