package com.alremex.tch.service;

import com.alremex.tch.exception.GBSSException;
import com.alremex.tch.model.GBSSRequest;
import com.alremex.tch.model.GBSSResponse;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.HttpJsonClient;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Calls the GBSS challan service at the URL given (the operation's path included). The answer is
 * returned as it is; no answer is Z-003.
 */
@Service("GBSSServiceimpl")
public class GBSSServiceImpl {

	private static Logger logger = LoggerFactory.getLogger(GBSSServiceImpl.class);

	public GBSSResponse getAmount(GBSSRequest request, String url) throws GBSSException {
		return call(request, url);
	}

	public GBSSResponse updateAmount(GBSSRequest request, String url) throws GBSSException {
		return call(request, url);
	}

	private GBSSResponse call(GBSSRequest request, String url) throws GBSSException {
		try {
			return HttpJsonClient.post(url, request, GBSSResponse.class);
		} catch (IOException e) {
			logger.debug("Exception while calling gbss", e);
			throw new GBSSException("Z-003", ErrorMaster.get("Z-003"));
		}
	}
}
