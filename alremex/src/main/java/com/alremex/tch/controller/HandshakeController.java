/*
 * Serves a handshake: the Request becomes a Handshake bean, handshakeService processes it, and the
 * returned bean is set as the response. Conversion failure answers Z-002. A TCHServiceException
 * answers with its code and message, plus its response code when one is present. Any other
 * exception answers A-001 with "FAILURE".
 */
package com.alremex.tch.controller;

import com.alremex.tch.bean.Handshake;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.server.Request;
import com.alremex.tch.server.Response;
import com.alremex.tch.service.HandshakeService;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.JsonHelper;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Registered under the Spring bean name "HANDSHAKE".
 */
@org.springframework.stereotype.Controller("HANDSHAKE")
public class HandshakeController extends AbstractController {

	private final static Logger logger = LoggerFactory.getLogger(HandshakeController.class);

	@Autowired
	@Qualifier("handshakeService")
	HandshakeService handshakeService;

	@Override
	public void process(Request requestObj, Response responseObj) {
		logger.debug("Initiating handshake request...");
		Handshake handshake;
		try {
			try {
				handshake = (Handshake) JsonHelper.getActualObject(requestObj, Handshake.class);
			} catch (InstantiationException | IllegalAccessException
					| IllegalArgumentException | InvocationTargetException
					| NoSuchMethodException | SecurityException | IntrospectionException e) {
				// Marks responseObj as carrying an error before the Z-002 object is written; the
				// service-failure branch sets the same flag first.
				responseObj.setErrorPresent(true);
				logger.debug(e.getMessage());
				Response.setErrorResponseObject(responseObj, "Z-002", ErrorMaster.get("Z-002"));
				return;
			}

			try {
				// The service's return value replaces the parsed bean, so the reply reflects what
				// the service gave back.
				handshake = handshakeService.service(handshake);
			} catch (TCHServiceException e) {
				responseObj.setErrorPresent(true);
				// A null response code selects the three-argument overload; otherwise the response
				// code is passed as a fourth argument.
				if (e.getResponseCode() == null) {
					Response.setErrorResponseObject(responseObj,
							e.getErrorCode(), e.getErrorMessage());
				} else {
					Response.setErrorResponseObject(responseObj,
							e.getErrorCode(), e.getErrorMessage(),
							e.getResponseCode());
				}
				return;
			}
			logger.debug("Setting handshake response");
			Response.setResponseObject(responseObj, handshake);
		} catch (Exception e) {
			logger.error("Exception in processing handshake request :" + e.getMessage(), e);
			Response.setErrorResponseObject(responseObj, "A-001", "FAILURE");
		}
	}
}
