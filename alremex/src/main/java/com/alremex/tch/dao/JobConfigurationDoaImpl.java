/*
 * Reads every scheduled job row from TCH_JOB_CONFIG and returns them as JobEntityDTO beans,
 * ordered by JOB_ID.
 */
package com.alremex.tch.dao;

import com.alremex.job.tch.schedular.model.JobEntityDTO;
import com.alremex.tch.model.PaymentDTO;
import com.alremex.tch.util.Property;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.stereotype.Repository;

/**
 * Registered as "jobConfigDoaImpl". Lookups by name must use that spelling.
 */
@Repository("jobConfigDoaImpl")
public class JobConfigurationDoaImpl extends GenericDaoImpl<PaymentDTO> {
	
	private static final Logger logger = LoggerFactory.getLogger(JobConfigurationDoaImpl.class);

	/**
	 * Returns an empty list when the table has no rows.
	 */
	public List<JobEntityDTO> getJobDetails() {
		String sql = "SELECT JOB_CLASS_NAME, JOB_IDENTITY_NAME, JOB_DESCRIPTION, JOB_CRON_EXPRESSION FROM TCH_JOB_CONFIG"
				+ " ORDER BY JOB_ID";
		if (Property.isShowSql()) {
			logger.debug("Query [" + sql + "]");
		}
		// BeanPropertyRowMapper matches columns to properties by name, so JOB_CRON_EXPRESSION
		// fills jobCronExpression, and renaming either side breaks the mapping.
		return getJdbcTemplate().query(sql, new BeanPropertyRowMapper<JobEntityDTO>(JobEntityDTO.class));
	}
	
	
}
