/*
 * Holds the shared string and number constants for the payment code: request and acknowledgement
 * codes, card entry and account-type codes, printed labels, sequence names, lookup names, report
 * labels and a few test and network values. Code reads them through this interface, either by
 * implementing it or by naming each field directly. Every field is set from a literal except
 * TCH_MAGNUS, which is built from Property.getEnv() when the interface is first initialised. The
 * values are compared as exact, case-sensitive text, so changing a value changes what matches on
 * both sides of any equals() check.
 */
package com.alremex.tch.constant;

import com.alremex.tch.util.Property;

/**
 * Interface fields are implicitly public, static and final, and a class that implements this
 * interface also inherits every name from ExternalEntityConstants. The literal-valued fields are
 * compile-time constants that javac copies into the classes that use them, so after a value
 * changes those classes must be recompiled as well.
 */
public interface Constants extends ExternalEntityConstants{
	 /**
	  * These are upper-case strings, not booleans: Boolean.parseBoolean("TRUE") gives true because
	  * it ignores case, but "TRUE".equals("true") is false.
	  */
	 public static final String TRUE = "TRUE";
	 public static final String FALSE = "FALSE";
	

	/**
	 * Each sequence name here, and SEQ_HEALTH_OBJECT further down, holds different text, so no two
	 * kinds of record draw their ids from the same sequence name.
	 */
	public static final String TCH_INVOICE_SEQUENCE="SEQ_TC_INVOICE";

	public static final String TCH_BATCH_SEQUENCE="SEQ_TC_BATCHNUMBER";
	public static final String TCH_STRACE_SEQUENCE="SEQ_TC_HSK_STRACE";
	public static final String TCH_CLIENTID_SEQUENCE="SEQ_TC_HSK_CLIENDID";
	public static final String TCH_STAN_SEQUENCE="SEQ_TC_STAN_NUMBER";

	public static final String TCH_LOGS_ID_SEQ="SEQ_TC_LOGS_ID";
	public static final String TCH_PAYMENT_ID_SEQ="SEQ_TC_PAYMENT_ID";
	public static final String TCH_PAYMENT_AMEX_ID_SEQ="SEQ_TC_AMEX_PAYMENT_ID";

	public static final String TCH_PAYMENT_EMI_ID_SEQ="SEQ_TC_PAYMENT_EMI_ID";


	public static final String TCH_ENQ_ACK_SEQ="SEQ_ENQ_ACK_ID";

	public static final String TCH_DCC                        ="DCC";
	public static final String TCH_NULL                        ="NULL";
	public static final String TCH_KEYENTER                        ="KEYENT";
	
	/**
	 * The entry-mode codes are short upper-case tokens with no spaces, and each holds different
	 * text, so one equals() test picks out exactly one mode.
	 */
	public static final String TCH_SWIPE                        ="SWIP";
	public static final String TCH_EMV										="CHIP";
	public static final String TCH_EMVFALLBK									="CFLBK";
	public static final String TCH_CTLS                   ="CTLS";

