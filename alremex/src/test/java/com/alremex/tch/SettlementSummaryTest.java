package com.alremex.tch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.iso.SwitchStandin;

public class SettlementSummaryTest {

	@BeforeAll
	public static void startSwitch() throws Exception {
		SwitchStandin.start(9100);
	}

	/** A request of the terminal E10000001 in batch 1. */
	private static JsonObject send(String type, String fields) throws Exception {
		return ServerSupport.forward("{\"reqTyp\":\"" + type + "\",\"reqObj\":{\"tSerNum\":\"E10000001\",\"mid\":\"000000000100002\",\"tid\":\"E0000001\","
				+ "\"bkCd\":\"00012\",\"btchNum\":\"1\",\"dt\":\"0815\",\"tm\":\"101010\",\"crdEntMd\":\"SWIP\",\"lst4DgtVal\":\"1111\"" + fields + "}}");
	}

	private static JsonObject sale(String invoice, String amount) throws Exception {
		return send("SALE", ",\"invNum\":\"" + invoice + "\",\"stNum\":\"" + invoice + "\",\"orgAmt\":\"" + amount
				+ "\",\"binNum\":\"411111\",\"trk2\":\"4111111111111111=30121010000000000\",\"expDt\":\"3012\"");
	}

	private static JsonObject summary(String batch) throws Exception {
		JsonObject response = ServerSupport.forward("{\"reqTyp\":\"SSUM\",\"reqObj\":{\"tSerNum\":\"E10000001\",\"cltId\":\"TC0000000000363\","
				+ "\"btchNum\":\"" + batch + "\",\"mid\":\"000000000100002\",\"tid\":\"E0000001\",\"dt\":\"0815\",\"tm\":\"101010\"}}");
		assertFalse(response.get("errFlg").getAsBoolean(), response.toString());
		return response.getAsJsonObject("resObj");
	}

	@Test
	public void approvedSalesAndARefundAreTotalledByCardLabelAndTypeAndAnEmptyBatchIsZero() throws Exception {
		// Creates two approved sales of 150000 and 20000, a 150051 sale the switch declines with
		// S-014, and a refund of 40000 against the first sale's RRN.
		String rrn = sale("000501", "150000").getAsJsonObject("resObj").get("rrn").getAsString();
		sale("000502", "20000");
		assertEquals("S-014", sale("000503", "150051").get("errCd").getAsString());
		assertFalse(send("REFUND", ",\"invNum\":\"000504\",\"stNum\":\"000504\",\"orgAmt\":\"40000\",\"refVal\":\"" + rrn + "\"")
				.get("errFlg").getAsBoolean());

		JsonObject batch = summary("1");
		// Only approved sales count: 2 sales totalling 150000 + 20000 = 170000, with the declined
		// one left out.
		assertEquals(2, batch.get("slCnt").getAsInt());
		assertEquals(170000, batch.get("slAmt").getAsInt());
		assertEquals(1, batch.get("rfCnt").getAsInt());
		assertEquals(40000, batch.get("rfAmt").getAsInt());
		// One entry per card label and type, with the refund listed before the sale in this
		// answer.
		assertEquals("[{\"crdLbl\":\"VISA\",\"txnTyp\":\"REFUND\",\"cnt\":1,\"amt\":40000},{\"crdLbl\":\"VISA\",\"txnTyp\":\"SALE\",\"cnt\":2,\"amt\":170000}]",
				batch.get("sumObj").toString());

		// Batch 2 has no transactions: its number is echoed back, every total is 0 and sumObj is
		// empty.
		JsonObject empty = summary("2");
		assertEquals("2", empty.get("btchNum").getAsString());
		assertEquals(0, empty.get("slCnt").getAsInt() + empty.get("slAmt").getAsInt() + empty.get("rfCnt").getAsInt() + empty.get("rfAmt").getAsInt());
		assertEquals(0, empty.getAsJsonArray("sumObj").size());
	}
}
