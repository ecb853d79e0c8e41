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
 * - 38 (approval code): the STAN, on approvals only.
 * - 0810: 62 is the session key, the MD5 of terminal id and STAN as 32 hex digits.
 */
package standin.iso;

import com.solab.iso8583.IsoMessage;
import com.solab.iso8583.IsoType;
import com.solab.iso8583.MessageFactory;
import com.solab.iso8583.parse.ConfigParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Set;

public class SwitchStandin {

	/** Response codes the switch declines with. */
	static final Set<String> DECLINES = Set.of("05", "51", "55", "91");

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
		int deciding;
		switch (request.getType()) {
		case 0x800:
			deciding = 41;
			byte[] key = MessageDigest.getInstance("MD5").digest((tid + stan).getBytes(StandardCharsets.ISO_8859_1));
			response.setValue(62, HexFormat.of().withUpperCase().formatHex(key), IsoType.LLLVAR, 0);
			break;
		default:
			throw new IllegalArgumentException("no rule for MTI " + Integer.toHexString(request.getType()));
		}
		String value = request.getField(deciding).toString().trim();
		String code = value.substring(value.length() - 2);
		if (!DECLINES.contains(code)) {
			code = "00";
		}
		response.setValue(37, tid.substring(tid.length() - 6) + stan, IsoType.ALPHA, 12);
		if ("00".equals(code)) {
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
}
