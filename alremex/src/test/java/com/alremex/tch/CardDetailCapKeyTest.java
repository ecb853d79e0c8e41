/*
 * Checks two download requests. CRDDET returns the card ranges set up for the requesting terminal
 * along with version 0002, and CAPKEY returns only the keys newer than the version the terminal
 * sends.
 */
package com.alremex.tch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.jupiter.api.Test;

public class CardDetailCapKeyTest {

	@Test
	public void cardDetailsAreTheTerminalsOwnAndNonBeanJsonGetsZ002() throws Exception {
		JsonObject response = ServerSupport.forward("{\"reqTyp\":\"CRDDET\",\"reqObj\":{\"tSerNum\":\"14298WL22307843\","
				+ "\"cltId\":\"TC0000000000363\",\"pckNum\":\"0000\",\"crdDetVer\":\"0001\",\"dt\":\"161021\",\"tm\":\"133451\"}}");
		assertFalse(response.get("errFlg").getAsBoolean());
		JsonObject details = response.getAsJsonObject("resObj");
		JsonArray ranges = details.getAsJsonArray("crdObj");
		// Two ranges belong to this terminal, with a lowest bound of 400000 and a highest of
		// 559999.
		assertEquals(2, ranges.size());
		assertEquals("400000", ranges.get(0).getAsJsonObject().get("crdNmL").getAsString());
		assertEquals("559999", ranges.get(1).getAsJsonObject().get("crdNmH").getAsString());
		assertEquals("0002", details.get("crdDetVer").getAsString());

		// A reqObj sent as a JSON string rather than an object is rejected with Z-002.
		assertEquals("Z-002", ServerSupport.forward("{\"reqTyp\":\"CRDDET\",\"reqObj\":\"14298WL22307843\"}")
				.get("errCd").getAsString());
	}

	@Test
	public void capKeysNewerThanTheTerminalsVersionOnly() throws Exception {
		JsonObject keys = ServerSupport.forward("{\"reqTyp\":\"CAPKEY\",\"reqObj\":{\"tSerNum\":\"15290WL23648437\","
				+ "\"pckNum\":\"0000\",\"capVer\":\"0001\",\"cltId\":\"TC0000000000360\"}}").getAsJsonObject("resObj");
		JsonArray found = keys.getAsJsonArray("capObj");
		// Two keys are newer than version 0001, and the answer raises capVer to 0002.
		assertEquals(2, found.size());
		assertEquals("A000000004", found.get(0).getAsJsonObject().get("rid").getAsString());
		assertEquals("6B", found.get(1).getAsJsonObject().get("idx").getAsString());
		assertEquals("0002", keys.get("capVer").getAsString());

		// At the current version the answer carries no error and an empty capObj; pckNum and cltId
		// can be left out.
		JsonObject latest = ServerSupport.forward("{\"reqTyp\":\"CAPKEY\",\"reqObj\":{\"tSerNum\":\"15290WL23648437\","
				+ "\"capVer\":\"0002\"}}");
		assertFalse(latest.get("errFlg").getAsBoolean());
		assertEquals(0, latest.getAsJsonObject("resObj").getAsJsonArray("capObj").size());
	}
}
