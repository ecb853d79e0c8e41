/*
 * Shared string constants for the external integrations: operation codes, print label keys, bridge
 * names, QR and GBSS path segments, and field names for brand EMI data. Every field is implicitly
 * public, static and final because it is declared in an interface. Values are matched as plain
 * strings; AbstractQR, for example, compares TCH_QRACK against a payment's decision flag. Editing
 * a value therefore changes every comparison or lookup that uses it.
 */
package com.alremex.tch.constant;

/**
 * A type implementing this interface sees these names and those of ColumnProcNameConstant
 * unqualified. A field declared here with the same name as an inherited one would hide it.
 */
public interface ExternalEntityConstants extends ColumnProcNameConstant {

	//TCH Print JSON Bean
	public static final String TCH_PRINT_LABEL = "PRINT_LABEL";
	
	// HANDSHAKE TCH
	public final static String TCH_HNDSHK_LABEL = "HNDSHK_LABEL";
	public final static String TCH_HNDSHK_LABEL_VAL = "HNDSHK_LABEL_VAL";

	//AAB CARD
	public final static String TCH_AAB = "AAB";
	
	/**
	 * The AAB operation codes are mixed-case (GetAmt, SetStatus, Void) while DONE is upper-case,
	 * and String.equals is case-sensitive, so each must be kept exactly as written.
	 */
	public final static String TCH_AAB_GET_AMOUNT = "GetAmt";
	
	public final static String TCH_AAB_DONE = "DONE";
	
	public final static String TCH_AAB_SET_STATUS = "SetStatus";
	
	public final static String TCH_AAB_VOID = "Void";
	
	public final static String TCH_AAB_VOID_UPDATE= "VoidStatusUpdate";
	
	public final static String TCH_AAB_BRDGE ="aabBridgeService";
	
	
	//EGRAS CARD START HERE
	
	public static final String TCH_EGRAS = "EGRAS";
	
	public static final String TCH_EGRAS_POSAPP = "POSAPP";
	
	public static final String TCH_EGRAS_GRNDETAILS = "GRNDETAILS";
	
	public static final String TCH_EGRAS_GRNDETAILS_ID = "GRNDETAILS_ID";

	public static final String TCH_EGRAS_SAVESTATUS = "SAVESTATUS";
	
	public static final String TCH_EGRAS_LABEL1 = "EGRAS_LABEL1";
	
	public static final String TCH_EGRAS_LABEL2 = "EGRAS_LABEL2";
	
	/**
	 * BANKCODE, USERID, PASS and STATUS_S have no TCH_ prefix, so every implementer sees them
	 * under these general names even though they sit in the EGRAS group.
	 */
	public static final String BANKCODE="1608";
	
	public static final String USERID="bankpos";
	
	public static final String PASS="<PASSWORD>";
	
	public static final  String STATUS_S="S";
	
	//EGRAS CARD END HERE
	
	
	//SBIEPAY
	public final static String TCH_EPAY_BRIDGE ="eapyBridge";
	/**
	 * The label keys here and in the AXISEPAY group are the entity code plus a suffix: AXISEPAY
	 * plus _LABEL3 gives AXISEPAY_LABEL3.
	 */
	public final static String TCH_SBIEPAY = "SBIEPAY";
	public final static String TCH_SBIEPAY_LABEL1 = "SBIEPAY_LABEL1";
	public final static String TCH_SBIEPAY_LABEL2 = "SBIEPAY_LABEL2";
	
