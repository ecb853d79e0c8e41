/*
 * Serves a cashback request as a Payment: the Request is converted, passed to the
 * TCHService<Payment> qualified as "cashbackServiceImpl", and the returned Payment is set as the
 * response. Conversion failure answers Z-002. A service failure copies the exception's error code,
 * message, response code and issuer field 55. Any other exception answers A-001 with the literal
 * "FAILURE".
 */
package com.alremex.tch.controller;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.server.Request;
import com.alremex.tch.server.Response;
import com.alremex.tch.service.TCHService;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.JsonHelper;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

@org.springframework.stereotype.Controller(Constants.TCH_REQUEST_CSHBK)
public class CashbackController extends AbstractController {

	private final static Logger logger = LoggerFactory.getLogger(CashbackController.class);

	@Autowired
	@Qualifier("cashbackServiceImpl")
	TCHService<Payment> cashbackService;

	@Override
	public void process(Request requestObj, Response responseObj) {
		logger.debug("Initiating cashback request...");
		Payment request;
		try {
			try {
				request = (Payment) JsonHelper.getActualObject(requestObj, Payment.class);
			} catch (InstantiationException | IllegalAccessException
					| IllegalArgumentException | InvocationTargetException
					| NoSuchMethodException | SecurityException | IntrospectionException e) {
				// Logs just the exception message at debug level; the reply text comes from
				// ErrorMaster's Z-002 entry, not from the exception.
				logger.debug(e.getMessage());
				Response.setErrorResponseObject(responseObj, "Z-002", ErrorMaster.get("Z-002"));
				return;
			}

			try {
				request = cashbackService.service(request);
			} catch (TCHServiceException e) {
				// Uses the five-argument overload, so the reply carries the response code and
				// field 55 data taken from the exception along with the code and message.
				Response.setErrorResponseObject(responseObj, e.getErrorCode(), e.getErrorMessage(), e.getResponseCode(),
						e.getIssuerField55());
				return;
			}
			Response.setResponseObject(responseObj, request);
		} catch (Exception e) {
			logger.error("Exception in processing cashback request :" + e.getMessage(), e);
			Response.setErrorResponseObject(responseObj, "A-001", "FAILURE");
		}
	}
}
