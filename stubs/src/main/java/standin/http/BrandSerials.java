/*
 * Stand-in for a brand's serial-number service (brand EMI), served by HttpStandin under
 * /brandserial: "block" blocks a serial number for a sale and refuses one already blocked;
 * "unblock" releases a blocked serial number and refuses any other. The request carries
 * serialNumber (and skuCode, productCategory); the reply carries status TRUE or FALSE and a message.
 */
package standin.http;

import com.google.gson.JsonObject;

class BrandSerials extends HttpStandin.Service {

	BrandSerials() {
		super("{}");
	}

	@Override
	protected JsonObject answer(String operation, JsonObject request) {
		String serial = str(request, "serialNumber");
		JsonObject r = records.get(serial);
		boolean blocked = r != null && "BLOCKED".equals(str(r, "status"));
		if ("block".equals(operation)) {
			if (blocked) {
				return json(null, "status", "FALSE", "message", "SERIAL NUMBER ALREADY BLOCKED");
			}
			records.put(serial, json(request, "status", "BLOCKED"));
			return json(null, "status", "TRUE", "message", "SERIAL NUMBER BLOCKED");
		}
		if ("unblock".equals(operation)) {
			if (!blocked) {
				return json(null, "status", "FALSE", "message", "SERIAL NUMBER NOT BLOCKED");
			}
			r.addProperty("status", "UNBLOCKED");
			return json(null, "status", "TRUE", "message", "SERIAL NUMBER RELEASED");
		}
		return null;
	}
}
