/*
 * Starts the server, takes its assignTask bean and the scheduler it creates, and checks that run
 * schedules the TCH_JOB_CONFIG jobs. It also checks that two of those jobs do their work when
 * fired by triggerJob, which only fires jobs already stored in the scheduler. The scheduler is
 * shared by all tests. Jobs run on the scheduler's threads, so results are polled with waitFor.
 */
package com.alremex.tch;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alremex.job.tch.schedular.AssignTask;
import com.alremex.tch.server.TcpServer;
import com.alremex.tch.util.EMIMaster;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.Property;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.impl.matchers.GroupMatcher;

/**
 * The jobs of TCH_JOB_CONFIG as the server schedules them, each fired by hand.
 */
public class SchedulerTest {

	private static AssignTask task;

	private static Scheduler scheduler;

	@BeforeAll
	static void start() throws Exception {
		ServerSupport.start();
		task = (AssignTask) TcpServer.getContext().getBean("assignTask");
		scheduler = task.createAndStartScheduler();
	}

	@Test
	public void unknownJobClassIsSkippedAndTheOthersScheduled() throws Exception {
		// clear removes every job first, so the names asserted below come only from this run.
		scheduler.clear();
		// Inserts a row whose job class does not exist. run must skip it and still schedule the
		// rest, and finally deletes the row whatever happens.
		ServerSupport.jdbc().update("INSERT INTO TCH_JOB_CONFIG VALUES (0, 'NoSuchJob', 'noSuchJob', 'none', '0 0 23 * * ?')");
		try {
			task.run();
		} finally {
			ServerSupport.jdbc().update("DELETE FROM TCH_JOB_CONFIG WHERE JOB_ID = 0");
		}
		// Expects exactly these two names, sorted, in group TCH; the bad row's job must not
		// appear.
		assertEquals("[myJobOne, sbiepayReport]", scheduler.getJobKeys(GroupMatcher.jobGroupEquals("TCH")).stream()
				.map(JobKey::getName).sorted().collect(Collectors.toList()).toString());
	}

	@Test
	public void sbiepayReportWritesThePaidPayments() throws Exception {
		// Inserts one paid and one pending row. The report must hold only the SUCCESS row, as its
		// four columns joined by |.
		ServerSupport.jdbc().update("INSERT INTO TCH_SBIEPAY VALUES ('SCHED-ATRN1', 'SUCCESS', '500900000001', '250302 10:15:00'),"
				+ " ('SCHED-ATRN2', 'PENDING', NULL, NULL)");
		Path file = Path.of(Property.getSbiepayReportFile());
		// Deleted first so the wait below sees only the file this run writes.
		Files.deleteIfExists(file);
		scheduler.triggerJob(JobKey.jobKey("sbiepayReport", "TCH"));
		// Waits until the file ends with a newline, meaning its last line is complete.
		waitFor(() -> Files.exists(file) && Files.readString(file).endsWith("\n"));
		List<String> lines = Files.readAllLines(file);
		// Compares only lines from the rows inserted here, so other rows in the table do not
		// affect the result.
		assertEquals("[SCHED-ATRN1|SUCCESS|500900000001|250302 10:15:00]",
				Arrays.toString(lines.stream().filter(l -> l.startsWith("SCHED-")).toArray()));
	}

	@Test
	public void myJobOneReloadsEmptyMasters() throws Exception {
		// Sizes are taken before clearing, and the job must bring both masters back to them.
		int errors = ErrorMaster.getMap().size();
		int emis = EMIMaster.getMap().size();
		ErrorMaster.getMap().clear();
		EMIMaster.getMap().clear();
		scheduler.triggerJob(JobKey.jobKey("myJobOne", "TCH"));
		waitFor(() -> ErrorMaster.getMap().size() == errors && EMIMaster.getMap().size() == emis);
		assertEquals(errors + " " + emis, ErrorMaster.getMap().size() + " " + EMIMaster.getMap().size());
	}

	/**
	 * Polls up to 100 times, 100 ms apart, which is about 10 seconds. It returns without failing,
	 * so the assertion that follows reports the timeout.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(100);
		}
	}
}
