package com.alremex.tch.adaptor.wallet;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.dao.CommonDaoImpl;
import com.alremex.tch.dao.WalletDao;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.WalletDTO;
import com.alremex.tch.util.AppConfigMaster;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.HttpJsonClient;
import com.alremex.tch.wallet.common.WalletException;
import com.alremex.tch.wallet.fc.model.FcWalletRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * The FreeCharge wallet over HTTP: an FcWalletRequest goes as JSON to the URL of the FREECHARGE
 * utility info and the operation (sale, refund, reversal); the answer carries code "00" or the
 * wallet's code and message (msg), and the wallet's transaction id (serverTxnId). Every request is
 * recorded in the wallet table under its own reference, with the answer.
 */
@Component("fcWalletAdaptorImpl")
public class FcWalletAdaptorImpl implements WalletAdaptor {

	private static final Logger logger = LoggerFactory.getLogger(FcWalletAdaptorImpl.class);

	@Autowired
	@Qualifier("fcWalletDao")
	WalletDao walletDao;

	@Autowired
	@Qualifier("commonDao")
	CommonDaoImpl commonDao;

	/**
	 * A sale of the amount from the wallet of the mobile number, in the batch the terminal is in.
	 */
	@Override
	public Payment getSaleEnquiry(Payment saleRequest) throws TCHServiceException {
		try {
			walletDao.getBatchNumber(saleRequest);
		} catch (TCHQueryException e) {
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		FcWalletRequest request = request(saleRequest, "SALE");
		request.setWalletId(saleRequest.getMobileNumber());
		return record(request, send("sale", request), saleRequest);
	}

	/**
	 * A refund of the wallet transaction whose id the payment carries as its RRN.
	 */
	@Override
	public Payment processRefundReq(Payment refundRequest) throws TCHServiceException {
		FcWalletRequest request = request(refundRequest, "REFUND");
		request.setServerTxnId(refundRequest.getRetrivalRefNumber());
		return record(request, send("refund", request), refundRequest);
	}

	/**
	 * Reverses the wallet sale of the invoice number; W-101 when there is none.
	 */
	@Override
	public Payment getReversal(Payment reversalRequest) throws WalletException, TCHServiceException {
		FcWalletRequest request;
		try {
			request = walletDao.getDetailsByInvoiceNumber(reversalRequest.getInvoiceNumber());
		} catch (TCHQueryException e) {
			throw new WalletException(e.getErrorCode(), e.getErrorMessage());
		}
		if (request.getTransactionRefNumber() == null) {
			throw new WalletException("W-101", ErrorMaster.get("W-101"));
		}
		request.setRequestType("REVERSAL");
		request.setTermSerNum(reversalRequest.getTerminalSerialNumber());
		JsonObject reply = send("reversal", request);
		FcWalletRequest reversal = request(reversalRequest, "REVERSAL");
		reversal.setMerchantId(request.getMerchantId());
		reversal.setTerminalId(request.getTerminalId());
		reversal.setTxnAmount(request.getTxnAmount());
		return record(reversal, reply, reversalRequest);
	}

	/**
	 * A request of the type for the payment under a new reference.
	 */
	private FcWalletRequest request(Payment p, String requestType) {
		FcWalletRequest request = new FcWalletRequest();
		request.setMerchantId(p.getMerchantId());
		request.setTerminalId(p.getTerminalId());
		request.setTermSerNum(p.getTerminalSerialNumber());
		request.setInvNumber(p.getInvoiceNumber());
		request.setTxnAmount(p.getOriginalAmount());
		request.setRequestType(requestType);
		request.setTransactionRefNumber(String.format("%012d", commonDao.getSequenceNumber()));
		request.setTxnDatenTime(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		return request;
	}

	private JsonObject send(String operation, FcWalletRequest request) throws TCHServiceException {
		try {
			return HttpJsonClient.post(AppConfigMaster.getUtilInfoValue(Constants.WALLET_TYPE_FC).getUrl() + "/" + operation, request,
					JsonObject.class);
		} catch (IOException e) {
			logger.error("Exception while calling wallet service :" + e.getMessage());
			throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"));
		}
	}

	/**
	 * Stores the request with the answer; an approved one gives the payment the wallet's id as RRN
	 * and the request's reference, a declined one is W-102 with the wallet's message.
	 */
	private Payment record(FcWalletRequest request, JsonObject reply, Payment p) throws TCHServiceException {
		logger.debug("Wallet answer :" + reply);
		request.setServerTxnId(str(reply, "serverTxnId"));
		WalletDTO dto = new WalletDTO().getWalletDTO(request, Constants.WALLET_TYPE_FC);
		dto.setResponseCode(str(reply, "code"));
		dto.setResponseDesc(str(reply, "msg"));
		dto.setBatchNumber(p.getBatchNumber());
		walletDao.save(dto);
		if (!"00".equals(dto.getResponseCode())) {
			throw new TCHServiceException("W-102", dto.getResponseDesc());
		}
		p.setResponseCode(Constants.TCH_SUCCESS_RESPONSE);
		p.setRetrivalRefNumber(dto.getServerTxnId());
		p.setReferenceValue(dto.getTxnRefId());
		return p;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}
}
