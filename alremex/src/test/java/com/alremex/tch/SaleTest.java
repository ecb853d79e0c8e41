package com.alremex.tch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alremex.tch.constant.Constants;
import com.alremex.tch.util.AppConfigMaster;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.iso.SwitchStandin;

public class SaleTest {

	/**
	 * Magnetic-stripe card data with expiry 3012, appended to requests that need a card; none of
	 * these keys may come back in an answer.
	 */
	private static final String VISA = "\"binNum\":\"411111\",\"panNum\":\"4111111111111111\",\"trk2\":\"4111111111111111=30121010000000000\",\"expDt\":\"3012\"";

	@BeforeAll
	public static void startSwitch() throws Exception {
		SwitchStandin.start(9100);
	}

	/** A request of the terminal C1000000n (TID C000000n), its invoice number also its STAN. */
	private static JsonObject send(String type, int terminal, String invoice, String fields) throws Exception {
		// fields is joined after a comma that send already writes, so here it must not begin with
		// one. For example, terminal 2 gives serial C10000002 and TID C0000002.
		return ServerSupport.forward("{\"reqTyp\":\"" + type + "\",\"reqObj\":{\"tSerNum\":\"C1000000" + terminal + "\",\"tid\":\"C000000"
				+ terminal + "\",\"mid\":\"000000000100002\",\"bkCd\":\"00012\",\"invNum\":\"" + invoice + "\",\"stNum\":\"" + invoice
				+ "\",\"btchNum\":\"1\",\"dt\":\"0815\",\"tm\":\"101010\",\"crdEntMd\":\"SWIP\",\"lst4DgtVal\":\"1111\"," + fields + "}}");
	}

	private static Map<String, Object> payment(String table, int terminal, String invoice) throws Exception {
		// The table name is concatenated, not bound, so callers pass a literal. queryForMap
		// expects exactly one row for the serial and invoice.
		return ServerSupport.jdbc().queryForMap("SELECT * FROM " + table + " WHERE P_TERM_SER_NUM = ? AND P_INV_NUMBER = ?",
				"C1000000" + terminal, invoice);
	}

	@Test
	public void approvedSaleIsStoredAnsweredWithoutCardDataAndAcknowledged() throws Exception {
		JsonObject res = send("SALE", 1, "000101", "\"orgAmt\":\"150000\"," + VISA).getAsJsonObject("resObj");
		// The RRN ends in the STAN 000101, and the auth id equals it.
		assertEquals("000001000101", res.get("rrn").getAsString());
		assertEquals("000101", res.get("authId").getAsString());
		assertEquals("00", res.get("rspCd").getAsString());
		// The answer must not echo any of the card fields sent.
		for (String key : new String[] { "binNum", "panNum", "trk2", "expDt" }) {
			assertNull(res.get(key), key);
		}
		Map<String, Object> row = payment("TCH_PAYMENT", 1, "000101");
		assertEquals("SUCCESS", row.get("P_STATUS"));
		assertEquals("SALE", row.get("P_REQUEST_TYPE"));
		assertEquals("200", row.get("P_MTI"));
		// After an approved sale, the serial's TID mapping is active.
		assertEquals("Y", ServerSupport.jdbc().queryForObject("SELECT ISACTIVE FROM TC_TID_HWSR_MAPPING WHERE HWSRNO = ?", String.class, "C10000001"));

		// ACK_SALE for the same invoice answers the stored sale's RRN. For invoice 000199, which
		// has no sale, it gets SACK_REJECT.
		JsonObject ack = send("SALE", 1, "000101", "\"desflg\":\"ACK_SALE\"");
		assertFalse(ack.get("errFlg").getAsBoolean(), ack.toString());
		assertEquals("000001000101", ack.getAsJsonObject("resObj").get("rrn").getAsString());
		assertEquals("SACK_REJECT", send("SALE", 1, "000199", "\"desflg\":\"ACK_SALE\"").get("errCd").getAsString());
		// An extObj array holding only null must not make the sale fail.
		JsonObject emptyExtra = send("SALE", 1, "000108", "\"orgAmt\":\"150000\",\"extObj\":[null]," + VISA);
		assertFalse(emptyExtra.get("errFlg").getAsBoolean(), emptyExtra.toString());
	}

