/*
 * Handles a tip adjustment request: the request body is converted to a Payment, the tip adjustment
 * service processes it, and the Payment it returns is written as the response. A conversion
 * failure answers Z-002 with the ErrorMaster text. A TCHServiceException passes on its own error
 * code, message and response code. Any other exception is logged and answered with A-001 FAILURE,
 * and each error path returns so that no later step overwrites its response.
 */
package com.alremex.tch.controller;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.server.Request;
import com.alremex.tch.server.Response;
import com.alremex.tch.service.TipAdjustmentService;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.JsonHelper;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

@org.springframework.stereotype.Controller(Constants.TCH_REQUEST_TIPADJUST)
public class TipAdjustmentController extends AbstractController {

	private final static Logger logger = LoggerFactory.getLogger(TipAdjustmentController.class);

	/**
	 * The bean is chosen by name, so the tipAdjustmentService bean is injected even when other
	 * TipAdjustmentService beans exist.
	 */
	@Autowired
	@Qualifier("tipAdjustmentService")
	TipAdjustmentService tipAdjustmentService;

	@Override
	public void process(Request requestObj, Response responseObj) {
		logger.debug("Initiating tip adjustment request...");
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
				// The Payment the service returns replaces the converted one, and it is what the
				// response carries.
				request = tipAdjustmentService.service(request);
			} catch (TCHServiceException e) {
				Response.setErrorResponseObject(responseObj, e.getErrorCode(), e.getErrorMessage(), e.getResponseCode());
				return;
			}
			Response.setResponseObject(responseObj, request);
		} catch (Exception e) {
			logger.error("Exception in processing tip adjustment request :" + e.getMessage(), e);
			Response.setErrorResponseObject(responseObj, "A-001", "FAILURE");
		}
	}
}
