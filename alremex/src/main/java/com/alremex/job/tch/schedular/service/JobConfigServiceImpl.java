/*
 * Spring service, bean name jobConfigurationServiceImpl, that answers the job-detail query by
 * calling the injected job-configuration DAO and returning its list unchanged, with no filtering
 * or caching.
 */
package com.alremex.job.tch.schedular.service;

import com.alremex.job.tch.schedular.model.JobEntityDTO;
import com.alremex.tch.dao.JobConfigurationDoaImpl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("jobConfigurationServiceImpl")
public class JobConfigServiceImpl implements JobConfigService {

	@Autowired
	@Qualifier("jobConfigDoaImpl")
	private JobConfigurationDoaImpl jobConfigDoaImpl;

	@Override
	public List<JobEntityDTO> getjobDetail() {
		return jobConfigDoaImpl.getJobDetails();
	}
}
