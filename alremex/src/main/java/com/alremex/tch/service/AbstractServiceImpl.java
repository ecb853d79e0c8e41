/*
 * Shared base for the payment service beans. It holds the injected DAOs, the TCP switch client and
 * the bridge services, along with helpers that subclasses call while they handle a Payment. A
 * typical flow, as in the cashback service, validates the terminal (PCR flag, SU-99, amount rules)
 * and maps terminal codes for entry mode and account type to switch values. It then sends the
 * message through sendToSwitch, checks the parsed response code, and calls setNull before the
 * Payment goes back. Most helpers change the Payment passed in, so order matters: parsing writes
 * the fields that error82 reads, and setNull erases card fields that earlier steps need.
 */
package com.alremex.tch.service;

import com.alremex.tch.adaptor.brandemi.BrandEmiAdaptorImpl;
import com.alremex.tch.adaptor.wallet.WalletAdaptor;
import com.alremex.tch.bean.Payment;
import com.alremex.tch.bridge.ExternlaEntityInterface;
import com.alremex.tch.constant.Constants;
import com.alremex.tch.dao.BrandEmiDaoImpl;
import com.alremex.tch.dao.BrandEmiSerialNumberDaoImpl;
import com.alremex.tch.dao.EnquiryDaoImpl;
import com.alremex.tch.dao.IrctcDaoImpl;
import com.alremex.tch.dao.PreAuthDaoImpl;
import com.alremex.tch.dao.ReportDaoImpl;
import com.alremex.tch.dao.SaleAmexDaoImpl;
import com.alremex.tch.dao.SaleDaoImpl;
import com.alremex.tch.exceptions.TCHQueryException;
import com.alremex.tch.exceptions.TCHServiceException;
import com.alremex.tch.externalentityImpl.AxisEpayBridgeServiceImpl;
import com.alremex.tch.externalentityImpl.IrctcBridgeServiceImpl;
import com.alremex.tch.iso8583.ISOPaymentPG;
import com.alremex.tch.iso8583.ISOdccSale;
import com.alremex.tch.model.TerminalHardwareParameterDTO;
import com.alremex.tch.model.UtilityDTO;
import com.alremex.tch.mpos.service.MOPSService;
import com.alremex.tch.tcp.TcpClient;
import com.alremex.tch.util.AppConfigMaster;
import com.alremex.tch.util.ErrorMaster;
import com.alremex.tch.util.UtilityHelper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.util.Map;

import org.apache.axis.utils.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * logic for dao and services are added inside the abstract class level
 *
 */
@Component("serviceImpl")
public abstract class AbstractServiceImpl {
	/**
	 * Static and public, so one value is shared by every subclass bean in the JVM, and any caller
	 * can change it.
	 */
	public static  Long batchNumber=1L;
	private static final Logger logger = LoggerFactory.getLogger(AbstractServiceImpl.class);
	/**
	 * Divisor that checkForMultipleOf100 uses to drop the last two digits of the additional
	 * amount.
	 */
	public static BigInteger ONE_HUNDRED = new BigInteger("100");
	public static BigDecimal HUNDRED = new BigDecimal("100");
	
	@Autowired
	public TcpClient tcpClient;

	@Autowired
	@Qualifier("preAuthDaoImpl")
	PreAuthDaoImpl preAuthDao;

	@Autowired
	@Qualifier("paymentAmexDao")
	public SaleAmexDaoImpl paymentAmexDao;

	@Autowired
	@Qualifier("irctcDaoImpl")
	IrctcDaoImpl irctcDao;

	@Autowired
	@Qualifier("brandEmiDao")
	BrandEmiDaoImpl brandDao;

	@Autowired
	@Qualifier("paymentSaleDao")
	public SaleDaoImpl paymentSaleDao;

	@Autowired
	@Qualifier("enquiryDaoImpl")
	public EnquiryDaoImpl enquiryDaoImpl;
	
	@Autowired
	@Qualifier("reportDaoImpl")
	public ReportDaoImpl sbiEpayDao;

	@Autowired
	@Qualifier("aabBridgeService")
	ExternlaEntityInterface<Payment> aabService;

	@Autowired
	@Qualifier("GBSSBridge")
	ExternlaEntityInterface<Payment> gbssService;

