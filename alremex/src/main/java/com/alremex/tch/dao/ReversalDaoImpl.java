package com.alremex.tch.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.util.AppConfigMaster;
import com.alremex.tch.util.ErrorMaster;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("paymentReversalDao")
public class ReversalDaoImpl extends GenericDaoImpl<PaymentDTO> {

	/**
	 * Sets the reversal count, the REVERSAL_COUNT of the switch's utility config, and returns the
	 * latest payment of the terminal under the invoice number; none is R-010.
	 */
	public PaymentDTO checkForActualTxn(Payment input) throws TCHQueryException {
		input.setReversalCount(Integer.valueOf(AppConfigMaster.getConfigValue(Constants.TCH_MAGNUS, "REVERSAL_COUNT")));
		List<PaymentDTO> rows = queryModels(PaymentDTO.class, "SELECT * FROM TCH_PAYMENT WHERE P_TERM_SER_NUM = ? AND P_INV_NUMBER = ? ORDER BY P_ID DESC",
				input.getTerminalSerialNumber().trim(), input.getInvoiceNumber());
		if (rows.isEmpty()) {
			throw new TCHQueryException("R-010", ErrorMaster.get("R-010"));
		}
		return rows.get(0);
	}
}
