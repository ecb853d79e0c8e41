package com.alremex.tch.service;

import com.alremex.tch.bean.SummaryReport;

/**
 * -------------------------------------------------------------------
 * This java class service for batch summary
 *--------------------------------------------------------------------
 */
public interface BatchSummaryService extends TCHService<SummaryReport>{
}
