-- Scheduled jobs: AssignTask schedules each row's class (package com.alremex.job.tch.schedular.job) by its cron.
CREATE TABLE TCH_JOB_CONFIG (
	JOB_ID INT PRIMARY KEY,
	JOB_CLASS_NAME VARCHAR(100) NOT NULL,
	JOB_IDENTITY_NAME VARCHAR(100) NOT NULL,
	JOB_DESCRIPTION VARCHAR(200),
	JOB_CRON_EXPRESSION VARCHAR(100) NOT NULL
);

INSERT INTO TCH_JOB_CONFIG (JOB_ID, JOB_CLASS_NAME, JOB_IDENTITY_NAME, JOB_DESCRIPTION, JOB_CRON_EXPRESSION) VALUES
	(1, 'MyJobOne', 'myJobOne', 'Loads the error and EMI masters when they are empty', '0 0/15 * * * ?'),
	(2, 'SBIEPAYReport', 'sbiepayReport', 'Writes the SBI ePay payments report', '0 0 23 * * ?');
