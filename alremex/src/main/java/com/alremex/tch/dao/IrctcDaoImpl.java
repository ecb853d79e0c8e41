package com.alremex.tch.dao;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.IrctcDTO;
import com.alremex.tch.util.Property;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * IRCTC rows by cpg txn id: the enquiry saves one, and the confirmation and void update the latest.
 */
@Repository("irctcDaoImpl")
public class IrctcDaoImpl extends GenericDaoImpl<IrctcDTO> {

	private static Logger logger = LoggerFactory.getLogger(IrctcDaoImpl.class);

	public String getApptxnId(String cpgTxnId) throws TCHQueryException {
		List<String> ids = column("I_APP_TXN_ID", cpgTxnId);
		if (ids.isEmpty()) {
			throw new TCHQueryException("No irctc transaction for cpg txn id " + cpgTxnId);
		}
		return ids.get(0);
	}

	/**
	 * The amount (paise) last recorded for the cpg txn id, or null.
	 */
	public String getOriginalDetails(String cpgTxnId) {
		List<String> amounts = column("I_AMOUNT", cpgTxnId);
		return amounts.isEmpty() ? null : amounts.get(0);
	}

	/**
	 * True while the cpg txn id of the input's reference has only been enquired, not yet confirmed
	 * or voided.
	 */
	public boolean isTxnIdUnused(Payment input) {
		String sql = "SELECT COUNT(*) FROM TCH_IRCTC WHERE I_CPG_TXN_ID = ? AND I_REQ_TYPE <> ?";
		if (Property.isShowSql()) {
			logger.debug("Query [" + sql + "]");
		}
		return getJdbcTemplate().queryForObject(sql, Integer.class, input.getReferenceValue(), "ENQUIRY") == 0;
	}

	public void updateInfo(IrctcDTO irctcDto) {
		List<String> ids = column("I_ID", irctcDto.getCpgTxnId());
		if (!ids.isEmpty()) {
			irctcDto.setId(Long.valueOf(ids.get(0)));
			update(irctcDto);
		}
	}

	/**
	 * The payment taken for the booking (by terminal and RRN) keeps the cpg txn id as its reference.
	 */
	public void updatepaymentDto(IrctcDTO irctcDto) {
		String sql = "UPDATE TCH_PAYMENT SET P_REFERENCE_VALUE = ? WHERE P_TERM_SER_NUM = ? AND P_RRN = ?";
		if (Property.isShowSql()) {
			logger.debug("Query [" + sql + "]");
		}
		getJdbcTemplate().update(sql, irctcDto.getCpgTxnId(), irctcDto.getAsstSrNo(), irctcDto.getRrn());
	}

	private List<String> column(String column, String cpgTxnId) {
		String sql = "SELECT " + column + " FROM TCH_IRCTC WHERE I_CPG_TXN_ID = ? AND " + column
				+ " IS NOT NULL ORDER BY I_ID DESC";
		if (Property.isShowSql()) {
			logger.debug("Query [" + sql + "]");
		}
		return getJdbcTemplate().queryForList(sql, String.class, cpgTxnId);
	}
}
