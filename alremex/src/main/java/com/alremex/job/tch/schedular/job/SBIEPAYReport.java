/*
 * A Quartz job that fetches SBIEPAY transaction rows through the report DAO from its data map and
 * writes them to the configured report file.
 */
package com.alremex.job.tch.schedular.job;

import com.alremex.tch.dao.ReportDaoImpl;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.util.Property;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.scheduling.quartz.QuartzJobBean;

public class SBIEPAYReport extends QuartzJobBean {

	@Override
	protected void executeInternal(JobExecutionContext context) throws JobExecutionException {

		ReportDaoImpl reportDao = (ReportDaoImpl) context.getJobDetail().getJobDataMap().get("reportDaoImpl");

		List<StringBuilder> data;
		try {
			data = reportDao.getTransactionDetails("SBIEPAY", "");
			createFile(data);
		} catch (TCHServiceException e1) {
			e1.printStackTrace();
			// A DAO failure is wrapped so that Quartz records the run as failed.
			throw new JobExecutionException(e1);
		}

	}

	private void createFile(List<StringBuilder> data) {
		final String FILENAME = Property.getSbiepayReportFile();

		// FileWriter without append replaces the file on each run, with one line per row. An
		// IOException is only printed, so the run still counts as successful.
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(FILENAME))) {
			for (StringBuilder str : data) {
				bw.write(str.toString());
				bw.write("\n");
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
