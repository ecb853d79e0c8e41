package com.alremex.tch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.iso.SwitchStandin;

public class VoidRefundTest {

	private static final String VISA = "\"binNum\":\"411111\",\"panNum\":\"4111111111111111\",\"trk2\":\"4111111111111111=30121010000000000\",\"expDt\":\"3012\"";

	@BeforeAll
	public static void startSwitch() throws Exception {
		SwitchStandin.start(9100);
	}

	/** A request of the terminal D1000000n (TID D000000n; D10000003 of bank 00075), its invoice number also its STAN. */
	private static JsonObject send(String type, int terminal, String invoice, String fields) throws Exception {
		// For terminal 3, the string closes the bkCd value and inserts a mid field, giving bank
		// 00075 and MID 000000000100075; other terminals get 00012 and 000000000100002.
		String bank = terminal == 3 ? "00075\",\"mid\":\"000000000100075" : "00012\",\"mid\":\"000000000100002";
		return ServerSupport.forward("{\"reqTyp\":\"" + type + "\",\"reqObj\":{\"tSerNum\":\"D1000000" + terminal + "\",\"tid\":\"D000000" + terminal
				+ "\",\"bkCd\":\"" + bank + "\",\"hstId\":\"CR-DB\",\"invNum\":\"" + invoice + "\",\"stNum\":\"" + invoice
				+ "\",\"btchNum\":\"1\",\"dt\":\"0815\",\"tm\":\"101010\",\"crdEntMd\":\"SWIP\",\"lst4DgtVal\":\"1111\"" + fields + "}}");
	}

	private static JsonObject approved(JsonObject response) {
		assertFalse(response.get("errFlg").getAsBoolean(), response.toString());
		return response.getAsJsonObject("resObj");
	}

	/** An approved sale of D10000001; its RRN. */
	private static String sale(String invoice, String amount) throws Exception {
		return approved(send("SALE", 1, invoice, ",\"orgAmt\":\"" + amount + "\"," + VISA)).get("rrn").getAsString();
	}

	private static Map<String, Object> row(String table, int terminal, String invoice) throws Exception {
		// ORDER BY P_ID LIMIT 1 picks the oldest row, so further rows under the same invoice do
		// not break queryForMap.
		return ServerSupport.jdbc().queryForMap("SELECT * FROM " + table + " WHERE P_TERM_SER_NUM = ? AND P_INV_NUMBER = ? ORDER BY P_ID LIMIT 1",
				"D1000000" + terminal, invoice);
	}

	private static String error(JsonObject response) {
		return response.get("errCd").getAsString();
	}

	@Test
	public void voidReturnsTheAmountThenVoidsOnceAndTheVoidedSaleCannotBeRefunded() throws Exception {
		String rrn = sale("000401", "150000");
		// The first VOID only returns the amount to be voided, 150000. desflg ACK is refused with
		// V-003.
		assertEquals("150000", approved(send("VOID", 1, "000401", "")).get("addAmt").getAsString());
		assertEquals("V-003", error(send("VOID", 1, "000401", ",\"desflg\":\"ACK\"")));

		// ACK_VOID completes the void: the sale's row now shows type VOID and a void flag of 1.
		assertEquals("VOID SALE", approved(send("VOID", 1, "000401", ",\"desflg\":\"ACK_VOID\"")).get("desflg").getAsString());
		Map<String, Object> voided = row("TCH_PAYMENT", 1, "000401");
		assertEquals(1, voided.get("P_VOID_APPROVED_FLAG"));
		assertEquals("VOID", voided.get("P_REQUEST_TYPE"));
		// Once voided, the sale gets V-006 both for another void and for a refund by its RRN.
		assertEquals("V-006", error(send("VOID", 1, "000401", "")));
		assertEquals("V-006", error(send("REFUND", 1, "000402", ",\"orgAmt\":\"1000\",\"refVal\":\"" + rrn + "\"")));
	}

	@Test
	public void refundsOfASettledSaleReduceWhatIsLeft() throws Exception {
		String rrn = sale("000411", "150000");
		// the batch is settled
		ServerSupport.jdbc().update("INSERT INTO TCH_PAYMENT_SETTLED (P_ID, P_ORIGINAL_AMOUNT, P_RRN, P_STATUS) SELECT P_ID, P_ORIGINAL_AMOUNT, P_RRN, P_STATUS"
				+ " FROM TCH_PAYMENT WHERE P_RRN = ?", rrn);
		String settled = "SELECT P_ORIGINAL_AMOUNT FROM TCH_PAYMENT_SETTLED WHERE P_RRN = ?";
		// 150001 exceeds the 150000 settled, so it gets R-011.
		assertEquals("R-011", error(send("REFUND", 1, "000412", ",\"orgAmt\":\"150001\",\"refVal\":\"" + rrn + "\"")));

		// The API refund sends only tid, desflg REF_API, the RRN and the amount; the string is
		// left open for the amount and closing braces.
		String api = "{\"reqTyp\":\"REFUND\",\"reqObj\":{\"tid\":\"D0000001\",\"desflg\":\"REF_API\",\"refVal\":\"" + rrn + "\",\"orgAmt\":\"";
		approved(ServerSupport.forward(api + "50000\"}}"));
		// Refunding 50000 leaves 150000 − 50000 = 100000, so 100001 is refused with R-011.
		assertEquals(100000, ServerSupport.jdbc().queryForObject(settled, Integer.class, rrn));
		assertEquals("R-011", error(ServerSupport.forward(api + "100001\"}}")));

		// A terminal refund of 40000, within the 100000 left, succeeds. It is stored as its own
		// REFUND row and marks the settled row refund approved.
		approved(send("REFUND", 1, "000413", ",\"orgAmt\":\"40000\",\"refVal\":\"" + rrn + "\""));
		Map<String, Object> refund = row("TCH_PAYMENT", 1, "000413");
		assertEquals("REFUND", refund.get("P_REQUEST_TYPE"));
		assertEquals("SUCCESS", refund.get("P_REFUND_STATUS"));
		assertEquals("1", ServerSupport.jdbc().queryForObject("SELECT P_REFUND_APPROVED FROM TCH_PAYMENT_SETTLED WHERE P_RRN = ?", String.class, rrn));
		// After that, even 100 gets R-002.
		assertEquals("R-002", error(send("REFUND", 1, "000414", ",\"orgAmt\":\"100\",\"refVal\":\"" + rrn + "\"")));
	}

