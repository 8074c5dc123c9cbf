package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the NFC hub that the tag manager asks about M-code tags (net.NHGPNetwork,
 * nfchub.example:9001); no registry serves it. Not the real hub: it speaks "NHGP/1.0" (a 32-byte
 * header whose last four bytes give the XML length, then the XML) and answers from the tags it
 * holds. A TagQueryRequest carries the tag's NDEF in Base64: the M-code id in its URI record ("urn:mcode:id:…", the "urn:" part may be the NDEF prefix code) is looked
 * up in TAGS and answered with that tag's service records, an unknown id with result code 1404.
 * A VersionInfoRequest gets VERSION. The app uses it when the system properties "kt.nfchub.host"
 * and "kt.nfchub.port" name it (e.g. 127.0.0.1 and 9001).
 */
public class NfcHubServer implements Runnable {

	/** M-code id → service, value: the records of the tags the hub knows */
	public static final Map<String, String[][]> TAGS = new LinkedHashMap<String, String[][]>();
	static {
		TAGS.put("1000001", new String[][] { { "C2U+ktmcs:web", "http://www.example.com/store/1000001" } });
		TAGS.put("1000002", new String[][] { { "C2U+ktmcs:web", "http://www.example.com/event/1000002" } });
	}
	public static String VERSION = "5.1.0";
	static final Pattern MCODE = Pattern.compile("mcode:id:([A-Za-z0-9_.-]+)");
	static final Pattern NDEF = Pattern.compile("<NDEFTag>([^<]*)</NDEFTag>");

	private final ServerSocket server;

	public NfcHubServer(int port) throws IOException {
		server = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public static NfcHubServer start(int port) throws IOException {
		NfcHubServer hub = new NfcHubServer(port);
		Thread t = new Thread(hub, "NfcHubServer");
		t.setDaemon(true);
		t.start();
		return hub;
	}

	public void stop() throws IOException {
		server.close();
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try {
				final Socket sock = server.accept();
				Thread t = new Thread(new Runnable() {
					@Override
					public void run() {
						serve(sock);
					}
				}, "NfcHubConnection");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// 서버를 닫으면 끝난다
			}
		}
	}

	/** One connection: request after request until the app closes it */
	void serve(Socket sock) {
		try {
			DataInputStream in = new DataInputStream(sock.getInputStream());
			OutputStream out = sock.getOutputStream();
			while (true) {
				byte[] header = new byte[32];
				in.readFully(header);
				int len = (header[28] & 0xff) << 24 | (header[29] & 0xff) << 16 | (header[30] & 0xff) << 8 | header[31] & 0xff;
				byte[] body = new byte[len];
				in.readFully(body);
				reply(out, answer(new String(body, StandardCharsets.UTF_8)));
			}
		} catch (IOException e) {
			// 연결이 끊겼다
		} finally {
			try {
				sock.close();
			} catch (IOException e) {
			}
		}
	}

	/** The XML answer to one request */
	public static String answer(String request) {
		StringBuilder body = new StringBuilder();
		String result = "<Result code=\"0\" desc=\"OK\"/>";
		if (request.contains("<TagQueryRequest")) {
			Matcher ndef = NDEF.matcher(request);
			String id = null;
			if (ndef.find()) {
				byte[] bytes = Base64.getMimeDecoder().decode(ndef.group(1).trim());
				Matcher m = MCODE.matcher(new String(bytes, StandardCharsets.ISO_8859_1));
				if (m.find()) id = m.group(1);
			}
			String[][] records = id == null ? null : TAGS.get(id);
			if (records == null) {
				result = "<Result code=\"1404\" desc=\"Unknown tag\"/>";
			} else {
				body.append("<TagQueryResponse><NDEFTagResult>");
				for (int i = 0; i < records.length; i++) {
					body.append("<NDEFTagRecord order=\"").append(i + 1).append("\" preference=\"1\" service=\"")
							.append(records[i][0]).append("\" value=\"").append(records[i][1]).append("\"/>");
				}
				body.append("</NDEFTagResult></TagQueryResponse>");
			}
		} else if (request.contains("<VersionInfoRequest")) {
			body.append("<VersionInfoResponse>").append(VERSION).append("</VersionInfoResponse>");
		} else {
			result = "<Result code=\"204\" desc=\"Unknown Message Type\"/>";
		}
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><NHGPMSG version=\"1.0\"><Header>" + result
				+ "</Header><Body>" + body + "</Body></NHGPMSG>";
	}

	static void reply(OutputStream out, String xml) throws IOException {
		byte[] body = xml.getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream msg = new ByteArrayOutputStream();
		byte[] header = new byte[32];
		System.arraycopy("NHGP/1.0".getBytes(StandardCharsets.US_ASCII), 0, header, 0, 8);
		for (int i = 0; i < 4; i++) header[28 + i] = (byte) (body.length >> (3 - i) * 8);
		msg.write(header);
		msg.write(body);
		out.write(msg.toByteArray());
		out.flush();
	}

	public static void main(String[] args) throws Exception {
		NfcHubServer hub = new NfcHubServer(args.length > 0 ? Integer.parseInt(args[0]) : 9001);
		System.out.println("NFC hub stand-in on 127.0.0.1:" + hub.getPort());
		hub.run();
	}
}
