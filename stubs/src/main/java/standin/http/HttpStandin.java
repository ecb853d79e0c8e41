/*
 * Stand-in for the outside services the server reaches over HTTP (billers and the like): one HTTP
 * server on 127.0.0.1 (port from the first argument, default 9200) with a handler per service under
 * its path prefix. A request is a JSON object POSTed to <prefix>/<operation>; the answer is a JSON
 * object. Each handler keeps its records in memory, starting from a few preloaded ones, and answers
 * from what it is sent and what it holds. A new service is one more line in SERVICES.
 */
package standin.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpStandin {

	/** Path prefix -> service. */
	public static final Map<String, Service> SERVICES = new LinkedHashMap<String, Service>();
	static {
		SERVICES.put("/aab", new Billers.Aab());
		SERVICES.put("/egras", new Billers.Egras());
		SERVICES.put("/sbiepay", new Billers.SbiEpay());
		SERVICES.put("/mops", new Billers.Mops());
		SERVICES.put("/irctc", new Billers.Irctc());
		SERVICES.put("/axisepay", new Billers.AxisEpay());
		SERVICES.put("/gbss", new Billers.Gbss());
		SERVICES.put("/brandserial", new BrandSerials());
		SERVICES.put("/qr", new QrWallet.UpiQr());
		SERVICES.put("/freecharge", new QrWallet.FreeCharge());
	}

	private static HttpServer server;

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 9200);
	}

	/** Starts the server once per JVM; later calls do nothing. */
	public static synchronized void start(int port) throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		for (Map.Entry<String, Service> e : SERVICES.entrySet()) {
			server.createContext(e.getKey(), e.getValue());
		}
		server.start();
	}

	/** The record a service holds under a reference, or null. */
	public static JsonObject record(String prefix, String reference) {
		return SERVICES.get(prefix).records.get(reference);
	}

	/**
	 * One outside service. answer gets the last path segment and the request, and returns the reply,
	 * or null for an unknown operation (404).
	 */
	public abstract static class Service implements HttpHandler {

		protected final Map<String, JsonObject> records = new ConcurrentHashMap<String, JsonObject>();

		protected Service(String preload) {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(preload).getAsJsonObject().entrySet()) {
				records.put(e.getKey(), e.getValue().getAsJsonObject());
			}
		}

		protected abstract JsonObject answer(String operation, JsonObject request);

		@Override
		public void handle(HttpExchange exchange) throws IOException {
			String path = exchange.getRequestURI().getPath();
			JsonObject reply;
			try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
				JsonObject request = JsonParser.parseReader(in).getAsJsonObject();
				synchronized (this) {
					reply = answer(path.substring(path.lastIndexOf('/') + 1), request);
				}
			} catch (RuntimeException e) {
				reply = null;
			}
			if (reply == null) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}

		/** A copy of base (or a new object when it is null) with the key/value pairs added. */
		protected static JsonObject json(JsonObject base, String... pairs) {
			JsonObject o = base == null ? new JsonObject() : base.deepCopy();
			for (int i = 0; i + 1 < pairs.length; i += 2) {
				o.addProperty(pairs[i], pairs[i + 1]);
			}
			return o;
		}

		protected static String str(JsonObject o, String key) {
			JsonElement e = o.get(key);
			return e == null || e.isJsonNull() ? null : e.getAsString();
		}
	}
}
