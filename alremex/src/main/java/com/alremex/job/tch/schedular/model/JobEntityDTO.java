/*
 * Plain mutable holder for one scheduled job, with every value kept as a string; the
 * job-configuration service returns a list of these, taken from its DAO.
 */
package com.alremex.job.tch.schedular.model;

/**
 * A scheduled job: its class, identity, description and cron expression.
 */
public class JobEntityDTO {

	private String jobClassName;

	private String jobIdentityName;

	private String jobDescription;

	/**
	 * Stored as given; nothing in this class parses or checks the cron syntax.
	 */
	private String jobCronExpression;

	public String getJobClassName() {
		return jobClassName;
	}

	public void setJobClassName(String jobClassName) {
		this.jobClassName = jobClassName;
	}

	public String getJobIdentityName() {
		return jobIdentityName;
	}

	public void setJobIdentityName(String jobIdentityName) {
		this.jobIdentityName = jobIdentityName;
	}

	public String getJobDescription() {
		return jobDescription;
	}

	public void setJobDescription(String jobDescription) {
		this.jobDescription = jobDescription;
	}

	public String getJobCronExpression() {
		return jobCronExpression;
	}

	public void setJobCronExpression(String jobCronExpression) {
		this.jobCronExpression = jobCronExpression;
	}
}