	@Autowired
	@Qualifier("eapyBridge")
	ExternlaEntityInterface<Payment> epayService;

	@Autowired
	@Qualifier("mopsBridgeImpl")
	ExternlaEntityInterface<Payment> mopsService;

	@Autowired
	@Qualifier("axisEPayBridge")
	public AxisEpayBridgeServiceImpl axisEpayService;

	@Autowired
	@Qualifier("irctcBridgeService")
	protected IrctcBridgeServiceImpl irctcService;

	@Autowired
	@Qualifier("sbiwsCallService")
	MOPSService mopService;

	@Autowired
	@Qualifier("egrasBridge")
	ExternlaEntityInterface<Payment> egrasService;

	@Autowired
	@Qualifier("brandEmiAdaptor")
	BrandEmiAdaptorImpl brandEmiAdaptor;
	
	@Autowired
	@Qualifier("brandEmiSerialDao")
	BrandEmiSerialNumberDaoImpl brandEmiSerialNumberImpl;
	
	@Autowired
	@Qualifier("fcWalletAdaptorImpl")
	protected WalletAdaptor fcWalletAdaptor;

	/**
	 * check for pcr flag with the terminal serial number
	 * 
	 * @param input
	 */
	public TerminalHardwareParameterDTO checkForPcrFlag(Payment input) throws TCHServiceException {
		try {
			// The serial number is trimmed before the lookup. An open PCR flag of Y marks the
			// payment with decision flag S-999, and the DTO is returned either way. Query failures
			// are rethrown as a service exception carrying the extra value 99.
			TerminalHardwareParameterDTO t = paymentSaleDao.getPCRFlag(input.getTerminalSerialNumber().trim());
			if ("Y".equalsIgnoreCase(t.getOpenPcrFlag())) {
				input.setDecisionFlag("S-999");
			}
			return t;
		} catch (TCHQueryException e) {
			logger.debug("Exception in fetching pcr flag :" + e.getMessage());
			throw new TCHServiceException(e.getErrorCode(), e.getErrorMessage(),"99");
		}
	}

	/**
	 * throws SU-99 for newer terminal versions when the terminal is flagged with it
	 * 
	 * @param input
	 */
	public void checkSU99(Payment input) throws TCHServiceException {
		// The SU-99 lookup runs only for terminals whose stored version isNewVersionPresent
		// accepts. When the version is missing or cannot be parsed, the check is skipped and the
		// method returns normally.
		if(isNewVersionPresent(input.getTerminalSerialNumber())){
		try {
				if ("SU-99".equalsIgnoreCase(paymentSaleDao.checkSU99(input.getTerminalSerialNumber().trim()))) {
					throw new TCHServiceException("SU-99", ErrorMaster.get("SU-99"));
				}
		} catch (TCHQueryException e1) {
			logger.debug("Exception in fetching pcr flag :" + e1.getMessage());
			throw new TCHServiceException(e1.getErrorCode(), e1.getErrorMessage());
		}
		}
	}
	
	public Map<String,String> getEMIDCCFlag(String termSerialNumber) throws TCHServiceException {
		try{
			// Passes straight through to the DAO. A query failure keeps its error code and message
			// in the service exception.
			return paymentSaleDao.getEMIDCCFlag(termSerialNumber);
		} catch (TCHQueryException e1) {
			logger.debug("Exception in fetching pcr flag :" + e1.getMessage());
			throw new TCHServiceException(e1.getErrorCode(), e1.getErrorMessage());
		}
		
	}
	
	public String getVersionNumber(String termNumber) {
		try{
			// Any exception is logged and turned into null, which isNewVersionPresent treats as no
			// version.
			return paymentSaleDao.getVersionNumber(termNumber);
		}catch(Exception e1){
			logger.debug("Exception in fetching pcr flag :" + e1.getMessage());
			return null;
		}
	}


	// no conversion is applied
	public void getOriginalAmountInPrecision(Payment input) {
	}

	// no conversion is applied
	public void getAdditionalAmountInPrecision(Payment input) {
	}
	
	// no conversion is applied
	public void getDccAmountInPrecision(Payment input) {
	}
	
