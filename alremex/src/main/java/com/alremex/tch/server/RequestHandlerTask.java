/*
 * Serves one client connection on its own thread. It reads bytes until a chunk ends in a newline
 * or the stream closes, then logs the message with the trk2 value blanked. The trimmed text goes
 * to the shared ServerFrontController, and any non-empty reply is written back as one line. An
 * optional delay from application.properties is applied before replying. Errors are logged at
 * debug level, and the socket is closed in the finally block.
 */
package com.alremex.tch.server;

import com.alremex.tch.util.Property;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequestHandlerTask implements Runnable { 

	protected Socket clientSocket = null;
	/**
	 * One front controller instance is fetched at class load and shared by every task.
	 */
	private static ServerFrontController frontController = ServerFrontController.getInstance();

	private static final Logger logger = LoggerFactory.getLogger(RequestHandlerTask.class);

	public RequestHandlerTask(Socket clientSocket) {
		this.clientSocket = clientSocket;
	}

	@Override
	public void run() {

		BufferedReader reader = null;
		String outgoingMessage = "";
		PrintWriter writer = null;
		try {

			int red = -1;
			// Buffer size comes from configuration. A read may fill only part of it.
			byte[] buffer = new byte[Property.getIncommingMsgBuffer()];
			StringBuilder clientData = new StringBuilder();
			// The bytes are kept until the message is whole, so a character split across reads
			// is decoded as one.
			ByteArrayOutputStream clientBytes = new ByteArrayOutputStream();

			/*
			 * Read incoming data from socket-client
			 */
			while ((red = clientSocket.getInputStream().read(buffer)) > -1) {
				logger.debug("Length received from socket " + red);
				// Only the bytes actually read are copied, so the stale tail of the buffer is
				// never appended or decoded.
				byte[] redData = new byte[red];
				System.arraycopy(buffer, 0, redData, 0, red);

				clientBytes.write(redData);

				// Converting byte array to String
				String redDataText = new String(redData, "UTF-8");

				// Message from client must end with '\n' (new line)
				if (redDataText.charAt(redDataText.length() - 1) == '\n') {
					logger.debug("Length received client data " + clientBytes.size());
					break;
				}
			}
			// The whole message is decoded only once, from the accumulated bytes.
			clientData.append(clientBytes.toString("UTF-8"));

			// A red value other than -1 means the loop stopped at a newline. Otherwise the stream
			// ended, and the message is still handled if it holds non-blank text.
			if (red != -1 || (!clientData.toString().trim().isEmpty())) {
				logger.debug("Request Server ip :" + this.clientSocket.getInetAddress());

				// For logging only, the text from trk2 up to just before the next comma is
				// replaced. For example, {"trk2":"abc","x":1} gives j=10 and temp trk2":"abc, and
				// the log shows {"trk2":" ","x":1}. If no comma follows, the closing brace is used
				// instead.
				if (clientData.toString().contains("trk2")) {
					int i = clientData.indexOf("trk2");
					int j = clientData.substring(i).indexOf(",") - 1;
					if (j < 0) {
						// the last field of the message ends at the closing brace
						j = clientData.substring(i).indexOf("}") - 1;
					}
					String temp = clientData.substring(i, i + j);
					temp = clientData.toString().replace(temp, "trk2\":\" ").trim();
					// The length logged is the byte count of the last read, not of the whole
					// message.
					logger.info("Client Thread:" + Thread.currentThread().getName() + "|Incoming message Length :" + red
							+ "|Incoming message |" + temp);
				} else {
					logger.info("Client Thread:" + Thread.currentThread().getName() + "|Incoming message Length :" + red
							+ "|Incoming message |" + clientData.toString().trim());
				}

				// Auto-flush is on, so println sends the reply immediately.
				writer = new PrintWriter(clientSocket.getOutputStream(), true);
				// Trimming strips the terminating newline before the text is forwarded.
				outgoingMessage = frontController.forward(clientData.toString().trim());
			}
			// Optional response delay read from application.properties
			try(FileInputStream fis = new FileInputStream(new File("application.properties"))){					Properties ep = new Properties();					ep.load(fis);					if(ep.getProperty("delay")!=null){						int delay = Integer.parseInt(ep.getProperty("delay"));						Thread.sleep(delay);					}				    ep.clear();					ep = null;									}catch(Exception e){					logger.debug("Exception in fetching information from property file");			}
			// A null or empty reply sends nothing. The client only sees the socket close. The
			// delay above is read from the file on every request and is given in milliseconds. If
			// the file is missing or unreadable, the delay is skipped.
			if (outgoingMessage != null && (outgoingMessage.toCharArray().length != 0)) {				
			writer.println(outgoingMessage);
			logger.info("response send");
			logger.debug("Server outgoing message to Client Thread:" + Thread.currentThread().getName() + "|length :"
					+ outgoingMessage.toCharArray().length + "| Outgoing message |" + outgoingMessage);}
		} catch (IOException e) {
			logger.debug("Error in Client Thread:" + Thread.currentThread().getName(), e);

		} catch (Exception e) {
			// outgoingMessage starts as an empty string, so this log works even when the failure
			// happens before a reply exists.
			logger.debug("Halting response to send to terminal :" + Thread.currentThread().getName() + "|length :"
					+ outgoingMessage.toCharArray().length + "| halting Outgoing message |" + outgoingMessage);

			logger.debug("Error in Client Thread:" + Thread.currentThread().getName(), e);

		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
				
				if (writer != null) {
					writer.close();
				}
				// The socket is closed whether or not a reply was written.
				clientSocket.close();

			} catch (IOException e) {
				logger.debug("Exception occured :", e);
			}
		}

	}

}
