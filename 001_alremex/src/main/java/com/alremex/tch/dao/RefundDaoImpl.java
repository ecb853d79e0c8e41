package com.alremex.tch.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.model.WalletDTO;

import org.springframework.stereotype.Repository;

@Repository("refundDaoImpl")
public class RefundDaoImpl extends GenericDaoImpl<PaymentDTO> {

	public PaymentDTO getExistRefundParamter(Payment input) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [D]");
	}

	public PaymentDTO getExistingDTO(String rrn) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [D]");
	}

	public WalletDTO getExistingDTOFc(String referenceValue, String terminalSerialNumber) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [H]");
	}

	public PaymentDTO getPaymentDetails(String referenceValue) throws TCHQueryException {
		throw new UnsupportedOperationException("pending [H]");
	}

	public void updateSettledPayment(Payment input, String txnRefId, String refundApproved) {
		throw new UnsupportedOperationException("pending [H]");
	}
}
