/*
 * Bridges a terminal Payment to the Axis epay gateway in three calls that share one database row
 * keyed by the reference value (URN). getAmount gets the amount from the gateway, converts it to
 * minor units for the terminal, builds the billing labels and inserts the response through
 * saveResponse. updateStatus and sendFailure must come after it, because they load that row for
 * its cid, rid and amount, send a sale confirmation or a sale failure, and write the gateway's
 * status and error fields back. Each call first resolves merchant and terminal ids from the
 * terminal serial number and copies them onto the Payment.
 */
package com.alremex.tch.externalentityImpl;

import com.alremex.tch.axisepay.exception.TCHAxisepayException;
import com.alremex.tch.axisepay.model.AXISepayRequest;
import com.alremex.tch.axisepay.model.AXISepayResponse;
import com.alremex.tch.axisepay.service.AXISepayService;
import com.alremex.tch.bean.BillingObj;
import com.alremex.tch.bean.Payment;
import com.alremex.tch.bridge.ExternalEntityBridge;
import com.alremex.tch.bridge.ExternlaEntityInterface;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.AxisEpayDTO;
import com.alremex.tch.util.UtilityHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Axis epay bridge. getAmount fetches the amount and saves the response; updateStatus confirms the
 * sale and sendFailure reports a failure, both against that saved row.
 */
