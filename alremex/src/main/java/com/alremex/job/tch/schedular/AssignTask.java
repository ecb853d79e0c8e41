/*
 * Loads job definitions from a configuration service and registers each one with a Quartz
 * scheduler built from quartz.properties. The constructor creates the factory. startJob fetches
 * the list, starts one scheduler and passes each definition to fireJob. fireJob loads the named
 * job class, puts the shared DAOs and a logger into its data map, and schedules it under a cron
 * trigger. Jobs read those map entries by key, so the keys here must match the ones the jobs use.
 */
package com.alremex.job.tch.schedular;

import com.alremex.job.tch.schedular.dao.JobLogsDaoImpl;
import com.alremex.job.tch.schedular.model.JobEntityDTO;
import com.alremex.job.tch.schedular.service.JobConfigService;
import com.alremex.tch.dao.ReportDaoImpl;
import com.alremex.tch.dao.SettlementDao;

import java.util.List;

import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component(value = "assignTask")
public class AssignTask implements Runnable {

	/**
	 * Set by load at construction or through setSchedFact; it stays null if the factory failed to
	 * build.
	 */
	SchedulerFactory schedFact;

	/**
	 * Why the factory could not be built at construction; raised when a scheduler is asked for.
	 */
	private SchedulerException loadError;

	@Autowired
	@Qualifier(value = "jobConfigurationServiceImpl")
	JobConfigService jobConfigService;

	/**
	 * The DAO beans injected here reach every scheduled job through its data map.
	 */
	@Autowired
	@Qualifier(value = "settlementDao")
	SettlementDao settlementDao;

	@Autowired
	@Qualifier(value = "jobLogsImpl")
	JobLogsDaoImpl jobLogsDaoImpl;

	@Autowired
	@Qualifier(value = "reportDaoImpl")
	ReportDaoImpl reportDaoImpl;

	/**
	 * Runs at construction, so the factory exists before any injection; setSchedFact can replace
	 * it later. If it cannot be built, schedFact stays null and createAndStartScheduler throws
	 * the reason.
	 */
	public AssignTask() {
		load();
	}

	public void setSchedFact(SchedulerFactory schedFact) {
		this.schedFact = schedFact;
	}

	public void startJob() {

		System.out.println("Set job details");
		String jobName = "";
		try {
			List<JobEntityDTO> listOfJobs = jobConfigService.getjobDetail();

			Scheduler scheduler = createAndStartScheduler();
			for (JobEntityDTO job : listOfJobs) {
				jobName = job.getJobClassName();
				// The match is on the exact class name, so AutoSettlementJob is never scheduled
				// from this list.
				if (!"AutoSettlementJob".equals(jobName))
					fireJob(scheduler, job);
			}

		} catch (SchedulerException | InterruptedException e) {
			// jobName holds the last name read, or is empty if the scheduler failed before the
			// loop. A failure inside fireJob ends the loop, so later jobs stay unscheduled.
			System.out.println("Exception while running job" + jobName);
			e.printStackTrace();
		}
		System.out.println("Outside set Job details");
	}

	public Scheduler createAndStartScheduler() throws SchedulerException {

		if (schedFact == null) {
			throw loadError;
		}
		Scheduler scheduler = schedFact.getScheduler();
		System.out.println("Scheduler name is: " + scheduler.getSchedulerName());
		System.out.println("Scheduler instance ID is: " + scheduler.getSchedulerInstanceId());
		System.out
				.println("Scheduler context's value for key QuartzTopic is " + scheduler.getContext().getString("QuartzTopic"));
		scheduler.start();

		return scheduler;
	}

	public void fireJob(Scheduler scheduler, JobEntityDTO job) throws SchedulerException, InterruptedException {

		try {

			// The stored name is a simple class name resolved in the job package, so
			// "SBIEPAYReport" becomes com.alremex.job.tch.schedular.job.SBIEPAYReport.
			@SuppressWarnings("unchecked")
			Class<? extends Job> cls = (Class<? extends Job>) Class
					.forName("com.alremex.job.tch.schedular.job." + job.getJobClassName());

			System.out.println("jobClass.getJobClassName() :" + job.getJobClassName());
			JobDataMap jobMap = new JobDataMap();

			// SBIEPAYReport reads "reportDaoImpl" and MyJobOne reads "logger" by these exact keys.
			jobMap.put("jobName", job.getJobClassName());
			jobMap.put("settlementDao", settlementDao);
			jobMap.put("jobDaoImpl", jobLogsDaoImpl);
			jobMap.put("reportDaoImpl", reportDaoImpl);
			jobMap.put("logger", LoggerFactory.getLogger(cls));

			// requestRecovery(true) makes Quartz re-run the job if the scheduler stops
			// mid-execution. Every job shares group "TCH", so identity names must be distinct.
			JobDetail jobDetail = JobBuilder.newJob(cls).setJobData(jobMap)
					.withDescription(job.getJobDescription())
					.withIdentity(job.getJobIdentityName(), "TCH").requestRecovery(true).build();

			System.out.println("Expression : " + job.getJobCronExpression());
			
			// startNow only sets the start time. The cron expression decides when it fires, so the
			// first run is the next cron match after now.
			Trigger trigger = TriggerBuilder.newTrigger().startNow()
					.forJob(jobDetail)
					.withSchedule(CronScheduleBuilder.cronSchedule(job.getJobCronExpression()))
					.withDescription(job.getJobClassName()).build();

			scheduler.scheduleJob(jobDetail, trigger);
		} catch (SecurityException | IllegalArgumentException | ClassNotFoundException e) {
			// job classes that cannot be loaded are skipped
		}
	}

	private void load() {

		try {
			System.out.println("Assigning quartz file");
			// The failure is stored rather than thrown because the constructor declares no
			// exception; createAndStartScheduler rethrows it.
			this.schedFact = new StdSchedulerFactory("quartz.properties");

		} catch (SchedulerException e) {
			loadError = e;
		}
	}

	@Override
	public void run() {

		startJob();
	}
}