	public static final String TCH_CTLSW                   ="CTLSW";
	public static final String TCH_CTLC                   ="CTLC";
	public static final String TCH_MOB                   ="MOB";
	/* TCH Request */
	public static final String TCH_SUCCESS_RESPONSE                   ="00";
	/**
	 * The response codes are kept as two-character strings: Integer.parseInt("00") gives 0, which
	 * loses the leading zero, so compare them with equals() rather than as numbers.
	 */
	public static final String TCH_SUCCESS_RESPONSE95                   ="95";
	public static final String TCH_VOID_ACK                   ="ACK_VOID";
	public static final String TCH_ACK_TIP                   ="ACK_TIP";
	/* Request Name*/
	public static final String TCH_REQUEST_SALE                   ="SALE";
	/**
	 * Request codes are single upper-case words with no spaces or punctuation, unlike the print
	 * labels below that describe the same operations.
	 */
	public static final String TCH_REQUEST_SALE_EMI                   ="SALEEMI";
	public static final String TCH_REQUEST_SALE_COMP                   ="SALECOMP";
	//Offline sale
	public static final String  TCH_REQUEST_SALE_OFFLINE="OFFSALE";
	public static final String TCH_REQUEST_VOID                   ="VOID";
	public static final String TCH_REQUEST_VOID_REFUND                   ="VOIDREFUND";
	public static final String TCH_REQUEST_VOID_SALE_CASHBACK                   ="VOIDSALECSHBK";
	public static final String TCH_REQUEST_VOID_SALE_COMP                   ="VOIDSALECOMP";
	/* Void print labels */
	public static final String TCH_REQUEST_VOID_REFUND_PRINT                   ="VOID REFUND";
	public static final String TCH_REQUEST_VOID_SCHBK_PRINT                   ="VOID SALE-CSHBK";
	public static final String TCH_REQUEST_VOID_CSHBK_PRINT                   ="VOID CASHBACK";
	public static final String TCH_REQUEST_VOID_SALECOMP_PRINT                   ="VOID SALECOMP";
	public static final String TCH_REQUEST_VOID_SALE_PRINT                   ="VOID SALE";
	public static final String TCH_REQUEST_VOID_SALE_TIP_PRINT                   ="VOID SALE+TIP";
	public static final String TCH_REQUEST_VOID_EMI_SALE_PRINT                   ="VOID EMI SALE";
	/**
	 * This holds the same text as TCH_VOID_EMI_SALE, so an equals() test against either constant
	 * gives the same result.
	 */
	public static final String TCH_REQUEST_VOID_EMI_SALE_MENU                   ="VOIDEMISALE";

	public static final String TCH_REQUEST_VOID_TIP_SALE_MENU                   ="VOIDSALETIP";

	public static final String TCH_REQUEST_REFUND                   ="REFUND";
	public static final String TCH_REQUEST_REVERSAL                   ="REVERSAL";
	public static final String TCH_REQUEST_PREAUTH                   ="PREAUTH";
	public static final String TCH_REQUEST_PREAUTHCOMP                 ="PREAUTHCOMP";
	public static final String TCH_REQUEST_SALECSHBK                 ="SALECSHBK";
	public static final String TCH_REQUEST_CSHBK = "CSHBK";

	public static final String TCH_REQUEST_TIPADJUST ="TIP";

	public static final String TCH_REQUEST_PRG_ENQ ="PRGENQ";

	public static final String TCH_REQUEST_EMI_ENQ ="EMIENQ";

	public static final String TCH_REQUEST_SETTLEMENT        ="SETTLEMENT";
	public static final String TCH_REQUEST_SETTLEMENT_BATCH        ="SETTLEMENT_BATCH";
	public static final String TCH_REQUEST_BATCH        	="BATCH";
	/**
	 * The account-type codes are distinct upper-case abbreviations, three to five characters long.
	 */
	public static final String TCH_SAVING      	="SAV";
	public static final String TCH_CHECKING      	                 ="CHK";
	public static final String TCH_CREDIT_FACILIT      	       ="CRFAC";
	public static final String TCH_UNIVERSAL_ACC      	       ="UNVAC";

	public static final String TCH_VALIDATOR      	       ="Validator.xml";

	/**
	 * The mask is 19 characters long: four groups of four placeholders joined by hyphens, with '#'
	 * in the first and last groups and 'x' in the two middle groups.
	 */
	public static final String TCH_MASK      	                    ="####-xxxx-xxxx-####";


	public static final String TCH_SUCCESS      	                 = "SUCCESS";
	public static final String TCH_UNSUCCESS		= "FAIL";

	public static final String TCH_SALE_ACK			= "ACK_SALE";

	public static final String TCH_PREAUTH_ACK			= "ACK_PREAUTH";


	public static final String TCH_REFUND_ACK			= "ACK_REFUND";

	public static final String TCH_REF_ACK			= "ACK_REF";

