package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the Kailos indoor positioning servers (http://positioning.example/api/location and
 * /api/transition-area); no registry serves them. Not the real engine: it holds Wi-Fi fingerprints
 * (the signal of each access point at surveyed spots, in a building's transition area or inside it)
 * and the buildings' transition areas. A
 * location request is answered with the surveyed spot nearest in signal space to the scans sent
 * (unheard access points count as -100 dBm), or an empty body when none of its access points was
 * heard. The SDK uses it when the system property "kt.kailos.host" names it.
 */
public class KailosServer implements HttpHandler {

	/** building id, building name, floor id, level, transition area (empty: inside the building), lng, lat, then bssid=rss pairs */
	static final String[][] FINGERPRINTS = {
		{ "B100", "서울역사", "F1", "1", "ta1", "126.9706", "37.5547", "00:11:22:33:44:01=-45", "00:11:22:33:44:02=-70", "00:11:22:33:44:03=-85" },
		{ "B100", "서울역사", "F1", "1", "ta1", "126.9712", "37.5551", "00:11:22:33:44:01=-75", "00:11:22:33:44:02=-48", "00:11:22:33:44:03=-66" },
		{ "B100", "서울역사", "F1", "1", "", "126.9709", "37.5549", "00:11:22:33:44:05=-40", "00:11:22:33:44:06=-62" },
		{ "B100", "서울역사", "F2", "2", "", "126.9711", "37.5550", "00:11:22:33:44:03=-42", "00:11:22:33:44:04=-58" },
	};
	static final String TRANSITION_AREAS = "[{\"id\":\"ta1\",\"building_id\":\"B100\",\"polygon\":"
			+ "[[126.9695,37.5540],[126.9725,37.5540],[126.9725,37.5560],[126.9695,37.5560]]}]";

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/", new KailosServer());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8094);
		System.out.println("kailos stand-in on " + server.getAddress());
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String reply = "";
		if (path.equals("/api/transition-area")) {
			reply = TRANSITION_AREAS;
		} else if (path.equals("/api/location")) {
			try {
				reply = locate(new JSONObject(BeaconServer.read(ex.getRequestBody())).getJSONArray("wifi"));
			} catch (JSONException e) {
				reply = "";
			}
		}
		byte[] out = reply.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	static String locate(JSONArray wifi) throws JSONException {
		Map<String, Integer> heard = new HashMap<String, Integer>();
		for (int i = 0; i < wifi.length(); i++) {
			JSONObject ap = wifi.getJSONObject(i);
			heard.put(ap.getString("bssid").toLowerCase(), Integer.parseInt(ap.getString("rss")));
		}
		String[] best = null;
		double bestDistance = Double.MAX_VALUE;
		for (String[] spot : FINGERPRINTS) {
			Map<String, Integer> surveyed = new HashMap<String, Integer>();
			for (int i = 7; i < spot.length; i++) {
				String[] pair = spot[i].split("=");
				surveyed.put(pair[0], Integer.parseInt(pair[1]));
			}
			boolean common = false;
			double distance = 0;
			java.util.Set<String> aps = new java.util.HashSet<String>(surveyed.keySet());
			aps.addAll(heard.keySet());
			for (String ap : aps) {
				int a = surveyed.containsKey(ap) ? surveyed.get(ap) : -100;
				int b = heard.containsKey(ap) ? heard.get(ap) : -100;
				common |= surveyed.containsKey(ap) && heard.containsKey(ap);
				distance += (a - b) * (a - b);
			}
			if (common && distance < bestDistance) {
				bestDistance = distance;
				best = spot;
			}
		}
		if (best == null) {
			return "";
		}
		// 건물 안(전이 영역 밖)의 위치는 건물 이름과 층만 싣는 형식으로
		JSONObject location = best[4].equals("") ? new JSONObject().put("bd", best[1]).put("floorID", best[2])
				: new JSONObject().put("type", "kailos").put("buildingName", best[1]).put("buildingId", best[0]).put("floorId", best[2])
						.put("transitionAreaId", best[4]);
		return location.put("level", best[3]).put("err", Math.sqrt(bestDistance / Math.max(1, heard.size())))
				.put("lnglat", new JSONObject().put("coordinate", new JSONArray().put(Double.parseDouble(best[5])).put(Double.parseDouble(best[6]))))
				.toString();
	}
}
