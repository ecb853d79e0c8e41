/*
 * Adds two void detail report queries on a DetailReport bean, each of which can fail with
 * TCHQueryException.
 */
package com.alremex.tch.dao;

import com.alremex.tch.bean.DetailReport;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.model.DetailReportDTO;

public interface DetailReportDao extends GenericDao<DetailReportDTO> {

	void getDetailReport(DetailReport detailReport)
			throws TCHQueryException;
	
	void getDetailReportNew(DetailReport detailReport)
			throws TCHQueryException;
}
