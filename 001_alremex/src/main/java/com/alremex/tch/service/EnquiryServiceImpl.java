package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;

import org.springframework.stereotype.Service;

@Service("enquiryServiceImpl")
public class EnquiryServiceImpl extends AbstractServiceImpl implements TCHService<Payment> {

	@Override
	public Payment service(Payment input) throws TCHServiceException {
		throw new UnsupportedOperationException("pending [F]");
	}
}
