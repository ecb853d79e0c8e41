package com.alremex.tch.service;

import com.alremex.tch.exception.GBSSException;
import com.alremex.tch.model.GBSSRequest;
import com.alremex.tch.model.GBSSResponse;

import org.springframework.stereotype.Service;

@Service("GBSSServiceimpl")
public class GBSSServiceImpl {

	public GBSSResponse getAmount(GBSSRequest request, String url) throws GBSSException {
		throw new UnsupportedOperationException("pending [F]");
	}

	public GBSSResponse updateAmount(GBSSRequest request, String url) throws GBSSException {
		throw new UnsupportedOperationException("pending [F]");
	}
}