	/**
	 * the below method is used to avoid unwanted parameter to set to pos
	 * 
	 * @param input
	 */
	public void setNull(Payment input) {

		// Only a four-character date is rewritten, by prefixing the characters from index 2 onward
		// of UtilityHelper.MMYY(). Null dates and other lengths pass through unchanged.
		if ((null != input.getDate()) && (input.getDate().length() == 4)) {
			String actualDate = input.getDate();
			logger.debug("Date received :" + actualDate);
			input.setDate(UtilityHelper.MMYY().substring(2) + actualDate); // here converting to
																			// yyMMdd format as i
																			// am receiving mmdd
																			// from the pos
		}
		// Clears card, PIN, key and customer fields so they are not returned to the terminal.
		// Callers run this last, after the switch response has been checked and saved.
		input.setPanNumber(null);
		input.setBinNumber(null);
		input.setTrack2(null);
		input.setAccountType(null);
		input.setSessionKey(null);
		input.setField55(null);
		input.setPinBlock(null);
		input.setExpiryDate(null);
		input.setNoOfCount(null);
		input.setPinBypass(null);
		input.setMobileNumber(null);
		input.setCustomerName(null);
		input.setExtraInfo(null);
		input.setExtraDataObject(null);
		// Applies the JCB-to-RUPAY label rewrite as part of the same cleanup.
		setCardLabel(input);
		input.setHundredTxn(null);
	}

	public void setCardLabel(Payment input) {
		// Any label containing JCB, for example "JCB X", is replaced whole by RUPAY. A null input
		// or null label is left alone.
		if (input != null && input.getCardLabel() != null && input.getCardLabel().contains("JCB")) {
			input.setCardLabel("RUPAY");
		}
	}

	/**
	 * to set the card entry model
	 * 
	 * @param input
	 */
	public void getCardEntryMode(Payment input) {
		if (input.getCardEntryMode() != null) {
			String cardEntryMode = input.getCardEntryMode().trim();
			// Maps terminal entry-mode codes to Payment.CardEntryMode values, and both CTLSW and
			// CTLC become CTLSSWIPE. A null or unknown code falls back to 21, which
			// getCardEntryModeReverse turns back into SWIPE.
			switch (cardEntryMode) {
			case "KEYENT":
				input.setCardEntryMode(Payment.CardEntryMode.KEYENTER.toString());
				break;
			case "SWIP":
				input.setCardEntryMode(Payment.CardEntryMode.SWIPE.toString());
				break;
			case "CHIP":
				input.setCardEntryMode(Payment.CardEntryMode.EMV.toString());
				break;
			case "CFLBK":
				input.setCardEntryMode(Payment.CardEntryMode.EMVFALLBK.toString());
				break;
			case "CTLS":
				input.setCardEntryMode(Payment.CardEntryMode.CTLS.toString());
				break;
			case "CTLSW":
				input.setCardEntryMode(Payment.CardEntryMode.CTLSSWIPE.toString());
				break;
			case "CTLC":
				input.setCardEntryMode(Payment.CardEntryMode.CTLSSWIPE.toString());
				break;
			default:
				input.setCardEntryMode("21");
			}
		} else {
			input.setCardEntryMode("21");
		}
	}

	/**
	 * to set the card entry mode in the reverse
	 * 
	 * @param input
	 */
	public void getCardEntryModeReverse(Payment input) {
		if (input.getCardEntryMode() != null) {
			String cardEntryMode = input.getCardEntryMode().trim();
			// Works in the reverse direction and uses enum names: for example, 51 becomes EMV and
			// 801 becomes EMVFALLBK. A null or unlisted code becomes SWIPE.
			switch (cardEntryMode) {
			case "11":
				input.setCardEntryMode(Payment.CardEntryMode.KEYENTER.name());
				break;
			case "21":
				input.setCardEntryMode(Payment.CardEntryMode.SWIPE.name());
				break;
			case "51":
				input.setCardEntryMode(Payment.CardEntryMode.EMV.name());
				break;
			case "801":
				input.setCardEntryMode(Payment.CardEntryMode.EMVFALLBK.name());
				break;
			case "71":
				input.setCardEntryMode(Payment.CardEntryMode.CTLS.name());
				break;
			case "911":
				input.setCardEntryMode(Payment.CardEntryMode.CTLSSWIPE.name());
				break;
			default:
				input.setCardEntryMode("SWIPE");
			}
		} else {
			input.setCardEntryMode("SWIPE");
		}
	}

