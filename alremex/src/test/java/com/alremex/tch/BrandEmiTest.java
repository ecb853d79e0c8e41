/*
 * Drives the brand EMI flow step by step through ServerSupport.forward, with each step named by
 * desflg on the same BRDEMI request type: menu packets, SKU choice, tenure quote, sale, offline
 * enquiry and reversal. Menu choices are sent back as JSON chains whose curIdS and nxtIdS link one
 * screen to the next. The serial's status at HttpStandin's /brandserial service shows whether the
 * server blocked or released it. Each test uses its own IMEI and invoice number, because blocks
 * and database rows persist from one test to the next.
 */
package com.alremex.tch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.http.HttpStandin;
import standin.iso.SwitchStandin;

/**
 * Brand EMI (BRDEMI) on terminal G10000001, whose merchant sells the brands ACME (real-time
 * serial-number validation) and ZENITH (offline validation) on program G01, offered on BIN 455555.
 */
public class BrandEmiTest {

	/**
	 * The ids chain 0 to 1 to 2 to 3 to 11 through MOBILE, ACME, NO COST EMI and ACME X1; the
	 * final nxtIdS of 11 is where the SKU entry starts.
	 */
	private static final String PATH = "[" + entry(0, 0, 1, "MOBILE") + "," + entry(1, 1, 2, "ACME") + "," + entry(2, 2, 3, "NO COST EMI")
			+ "," + entry(3, 3, 11, "ACME X1") + "]";

	/**
	 * Starts from id 11, the end of PATH.
	 */
	private static final String SKU = "[" + entry(4, 11, 1, "ACMEX1-128") + "]";

	/**
	 * Card fields on BIN 455555, spliced as raw text into the sale's JSON.
	 */
	private static final String CARD = "\"binNum\":\"455555\",\"trk2\":\"4555550000000001=30121010000000000\",\"expDt\":\"3012\"";

	@BeforeAll
	static void start() throws Exception {
		SwitchStandin.start(9100);
		HttpStandin.start(9200);
	}

	/**
	 * scrId is written as a JSON number, while catIdS, curIdS and nxtIdS are written as strings.
	 */
	private static String entry(int screen, int current, int next, String name) {
		return "{\"scrId\":" + screen + ",\"catIdS\":\"1\",\"curIdS\":\"" + current + "\",\"nxtIdS\":\"" + next + "\",\"dspNm\":\"" + name + "\"}";
	}

	/**
	 * fields is inserted as raw text after desflg, so it must begin with a comma or be empty; the
	 * terminal, MID and TID are fixed.
	 */
	private static JsonObject send(String step, String fields) throws Exception {
		return ServerSupport.forward("{\"reqTyp\":\"BRDEMI\",\"reqObj\":{\"tSerNum\":\"G10000001\",\"mid\":\"000000000100007\","
				+ "\"tid\":\"G0000001\",\"desflg\":\"" + step + "\"" + fields + "}}");
	}

	private static JsonObject ok(JsonObject response) {
		assertFalse(response.get("errFlg").getAsBoolean(), response.toString());
		return response.getAsJsonObject("resObj");
	}

	/** The SKU and tenure steps for the serial number; the tenures offered. */
	private static JsonArray chooseProduct(String imei, String amount) throws Exception {
		assertEquals("ACMEX1-128", ok(send("BRDSKU", ",\"menuObj\":" + PATH + ",\"binNum\":\"455555\"")).getAsJsonArray("menuObj")
				.get(0).getAsJsonObject().get("dspNm").getAsString());
		return ok(send("EMITEN", ",\"menuObj\":" + SKU + ",\"binNum\":\"455555\",\"imei\":\"" + imei + "\",\"orgAmt\":\"" + amount + "\""))
				.getAsJsonObject("emiObj").getAsJsonArray("tnrObj");
	}

