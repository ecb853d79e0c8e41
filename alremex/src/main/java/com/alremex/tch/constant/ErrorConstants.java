/*
 * Defines the error codes as string constants, each usually written as a letter prefix, a hyphen
 * and a number, with codes grouped by the prefix they share. Callers compare or return these exact
 * strings, so the value is what matters, not the field name. The field names do not always mirror
 * their values in digit count, and the declaration order is neither sorted nor meaningful.
 */
package com.alremex.tch.constant;

/**
 * This interface extends nothing, and Constants does not extend it, so implementing Constants does
 * not bring these names into scope; a class needs this interface or direct references to get them.
 */
public interface ErrorConstants {

	/**
	 * The number after the hyphen has a different width from group to group: three digits here,
	 * two in "S-82" and the "BR-" codes.
	 */
	public static final String TCH_S999="S-999";
	public static final String TCH_A001="A-001";
	public static final String TCH_A002="A-002";
	public static final String TCH_A003="A-003";
	public static final String TCH_A004="A-004";
	public static final String TCH_A005="A-005";
	public static final String TCH_B001="B-001";
	public static final String TCH_B002="B-002";
	public static final String TCH_B003="B-003";
	public static final String TCH_B101="B-101";
	public static final String TCH_C001="C-001";
	public static final String TCH_C003="C-003";
	public static final String TCH_C004="C-004";
	public static final String TCH_C101="C-101";
	public static final String TCH_CD001="CD-001";
	public static final String TCH_D001="D-001";
	public static final String TCH_D403="D-403";
	public static final String TCH_D416="D-416";
	public static final String TCH_E001="E-001";
	public static final String TCH_E002="E-002";
	public static final String TCH_E003="E-003";
	public static final String TCH_E004="E-004";
	public static final String TCH_E005="E-005";
	public static final String TCH_E011="E-011";
	public static final String TCH_EM002="EM-002";
	public static final String TCH_EX001="EX-001";
	public static final String TCH_EX002="EX-002";
	public static final String TCH_H001="H-001";
	public static final String TCH_H002="H-002";
	public static final String TCH_H003="H-003";
	public static final String TCH_P001="P-001";
	public static final String TCH_P002="P-002";
	public static final String TCH_P003="P-003";
	public static final String TCH_P004="P-004";
	public static final String TCH_P005="P-005";
	/**
	 * The declaration order (P-008 before P-007) does not affect any value.
	 */
	public static final String TCH_P008="P-008";
	public static final String TCH_P007="P-007";
	public static final String TCH_P009="P-009";
	public static final String TCH_P010="P-010";
	public static final String TCH_P013="P-013";
	public static final String TCH_P200="P-200";
	public static final String TCH_Q001="Q-001";
	public static final String TCH_R001="R-001";
	public static final String TCH_R002="R-002";
	public static final String TCH_R003="R-003";
	public static final String TCH_R007="R-007";
	public static final String TCH_R005="R-005";
	public static final String TCH_R008="R-008";
	public static final String TCH_R009="R-009";
	public static final String TCH_R010="R-010";
	public static final String TCH_R011="R-011";
	public static final String TCH_R012="R-012";
	public static final String TCH_R013="R-013";
	public static final String TCH_R101="R-101";
	public static final String TCH_R201="R-201";
	/**
	 * TCH_R12 holds "R-012", the same text as TCH_R012, so the two cannot be told apart once a
	 * code is returned.
	 */
	public static final String TCH_R12="R-012";
	public static final String TCH_R14="R-014";
	/**
	 * The value is "S-82", two digits, so it does not equal "S-082".
	 */
	public static final String	TCH_S82="S-82";
	public static final String	TCH_S001="S-001";
	public static final String	TCH_S009="S-009";
	public static final String	TCH_S011="S-011";

	public static final String	TCH_S012="S-012";
	public static final String	TCH_S013="S-013";
	public static final String	TCH_S014="S-014";
	public static final String	TCH_S015="S-015";
	public static final String	TCH_S016="S-016";
	public static final String	TCH_S017="S-017";
	public static final String	TCH_S018="S-018";
	public static final String	TCH_S019="S-019";
	public static final String	TCH_S020="S-020";
	public static final String	TCH_S100="S-100";

