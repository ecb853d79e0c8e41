/*
 * Starts the server and refuses to start without loaded properties. It builds the Spring context
 * from applicationContext.xml, loads the error, EMI and app-config masters, and runs the
 * assignTask bean once on the main thread. Each accepted socket then becomes a RequestHandlerTask
 * on a thread pool whose sizes and keep-alive come from Property. The context sits in a static
 * field read through getContext, so it is set before any connection is accepted.
 */
package com.alremex.tch.server;

import com.alremex.tch.util.AppConfigMaster;
import com.alremex.tch.util.EMIMaster;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.Property;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The program's start: settings, the Spring context, the masters, the scheduled jobs, then one
 * pooled task for each terminal connection on the server port.
 */
public class TcpServer {

	private static final Logger logger = LoggerFactory.getLogger(TcpServer.class);

	private static ClassPathXmlApplicationContext context;

	public static ClassPathXmlApplicationContext getContext() {
		return context;
	}

	public static void main(String[] args) throws IOException {
		if (!Property.isPropertyLoaded()) {
			throw new ConfigException("application.properties could not be loaded from the working folder");
		}
		context = new ClassPathXmlApplicationContext("applicationContext.xml");
		ErrorMaster.load();
		EMIMaster.load();
		AppConfigMaster.load();
		((Runnable) context.getBean("assignTask")).run();

		// With an unbounded LinkedBlockingQueue the pool does not start threads beyond its core
		// size; extra tasks wait in the queue instead of growing the pool toward the maximum.
		final ThreadPoolExecutor pool = new ThreadPoolExecutor(Property.getCoreThreadPoolSize(),
				Property.getMaxThreadPoolSize(), Property.getThreadKeepAliveTime(), TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>());
		pool.allowCoreThreadTimeOut(Property.allowCoreThreadTimeOut());

		if (Property.isMonitorEnabled()) {
			Thread monitor = new Thread(new Runnable() {
				@Override
				public void run() {
					while (!pool.isShutdown()) {
						logger.info("Pool size :" + pool.getPoolSize() + "|Active :" + pool.getActiveCount()
								+ "|Completed :" + pool.getCompletedTaskCount() + "|Queued :" + pool.getQueue().size());
						try {
							Thread.sleep(Property.getTimeBetweenMonitorThreadRuns());
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			}, "pool-monitor");
			// As a daemon, the monitor never keeps the JVM running on its own.
			monitor.setDaemon(true);
			monitor.start();
		}

		try (ServerSocket serverSocket = new ServerSocket(Property.getServerPort())) {
			logger.info("Server listening on port " + Property.getServerPort());
			while (true) {
				Socket clientSocket = serverSocket.accept();
				pool.execute(new RequestHandlerTask(clientSocket));
			}
		}
	}
}
