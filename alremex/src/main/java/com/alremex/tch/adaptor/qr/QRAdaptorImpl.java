package com.alremex.tch.adaptor.qr;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.constant.ExternalEntityConstants;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.upi.dao.QRDaoImpl;
import com.alremex.tch.util.AppConfigMaster;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.HttpJsonClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * The UPI QR service over HTTP: the payment goes as its JSON to the URL of the QR utility config and
 * the path of the operation; the answer carries code "00" or the service's code and message (msg),
 * and the reference (refVal), status (sts), QR string (qrStr) and RRN as the operation gives them.
 * A new QR is stored as a PENDING sale, whose status follows the service's.
 */
@Component("qrAdaptorImpl")
public class QRAdaptorImpl implements QRAdaptor {

	private static final Logger logger = LoggerFactory.getLogger(QRAdaptorImpl.class);

	@Autowired
	@Qualifier("qrDao")
	QRDaoImpl qrDao;

	@Override
	public Payment getQRCodeString(Payment p) throws TCHServiceException {
		JsonObject r = send(ExternalEntityConstants.TCH_QR_GET, p);
		p.setReferenceValue(str(r, "refVal"));
		p.setQrString(str(r, "qrStr"));
		p.setStatus(ExternalEntityConstants.TCH_QR_PENDING);
		PaymentDTO dto = p.getPaymentDTO();
		dto.setRequestType("SALE");
		dto.setTransactionChannel(p.getQrType());
		qrDao.save(dto);
		p.setPaymentId(dto.getPaymentId());
		return p;
	}

	@Override
	public Payment checkStatus(Payment p) throws TCHServiceException {
		return record(p, send(ExternalEntityConstants.TCH_QR_CHECKSTATUS, p));
	}

	@Override
	public Payment qrCancel(Payment p) throws TCHServiceException {
		return record(p, send(ExternalEntityConstants.TCH_QR_CAN, p));
	}

	@Override
	public Payment refundQr(Payment p) throws TCHServiceException {
		JsonObject r = send(ExternalEntityConstants.TCH_QR_REFUND, p);
		p.setRetrivalRefNumber(str(r, "rrn"));
		p.setResponseCode(Constants.TCH_SUCCESS_RESPONSE);
		p.setStatus(ExternalEntityConstants.TCH_QR_SUCCESS);
		PaymentDTO dto = p.getPaymentDTO();
		dto.setPaymentId(null);
		dto.setRequestType("REFUND");
		dto.setTransactionChannel(p.getQrType());
		dto.setRefundFlag(1);
		dto.setRefundStatus(ExternalEntityConstants.TCH_QR_SUCCESS);
		qrDao.save(dto);
		return p;
	}

	/**
	 * The service's status (and RRN once paid) on the payment and on the stored QR sale.
	 */
	private Payment record(Payment p, JsonObject r) {
		p.setStatus(str(r, "sts"));
		p.setRetrivalRefNumber(str(r, "rrn"));
		if (ExternalEntityConstants.TCH_QR_SUCCESS.equals(p.getStatus())) {
			p.setResponseCode(Constants.TCH_SUCCESS_RESPONSE);
		}
		qrDao.qrCodeDetails(p);
		if (p.getPaymentId() != null) {
			PaymentDTO dto = new PaymentDTO();
			dto.setPaymentId(p.getPaymentId());
			dto.setStatus(p.getStatus());
			dto.setResponseCode(p.getResponseCode());
			dto.setRetrivalRefNumber(p.getRetrivalRefNumber());
			qrDao.update(dto);
		}
		return p;
	}

	private JsonObject send(String path, Payment p) throws TCHServiceException {
		String url = AppConfigMaster.getConfigValue(ExternalEntityConstants.TCH_QR_URL, ExternalEntityConstants.TCH_URL) + path;
		JsonObject r;
		try {
			r = HttpJsonClient.post(url, p, JsonObject.class);
		} catch (IOException e) {
			logger.error("Exception while calling QR service :" + e.getMessage());
			throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"));
		}
		logger.debug("QR service answer :" + r);
		if (!"00".equals(str(r, "code"))) {
			throw new TCHServiceException("Q-002", str(r, "msg"));
		}
		return r;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}
}
