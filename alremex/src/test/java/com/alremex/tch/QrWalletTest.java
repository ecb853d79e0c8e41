package com.alremex.tch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alremex.tch.bean.TerminalParameter;
import com.alremex.tch.util.HttpJsonClient;
import com.alremex.tch.util.TerminalParameterCacheMaster;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.http.HttpStandin;

/**
 * UPI QR (appNm QR) and FreeCharge wallet (appNm FREECHARGE) sale, refund and reversal on terminal
 * H10000001, against the HTTP stand-in.
 */
public class QrWalletTest {

	/** The SALE menu path to DYNAMIC QR, as the terminal sends it back. */
	private static final String DYNAMIC = ",\"menuObj\":[{\"scrIdS\":\"0\",\"curIdS\":\"0\",\"nxtIdS\":\"1\",\"dspNm\":\"SALE\"},"
			+ "{\"scrIdS\":\"1\",\"curIdS\":\"1\",\"nxtIdS\":\"3\",\"dspNm\":\"UPI-QR\"},{\"scrIdS\":\"2\",\"curIdS\":\"3\",\"nxtIdS\":\"5\",\"dspNm\":\"DYNAMIC QR\"}]";

	@BeforeAll
	static void start() throws Exception {
		HttpStandin.start(9200);
		TerminalParameter parameter = new TerminalParameter();
		parameter.setNormalMid("000000000100002");
		parameter.setNormalTid("H0000001");
		TerminalParameterCacheMaster.put("H10000001", parameter);
	}

	/**
	 * Fixes serial, batch 1, date and time. fields is spliced straight after the tm value, so it
	 * must be empty or start with a comma, and any quotes inside it must already be JSON-escaped.
	 */
	private static JsonObject send(String type, String app, String fields) throws Exception {
		return ServerSupport.forward("{\"reqTyp\":\"" + type + "\",\"reqObj\":{\"tSerNum\":\"H10000001\",\"appNm\":\"" + app
				+ "\",\"btchNum\":\"1\",\"dt\":\"0815\",\"tm\":\"101010\"" + fields + "}}");
	}

	/**
	 * Fails with the whole response as the message when errFlg is true; otherwise returns resObj.
	 */
	private static JsonObject ok(JsonObject response) {
		assertFalse(response.get("errFlg").getAsBoolean(), response.toString());
		return response.getAsJsonObject("resObj");
	}

	private static String error(JsonObject response) {
		return response.get("errCd").getAsString();
	}

	/**
	 * Follows up an existing QR by its reference: desflg ACKQR asks for its status and CANQR
	 * cancels it, as the tests use them.
	 */
	private static JsonObject qr(String desflg, String ref) throws Exception {
		return send("SALE", "QR", DYNAMIC + ",\"desflg\":\"" + desflg + "\",\"refVal\":\"" + ref + "\"");
	}

	/** A new dynamic QR for the amount; its reference. */
	private static String newQr(String amount) throws Exception {
		// Every QR sale uses invoice 000801, so later requests identify each QR by its reference,
		// not by its invoice.
		JsonObject sale = ok(send("SALE", "QR", DYNAMIC + ",\"orgAmt\":\"" + amount + "\",\"invNum\":\"000801\""));
		assertEquals("PENDING", sale.get("sts").getAsString());
		// The QR string carries the amount as its last parameter; for example, 25000 must end with
		// &am=25000.
		assertTrue(sale.get("qrStr").getAsString().endsWith("&am=" + amount), sale.toString());
		return sale.get("refVal").getAsString();
	}

	/** The customer's app pays the QR. */
	private static void pay(String ref) throws Exception {
		HttpJsonClient.post("http://127.0.0.1:9200/qr/pay", Map.of("refVal", ref), JsonObject.class);
	}

	/**
	 * Reads only the SALE row of the reference, because queryForMap expects exactly one row and
	 * refund rows can share the reference.
	 */
	private static Map<String, Object> payment(String ref) throws Exception {
		return ServerSupport.jdbc().queryForMap("SELECT * FROM TCH_PAYMENT WHERE P_REFERENCE_VALUE = ? AND P_REQUEST_TYPE = 'SALE'", ref);
	}

