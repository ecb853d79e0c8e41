/*
 * Builds a binary 0600 program-enquiry request from a Payment and reads the 0610 reply back into
 * that same Payment. The request is returned as an ISO-8859-1 string, one character per byte.
 * Replies arrive the same way, so the parser turns the string back into the identical bytes before
 * handing them to a j8583 MessageFactory. PAN values are masked in the log, while the expiry field
 * is logged only as asterisks.
 */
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
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class builds the ISO message for program enquiry and parses ISO
 * response messages.
 *
 */

public class ISOEmiSale {
	
	private static final Logger logger = LoggerFactory
			.getLogger(ISOEmiSale.class);

	/**
	 * Replaces all but the last four characters with asterisks, or every character when the value
	 * has ten or fewer; a 16-digit PAN gives twelve asterisks then its last four digits, and an
	 * empty string stays empty.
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
	 * A reqType of "PRGENQ" selects processing code 630000, and any other value, including null,
	 * selects 620000. The Payment must supply a non-null NII and a decimal STAN, since the NII is
	 * trimmed and the STAN goes through Integer.valueOf; either failure is thrown to the caller.
	 */
	public static String createISOProgramEnquiry(Payment paymentBean,
			String reqType) {
		MessageFactory<IsoMessage> msgFact = new MessageFactory<IsoMessage>();
		IsoMessage iso = msgFact.newMessage(0x600);

		logger.debug("TPDU : [6001120000]");
		// The five bytes decoded from this hex string are written as the message header, ahead of
		// the message type.
		iso.setIsoHeader(UtilityHelper.unHex("6001120000"));
		iso.setBinary(true);
		iso.setCharacterEncoding("ISO-8859-1");
		logger.info("ISO REQUEST FOR 0600");
		if("PRGENQ".equals(reqType))
		logger.info("Field 3 :[630000]");
		else
		logger.info("Field 3 :[620000]");
		logger.info("Field 4 :["+paymentBean.getOriginalAmount()+"]");		
		logger.info("Field 11 :["+paymentBean.getStanNumber()+"]");
		logger.info("Field 14 :[****]");
		logger.info("Field 22 :["+paymentBean.getCardEntryMode()+"]");
		logger.info("Field 24 :["+paymentBean.getNii().trim()+"]");		
		logger.info("Field 25 :[0]");		
		logger.info("Field 2 :["+maskPan(paymentBean.getPanNumber())+"]");
		logger.info("Field 35 :[****]");	
		logger.info("Field 41 :["+paymentBean.getTerminalId()+"]");		
		logger.info("Field 42 :["+paymentBean.getMerchantId()+"]");		
		logger.info("Field 63 :["+paymentBean.getField63()+"]");
		
		if("PRGENQ".equals(reqType))
			iso.setValue(3, Integer.valueOf(630000), IsoType.NUMERIC, 6);
		else
			iso.setValue(3, Integer.valueOf(620000), IsoType.NUMERIC, 6);
			// Field 4 is set for both request types, because this call follows the if/else and is
			// not part of the else branch.
			iso.setValue(4, paymentBean.getOriginalAmount(),
					IsoType.NUMERIC, 12);
		iso.setValue(2, paymentBean.getPanNumber(), new BCDencodeField60(),
				IsoType.LLBIN, 19);
		iso.setValue(14, paymentBean.getExpiryDate(),
				IsoType.NUMERIC, 4);
		iso.setValue(11, Integer.valueOf(paymentBean.getStanNumber()),
				IsoType.NUMERIC, 6);
		
		iso.setValue(22, Integer.valueOf(51), IsoType.NUMERIC, 3);

		iso.setValue(24, paymentBean.getNii().trim(), IsoType.NUMERIC, 3);

		iso.setValue(25, Integer.valueOf(0), IsoType.NUMERIC, 2);
			iso.setValue(41, paymentBean.getTerminalId(),
					IsoType.ALPHA, 8);
			iso.setValue(42, paymentBean.getMerchantId(),
					IsoType.ALPHA, 15);
		if (paymentBean.getField55() != null	&& !paymentBean.getField55().isEmpty()) {
			iso.setValue(55, paymentBean.getField55(), new BCDEncodedField55(),
					IsoType.LLLBIN, 1);
		}
		iso.setValue(63, paymentBean.getField63(), new BCDencodeField60(),
				IsoType.LLLVAR, 6);
		// writeData gives the message with no length prefix; write(byteOuts, 2) replaces it with
		// the same data preceded by a two-byte length, and the unprefixed bytes are kept only if
		// that write throws.
		byte[] isoMsg = iso.writeData();
		ByteArrayOutputStream byteOuts = new ByteArrayOutputStream();
		try {
			iso.write(byteOuts, 2);
			isoMsg = byteOuts.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			logger.error("Exception in Program Enquiry transaction :",e);
		} finally {
			try {
				byteOuts.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		logger.info("ProgramEnquiry packet length :"+isoMsg.length);
		String str = "";
		try {
			// ISO-8859-1 maps each byte to one character, so getBytes with the same charset in the
			// parser recovers the exact bytes; every Java platform must support this charset.
			str = new String(isoMsg, "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			logger.error("Exception in Program Enquiry packet trancation :",e);
		}
		return str;
	}

	/**
	 * Expects a 2-byte length, then the 5-byte header. A reply that cannot be read is Z-003.
	 */
	public static void parseIsoISOProgramEnquiry(String responseData,
			Payment paymentBean) throws TCHServiceException {
		// Each failure, including a missing field 3 or a short field 61, ends in the same
		// TCHServiceException with code Z-003 and "99", and Payment fields set before the failure
		// stay set.
		try {
			byte[] responseByteArray = responseData.getBytes("ISO-8859-1");
			String hexDumpResponse = UtilityHelper.byteArrayToHexString(responseByteArray);
			logger.info("Program Enquiry Response Hex Dump :" + hexDumpResponse);

			MessageFactory<IsoMessage> mfact = UtilityHelper.config("config.xml");

			// skip the two-byte length prefix
			byte[] binArray = Arrays.copyOfRange(responseByteArray, 2,
					responseByteArray.length);
			mfact.setUseBinaryMessages(true);
			logger.debug("Program Enquiry response : [0610]");
			IsoMessage m610 = mfact.parseMessage(binArray, 5);
			logger.info("Field 3 :"+m610.getField(3));
			logger.info("Field 11 :"+m610.getField(11));
			logger.info("Field 12 :"+m610.getField(12));
			logger.info("Field 13 :"+m610.getField(13));
			logger.info("Field 24 :"+m610.getField(24));
			logger.info("Field 37 :"+m610.getField(37));
			logger.info("Field 39 :"+m610.getField(39));
			logger.info("Field 41 :"+m610.getField(41));
			logger.info("Field 63 :"+m610.getField(63));
			// Field 3 is read without a null check, so a reply lacking it fails here and becomes
			// Z-003; the other fields are copied only when present.
			paymentBean.setProcessingCode(m610.getField(3).toString());
			if (m610.getField(39) != null) {
				 paymentBean.setResponseCode(m610.getField(39).toString());
			}
			if(m610.getField(61) != null){
				// The first eight characters of field 61 become the date and the rest become the
				// time, so a 14-character value gives an 8-character date and a 6-character time;
				// a value shorter than eight characters throws and maps to Z-003.
				paymentBean.setDate(m610.getField(61).toString().substring(0, 8));
				paymentBean.setTime(m610.getField(61).toString().substring(8));
			}
			 if(m610.getField(37) != null){
				 paymentBean.setRetrivalRefNumber(m610.getField(37).toString());
			 }
			 if(m610.getField(63) != null){
				 paymentBean.setField63(m610.getField(63).toString());
			 }
		} catch (IOException e) {
			logger.error("Exception in Program Enquiry :"+e.getMessage(), e);			
			throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"), "99");
		} catch (ParseException e) {
			logger.error("Exception in Program Enquiry:"+e.getMessage(), e);
			throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"), "99");
		}
		catch (Exception e) {
			logger.error("Exception in Program Enquiry :"+e.getMessage(), e);			
			throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"), "99");
		}
	}
}
