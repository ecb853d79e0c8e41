/*
 * Bridges card payments to a challan-based bill service over HTTP in two steps. getAmount resolves
 * the terminal's merchant and terminal ids and asks the service for the challan's amount and
 * customer. It then has the DAO compute the convenience fee and taxes, builds the receipt label
 * lines, saves a challan row and clears card data from the payment. updateStatus reloads that row
 * by challan number, posts the payment with the retrieval reference number as transaction id, and
 * updates the row with the service's status. Query and service errors are rethrown as
 * TCHServiceException with their code and message.
 */
package com.alremex.tch.externalentityImpl;

import com.alremex.tch.bean.BillingObj;
import com.alremex.tch.bean.Payment;
import com.alremex.tch.bridge.ExternalEntityBridge;
import com.alremex.tch.bridge.ExternlaEntityInterface;
import com.alremex.tch.dao.GBSSDaoImpl;
import com.alremex.tch.exception.GBSSException;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.GBSSDto;
import com.alremex.tch.model.GBSSRequest;
import com.alremex.tch.model.GBSSResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Registered as the bean named GBSSBridge; gbssService, HUNDRED_VAL, getUtilityInfo and getMidTids
 * come from ExternalEntityBridge.
 */
@Service("GBSSBridge")
public class GBSSBridgeServiceImpl extends ExternalEntityBridge implements ExternlaEntityInterface<Payment> {

	private static Logger logger = LoggerFactory.getLogger(GBSSBridgeServiceImpl.class);

	/**
	 * DAO that reads, saves and updates challan rows and computes the convenience fee.
	 */
	@Autowired
	@Qualifier("gbssDaoimpl")
	GBSSDaoImpl gbssDao;

