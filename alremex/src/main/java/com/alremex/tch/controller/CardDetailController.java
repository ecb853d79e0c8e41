/*
 * Turns a card detail request into a Carddetail bean, passes it to the card detail service and
 * writes either the service result or an error into the response. Three steps run in order: JSON
 * conversion, service call, then filling the response. Each step runs only when the one before it
 * succeeded, and the same variable carries the parsed request and then the service result.
 */
package com.alremex.tch.controller;

import com.alremex.tch.bean.Carddetail;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.server.Request;
import com.alremex.tch.server.Response;
import com.alremex.tch.service.CardDetailService;
import com.alremex.tch.util.JsonHelper;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Handles card detail requests. A parse failure sets Z-002 on the response and returns; a service
 * failure sets its own code.
 */
@org.springframework.stereotype.Controller("CRDDET")
public class CardDetailController extends AbstractController {

	private final static Logger logger = LoggerFactory.getLogger(CardDetailController.class);
	@Autowired
	@Qualifier("cardDetailService")
	CardDetailService cardDetailService;
	@Override
	public void process(Request requestObj, Response responseObj) {
		logger.debug("Entering in card details controller");
		Carddetail cardDetailRequest = null;
		try {
			try {
				// Every reflection or introspection failure listed below counts as bad JSON rather
				// than as a general failure.
				cardDetailRequest = (Carddetail) JsonHelper.getActualObject(requestObj, Carddetail.class);
			} catch (InstantiationException | IllegalAccessException
					| IllegalArgumentException | InvocationTargetException
					| NoSuchMethodException | SecurityException
					| IntrospectionException e) {
				logger.error("Exception from JSON to actual object in CardDetail :"+e.getMessage(), e);
				Response.setErrorResponseObject(responseObj, "Z-002","Invalid Json Format");
				e.printStackTrace();
				return;
			}
			// If the conversion returned null, this toString throws a NullPointerException, which
			// the outer catch turns into CD-001.
			logger.info("CardDetail Request :"+cardDetailRequest.toString());
			logger.info("Service method call in cardDetails controller");
			try {
				// The service's return value replaces the request bean, so the response carries
				// what the service produced.
				cardDetailRequest= cardDetailService.service(cardDetailRequest);
			} catch (TCHServiceException e) {
				e.printStackTrace();
				Response.setErrorResponseObject(responseObj, e.getErrorCode(), e.getErrorMessage());
				return;
			}
			Response.setResponseObject(responseObj,  cardDetailRequest);
		} catch (Exception e) {
			// Catches anything not handled above, such as a runtime exception from the service or
			// from filling the response. It answers CD-001 without logging the exception.
			Response.setErrorResponseObject(responseObj, "CD-001", "Card detail response failure");
		}
	}

}
