/*
 * Stand-ins for the outside billers' services, served by HttpStandin: AAB, eGRAS, SBI ePay, SBI
 * MOPS, IRCTC, Axis ePay and GBSS. Each holds its bills by reference (preloaded below), answers a
 * known reference from the record and records the status it is sent; an unknown reference gets the
 * service's own error.
 */
package standin.http;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Map;

class Billers {

	/** Amounts in paise. Replies carry respCode "00", "01" (status already set) or "02" (unknown). */
	static class Aab extends HttpStandin.Service {
		private static final Map<String, String> STATUS = Map.of("SetStatus", "PAID", "SetFailureStatus", "FAILED",
				"Void", "VOID", "VoidStatusUpdate", "VOIDED");

		Aab() {
			super("{AAB1001: {amount: '150000', status: 'PENDING'}, AAB1002: {amount: '72550', status: 'PENDING'}}");
		}

		@Override
		protected JsonObject answer(String operation, JsonObject request) {
			JsonObject r = records.get(str(request, "referenceValue"));
			if (r == null) {
				return json(null, "respCode", "02", "message", "INVALID REFERENCE NUMBER");
			}
			if ("GetAmt".equals(operation)) {
				return json(null, "respCode", "00", "amount", str(r, "amount"));
			}
			String status = STATUS.get(operation);
			if (status == null) {
				return null;
			}
			if (status.equals(str(r, "status"))) {
				return json(null, "respCode", "01", "message", "STATUS ALREADY UPDATED");
			}
			r.addProperty("status", status);
			r.addProperty("rrn", str(request, "rrn"));
			r.addProperty("uniqueId", str(request, "uniqueId"));
			return json(null, "respCode", "00", "amount", str(r, "amount"));
		}
	}

	static class Egras extends HttpStandin.Service {
		Egras() {
			super("{GRN1001: {amount: '1250.50', name: 'RAVI KUMAR', ACCOUNT6: '0030-02-103', AMOUNT6: '1250.50'}}");
		}

		@Override
		protected JsonObject answer(String operation, JsonObject request) {
			String grn = str(request, "grn");
			JsonObject r = records.get(grn);
			switch (operation) {
			case "getGRN":
				return r == null ? json(null, "status", "GRN NOT FOUND")
						: json(null, "status", "Success", "grn", grn, "amount", str(r, "amount"), "name", str(r, "name"));
			case "saveStatus":
				if (r == null) {
					return json(null, "success", "failed", "error", "GRN NOT FOUND");
				}
				r.addProperty("status", str(request, "tran_Status"));
				r.addProperty("cin", str(request, "cin"));
				return json(null, "success", "successfull");
			case "nonTreasury":
				return r == null ? new JsonObject() : json(null, "ACCOUNT6", str(r, "ACCOUNT6"), "AMOUNT6", str(r, "AMOUNT6"));
			default:
				return null;
			}
		}
	}

	static class SbiEpay extends HttpStandin.Service {
		SbiEpay() {
			super("{ATRN1001: {amount: '2500.00', merchant: 'SBI GENERAL INSURANCE', status: 'PENDING'}}");
		}

		@Override
		protected JsonObject answer(String operation, JsonObject request) {
			JsonObject r = records.get(str(request, "atrn"));
			if (r == null) {
				return json(null, "status", "FAILED", "errorDesc", "INVALID ATRN");
			}
			if ("updateStatus".equals(operation)) {
				r.addProperty("status", str(request, "status"));
				r.addProperty("rrn", str(request, "rrn"));
			} else if (!"getAmount".equals(operation)) {
				return null;
			}
			return json(r, "atrn", str(request, "atrn"));
		}
	}

	static class Mops extends HttpStandin.Service {
		Mops() {
			super("{CRN1001: {amount: '999.00', customerName: 'ASHA TRADERS', status: 'PENDING'}}");
		}

