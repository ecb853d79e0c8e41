/*
 * Contract for QR payment steps: creating the code string, checking status, cancelling and
 * refunding. Each takes and returns a Payment.
 */
package com.alremex.tch.adaptor.qr;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;

public interface QRAdaptor {

	
	Payment getQRCodeString(Payment p) throws TCHServiceException;
	
	Payment checkStatus(Payment p) throws TCHServiceException;
	
	Payment qrCancel(Payment p) throws TCHServiceException;
	
	Payment refundQr(Payment p) throws TCHServiceException;

	
}
