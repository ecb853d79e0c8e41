/*
 * Interface that types GenericDao for PaymentAuthDTO and declares no methods of its own.
 */
package com.alremex.tch.dao;

import com.alremex.tch.model.PaymentAuthDTO;

public interface PreAuthDao extends GenericDao<PaymentAuthDTO>{
	
}
