package com.alremex.job.tch.schedular.service;

import com.alremex.job.tch.schedular.model.JobEntityDTO;

import java.util.List;

import org.springframework.stereotype.Service;

@Service("jobConfigurationServiceImpl")
public class JobConfigServiceImpl implements JobConfigService {

	@Override
	public List<JobEntityDTO> getjobDetail() {
		throw new UnsupportedOperationException("pending [I]");
	}
}
