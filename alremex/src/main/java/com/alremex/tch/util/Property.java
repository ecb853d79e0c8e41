/*
 * Reads server settings from application.properties in the working directory into static fields
 * when the class is first used, and exposes them through static getters. The thread pool, port,
 * monitor, Magnus connection, SQL logging and report file settings all come from this one load.
 * load can be called again to reread the file, and isPropertyLoaded reflects only the latest
 * attempt.
 */
package com.alremex.tch.util;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class Property {

	private static int maxThreadPoolSize;
	private static int serverPort;
	private static boolean isPropertyLoaded;
	private static boolean monitorEnabled;
	private static int threadKeepAliveTime;
	private static int coreThreadPoolSize;
	private static int timeBetweenMonitorThreadRuns;
	private static boolean allowCoreThreadTimeOut;
	private static int incommingMsgBuffer;
	private static String magnusIp;
	private static int magnusPort;
	private static int magnusReadTimeout;
	private static boolean showSql;
	private static String env;
	private static String sbiepayReportFile;

	static {
		// Runs during class initialisation, so the first call to any getter reads the file.
		load();
	}

	public static void load() {
		try {
			Properties ep = new Properties();
			File f = new File("application.properties");// since run from installation folder.
			try (FileInputStream fis = new FileInputStream(f)) {
				ep.load(fis);
			}
			// parseInt throws on a missing or non-numeric value; the catch then marks the load
			// failed, and every field from that point on keeps its previous value, which is 0,
			// false or null on the first load.
			maxThreadPoolSize = Integer.parseInt(ep.getProperty("maxThreadPoolSize"));
			serverPort = Integer.parseInt(ep.getProperty("serverPort"));
			threadKeepAliveTime = Integer.parseInt(ep.getProperty("threadKeepAliveTime"));
			coreThreadPoolSize = Integer.parseInt(ep.getProperty("coreThreadPoolSize"));
			// A missing boolean key parses as false and does not fail the load.
			allowCoreThreadTimeOut = Boolean.parseBoolean(ep.getProperty("allowCoreThreadTimeOut"));
			timeBetweenMonitorThreadRuns = Integer.parseInt(ep.getProperty("timeBetweenMonitorThreadRuns"));
			incommingMsgBuffer = Integer.parseInt(ep.getProperty("incommingMsgBuffer"));
			monitorEnabled = Boolean.parseBoolean(ep.getProperty("enableMonitor"));
			// String settings go unchecked, so a missing key leaves null here and for env below.
			magnusIp = ep.getProperty("magnusIp");
			magnusPort = Integer.parseInt(ep.getProperty("magnusPort"));
			magnusReadTimeout = Integer.parseInt(ep.getProperty("magnusReadTimeout"));
			showSql = Boolean.parseBoolean(ep.getProperty("showSql"));
			env = ep.getProperty("enviroment");
			sbiepayReportFile = ep.getProperty("sbiepayReportFile", "sbiepay_report.txt");
			isPropertyLoaded = true;
		} catch (Exception e) {
			// The printed trace and this flag are the only signs of failure, and getters keep
			// returning whatever values were set.
			isPropertyLoaded = false;
			System.out.println("Couldn't access properties file:application.properties from installation folder");
			e.printStackTrace();
		}
	}

	public static boolean allowCoreThreadTimeOut() {
		return allowCoreThreadTimeOut;
	}

	public static int getMaxThreadPoolSize() {
		return maxThreadPoolSize;
	}

	public static int getServerPort() {
		return serverPort;
	}

	public static boolean isPropertyLoaded() {
		return isPropertyLoaded;
	}

	public static int getThreadKeepAliveTime() {
		return threadKeepAliveTime;
	}

	public static int getCoreThreadPoolSize() {
		return coreThreadPoolSize;
	}

	public static int getTimeBetweenMonitorThreadRuns() {
		return timeBetweenMonitorThreadRuns;
	}

	public static int getIncommingMsgBuffer() {
		return incommingMsgBuffer;
	}

	public static boolean isMonitorEnabled() {
		return monitorEnabled;
	}
	
	public static String getMagnusIp() {
		return magnusIp;
	}

	public static int getMagnusPort() {
		return magnusPort;
	}

	/**
	 * Given in seconds: TcpClient multiplies it by 1000 for the socket timeout, so a setting of 30
	 * gives 30000 ms.
	 */
	public static int getMagnusReadTimeout() {
		return magnusReadTimeout;
	}

	public static boolean isShowSql() {
		return showSql;
	}

	public static String getEnv() {
		return env;
	}

	public static String getSbiepayReportFile() {
		return sbiepayReportFile;
	}

}
