/*
 * Serves one CAP key request in three stages: the incoming Request is converted into a CapKey
 * bean, capkeyService processes it, and the bean it returns becomes the response body. Each
 * failing stage writes its own error into responseObj and returns. Conversion gives Z-002, a
 * TCHServiceException passes its own code and message through, and anything else falls to CK-001.
 */
package com.alremex.tch.controller;

import com.alremex.tch.bean.CapKey;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.server.Request;
import com.alremex.tch.server.Response;
import com.alremex.tch.service.CapkeyService;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.JsonHelper;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Registered under the Spring bean name "CAPKEY".
 */
@org.springframework.stereotype.Controller("CAPKEY")
public class CapkeyController extends AbstractController {

	private final static Logger logger = LoggerFactory.getLogger(CapkeyController.class);
	@Autowired
	@Qualifier("capkeyService")
	CapkeyService capkeyService;
	@Override
	public void process(Request requestObj, Response responseObj) {
		logger.debug("Entering in CAP key controller");
		CapKey capKeyRequest;
		try {
			try {
				capKeyRequest = (CapKey) JsonHelper.getActualObject(requestObj, CapKey.class);
			} catch (InstantiationException | IllegalAccessException
					| IllegalArgumentException | InvocationTargetException
					| NoSuchMethodException | SecurityException
					| IntrospectionException e) {
				logger.error("Exception from JSON to actual object in CapKey :" + e.getMessage(), e);
				Response.setErrorResponseObject(responseObj, "Z-002", ErrorMaster.get("Z-002"));
				return;
			}
			// If conversion returned null, toString throws here and the outer catch answers
			// CK-001.
			logger.info("CapKey Request :" + capKeyRequest.toString());
			try {
				// The service's return value replaces the parsed request, so the reply is the bean
				// the service hands back.
				capKeyRequest = capkeyService.service(capKeyRequest);
			} catch (TCHServiceException e) {
				Response.setErrorResponseObject(responseObj, e.getErrorCode(), e.getErrorMessage());
				return;
			}
			Response.setResponseObject(responseObj, capKeyRequest);
		} catch (Exception e) {
			logger.error("Exception in processing CAP key request :" + e.getMessage(), e);
			Response.setErrorResponseObject(responseObj, "CK-001", ErrorMaster.get("CK-001"));
		}
	}

}