	public static final String	TCH_S111="S-111";
	public static final String	TCH_S200="S-200";
	public static final String	TCH_S500="S-500";
	public static final String	TCH_S501="S-501";
	public static final String	TCH_S601="S-601";
	public static final String	TCH_S604="S-604";
	public static final String	TCH_S611="S-611";
	public static final String	TCH_S616="S-616";
	public static final String	TCH_S802="S-802";

	public static final String	TCH_S803="S-803";

	public static final String	TCH_S804="S-804";

	public static final String	TCH_SQ001="SQ-001";
	public static final String	TCH_T001="T-001";
	public static final String	TCH_T002="T-002";
	public static final String	TCH_T003="T-003";
	public static final String	TCH_T004="T-004";
	public static final String	TCH_T005="T-005";
	public static final String	TCH_T006="T-006";
	public static final String	TCH_T007="T-007";
	public static final String	TCH_T008="T-008";
	public static final String	TCH_U001="U-001";
	public static final String	TCH_V001="V-001";
	public static final String	TCH_V003="V-003";
	public static final String  TCH_V004="V-004";
	public static final String  TCH_V005="V-005";
	public static final String  TCH_V006="V-006";
	public static final String TCH_V007="V-007";
	public static final String TCH_Z001="Z-001";
	public static final String TCH_Z002="Z-002";
	public static final String TCH_Z003="Z-003";
	public static final String TCH_Z500="Z-500";
	public static final String TCH_V008="V-008";
	/**
	 * The BR codes use two digits after the hyphen, so "BR-02" does not equal "BR-002".
	 */
	public static final String TCH_BR02="BR-02";
	public static final String TCH_BR03="BR-03";
	public static final String TCH_BR04="BR-04";
	public static final String TCH_BR05="BR-05";
	public static final String TCH_BR06="BR-06";
	public static final String TCH_BR07="BR-07";
	public static final String TCH_BR08="BR-08";
	public static final String TCH_BR09="BR-09";
	public static final String TCH_BR10="BR-10";
	public static final String TCH_BR11="BR-11";
	public static final String TCH_BR12="BR-12";
	public static final String TCH_BR13="BR-13";
	public static final String TCH_BR14="BR-14";
	public static final String TCH_BR15="BR-15";
	public static final String TCH_BR16="BR-16";
	public static final String TCH_BR21="BR-21";
	public static final String TCH_BR22="BR-22";
	public static final String TCH_Q002="Q-002";
	public static final String TCH_Q003="Q-003";
	public static final String TCH_Q004="Q-004";
	public static final String TCH_Q005="Q-005";
	public static final String TCH_S302="S-302";
	public static final String TCH_V009="V-009";
	public static final String TCH_T009="T-009";
	public static final String TCH_S021="S-021";
	public static final String TCH_D402="D-402";
	/**
	 * The two-letter prefix and two-digit number follow their own format, separate from the S
	 * codes.
	 */
	public static final String TCH_SU99="SU-99";
	/**
	 * The field name has two digits but the value is "V-010", with three digits.
	 */
	public static final String TCH_V10="V-010";
	public static final String TCH_R202="R-202";
	public static final String TCH_W104="W-104";
	/**
	 * "FRSET" has no hyphen and no number, so a check for the prefix-hyphen-number form would not
	 * match it.
	 */
	public static final String TCH_FRSET="FRSET";
	public static final String TCH_S888="S-888";
	/**
	 * The value is two digits with no prefix or hyphen.
	 */
	public static final String TCH_99="99";
	
	public static final String TCH_W101="W-101";
	public static final String TCH_W102="W-102";
	public static final String TCH_W103="W-103";
	
	public static final String TCH_SB05="SB-05";
	public static final String TCH_SB06="SB-06";
	public static final String TCH_SB07="SB-07";
	public static final String TCH_BR99="BR-99";
	
	// MPOS
	public static final String TCH_MP_05="MP-05";
	/**
	 * "MP-06" is the same text as Constants.TCH_MPOS_DUPLICATE_ENTRY, so either constant matches
	 * the same code.
	 */
	public static final String TCH_MP_06="MP-06";
	public static final String TCH_MP_07="MP-07";
}
