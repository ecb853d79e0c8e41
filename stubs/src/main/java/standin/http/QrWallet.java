/*
 * Stand-ins for the UPI QR service (/qr) and the FreeCharge wallet (/freecharge), served by
 * HttpStandin. Replies carry code "00", or "01" with the reason in msg.
 */
package standin.http;

import com.google.gson.JsonObject;

class QrWallet {

	private static JsonObject fail(String msg) {
		return HttpStandin.Service.json(null, "code", "01", "msg", msg);
	}

	/**
	 * Takes the server's payment JSON (refVal, orgAmt, qrTyp, mid). getQR issues a QR under a new
	 * reference, PENDING until "pay" (the customer's app) makes it SUCCESS with an RRN; cancelQR
	 * makes a PENDING QR FAILED; checkStatus tells the status; refund returns a paid QR once.
	 */
	static class UpiQr extends HttpStandin.Service {
		private int next = 1;

		UpiQr() {
			super("{}");
		}

		@Override
		protected JsonObject answer(String operation, JsonObject request) {
			if ("getQR".equals(operation)) {
				String ref = String.format("QR%010d", next++);
				records.put(ref, json(request, "sts", "PENDING"));
				return json(null, "code", "00", "refVal", ref, "qrStr", "upi://pay?pa=" + str(request, "mid") + "@upi&tr=" + ref
						+ ("2".equals(str(request, "qrTyp")) ? "&am=" + str(request, "orgAmt") : ""));
			}
			JsonObject r = records.get(str(request, "refVal"));
			if (r == null) {
				return fail("INVALID QR REFERENCE");
			}
			String status = str(r, "sts");
			switch (operation) {
			case "checkStatus":
				return json(r, "code", "00");
			case "pay":
			case "cancelQR":
				if (!"PENDING".equals(status)) {
					return fail("QR IS " + status);
				}
				r.addProperty("sts", "pay".equals(operation) ? "SUCCESS" : "FAILED");
				if ("pay".equals(operation)) {
					r.addProperty("rrn", String.format("%012d", next++));
				}
				return json(r, "code", "00");
			case "refund":
				if (!"SUCCESS".equals(status) || r.has("refundRrn")) {
					return fail(r.has("refundRrn") ? "ALREADY REFUNDED" : "QR NOT PAID");
				}
				r.addProperty("refundRrn", String.format("%012d", next++));
				return json(null, "code", "00", "rrn", str(r, "refundRrn"));
			}
			return null;
		}
	}

	/**
	 * Takes FcWalletRequest JSON; amounts in paise. A sale takes the amount from the wallet of its
	 * walletId (preloaded below) and holds the transaction under its transactionRefNumber; a refund
	 * (of the sale with its serverTxnId, full amount only) or a reversal (of the sale with its
	 * transactionRefNumber) gives it back once.
	 */
	static class FreeCharge extends HttpStandin.Service {
		private int next = 1;

		FreeCharge() {
			super("{'9800000001': {balance: 10000000}, '9800000002': {balance: 500}}");
		}

		@Override
		protected JsonObject answer(String operation, JsonObject request) {
			String ref = str(request, "transactionRefNumber");
			JsonObject txn;
			if ("sale".equals(operation)) {
				JsonObject wallet = records.get(str(request, "walletId"));
				long amount = Long.parseLong(str(request, "txnAmount"));
				if (wallet == null || amount > wallet.get("balance").getAsLong()) {
					return fail(wallet == null ? "WALLET NOT FOUND" : "INSUFFICIENT BALANCE");
				}
				wallet.addProperty("balance", wallet.get("balance").getAsLong() - amount);
				txn = json(request, "serverTxnId", "FC" + next++, "state", "PAID");
				records.put(ref, txn);
				return json(null, "code", "00", "serverTxnId", str(txn, "serverTxnId"));
			} else if ("refund".equals(operation)) {
				String id = str(request, "serverTxnId");
				txn = records.values().stream().filter(t -> id != null && id.equals(str(t, "serverTxnId"))).findFirst().orElse(null);
			} else if ("reversal".equals(operation)) {
				txn = records.get(ref);
			} else {
				return null;
			}
			if (txn == null || !"PAID".equals(str(txn, "state"))) {
				return fail(txn == null ? "TRANSACTION NOT FOUND" : "TRANSACTION " + str(txn, "state"));
			}
			if ("refund".equals(operation) && !str(txn, "txnAmount").equals(str(request, "txnAmount"))) {
				return fail("REFUND AMOUNT DIFFERS");
			}
			JsonObject wallet = records.get(str(txn, "walletId"));
			wallet.addProperty("balance", wallet.get("balance").getAsLong() + Long.parseLong(str(txn, "txnAmount")));
			txn.addProperty("state", "refund".equals(operation) ? "REFUNDED" : "REVERSED");
			return json(null, "code", "00", "serverTxnId", "FC" + next++);
		}
	}
}