	@Test
	public void reversalIsRecordedAndPastTheCountWithoutTheSwitch() throws Exception {
		sale("000421", "150000");
		// A reversal with the sale's amount is recorded in the sale's row as REVERSAL with status
		// SUCCESS.
		approved(send("REVERSAL", 1, "000421", ",\"orgAmt\":\"150000\""));
		Map<String, Object> reversed = row("TCH_PAYMENT", 1, "000421");
		assertEquals("REVERSAL", reversed.get("P_REQUEST_TYPE"));
		assertEquals("SUCCESS", reversed.get("P_STATUS"));

		// an amount the switch would decline, past the reversal count of 3
		sale("000422", "150000");
		approved(send("REVERSAL", 1, "000422", ",\"orgAmt\":\"150051\",\"noOfCnt\":\"4\""));
		reversed = row("TCH_PAYMENT", 1, "000422");
		assertEquals("REVERSAL", reversed.get("P_REQUEST_TYPE"));
		// The terminal gets an approval, yet the row keeps status FAIL. With noOfCnt 3, the same
		// amount gets R-001.
		assertEquals("FAIL", reversed.get("P_STATUS"));
		assertEquals("R-001", error(send("REVERSAL", 1, "000423", ",\"orgAmt\":\"150051\",\"noOfCnt\":\"3\"")));
	}

	@Test
	public void preauthIsSavedRefusedWithoutPreauthAndAcknowledgedFromTheStoredOne() throws Exception {
		// The preauth is stored in TCH_PAYMENT_AUTH, not TCH_PAYMENT.
		String rrn = approved(send("PREAUTH", 1, "000431", ",\"orgAmt\":\"50000\"," + VISA)).get("rrn").getAsString();
		Map<String, Object> preauth = row("TCH_PAYMENT_AUTH", 1, "000431");
		assertEquals("PREAUTH", preauth.get("P_REQUEST_TYPE"));
		assertEquals("SUCCESS", preauth.get("P_STATUS"));
		// Terminal 2 is refused with P-003.
		assertEquals("P-003", error(send("PREAUTH", 2, "000432", ",\"orgAmt\":\"50000\"," + VISA)));

		// ACK_PREAUTH answers the stored preauth's RRN. For invoice 000439, which has no preauth,
		// it gets SACK_REJECT.
		assertEquals(rrn, approved(send("PREAUTH", 1, "000431", ",\"desflg\":\"ACK_PREAUTH\"")).get("rrn").getAsString());
		assertEquals("SACK_REJECT", error(send("PREAUTH", 1, "000439", ",\"desflg\":\"ACK_PREAUTH\"")));
	}

	@Test
	public void tipWithinThePercentageIsAddedAndAboveItRefused() throws Exception {
		sale("000441", "100000");
		// On a 100000 sale, a tip of 10001 gets T-006 while 10000, ten percent, is accepted. The
		// accepted tip is added to the stored amount: 100000 + 10000 = 110000.
		assertEquals("T-006", error(send("TIP", 1, "000441", ",\"addAmt\":\"10001\"")));
		assertEquals("110000", approved(send("TIP", 1, "000441", ",\"addAmt\":\"10000\"")).get("totAmt").getAsString());
		Map<String, Object> tipped = row("TCH_PAYMENT", 1, "000441");
		assertEquals("1", tipped.get("P_TIP_APPROVED"));
		assertEquals(110000, ((Number) tipped.get("P_ORIGINAL_AMOUNT")).intValue());
	}

	@Test
	public void cashbackIsRecordedKeepsToHundredsForBank00075AndTakesNoTip() throws Exception {
		// A cashback of 50000 on 100000 from terminal 3 (bank 00075) is stored as CSHBK, and a tip
		// on it gets T-009.
		approved(send("CSHBK", 3, "000451", ",\"orgAmt\":\"100000\",\"addAmt\":\"50000\"," + VISA));
		Map<String, Object> cashback = row("TCH_PAYMENT", 3, "000451");
		assertEquals("CSHBK", cashback.get("P_REQUEST_TYPE"));
		assertEquals("SUCCESS", cashback.get("P_STATUS"));
		assertEquals("T-009", error(send("TIP", 3, "000451", ",\"addAmt\":\"100\"")));

		// addAmt 55000 gets S-302, while a cashback with no addAmt is still approved.
		assertEquals("S-302", error(send("CSHBK", 3, "000452", ",\"orgAmt\":\"100000\",\"addAmt\":\"55000\"," + VISA)));
		approved(send("CSHBK", 3, "000453", ",\"orgAmt\":\"100000\"," + VISA));
	}
}