	@Override
	public Payment updateStatus(Payment input) throws TCHServiceException {

		logger.debug("challen number :" + input.getReferenceValue());
		Map<String, String> utilityInfo = getUtilityInfo(input);
		GBSSRequest request = new GBSSRequest();
		GBSSDto gbssDto = new GBSSDto();
		try {
			// The terminal serial maps to a two-element array, merchant id first and terminal id
			// second; both are written onto the payment before the request copies them.
			String[] arr = getMidTids(input.getTerminalSerialNumber(), null);
			input.setMerchantId(arr[0]);
			input.setTerminalId(arr[1]);
		} catch (TCHQueryException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		gbssDto.setChallenNumber(input.getReferenceValue());
		try {
			// A failed lookup does not stop the payment: the locally built dto is kept,
			// "dummyname" is sent as the customer name and the payment's amount as the amount.
			gbssDto = gbssDao.getGBSSinfo(gbssDto.getChallenNumber());
		} catch (TCHQueryException e1) {
			logger.debug("Exception..", e1);
			gbssDto.setCustomerName("dummyname");
			gbssDto.setAmount(input.getOriginalAmount());
		}
		request.setMerchantId(input.getMerchantId());
		request.setTerminalId(input.getTerminalId());
		request.setChallenNumber(input.getReferenceValue());
		request.setCustomerName(gbssDto.getCustomerName());
		// The stored amount is in hundredths, and the service gets major units without a zero
		// fraction or exponent: "12345" becomes "123.45", "15000" becomes "150", and "100000"
		// becomes "1000" rather than "1E+3".
		String amount = new BigDecimal(gbssDto.getAmount()).movePointLeft(2).stripTrailingZeros().toPlainString();
		logger.debug("Amount send.. " + amount);
		request.setAmount(amount);
		// Payment mode "1" goes both to the service and, further down, to the stored row.
		request.setPyamentMode("1");
		request.setTransactionId(input.getRetrivalRefNumber());

		// Base address comes from the utility setting URL; each call appends its own endpoint
		// path.
		String url = new StringBuilder(utilityInfo.get("URL")).append("/Update_POS_CHLN_DETAILS").toString();

		GBSSResponse response;
		try {
			response = gbssService.updateAmount(request, url);
		} catch (GBSSException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}

		// The DAO result replaces the locally built dto, so the challan number is set again before
		// the update.
		gbssDto.setChallenNumber(input.getReferenceValue());
		gbssDto.setPaymentMode("1");
		gbssDto.setMid(input.getMerchantId());
		gbssDto.setTid(input.getTerminalId());
		gbssDto.setTransactionId(input.getRetrivalRefNumber());
		gbssDto.setStatus(response.getTransactionStatus());
		gbssDto.setTransactionDate(response.getTransactionDate());
		gbssDto.setTransactionTime(response.getTransactionTime());
		gbssDto.setResponseStatus(response.getResponseStatus());
		gbssDto.setErrorDescription(response.getErrorDescription());
		logger.debug("Saving data in db");
		// Uses update rather than save, matching the row getAmount saved under the same challan
		// number.
		gbssDao.update(gbssDto);
		return input;
	}

	@Override
	public Payment getAmount(Payment input) throws TCHServiceException {
		Map<String, String> utilityInfo = getUtilityInfo(input);
		GBSSRequest request = new GBSSRequest();
		try {
			String[] arr = getMidTids(input.getTerminalSerialNumber(), null);
			input.setMerchantId(arr[0]);
			input.setTerminalId(arr[1]);
		} catch (TCHQueryException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		request.setMerchantId(input.getMerchantId());
		request.setTerminalId(input.getTerminalId());
		request.setChallenNumber(input.getReferenceValue());
		String url = new StringBuilder(utilityInfo.get("URL")).append("/Get_POS_CHLN_DETAILS").toString();
		GBSSResponse response;
		try {
			response = gbssService.getAmount(request, url);
		} catch (GBSSException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		BigDecimal amountVal = null;
		if (response != null) {
			// Success needs both a non-null amount and response status "0"; anything else goes to
			// the GB-10 branch.
			if (response.getAmount() != null && "0".equals(response.getResponseStatus())) {
				logger.debug("Amount value from service :" + response.getAmount());
				// Converts the service amount back to hundredths, the unit kept in the payment's
				// original amount.
				amountVal = new BigDecimal(response.getAmount()).multiply(HUNDRED_VAL);
				logger.debug("Amount value after conversion  :" + amountVal);
				// orgAmt keeps the bill amount for the stored row, because the original amount is
				// replaced with the fee-inclusive total before returning.
				String orgAmt = amountVal.toPlainString();
				input.setOriginalAmount(amountVal.toPlainString());
				
				 // A BIN is required for the fee calculation; without one the call fails with
				 // GB-11 and nothing is saved.
				 if (input.getBinNumber() != null) { 
					 try {
						 // Fills the fee, tax and total fields read below; each optional receipt
						 // line is added only when its field is non-null.
						 gbssDao.calculateConvFee(input); 
					 } catch (TCHQueryException e) {
					  throw new TCHServiceException(e.getErrorCode(),e.getErrorMessage());  
					  } 
					 List<BillingObj> lstBillingGbss = new ArrayList<BillingObj>(); 
					 BillingObj gbssBlg  = new BillingObj();
					 gbssBlg.setLabelName(utilityInfo.get("PRINT_GBSS_LABEL1")+" ");
					 gbssBlg.setLabelValue(response.getCustomerName());
					 lstBillingGbss.add(gbssBlg);
					 gbssBlg = new BillingObj();
					 gbssBlg.setLabelName(utilityInfo.get("PRINT_GBSS_LABEL2")+" "+"RS"+" ");
					 // Printed values keep two decimals without stripping zeros, e.g. a fee of
					 // "1250" prints as "12.50" and "15000" as "150.00".
					 gbssBlg.setLabelValue(amountVal.movePointLeft(2).toPlainString());
					 lstBillingGbss.add(gbssBlg);
					 if (input.getFeePer() != null) {
						 gbssBlg = new BillingObj();
						 gbssBlg.setLabelName(utilityInfo.get("PRINT_GBSS_LABEL3") + input.getFeePer() + "%) : RS ");
						 gbssBlg.setLabelValue(new BigDecimal(input.getFeeValue()).movePointLeft(2).toPlainString());
						 lstBillingGbss.add(gbssBlg); 
					 }
					 if(input.getCgsttax() != null) { 
						 gbssBlg = new BillingObj(); 
					     gbssBlg.setLabelName(
					     utilityInfo.get("PRINT_GBSS_LABEL4")+input.getCgstPer()+"%) : RS "); 
					     gbssBlg.setLabelValue(new BigDecimal(input.getCgsttax()).movePointLeft(2).toPlainString());
					     lstBillingGbss.add(gbssBlg); 
					 }
					 if(input.getIgsttax() != null) { 
						  gbssBlg = new BillingObj();
						  gbssBlg.setLabelName(utilityInfo.get("PRINT_GBSS_LABEL5") +input.getSgstPer()+"%) : RS ");
						  gbssBlg.setLabelValue(new BigDecimal(input.getIgsttax()).movePointLeft(2).toPlainString());
						  lstBillingGbss.add(gbssBlg);
					 }

					 if (input.getTotalValue() != null) { 
						 gbssBlg = new BillingObj(); 
						 gbssBlg.setLabelName(utilityInfo.get("PRINT_GBSS_LABEL6") +" "+"RS"+" ");
						 gbssBlg.setLabelValue(new BigDecimal(input.getTotalValue()).movePointLeft(2).toPlainString());
						 lstBillingGbss.add(gbssBlg);
					 }

					 // The receipt lines go onto the payment as an array in the order built.
					 input.setBillingObject(lstBillingGbss.toArray(new BillingObj[lstBillingGbss.size()]));

					 // set info to DB
					 GBSSDto gbssDto = new GBSSDto();
					 gbssDto.setChallenNumber(input.getReferenceValue());
					 gbssDto.setCustomerName(response.getCustomerName());
					 gbssDto.setAmount(orgAmt);
					 gbssDto.setPaymentMode(response.getPyamentMode());
					 gbssDto.setMid(input.getMerchantId());
					 gbssDto.setTid(input.getTerminalId());
					 gbssDto.setStatus(response.getTransactionStatus());
					 gbssDto.setTransactionDate(response.getTransactionDate());
					 gbssDto.setTransactionTime(response.getTransactionTime());
					 gbssDto.setResponseStatus(response.getResponseStatus());
					 gbssDto.setTax1(input.getCgsttax());
					 gbssDto.setTax2(input.getIgsttax());
					 gbssDto.setFee(input.getFeeValue());
					 gbssDto.setTax1Per(input.getCgstPer());
					 gbssDto.setTax2Per(input.getSgstPer());
					 gbssDto.setFeePer(input.getFeePer()); 
					 logger.debug("Saving data in db");
					 gbssDao.save(gbssDto);
					 // From here on the payment carries the total including fee and taxes, not the
					 // bill amount.
					 input.setOriginalAmount(input.getTotalValue());
					 // Card track, expiry, PAN, PIN block and field 55 are cleared from the
					 // returned payment.
					 input.setTrack2(null);
					 input.setExpiryDate(null);
					 input.setPanNumber(null);
					 input.setPinBlock(null);
					 input.setField55(null);
					  
				  } else {
						  logger.debug("Bin number not present..");
						  throw new TCHServiceException("GB-11", "INVALID BIN");
					  }
				 
			} else {
				logger.debug("Amount :" + response.getAmount() + " response status :" + response.getResponseStatus());
				// The error description is preferred as the message; the transaction status is
				// used only when no description came back.
				if (response.getErrorDescription() == null) {
					throw new TCHServiceException("GB-10", response.getTransactionStatus());
				} else {
					throw new TCHServiceException("GB-10", response.getErrorDescription());
				}
			}
		} else {
			// A null response is reported as G-003 before any field is read.
			throw new TCHServiceException("G-003", "INVALID RESPONSE");
		}
		return input;
	}

}