	/**
	 * TCH_YES and TCH_Y both hold "Y", so either one matches the same input.
	 */
	public static final String TCH_YES			= "Y";

	public static final String TCH_N			= "N";

	public static final String TCH_Y1			= "Y1";

	public static final String TCH_Z1			= "Z1";

	public static final String TCH_Z3			= "Z3";

	public static final String TCH_E1			= "E1";
	public static final String TCH_E2			= "E2";
	public static final String TCH_17			= "17";

	public static final String TCH_EMI_FLAG			= "EMIFLAG";
	public static final String TCH_DCC_FLAG			= "DCCFLAG";
	public static final String TCH_EMI_SALE			= "EMISALE";

	public static final String TCH_PROMT_N_PROC			= "PMTPRC";
	public static final String TCH_PROC_N_PROMT			= "PRCPMT";
	public static final String TCH_DCC_SALE			= "DCCSALE";
	public static final String TCH_CANCELLED			= "EMICAN";
	public static final String TCH_DET_ACK			= "DET_ACK";
	public static final String TCH_BALANCE_ENQ			= "BALENQ";
	public static final String TCH_REF_API			= "REF_API";
	public static final String TCH_BINRANGE			= "BIN";
	public static final String TCH_DSPMSG80			= "DSPMSG80";
	public static final String TCH_DSPMSG100			= "DSPMSG100";
	public static final String TCH_RESP_84			= "84";
	public static final String TCH_A			= "A";
	public static final String TCH_1			= "1";
	public static final String TCH_2			= "2";
	public static final String TCH_Y			= "Y";
	public static final String TCH_CONVERTTOINR			= "CONVINR";
	/**
	 * Names in this style start with a lower-case letter and use camel case; equals() is
	 * case-sensitive, so each must be spelled exactly as written to match.
	 */
	public static final String TCH_CONVERTTOINR_SERVICE = "contoinrServiceimpl";
	public static final String TCH_CONVERTTOINR_DAO = "conToInrDao";
	public static final String TCH_VOID_SERVICE = "paymentVoidService";
	public static final String TCH_SALE_SERVICE = "paymentSaleService";

	// EMI Constants
	public static final String	TCH_OEM_DAO_IMPL				="emiOemImpl";

	/*
	 * EGRAS Constants.
	 */
	public static final String SEQ_HEALTH_OBJECT			= "SEQ_TC_HEALTH_OBJECT_ID";
	/**
	 * Odd spellings such as healthObejctdaoImpl and gbssDaoimpl are part of the value and must not
	 * be corrected on one side only.
	 */
	public static final String TCH_HEALTH_DAO				= "healthObejctdaoImpl";
	public static final String TCH_EGRAS_DAO				= "egrasDaoImpl";
	public static final String TCH_MPOS_DAO					= "mposDaoImpl";
	public static final String TCH_AXISEPAY_DAO				= "axisEpayDaoImpl";
	public static final String TCH_GBSS_DAO				    = "gbssDaoimpl";

	/*
	 * IRCTC Constants.
	 */
	public static final String TCH_REPORT_DAO			= "reportDaoImpl";
	public static final String TCH_IRCTC_DAO				= "irctcDaoImpl";
	public static final String TCH_T1				= "T1";
	public static final String TCH_T2				= "T2";
	public static final String TCH_0				= "0";

	public static final String TCH_DCCCAN			= "DCCCAN";
	public static final String TCH_TIPADJUST			= "TIPADJUST";
	public static final String TCH_VOID_EMI_SALE			= "VOIDEMISALE";
	public static final String TCH_SALE_C			= "SALE(C)";


	/*
	 * brandEmi
	 */

