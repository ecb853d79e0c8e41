/*
 * Declares reversal services for Payment, adding serviceFC as a second entry point for wallet
 * reversals.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;

/**
 * The Interface ReversalService.
 */
public interface ReversalService extends TCHService<Payment> {

	Payment serviceFC(Payment reversalRequest) throws TCHServiceException;	
}
