/*
 * Runs the server end to end against HttpStandin for the biller services on port 9200 and
 * SwitchStandin for card sales on port 9100. Requests go through ServerSupport.forward, and each
 * test checks three things: the answer's error code or bill lines, the record HttpStandin keeps
 * for the reference, and the rows written to the biller tables. Every request goes out as terminal
 * BILLTEST01 unless a pair overrides tSerNum. Each test uses its own references and invoice
 * numbers, so the shared records do not clash whatever order the tests run in.
 */
package com.alremex.tch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.alremex.tch.bean.TerminalParameter;
import com.alremex.tch.util.TerminalParameterCacheMaster;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.http.HttpStandin;
import standin.iso.SwitchStandin;

/**
 * Bill enquiry (ENQ) and its acknowledgement (ENQACK) for each outside biller, against the HTTP
 * stand-in's preloaded bills. The acknowledgements carry the RRN of an approved sale; where a card
 * sale is made, on BILLTEST01, the switch stand-in declines an amount ending in 51.
 */
public class BillerTest {

	private static final String TERMINAL = "BILLTEST01";

	/**
	 * RRN used for acknowledgements that no card sale in the same test has preceded; the tests
	 * that make a sale first take the RRN from that sale's answer instead.
	 */
	private static final String RRN = "500100000001";

	@BeforeAll
	static void start() throws Exception {
		// Both services are up, and the parameters for BILLTEST01 are cached, before
		// ServerSupport.start; the cached MID and TID come back later in the AXISEPAY and GBSS
		// rows.
		HttpStandin.start(9200);
		SwitchStandin.start(9100);
		TerminalParameter parameter = new TerminalParameter();
		parameter.setNormalMid("MIDBILL00000001");
		parameter.setNormalTid("TIDBILL1");
		TerminalParameterCacheMaster.put(TERMINAL, parameter);
		ServerSupport.start();
	}

	@Test
	public void aabQuotesByReferenceAndAckSetsItPaidOnce() throws Exception {
		assertEquals("AB-02 INVALID REFERENCE NUMBER", error(send("ENQ", "AAB", "refVal", "AAB9999", "unqId", "BR01")));
		assertEquals("150000", bill(send("ENQ", "AAB", "refVal", "AAB1001", "unqId", "BR01")));
		String[] ack = { "refVal", "AAB1001", "unqId", "BR01", "rrn", RRN, "orgAmt", "150000", "binNum", "411111",
				"lst4DgtVal", "1111" };
		ok(send("ENQACK", "AAB", ack));
		assertEquals("PAID " + RRN, standin("/aab", "AAB1001", "status", "rrn"));
		// The first acknowledgement marked the record PAID with the RRN, and the identical second
		// one is refused. Both attempts are logged in TCH_ENQ_ACK, SUCCESS then FAIL in EA_ID
		// order.
		assertEquals("AB-01 STATUS ALREADY UPDATED", error(send("ENQACK", "AAB", ack)));
		assertEquals("[SUCCESS, FAIL]", ServerSupport.jdbc().queryForList("SELECT EA_STATUS FROM TCH_ENQ_ACK"
				+ " WHERE EA_APP_NAME = ? AND EA_TRANS_ID = ? AND EA_UNIQUE_ID = ? ORDER BY EA_ID", String.class, "AAB",
				"AAB1001", "BR01").toString());

		// The amount 72551 ends in 51, so SwitchStandin declines the sale, and the biller's record
		// for AAB1002 is then set to FAILED while keeping the unique id BR01.
		assertEquals("S-014 INSUFFICIENT FUNDS", error(card("SALE", "AAB", "000911", "refVal", "AAB1002", "unqId", "BR01",
				"orgAmt", "72551")));
		assertEquals("FAILED false BR01", standin("/aab", "AAB1002", "status", "rrn", "uniqueId"));
	}

