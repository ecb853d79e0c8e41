/*
 * Builds two binary requests, a 0500 settlement from a Settlement and a 0320 batch upload from a
 * Payment, and parses the matching replies. Each builder sets fields on a fresh j8583 IsoMessage,
 * writes it with a two-byte length prefix and returns the bytes as an ISO-8859-1 string, one
 * character per byte. Each parser reverses that conversion, drops the two length bytes and asks a
 * MessageFactory loaded from config.xml to read the rest. Parse failures are logged and not
 * thrown, so callers see only the bean fields that were set before the failure.
 */
package com.alremex.tch.iso8583;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.bean.Settlement;
import com.alremex.tch.util.UtilityHelper;
import com.solab.iso8583.IsoMessage;
import com.solab.iso8583.IsoType;
import com.solab.iso8583.MessageFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class builds the ISO messages for settlement and batch upload and
 * parses ISO response messages.
 *
 */

public class ISOSettlement {
	private static final Logger logger = LoggerFactory
			.getLogger(ISOSettlement.class);

	/**
	 * Masks all but the last four characters, or every character when the value has ten or fewer;
	 * a 16-digit PAN logs as twelve asterisks followed by its last four digits.
	 */
	private static String maskPan(String pan) {
		if (pan == null) {
			return null;
		}
		int visible = pan.length() > 10 ? 4 : 0;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < pan.length() - visible; i++) {
			sb.append('*');
		}
		return sb.append(pan.substring(pan.length() - visible)).toString();
	}

	/**
	 * A requestType of "SETTLEMENT_BATCH" gives processing code 960000, and anything else,
	 * including null, gives 920000; field 24 is always 112 here. The STAN must parse as a decimal
	 * integer, or Integer.valueOf throws to the caller.
	 */
	public static String createISOMessageForSettlement(Settlement input,
			String requestType) {
		MessageFactory<IsoMessage> msgFact = new MessageFactory<IsoMessage>();
		IsoMessage iso = msgFact.newMessage(0x500);

		// The header is this hex string converted to bytes and written before the message type, in
		// place of the five-byte header used by the batch upload builder.
		iso.setIsoHeader(UtilityHelper.unHex("49534F383538332D31393837000000010000000500"));
		iso.setBinary(true);
		iso.setCharacterEncoding("ISO-8859-1");
		logger.info("ISO REQUEST FOR 0500");
		if ("SETTLEMENT_BATCH".equals(requestType))
			logger.info("Field 3 :[960000]");
		else
			logger.info("Field 3 :[920000]");
		logger.info("Field 11 :[" + input.getStanNumber() + "]");
		logger.info("Field 24 :[112]");
		logger.info("Field 41 :[" + input.getTerminalId() + "]");
		logger.info("Field 42 :[" + input.getMerchantId() + "]");
		logger.info("Field 60\t :[" + input.getBatchNumber() + "]");
		logger.info("Field 62\t :[" + input.getTerminalSerialNumber() + "]");

		if ("SETTLEMENT_BATCH".equals(requestType))
			iso.setValue(3, 960000, IsoType.NUMERIC, 6);
		else
			iso.setValue(3, 920000, IsoType.NUMERIC, 6);

		iso.setValue(11, Integer.valueOf(input.getStanNumber()),
				IsoType.NUMERIC, 6);
		iso.setValue(24, 112, IsoType.NUMERIC, 3);
		iso.setValue(41, input.getTerminalId(), IsoType.ALPHA, 8);
		iso.setValue(42, input.getMerchantId(), IsoType.ALPHA, 15);
		iso.setValue(60, input.getBatchNumber(), new BCDencodeField60(),
				IsoType.LLLVAR, 6);
		// fixed-width, space-padded sub-fields followed by the terminal serial number
		String field62 = "10000000120abcdefg1$$00000000"
				+ String.format("%1$-25s", "9000000001")
				+ String.format("%1$-25s", "9000000002")
				+ String.format("%1$-25s", "asdfl9u9las9")
				+ String.format("%1$-25s", "a2df4sdgsg3a")
				+ String.format("%1$-15s", input.getTerminalSerialNumber())
				+ String.format("%025d", 0) + "00";
		// Field 62 is 171 characters when the serial number has at most 15 characters: a
		// 29-character fixed prefix, four 25-character padded values, the 15-character serial, 25
		// zeros and a closing "00". %-15s pads but never truncates, so a longer serial lengthens
		// the field by the excess.
		iso.setValue(62, field62, new BCDencodeField60(), IsoType.LLLVAR, 6);
		String field63Value = input.getDebitCount() + input.getDebitAmount()
				+ input.getCreditCount() + input.getCreditAmount();
		logger.info("Field 63\t :[" + field63Value + "]");
		iso.setValue(63, field63Value, new BCDencodeField60(), IsoType.LLLVAR,
				6);
		// If write throws, the unprefixed bytes from writeData are what gets returned.
		byte[] isoMsg = iso.writeData();
		ByteArrayOutputStream byteOuts = new ByteArrayOutputStream();
		try {
			iso.write(byteOuts, 2);
			isoMsg = byteOuts.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			logger.error("Exception in Sale transaction :", e);
		} finally {
			try {
				byteOuts.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		logger.info("Settlement packet :" + UtilityHelper.byteArrayToHexString(isoMsg));
		String str = "";
		try {
			str = new String(isoMsg, "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			logger.error("Exception in Settlement packet trancation :", e);
		}
		return str;
	}

	/**
	 * Reports one earlier transaction: field 11 takes the new settlement STAN, while field 60
	 * carries the transaction's own STAN. Card entry mode must be a decimal string because it is
	 * parsed for both field 22 and field 61, and a non-numeric additional amount throws from
	 * Integer.parseInt; these exceptions reach the caller.
	 */
	public static String createISOForBatchupload(Payment input) {
		MessageFactory<IsoMessage> msgFact = new MessageFactory<IsoMessage>();
		IsoMessage iso = msgFact.newMessage(0x320);

		iso.setIsoHeader(UtilityHelper.unHex("6001120000"));
		iso.setBinary(true);
		iso.setCharacterEncoding("ISO-8859-1");
		logger.info("ISO REQUEST FOR 0320");
		logger.info("Field 3 :[" + input.getProcessingCode() + "]");
		logger.info("Field 2 :[" + maskPan(input.getPanNumber()) + "]");
		logger.info("Field 4 :[" + input.getOriginalAmount() + "]");
		logger.info("Field 11 :[" + input.getNewStanForSettlement() + "]");
		logger.info("Field 12 :[" + input.getTime() + "]");
		logger.info("Field 13 :["
				+ UtilityHelper.dateInMMddYYYY().substring(0, 4) + "]");
		logger.info("Field 14 :[****]");
		logger.info("Field 22 :[" + input.getCardEntryMode() + "]");
		logger.info("Field 24 :[112]");
		logger.info("Field 25 :[0]");
		logger.info("Field 37 :[" + input.getRetrivalRefNumber() + "]");
		logger.info("Field 38 :[" + input.getAuthorizationId() + "]");
		logger.info("Field 39 :[" + input.getResponseCode() + "]");
		logger.info("Field 41 :[" + input.getTerminalId() + "]");
		logger.info("Field 42 :[" + input.getMerchantId() + "]");
		if (input.getAdditionalAmount() != null)
			logger.info("Field 54 :["
					+ String.format("%012d",
							Integer.parseInt(input.getAdditionalAmount()))
					+ "]");
		if (input.getField55() != null)
			logger.info("Field 55 :[****]");

		iso.setValue(3, input.getProcessingCode(), IsoType.NUMERIC, 6);
		iso.setValue(2, input.getPanNumber(), new BCDencodeField60(),
				IsoType.LLBIN, 19);
		iso.setValue(4, input.getOriginalAmount(), IsoType.NUMERIC, 12);
		iso.setValue(11, Integer.valueOf(input.getNewStanForSettlement()),
				IsoType.NUMERIC, 6);
		iso.setValue(12, input.getTime(), IsoType.NUMERIC, 6);
		// Field 13 is the first four characters returned by UtilityHelper.dateInMMddYYYY.
		iso.setValue(13, UtilityHelper.dateInMMddYYYY().substring(0, 4),
				IsoType.NUMERIC, 4);
		iso.setValue(14, input.getExpiryDate(), IsoType.NUMERIC, 4);
		iso.setValue(22, Integer.valueOf(input.getCardEntryMode()),
				IsoType.NUMERIC, 3);
		iso.setValue(25, Integer.valueOf(0), IsoType.NUMERIC, 2);
		iso.setValue(24, Integer.valueOf(112), IsoType.NUMERIC, 3);
		iso.setValue(37, input.getRetrivalRefNumber(), IsoType.ALPHA, 12);
		// A null authorization id is replaced by 0, so field 38 is always present.
		if (input.getAuthorizationId() != null)
			iso.setValue(38, input.getAuthorizationId(), IsoType.ALPHA, 6);
		else
			iso.setValue(38, Integer.valueOf(0), IsoType.ALPHA, 6);
		iso.setValue(39, input.getResponseCode(), IsoType.ALPHA, 2);
		iso.setValue(41, input.getTerminalId(), IsoType.ALPHA, 8);
		iso.setValue(42, input.getMerchantId(), IsoType.ALPHA, 15);
		// The additional amount is parsed as an int and zero-padded to twelve digits, so "150"
		// becomes "000000000150"; non-digits or values outside the int range throw
		// NumberFormatException.
		if (input.getAdditionalAmount() != null)
			iso.setValue(54,
					String.format("%012d",
							Integer.parseInt(input.getAdditionalAmount())),
					new BCDencodeField60(), IsoType.LLLVAR, 6);
		if (input.getField55() != null)
			iso.setValue(55, input.getField55(), new BCDEncodedField55(),
					IsoType.LLLBIN, 1);

		// Field 60 is "0", the MTI, the STAN padded to six digits, the retrieval reference number,
		// a space and the schema transaction id; MTI "200", STAN "42", RRN "123456789012" and id
		// "X" give "0200000042123456789012 X".
		StringBuilder field60 = new StringBuilder();
		field60.append("0").append(input.getMTI())
				.append(String.format("%06d", Integer.valueOf(input.getStanNumber())))
				.append(input.getRetrivalRefNumber()).append(" ")
				.append(input.getSchemaTransactionId());
		logger.info("Field 60\t :[" + field60.toString() + "]");
		iso.setValue(60, field60.toString(), new BCDencodeField60(),	IsoType.LLLVAR, 1);
		iso.setValue(61, Integer.valueOf(input.getCardEntryMode()),
				IsoType.NUMERIC, 3);
		logger.info("Field 61 :[0" + input.getCardEntryMode() + "]");
		logger.info("Field 62 :[" + input.getInvoiceNumber() + "]");
		iso.setValue(62, input.getInvoiceNumber(), new BCDencodeField60(),
				IsoType.LLLVAR, 6);
		
		logger.info("Field 63 :[" + input.getField63() + "]");
		// Field 63 is left out when null, though the log line above still prints the null value.
		if (input.getField63() != null)
			iso.setValue(63, input.getField63(), new BCDencodeField60(),	IsoType.LLLVAR, 5);

		byte[] isoMsg = iso.writeData();
		ByteArrayOutputStream byteOuts = new ByteArrayOutputStream();
		try {
			iso.write(byteOuts, 2);
			isoMsg = byteOuts.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			logger.error("Exception in Sale transaction :", e);
		} finally {
			try {
				byteOuts.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		logger.info("Settlement packet length :" + isoMsg.length);
		String str = "";
		try {
			str = new String(isoMsg, "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			logger.error("Exception in Settlement packet trancation :", e);
		}
		return str;
	}

	/**
	 * Only logs the reply: no Payment field is updated, and any Exception is caught and logged, so
	 * the caller cannot tell a failed parse from a good one. The parser skips the two length bytes
	 * and then treats 21 bytes as the header.
	 */
	public static void parseBatchUpload(String responseData,
			Payment paymentBean) {
		try {
			byte[] responseByteArray = responseData.getBytes("ISO-8859-1");
			MessageFactory<IsoMessage> mfact = UtilityHelper.config("config.xml");
			byte[] binArray = Arrays.copyOfRange(responseByteArray, 2,
					responseByteArray.length);
			mfact.setUseBinaryMessages(true);
			logger.info("batch upload response : [0330]");
			IsoMessage m330 = mfact.parseMessage(binArray, 21);
			logger.info("Field 3 :[" + m330.getField(3) + "]");
			logger.info("Field 11 :[" + m330.getField(11) + "]");
			logger.info("Field 24 :[" + m330.getField(24) + "]");
			logger.info("Field 25 :[0]");
			logger.info("Field 37 :[" + m330.getField(37) + "]");
			logger.info("Field 39 :[" + m330.getField(39) + "]");
			logger.info("Field 38 :[" + m330.getField(38) + "]");
			logger.info("Field 41 :[" + m330.getField(41) + "]");
			logger.info("Field 63 :[" + m330.getField(63) + "]");
		} catch (IOException e) {
			logger.error("Exception in settlement :" + e.getMessage(), e);
		} catch (ParseException e) {
			logger.error("Exception in settlement:" + e.getMessage(), e);
		} catch (Exception e) {
			logger.error("Exception in settlement :" + e.getMessage(), e);
		}
	}

	/**
	 * Copies the response code, the retrieval reference number, and the date and time from field
	 * 61 into the Settlement, with field 61's first eight characters as the date and the rest as
	 * the time. Exceptions are logged and swallowed, so a short field 61 leaves the response code
	 * set but the date, time and reference number unset.
	 */
	public static void parseIsoMessageOfSettlement(String responseData,
			Settlement settlementBean) {
		try {
			byte[] responseByteArray = responseData.getBytes("ISO-8859-1");
			MessageFactory<IsoMessage> mfact = UtilityHelper.config("config.xml");
			byte[] binArray = Arrays.copyOfRange(responseByteArray, 2,
					responseByteArray.length);
			mfact.setUseBinaryMessages(true);
			logger.info("Settlement response : [0510]");
			// After the two length bytes, five bytes are taken as the header before the message
			// type is read.
			IsoMessage m510 = mfact.parseMessage(binArray, 5);
			logger.info("Field 3 :"+m510.getField(3));
			logger.info("Field 11 :"+m510.getField(11));
			logger.info("Field 12 :"+m510.getField(12));
			logger.info("Field 13 :"+m510.getField(13));
			logger.info("Field 24 :"+m510.getField(24));
			logger.info("Field 37 :"+m510.getField(37));
			logger.info("Field 39 :"+m510.getField(39));
			logger.info("Field 41 :"+m510.getField(41));
			logger.info("Field 60 :"+m510.getField(60));
			logger.info("Field 61 :"+m510.getField(61));
			logger.info("Field 62 :"+m510.getField(62));
			logger.info("Field 63 :"+m510.getField(63));
			if (m510.getField(39) != null) {
				settlementBean.setResponseCode(m510.getField(39)
						.toString());
			}
			if(m510.getField(61) != null){
				settlementBean.setDate(m510.getField(61).toString().substring(0, 8));
				settlementBean.setTime(m510.getField(61).toString().substring(8));
			}
			 if(m510.getField(37) != null){
				 settlementBean.setRetrivalRefNumber(m510.getField(37).toString());
			 }
		} catch (IOException e) {
			logger.error("Exception in settlement :" + e.getMessage(), e);
		} catch (ParseException e) {
			logger.error("Exception in settlement:" + e.getMessage(), e);
		} catch (Exception e) {
			logger.error("Exception in settlement :" + e.getMessage(), e);
		}
	}
}
