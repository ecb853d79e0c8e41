package com.alremex.tch.upi.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.dao.GenericDaoImpl;
import com.alremex.tch.model.PaymentDTO;
import org.springframework.stereotype.Repository;


@Repository("qrDao")
public class QRDaoImpl extends GenericDaoImpl<PaymentDTO> implements QRDao {

	public void qrCodeDetails(Payment payment) {
		throw new UnsupportedOperationException("pending [H]");
	}
}
