package com.alremex.tch.iso8583;

import com.alremex.tch.bean.Handshake;
import com.alremex.tch.util.UtilityHelper;
import com.solab.iso8583.IsoMessage;
import com.solab.iso8583.IsoType;
import com.solab.iso8583.MessageFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds the 0800 key exchange of a handshake and reads the 0810 reply into the Handshake.
 */
public class ISOHandshakePG {

	private static final Logger logger = LoggerFactory.getLogger(ISOHandshakePG.class);

	/**
	 * Create the key exchange packet string<br>
	 * Protocol : 8583 TPDU, MTI : 0800
	 */
	public static String keyExchange(Handshake input) {
		MessageFactory<IsoMessage> msgFact = new MessageFactory<IsoMessage>();
		IsoMessage iso = msgFact.newMessage(0x800);

		// The terminal's TPDU from its parameters is the header, as parseKeyExchangeResponse expects.
		logger.debug("TPDU : [" + input.getTpdu() + "]");
		iso.setIsoHeader(UtilityHelper.unHex(input.getTpdu()));
		iso.setBinary(true);
		iso.setCharacterEncoding("ISO-8859-1");
		logger.info("ISO REQUEST FOR 0800");
		logger.info("Field 3 :[970000]");
		logger.info("Field 11 :[" + input.getStraceNumber() + "]");
		logger.info("Field 24 :[" + input.getNii() + "]");
		logger.info("Field 41 :[" + input.getTid() + "]");
		logger.info("Field 42 :[" + input.getCardAcquiringId() + "]");

		iso.setValue(3, 970000, IsoType.NUMERIC, 6);
		iso.setValue(11, Integer.valueOf(input.getStraceNumber()), IsoType.NUMERIC, 6);
		iso.setValue(24, input.getNii(), IsoType.NUMERIC, 3);
		iso.setValue(41, input.getTid(), IsoType.ALPHA, 8);
		iso.setValue(42, input.getCardAcquiringId(), IsoType.ALPHA, 15);

		byte[] isoMsg = iso.writeData();
		ByteArrayOutputStream byteOuts = new ByteArrayOutputStream();
		try {
			iso.write(byteOuts, 2); // 2-byte length header
			isoMsg = byteOuts.toByteArray();
		} catch (IOException e) {
			logger.error("Exception in key exchange :", e);
		}
		logger.info("Key exchange packet :" + UtilityHelper.byteArrayToHexString(isoMsg));
		return new String(isoMsg, StandardCharsets.ISO_8859_1);
	}

	/**
	 * Method to parse the key exchange response<br>
	 * Protocol : 8583<br>
	 * MTI : 0810<br>
	 * Sets the response code (39) and the session key (62); a reply that cannot be read leaves the
	 * response code null.
	 */
	public static void parseKeyExchangeResponse(String response, Handshake input) {
		try {
			byte[] responseByteArray = response.getBytes(StandardCharsets.ISO_8859_1);
			logger.debug("Response :" + UtilityHelper.byteArrayToHexString(responseByteArray));
			MessageFactory<IsoMessage> mfact = UtilityHelper.config("config.xml");
			// skip the 2-byte length header
			byte[] binArray = Arrays.copyOfRange(responseByteArray, 2, responseByteArray.length);
			mfact.setUseBinaryMessages(true);
			logger.info("Key exchange response : [0810]");
			IsoMessage m810 = mfact.parseMessage(binArray, input.getTpdu().length() / 2);
			logger.info("Field 3 :" + m810.getField(3));
			logger.info("Field 11 :" + m810.getField(11));
			logger.info("Field 39 :" + m810.getField(39));
			logger.info("Field 41 :" + m810.getField(41));
			if (m810.getField(39) != null) {
				input.setResponseCode(m810.getField(39).toString());
			}
			if (m810.getField(62) != null) {
				input.setSessionKey(m810.getField(62).toString());
			}
		} catch (Exception e) {
			logger.error("Exception in key exchange :" + e.getMessage(), e);
		}
	}
}
