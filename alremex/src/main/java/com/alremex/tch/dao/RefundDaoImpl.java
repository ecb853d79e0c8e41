package com.alremex.tch.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.model.WalletDTO;
import com.alremex.tch.util.ErrorMaster;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("refundDaoImpl")
public class RefundDaoImpl extends GenericDaoImpl<PaymentDTO> {

	/**
	 * The latest refund of the terminal under the invoice number, from either payment table; null
	 * when there is none.
	 */
	public PaymentDTO getExistRefundParamter(Payment input) throws TCHQueryException {
		List<PaymentDTO> rows = queryModels(PaymentDTO.class, "SELECT * FROM (SELECT * FROM TCH_PAYMENT UNION ALL SELECT * FROM TCH_PAYMENT_AMEX) p"
				+ " WHERE P_TERM_SER_NUM = ? AND P_INV_NUMBER = ? AND P_REQUEST_TYPE = ? ORDER BY P_ID DESC",
				input.getTerminalSerialNumber().trim(), input.getInvoiceNumber(), "REFUND");
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * The first approved payment with the RRN, from either payment table; null when there is none.
	 * Once settled, its amount and refund state are those of its TCH_PAYMENT_SETTLED row (the
	 * first column of a name is the one read).
	 */
	public PaymentDTO getExistingDTO(String rrn) throws TCHQueryException {
		List<PaymentDTO> rows = queryModels(PaymentDTO.class, "SELECT coalesce(s.P_ORIGINAL_AMOUNT, p.P_ORIGINAL_AMOUNT) AS P_ORIGINAL_AMOUNT,"
				+ " coalesce(s.P_REFUND_APPROVED, p.P_REFUND_APPROVED) AS P_REFUND_APPROVED, p.*"
				+ " FROM (SELECT * FROM TCH_PAYMENT UNION ALL SELECT * FROM TCH_PAYMENT_AMEX) p LEFT JOIN TCH_PAYMENT_SETTLED s ON s.P_ID = p.P_ID"
				+ " WHERE p.P_RRN = ? AND p.P_STATUS = ? ORDER BY p.P_ID", rrn, "SUCCESS");
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * The terminal's approved wallet sale under the reference (W-101 when there is none); isVoid is
	 * "Y" while it is not settled.
	 */
	public WalletDTO getExistingDTOFc(String referenceValue, String terminalSerialNumber) throws TCHQueryException {
		List<WalletDTO> rows = queryModels(WalletDTO.class, "SELECT * FROM TCH_WALLET_TXN WHERE W_TXN_REF_ID = ? AND W_TERM_SER_NUM = ?"
				+ " AND W_REQUEST_TYPE = ? AND W_RESPONSE_CODE = ?", referenceValue, terminalSerialNumber, "SALE", "00");
		if (rows.isEmpty()) {
			throw new TCHQueryException("W-101", ErrorMaster.get("W-101"));
		}
		rows.get(0).setIsVoid("Y".equals(rows.get(0).getTchSettledFlag()) ? "N" : "Y");
		return rows.get(0);
	}

	/**
	 * The latest approved payment under the reference value (a QR sale, or its refund once made);
	 * null when there is none.
	 */
	public PaymentDTO getPaymentDetails(String referenceValue) throws TCHQueryException {
		List<PaymentDTO> rows = queryModels(PaymentDTO.class, "SELECT * FROM TCH_PAYMENT WHERE P_REFERENCE_VALUE = ? AND P_STATUS = ? ORDER BY P_ID DESC",
				referenceValue, "SUCCESS");
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * Marks the settled wallet transaction under the reference as refunded.
	 */
	public void updateSettledPayment(Payment input, String txnRefId, String refundApproved) {
		getJdbcTemplate().update("UPDATE TCH_WALLET_TXN SET W_REFUND_APPROVED = ? WHERE W_TXN_REF_ID = ?", refundApproved, txnRefId);
	}
}
