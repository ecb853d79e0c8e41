package com.alremex.tch.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.PaymentDTO;

import org.springframework.stereotype.Repository;

@Repository("tipAdjustmentDao")
public class TipAdjustmentDaoImpl extends GenericDaoImpl<PaymentDTO> {

	public PaymentDTO getSaleParameterWithSp(Payment input) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [D]");
	}
}
