package com.alremex.tch;

import com.alremex.tch.server.ServerFrontController;
import com.alremex.tch.server.TcpServer;
import com.alremex.tch.util.Property;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Starts the server once for all tests, as its main does, and talks to it.
 */
public class ServerSupport {

	private static boolean started;

	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		Thread server = new Thread(() -> {
			try {
				TcpServer.main(new String[0]);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}, "tcp-server");
		server.setDaemon(true);
		server.start();
		for (int i = 0; i < 300 && server.isAlive(); i++) {
			if (TcpServer.getContext() != null) {
				try (Socket probe = new Socket("127.0.0.1", Property.getServerPort())) {
					started = true;
					return;
				} catch (Exception e) {
					// not listening yet
				}
			}
			Thread.sleep(100);
		}
		throw new IllegalStateException("server did not start");
	}

	/**
	 * One request through the front controller, as a connection's task hands it on.
	 */
	public static JsonObject forward(String requestJSON) throws Exception {
		start();
		return JsonParser.parseString(ServerFrontController.getInstance().forward(requestJSON)).getAsJsonObject();
	}

	/**
	 * One line over a connection to the server port; returns the answer and what followed it.
	 */
	public static String[] sendLine(String line) throws Exception {
		start();
		try (Socket socket = new Socket("127.0.0.1", Property.getServerPort())) {
			socket.setSoTimeout(60000);
			PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			out.println(line);
			return new String[] { in.readLine(), in.readLine() };
		}
	}

	public static JdbcTemplate jdbc() throws Exception {
		start();
		return new JdbcTemplate((DataSource) TcpServer.getContext().getBean("dataSource"));
	}
}
