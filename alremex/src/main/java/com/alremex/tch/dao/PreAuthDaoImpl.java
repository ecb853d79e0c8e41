package com.alremex.tch.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.PaymentAuthDTO;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.model.TerminalParameterDTO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("preAuthDaoImpl")
public class PreAuthDaoImpl extends GenericDaoImpl<PaymentAuthDTO> implements PreAuthDao {

	@Autowired
	@Qualifier("paymentSaleDao")
	SaleDaoImpl paymentSaleDao;

	/**
	 * The latest preauth of the terminal under the invoice number; null when there is none.
	 */
	public PaymentDTO getExistPreauthParamter(Payment input) throws TCHQueryException {
		List<PaymentAuthDTO> rows = queryModels(PaymentAuthDTO.class, "SELECT * FROM TCH_PAYMENT_AUTH WHERE P_TERM_SER_NUM = ? AND P_INV_NUMBER = ?"
				+ " AND P_REQUEST_TYPE = ? ORDER BY P_ID DESC", input.getTerminalSerialNumber().trim(), input.getInvoiceNumber(), "PREAUTH");
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * The terminal's parameters per card range, as a sale reads them.
	 */
	public List<TerminalParameterDTO> getPreauthParameter(Payment input) throws TCHQueryException {
		return paymentSaleDao.getTerminalParameters(input);
	}
}
