package com.alremex.tch.adaptor.qr;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;

import org.springframework.stereotype.Component;

@Component("qrAdaptorImpl")
public class QRAdaptorImpl implements QRAdaptor {

	@Override
	public Payment getQRCodeString(Payment p) throws TCHServiceException {
		throw new UnsupportedOperationException("pending [H]");
	}

	@Override
	public Payment checkStatus(Payment p) throws TCHServiceException {
		throw new UnsupportedOperationException("pending [H]");
	}

	@Override
	public Payment qrCancel(Payment p) throws TCHServiceException {
		throw new UnsupportedOperationException("pending [H]");
	}

	@Override
	public Payment refundQr(Payment p) throws TCHServiceException {
		throw new UnsupportedOperationException("pending [H]");
	}
}