	/**
	 * to set the account type
	 * 
	 * @param input
	 */
	public void getAccountType(Payment input) {
		if (input.getAccountType() != null) {
			String accountType = input.getAccountType().trim();
			// Short terminal account codes map to Payment.AccountType values. A null or unlisted
			// code becomes 0000.
			switch (accountType) {
			case "SAV":
				input.setAccountType(Payment.AccountType.SAVING.toString());
				break;
			case "CHK":
				input.setAccountType(Payment.AccountType.CHECKING.toString());
				break;
			case "CRFAC":
				input.setAccountType(Payment.AccountType.CREDIT_FACILIT.toString());
				break;
			case "UNVAC":
				input.setAccountType(Payment.AccountType.UNIVERSAL_ACC.toString());
				break;
			default:
				input.setAccountType("0000");
			}
		} else {
			input.setAccountType("0000");
		}
	}

	/**
	 * the below method will error code 82
	 * 
	 * @param input
	 * @throws TCHServiceException
	 */
	public void error82(Payment input) throws TCHServiceException {
		// Reads the response code that sendToSwitch parsed into the Payment, so it must run after
		// the switch call. Code 82 becomes S-82, asking for a key exchange.
		if ("82".equals(input.getResponseCode())) {
			throw new TCHServiceException("S-82", "INITIATE KEY EXCHANGE");
		}
	}

	/**
	 * the below method will send the request to the switch
	 * 
	 * @param input
	 * @throws TCHServiceException
	 */
	public void sendToSwitch(Payment input, String requestType) throws TCHServiceException {
		// The message is built from the Payment and sent over TCP to the host chosen by bank code.
		// The reply is parsed back into the same Payment, which afterwards carries the response
		// code and the other reply fields.
		String str = tcpClient.send(ISOPaymentPG.createISOMessage(input, requestType), input.getBankCode()); // here the date will come in yyMMdd format
		ISOPaymentPG.parseIsoMessage(str, input, requestType);
	}

	/**
	 * the method will check whether the rrn/referenceValue present or not
	 * 
	 * @param input
	 * @throws TCHServiceException
	 */
	public boolean checkRRNPresent(Payment input) throws TCHServiceException {
		// Only labels containing RUPAY need a reference value. The method either throws R-014 or
		// returns true; it never returns false.
		if ((input.getCardLabel() != null) && (input.getCardLabel().contains("RUPAY"))
				&& (input.getReferenceValue() == null)) {
			throw new TCHServiceException("R-014", ErrorMaster.get("R-014"));
		}
		return true;
	}

	/**
	 * the below method will check for the multiple of the 100
	 * 
	 * @param input
	 * @param multiple
	 * @throws TCHServiceException
	 */
	public void checkForMultipleOf100(Payment input, int multiple) throws TCHServiceException {

		BigInteger amount = null;

		// The additional amount string is parsed as a whole number, divided by 100 and tested for
		// a remainder mod 100, and only the SBI bank code rejects a nonzero remainder. Example:
		// 150000 becomes 1500 with remainder 0 and passes, while 15000 becomes 150 with remainder
		// 50 and throws S-302. A null amount skips the check, and a non-numeric string throws
		// NumberFormatException.
		if (input.getAdditionalAmount() != null) {
			amount = new BigInteger(input.getAdditionalAmount());
			amount = amount.divide(ONE_HUNDRED);
			if (((amount.intValue() % 100) != 0) && Constants.TCH_SBIBANKCODE.equals(input.getBankCode())) {
				throw new TCHServiceException("S-302", ErrorMaster.get("S-302"));
			}
		}
	}

	public boolean isNewVersionPresent(String termSerialNumber) {
		// Returns true only when a version number is stored and
		// UtilityHelper.isVersionGreaterThan14Nov accepts it. A missing version or a
		// ParseException gives false.
		String versionNumber = getVersionNumber(termSerialNumber);
		if (versionNumber != null) {
			try {
				if (UtilityHelper.isVersionGreaterThan14Nov(versionNumber)) {
					logger.debug("Older version before 141117");
					return true;
				} else {
					return false;
				}
			} catch (ParseException e) {
				logger.debug("Exception inparsing", e);
				return false;
			}
		} else {
			logger.debug("Version number absent");
			return false;
		}
	}
	