	/**
	 * Always asks for tenure 3. sku is spliced as raw text after menuObj, so a caller can append
	 * more fields to it, as the offline test does with refVal.
	 */
	private static JsonObject sale(String sku, String imei, String amount, String invoice) throws Exception {
		return send("BRDSALE", ",\"menuObj\":" + sku + ",\"imei\":\"" + imei + "\",\"tnr\":\"3\",\"emiObj\":{\"tnrObj\":[{\"tnr\":\"3\"}]},"
				+ "\"orgAmt\":\"" + amount + "\",\"invNum\":\"" + invoice + "\",\"stNum\":\"" + invoice + "\",\"btchNum\":\"1\",\"bkCd\":\"00012\","
				+ "\"dt\":\"0815\",\"tm\":\"101010\",\"crdEntMd\":\"SWIP\",\"lst4DgtVal\":\"0001\"," + CARD);
	}

	private static String serialStatus(String imei) {
		return HttpStandin.record("/brandserial", imei).get("status").getAsString();
	}

	@Test
	public void menuComesInPacketsOfTwenty() throws Exception {
		// The first packet holds 20 entries and desflg CONT. Asking with pckNum 1 returns the last
		// 8 with no desflg, so the menu has 28 entries in all.
		JsonObject first = ok(send("BRDEMI", ""));
		JsonArray menu = first.getAsJsonArray("menuObj");
		assertEquals(20, menu.size());
		assertEquals("CONT", first.get("desflg").getAsString());
		assertEquals("{\"scrId\":0,\"curId\":0,\"nxtId\":1,\"rootId\":0,\"catId\":1,\"hdrNm\":\"Select Category\",\"dspNm\":\"MOBILE\",\"leaf\":false}",
				menu.get(0).toString());
		assertEquals("ACME X15", menu.get(19).getAsJsonObject().get("dspNm").getAsString());

		JsonObject last = ok(send("CONT", ",\"pckNum\":\"1\""));
		menu = last.getAsJsonArray("menuObj");
		assertEquals(8, menu.size());
		assertNull(last.get("desflg"));
		assertEquals("ZENITH Z1", menu.get(7).getAsJsonObject().get("dspNm").getAsString());
	}

	@Test
	public void skuThenTenureGiveTheSchemeTenuresAndBlockTheSerial() throws Exception {
		// Worked figures for 3000000: tenure 3 at 0% is 3 × 1000000. The subvention of 120000 is
		// 4.00%, split into 75000 (2.50%) from the manufacturer and 45000 (1.50%) from the MID,
		// plus a cashback of 150000 (5.00%). Tenure 6 at 10.00% totals 6 × 525000 = 3150000.
		assertEquals("[{\"tnr\":\"3\",\"intRt\":\"0.00\",\"emiAmt\":\"1000000\",\"totAmt\":\"3000000\",\"dscFlg\":\"Y\",\"subFnlAmt\":\"120000\","
				+ "\"subFnlPer\":\"4.00\",\"subAmtMfg\":\"75000\",\"subPerMfg\":\"2.50\",\"cbAmtMfg\":\"150000\",\"cbPerMfg\":\"5.00\",\"subAmtMid\":\"45000\",\"subPerMid\":\"1.50\"},"
				+ "{\"tnr\":\"6\",\"intRt\":\"10.00\",\"emiAmt\":\"525000\",\"totAmt\":\"3150000\",\"dscFlg\":\"N\"}]",
				chooseProduct("IMEI-G-01", "3000000").toString());
		assertEquals("BLOCKED", serialStatus("IMEI-G-01"));

		// A second tenure request for an IMEI that is already blocked is refused with BR-04.
		JsonObject again = send("EMITEN", ",\"menuObj\":" + SKU + ",\"binNum\":\"455555\",\"imei\":\"IMEI-G-01\",\"orgAmt\":\"1000\"");
		assertEquals("BR-04", again.get("errCd").getAsString());
		assertEquals("FALSE SERIAL NUMBER ALREADY BLOCKED", again.get("errMsg").getAsString());

		// A BIN outside the program gives BR-07, a request without imei gives BR-16, and one
		// without menuObj gives BR-03.
		JsonObject otherBin = send("BRDSKU", ",\"menuObj\":" + PATH + ",\"binNum\":\"411111\"");
		assertEquals("BR-07", otherBin.get("errCd").getAsString());
		assertEquals("BR-16", send("EMITEN", ",\"menuObj\":" + SKU + ",\"binNum\":\"455555\",\"orgAmt\":\"1000\"").get("errCd").getAsString());
		assertEquals("BR-03", send("EMITEN", ",\"binNum\":\"455555\",\"imei\":\"IMEI-G-06\",\"orgAmt\":\"1000\"").get("errCd").getAsString());
	}

