package com.alremex.tch.iso8583;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.UtilityHelper;
import com.solab.iso8583.IsoMessage;
import com.solab.iso8583.IsoType;
import com.solab.iso8583.MessageFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds the financial request of each request type for the switch and reads its reply back into
 * the Payment.
 */
public class ISOPaymentPG {

	private static final Logger logger = LoggerFactory.getLogger(ISOPaymentPG.class);

	/**
	 * The MTI and the transaction digits of the processing code of each request type; the account
	 * type gives the other four digits.
	 */
	private static final Map<String, String> TYPES = Map.of("SALE", "200 00", "OFFSALE", "220 00", "VOID", "200 02",
			"REFUND", "200 20", "REVERSAL", "400 00", "PREAUTH", "100 00", "TIP", "220 02", "SALECSHBK", "200 09");

	/**
	 * Create the packet of the request type<br>
	 * Protocol : 8583 TPDU, MTI : 0100, 0200, 0220 or 0400<br>
	 * Fields without a value in the payment are left out; the MTI is kept in the payment.
	 */
	public static String createISOMessage(Payment input, String requestType) throws TCHServiceException {
		String[] type = TYPES.get(requestType).split(" ");
		MessageFactory<IsoMessage> msgFact = new MessageFactory<IsoMessage>();
		IsoMessage iso = msgFact.newMessage(Integer.parseInt(type[0], 16));
		iso.setIsoHeader(UtilityHelper.unHex("6001120000"));
		iso.setBinary(true);
		iso.setCharacterEncoding("ISO-8859-1");
		input.setMTI(type[0]);
		String processingCode = type[1] + (input.getAccountType() != null ? input.getAccountType() : "0000");
		logger.info("ISO REQUEST FOR 0" + type[0] + " [" + requestType + "]");
		logger.info("Field 3 :[" + processingCode + "] Field 4 :[" + input.getOriginalAmount() + "] Field 11 :["
				+ input.getStanNumber() + "] Field 22 :[" + input.getCardEntryMode() + "] Field 41 :[" + input.getTerminalId()
				+ "] Field 42 :[" + input.getMerchantId() + "]");

		iso.setValue(2, input.getPanNumber(), new BCDencodeField60(), IsoType.LLBIN, 19);
		iso.setValue(3, processingCode, IsoType.NUMERIC, 6);
		iso.setValue(4, input.getOriginalAmount(), IsoType.NUMERIC, 12);
		iso.setValue(11, input.getStanNumber(), IsoType.NUMERIC, 6);
		iso.setValue(12, input.getTime(), IsoType.NUMERIC, 6);
		iso.setValue(13, input.getDate(), IsoType.NUMERIC, 4);
		iso.setValue(14, input.getExpiryDate(), IsoType.NUMERIC, 4);
		iso.setValue(22, input.getCardEntryMode(), IsoType.NUMERIC, 3);
		iso.setValue(24, 112, IsoType.NUMERIC, 3);
		iso.setValue(25, 0, IsoType.NUMERIC, 2);
		// track 2 packed as digits, with D as the separator
		iso.setValue(35, input.getTrack2() == null ? null : input.getTrack2().replace('=', 'D'), new BcdEncodedField35(),
				IsoType.LLBIN, 37);
		iso.setValue(37, input.getRetrivalRefNumber(), IsoType.ALPHA, 12);
		iso.setValue(38, input.getAuthorizationId(), IsoType.ALPHA, 6);
		iso.setValue(41, input.getTerminalId(), IsoType.ALPHA, 8);
		iso.setValue(42, input.getMerchantId(), IsoType.ALPHA, 15);
		// an accepted DCC offer is paid in the card's currency
		if ("DCCSALE".equals(input.getIsoDCCFlag())) {
			iso.setValue(6, input.getDccAmount(), IsoType.NUMERIC, 12);
			iso.setValue(51, input.getCurrencyCode(), IsoType.NUMERIC, 3);
		}
		iso.setValue(52, input.getPinBlock(), IsoType.BINARY, 8);
		iso.setValue(54, input.getAdditionalAmount() == null ? null : String.format("%012d", Long.parseLong(input.getAdditionalAmount())),
				new BCDencodeField60(), IsoType.LLLVAR, 6);
		iso.setValue(55, input.getField55(), new BCDEncodedField55(), IsoType.LLLBIN, 1);
		iso.setValue(62, input.getInvoiceNumber(), new BCDencodeField60(), IsoType.LLLVAR, 6);
		iso.setValue(63, input.getField63(), new BCDencodeField60(), IsoType.LLLVAR, 6);

		ByteArrayOutputStream byteOuts = new ByteArrayOutputStream();
		try {
			iso.write(byteOuts, 2); // 2-byte length header
		} catch (IOException e) {
			logger.error("Exception in " + requestType + " transaction :", e);
		}
		return new String(byteOuts.toByteArray(), StandardCharsets.ISO_8859_1);
	}

	/**
	 * Method to parse the reply of the switch<br>
	 * Protocol : 8583<br>
	 * Sets processing code (3), RRN (37), approval code (38), response code (39) and issuer data
	 * (55) when present; a reply that cannot be read is Z-003.
	 */
	public static void parseIsoMessage(String response, Payment input, String requestType) throws TCHServiceException {
		try {
			byte[] responseByteArray = response.getBytes(StandardCharsets.ISO_8859_1);
			MessageFactory<IsoMessage> mfact = UtilityHelper.config("config.xml");
			mfact.setUseBinaryMessages(true);
			// skip the 2-byte length header and the 5-byte TPDU
			IsoMessage m = mfact.parseMessage(Arrays.copyOfRange(responseByteArray, 2, responseByteArray.length), 5);
			logger.info(requestType + " response : [0" + Integer.toHexString(m.getType()) + "] Field 37 :" + m.getField(37)
					+ " Field 38 :" + m.getField(38) + " Field 39 :" + m.getField(39));
			if (m.hasField(3)) {
				input.setProcessingCode(m.getField(3).toString());
			}
			if (m.hasField(37)) {
				input.setRetrivalRefNumber(m.getField(37).toString());
			}
			if (m.hasField(38)) {
				input.setAuthorizationId(m.getField(38).toString());
			}
			if (m.hasField(39)) {
				input.setResponseCode(m.getField(39).toString());
			}
			if (m.hasField(55)) {
				input.setIssuerField55(m.getField(55).toString());
			}
		} catch (Exception e) {
			logger.error("Exception in " + requestType + " response :" + e.getMessage(), e);
			throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"), "99");
		}
	}
}
