package com.alremex.tch.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.util.ErrorMaster;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("paymentVoidDao")
public class VoidDaoImpl extends GenericDaoImpl<PaymentDTO> {

	/**
	 * The latest approved transaction of the terminal under the invoice number, from either payment
	 * table, voided or not; none is V-001.
	 */
	public PaymentDTO getSaleParameterWithSp(Payment input) throws TCHQueryException {
		List<PaymentDTO> rows = queryModels(PaymentDTO.class, "SELECT * FROM (SELECT * FROM TCH_PAYMENT UNION ALL SELECT * FROM TCH_PAYMENT_AMEX) p"
				+ " WHERE P_TERM_SER_NUM = ? AND P_INV_NUMBER = ? AND P_STATUS = ? ORDER BY P_ID DESC",
				input.getTerminalSerialNumber().trim(), input.getInvoiceNumber(), "SUCCESS");
		if (rows.isEmpty()) {
			throw new TCHQueryException("V-001", ErrorMaster.get("V-001"));
		}
		return rows.get(0);
	}
}