	//AXISEPAY
	public final static String TCH_AXIS_EPAY_BRIDGE ="axisEPayBridge";
	public final static String TCH_AXIS_EPAY ="AXISEPAY";
	public final static String TCH_AXIS_EPAY_LABEL1 = "AXISEPAY_LABEL1";
	public final static String TCH_AXIS_EPAY_LABEL2 = "AXISEPAY_LABEL2";
	public final static String TCH_AXIS_EPAY_LABEL3 = "AXISEPAY_LABEL3";
	public final static String TCH_AXIS_EPAY_LABEL4 = "AXISEPAY_LABEL4";
	// BRAND EMI
	public final static String TCH_BRAND_EMI_UNBLOCK = "UNBLOCK";
	/**
	 * BLOCK/UNBLOCK and the one-letter R/O codes are separate pairs. R is named realtime and O
	 * offline, and both are Strings, not chars.
	 */
	public final static String TCH_BRAND_EMI_BLOCK = "BLOCK";
	public final static String TCH_BRAND_EMI_REALTIME = "R";
	public final static String TCH_BRAND_EMI_OFFLINE = "O";
	public final static String TCH_BRAND_EMI = "BRDEMI";	

	/**
	 * These are upper-case strings, so equals against Boolean.toString output ("true") never
	 * matches; only equalsIgnoreCase would.
	 */
	public final static String TCH_BRAND_TRUE = "TRUE";
	public final static String TCH_BRAND_FALSE = "FALSE";
	public final static String TCH_BRAND_SAMSUNG = "SAMSUNG";
	public final static String TCH_BRAND_LG = "LG";
	public final static String TCH_BRAND_SCHEME_MBO = "MBO"; 
	public final static String TCH_BRDENQ = "BRDENQ"; 
	public final static String TCH_BRDSKU = "BRDSKU"; 
	/**
	 * The value is EMITEN, not a BRD-prefixed code like its neighbours, so any match must use
	 * EMITEN.
	 */
	public final static String TCH_BRDTNR = "EMITEN"; 
	public final static String TCH_BRDSALE = "BRDSALE";
	
	/**Samsung Value*/
	public final static String TCH_BRD_CASHBACK_AMOUNT= "cashBackAmount";
	public final static String TCH_BRD_CASHBACK_PER= "cashbackPer";
	public final static String TCH_BRD_ISSUER_BANK_NAME = "issuerBankName";	
	public final static String TCH_BRD_ISSUER_BANK_DISC = "issuerBankDisc";	
	public final static String TCH_BRD_ACQ_BANK_DISC = "acquirerBankDisc";	
	public final static String TCH_BRD_SUBVENTION_AMT = "subventionAmt";	
	public final static String TCH_BRD_SUBVENTION_FINAL_AMT = "subventionFinalAmt";	
	public final static String TCH_BRD_SUBVENTION ="subvention";
	public final static String TCH_BRD_MANUFACTURE_DISC = "manDisc";
	public final static String TCH_BRD_MANUFACTURE_NAME = "manName";
	
	/**LG Value*/
	public final static String TCH_BRD_DESC = "BRDEMI_1";
	
	public final static String TCH_BRD_ISSUER_DISCLAIMER = "disclaimer";
	public final static String TCH_BRD_ISSUER_PRODUCT = "productDetail";
	public final static String TCH_BRD_ISSUER_MFG = "manufactureDetail";
	public final static String TCH_BRD_ISSUER_VALID = "validationParam";
	public final static String TCH_PRODUCT_DESC = "productDesc";
	public final static String TCH_PRODUCT_CODE = "productCode";
	public final static String TCH_MANF_CODE = "manfCode";
	/**
	 * DCCENQ and its keys DCCENQ_1 and DCCENQ_2 follow the same suffix scheme as BRDEMI and
	 * BRDEMI_1 above.
	 */
	public final static String TCH_ENQ_EXCG = "DCCENQ";
	public final static String TCH_LINE_UTILITY = "DCCENQ_1";
	public final static String TCH_CURREXCG_UTILITY = "DCCENQ_2";
	
