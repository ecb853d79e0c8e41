/*
 * Routes a bill enquiry to the service matching its trimmed app name, and each branch replaces the
 * Payment with the one that service returns. An app name outside the seven listed passes through
 * unchanged. A null app name throws NullPointerException at the trim.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Bill enquiry: the bridge of the request's app name quotes the amount and billing lines, as
 * EnquiryACKServiceImpl has it update the status.
 */
@Service("enquiryServiceImpl")
public class EnquiryServiceImpl extends AbstractServiceImpl implements TCHService<Payment> {

	private static Logger logger = LoggerFactory.getLogger(EnquiryServiceImpl.class);

	@Override
	public Payment service(Payment input) throws TCHServiceException {
		logger.info("Inside service enq");
		String appName = input.getAppName().trim();
		logger.debug("App name :[" + appName + "]");
		logger.debug("Reference value :[" + input.getReferenceValue() + "]");

		// Called with the trimmed name before the switch, for every app name including unknown
		// ones.
		setProxy(appName);

		switch (appName) {
			case "AAB":
				input = aabService.getAmount(input);
				break;

			case "EGRAS":
				input = egrasService.getAmount(input);
				break;

			case "SBIEPAY":
				input = epayService.getAmount(input);
				break;

			case "MOPS":
				input = mopsService.getAmount(input);
				break;

			case "IRCTC":
				input = irctcService.getAmount(input);
				break;

			case "AXISEPAY":
				input = axisEpayService.getAmount(input);
				break;

			case "GBSS":
				input = gbssService.getAmount(input);
				break;

			default:
				break;
		}
		logger.debug("Exiting service enq");
		return input;
	}
}
