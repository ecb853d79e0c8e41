package com.alremex.tch.service;

import com.alremex.tch.bean.SummaryReport;
import com.alremex.tch.exceptions.TCHServiceException;

import org.springframework.stereotype.Service;

@Service("summaryReportService")
public class SummaryReportServiceImpl implements SummaryReportService {

	@Override
	public SummaryReport service(SummaryReport input) throws TCHServiceException {
		throw new UnsupportedOperationException("pending [E]");
	}
}
