/*
 * Serves a sale as a Payment: after conversion, the app name picks serviceFC, serviceQR or service
 * on SaleService, and the returned Payment is set as the response. Conversion failure answers
 * Z-002. A TCHServiceException answers with its code, message, response code and issuer field 55.
 * Any other exception answers A-001 with "FAILURE".
 */
package com.alremex.tch.controller;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.constant.ExternalEntityConstants;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.server.Request;
import com.alremex.tch.server.Response;
import com.alremex.tch.service.SaleService;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.JsonHelper;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

@org.springframework.stereotype.Controller(Constants.TCH_REQUEST_SALE)
public class SaleController extends AbstractController {

	private final static Logger logger = LoggerFactory.getLogger(SaleController.class);

	/**
	 * Qualified by Constants.TCH_SALE_SERVICE, so which SaleService bean is injected follows that
	 * constant's value.
	 */
	@Autowired
	@Qualifier(Constants.TCH_SALE_SERVICE)
	SaleService saleService;

	@Override
	public void process(Request requestObj, Response responseObj) {
		logger.debug("Initiating sale request...");
		Payment saleRequest;
		try {
			try {
				saleRequest = (Payment) JsonHelper.getActualObject(requestObj, Payment.class);
			} catch (InstantiationException | IllegalAccessException
					| IllegalArgumentException | InvocationTargetException
					| NoSuchMethodException | SecurityException | IntrospectionException e) {
				// Flags responseObj as carrying an error before the Z-002 object is written.
				responseObj.setErrorPresent(true);
				logger.debug(e.getMessage());
				Response.setErrorResponseObject(responseObj, "Z-002", ErrorMaster.get("Z-002"));
				return;
			}

			try {
				String app = saleRequest.getAppName();
				// An app name equal to Constants.WALLET_TYPE_FC is tested first and goes to
				// serviceFC. One equal to ExternalEntityConstants.TCH_QR goes to serviceQR, and
				// any other value, null included, goes to service. Because equals is called on the
				// constants, a null app name cannot throw here.
				saleRequest = Constants.WALLET_TYPE_FC.equals(app) ? saleService.serviceFC(saleRequest)
						: ExternalEntityConstants.TCH_QR.equals(app) ? saleService.serviceQR(saleRequest) : saleService.service(saleRequest);
			} catch (TCHServiceException e) {
				responseObj.setErrorPresent(true);
				Response.setErrorResponseObject(responseObj, e.getErrorCode(), e.getErrorMessage(), e.getResponseCode(),
						e.getIssuerField55());
				return;
			}
			logger.debug("Setting sale response");
			Response.setResponseObject(responseObj, saleRequest);
		} catch (Exception e) {
			logger.error("Exception in processing sale request :" + e.getMessage(), e);
			Response.setErrorResponseObject(responseObj, "A-001", "FAILURE");
		}
	}
}
