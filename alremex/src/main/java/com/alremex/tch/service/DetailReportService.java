package com.alremex.tch.service;

import com.alremex.tch.bean.DetailReport;

/**
 * -------------------------------------------------------------------
 * This java class service for detailed summary
 *--------------------------------------------------------------------
 */
public interface DetailReportService extends TCHService<DetailReport>{
	
}