	@Test
	public void saleKeepsTheSerialBlockedAndADeclinedSaleReleasesIt() throws Exception {
		chooseProduct("IMEI-G-02", "3000000");
		JsonObject approved = ok(sale(SKU, "IMEI-G-02", "3000000", "000701"));
		// The RRN ends with the invoice number 000701, and the card's track data is not echoed
		// back.
		assertEquals("000001000701", approved.get("rrn").getAsString());
		assertNull(approved.get("trk2"));
		assertEquals("BLOCKED", serialStatus("IMEI-G-02"));
		Map<String, Object> row = ServerSupport.jdbc().queryForMap("SELECT * FROM TCH_EMI_VALIDATE_SERIAL WHERE B_TERM_SER_NUM = ?"
				+ " AND B_INVOICE_NUMBER = ?", "G10000001", "000701");
		assertEquals("IMEI-G-02 S ACMEX1-128 ACME 000001000701", row.get("B_SERIAL_NUMBER") + " " + row.get("B_STATUS") + " "
				+ row.get("B_SKU_CODE") + " " + row.get("B_BRAND_NAME") + " " + row.get("B_RRN"));
		assertEquals("SALEEMI SUCCESS", ServerSupport.jdbc().queryForObject("SELECT P_REQUEST_TYPE || ' ' || P_STATUS FROM TCH_PAYMENT"
				+ " WHERE P_TERM_SER_NUM = ? AND P_INV_NUMBER = ?", String.class, "G10000001", "000701"));
		// the subvented tenure: a kalkulas row per source, the final figures on the serial record
		assertEquals("120000 4.00", row.get("B_SUBVENTION_AMT") + " " + row.get("B_SUBVENTION_PER"));
		// coalesce turns null cashback columns into the text null so that CONCAT_WS keeps their
		// place; ORDER BY puts MANUFACTURE before MID.
		assertEquals("[MANUFACTURE 75000 2.50 150000 5.00 CASHBACK 5.00% (AMOUNT 150000) CREDITED WITHIN 7 DAYS,"
				+ " MID 45000 1.50 null null CASHBACK null% (AMOUNT null) CREDITED WITHIN 7 DAYS]",
				ServerSupport.jdbc().queryForList("SELECT concat_ws(' ', B_SUBVENTION_TYPE, B_SUBVENTION_AMT, B_SUBVENTION_PER, coalesce(B_CASHBACK_AMT,"
						+ " 'null'), coalesce(B_CASHBACK_PER, 'null'), B_MESSAGE) FROM KALKULAS.TCH_EMI_VALIDATE_SERIAL WHERE B_TERM_SER_NUM = ?"
						+ " AND B_INVOICE_NUMBER = ? ORDER BY B_SUBVENTION_TYPE", String.class, "G10000001", "000701").toString());

		// 3000051 ends in 51, which SwitchStandin declines, and the decline releases the serial
		// that chooseProduct blocked.
		chooseProduct("IMEI-G-03", "3000051");
		assertEquals("BLOCKED", serialStatus("IMEI-G-03"));
		JsonObject declined = sale(SKU, "IMEI-G-03", "3000051", "000702");
		assertEquals("S-014", declined.get("errCd").getAsString());
		assertEquals("UNBLOCKED", serialStatus("IMEI-G-03"));
	}

