/*
 * Declares one lookup that returns the PaymentDTO of the original sale for a given Payment.
 */
package com.alremex.tch.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.PaymentDTO;

public interface ConToInr {

	PaymentDTO getOriginalSale(Payment payment) throws TCHQueryException;
}