	/*QR Start*/
	public static final String TCH_QR = "QR";
	public static final String TCH_QRACK = "ACKQR";
	public static final String TCH_QRCAN = "CANQR";
	/**
	 * The QR types are the strings "2" for dynamic and "1" for static, so they must be compared
	 * with equals and not against ints.
	 */
	public static final String TCH_QR_DYNAMIC = "2";
	public static final String TCH_QR_STATIC = "1";
	public static final String TCH_QR_SUCCESS = "SUCCESS";
	public static final String TCH_QR_FAILED = "FAILED";
	public static final String TCH_QR_PENDING = "PENDING";
	/**
	 * Each of these four values begins with '/'. Appended to a base with no trailing slash they
	 * give, for example, base + "/getQR"; a base that already ends in '/' would produce a doubled
	 * slash.
	 */
	public static final String TCH_QR_GET = "/getQR";
	public static final String TCH_QR_CHECKSTATUS = "/checkStatus";
	public static final String TCH_QR_CAN = "/cancelQR";
	public static final String TCH_QR_REFUND = "/refund";
	public static final String TCH_QR_URL = "URL_QR";
	public static final String TCH_URL = "URL";
	/*QR End*/
	
	//IRCTC
	
	public final static String TCH_IRCTC ="IRCTC";
	public final static String TCH_IRCTC_BRIDGE ="irctcBridgeService";
	public final static String TCH_IRCTC_LABEL1 = "IRCTC_LABEL1";
	public final static String TCH_IRCTC_LABEL2 = "IRCTC_LABEL2";
	public final static String TCH_IRCTC_BANKCODE ="SB";
	public final static String TCH_IRCTC_SERVICE_PROVIDER ="WL";
	
	
	/**
	 * VOID here is upper-case while TCH_AAB_VOID is "Void", so the two never compare equal.
	 */
	public final static String TCH_IRCTC_SALE_CONFIRM ="SALECOMPLETE";
	public final static String TCH_IRCTC_ENQUIRY ="ENQUIRY";
	public final static String TCH_IRCTC_VOID ="VOID";
	public final static String TCH_MOP_BRIDGE="mopsBridgeImpl";
	
	public final static String TCH_EGRAS_BRIDGE = "egrasBridge";
	public final static String TCH_GBSS_BRIDGE = "GBSSBridge";
	public final static String TCH_GBSS_GETAMOUNT = "/Get_POS_CHLN_DETAILS";
	public final static String TCH_GBSS_UPDATESTATUS = "/Update_POS_CHLN_DETAILS";
	public final static String TCH_GBSS_LABEL1 = "PRINT_GBSS_LABEL1";
	public final static String TCH_GBSS_LABEL2 = "PRINT_GBSS_LABEL2";
	public final static String TCH_GBSS_LABEL3 = "PRINT_GBSS_LABEL3";
	public final static String TCH_GBSS_LABEL31 = "PRINT_GBSS_LABEL31";
	public final static String TCH_GBSS_LABEL4 = "PRINT_GBSS_LABEL4";
	public final static String TCH_GBSS_LABEL5 = "PRINT_GBSS_LABEL5";
	public final static String TCH_GBSS_LABEL6 = "PRINT_GBSS_LABEL6";
	public final static String TCH_GBSS_BASE_AMT = "BASE AMT: RS";
	/**
	 * CONV_AMT and REMAINING enclose a rate: CONV_AMT + "2" + REMAINING reads "Convenience Fee
	 * (2%) : RS ". CONV_FLAT_AMT is the form without a percentage.
	 */
	public final static String TCH_GBSS_CONV_AMT = "Convenience Fee (";
	public final static String TCH_GBSS_CONV_FLAT_AMT = "Convenience Fee : Rs";
	public final static String TCH_GBSS_REMAINING = "%) : RS ";
	/**
	 * CGST( and SGST( also leave the parenthesis open for a rate, which REMAINING closes, for
	 * example "CGST(9%) : RS ".
	 */
	public final static String TCH_GBSS_CGST = "CGST(";
	public final static String TCH_GBSS_SGST = "SGST(";
	public final static String TCH_GBSS_TOTAL = "TOTAL : RS ";
	public final static String TCH_GBSS_STATUS_PROCESSED = "PROCESSED";
}