	@Test
	public void egrasQuotesTheGrnAndAckPostsThePaymentButRefusesAVoid() throws Exception {
		assertEquals("EG-04 GRN NOT FOUND", error(send("ENQ", "EGRAS", "refVal", "GRN9999")));
		assertEquals("125050|GRN=GRN1001|REMITTER=RAVI KUMAR", bill(send("ENQ", "EGRAS", "refVal", "GRN1001")));
		// The dt value 250301 is read as year, month, day and is stored as the fund received date
		// 01-03-2025.
		ok(send("ENQACK", "EGRAS", "refVal", "GRN1001", "rrn", RRN, "orgAmt", "125050", "dt", "250301"));
		assertEquals("S " + RRN, standin("/egras", "GRN1001", "status", "cin"));
		assertEquals("{e_status=P, e_pos_reference=" + RRN + ", e_fund_received_date=01-03-2025, e_account_6=0030-02-103}",
				ServerSupport.jdbc().queryForMap("SELECT E_STATUS, E_POS_REFERENCE, E_FUND_RECEIVED_DATE, E_ACCOUNT_6"
						+ " FROM TCH_EGRAS_REPORT WHERE E_GRN = ?", "GRN1001").toString());
		assertEquals("SUCCESS", ServerSupport.jdbc().queryForObject("SELECT EA_STATUS FROM TCH_ENQ_ACK WHERE EA_TRANS_ID = ?",
				String.class, "GRN1001"));

		// After the acknowledgement, a card sale on the same GRN still succeeds, but voiding that
		// sale is refused with V-008.
		ok(card("SALE", "EGRAS", "000912", "refVal", "GRN1001", "orgAmt", "125050"));
		assertEquals("V-008 VOID NOT ALLOWED", error(card("VOID", "EGRAS", "000912")));
	}

	@Test
	public void sbiEpayQuotesTheAtrnTheSaleMarksItAndAckReportsIt() throws Exception {
		assertEquals("SE-01 INVALID ATRN", error(send("ENQ", "SBIEPAY", "refVal", "ATRN9999")));
		assertEquals("250000|ATRN=ATRN1001|MERCHANT=SBI GENERAL INSURANCE", bill(send("ENQ", "SBIEPAY", "refVal", "ATRN1001")));
		// The enquiry alone leaves the row PENDING; CONCAT_WS drops the RRN and date columns,
		// which are still null.
		assertEquals("PENDING", sbiEpayRow());
		String rrn = ok(card("SALE", "SBIEPAY", "000913", "refVal", "ATRN1001", "orgAmt", "250000")).get("rrn").getAsString();
		// The sale fills in the row: the card's dt 0815 and tm 101010 become the transaction date
		// 0815 10:10:10.
		assertEquals("SUCCESS " + rrn + " 0815 10:10:10", sbiEpayRow());
		ok(send("ENQACK", "SBIEPAY", "refVal", "ATRN1001", "rrn", rrn));
		assertEquals("SUCCESS " + rrn, standin("/sbiepay", "ATRN1001", "status", "rrn"));
		// The acknowledgement reports SUCCESS to the biller and leaves the row written by the sale
		// unchanged.
		assertEquals("SUCCESS " + rrn + " 0815 10:10:10", sbiEpayRow());
	}

	/**
	 * Status, RRN and date of ATRN1001, joined by single spaces, with any null column left out.
	 */
	private static String sbiEpayRow() throws Exception {
		return ServerSupport.jdbc().queryForObject("SELECT CONCAT_WS(' ', S_STATUS, S_RRN, S_TRANSACTION_DATE) FROM TCH_SBIEPAY"
				+ " WHERE S_ATRN = ?", String.class, "ATRN1001");
	}

	@Test
	public void mopsQuotesTheCrnAndAckReportsTheResponseCode() throws Exception {
		assertEquals("MP-02 INVALID CRN", error(send("ENQ", "MOPS", "refVal", "CRN9999")));
		assertEquals("99900|CRN=CRN1001|NAME=ASHA TRADERS", bill(send("ENQ", "MOPS", "refVal", "CRN1001")));
		// An rspCd of 00 gives PAID at the biller and SUCCESS in TCH_MPOS, with the enquiry's
		// amount 99900.
		ok(send("ENQACK", "MOPS", "refVal", "CRN1001", "rrn", RRN, "rspCd", "00"));
		assertEquals("PAID " + RRN, standin("/mops", "CRN1001", "status", "rrn"));
		assertEquals("SUCCESS " + RRN + " 99900", ServerSupport.jdbc().queryForObject(
				"SELECT CONCAT_WS(' ', M_STATUS, M_RRN, M_AMOUNT) FROM TCH_MPOS WHERE M_CRN = ?", String.class, "CRN1001"));
	}