	@Test
	public void aReplyInSegmentsIsReadWholeAndASilentSwitchTimesOut() throws Exception {
		// Starts the server first so the config map exists before it is read and changed.
		ServerSupport.start();
		Map<String, String> magnus = AppConfigMaster.getConfigValue(Constants.TCH_MAGNUS);
		String port = magnus.get("PORT_2");
		// Port 0 lets the system pick a free loopback port for each listener, with a backlog of
		// 50.
		try (ServerSocket split = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
				ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
			// relays the sale to the switch stand-in and hands its reply back in two segments
			new Thread(() -> {
				try (Socket terminal = split.accept(); Socket sw = new Socket("127.0.0.1", 9100)) {
					sw.getOutputStream().write(frame(new DataInputStream(terminal.getInputStream())));
					byte[] reply = frame(new DataInputStream(sw.getInputStream()));
					OutputStream out = terminal.getOutputStream();
					// Sends the first 10 bytes, then the rest after 300 ms. The server must keep
					// reading until the length in the first two bytes is filled, or the sale
					// fails.
					out.write(reply, 0, 10);
					out.flush();
					Thread.sleep(300);
					out.write(reply, 10, reply.length - 10);
				} catch (Exception e) {
					// the sale then fails
				}
			}).start();
			// Points PORT_2 at the relay by changing the map that AppConfigMaster returned.
			magnus.put("PORT_2", String.valueOf(split.getLocalPort()));
			JsonObject sale = send("SALE", 1, "000109", "\"orgAmt\":\"150000\"," + VISA);
			assertFalse(sale.get("errFlg").getAsBoolean(), sale.toString());

			// accepts the connection and never answers: Z-003 once the read timeout has passed
			magnus.put("PORT_2", String.valueOf(silent.getLocalPort()));
			// silent never calls accept, yet the connect completes through the backlog, so the
			// server waits on a read that never gets data. The 60 s bound makes the test fail
			// rather than hang if no read timeout fires.
			JsonObject timedOut = assertTimeoutPreemptively(Duration.ofSeconds(60),
					() -> send("SALE", 1, "000110", "\"orgAmt\":\"150000\"," + VISA));
			assertEquals("Z-003", timedOut.get("errCd").getAsString());
		} finally {
			magnus.put("PORT_2", port);
		}
	}

	/** One message as the switch frames it: a 2-byte length, then that many bytes. */
	private static byte[] frame(DataInputStream in) throws IOException {
		// Reads the big-endian 2-byte length and writes it back in front of the body, so the frame
		// can be forwarded unchanged; for example, length 300 gives bytes 0x01 and 0x2C.
		int length = in.readUnsignedShort();
		byte[] message = new byte[2 + length];
		message[0] = (byte) (length >> 8);
		message[1] = (byte) length;
		// readFully blocks until all length bytes have arrived, or throws EOFException if the
		// stream ends first.
		in.readFully(message, 2, length);
		return message;
	}

	@Test
	public void declinedSaleIsStoredAsFailure() throws Exception {
		JsonObject declined = send("SALE", 1, "000102", "\"orgAmt\":\"150051\"," + VISA);
		assertEquals("S-014", declined.get("errCd").getAsString());
		assertEquals("INSUFFICIENT FUNDS", declined.get("errMsg").getAsString());
		assertEquals("51", declined.get("rspCd").getAsString());
		assertEquals("FAIL", payment("TCH_PAYMENT", 1, "000102").get("P_STATUS"));
	}

	@Test
	public void chipSaleAnswersTheIssuerDataApprovedOrDeclined() throws Exception {
		// fld55 carries chip data, and the answer must then include isrFld55.
		String chip = "\"fld55\":\"9F2608A1B2C3D4E5F6A7B8\"," + VISA;
		String approved = send("SALE", 1, "000106", "\"orgAmt\":\"150000\"," + chip).getAsJsonObject("resObj").get("isrFld55").getAsString();
		// Approved and declined issuer data share the 910A prefix and 16 hex digits, and differ
		// only in the last four hex digits.
		assertTrue(approved.matches("910A[0-9A-F]{16}3030"), approved);
		JsonObject declined = send("SALE", 1, "000107", "\"orgAmt\":\"150051\"," + chip);
		assertEquals("S-014", declined.get("errCd").getAsString());
		assertTrue(declined.get("isrFld55").getAsString().matches("910A[0-9A-F]{16}3531"), declined.toString());
	}

	@Test
	public void expiredCardAndZeroAmountNeverReachTheSwitch() throws Exception {
		// Expiry 2001 gets S-012 and amount 0 gets S-013. The count then shows neither invoice was
		// stored.
		JsonObject expired = send("SALE", 1, "000103", "\"orgAmt\":\"1000\",\"binNum\":\"550000\",\"trk2\":\"5500000000000004=20011010000000000\",\"expDt\":\"2001\"");
		assertEquals("S-012", expired.get("errCd").getAsString());
		assertEquals("CARD EXPIRED", expired.get("errMsg").getAsString());
		assertEquals("S-013", send("SALE", 1, "000104", "\"orgAmt\":\"0\"," + VISA).get("errCd").getAsString());
		assertEquals(0, ServerSupport.jdbc().queryForObject("SELECT count(*) FROM TCH_PAYMENT WHERE P_TERM_SER_NUM = ? AND P_INV_NUMBER IN (?, ?)",
				Integer.class, "C10000001", "000103", "000104"));
	}