	public static final String TCH_BRDEMI_CONTROLLER            = "BRDEMI";
	/**
	 * These values are readable phrases with spaces, unlike the upper-case codes around them.
	 */
	public static final String TCH_BRD_CATEGORY            = "Select Category";
	public static final String TCH_BRD_BRAND            	= "Select Brand";
	public static final String TCH_BRD_SCHEME           = "Select Scheme";
	public static final String TCH_BRD_PRODUCT                  = "Select Product";
	public static final String TCH_BRD_MODEL                    = "Select Model";
	public static final String TCH_BRD_SIZE                    = "Select Size";
	public static final String TCH_BRD_SKU                    = "Select SKU Code";
	public static final String TCH_BRAND_EMI_DAO                    = "brandEmiDao";
	public static final String TCH_ENQUIRY_DAO                    = "enquiryDaoImpl";
	public static final String TCH_BRAND_EMI_SERVICE                    = "brandEMIService";
	public static final String TCH_BRAND_EMI_SERIAL_DAO                    = "brandEmiSerialDao";
	public static final String TCH_BRAND_ENQ_SERVICE                    = "brandEnquiryService";
	public static final String TCH_BRAND_EMI_ADAPTOR	    = "brandEmiAdaptor";
	public static final String TCH_QR_ADAPTOR				= "qrAdaptorImpl";
	public static final String TCH_FCWALLET_ADAPTOR		 ="fcWalletAdaptorImpl";
	public static final String TCH_REVERSAL_CALL                  = "reversalReqCall";

	public static final String TCH_SALE_DAO                           = "paymentSaleDao";
	public static final String TCH_COMMON_DAO                           = "commonDao";

	public static final String TCH_TEST                           = "WL-TEST";
	public static final String TCH_RUPAY                             = "RUPAY";

	/**
	 * IP and PORT are short key strings, not an address or a port number.
	 */
	public static final String            TCH_MAGNUS_IP     = "IP";
	public static final String            TCH_MAGNUS_PORT     = "PORT";
	public static final String            TCH_BANK_1     = "BANK_1";
	/**
	 * The concatenation makes this a runtime value rather than a compile-time constant, so it is
	 * computed once when the interface is initialised and cannot be used as a switch case label.
	 * Reading it triggers that initialisation, while reading the literal fields does not. If
	 * Property.getEnv() returns "X", the value is "MAGNUS_X"; if it returns null, string
	 * concatenation gives "MAGNUS_null".
	 */
	public static final String            TCH_MAGNUS    = "MAGNUS_"+Property.getEnv();

	public static final String            TCH_EVENT    		= "tchEvent";

	/**
	 * Both values start with two spaces, and the spaces are part of the text, so trimming them
	 * would change what is printed and what equals() matches.
	 */
	public static final String            TCH_DOMESTIC    		= "  Domestic";
	public static final String            TCH_INTERNATIONAL    		= "  International";
	public static final String            TCH_DETREP    		= "DETREP";
	public static final String            TCH_BATCHREP    		= "BATCHREP";
	public static final String            TCH_END    		= "END";

	public static final String            TCH_PAYMENT_AMEX_DAO    		= "paymentAmexDao";
	/**
	 * Kept as a five-character string so the leading zeros survive; Integer.parseInt would turn
	 * "00066" into 66.
	 */
	public static final String            TCH_PAYMENT_00066    		= "00066";
	public static final String            TCH_AMEX    		= "AMEX";
	public static final String            TCH_CR_DB   		= "CR-DB";
	public static final String            TCH_CONT    		= "CONT";
	public static final String	TCH_SUMMARY_REPORT					="SUMREP";

	public static final String	TCH_ONL_SETL					="ONLSET";

	public static final String	TCH_SETL					="SETL";
	public static final String	TCH_SDTL					="SDTL";
	public static final String	TCH_SSUM					="SSUM";
	public static final String	TCH_SSETL					="SSETL";
	// batch report labels
	public static final String	TCH_BATCH_START					="FIRST TXN :";
	/**
	 * Both batch labels end in a space and a colon, so they are ready to sit directly before a
	 * value.
	 */
	public static final String	TCH_BATCH_END					="LAST TXN :";