	@Test
	public void irctcQuotesTheBookingThenConfirmsAndCancelsItsPayment() throws Exception {
		// BILLTEST02 has no pending booking. The enquiry for BILLTEST01 needs no refVal, and it
		// returns the booking's CPG reference in resObj.refVal.
		assertEquals("IR-01 NO PENDING TRANSACTION", error(send("ENQ", "IRCTC", "tSerNum", "BILLTEST02")));
		JsonObject response = send("ENQ", "IRCTC");
		// The amount 137550 is the 1375.50 shown on the bill line, with two implied decimal
		// places.
		assertEquals("137550|IRCTC TXN ID=IR100001|AMOUNT=1375.50", bill(response));
		assertEquals("CPG100001", response.getAsJsonObject("resObj").get("refVal").getAsString());
		assertEquals("ENQUIRY IR100001 137550", ServerSupport.jdbc().queryForObject("SELECT CONCAT_WS(' ', I_REQ_TYPE,"
				+ " I_APP_TXN_ID, I_AMOUNT) FROM TCH_IRCTC WHERE I_CPG_TXN_ID = ?", String.class, "CPG100001"));

		// the sale fills the terminal's cached booking, from which the acknowledgement confirms it
		String rrn = ok(card("SALE", "IRCTC", "000914", "orgAmt", "137550")).get("rrn").getAsString();
		ok(send("ENQACK", "IRCTC", "refVal", "CPG100001", "rrn", rrn, "orgAmt", "137550"));
		// The IRCTC record at HttpStandin is keyed by terminal serial, not by booking reference.
		assertEquals("CONFIRMED " + rrn, standin("/irctc", TERMINAL, "status", "rrn"));
		assertEquals("SALECOMPLETE VISA 000914 " + rrn + " TICKET CONFIRMED", ServerSupport.jdbc().queryForObject(
				"SELECT CONCAT_WS(' ', I_REQ_TYPE, I_CARD_PROVIDER, I_INVOICE_NO, I_RRN, I_MESSAGE) FROM TCH_IRCTC"
						+ " WHERE I_CPG_TXN_ID = ?", String.class, "CPG100001"));
		// The payment row, found by the sale's RRN, carries the booking reference CPG100001.
		assertEquals("CPG100001", ServerSupport.jdbc().queryForObject("SELECT P_REFERENCE_VALUE FROM TCH_PAYMENT"
				+ " WHERE P_RRN = ?", String.class, rrn));
		// A VOID flagged ACK_VOID cancels the confirmed booking at the biller.
		ok(card("VOID", "IRCTC", "000914", "desflg", "ACK_VOID"));
		assertEquals("CANCELLED", standin("/irctc", TERMINAL, "status"));
	}

	@Test
	public void axisEpayQuotesTheUrnAndAckConfirmsTheSale() throws Exception {
		assertEquals("AX-01 INVALID URN", error(send("ENQ", "AXISEPAY", "refVal", "URN9999")));
		assertEquals("199900|NAME=MEERA NAIR|URN=URN1001|DATE=01-03-2025 10:00:00|AMOUNT=1999.00",
				bill(send("ENQ", "AXISEPAY", "refVal", "URN1001")));
		ok(send("ENQACK", "AXISEPAY", "refVal", "URN1001", "rrn", RRN));
		// An acknowledgement for an unknown URN fails with the same AX-01 as the enquiry.
		assertEquals("AX-01 INVALID URN", error(send("ENQACK", "AXISEPAY", "refVal", "URN9999", "rrn", RRN)));
		assertEquals("SUCCESS " + RRN, standin("/axisepay", "URN1001", "status", "rrn"));
		// A_MID is the MID cached for BILLTEST01 in start.
		assertEquals("SUCCESS " + RRN + " MIDBILL00000001", ServerSupport.jdbc().queryForObject(
				"SELECT CONCAT_WS(' ', A_STATUS, A_RRN, A_MID) FROM TCH_AXIS_EPAY WHERE A_URN = ?", String.class, "URN1001"));
	}

