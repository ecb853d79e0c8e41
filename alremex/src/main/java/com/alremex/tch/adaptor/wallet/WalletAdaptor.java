/*
 * Contract for wallet adaptors with three operations (sale, refund and reversal), each taking and
 * returning a Payment; only reversal may also throw WalletException.
 */
package com.alremex.tch.adaptor.wallet;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.wallet.common.WalletException;

public interface WalletAdaptor {

	Payment getSaleEnquiry(Payment saleRequest) throws TCHServiceException;

	Payment processRefundReq(Payment refundRequest) throws TCHServiceException;

	Payment getReversal(Payment reversalRequest) throws WalletException, TCHServiceException;
}
