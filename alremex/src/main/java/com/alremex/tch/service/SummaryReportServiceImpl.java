/*
 * Builds a terminal's batch summary. The DAO loads per-type totals into the input, then the loop
 * folds them into one sale total and one refund total set back on the same object. A query failure
 * becomes a TCHServiceException with the same code and message.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.SummaryReport;
import com.alremex.tch.dao.BatchSummaryReportDao;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Fills the summary report with the totals of the terminal's batch; an empty batch has totals of
 * zero.
 */
@Service("summaryReportService")
public class SummaryReportServiceImpl implements SummaryReportService {
	private static final Logger logger = LoggerFactory.getLogger(SummaryReportServiceImpl.class);

	@Autowired
	@Qualifier("batchSummaryReportDao")
	BatchSummaryReportDao batchSummaryReportDao;

	@Override
	public SummaryReport service(SummaryReport input) throws TCHServiceException {
		logger.debug("Entering in service");
		try {
			batchSummaryReportDao.getBatchWiseReport(input);
		} catch (TCHQueryException e) {
			logger.debug("Exception fetching batch summary");
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage());
		}
		// Refunds are the batch's credits; voided and reversed payments count in neither total.
		long saleCount = 0, saleAmount = 0, refundCount = 0, refundAmount = 0;
		for (SummaryReport.Total total : input.getTotals()) {
			String type = total.getTransactionType();
			if ("REFUND".equals(type)) {
				refundCount += total.getCount();
				refundAmount += total.getAmount();
			} else if (!type.startsWith("VOID") && !"REVERSAL".equals(type)) {
				saleCount += total.getCount();
				saleAmount += total.getAmount();
			}
		}
		input.setSaleTotal(saleCount, saleAmount);
		input.setRefundTotal(refundCount, refundAmount);
		logger.debug("Exiting in service");
		return input;
	}
}
