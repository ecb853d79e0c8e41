package com.alremex.tch.tcp;

import com.alremex.tch.constant.Constants;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.util.AppConfigMaster;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.Property;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component("tcpClient")
public class TcpClient {

	private static final Logger logger = LoggerFactory.getLogger(TcpClient.class);
	/**
	 * Read once when the bean is built, so later changes in Property need a new instance.
	 */
	private String IP_ADDRESS = Property.getMagnusIp();
	private int PORT = Property.getMagnusPort();

	/**
	 * The host is resolved once here, not on each send.
	 */
	private InetSocketAddress hostAddress = new InetSocketAddress(IP_ADDRESS, PORT);

	/**
	 * Sends msg to the address fixed at construction and returns the reply, as long as its 2-byte
	 * length says. A read timeout, failed connect, read or write throws Z-003.
	 */
	public String send(String msg) throws TCHServiceException {

		SocketChannel clientChannel = null;
		String response = "";
		int numRead = -1;
		try {
			logger.info("Connecting [ " + hostAddress + " ]");
			clientChannel = SocketChannel.open(hostAddress);
			// The setting is in seconds here: 30 becomes 30000 ms.
			clientChannel.socket().setSoTimeout(Property.getMagnusReadTimeout() * 1000);

			// ISO-8859-1 maps each char up to 255 to one byte, so text and bytes match one to one.
			ByteBuffer buffer = ByteBuffer.wrap(msg.getBytes("ISO-8859-1"));
			clientChannel.write(buffer);
			buffer.clear();
			buffer = ByteBuffer.allocate(4096);
			logger.info("Reading response from magnus");
			// The socket's stream keeps to the timeout set above, which a read on the channel
			// does not.
			DataInputStream in = new DataInputStream(clientChannel.socket().getInputStream());
			numRead = in.read(buffer.array());
			// The first 2 bytes give the length of the rest: a reply in several segments, or
			// longer than the buffer, is read on until it is whole.
			int length = numRead < 2 ? numRead : 2 + ((buffer.get(0) & 0xFF) << 8 | (buffer.get(1) & 0xFF));
			if (numRead < length) {
				buffer = ByteBuffer.wrap(Arrays.copyOf(buffer.array(), length));
				in.readFully(buffer.array(), numRead, length - numRead);
				numRead = length;
			}
			logger.debug("length from magnus :" + numRead);
			if (numRead == -1) {
				// hold the terminal so that it times out and sends a reversal
				logger.debug("In witing state, to generate reversal from terminal");
				Thread.sleep(25000);
				throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"));
			}
			byte[] data = new byte[numRead];
			System.arraycopy(buffer.array(), 0, data, 0, numRead);
			response = new String(data,"ISO-8859-1");
			
		} catch (UnsupportedEncodingException e) {
			logger.error("Exception in send of TcpClient :", e.getMessage());

		} catch (SocketTimeoutException ste) {
			logger.debug("Socket time out exception");
			throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"));
		} catch (IOException e) {
			logger.debug("Exception in send of TcpClient :", e.getMessage());
			throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"));
		} catch (Exception e) {
			logger.debug("Exception in send of TcpClient :", e.getMessage());
			throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"));
		} finally {
			try {
				// A null channel means open failed.
				if (clientChannel == null) {
					throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"));
				}
				clientChannel.close();
			} catch (IOException e) {
				logger.debug("Exception while closing connection :", e.getMessage());
			}
		}
		return response;

	}

	/**
	 * Routes by bank: a BANK_1 list containing bankCode picks IP_1/PORT_1, else IP_2/PORT_2. Every
	 * failure throws Z-003 with "99".
	 */
	public String send(String isoMessage, String bankCode) throws TCHServiceException {

		String response = "";
		SocketChannel channel = null;
		String bankIds = AppConfigMaster.getConfigValue(Constants.TCH_MAGNUS, "BANK_1");
		String magnusIp;
		Integer magnusPort;
		// Taken before connect, so the elapsed time covers connect, write and read.
		long startTime = System.currentTimeMillis();
		logger.debug("bankcode :" + bankCode);
		logger.debug("bankIds :" + bankIds);
		// BANK_1 is a comma-separated list of whole bank codes, e.g. "101,202".
		if (bankIds != null && Arrays.asList(bankIds.split(",")).contains(bankCode)) {
			magnusIp = AppConfigMaster.getConfigValue(Constants.TCH_MAGNUS, "IP_1");
			// Outside the try, so a missing or non-numeric port throws NumberFormatException to
			// the caller.
			magnusPort = Integer.parseInt(AppConfigMaster.getConfigValue(Constants.TCH_MAGNUS, "PORT_1"));
		} else {
			magnusIp = AppConfigMaster.getConfigValue(Constants.TCH_MAGNUS, "IP_2");
			magnusPort = Integer.parseInt(AppConfigMaster.getConfigValue(Constants.TCH_MAGNUS, "PORT_2"));
		}
		InetSocketAddress inet = new InetSocketAddress(magnusIp, magnusPort);
		try {
			logger.debug("Connecting [" + inet + "]");
			channel = SocketChannel.open(inet);
			logger.debug("Connected..");
			// The setting is in seconds, as in the other send.
			channel.socket().setSoTimeout(Property.getMagnusReadTimeout() * 1000);
			ByteBuffer buffer = ByteBuffer.wrap(isoMessage.getBytes("ISO-8859-1"));
			channel.write(buffer);
			buffer = ByteBuffer.allocate(4096);

			logger.debug("Reading response from switch");

			// The socket's stream keeps to the timeout set above, which a read on the channel
			// does not.
			DataInputStream in = new DataInputStream(channel.socket().getInputStream());
			int readCount = in.read(buffer.array());
			// The first 2 bytes give the length of the rest: a reply in several segments, or
			// longer than the buffer, is read on until it is whole.
			int length = readCount < 2 ? readCount : 2 + ((buffer.get(0) & 0xFF) << 8 | (buffer.get(1) & 0xFF));
			if (readCount < length) {
				buffer = ByteBuffer.wrap(Arrays.copyOf(buffer.array(), length));
				in.readFully(buffer.array(), readCount, length - readCount);
				readCount = length;
			}
			long endTime = System.currentTimeMillis();
			long actualResponseTime = endTime - startTime;
			logger.debug("Response received in : " + actualResponseTime + " ms");
			logger.debug("length response from switch :" + readCount);
			
			// Over 40000 ms (40 s) in total, the reply is dropped and "" returned; finally still
			// closes the channel.
			if (actualResponseTime > 40000) {
				return "";
			}
			if (readCount == -1) {
				// hold the terminal so that it times out and sends a reversal
				logger.debug("In witing state, to generate reversal from terminal");
				Thread.sleep(25000);
				throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"), "99");
			}
			byte[] data = new byte[readCount];
			System.arraycopy(buffer.array(), 0, data, 0, readCount);
			response = new String(data,"ISO-8859-1");

		} catch (SocketTimeoutException ste) {
			logger.debug("Socket time out exception");
			throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"), "99");
		} catch (IOException e) {
			logger.debug("Exception in send of TcpClient :", e.getMessage());
			throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"), "99");
		} catch (Exception e) {
			logger.debug("Exception in send of TcpClient :", e.getMessage());
			throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"), "99");
		} finally {
			try {
				if (channel == null) {
					throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"),
							"99");
				}
				channel.close();
			} catch (IOException e) {
				logger.debug("Exception while closing connection :", e.getMessage());
			}
		}
		return response;
		
	}

}