	@Test
	public void offlineSaleGoesToTheSwitchAsOffsale() throws Exception {
		// offFlg Y with an existing auth id is stored with MTI 220, where an online sale gets 200.
		JsonObject res = send("SALE", 1, "000105", "\"offFlg\":\"Y\",\"authId\":\"654321\",\"orgAmt\":\"2000\"," + VISA);
		assertFalse(res.get("errFlg").getAsBoolean(), res.toString());
		Map<String, Object> row = payment("TCH_PAYMENT", 1, "000105");
		assertEquals("220", row.get("P_MTI"));
		assertEquals("SUCCESS", row.get("P_STATUS"));
	}

	@Test
	public void emiBinGetsProgramsThenTenures() throws Exception {
		String card = "\"orgAmt\":\"120000\",\"binNum\":\"431940\",\"trk2\":\"4319400000000001=30121010000000000\",\"expDt\":\"3012\"";
		// The first request of terminal 2 only returns the programme list; no sale is completed.
		JsonObject res = send("SALE", 2, "000201", card).getAsJsonObject("resObj");
		assertEquals("EMI AVAILABLE ON THIS CARD", res.get("dspMsg").getAsString());
		assertEquals("[{\"prgCd\":\"P01\",\"prgNm\":\"BANK EMI\"},{\"prgCd\":\"P02\",\"prgNm\":\"NO COST EMI\"}]",
				res.getAsJsonObject("emiObj").get("prgObj").toString());

		// Naming programme P01 with desflg EMISALE returns its tenures. In each, totAmt is tenure
		// times emiAmt: 3 × 41200 = 123600 and 6 × 21400 = 128400.
		res = send("SALE", 2, "000202", card + ",\"desflg\":\"EMISALE\",\"emiObj\":{\"prgObj\":[{\"prgCd\":\"P01\"}]}").getAsJsonObject("resObj");
		assertEquals("[{\"tnr\":\"3\",\"intRt\":\"12.00\",\"emiAmt\":\"41200\",\"totAmt\":\"123600\"},{\"tnr\":\"6\",\"intRt\":\"14.00\",\"emiAmt\":\"21400\",\"totAmt\":\"128400\"}]",
				res.getAsJsonObject("emiObj").get("tnrObj").toString());
	}

	@Test
	public void dccCardGetsTheOfferAndDccSaleCompletesIt() throws Exception {
		// Terminal 3's plain sale is answered with a DCC offer (desflg PMTPRC) of 100000 ×
		// 0.012000 = 1200 in currency 840. The count of 0 shows nothing is stored yet.
		JsonObject offer = send("SALE", 3, "000301", "\"orgAmt\":\"100000\"," + VISA).getAsJsonObject("resObj");
		assertEquals("PMTPRC", offer.get("desflg").getAsString());
		assertEquals("1200", offer.get("dccAmt").getAsString());
		assertEquals("0.012000", offer.get("exRt").getAsString());
		assertEquals("840", offer.get("curCd").getAsString());
		assertEquals(0, ServerSupport.jdbc().queryForObject("SELECT count(*) FROM TCH_PAYMENT WHERE P_TERM_SER_NUM = ?", Integer.class, "C10000003"));

		// Sending the offer back with desflg DCCSALE completes the sale. It is stored under MID
		// 000000000900003 rather than the request's MID, together with the DCC amount and
		// currency.
		JsonObject sale = send("SALE", 3, "000302", "\"orgAmt\":\"100000\",\"desflg\":\"DCCSALE\",\"dccAmt\":\"1200\",\"curCd\":\"840\",\"curNm\":\"USD\",\"exRt\":\"0.012000\"," + VISA);
		assertFalse(sale.get("errFlg").getAsBoolean(), sale.toString());
		Map<String, Object> row = payment("TCH_PAYMENT", 3, "000302");
		assertEquals("SUCCESS", row.get("P_STATUS"));
		assertEquals("000000000900003", row.get("P_MID"));
		assertEquals(1200, ((Number) row.get("P_DCC_AMOUNT")).intValue());
		assertEquals("840", row.get("P_CURRENCY_CODE"));
	}

	@Test
	public void exchangeEnquiryReturnsConvertedAmountAndRate() throws Exception {
		// ENQEXG converts without a sale: 200000 × 0.011000 = 2200. Without orgAmt it gets A-001.
		JsonObject res = send("ENQEXG", 3, "000303", "\"orgAmt\":\"200000\",\"binNum\":\"550000\",\"panNum\":\"5500000000000004\"").getAsJsonObject("resObj");
		assertEquals("2200", res.get("dccAmt").getAsString());
		assertEquals("0.011000", res.get("exRt").getAsString());
		assertEquals("EUR", res.get("curNm").getAsString());
		assertEquals("A-001", send("ENQEXG", 3, "000304", "\"binNum\":\"550000\",\"panNum\":\"5500000000000004\"").get("errCd").getAsString());
	}
}