	@Test
	public void qrSaleIsPendingUntilPaidAndCanBeCancelled() throws Exception {
		String ref = newQr("25000");
		// A QR sale is stored with channel 2.
		assertEquals("2", payment(ref).get("P_TXN_CHANNEL"));
		// Before pay, ACKQR still reports PENDING.
		assertEquals("PENDING", ok(qr("ACKQR", ref)).get("sts").getAsString());
		pay(ref);
		JsonObject paid = ok(qr("ACKQR", ref));
		assertEquals("SUCCESS", paid.get("sts").getAsString());
		assertEquals("00", paid.get("rspCd").getAsString());
		// The RRN answered on success must equal the one stored on the row.
		assertEquals(paid.get("rrn").getAsString(), payment(ref).get("P_RRN"));
		assertEquals("SUCCESS", payment(ref).get("P_STATUS"));

		String other = newQr("1000");
		// Cancelling a pending QR answers and stores FAILED. A second cancel, or an ACKQR for a
		// reference never issued, gets Q-002.
		assertEquals("FAILED", ok(qr("CANQR", other)).get("sts").getAsString());
		assertEquals("FAILED", payment(other).get("P_STATUS"));
		assertEquals("Q-002", error(qr("CANQR", other)));
		assertEquals("Q-002", error(qr("ACKQR", "QR9999999999")));
		// A menu path whose DYNAMIC QR step points to 9 instead of 5 is answered with QR-02.
		assertEquals("QR-02", error(send("SALE", "QR", DYNAMIC.replace("\"5\"", "\"9\""))));
		// A serial other than the one cached in start is answered with QR-01.
		assertEquals("QR-01", error(ServerSupport.forward("{\"reqTyp\":\"SALE\",\"reqObj\":{\"tSerNum\":\"H19999999\",\"appNm\":\"QR\"" + DYNAMIC + "}}")));
	}

	@Test
	public void paidQrIsRefundedOnce() throws Exception {
		String ref = newQr("5000");
		String refund = ",\"desflg\":\"ACKQR\",\"mobNum\":\"9800000001\",\"refVal\":\"" + ref + "\"";
		// A refund before the QR is paid gets Q-010.
		assertEquals("Q-010", error(send("REFUND", "QR", refund)));
		pay(ref);
		ok(qr("ACKQR", ref));
		// Without mobNum, the refund of a paid QR gets R-013.
		assertEquals("R-013", error(send("REFUND", "QR", ",\"desflg\":\"ACKQR\",\"refVal\":\"" + ref + "\"")));

		// The first refund with mobNum succeeds and sets P_REFUND_APPROVED to 1; repeating it gets
		// Q-011.
		assertEquals("00", ok(send("REFUND", "QR", refund)).get("rspCd").getAsString());
		assertEquals("1", payment(ref).get("P_REFUND_APPROVED"));
		assertEquals("Q-011", error(send("REFUND", "QR", refund)));
	}

	@Test
	public void walletSaleIsRefundedInFullOrReversed() throws Exception {
		// invNum is left open so each sale appends its own invoice.
		String wallet = ",\"mobNum\":\"9800000001\",\"orgAmt\":\"15000\",\"invNum\":";
		JsonObject sale = ok(send("SALE", "FREECHARGE", wallet + "\"000811\""));
		assertEquals("00", sale.get("rspCd").getAsString());
		// The tid comes from the parameter cached in start, since the request sends none.
		assertEquals("H0000001", sale.get("tid").getAsString());
		String ref = sale.get("refVal").getAsString();

		String refund = ",\"refVal\":\"" + ref + "\",\"orgAmt\":";
		// A refund of 10000 against the 15000 sale gets W-104. Only the full 15000 goes through,
		// and a second full refund gets W-102.
		assertEquals("W-104", error(send("REFUND", "FREECHARGE", refund + "\"10000\"")));
		JsonObject refunded = ok(send("REFUND", "FREECHARGE", refund + "\"15000\""));
		assertEquals("00", refunded.get("rspCd").getAsString());
		assertEquals("1", ServerSupport.jdbc().queryForObject("SELECT W_REFUND_APPROVED FROM TCH_WALLET_TXN WHERE W_TXN_REF_ID = ?",
				String.class, ref));
		assertEquals("W-102", error(send("REFUND", "FREECHARGE", refund + "\"15000\"")));

		ok(send("SALE", "FREECHARGE", wallet + "\"000812\""));
		// A reversal finds the sale by invoice alone. Repeating it for 000812 gets W-102, and an
		// invoice never sold, 000899, gets W-101.
		assertEquals("00", ok(send("REVERSAL", "FREECHARGE", ",\"invNum\":\"000812\"")).get("rspCd").getAsString());
		assertEquals("W-102", error(send("REVERSAL", "FREECHARGE", ",\"invNum\":\"000812\"")));
		assertEquals("W-101", error(send("REVERSAL", "FREECHARGE", ",\"invNum\":\"000899\"")));
		// A further sale from mobile 9800000002 is expected to get W-102.
		assertEquals("W-102", error(send("SALE", "FREECHARGE", ",\"mobNum\":\"9800000002\",\"orgAmt\":\"15000\",\"invNum\":\"000813\"")));
	}
}