@Service("axisEPayBridge")
public class AxisEpayBridgeServiceImpl extends ExternalEntityBridge implements
		ExternlaEntityInterface<Payment> {

	private static Logger logger = LoggerFactory.getLogger(AxisEpayBridgeServiceImpl.class);

	@Override
	public Payment updateStatus(Payment input) throws TCHServiceException {
		logger.debug("ACK to Axis epay");
		// The URL is only logged here; the request below reads it again through another
		// getUtilityInfo call.
		logger.debug("Fetched url from DB ->" + getUtilityInfo(input).get("URL"));
		try {
			// Looks up the row that getAmount saved, keyed by the reference value (URN).
			AxisEpayDTO epayDTO = axisEpayDao.getExistingTransactionDetails(input.getReferenceValue());
			// Index 0 is used as the merchant id and index 1 as the terminal id.
			String arr[] = getMidTids(input.getTerminalSerialNumber(), null);
			// The ids are also set on the input, so the returned Payment carries the merchant and
			// terminal ids that were sent.
			input.setMerchantId(arr[0]);
			input.setTerminalId(arr[1]);
			AXISepayRequest axisRequest = new AXISepayRequest();
			axisRequest.setUrl(getUtilityInfo(input).get("URL"));
			axisRequest.setMid(input.getMerchantId());
			axisRequest.setTid(input.getTerminalId());
			axisRequest.setUrn(input.getReferenceValue());
			axisRequest.setCid(epayDTO.getCid());
			axisRequest.setRid(epayDTO.getRid());
			// A confirmation sends the terminal's RRN and also stores it on the row below.
			axisRequest.setRrn(input.getRetrivalRefNumber());
			// The stored amount is in minor units and the gateway expects a decimal, so "12345"
			// becomes "123.45".
			logger.debug("amount in update status"+new BigDecimal(epayDTO.getAmount()).movePointLeft(2).toPlainString());
			axisRequest.setAmount(new BigDecimal(epayDTO.getAmount()).movePointLeft(2).toPlainString());
			// If saleConfirmation throws, the update below never runs and the row keeps the values
			// getAmount stored.
			AXISepayResponse response = AXISepayService.saleConfirmation(axisRequest);
			epayDTO.setStatus(response.getStatus());
			epayDTO.setRrn(input.getRetrivalRefNumber());
			epayDTO.setErrCode(response.getErrorCode());
			epayDTO.setErrDesc(response.getErrorDesc());
			// Status, RRN and error fields replace the row's earlier values in one update.
			axisEpayDao.update(epayDTO);
		} catch (TCHAxisepayException e) {
			// Gateway errors keep their own error code and message when rethrown as a service
			// error.
			throw new TCHServiceException(e.getErrorCode(), e.getErroMessage());
		} catch (TCHQueryException e) {
			// A database error is logged and then rethrown, so the caller sees the same code and
			// message.
			logger.debug(e.getErrorCode(), e.getErrorMessage());
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		return input;
	}

	@Override
	public Payment getAmount(Payment input) throws TCHServiceException {
		logger.debug("Inside get Transaction details and Amount for Axis");
		try {
			AXISepayRequest axisRequest = new AXISepayRequest();
			String arr[] = getMidTids(input.getTerminalSerialNumber(), null);
			input.setMerchantId(arr[0]);
			input.setTerminalId(arr[1]);
			axisRequest.setMid(input.getMerchantId());
			axisRequest.setTid(input.getTerminalId());
			axisRequest.setUrl(getUtilityInfo(input).get("URL"));
			axisRequest.setUrn(input.getReferenceValue());
			// Only this step sends a request datetime; the confirmation and failure requests do
			// not set one.
			axisRequest.setDatetime(UtilityHelper.dateIndddMMYYYYhyphen());
			axisRequest.setUrl(getUtilityInfo(input).get("URL"));
			AXISepayResponse response = AXISepayService.getAmount(axisRequest);
			// The gateway amount is a decimal and the terminal uses minor units, so "123.45"
			// becomes "12345". Any extra decimal places stay: "123.456" becomes "12345.6".
			logger.debug("amount in getamount"+new BigDecimal(response.getAmount()).movePointRight(2).toPlainString());
			input.setOriginalAmount(new BigDecimal(response.getAmount()).movePointRight(2).toPlainString());
			logger.debug("Merchant Id [" + axisRequest.getMid() + "] " + "Terminal Id [" + axisRequest.getTid() + "] Amount ["
					+ input.getOriginalAmount() + "]");
			// Billing Details
			List<BillingObj> lstBillingEpay = new ArrayList<BillingObj>();
			BillingObj ePayBlg = new BillingObj();
			// Label names come from the utility configuration keys AXISEPAY_LABEL1 to
			// AXISEPAY_LABEL4, paired in order with customer name, URN, transaction datetime and
			// amount.
			ePayBlg.setLabelName(getUtilityInfo(input).get("AXISEPAY_LABEL1"));
			ePayBlg.setLabelValue(response.getCustomerName());
			lstBillingEpay.add(ePayBlg);
			ePayBlg = new BillingObj();
			ePayBlg.setLabelName(getUtilityInfo(input).get("AXISEPAY_LABEL2"));
			ePayBlg.setLabelValue(response.getUrn());
			lstBillingEpay.add(ePayBlg);
			ePayBlg = new BillingObj();
			ePayBlg.setLabelName(getUtilityInfo(input).get("AXISEPAY_LABEL3"));
			ePayBlg.setLabelValue(response.getTrxnDatetime());
			lstBillingEpay.add(ePayBlg);
			ePayBlg = new BillingObj();
			ePayBlg.setLabelName(getUtilityInfo(input).get("AXISEPAY_LABEL4"));
			// This label shows the raw gateway amount, not the converted minor-unit value.
			ePayBlg.setLabelValue(response.getAmount());
			lstBillingEpay.add(ePayBlg);
			// The Payment receives an array of exactly four billing entries, in the order they
			// were added.
			input.setBillingObject(lstBillingEpay.toArray(new BillingObj[lstBillingEpay.size()]));
			// Stores the amount in minor units so that updateStatus and sendFailure can convert it
			// back.
			saveResponse(response);
		} catch (TCHAxisepayException e1) {
			// The catch order means a gateway failure never reaches saveResponse, so no row is
			// written for it.
			throw new TCHServiceException(e1.getErrorCode(), e1.getErroMessage());
		} catch (TCHQueryException e) {
			logger.debug(e.getErrorCode(), e.getErrorMessage());
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		// The same Payment object is returned, now holding the ids, the minor-unit amount and the
		// billing entries.
		return input;
	}

	/**
	 * Unlike updateStatus, a database error here is only logged, and the input is returned without
	 * throwing.
	 */
	public Payment sendFailure(Payment input) throws TCHServiceException {
		logger.debug("ACK to Axis epay");
		logger.debug("Fetched url from DB ->" + getUtilityInfo(input).get("URL"));
		try {
			AxisEpayDTO epayDTO = axisEpayDao.getExistingTransactionDetails(input.getReferenceValue());
			String arr[] = getMidTids(input.getTerminalSerialNumber(), null);
			input.setMerchantId(arr[0]);
			input.setTerminalId(arr[1]);
			AXISepayRequest axisRequest = new AXISepayRequest();
			axisRequest.setUrl(getUtilityInfo(input).get("URL"));
			axisRequest.setMid(input.getMerchantId());
			axisRequest.setTid(input.getTerminalId());
			axisRequest.setUrn(input.getReferenceValue());
			axisRequest.setCid(epayDTO.getCid());
			axisRequest.setRid(epayDTO.getRid());
			// A failure reports the RRN already stored on the row, not the one from the terminal.
			axisRequest.setRrn(epayDTO.getRrn());
			logger.debug("amount in send failure"+new BigDecimal(epayDTO.getAmount()).movePointLeft(2).toPlainString());
			// Same conversion as the confirmation: a stored "12345" is sent as "123.45".
			axisRequest.setAmount(new BigDecimal(epayDTO.getAmount()).movePointLeft(2).toPlainString());
			AXISepayResponse response = AXISepayService.saleFailure(axisRequest);
			epayDTO.setStatus(response.getStatus());
			epayDTO.setErrCode(response.getErrorCode());
			epayDTO.setErrDesc(response.getErrorDesc());
			// The row's RRN is not changed here, unlike updateStatus, which stores the terminal's
			// RRN.
			axisEpayDao.update(epayDTO);
		} catch (TCHAxisepayException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErroMessage());
		} catch (TCHQueryException e) {
			// No exception follows, so the caller cannot tell from the result that the row was not
			// updated.
			logger.debug(e.getErrorCode(), e.getErrorMessage());
		}
		return input;
	}

	/**
	 * Inserts a new row from every field of the amount response; updateStatus and sendFailure
	 * later read it by URN.
	 */
	private void saveResponse(AXISepayResponse response) {
		AxisEpayDTO epayDto = new AxisEpayDTO();
		epayDto.setMid(response.getMid());
		epayDto.setTid(response.getTid());
		epayDto.setCid(response.getCid());
		epayDto.setRid(response.getRid());
		epayDto.setUrn(response.getUrn());
		epayDto.setRrn(response.getRrn());
		epayDto.setTransactionDate(response.getTrxnDatetime());
		// A gateway amount of "123.45" is stored as "12345", which the later calls turn back into
		// "123.45" with movePointLeft.
		epayDto.setAmount(new BigDecimal(response.getAmount()).movePointRight(2).toPlainString());
		epayDto.setStatus(response.getStatus());
		epayDto.setErrCode(response.getErrorCode());
		epayDto.setErrDesc(response.getErrorDesc());
		epayDto.setCustomerName(response.getCustomerName());
		epayDto.setCrn(response.getCrn());
		axisEpayDao.save(epayDto);
	}
}
