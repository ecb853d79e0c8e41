/*
 * Declares one DAO operation for the QR code details of a Payment.
 */
package com.alremex.tch.upi.dao;

import com.alremex.tch.bean.Payment;

public interface QRDao {

	public void qrCodeDetails(Payment payment) ;
}
