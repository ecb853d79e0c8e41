/*
 * Sends HANDSHAKE packets that differ only in the terminal serial, and checks the parameters
 * returned, the TCH_HANDSHAKES row kept for each serial, and the errors for unknown or declined
 * terminals. SwitchStandin on port 9100 answers the key exchange. The last test edits
 * TC_TERM_PARAMETER, reloads it with RELOAD_TP and reads it back through
 * AbstractGenericDao.getMidTids, then restores the row.
 */
package com.alremex.tch;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alremex.tch.dao.AbstractGenericDao;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.iso.SwitchStandin;

public class HandshakeTest {

	@BeforeAll
	public static void startSwitch() throws Exception {
		SwitchStandin.start(9100);
	}

	/**
	 * Only the serial varies; the health object's IMEI is what ties each handshake to
	 * TCH_HEALTH_OBJECT.
	 */
	private static JsonObject handshake(String serial) throws Exception {
		return ServerSupport.forward("{\"reqTyp\":\"HANDSHAKE\",\"reqObj\":{\"tSerNum\":\"" + serial
				+ "\",\"pckNum\":\"1\",\"hanVerNum\":\"1\",\"eAppVer\":\"1.0.011217\",\"dt\":\"01122026\",\"tm\":\"101010\","
				+ "\"hltObj\":{\"failTxn\":\"0\",\"usrPrcTm\":\"3\",\"imei\":\"356938035643809\"}}}");
	}

	@Test
	public void handshakeSendsTheTerminalsParametersAndUpdatesItsRowTheSecondTime() throws Exception {
		// Deleting the row first makes the first handshake an insert, so the second one can be
		// checked as an update.
		ServerSupport.jdbc().update("DELETE FROM TCH_HANDSHAKES WHERE H_TERMINAL_SERIAL_NUMBER = ?", "A910000001");
		JsonObject first = handshake("A910000001");
		assertFalse(first.get("errFlg").getAsBoolean(), first.toString());
		JsonObject res = first.getAsJsonObject("resObj");
		assertEquals("000000000100001", res.get("mid").getAsString());
		assertEquals("10000001", res.get("tid").getAsString());
		assertEquals("[\"PREAUTH\",\"PREACOMP\",\"TIP\",\"REF\",\"SETL\",\"SALE\"]", res.get("flg").toString());
		assertEquals("[{\"crdNmH\":\"379999\",\"crdNmL\":\"370000\",\"pnPptFlg\":\"A\",\"accTyp\":false},"
				+ "{\"crdNmH\":\"599999\",\"crdNmL\":\"500000\",\"pnPptFlg\":\"Y\",\"accTyp\":true}]", res.get("crdObj").toString());
		StringBuilder menu = new StringBuilder();
		res.getAsJsonArray("menuObj").forEach(m -> menu.append(m.getAsJsonObject().get("dspNm").getAsString()).append('|'));
		assertEquals("PRE-AUTH|PRE-AUTH COMPLETION|TIP ADJUST|REFUND|SETTLEMENT|SALE|CARD|UPI-QR|STATIC QR|DYNAMIC QR|", menu.toString());
		assertEquals(32, res.get("sessKey").getAsString().length());
		// no stored version yet, so no host ids
		assertNull(res.get("hstId"));
		Map<String, Object> row = ServerSupport.jdbc().queryForMap(
				"SELECT H_ID, H_CLIENT_ID FROM TCH_HANDSHAKES WHERE H_TERMINAL_SERIAL_NUMBER = ?", "A910000001");
		assertEquals(res.get("cltId").getAsString(), row.get("H_CLIENT_ID"));

		// The second handshake finds a stored version and so returns host ids; the row keeps its
		// H_ID and takes the new client id.
		JsonObject second = handshake("A910000001").getAsJsonObject("resObj");
		assertEquals("[\"CR-DB\",\"AMEX\",\"DCC\"]", second.get("hstId").toString());
		Map<String, Object> updated = ServerSupport.jdbc().queryForMap(
				"SELECT H_ID, H_CLIENT_ID FROM TCH_HANDSHAKES WHERE H_TERMINAL_SERIAL_NUMBER = ?", "A910000001");
		assertEquals(row.get("H_ID"), updated.get("H_ID"));
		assertEquals(second.get("cltId").getAsString(), updated.get("H_CLIENT_ID"));
		// There is at least one health row per handshake here. Rows from earlier runs are not
		// cleared, so the count can be higher than two.
		assertTrue(ServerSupport.jdbc().queryForObject("SELECT count(*) FROM TCH_HEALTH_OBJECT WHERE HO_IMEI_NUMBER = ? AND HO_TID = ?",
				Integer.class, "356938035643809", "10000001") >= 2);
	}

	@Test
	public void unknownSerialAndDeclinedKeyExchangeGiveTheirErrors() throws Exception {
		JsonObject unknown = handshake("A91NOSUCH");
		assertEquals("H-004", unknown.get("errCd").getAsString());
		assertEquals("TERMINAL NOT REGISTERED", unknown.get("errMsg").getAsString());

		// The key exchange for A910000005 is declined, and no handshake row is written for it.
		JsonObject declined = handshake("A910000005");
		assertEquals("H-003", declined.get("errCd").getAsString());
		assertEquals("DO NOT HONOUR", declined.get("errMsg").getAsString());
		assertEquals(0, ServerSupport.jdbc().queryForObject(
				"SELECT count(*) FROM TCH_HANDSHAKES WHERE H_TERMINAL_SERIAL_NUMBER = ?", Integer.class, "A910000005"));
	}

	@Test
	public void reloadTpReadsTheTerminalParametersFromTheDatabase() throws Exception {
		// Only the DCC row of TID 10000001 changes.
		String update = "UPDATE TC_TERM_PARAMETER SET DCCMID = ? WHERE TID = ? AND DCCFLAG = 'Y'";
		ServerSupport.jdbc().update(update, "000000000900099", "10000001");
		try {
			// After the reload, DCC gives the new MID with TID 90000001, AMEX gives its own pair,
			// and a null host gives the normal pair of A910000002.
			assertFalse(ServerSupport.forward("{\"reqTyp\":\"RELOAD_TP\",\"reqObj\":{}}").get("errFlg").getAsBoolean());
			assertArrayEquals(new String[] { "000000000900099", "90000001" }, AbstractGenericDao.getMidTids("A910000001", "DCC"));
			assertArrayEquals(new String[] { "000009876543210", "76543210" }, AbstractGenericDao.getMidTids("A910000001", "AMEX"));
			assertArrayEquals(new String[] { "000000000100002", "10000002" }, AbstractGenericDao.getMidTids("A910000002", null));
		} finally {
			// Restores the MID and reloads again so that later tests see the original parameters.
			ServerSupport.jdbc().update(update, "000000000900001", "10000001");
			ServerSupport.forward("{\"reqTyp\":\"RELOAD_TP\",\"reqObj\":{}}");
		}
	}
}
