package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the beacon SDK's API server (com.kt.beacon, https://api.service.example); no
 * registry serves it. Not the real service: it holds the partners, beacon UUIDs, campaigns and
 * Bluetooth zones below and answers from them and from what devices send. Token grants check the
 * partner id and secret (B0001 unknown client, B0002 wrong secret); every other call needs a token
 * it issued (else B0003, and the SDK refreshes). An enter event on a beacon with a campaign returns
 * that campaign's notification; devices, consents, registrations and events are kept per device.
 * Each campaign's event page (its contents_info.contents, which the app's campaign popup opens) is
 * served at /campaign/event?event_id=…&shop_id=… from the campaign, with no token, as a web page.
 * The SDK uses it when the system property "kt.beacon.host" names it (e.g. http://127.0.0.1:8093).
 */
public class BeaconServer implements HttpHandler {

	/** client_id, client_secret: the partners it knows (the app's placeholder ids are not among them, so the partner check refuses them) */
	static final String[][] PARTNERS = { { "partner", "secret" } };
	static final String[] UUIDS = { "A7C3E0510DAB4ED0BA31D583B35CCD61", "11112222333344445555666677778888" };
	/**
	 * major, minor, scenario id, title, text, then what the app opens (type: event_popup or
	 * shop_detail) at which shop (shop id, name, branch code, category, latitude, longitude): the
	 * campaign shown when a device enters that beacon
	 */
	static final String[][] CAMPAIGNS = { { "7", "42", "S100", "매장 방문 쿠폰", "지금 방문하면 10% 할인 쿠폰을 드립니다.", "event_popup", "s01", "카페 스탬프", "Bs01", "DR",
			"37.5572", "126.9245" } };
	/** min lat, min lng, max lat, max lng: areas where the SDK switches Bluetooth on */
	static final double[][] BT_ZONES = { { 37.560, 126.970, 37.570, 126.985 } };

	/** token → device id */
	final Map<String, String> accessTokens = new HashMap<String, String>();
	final Map<String, String> refreshTokens = new HashMap<String, String>();
	/** device id → what it sent (registration id, consents, last events) */
	public final Map<String, Map<String, String>> devices = new HashMap<String, Map<String, String>>();
	public final List<String> events = new ArrayList<String>();
	/** this server's address as the caller reached it (the event pages it names) */
	String self = "";

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new BeaconServer());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8093);
		System.out.println("beacon stand-in on " + server.getAddress());
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		String body = read(ex.getRequestBody());
		self = "http://" + ex.getRequestHeaders().getFirst("Host");
		if (path.equals("/campaign/event")) {
			page(ex, body.length() > 0 ? query(body) : q);
			return;
		}
		JSONObject reply;
		try {
			if (path.equals("/oauth/token")) {
				reply = token(q);
			} else {
				String auth = ex.getRequestHeaders().getFirst("Authorization");
				String device = auth == null ? null : accessTokens.get(auth.replace("Bearer ", ""));
				if (device == null) {
					reply = header("B0003", "invalid token");
				} else {
					reply = call(path, device, q, body);
				}
			}
		} catch (JSONException e) {
			reply = new JSONObject();
		}
		send(ex, 200, "application/json", reply.toString());
	}

	/** One answer: the text in UTF-8 with its status and type */
	private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		byte[] out = text.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		ex.sendResponseHeaders(status, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	JSONObject token(Map<String, String> q) throws JSONException {
		String secret = null;
		for (String[] partner : PARTNERS) {
			if (partner[0].equals(q.get("client_id"))) {
				secret = partner[1];
			}
		}
		if (secret == null) {
			return header("B0001", "unknown client");
		}
		if (!secret.equals(q.get("client_secret"))) {
			return header("B0002", "client secret mismatch");
		}
		String device = q.get("device_id");
		if ("refresh_token".equals(q.get("grant_type"))) {
			device = refreshTokens.remove(q.get("refresh_token"));
			if (device == null) {
				return header("B0004", "unknown refresh token");
			}
		}
		device(device).put("registration_id", q.containsKey("registration_id") ? q.get("registration_id") : "");
		String access = UUID.randomUUID().toString();
		String refresh = UUID.randomUUID().toString();
		accessTokens.put(access, device);
		refreshTokens.put(refresh, device);
		return header("B0000", "OK").put("access_token", access).put("refresh_token", refresh).put("expires_in", 3600)
				.put("scope", "sdk").put("request_type", "Both").put("beacon_settings_version", "1").put("uuid_list_version", "1");
	}

	JSONObject call(String path, String device, Map<String, String> q, String body) throws JSONException {
		Map<String, String> info = device(device);
		if (path.equals("/v3/device/app/registration/id")) {
			info.put("registration_id", q.containsKey("registration_id") ? q.get("registration_id") : "");
		} else if (path.equals("/v3/device/setting")) {
			return header("B0000", "OK").put("auto_ble_enable", "Off").put("rssi_range", "85").put("geofence_check_cycle", "15")
					.put("beacon_service_time", "0000,2359").put("scan_window_setting", "3000,3000")
					.put("leave_decision_android", "3").put("level_retry_count", "10").put("level_max_time", "10000")
					.put("level_retry_increase", "200").put("gps_campaign_check_cycle", "15");
		} else if (path.equals("/v3/device/uuidlist")) {
			return header("B0000", "OK").put("uuid_list", new JSONArray(java.util.Arrays.asList(UUIDS)));
		} else if (path.equals("/v3/device/person")) {
			info.put("person_yn", q.get("person_yn"));
		} else if (path.equals("/v3/device/location")) {
			info.put("location_yn", q.get("location_yn"));
		} else if (path.equals("/v2/common/btzone")) {
			double lat = Double.parseDouble(q.get("lat")), lng = Double.parseDouble(q.get("lng"));
			String inZone = "N";
			for (double[] zone : BT_ZONES) {
				if (lat >= zone[0] && lng >= zone[1] && lat <= zone[2] && lng <= zone[3]) {
					inZone = "Y";
				}
			}
			return header("B0000", "OK").put("bt_zone", inZone);
		} else if (path.startsWith("/v3/sdk/event/device")) {
			events.add(device + " " + body);
			return event(body);
		} else if (path.equals("/v2/sdk/push/reaction")) {
			events.add(device + " reaction " + body);
		} else if (path.equals("/v3/device/push/receive/yn")) {
			info.put("push_yn", q.get("push_yn"));
		}
		// testid, app monitoring and the calls above: acknowledged
		return header("B0000", "OK");
	}

	/**
	 * An enter on a beacon that has a campaign gets the campaign's scenario, scheduled after its stay
	 * time (service type 0002); an event with no campaign gets only the poi (0003).
	 */
	JSONObject event(String body) throws JSONException {
		JSONObject reply = header("B0000", "OK");
		JSONArray contents = new JSONArray();
		JSONObject beacon = body.length() > 0 ? new JSONObject(body).optJSONObject("beacon") : null;
		if (beacon != null && String.valueOf(beacon.optString("event")).endsWith("ENTER")) {
			for (String[] c : CAMPAIGNS) {
				if (c[0].equals(beacon.optString("major")) && c[1].equals(beacon.optString("minor"))) {
					contents.put(new JSONObject().put("push_id", String.valueOf(1000 + contents.length())).put("scenario_id", c[2])
							.put("fencezone_id", 1).put("fencezone_stay_time", 0).put("scenario_delay_time", 0)
							.put("contents_info", new JSONObject().put("contents", self + "/campaign/event?event_id=" + c[2] + "&shop_id=" + c[6]))
							.put("notification_info", new JSONObject().put("style_type", "0001").put("ticker_title", c[3])
									.put("content_title", c[3]).put("content_text", c[4]).put("etc", etc(c)))
							.put("beacon_poi", new JSONObject().put("lat", c[10]).put("lng", c[11])));
				}
			}
		}
		reply.put("service_type", contents.length() > 0 ? "0002" : "0003");
		reply.put("poi_info", new JSONObject().put("poi_id", "P1"));
		reply.put("push_contents_list", new JSONObject().put("push_contents", contents));
		return reply;
	}

	/** The event page of the campaign that the app posts (event_id, shop_id): its shop, title and text; 404 for none */
	static void page(HttpExchange ex, Map<String, String> q) throws IOException {
		String html = null;
		for (String[] c : CAMPAIGNS) {
			if (c[2].equals(q.get("event_id")) && c[6].equals(q.get("shop_id"))) {
				html = "<html><body><h3>" + c[7] + " 이벤트</h3><p><b>" + c[3] + "</b></p><p>" + c[4] + "</p></body></html>";
			}
		}
		send(ex, html == null ? 404 : 200, "text/html", html == null ? "<html><body><p>이벤트가 없습니다.</p></body></html>" : html);
	}

	/** The campaign's action for the app (etc): its type and shop, an object written with [ ] for { } */
	static String etc(String[] c) throws JSONException {
		JSONObject info = new JSONObject().put("shop_id", c[6]).put("shop_name", c[7]).put("branch_cd", c[8]).put("category", c[9]).put("event_id", c[2]);
		return new JSONObject().put("type", c[5]).put("info", info).toString().replace('{', '[').replace('}', ']');
	}

	Map<String, String> device(String id) {
		Map<String, String> info = devices.get(id);
		if (info == null) {
			info = new HashMap<String, String>();
			devices.put(id, info);
		}
		return info;
	}

	static JSONObject header(String code, String message) throws JSONException {
		return new JSONObject().put("response", new JSONObject().put("return_code", code).put("message", message));
	}

	static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}
}
