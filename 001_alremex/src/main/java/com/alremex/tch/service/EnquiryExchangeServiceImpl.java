package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;

import org.springframework.stereotype.Service;

@Service("dccEnqService")
public class EnquiryExchangeServiceImpl extends AbstractServiceImpl implements EnquiryExchangeService {

	@Override
	public Payment service(Payment input) throws TCHServiceException {
		throw new UnsupportedOperationException("pending [C]");
	}
}