	@Test
	public void gbssQuotesTheChallanWithFeesAndAckPostsThePayment() throws Exception {
		assertEquals("GB-10 INVALID CHALLAN NUMBER", error(send("ENQ", "GBSS", "refVal", "CH9999", "binNum", "411111")));
		// Without a binNum, even a valid challan's enquiry is refused with GB-11.
		assertEquals("GB-11 INVALID BIN", error(send("ENQ", "GBSS", "refVal", "CH1001")));
		// a challan with no stored row is still posted, with the payment's amount
		ok(send("ENQACK", "GBSS", "refVal", "CH1001", "rrn", RRN, "orgAmt", "151770"));
		assertEquals("PROCESSED " + RRN, standin("/gbss", "CH1001", "transactionStatus", "transactionId"));
		// Worked fee: base 1500.00, a 1% convenience fee of 15.00, and 9% CGST plus 9% SGST on
		// that fee at 1.35 each, for a total of 1517.70, sent as 151770.
		assertEquals("151770|NAME : =SURESH PATIL|BASE AMT: RS =1500.00|Convenience Fee (1%) : RS =15.00"
				+ "|CGST(9%) : RS =1.35|SGST(9%) : RS =1.35|TOTAL : RS =1517.70",
				bill(send("ENQ", "GBSS", "refVal", "CH1001", "binNum", "411111")));
		// This acknowledgement has no orgAmt. The stored row keeps the base amount 150000, not the
		// total with fees, together with the cached TID.
		ok(send("ENQACK", "GBSS", "refVal", "CH1001", "rrn", RRN));
		assertEquals("PROCESSED " + RRN, standin("/gbss", "CH1001", "transactionStatus", "transactionId"));
		assertEquals("PROCESSED " + RRN + " 150000 TIDBILL1", ServerSupport.jdbc().queryForObject(
				"SELECT CONCAT_WS(' ', G_STATUS, G_TRANSACTION_ID, G_AMOUNT, G_TID) FROM TCH_GBSS WHERE G_CHALLEN_NUMBER = ?",
				String.class, "CH1001"));
	}

	/**
	 * Puts tSerNum and appNm into reqObj first, then the name/value pairs, which must come in an
	 * even count. Because addProperty replaces an existing key, a later pair such as tSerNum
	 * overrides the default.
	 */
	private static JsonObject send(String type, String app, String... pairs) throws Exception {
		JsonObject payment = new JsonObject();
		payment.addProperty("tSerNum", TERMINAL);
		payment.addProperty("appNm", app);
		for (int i = 0; i < pairs.length; i += 2) {
			payment.addProperty(pairs[i], pairs[i + 1]);
		}
		JsonObject request = new JsonObject();
		request.addProperty("reqTyp", type);
		request.add("reqObj", payment);
		return ServerSupport.forward(request.toString());
	}

	/** A card request (SALE, VOID) of the terminal under the invoice number. */
	private static JsonObject card(String type, String app, String invoice, String... pairs) throws Exception {
		String[] card = { "tid", "TIDBILL1", "mid", "MIDBILL00000001", "bkCd", "00012", "hstId", "CR-DB", "invNum", invoice,
				"stNum", invoice, "btchNum", "1", "dt", "0815", "tm", "101010", "crdEntMd", "SWIP", "lst4DgtVal", "1111",
				"binNum", "411111", "trk2", "4111111111111111=30121010000000000", "expDt", "3012" };
		// The caller's pairs follow the fixed card fields, so a name repeated in them replaces the
		// card value when send adds the pairs.
		String[] all = Arrays.copyOf(card, card.length + pairs.length);
		System.arraycopy(pairs, 0, all, card.length, pairs.length);
		return send(type, app, all);
	}

	/** The answer's amount and billing lines: "amount|label=value|...". */
	private static String bill(JsonObject response) {
		// Fails the test on an error answer before it reads orgAmt; an answer without billObj
		// gives the amount alone, as AAB does.
		JsonObject payment = ok(response);
		StringBuilder bill = new StringBuilder(payment.get("orgAmt").getAsString());
		if (payment.has("billObj")) {
			for (JsonElement line : payment.getAsJsonArray("billObj")) {
				bill.append('|').append(line.getAsJsonObject().get("lblNm").getAsString()).append('=')
						.append(line.getAsJsonObject().get("lblVal").getAsString());
			}
		}
		return bill.toString();
	}

	private static JsonObject ok(JsonObject response) {
		// The whole answer is the failure message, so a rejected request shows its errCd and
		// errMsg.
		assertFalse(response.get("errFlg").getAsBoolean(), response.toString());
		return response.getAsJsonObject("resObj");
	}

	private static String error(JsonObject response) {
		return response.get("errCd").getAsString() + " " + response.get("errMsg").getAsString();
	}

	/**
	 * Reads the record HttpStandin keeps for the reference and joins the named keys' values with
	 * single spaces. A key missing from the record makes get return null, and the test then fails
	 * with a NullPointerException.
	 */
	private static String standin(String service, String reference, String... keys) {
		JsonObject record = HttpStandin.record(service, reference);
		StringBuilder values = new StringBuilder();
		for (String key : keys) {
			values.append(values.length() == 0 ? "" : " ").append(record.get(key).getAsString());
		}
		return values.toString();
	}
}
