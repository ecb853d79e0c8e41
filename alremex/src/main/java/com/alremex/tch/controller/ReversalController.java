/*
 * Serves a reversal as a Payment: after conversion, the app name picks between two ReversalService
 * entry points, and the returned Payment is set as the response. Conversion failure answers Z-002.
 * A TCHServiceException answers with its code, message and response code. Any other exception
 * answers A-001 with "FAILURE".
 */
package com.alremex.tch.controller;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.server.Request;
import com.alremex.tch.server.Response;
import com.alremex.tch.service.ReversalService;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.JsonHelper;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * The bean name comes from Constants.TCH_REQUEST_REVERSAL.
 */
@org.springframework.stereotype.Controller(Constants.TCH_REQUEST_REVERSAL)
public class ReversalController extends AbstractController {

	private final static Logger logger = LoggerFactory.getLogger(ReversalController.class);

	@Autowired
	@Qualifier("paymentReversalService")
	ReversalService reversalService;

	@Override
	public void process(Request requestObj, Response responseObj) {
		logger.debug("Initiating reversal request...");
		Payment request;
		try {
			try {
				request = (Payment) JsonHelper.getActualObject(requestObj, Payment.class);
			} catch (InstantiationException | IllegalAccessException
					| IllegalArgumentException | InvocationTargetException
					| NoSuchMethodException | SecurityException | IntrospectionException e) {
				logger.debug(e.getMessage());
				Response.setErrorResponseObject(responseObj, "Z-002", ErrorMaster.get("Z-002"));
				return;
			}

			try {
				// Only an app name equal to Constants.WALLET_TYPE_FC goes to serviceFC; every
				// other value, null included, goes to service. Calling equals on the constant
				// keeps a null app name from throwing.
				request = Constants.WALLET_TYPE_FC.equals(request.getAppName()) ? reversalService.serviceFC(request)
						: reversalService.service(request);
			} catch (TCHServiceException e) {
				// Service failures use the four-argument overload, with the response code passed
				// as it is.
				Response.setErrorResponseObject(responseObj, e.getErrorCode(), e.getErrorMessage(), e.getResponseCode());
				return;
			}
			Response.setResponseObject(responseObj, request);
		} catch (Exception e) {
			logger.error("Exception in processing reversal request :" + e.getMessage(), e);
			Response.setErrorResponseObject(responseObj, "A-001", "FAILURE");
		}
	}
}
