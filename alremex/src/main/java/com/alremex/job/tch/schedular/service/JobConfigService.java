/*
 * Supplies the job definitions that AssignTask schedules.
 */
package com.alremex.job.tch.schedular.service;

import com.alremex.job.tch.schedular.model.JobEntityDTO;

import java.util.List;

public interface JobConfigService {

	public List<JobEntityDTO> getjobDetail();
}
