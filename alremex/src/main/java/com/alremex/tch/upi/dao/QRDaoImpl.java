package com.alremex.tch.upi.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.dao.GenericDaoImpl;
import com.alremex.tch.model.PaymentDTO;
import java.util.List;

import org.springframework.stereotype.Repository;


@Repository("qrDao")
public class QRDaoImpl extends GenericDaoImpl<PaymentDTO> implements QRDao {

	/**
	 * Gives the payment the id of the QR sale stored under its reference value; none leaves it null.
	 */
	public void qrCodeDetails(Payment payment) {
		List<Long> ids = getJdbcTemplate().queryForList("SELECT P_ID FROM TCH_PAYMENT WHERE P_REFERENCE_VALUE = ? AND P_REQUEST_TYPE = ?",
				Long.class, payment.getReferenceValue(), "SALE");
		payment.setPaymentId(ids.isEmpty() ? null : ids.get(0));
	}
}
