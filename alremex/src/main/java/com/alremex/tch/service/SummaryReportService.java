/*
 * Summary report contract: the generic TCHService applied to SummaryReport.
 */
package com.alremex.tch.service;

import com.alremex.tch.bean.SummaryReport;

public interface SummaryReportService extends TCHService<SummaryReport> {

}
