/*
 * Dispatches an enquiry acknowledgement to the status service that matches the payment's trimmed
 * app name, after calling setProxy with that name. The matching case replaces the payment with
 * whatever that service's updateStatus returns, and an unlisted name returns the payment as
 * received.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * The Class EnquiryACKServiceImpl.
 */
@Service("enquiryACKServiceImpl")
public class EnquiryACKServiceImpl extends AbstractServiceImpl implements TCHService<Payment> {

	/** The logger. */
	private static Logger logger = LoggerFactory.getLogger(EnquiryACKServiceImpl.class);

	/*
	 * (non-Javadoc)
	 * @see com.alremex.tch.service.TCHService#service(java.lang.Object)
	 */
	@Override
	public Payment service(Payment input) throws TCHServiceException  {
		logger.info("Inside service enq ack");
		// Trimming matters because the switch compares exact strings, so " AAB " would otherwise
		// fall to the default.
		String appName = input.getAppName().trim();
		logger.debug("App name :["+appName+"]");
		logger.debug("Reference value :["+input.getReferenceValue()+"]");
		logger.debug("RRN :["+input.getRetrivalRefNumber()+"]");
		
		// setProxy runs for every name, including names that match no case.
		setProxy(appName);
		
		switch(appName) {
			case "AAB":
				input = aabService.updateStatus(input);
				break;
				
			case "EGRAS":
				input = egrasService.updateStatus(input);
				break;
				
			case "SBIEPAY":
				input = epayService.updateStatus(input);
				break;
				
			case "MOPS":
				input = mopsService.updateStatus(input);
				break;
				
			case "IRCTC":
				input = irctcService.updateStatus(input);
				break;
				
			case "AXISEPAY":
				input = axisEpayService.updateStatus(input);
				break;
				
			case "GBSS":
				input = gbssService.updateStatus(input);
				break;
				
			// Unlisted names are not rejected, and no status update happens for them.
			default:
				break;
		}
		logger.debug("Exiting service enq ack");
		return input;
	}

}
