package com.alremex.tch.adaptor.wallet;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.wallet.common.WalletException;

import org.springframework.stereotype.Component;

@Component("fcWalletAdaptorImpl")
public class FcWalletAdaptorImpl implements WalletAdaptor {

	@Override
	public Payment getSaleEnquiry(Payment saleRequest) throws TCHServiceException {
		throw new UnsupportedOperationException("pending [H]");
	}

	@Override
	public Payment processRefundReq(Payment refundRequest) throws TCHServiceException {
		throw new UnsupportedOperationException("pending [H]");
	}

	@Override
	public Payment getReversal(Payment reversalRequest) throws WalletException, TCHServiceException {
		throw new UnsupportedOperationException("pending [H]");
	}
}