		@Override
		protected JsonObject answer(String operation, JsonObject request) {
			JsonObject r = records.get(str(request, "crn"));
			if (r == null) {
				return json(null, "status", "FAILED", "message", "INVALID CRN");
			}
			if ("updateStatus".equals(operation)) {
				r.addProperty("status", "00".equals(str(request, "respCode")) ? "PAID" : "FAILED");
				r.addProperty("rrn", str(request, "rrn"));
			} else if (!"getAmount".equals(operation)) {
				return null;
			}
			return json(r, "crn", str(request, "crn"), "status", "SUCCESS");
		}
	}

	/** Pending bookings by the terminal (asset) serial number that is to take the payment. */
	static class Irctc extends HttpStandin.Service {
		Irctc() {
			super("{BILLTEST01: {appTxnId: 'IR100001', cpgTxnId: 'CPG100001', amount: '1375.50', stnCode: 'NDLS',"
					+ " divCode: 'DLI', zoneCode: 'NR', rlyTID: 'RT01', clientAppCode: 'PRS'}}");
		}

		@Override
		protected JsonObject answer(String operation, JsonObject request) {
			if ("saleEnquiry".equals(operation)) {
				JsonObject r = records.get(str(request, "assetSrNo"));
				return r == null ? json(null, "status", "FAILED", "message", "NO PENDING TRANSACTION")
						: json(r, "status", "SUCCESS", "tid", str(request, "tid"));
			}
			for (JsonObject r : records.values()) {
				if (r.get("cpgTxnId").getAsString().equals(str(request, "cpgTxnId"))) {
					if ("saleConfirm".equals(operation)) {
						r.addProperty("status", "CONFIRMED");
						r.addProperty("rrn", str(request, "rrn"));
					} else if ("void".equals(operation)) {
						r.addProperty("status", "CANCELLED");
					} else {
						return null;
					}
					return json(r, "status", "SUCCESS", "message", "TICKET " + str(r, "status"));
				}
			}
			return json(null, "status", "FAILED", "message", "INVALID TRANSACTION");
		}
	}

	static class AxisEpay extends HttpStandin.Service {
		AxisEpay() {
			super("{URN1001: {cid: 'C01', rid: 'R01', crn: 'CRN77', customerName: 'MEERA NAIR', amount: '1999.00',"
					+ " trxnDatetime: '01-03-2025 10:00:00', status: 'PENDING'}}");
		}

		@Override
		protected JsonObject answer(String operation, JsonObject request) {
			JsonObject r = records.get(str(request, "urn"));
			if (r == null) {
				return json(null, "status", "FAILED", "errorCode", "E404", "errorDesc", "INVALID URN");
			}
			if ("saleConfirmation".equals(operation) || "saleFailure".equals(operation)) {
				r.addProperty("status", "saleConfirmation".equals(operation) ? "SUCCESS" : "FAILED");
				r.addProperty("rrn", str(request, "rrn"));
			} else if (!"getAmount".equals(operation)) {
				return null;
			}
			return json(r, "urn", str(request, "urn"), "mid", str(request, "mid"), "tid", str(request, "tid"));
		}
	}

	/** Challans; responseStatus "0" is success. */
	static class Gbss extends HttpStandin.Service {
		Gbss() {
			super("{CH1001: {customerName: 'SURESH PATIL', amount: '1500', pyamentMode: '1', transactionStatus: 'PENDING'}}");
		}

		@Override
		protected JsonObject answer(String operation, JsonObject request) {
			JsonObject r = records.get(str(request, "challenNumber"));
			if (r == null) {
				return json(null, "responseStatus", "1", "errorDescription", "INVALID CHALLAN NUMBER");
			}
			if ("Update_POS_CHLN_DETAILS".equals(operation)) {
				String[] now = LocalDateTime.now().withNano(0).toString().split("T");
				r.addProperty("transactionStatus", "PROCESSED");
				r.addProperty("transactionId", str(request, "transactionId"));
				r.addProperty("transactionDate", now[0]);
				r.addProperty("transactionTime", now[1]);
			} else if (!"Get_POS_CHLN_DETAILS".equals(operation)) {
				return null;
			}
			return json(r, "responseStatus", "0");
		}
	}
}
