/*
 * A Quartz job that loads the EMI and error master data when it is still empty. It takes its
 * logger from the job data map.
 */
package com.alremex.job.tch.schedular.job;

import com.alremex.tch.util.EMIMaster;
import com.alremex.tch.util.ErrorMaster;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.springframework.stereotype.Service;

@Service(value="jobone")
public class MyJobOne implements Job {
	
	private static Logger logger = null;

	public void execute(JobExecutionContext context) throws JobExecutionException {
		logger = (Logger) context.getJobDetail().getJobDataMap().get("logger");;
		
		try {
			// Each load runs only when its map is non-null and has size 0. Exceptions are logged
			// at debug level and the job still completes.
			if(EMIMaster.getMap()!= null && EMIMaster.getMap().size() == 0){
				EMIMaster.load();
			}
			if(ErrorMaster.getMap()!= null && ErrorMaster.getMap().size() == 0 ){
				ErrorMaster.load();
			}

		} catch (Exception e) {
			logger.debug("Exception while making connection :" + e.getMessage());
		}
	}
}
