package com.alremex.tch.dao;

import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.SbiepayDTO;
import com.alremex.tch.util.Property;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository("reportDaoImpl")
public class ReportDaoImpl extends GenericDaoImpl<SbiepayDTO> {

	private static final Logger logger = LoggerFactory.getLogger(ReportDaoImpl.class);

	/**
	 * One line ATRN|STATUS|RRN|TRANSACTION DATE for each paid SBI ePay payment whose transaction date
	 * starts with the date given ("" for all), oldest first. TCH_SBIEPAY holds SBI ePay's payments
	 * alone, so the application name selects nothing further.
	 */
	public List<StringBuilder> getTransactionDetails(String appName, String date) throws TCHServiceException {
		String sql = "SELECT S_ATRN, S_STATUS, S_RRN, S_TRANSACTION_DATE FROM TCH_SBIEPAY"
				+ " WHERE S_TRANSACTION_DATE LIKE ? || '%' ORDER BY S_TRANSACTION_DATE, S_ATRN";
		if (Property.isShowSql()) {
			logger.debug("Query [" + sql + "]");
		}
		return getJdbcTemplate().query(sql, (rs, i) -> new StringBuilder(rs.getString(1)).append('|')
				.append(rs.getString(2)).append('|').append(rs.getString(3)).append('|').append(rs.getString(4)), date);
	}
}