	@Test
	public void offlineBrandSaleIsPendingUntilTheEnquiryBlocksTheSerial() throws Exception {
		String path = "[" + entry(0, 0, 1, "MOBILE") + "," + entry(1, 1, 4, "ZENITH") + "," + entry(2, 4, 5, "ZENITH EMI") + ","
				+ entry(3, 5, 40, "ZENITH Z1") + "]";
		String sku = "[" + entry(4, 40, 2, "ZENZ1-64") + "]";
		ok(send("BRDSKU", ",\"menuObj\":" + path + ",\"binNum\":\"455555\""));
		ok(send("EMITEN", ",\"menuObj\":" + sku + ",\"binNum\":\"455555\",\"imei\":\"IMEI-G-05\",\"orgAmt\":\"2000000\""));
		// For ZENITH, the sale stores status P with the refVal and creates no /brandserial record.
		ok(sale(sku + ",\"refVal\":\"ZEN-ORDER-1\"", "IMEI-G-05", "2000000", "000704"));
		assertNull(HttpStandin.record("/brandserial", "IMEI-G-05"));
		assertEquals("P ZEN-ORDER-1", ServerSupport.jdbc().queryForObject("SELECT B_STATUS || ' ' || B_REF_VALUE FROM TCH_EMI_VALIDATE_SERIAL"
				+ " WHERE B_TERM_SER_NUM = ? AND B_INVOICE_NUMBER = ?", String.class, "G10000001", "000704"));

		// BRDENQ with the refVal returns the SKUs sold; sending them back with the IMEI blocks the
		// serial, and an unknown refVal gives BR-15.
		JsonArray skus = ok(send("BRDENQ", ",\"refVal\":\"ZEN-ORDER-1\"")).getAsJsonArray("skuCds");
		assertEquals("[{\"skuCd\":\"ZENZ1-64\",\"brndNm\":\"ZENITH\",\"cat\":\"ZENITH EMI\",\"prdCat\":\"MOBILE\"}]", skus.toString());
		ok(send("BRDENQ", ",\"skuCds\":" + skus + ",\"imei\":\"IMEI-G-05\""));
		assertEquals("BLOCKED", serialStatus("IMEI-G-05"));
		assertEquals("BR-15", send("BRDENQ", ",\"refVal\":\"ZEN-ORDER-9\"").get("errCd").getAsString());
	}

	@Test
	public void reversalOfTheSaleUnblocksTheSerial() throws Exception {
		chooseProduct("IMEI-G-04", "3000000");
		ok(sale(SKU, "IMEI-G-04", "3000000", "000703"));
		assertEquals("BLOCKED", serialStatus("IMEI-G-04"));
		// The reversal repeats the sale's invoice, STAN and amount; it unblocks the serial and
		// marks the row R.
		ok(ServerSupport.forward("{\"reqTyp\":\"REVERSAL\",\"reqObj\":{\"tSerNum\":\"G10000001\",\"tid\":\"G0000001\",\"bkCd\":\"00012\","
				+ "\"hstId\":\"CR-DB\",\"invNum\":\"000703\",\"stNum\":\"000703\",\"btchNum\":\"1\",\"dt\":\"0815\",\"tm\":\"101010\","
				+ "\"crdEntMd\":\"SWIP\",\"lst4DgtVal\":\"0001\",\"orgAmt\":\"3000000\"}}"));
		assertEquals("UNBLOCKED", serialStatus("IMEI-G-04"));
		assertEquals("R", ServerSupport.jdbc().queryForObject("SELECT B_STATUS FROM TCH_EMI_VALIDATE_SERIAL WHERE B_TERM_SER_NUM = ?"
				+ " AND B_INVOICE_NUMBER = ?", String.class, "G10000001", "000703"));
	}
}