	public static final String	TCH_MPOS 				="MOPS";
	public static final String	TCH_GBSS 			="GBSS";
	/**
	 * These hold only a path starting with a slash, with no scheme or host.
	 */
	public static final String	TCH_MPOS_AMOUNT 		="/cardpayment/createTransaction";
	public static final String	TCH_MPOS_STATUS 		="/paymentupdate/paymentUpdate";
	public static final String	TCH_SBI_SERVICEIMPL 		= "sbiwsCallService";

	/*
	 * service impl for disclaimer message
	 */
	public static final String TCH_2AA 				= "2AA";
	/**
	 * This holds the same text as TCH_BRDEMI_CONTROLLER, so equals() cannot tell the two apart.
	 */
	public static final String TCH_DISCLAIMER_UTILITY 				= "BRDEMI";
	public static final String TCH_1BA 				= "1BA";
	public static final String TCH_1A 				= "1A";
	public static final String SACK_REJECT 				= "SACK_REJECT";
	
	
	public static final String EMI_VALIDATE_SERIAL_STATUS_REVERSAL			= "R";
	public static final String EMI_VALIDATE_SERIAL_STATUS_VOID				= "V";
	
	/**
	 * Six-digit codes are stored as strings so that the leading zeros in TCH_PROCESSING_CODE
	 * ("000000") are kept.
	 */
	public static final String VOID_PROCESSING_CODE							= "220000";
	
	
	/**
	 * A string, not an int, so "00075" keeps both leading zeros.
	 */
	public static final String TCH_SBIBANKCODE 				= "00075";
	public static final String TCH_JCB		=	"JCB";
	// DCC Enquiry
	public static final String INR_CURR_CODE = "356";
	/**
	 * The currency code on the line above is also a string, so comparisons against it must use
	 * text, not numbers.
	 */
	public static final String INR_CURR_NAME = "RS";
	public static final String TCH_ENQUIRY_EXCHANGE_SERVICE = "dccEnqService";
	public static final String TCH_WALLET = "WLT";
	public static final String WALLET_FREECHARGE = "FREECHARGE";
	/**
	 * Both wallet constants hold "FREECHARGE", so either one matches the same value.
	 */
	public static final String WALLET_TYPE_FC = "FREECHARGE";
	//Constants for wallet freecharge test values
	public static final String TCH_TEST_BIN = "1800000000";
	/**
	 * The test values are strings, so each keeps its exact digit count, for example the four
	 * characters of "9909".
	 */
	public static final String TCH_TEST_EXPDATE = "9909";
	public static final String TCH_TEST_AMT = "1111";
	public static final String TCH_TEST_BIN_2 = "150271";
	/**
	 * Declaring these as long means arithmetic with an int is done in long: 30000000 *
	 * TCH_ONE_HUNDRED gives 3000000000, which would overflow if both operands were int.
	 */
	public static final long TCH_TIMEOUT = 30000;
	public static final long TCH_ONE_HUNDRED = 100;
	/**
	 * These are the standard JDK system property names for an HTTPS proxy host and port, used with
	 * System.getProperty and System.setProperty.
	 */
	public static final String TCH_HTTPPROXYHOST ="https.proxyHost";
	public static final String TCH_HTTPPROXYPORT ="https.proxyPort";
	public static final String TCH_P = "P";
	
	public static final String TCH_F = "F";
	public static final String TCH_B = "B";

	public static final String TCH_CGST = "CGST";
	public static final String TCH_IGST = "IGST";
	public static final String TCH_FEE = "";
	
	public static final String TCH_WEBSERVICE_ISSUE="WEBSERVICE ISSUE";
	/**
	 * This charset name is accepted by Charset.forName and String.getBytes, and it maps each
	 * character to exactly one byte.
	 */
	public static final String TCH_ISO_8859_1="ISO-8859-1";
	public static final String TCH_PROCESSING_CODE = "000000";
	// MPOS
	public static final String TCH_MPOS_DUPLICATE_ENTRY = "MP-06";
	/**
	 * The text is upper case, so a lower-case "captured" does not match it under equals().
	 */
	public static final String CAPTURED = "CAPTURED";
	
}
