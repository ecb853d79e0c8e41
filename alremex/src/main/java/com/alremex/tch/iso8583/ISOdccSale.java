/*
 * Builds the binary ISO 8583 currency conversion enquiry for a card payment, reads the reply back
 * into the same Payment bean, and fills a fixed print layout on that bean.
 * createDccConversionEnquiry and parseDccConversionEnquiry form a request and reply pair. The
 * enquiry is returned as an ISO-8859-1 string with a 2-byte length prefix and a 21-byte ISO
 * header, and the parser expects that same framing, turning the string back into bytes with the
 * same charset. The parser writes currency, rate, markup and amounts into the bean only when the
 * reply carries field 63 and the response code is not 84. setDCCValues stands alone and reads
 * nothing the parser stored.
 */
package com.alremex.tch.iso8583;

import com.alremex.tch.bean.DataPrintObject;
import com.alremex.tch.bean.Payment;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.util.AppConfigMaster;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.UtilityHelper;
import com.solab.iso8583.IsoMessage;
import com.solab.iso8583.IsoType;
import com.solab.iso8583.MessageFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ISOdccSale {
	
	private static final Logger logger = LoggerFactory.getLogger(ISOdccSale.class);
	
	/**
	 * Create the currency conversion enquiry packet string<br>
	 * Protocol : 8583 TPDU, MTI : 0600
	 * 
	 * @param paymentBean
	 * @return
	 */
	public static String createDccConversionEnquiry(Payment paymentBean) {

		// Each call builds a fresh factory with no templates, so every field's type and length is
		// given in its own setValue call below.
		MessageFactory<IsoMessage> msgFact = new MessageFactory<>();
		IsoMessage iso = msgFact.newMessage(0x0600);

		// 0600 currency conversion enquiry
		logger.debug("TPDU : [49534F383538332D31393837000000010000000500]");
		// The 21-byte header is written before the message type, and the parser skips exactly 21
		// header bytes, so a change to this header's length needs a matching change there.
		iso.setIsoHeader(UtilityHelper.unHex("49534F383538332D31393837000000010000000500"));
		// Binary mode writes the message type, bitmap and numeric fields packed rather than as
		// ASCII digits, and the parser must read with the same mode.
		iso.setBinary(true);
		iso.setCharacterEncoding("ISO-8859-1");
		
		logger.debug("Currency conversion trasaction");
		logger.info("ISO REQUEST FOR 0600");
		logger.info("Field 3 :[" + "910000" + "]");
		logger.info("Field 2 :[" + paymentBean.getPanNumber() + "]");
		logger.info("Field 11 :[" + paymentBean.getStanNumber() + "]");
		logger.info("Field 24 :[" + paymentBean.getNii().trim() + "]");
		logger.info("Field 25 :[" + 0 + "]");
		logger.info("Field 41 :[" + paymentBean.getTerminalId() + "]");
		logger.info("Field 42 :[" + paymentBean.getMerchantId() + "]");
		logger.info("Field 63 :[" + paymentBean.getField63() + "]");

		// Fields 2 and 63 both go through the custom BCDencodeField60 encoder instead of the
		// default string form.
		iso.setValue(2, paymentBean.getPanNumber(), new BCDencodeField60(), IsoType.LLBIN, 19);
		iso.setValue(3,910000,IsoType.NUMERIC,6);
		// getStanNumber must hold digits only, because Integer.valueOf throws
		// NumberFormatException here and this method does not catch it.
		iso.setValue(11, Integer.valueOf(paymentBean.getStanNumber()),IsoType.NUMERIC,6);
		// getNii must not be null; trim keeps padding spaces out of the 3-digit numeric field.
		iso.setValue(24, paymentBean.getNii().trim(), IsoType.NUMERIC, 3);
		iso.setValue(25,0, IsoType.NUMERIC, 2);
		iso.setValue(41, paymentBean.getTerminalId(), IsoType.ALPHA, 8);
		iso.setValue(42, paymentBean.getMerchantId(), IsoType.ALPHA, 15);
		iso.setValue(63, paymentBean.getField63(), new BCDencodeField60(), IsoType.LLLVAR, 6);
		// These bytes are kept only if the framed write below fails, in which case the returned
		// string has no length prefix.
		byte[] isoMsg = iso.writeData();

		// Now to send the iso message with a TPDU header
		ByteArrayOutputStream byteOuts = new ByteArrayOutputStream();
		try {
			iso.write(byteOuts, 2); // 2-byte length header
			isoMsg = byteOuts.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			logger.error("Exception in Program Enquiry transaction :", e);
		} finally {
			try {
				byteOuts.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}


		logger.info("dcc enquiry  packet :"+
				UtilityHelper.byteArrayToHexString(isoMsg));
		String str="";
		try {
			// ISO-8859-1 maps each byte to exactly one char, so the binary packet survives as a
			// String and getBytes with the same charset in the parser gives back identical bytes.
			str = new String(isoMsg,"ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			logger.error("Exception in Program Enquiry packet trancation :", e);
		}
		return str;
	}

	/**
	 * Method to parse the currency conversion enquiry response<br>
	 * Protocol : 8583<br>
	 * MTI : 0610
	 * 
	 * @param paymentBean
	 * @param responseData
	 */
	public static void parseDccConversionEnquiry(Payment paymentBean,String responseData) throws TCHServiceException {

		// Any failure, including a short reply or a malformed field 63, is logged and raised as
		// Z-003.
		byte[] responseByteArray = null;
		try {
			responseByteArray = responseData.getBytes("ISO-8859-1");
			String hexDumpResponse = UtilityHelper.byteArrayToHexString(responseByteArray);
			System.out.println("Response :" + hexDumpResponse);
			/* ********************************************************
				 * Creating Message Factory
				 ****************************************************** */
			MessageFactory<IsoMessage> mfact = UtilityHelper.config("config.xml");
			// skip the 2-byte length header
			byte[] binArray = Arrays.copyOfRange(responseByteArray, 2, responseByteArray.length);
			// Binary parsing has to match the binary encoding used on the request, or the numeric
			// fields would be read as ASCII digits.
			mfact.setUseBinaryMessages(true);
			logger.debug("Conversion  Enquiry response : [0610]");
			// 21 is the number of header bytes skipped after the length prefix, the same length as
			// the header set on the request.
			IsoMessage m610 = mfact.parseMessage(binArray, 21);
			
		
			logger.info("Field 3 :" + m610.getField(3));
			logger.info("Field 4 :" + m610.getField(4));
			logger.info("Field 11 :" + m610.getField(11));
			logger.info("Field 12 :" + m610.getField(12));
			logger.info("Field 13 :" + m610.getField(13));
			logger.info("Field 24 :" + m610.getField(24));
			logger.info("Field 37 :" + m610.getField(37));
			logger.info("Field 39 :" + m610.getField(39));
			logger.info("Field 41 :" + m610.getField(41));
			logger.info("Field 63 :" + m610.getField(63));
			
			// Field 3 is required: a reply without it throws NullPointerException, which ends as
			// Z-003. Fields 39 and 37 are optional, and when they are absent the bean keeps its
			// earlier values.
			paymentBean.setProcessingCode(m610.getField(3).toString());
			if(m610.getField(39)!= null){
			paymentBean.setResponseCode(m610.getField(39).toString());
			}
			if(m610.getField(37)!=null){
				paymentBean.setRetrivalRefNumber(m610.getField(37).toString());
			}
			/* Response code 84: no currency conversion, continue in local currency */
			
			if (Constants.TCH_RESP_84.equals(
					paymentBean.getResponseCode())) {
				// With code 84 the bean keeps whatever field 63, rate and amounts it already held,
				// and neither field 63 nor field 4 of the reply is read.
				logger.debug("Continuew with local currency..");
				
			}else if(m610.getField(63)!= null){
					// The raw reply field 63 replaces the bean's request value before it is split
					// into tags.
					paymentBean.setField63(m610.getField(63).toString());
					// field 63 is a list of 4-digit tag, 2-digit length, value
					String tlv = m610.getField(63).toString();
					String key;
					String value;
					int len,i=0;
					// Each length is two decimal digits. A non-numeric or truncated entry throws
					// and ends in Z-003.
					while(i< tlv.length()){
						// substring(i, i=i+4) takes the old i as the start and then moves i past
						// the tag. Every case advances i the same way, so the loop lands on the
						// next tag. Example: "0010012" gives key 0010, len 1 and value "2", and i
						// ends at 7.
						key = tlv.substring(i, i=i+4);
						len = Integer.parseInt(tlv.substring(i, i=i+2));
					
							switch (key) { 
							/*Currency code */
							case "0008": 
								paymentBean.setCurrencyCode(tlv.substring(i, i=i+len));
								logger.debug("Currency code :"+paymentBean.getCurrencyCode());
								break;
							/*Exchange rate, first digit is the precision */
							case "0006": 
								value=tlv.substring(i, i=i+len);
								if(value!= null && !value.isEmpty()){
									// Example: value "41234567" gives precision 4 and digits
									// 1234567, stored as "123.4567". A value holding only the
									// precision digit makes new BigDecimal("") throw.
									int precision = Integer.parseInt(value.substring(0,1));
									String val = value.substring(1);
									paymentBean.setExchangeRate(new BigDecimal(val).movePointLeft(precision).toPlainString());
								}
								logger.debug("Exchange rate : "+paymentBean.getExchangeRate());
								break;
							/*DCC indicator */
							case "0003": 
								logger.debug("DCC Indicator :"+tlv.substring(i, i=i+len));
								break;
							/*Original amount*/
							case "0004": 
								// Long.valueOf drops leading zeros, so "000000012345" is stored as
								// "12345".
								paymentBean.setOriginalAmount(Long.valueOf(tlv.substring(i, i=i+len)).toString());
								logger.debug("Original amount"+paymentBean.getOriginalAmount());
								break;
							/*Currency Name */
							case "0009":  
								paymentBean.setCurrencyName(tlv.substring(i, i=i+len));
								logger.debug("Currency name :"+paymentBean.getCurrencyName());
								break;
							/*Markup */
							case "0007": 
								value=tlv.substring(i, i=i+len);
								if(value!= null && !value.isEmpty()){
									// The markup always carries three implied decimals: "2500"
									// becomes "2.500".
									paymentBean.setMarkup(new BigDecimal(value).movePointLeft(3).toPlainString());
								}
								logger.debug("Markup value :"+paymentBean.getMarkup());
								break;
							/*Number of decimals */
							case "0010": 
								paymentBean.setNoOfDecimal(Integer.parseInt(tlv.substring(i, i=i+len)));
								logger.debug("No of decimal  :"+paymentBean.getNoOfDecimal());
								break;
							/*Any other tag: its value is skipped */
							default:
								// Unknown tags are stepped over by their length, so tags not
								// listed here do not stop the loop.
								i=i+len;
								break;
							}
							
						}
					// Field 4 is read only on this path, after field 63, so a reply without field
					// 63 leaves the DCC amount unset; Long.valueOf strips its leading zeros.
					if(m610.getField(4)!= null ){
					paymentBean.setDccAmount(Long.valueOf(m610.getField(4).toString()).toString());
					}
				}
			}catch (IOException e) {
			logger.error("Exception in Program Enquiry :" + e.getMessage(), e);
			throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"), "99");
		} catch (ParseException e) {
			logger.error("Exception in Program Enquiry:" + e.getMessage(), e);
			throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"), "99");
		} catch (Exception e) {
			logger.error("Exception in Program Enquiry :" + e.getMessage(), e);
			throw new TCHServiceException("Z-003", ErrorMaster.get("Z-003"), "99");
		}
	}
	
	/**
	 * Builds six print entries and replaces the bean's print array with them: the DCCENQ_1 line,
	 * the DCCENQ_2 heading with no value, the DCCENQ_1 line again, two currency rows with fixed
	 * rate strings, and a closing DCCENQ_1 line.
	 */
	public static void setDCCValues(Payment input) 
	{
		logger.debug("Inside setDCCValues()");
		List<DataPrintObject> listdpo = new ArrayList<>();
		DataPrintObject d = new DataPrintObject();
		String line =AppConfigMaster.getConfigValue("DCCENQ","DCCENQ_1");
		String currExcg =AppConfigMaster.getConfigValue("DCCENQ","DCCENQ_2");
		d.setPrintLabel(line);			
		listdpo.add(d);
		d = new DataPrintObject();			
		d.setPrintLabel(currExcg);
		d.setPrintVal(null);
		listdpo.add(d);
		d = new DataPrintObject();			
		d.setPrintLabel(line);			
		listdpo.add(d);
		d = new DataPrintObject();
		String strUSD="USD";
		// Left-padding to 23 characters and then right-aligning to 28 indents the label, so "USD"
		// becomes 5 spaces, "USD" and then 20 spaces, 28 characters in all.
		String padded1 = String.format("%-23s", strUSD);
		padded1 = String.format("%28s", padded1);
		d.setPrintLabel(padded1);
		d.setPrintVal("058.2000");			
		listdpo.add(d);
		d = new DataPrintObject();
		String strEUR="EUR";
		String padded2 = String.format("%-23s", strEUR);
		padded2 = String.format("%28s", padded2);
		d.setPrintLabel(padded2);
		d.setPrintVal("080.4400");			
		listdpo.add(d);
		d = new DataPrintObject();			
		d.setPrintLabel(line);			
		listdpo.add(d);
		// The array is sized to the list, so toArray fills this array in place and returns it.
		DataPrintObject[] dArray = new DataPrintObject[ listdpo.size() ];
		input.setDataPrintObject(listdpo.toArray(dArray));

	}
}
