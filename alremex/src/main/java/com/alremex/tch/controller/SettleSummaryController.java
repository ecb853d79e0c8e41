package com.alremex.tch.controller;

import com.alremex.tch.bean.SummaryReport;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.server.Request;
import com.alremex.tch.server.Response;
import com.alremex.tch.service.SummaryReportService;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.JsonHelper;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * Registered under the bean name SSUM; the request is handled by process below.
 */
@org.springframework.stereotype.Controller("SSUM")
public class SettleSummaryController extends AbstractController{
	private static final Logger logger = LoggerFactory.getLogger(SettleSummaryController.class);

	@Autowired
	@Qualifier("summaryReportService")
	SummaryReportService summaryRepoService;
	
	@Override
	public void process(Request requestObj, Response responseObj) {
		logger.debug("Intiating summary report request...");
		SummaryReport summRepReq;
		try {

			try {
				summRepReq = (SummaryReport) JsonHelper.getActualObject(
						requestObj, SummaryReport.class);
			} catch (InstantiationException | IllegalAccessException
					| IllegalArgumentException | InvocationTargetException
					| NoSuchMethodException | SecurityException | IntrospectionException e) {
				// Parse failure returns at once, so the service never runs.
				responseObj.setErrorPresent(true);
				logger.debug(e.getMessage());
				Response.setErrorResponseObject(responseObj, "Z-002",
						ErrorMaster.get("Z-002"));
	
				e.printStackTrace();
				return;
			}
			
			// This is service call
			try {
				// Set after parsing, so any settlement flag sent in the request is always
				// overwritten with Y.
				summRepReq.setSettlementSummary("Y");
				summRepReq = summaryRepoService.service(summRepReq);
			} catch (TCHServiceException e) {
				// Service errors keep their own code and message instead of the generic Z-002 or
				//
				responseObj.setErrorPresent(true);
				Response.setErrorResponseObject(responseObj, e.getErrorCode(),
						e.getErrorMessage());
				e.printStackTrace();
				return;
			}
			
			logger.debug("Setting summary report response");
			Response.setResponseObject(responseObj, summRepReq);

		} catch (Exception e) {
			logger.error(
					"Exception in processing summary report request :"
							+ e.getMessage(), e);
			e.printStackTrace();
			Response.setErrorResponseObject(responseObj, "R-201",
					ErrorMaster.get("R-201"));
		}
		
	}

}
