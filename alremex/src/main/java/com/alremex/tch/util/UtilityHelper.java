package com.alremex.tch.util;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.constant.Constants;
import com.solab.iso8583.IsoMessage;
import com.solab.iso8583.MessageFactory;
import com.solab.iso8583.parse.ConfigParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * Date, hex and ISO 8583 helpers shared by the services and message builders.
 */
public class UtilityHelper {

	/**
	 * The date from which terminal versions are counted as new, 14 November 2017.
	 */
	private static final String VERSION_DATE = "141117";

	/**
	 * The current month and two-digit year, e.g. "0826".
	 */
	public static String MMYY() {
		return new SimpleDateFormat("MMyy").format(new Date());
	}

	public static String dateInMMddYYYY() {
		return new SimpleDateFormat("MMddyyyy").format(new Date());
	}

	public static String dateIndddMMYYYYhyphen() {
		return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
	}

	public static String byteArrayToHexString(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}

	/**
	 * The bytes of a hex string, one char each, as the message builders set their headers.
	 */
	public static String unHex(String hex) {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(data, StandardCharsets.ISO_8859_1);
	}

	/**
	 * The j8583 message factory read from a configuration file on the classpath.
	 */
	public static MessageFactory<IsoMessage> config(String configFile) throws IOException {
		MessageFactory<IsoMessage> messageFactory = ConfigParser.createFromClasspathConfig(configFile);
		messageFactory.setCharacterEncoding("ISO-8859-1");
		return messageFactory;
	}

	public static String leftPad(String value, int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = value.length(); i < length; i++) {
			sb.append('0');
		}
		return sb.append(value).toString();
	}

	/**
	 * A test card: a test BIN with the test expiry date and amount.
	 */
	public static boolean isTestTransction(Payment input) {
		return input.getBinNumber() != null
				&& (input.getBinNumber().startsWith(Constants.TCH_TEST_BIN)
						|| input.getBinNumber().startsWith(Constants.TCH_TEST_BIN_2))
				&& Constants.TCH_TEST_EXPDATE.equals(input.getExpiryDate())
				&& Constants.TCH_TEST_AMT.equals(input.getOriginalAmount());
	}

	/**
	 * A version ends in its build date as ddMMyy; true when that date is after 14 November 2017.
	 */
	public static boolean isVersionGreaterThan14Nov(String versionNumber) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyy");
		sdf.setLenient(false);
		String version = versionNumber.trim();
		if (version.length() < 6) {
			throw new ParseException("Version without date :" + versionNumber, 0);
		}
		return sdf.parse(version.substring(version.length() - 6)).after(sdf.parse(VERSION_DATE));
	}

	/**
	 * The AMEX {mid, tid} of an SE number: the SE number padded with zeros to 15 digits, and its
	 * last eight digits.
	 */
	public static String[] getMIDTIDFromSeNumber(String seNumber) {
		String tid = leftPad(seNumber.trim(), 8);
		return new String[] { leftPad(seNumber.trim(), 15), tid.substring(tid.length() - 8) };
	}

	/**
	 * A wallet request's time, yyyyMMddHHmmss, as it is stored: dd-MM-yyyy HH:mm:ss.
	 */
	public static String getWalletDateTime(String dateTime) {
		return LocalDateTime.parse(dateTime, DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
				.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss"));
	}
}
