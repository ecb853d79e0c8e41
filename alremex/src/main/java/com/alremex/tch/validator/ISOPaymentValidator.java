/*
 * Checks a Payment request and fills it in from terminal parameter rows.
 * binSpecificParameterWithValidation turns a leading part of the card BIN into a number and picks
 * a terminal parameter row for it. setTransactionParameter then copies that row's card, TPDU, NII,
 * currency and flag settings into the request. That copy may replace the merchant and terminal
 * IDs, first through setAmexMidTid and then through the DCC values. The remaining checks on debit
 * card, expiry, amount and mandatory fields each return a boolean on their own and share no state.
 */
package com.alremex.tch.validator;

import com.alremex.tch.bean.Payment;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.model.TerminalParameterDTO;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.UtilityHelper;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.ParserConfigurationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public final class ISOPaymentValidator {

	
	public  static ConcurrentHashMap<String, String> validateMap=null;
	private static final Logger logger = LoggerFactory.getLogger(ISOPaymentValidator.class);

	public static <T> void validate(T obj) throws TCHServiceException
	{
	}

	public static boolean binSpecificParameterWithValidation(Payment request, List<TerminalParameterDTO> listTermParamDto)
			throws TCHServiceException {
		logger.debug("Entering in bin range validation");
		if (request.getBinNumber() == null) {
			return false;
		}
		
		
		int binvalue=0;
		if (request.getBinNumber() != null && listTermParamDto!=null) {
				// Only the first getBinRangeValue characters of the trimmed BIN are read, so BIN
				// 45678912 with a range value of 6 becomes 456789. A shorter BIN makes substring
				// throw StringIndexOutOfBoundsException, and non-digit characters make
				// Integer.valueOf throw NumberFormatException.
				binvalue=Integer.valueOf(request.getBinNumber().trim().substring(0, request.getBinRangeValue()));
				for (TerminalParameterDTO termParamDTO : listTermParamDto) {
					if(request.getTableId()!=null){
						// For a T1 table the bounds are inclusive, so low 400000 and high 499999
						// match 456789. For a non-null table ID without T1, the first row in the
						// list is used with no range check at all.
						if(request.getTableId().contains("T1"))
						{
					int binRangeHigh=Integer.valueOf(termParamDTO.getCardRangeHigh());
					int binRangeLow=Integer.valueOf(termParamDTO.getCardRangeLow());
					
					if (binRangeHigh >=binvalue && binRangeLow <=binvalue) {
						logger.debug("bin present in normal bin table");
						return setTransactionParameter(request, termParamDTO);
							}
					}
					else
							{
								logger.debug("bin present in jcb upi table");
								return setTransactionParameter(request, termParamDTO);
					}
					}
					else
					{
						logger.debug("bin present in normal bin table");
						int binRangeHigh=Integer.valueOf(termParamDTO.getCardRangeHigh());
						int binRangeLow=Integer.valueOf(termParamDTO.getCardRangeLow());
						
						if (binRangeHigh >=binvalue && binRangeLow <=binvalue) {
							logger.debug("bin found :"+ binvalue);							
							return setTransactionParameter(request, termParamDTO);
								}
						}
			}
		}
		logger.debug("Exiting in bin range validation");
		return false;
	}

	/**
	 * The key-entry rejection with S-017 happens before any field on the request is written, so a
	 * rejected request is left unchanged.
	 */
	private static boolean setTransactionParameter(Payment request, TerminalParameterDTO termParamDTO)
			throws TCHServiceException {
		logger.debug("in set transaction parameter");
		if ("KEYENT".equalsIgnoreCase(request.getCardEntryMode())
				&& (termParamDTO.getKeyEntryMode()!= null && "N".equals(termParamDTO.getKeyEntryMode()))) {
			throw new TCHServiceException("S-017",
					ErrorMaster.get("S-017"));
		}
		request.setCardType(termParamDTO.getCardType());
		// A JCB label is rewritten to RUPAY before the next line runs, so that next line keeps
		// RUPAY rather than the row's label. Any other non-null label is also kept.
		if("JCB".equals(request.getCardLabel()))
		{
			request.setCardLabel("RUPAY");
		}
		request.setCardLabel(request.getCardLabel()!=null?request.getCardLabel():termParamDTO.getCardLabel());
		request.setTpdu(termParamDTO.getTpdu().toString());
		if (termParamDTO.getTipPercentage() != null)request.setTipPercent(termParamDTO.getTipPercentage().toString());
		request.setNii(termParamDTO.getNii().toString());
		request.setTpdu(termParamDTO.getTpdu().toString());
		request.setCurrencyCode(request.getCurrencyCode()!=null?request.getCurrencyCode():termParamDTO.getCurrencyCode());
		request.setCurrencyName(request.getCurrencyName()!=null?request.getCurrencyName():termParamDTO.getCurrencyName());
		request.setRefundNewFlag(termParamDTO.getRefundNew());
		request.setPreAuthFlag(termParamDTO.getPreauthFlag());
		request.setAutoSettlement(termParamDTO.getAutoSettlement());
		request.setBalEnqAllowed(termParamDTO.getBalanceInquiryAllowed());

		// The SE number sets the MID and TID first, and a DCC flag of Y overwrites them below, so
		// DCC takes precedence when a row has both.
		if (termParamDTO.getSeNumber()!= null){
			setAmexMidTid(request,termParamDTO);
		}
		// This is copied even when it is null, which clears any SE number already on the request.
		request.setSeNumber(termParamDTO.getSeNumber());

		if ("Y".equals(termParamDTO.getDccFlag())) {
			request.setMerchantId(termParamDTO.getDccMid());
			request.setTerminalId(termParamDTO.getDccTid());
			request.setDccTransactionFlag("Y");
		}
		return true;
	}

	/**
	 * Returns false only when the card type is exactly 1. A null card type or any other value
	 * returns true.
	 */
	public static boolean debitCardCheck(Payment input) {
		Integer cardType = input.getCardType();
		
		if (cardType!=null &&cardType==1)
			return false;
		return true;
	}

	public static boolean expiryDateValidation(Payment request) {
		if (request.getExpiryDate() == null) {
			return false;
		}
		if (request.getExpiryDate() != null) {

			// expiry date is in YYMM form
			int monthValue = Integer.valueOf(request.getExpiryDate().substring(2));
			int yearValue = Integer.valueOf(request.getExpiryDate().substring(0, 2));
			// VISA, RUPAY and AMEX labels are accepted before any date comparison and before the
			// month range check.
			if(request.getCardLabel().contains("VISA")||request.getCardLabel().contains("RUPAY")|| request.getCardLabel().contains("AMEX"))
			{
				return true;
			}
			// MMYY() is read as month then year. For expiry 2405 and current value 0624, the years
			// match and 06 > 05, so the card is treated as expired.
			if (Integer.valueOf(UtilityHelper.MMYY().substring(2)) > yearValue)
				return false;
			if (Integer.valueOf(UtilityHelper.MMYY().substring(2))==yearValue
					&&Integer.valueOf(UtilityHelper.MMYY().substring(0, 2))>monthValue)
				return false;

			if (monthValue > 12)
				return false;
		}
		return true;
	}

	public static boolean nonZeroAmount(Payment request) {
		if (request.getOriginalAmount() == null) {
			return false;
		}
		if (request.getOriginalAmount() != null) {
			// The amount string is parsed as a double, so "0.00" and "-5" both fail. A non-numeric
			// amount throws NumberFormatException instead of returning false.
			if (new Double(0.0).compareTo(new Double(request.getOriginalAmount())) == 0
					|| new Double(request.getOriginalAmount()) < 0)
				return false;
		}

		return true;
	}

	public static boolean mandateFieldCheck(Payment request) {
		if (request.getBinNumber() == null || request.getOriginalAmount() == null
				|| request.getCardEntryMode() == null || request.getClientId() == null
				|| request.getInvoiceNumber() == null 
				|| request.getTrack2() == null
				|| request.getExpiryDate() == null
				|| request.getTerminalSerialNumber() == null
				|| request.getDate() == null
				|| request.getTime() == null)
			return false;
		// A Debit label, matched without regard to case, also requires an account type.
		if (request.getCardLabel() != null 
				&& "Debit".equalsIgnoreCase(request.getCardLabel())
				&& request.getAccountType() == null)
			return false;

		return true;

	}

	private void load(String fileName) throws ParserConfigurationException, SAXException, IOException
	{
	}
	
	private static void setAmexMidTid(Payment request,TerminalParameterDTO termParamDTO) throws TCHServiceException
	{
		logger.debug("Setting AMEX MID and TID");
		if (termParamDTO.getSeNumber() != null) {
			// The first element of the split SE number becomes the MID and the second becomes the
			// TID.
			String[] arr = UtilityHelper.getMIDTIDFromSeNumber(termParamDTO.getSeNumber());
			request.setMerchantId(arr[0]);
			request.setTerminalId(arr[1]);
			logger.debug("AMEX MID ["+request.getMerchantId()+"]");
			logger.debug("AMEX TID ["+request.getTerminalId()+"]");
		}
	}
}
