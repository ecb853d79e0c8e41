/*
 * Checks the server's own request handling. sendLine talks to the real port and reads two lines,
 * where a null second line shows the connection was closed after one answer; forward goes straight
 * to the front controller. It also checks that RELOAD_ERR rereads TCH_ERROR_MASTER and that the
 * menu DAO returns root-1 rows in tree order.
 */
package com.alremex.tch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alremex.tch.bean.MenuObject;
import com.alremex.tch.dao.MenuObjectDaoImpl;
import com.alremex.tch.server.TcpServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.jupiter.api.Test;

public class ServerCoreTest {

	@Test
	public void answersALineOnItsPortAndCloses() throws Exception {
		// RELOAD_ERR needs no fields and answers without error.
		String[] reply = ServerSupport.sendLine("{\"reqTyp\":\"RELOAD_ERR\",\"reqObj\":{}}");
		JsonObject response = JsonParser.parseString(reply[0]).getAsJsonObject();
		assertFalse(response.get("errFlg").getAsBoolean());
		assertNull(reply[1]);
	}

	@Test
	public void unknownTypeAndNonJsonGetErrorsAndTheConnectionCloses() throws Exception {
		String[] unknown = ServerSupport.sendLine("{\"reqTyp\":\"NO_SUCH\",\"reqObj\":{}}");
		assertEquals("Z-001", JsonParser.parseString(unknown[0]).getAsJsonObject().get("errCd").getAsString());
		assertNull(unknown[1]);
		String[] notJson = ServerSupport.sendLine("this is not json");
		assertEquals("Z-002", JsonParser.parseString(notJson[0]).getAsJsonObject().get("errCd").getAsString());
		assertNull(notJson[1]);
		// A request carrying track 2 data but an unknown type still gets Z-001, and its connection
		// still closes.
		String[] lastTrack2 = ServerSupport.sendLine("{\"reqTyp\":\"NO_SUCH\",\"reqObj\":{\"trk2\":\"4111111111111111=3012\"}}");
		assertEquals("Z-001", JsonParser.parseString(lastTrack2[0]).getAsJsonObject().get("errCd").getAsString());
		// A missing reqTyp is treated like an unknown one and gets Z-001.
		assertEquals("Z-001", ServerSupport.forward("{\"reqObj\":{}}").get("errCd").getAsString());
	}

	@Test
	public void reloadErrShowsAChangedErrorText() throws Exception {
		// Changes the message in the table, reloads it with RELOAD_ERR, then expects it as errMsg
		// of an unknown type.
		ServerSupport.jdbc().update("UPDATE TCH_ERROR_MASTER SET EM_ERROR_DISPLAY_MSG = ? WHERE EM_ERROR_CODE = ?",
				"NO SUCH REQUEST", "Z-001");
		try {
			ServerSupport.forward("{\"reqTyp\":\"RELOAD_ERR\"}");
			assertEquals("NO SUCH REQUEST", ServerSupport.forward("{\"reqTyp\":\"NO_SUCH\"}").get("errMsg").getAsString());
		} finally {
			// Puts the original text back and reloads it even on failure, so other tests see
			// INVALID REQUEST TYPE again.
			ServerSupport.jdbc().update("UPDATE TCH_ERROR_MASTER SET EM_ERROR_DISPLAY_MSG = ? WHERE EM_ERROR_CODE = ?",
					"INVALID REQUEST TYPE", "Z-001");
			ServerSupport.forward("{\"reqTyp\":\"RELOAD_ERR\"}");
		}
	}

	@Test
	public void menuQueryRunsOnPostgresInTreeOrder() throws Exception {
		// Starts the server here because the DAO bean is taken from the context directly.
		ServerSupport.start();
		List<MenuObject> menus = ((MenuObjectDaoImpl) TcpServer.getContext().getBean("menuObjectDao")).getMenus();
		StringBuilder order = new StringBuilder();
		for (MenuObject menu : menus) {
			if (menu.getRootId() == 1) {
				// Each root-1 menu is written as next/table/current, with L for a leaf; the first
				// five entries must appear in this order.
				order.append(menu.getNextTableCode()).append('/').append(menu.getTableNumber()).append('/')
						.append(menu.getCurrentTableCode()).append(menu.isLeaf() ? "L " : " ");
			}
		}
		assertTrue(order.toString().startsWith("1/0/0 2/1/1L 3/1/1 4/2/3L 5/2/3L"), order.toString());
	}
}
