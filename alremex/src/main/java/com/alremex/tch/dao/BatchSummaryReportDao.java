/*
 * Declares two batch-wise summary report queries on a SummaryReport; both return void and can fail
 * with TCHQueryException.
 */
package com.alremex.tch.dao;

import com.alremex.tch.bean.SummaryReport;
import com.alremex.tch.exceptions.TCHQueryException;

public interface BatchSummaryReportDao extends GenericDao<SummaryReport>{

	void getBatchWiseReport(SummaryReport summaryReport)  throws TCHQueryException;
	void getBatchWiseReportNew(SummaryReport summaryReport)  throws TCHQueryException;
}
