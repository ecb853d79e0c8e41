/*
 * Saves job log records by delegating to the generic DAO, under the bean name AssignTask injects.
 */
package com.alremex.job.tch.schedular.dao;

import com.alremex.job.tch.schedular.model.JobLogsEntityDTO;
import com.alremex.tch.dao.GenericDaoImpl;

import org.springframework.stereotype.Repository;

@Repository(value="jobLogsImpl")
public class JobLogsDaoImpl extends GenericDaoImpl<JobLogsEntityDTO>{
	@Override
	public int save(JobLogsEntityDTO j) {
		return super.save(j);
	}

}
