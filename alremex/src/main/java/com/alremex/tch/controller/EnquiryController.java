/*
 * Handles ENQ requests: the request JSON becomes a Payment, EnquiryServiceImpl.service returns the
 * Payment to send, and that Payment is written as the response. Conversion failures give Z-002
 * with its ErrorMaster text, and service failures give the exception's code and message. Any other
 * exception gives A-001 FAILURE.
 */
package com.alremex.tch.controller;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.server.Request;
import com.alremex.tch.server.Response;
import com.alremex.tch.service.EnquiryServiceImpl;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.JsonHelper;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

@org.springframework.stereotype.Controller("ENQ")
public class EnquiryController extends AbstractController {

	private final static Logger logger = LoggerFactory.getLogger(EnquiryController.class);
	
	@Autowired
	@Qualifier("enquiryServiceImpl")
	EnquiryServiceImpl enquiryService;
	
	@Override
	public void process(Request requestObj, Response responseObj) {
		logger.debug("Intiating enq request request...");
		// Every error branch returns before the service result is used.
		Payment enqReq;
		try {
			
			try {
				enqReq = (Payment)JsonHelper.getActualObject(requestObj, Payment.class);
			} catch (InstantiationException | IllegalAccessException
					| IllegalArgumentException | InvocationTargetException
					| NoSuchMethodException | SecurityException | IntrospectionException e) {
				
				// This branch and the service branch set the error flag on the response; the outer
				// A-001 path does not.
				responseObj.setErrorPresent(true);
				logger.debug(e.getMessage());
				Response.setErrorResponseObject(responseObj, "Z-002",ErrorMaster.get("Z-002"));
				return;
			}
			
			try {
				enqReq = enquiryService.service(enqReq);
			} catch (TCHServiceException e) {
				responseObj.setErrorPresent(true);

				// When the exception has no response code, the overload without it is called, so a
				// null code is never passed on.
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
			logger.debug("Setting enq  response");
			Response.setResponseObject(responseObj, enqReq);

			}
			catch(Exception e){
			logger.error("Exception in processing enq request :"+e.getMessage(),e);
			Response.setErrorResponseObject(responseObj, "A-001","FAILURE");
			}
	}
}
