/*
 * Serves an enquiry acknowledgement: the Request is converted to a Payment, handed to
 * enquiryACKService, and the Payment it returns is set as the response. Conversion failure answers
 * Z-002. A TCHServiceException passes its code and message, plus its response code when present.
 * Any other exception answers A-001 with "FAILURE".
 */
package com.alremex.tch.controller;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.server.Request;
import com.alremex.tch.server.Response;
import com.alremex.tch.service.EnquiryACKServiceImpl;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.JsonHelper;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Registered under the Spring bean name "ENQACK".
 */
@org.springframework.stereotype.Controller("ENQACK")
public class EnquiryACKController extends AbstractController {

	private final static Logger logger = LoggerFactory.getLogger(EnquiryACKController.class);
	
	@Autowired
	@Qualifier("enquiryACKServiceImpl")
	EnquiryACKServiceImpl enquiryACKService;
	
	@Override
	public void process(Request requestObj, Response responseObj) {
		logger.debug("Intiating enq ack request request...");
		Payment enqReq;
		try {
			
			try {
				enqReq = (Payment)JsonHelper.getActualObject(requestObj, Payment.class);
			} catch (InstantiationException | IllegalAccessException
					| IllegalArgumentException | InvocationTargetException
					| NoSuchMethodException | SecurityException | IntrospectionException e) {
				
				// The error flag is set on responseObj before the error object is written; the
				// service-failure branch below does the same.
				responseObj.setErrorPresent(true);
				logger.debug(e.getMessage());
				Response.setErrorResponseObject(responseObj, "Z-002",ErrorMaster.get("Z-002"));
				return;
			}
			
			try {
				enqReq = enquiryACKService.service(enqReq);
			} catch (TCHServiceException e) {
				responseObj.setErrorPresent(true);

				// Chooses the overload by response code. An exception with a code and message but
				// a null response code takes the three-argument form, while one with a response
				// code takes the four-argument form that also passes it.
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
			logger.debug("Setting enq ack response");
			Response.setResponseObject(responseObj, enqReq);

			}
			catch(Exception e){
			logger.error("Exception in processing enq ack request :"+e.getMessage(),e);
			Response.setErrorResponseObject(responseObj, "A-001","FAILURE");
			}
	}
}
