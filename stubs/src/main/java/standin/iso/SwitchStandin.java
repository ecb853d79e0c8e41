/*
 * Stands in for the card switch the server reaches over ISO 8583 (TcpClient, through the
 * MAGNUS_<enviroment> rows of TCH_UTILITY_CONFIG). A TCP server on the port given as first
 * argument (default 9100) that reads one request per connection, framed as the project's
 * builders frame it (2-byte length, header, binary ISO 8583), and writes one reply framed the same
 * way with the request's header. Request fields are parsed with standin/iso/switch.xml.
 *
 * Rules, all computed from the request:
 * - Header: 21 bytes when the message starts with "ISO", else a 5-byte TPDU.
 * - Response MTI: the request MTI + 0x10 (0800 -> 0810), with the request's fields echoed.
 * - 39: the last two characters of the request's deciding field when they are one of DECLINES,
 *   else "00". 0800 decides by the terminal id (41): a terminal id ending in 05 is declined with 05.
 * - 37 (RRN): the last six characters of the terminal id (41) followed by the STAN (11).
 * - 38 (approval code): the STAN, on approvals of requests that carry none (an offline sale, void or
 *   tip keeps its own).
 * - 0810: 62 is the session key, the MD5 of terminal id and STAN as 32 hex digits.
 * - 0100, 0200, 0220, 0400 (preauth; sale, void, refund, cashback; offline sale, tip; reversal)
 *   decide by the amount (4), so an amount ending in 51 is declined with 51. The card data (2, 14, 35,
 *   52, 55) is not echoed. A request with chip data (55) is answered with the issuer authentication
 *   data in 55: tag 91, length 10, the first 8 bytes of the MD5 of the request's 55 as the
 *   cryptogram, then the response code (39) as two ASCII bytes.
 * - 0600 (DCC conversion enquiry): the card's currency and rate come from RATES by the first digit
 *   of the PAN (2); a PAN without a rate is answered 84 (no conversion), else 00 with 4 = the amount
 *   of tag 0004 of 63 times the rate, rounded, and 63 = the tags 0008 currency code, 0009 currency
 *   name, 0006 rate (its first digit the number of decimals), 0010 decimals of the currency and
 *   0004 the amount (tag, two-digit length, value). The PAN is not echoed.
 */
package standin.iso;

import com.solab.iso8583.IsoMessage;
import com.solab.iso8583.IsoType;
import com.solab.iso8583.MessageFactory;
import com.solab.iso8583.parse.ConfigParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;

public class SwitchStandin {

	/** Response codes the switch declines with. */
	static final Set<String> DECLINES = Set.of("05", "51", "55", "91");

	/** Card currency code, name and rate to the rupee, by the first digit of the PAN. */
	static final Map<String, String[]> RATES = Map.of("4", new String[] { "840", "USD", "0.012000" }, "5",
			new String[] { "978", "EUR", "0.011000" });

	private static boolean started;

	public static void main(String[] args) throws IOException {
		serve(new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 9100));
	}

	/**
	 * Serves on the port in a background thread; later calls do nothing.
	 */
	public static synchronized void start(int port) throws IOException {
		if (!started) {
			ServerSocket server = new ServerSocket(port);
			Thread thread = new Thread(() -> serve(server), "switch-standin");
			thread.setDaemon(true);
			thread.start();
			started = true;
		}
	}

	static void serve(ServerSocket server) {
		while (true) {
			try (Socket socket = server.accept()) {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				byte[] frame = new byte[in.readUnsignedShort()];
				in.readFully(frame);
				socket.getOutputStream().write(answer(frame));
			} catch (Exception e) {
				System.err.println("switch stand-in: " + e);
			}
		}
	}

	static byte[] answer(byte[] frame) throws Exception {
		MessageFactory<IsoMessage> factory = ConfigParser.createFromClasspathConfig("standin/iso/switch.xml");
		factory.setCharacterEncoding("ISO-8859-1");
		factory.setUseBinaryMessages(true);
		int headerLength = new String(frame, 0, 3, StandardCharsets.ISO_8859_1).equals("ISO") ? 21 : 5;
		IsoMessage request = factory.parseMessage(frame, headerLength);
		IsoMessage response = factory.createResponse(request);
		String tid = request.getField(41).toString();
		String stan = request.getField(11).toString();
		String code;
		switch (request.getType()) {
		case 0x800:
			code = decide(request, 41);
			byte[] key = MessageDigest.getInstance("MD5").digest((tid + stan).getBytes(StandardCharsets.ISO_8859_1));
			response.setValue(62, HexFormat.of().withUpperCase().formatHex(key), IsoType.LLLVAR, 0);
			break;
		case 0x100:
		case 0x200:
		case 0x220:
		case 0x400:
			code = decide(request, 4);
			response.removeFields(2, 14, 35, 52, 55);
			if (request.hasField(55)) {
				byte[] data = new byte[12];
				data[0] = (byte) 0x91;
				data[1] = 10;
				System.arraycopy(MessageDigest.getInstance("MD5").digest((byte[]) request.getObjectValue(55)), 0, data, 2, 8);
				System.arraycopy(code.getBytes(StandardCharsets.ISO_8859_1), 0, data, 10, 2);
				response.setValue(55, data, IsoType.LLLBIN, 0);
			}
			break;
		case 0x600:
			code = convert(request, response);
			break;
		default:
			throw new IllegalArgumentException("no rule for MTI " + Integer.toHexString(request.getType()));
		}
		response.setValue(37, tid.substring(tid.length() - 6) + stan, IsoType.ALPHA, 12);
		if ("00".equals(code) && !request.hasField(38)) {
			response.setValue(38, stan, IsoType.ALPHA, 6);
		}
		response.setValue(39, code, IsoType.ALPHA, 2);
		response.setIsoHeader(new String(frame, 0, headerLength, StandardCharsets.ISO_8859_1));
		response.setBinary(true);
		response.setCharacterEncoding("ISO-8859-1");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		response.write(out, 2);
		return out.toByteArray();
	}

	/** The last two characters of the field when they are one of DECLINES, else "00". */
	static String decide(IsoMessage request, int field) {
		String value = request.getField(field).toString().trim();
		String code = value.substring(value.length() - 2);
		return DECLINES.contains(code) ? code : "00";
	}

	static String convert(IsoMessage request, IsoMessage response) {
		String[] rate = request.hasField(2) ? RATES.get(request.getField(2).toString().substring(0, 1)) : null;
		response.removeFields(2);
		if (rate == null) {
			return "84";
		}
		String tlv = request.getField(63).toString();
		String amount = null;
		for (int i = 0; i < tlv.length(); i += 6 + Integer.parseInt(tlv.substring(i + 4, i + 6))) {
			if (tlv.startsWith("0004", i)) {
				amount = tlv.substring(i + 6, i + 6 + Integer.parseInt(tlv.substring(i + 4, i + 6)));
			}
		}
		BigDecimal perRupee = new BigDecimal(rate[2]);
		response.setValue(4, new BigDecimal(amount).multiply(perRupee).setScale(0, RoundingMode.HALF_UP).toPlainString(), IsoType.NUMERIC, 12);
		response.setValue(63, tag("0008", rate[0]) + tag("0009", rate[1]) + tag("0006", perRupee.scale() + perRupee.unscaledValue().toString())
				+ tag("0010", "2") + tag("0004", amount), IsoType.LLLVAR, 0);
		return "00";
	}

	static String tag(String tag, String value) {
		return tag + String.format("%02d", value.length()) + value;
	}
}
