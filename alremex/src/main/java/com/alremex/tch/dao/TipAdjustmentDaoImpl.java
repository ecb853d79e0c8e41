package com.alremex.tch.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.util.ErrorMaster;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("tipAdjustmentDao")
public class TipAdjustmentDaoImpl extends GenericDaoImpl<PaymentDTO> {

	/**
	 * The latest approved sale of the terminal under the invoice number, from either payment table
	 * (none is T-001); sets the tip percentage of the terminal's card range of the sale, 0 where
	 * the range has none.
	 */
	public PaymentDTO getSaleParameterWithSp(Payment input) throws TCHQueryException {
		String terminal = input.getTerminalSerialNumber().trim();
		List<PaymentDTO> rows = queryModels(PaymentDTO.class, "SELECT * FROM (SELECT * FROM TCH_PAYMENT UNION ALL SELECT * FROM TCH_PAYMENT_AMEX) p"
				+ " WHERE P_TERM_SER_NUM = ? AND P_INV_NUMBER = ? AND P_STATUS = ? AND P_REQUEST_TYPE IN (?, ?, ?, ?) ORDER BY P_ID DESC",
				terminal, input.getInvoiceNumber(), "SUCCESS", "SALE", "SALEEMI", "SALECSHBK", "CSHBK");
		if (rows.isEmpty()) {
			throw new TCHQueryException("T-001", ErrorMaster.get("T-001"));
		}
		List<BigDecimal> percent = getJdbcTemplate().queryForList("SELECT coalesce(p.TIP_PERCENTAGE, 0) FROM TC_TID_HWSR_MAPPING h"
				+ " JOIN TC_TERM_PARAMETER p ON p.MID = h.MID AND p.TID = h.TID WHERE h.HWSRNO = ?"
				+ " AND substr(?, 1, length(p.CARD_RANGE_LOW)) BETWEEN p.CARD_RANGE_LOW AND p.CARD_RANGE_HIGH", BigDecimal.class,
				terminal, rows.get(0).getBinNumber());
		input.setTipPercent(percent.isEmpty() ? "0" : percent.get(0).toPlainString());
		return rows.get(0);
	}
}
