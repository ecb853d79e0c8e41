/*
 * Converts an enquiry exchange request into a Payment bean, hands it to the enquiry exchange
 * service and puts the returned Payment into the response. Parse failures answer EX-001, with the
 * text looked up in ErrorMaster. Service failures pass on the exception's own code and message,
 * and any other exception answers A-001.
 */
package com.alremex.tch.controller;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.server.Request;
import com.alremex.tch.server.Response;
import com.alremex.tch.service.EnquiryExchangeService;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.JsonHelper;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * On any failure the handler returns straight after setting the error.
 */
@org.springframework.stereotype.Controller("ENQEXG")
public class DccEnquiryController extends AbstractController {

	private final static Logger logger = LoggerFactory.getLogger(DccEnquiryController.class);
	@Autowired
	@Qualifier("dccEnqService")
	EnquiryExchangeService enquiryExchangeService;
	@Override
	public void process(Request requestObj, Response responseObj) {
		logger.debug("Initiate sale request");
		// Left unassigned on purpose: the parse catch returns, so every later read follows a
		// successful conversion.
		Payment enqExgRequest;
		try{
			try {
				enqExgRequest = (Payment)JsonHelper.getActualObject(requestObj, Payment.class);
			} catch (InstantiationException | IllegalAccessException
					| IllegalArgumentException | InvocationTargetException
					| NoSuchMethodException | SecurityException
					| IntrospectionException e) {
				// The error flag is set before the EX-001 response object is filled in.
				responseObj.setErrorPresent(true);
				e.printStackTrace();
				logger.debug(e.getMessage());
				Response.setErrorResponseObject(responseObj, "EX-001",ErrorMaster.get("EX-001"));
				return;
			}
			logger.info("Enquiry Exchange Request :"+enqExgRequest.toString());
			try {
				// The result overwrites the parsed request, so the response carries the service's
				// Payment.
				enqExgRequest = enquiryExchangeService.service(enqExgRequest);
			} catch (TCHServiceException e) {
				Response.setErrorResponseObject(responseObj, e.getErrorCode(),e.getErrorMessage());
				return;
			}
			Response.setResponseObject(responseObj, enqExgRequest);
			return;
		}
		catch(Exception e){
			// Unlike the service branch, this path logs the exception before answering A-001.
			logger.error("Exception in processing Enquiry exchange request :"+e.getMessage(),e);
			Response.setErrorResponseObject(responseObj, "A-001", "FAILURE");
			return;
		}
		
	}

	
}