	/**
	 * it will set the international information
	 * 
	 * @param input
	 * @return
	 */
	public String getCardLabelWithInternationalInd(Payment input) {
		logger.debug("Setting card label with international flag.." + input.getInternationalFlag());
		// Appends a space and the flag to the label stored on the Payment and returns that label.
		// A second call appends again, for example VISA, then VISA X, then VISA X X.
		if (input.getInternationalFlag() != null) {
			input.setCardLabel(input.getCardLabel() + " " + input.getInternationalFlag());
		}
		return input.getCardLabel();
	}
	
	/**
	 * to get the data from dcc enquiry program.
	 * 
	 * @param input
	 * @return
	 * @throws TCHServiceException
	 */
	public Payment getConversionEnquiryInfo(Payment input) throws TCHServiceException {
		// Keeps the last 8 characters of the terminal serial number, so a shorter serial throws
		// StringIndexOutOfBoundsException. The 8-character result is then always left-padded to
		// 10.
		String terSerNum = input.getTerminalSerialNumber().substring(input.getTerminalSerialNumber().length() - 8);
		if (terSerNum.length() < 10) {
			terSerNum = UtilityHelper.leftPad(terSerNum, 10);
		}
		input.setTempSerialNumber(terSerNum);
		StringBuilder field63 = new StringBuilder("");
		// Field 63 is a fixed concatenation of literal prefixes, the original amount zero-padded
		// to 12 digits (1500 gives 000000001500), the padded serial parsed as an int and
		// zero-padded to 15 digits, and the currency code.
		field63.append("000301D").append(
				"000412" + String.format("%012d", Long.parseLong(input.getOriginalAmount())));
		field63.append("005315" + String.format("%015d",
				Integer.parseInt(input.getTempSerialNumber())) + "000103" + input.getCurrencyCode());
		input.setField63(field63.toString());
		sendForEnquiry(input);
		// Success and response 84 are accepted, and 84 also clears the decision flag and the
		// retrieval reference number. Any other code throws D-001 with the code appended in
		// brackets.
		if (Constants.TCH_SUCCESS_RESPONSE.equals(input.getResponseCode())
				|| Constants.TCH_RESP_84.equals(input.getResponseCode())) {
			if (Constants.TCH_RESP_84.equals(input.getResponseCode())) {
				input.setDecisionFlag(null);
				input.setRetrivalRefNumber(null);
			}
		} else {
			throw new TCHServiceException("D-001", ErrorMaster.get("D-001") + "[" + input.getResponseCode() + "]");
		}
		// Card fields are cleared only on the accepted path; when an exception is thrown, the
		// Payment is left as parsed.
		setNull(input);
		return input;
	}
	
	public void sendForEnquiry(Payment input) throws TCHServiceException {
		// Follows the same send-and-parse pattern as sendToSwitch, but with the DCC conversion
		// enquiry builder and parser.
		String resp = tcpClient.send(ISOdccSale.createDccConversionEnquiry(input), input.getBankCode());
		ISOdccSale.parseDccConversionEnquiry(input, resp);
	}
	
	/**
	 * sets or clears the https proxy system properties from the utility info of the app
	 * 
	 * @param appName
	 */
	public void setProxy(String appName) {
		UtilityDTO utilityDetailInfo = AppConfigMaster.getUtilInfoValue(appName);
		// The https.proxyHost and https.proxyPort system properties are JVM-wide, so they affect
		// every later HTTPS connection that uses the default proxy settings. Both values must be
		// non-empty to set them; otherwise both are cleared. If no utility info exists for
		// appName, the current properties stay as they were.
		if(null!=utilityDetailInfo) {
			String ipAddressProxy = utilityDetailInfo.getIpAddress();
			String portNumberProxy = utilityDetailInfo.getPortNumber();
			if(!StringUtils.isEmpty(ipAddressProxy) && !StringUtils.isEmpty(portNumberProxy)) {
				System.setProperty("https.proxyHost",ipAddressProxy);
				System.setProperty("https.proxyPort",portNumberProxy);
				logger.debug("Setting proxy details to : "+ipAddressProxy +":"+portNumberProxy);
			}else {
				logger.debug("No proxy setting ");
				System.clearProperty("https.proxyHost");
				System.clearProperty("https.proxyPort");
			}
		}else {
			logger.debug("Cannot get util info details for app : "+appName);
		}
	}
}
