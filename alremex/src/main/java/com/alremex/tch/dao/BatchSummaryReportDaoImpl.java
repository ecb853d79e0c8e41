/*
 * Builds a batch summary for one terminal and batch from the payments with status SUCCESS in both
 * payment tables, and stores the grouped totals on the SummaryReport passed in. The old and new
 * report methods give the same result.
 */
package com.alremex.tch.dao;

import com.alremex.tch.bean.SummaryReport;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.Property;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Repository;

@Repository("batchSummaryReportDao")
public class BatchSummaryReportDaoImpl extends GenericDaoImpl<SummaryReport> implements BatchSummaryReportDao {

	private static final Logger logger = LoggerFactory.getLogger(BatchSummaryReportDaoImpl.class);

	private static final String PAYMENTS = "SELECT P_CARD_LABEL, P_REQUEST_TYPE, P_ORIGINAL_AMOUNT FROM %s WHERE P_TERM_SER_NUM = ? AND P_BATCH_NUMBER = ? AND P_STATUS = ?";

	/**
	 * Fills the report with the approved payments of the terminal's batch, card and AMEX, counted
	 * and summed by card label and request type.
	 */
	@Override
	public void getBatchWiseReport(SummaryReport summaryReport) throws TCHQueryException {
		// Each inner SELECT carries its own three placeholders, so the arguments below repeat
		// terminal, batch and status once per table. For example, two SUCCESS sales under one card
		// label and request type, of 500 and 700, become one Total with count 2 and amount 1200.
		String query = "SELECT P_CARD_LABEL, P_REQUEST_TYPE, COUNT(*) AS CNT, SUM(P_ORIGINAL_AMOUNT) AS AMT FROM ("
				+ String.format(PAYMENTS, "TCH_PAYMENT") + " UNION ALL " + String.format(PAYMENTS, "TCH_PAYMENT_AMEX")
				+ ") t GROUP BY P_CARD_LABEL, P_REQUEST_TYPE ORDER BY P_CARD_LABEL, P_REQUEST_TYPE";
		if (Property.isShowSql()) {
			logger.debug("Query [" + query + "]");
		}
		String terminal = summaryReport.getTerminalSerialNumber().trim();
		// The batch number is parsed before the try, so a value that is not an integer throws
		// NumberFormatException rather than SS-001.
		Integer batch = Integer.valueOf(summaryReport.getBatchNumber().trim());
		try {
			summaryReport.setTotals(getJdbcTemplate().query(query, (rs, i) -> new SummaryReport.Total(rs.getString("P_CARD_LABEL"),
					rs.getString("P_REQUEST_TYPE"), rs.getLong("CNT"), rs.getLong("AMT")), terminal, batch, "SUCCESS", terminal, batch, "SUCCESS"));
		} catch (DataAccessException e) {
			logger.error("Exception fetching batch summary :" + e.getMessage(), e);
			throw new TCHQueryException("SS-001", ErrorMaster.get("SS-001"));
		}
	}

	@Override
	public void getBatchWiseReportNew(SummaryReport summaryReport) throws TCHQueryException {
		getBatchWiseReport(summaryReport);
	}
}
