package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import beldatro.android.network.coordconvert.CoordConversionFactory;
import beldatro.android.network.coordconvert.DPoint;

/**
 * Stand-in for the GIS search REST server (/v1/rest/<group>/<Service>.xml) that the search client
 * kt.service.SearchManager calls; no registry serves it. Not the real service: it answers each
 * query from the POIs, administrative areas and themes it holds (UTM-K coordinates), in the
 * <resdata> XML the client parses. Routes are drawn through the start, via and end points given.
 * The client uses it when the system property "kt.service.host" names it (e.g. http://127.0.0.1:8092).
 */
public class SearchServer implements HttpHandler {

	/** id, name, poi code, code name, theme code, tel, sido, sgg, dong, beonji, road, bd no, badm, hadm, x, y */
	static final String[][] POIS = {
		{"MP1001", "서울시청", "1101", "관공서", "0101", "02-120", "서울특별시", "중구", "태평로1가", "31", "세종대로", "110", "1114010300", "1114055000", "953226", "1950107"},
		{"MP1002", "한국은행", "1102", "금융", "0102", "02-759-4114", "서울특별시", "중구", "남대문로3가", "110", "남대문로", "39", "1114011800", "1114055000", "953640", "1949566"},
		{"MP1003", "한국프레스센터", "1103", "빌딩", "6000", "02-2001-7114", "서울특별시", "중구", "태평로1가", "25", "세종대로", "124", "1114010300", "1114055000", "953180", "1950390"},
		{"MP1004", "덕수궁", "1104", "관광", "3000", "02-771-9951", "서울특별시", "중구", "정동", "5-1", "세종대로", "99", "1114016200", "1114055000", "952904", "1949929"},
		{"MP1005", "서울역", "1105", "교통", "4000", "1544-7788", "서울특별시", "용산구", "동자동", "43-205", "한강대로", "405", "1117010100", "1117051000", "953210", "1948350"},
		{"MP1006", "광화문", "1104", "관광", "3000", "02-3700-3900", "서울특별시", "종로구", "세종로", "1-1", "사직로", "161", "1111011900", "1111051500", "953134", "1952390"},
		{"MP1007", "한국관광공사 서울센터", "1106", "관광안내", "3001", "02-729-9497", "서울특별시", "중구", "다동", "10", "청계천로", "40", "1114011300", "1114055000", "953600", "1951050"},
		{"MP1008", "명동성당", "1107", "종교", "5000", "02-774-1784", "서울특별시", "중구", "명동2가", "1-1", "명동길", "74", "1114012000", "1114060500", "954300", "1950000"},
		{"MP1009", "동아미디어센터", "1103", "빌딩", "6000", "02-2020-0114", "서울특별시", "종로구", "세종로", "139", "청계천로", "1", "1111011900", "1111051500", "953110", "1950750"},
		{"MP101001013406545", "ExampleCo 시청점", "1201", "음식점", "1000", "02-735-1000", "서울특별시", "중구", "태평로1가", "60", "세종대로", "136", "1114010300", "1114055000", "953300", "1950150"},
		{"MP2001", "ExampleCo 서대문점", "1201", "음식점", "1000", "02-355-1000", "서울특별시", "서대문구", "충정로3가", "3", "충정로", "29", "1141011800", "1141056500", "950000", "1950680"},
		{"MP2002", "ExampleCo 여의도점", "1201", "음식점", "1000", "032-555-1000", "서울특별시", "영등포구", "여의도동", "23", "여의대로", "24", "1156011000", "1156054000", "930100", "1942600"},
		{"MP2003", "동아식당", "1202", "음식점", "1000", "02-780-2000", "서울특별시", "영등포구", "여의도동", "35", "국제금융로", "10", "1156011000", "1156054000", "930900", "1943100"},
		{"MP2004", "ExampleCo 불광점", "1201", "음식점", "1000", "02-355-2000", "서울특별시", "은평구", "불광동", "300", "통일로", "720", "1138010400", "1138055100", "948500", "1957500"},
		{"MP2005", "동아약국", "1301", "약국", "2000", "02-388-3000", "서울특별시", "은평구", "불광동", "301", "통일로", "722", "1138010400", "1138055100", "948600", "1957400"},
		{"MP2006", "ExampleCo 삼성점", "1201", "음식점", "1000", "02-555-1000", "서울특별시", "강남구", "삼성동", "159", "테헤란로", "521", "1168010500", "1168058000", "961381", "1945605"},
		{"MP2007", "한국우편 충정로우체국", "1108", "우체국", "0101", "02-313-0100", "서울특별시", "서대문구", "충정로3가", "5", "충정로", "31", "1141011800", "1141056500", "950500", "1950669"},
		{"MP2008", "동양빌딩", "1103", "빌딩", "6000", "02-312-0200", "서울특별시", "서대문구", "충정로3가", "7", "충정로", "33", "1141011800", "1141056500", "951000", "1950658"},
		{"MP2009", "한국약국 불광점", "1301", "약국", "2000", "02-388-3100", "서울특별시", "은평구", "불광동", "302", "통일로", "724", "1138010400", "1138055100", "948700", "1957300"},
		{"MP3001", "가상동 주민센터", "1108", "관공서", "0101", "031-100-1000", "예시시", "예시구", "가상동", "100-1", "가상로", "10", "4100010100", "4100051000", "960000", "1900000"},
	};
	/** administrative areas: code, name, level, x, y */
	static final String[][] AREAS = {
		{"11", "서울특별시", "1", "953226", "1950107"},
		{"11110", "서울특별시 종로구", "2", "953134", "1952390"},
		{"11140", "서울특별시 중구", "2", "953800", "1950600"},
		{"11170", "서울특별시 용산구", "2", "953210", "1947000"},
		{"11380", "서울특별시 은평구", "2", "948000", "1957000"},
		{"11410", "서울특별시 서대문구", "2", "950500", "1952000"},
		{"11560", "서울특별시 영등포구", "2", "931000", "1944000"},
		{"11680", "서울특별시 강남구", "2", "961000", "1944500"},
		{"1111011900", "서울특별시 종로구 세종로", "3", "953134", "1952390"},
		{"1114010300", "서울특별시 중구 태평로1가", "3", "953200", "1950200"},
		{"1114011300", "서울특별시 중구 다동", "3", "953600", "1951050"},
		{"1114011800", "서울특별시 중구 남대문로3가", "3", "953640", "1949566"},
		{"1114012000", "서울특별시 중구 명동2가", "3", "954300", "1950000"},
		{"1114016200", "서울특별시 중구 정동", "3", "952904", "1949929"},
		{"1117010100", "서울특별시 용산구 동자동", "3", "953210", "1948350"},
		{"1138010400", "서울특별시 은평구 불광동", "3", "948500", "1957500"},
		{"1141011800", "서울특별시 서대문구 충정로3가", "3", "950000", "1950680"},
		{"1156011000", "서울특별시 영등포구 여의도동", "3", "930500", "1942800"},
		{"1168010500", "서울특별시 강남구 삼성동", "3", "961381", "1945605"},
	};
	/** THCD, THID, LEVEL, THNM, IS_SHOW, DES */
	static final String[][] THEMES = {
		{"01", "T01", "1", "생활편의", "Y", "공공기관, 금융"}, {"0101", "T0101", "2", "관공서", "Y", "시청, 구청"},
		{"0102", "T0102", "2", "은행", "Y", "은행"}, {"10", "T10", "1", "음식점", "Y", "음식점"},
		{"1000", "T1000", "2", "한식", "Y", "한식 음식점"}, {"20", "T20", "1", "의료", "Y", "병원, 약국"},
		{"2000", "T2000", "2", "약국", "Y", "약국"}, {"30", "T30", "1", "관광", "Y", "관광지"},
		{"3000", "T3000", "2", "문화재", "Y", "궁, 문화재"}, {"3001", "T3001", "2", "관광안내", "Y", "관광안내소"},
		{"40", "T40", "1", "교통", "Y", "교통시설"}, {"4000", "T4000", "2", "철도역", "Y", "기차역"},
		{"50", "T50", "1", "종교", "Y", "종교시설"}, {"5000", "T5000", "2", "성당", "Y", "성당"},
		{"60", "T60", "1", "건물", "Y", "빌딩"}, {"6000", "T6000", "2", "업무빌딩", "Y", "업무용 빌딩"},
	};
	static final String CHOSUNG = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/v1/rest/", new SearchServer());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8092);
		System.out.println("search stand-in on " + server.getAddress());
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String service = path.substring(path.lastIndexOf('/') + 1).replace(".xml", "");
		Map<String, String> q = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null)
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		String body;
		try {
			body = answer(service, q);
		} catch (IllegalArgumentException e) {
			body = resdata(service, "1", e.getMessage(), 0, new ArrayList<Map<String, String>>());
		}
		byte[] bytes = body.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		ex.sendResponseHeaders(200, bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}

	String answer(String service, Map<String, String> q) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		if (service.equals("ThemeCodeList")) {
			for (String[] t : THEMES)
				rows.add(row("THCD", t[0], "THID", t[1], "LEVEL", t[2], "THNM", t[3], "IS_SHOW", t[4], "DES", t[5]));
			return page(service, rows, q);
		}
		if (service.equals("DetailPoiInfo")) {
			String[] poi = poi(need(q, "idpoi"));
			if (poi != null) {
				rows.add(row("ID_MST_ADD", poi[0] + "-1", "ID_POI", poi[0], "ADDCD", "01", "ADDNM", "전화번호", "ADD_CONTENTS", poi[5]));
				rows.add(row("ID_MST_ADD", poi[0] + "-2", "ID_POI", poi[0], "ADDCD", "02", "ADDNM", "도로명주소",
						"ADD_CONTENTS", poi[6] + " " + poi[7] + " " + poi[10] + " " + poi[11]));
			}
			return page(service, rows, q);
		}
		if (service.equals("ConvertCoord")) {
			DPoint p = CoordConversionFactory.createCoordConversion(crs(need(q, "inCoordType")), crs(need(q, "outCoordType")))
					.Conv(new DPoint(num(q, "x"), num(q, "y")));
			rows.add(row("COORDTYPE", q.get("outCoordType"), "X", String.valueOf(p.x), "Y", String.valueOf(p.y)));
			return page(service, rows, q);
		}
		if (service.equals("RouteSearch"))
			return route(q);
		if (service.equals("Geocode") || service.equals("AddrToNaddr")) {
			String addr = need(q, "addr").replace(" ", "");
			for (String[] poi : POIS) {
				String jibun = poi[6] + " " + poi[7] + " " + poi[8] + " " + poi[9];
				String road = poi[6] + " " + poi[7] + " " + poi[10] + " " + poi[11];
				if (jibun.replace(" ", "").contains(addr) || road.replace(" ", "").contains(addr))
					rows.add(row("DONG_CODE", poi[12], "ADDRESS", service.equals("Geocode") ? jibun : road, "X", poi[14], "Y", poi[15]));
			}
			return page(service, rows, q);
		}
		if (service.equals("Rgeocode")) {
			double x = num(q, "x"), y = num(q, "y");
			String[] area = null;
			for (String[] a : AREAS)
				if (a[2].equals("3") && (area == null || dist(a, 3, x, y) < dist(area, 3, x, y)))
					area = a;
			rows.add(row("DONG_CODE", area[0], "ADDRESS", area[1], "X", area[3], "Y", area[4]));
			for (String[] poi : sortByDistance(POIS, x, y))
				if (dist(poi, 14, x, y) <= 500)
					rows.add(row("ID_POI", poi[0], "POI_NAME", poi[1], "POI_ADDRESS", poi[6] + " " + poi[7] + " " + poi[8] + " " + poi[9],
							"POI_NEWADDRESS", poi[6] + " " + poi[7] + " " + poi[10] + " " + poi[11],
							"POI_DISTANCE", String.valueOf(Math.round(dist(poi, 14, x, y))), "X", poi[14], "Y", poi[15]));
			return page(service, rows, q);
		}
		if (service.equals("GeocodeByStep")) {
			// the areas one level below addrcd (the provinces without it)
			String parent = q.containsKey("addrcd") ? q.get("addrcd") : "";
			int level = parent.length() == 0 ? 1 : parent.length() == 2 ? 2 : 3;
			for (String[] a : AREAS)
				if (a[0].startsWith(parent) && a[2].equals(String.valueOf(level)))
					rows.add(row("BADM", a[0], "HADM", a[0], "IS_MAIN", "Y", "NAME", a[1].substring(a[1].lastIndexOf(' ') + 1),
							"LEVEL", a[2], "FULL_ADDR", a[1], "X", a[3], "Y", a[4]));
			return page(service, rows, q);
		}
		// POI search: the term of the service's kind, within its area
		List<String[]> found = new ArrayList<String[]>();
		for (String[] poi : POIS) {
			if (matches(service, q, poi) && inArea(service, q, poi))
				found.add(poi);
		}
		if (q.containsKey("x") && q.containsKey("y") && q.get("x").length() > 0)
			found = sortByDistance(found.toArray(new String[0][]), num(q, "x"), num(q, "y"));
		for (String[] poi : found) {
			Map<String, String> r = row("ID_POI", poi[0], "NAME", poi[1], "POI_CODE", poi[2], "POI_CODE_NAME", poi[3], "THEME_CODE", poi[4],
					"TEL", poi[5], "SIDO", poi[6], "SGG", poi[7], "DONG", poi[8], "BEONJI", poi[9], "ROAD_NM", poi[10],
					"BD_NO", poi[11], "BADM", poi[12], "HADM", poi[13], "X", poi[14], "Y", poi[15]);
			if (q.containsKey("x") && q.get("x").length() > 0)
				r.put("DISTANCE", String.valueOf(Math.round(dist(poi, 14, num(q, "x"), num(q, "y")))));
			rows.add(r);
		}
		return page(service, rows, q);
	}

	boolean matches(String service, Map<String, String> q, String[] poi) {
		if (service.endsWith("ByName"))
			return poi[1].replace(" ", "").contains(need(q, "name").replace(" ", ""));
		if (service.endsWith("ByConsonant"))
			return chosung(poi[1]).contains(need(q, "consonant").replace(" ", ""));
		if (service.endsWith("ByTheme"))
			return poi[4].startsWith(need(q, "thcd"));
		if (service.endsWith("ByTelNo"))
			return poi[5].replace("-", "").contains(need(q, "telno").replace("-", ""));
		throw new IllegalArgumentException("unknown service " + service);
	}

	boolean inArea(String service, Map<String, String> q, String[] poi) {
		double x = Double.parseDouble(poi[14]), y = Double.parseDouble(poi[15]);
		if (service.startsWith("QueryRec"))
			return x >= num(q, "minX") && x <= num(q, "maxX") && y >= num(q, "minY") && y <= num(q, "maxY");
		if (service.startsWith("QueryPoly"))
			return inPolygon(points(need(q, "polygon")), x, y);
		if (service.startsWith("QueryAddr"))
			return poi[12].startsWith(need(q, "addrcd")) || poi[13].startsWith(q.get("addrcd"));
		if (service.startsWith("QueryRadius"))
			return dist(poi, 14, num(q, "x"), num(q, "y")) <= num(q, "radius");
		if (service.startsWith("QueryLine")) {
			double[][] line = points(need(q, "lineString"));
			double limit = q.containsKey("dis") && q.get("dis").length() > 0 ? num(q, "dis") : 100;
			for (int i = 0; i + 1 < line.length; i++)
				if (segmentDistance(line[i], line[i + 1], x, y) <= limit)
					return true;
			return false;
		}
		return true;
	}

	/** Car route: one link per leg through start, via points (VX1..VY3) and end; RPTYPE other than 0 gives one bus route. */
	String route(Map<String, String> q) {
		List<double[]> pts = new ArrayList<double[]>();
		pts.add(new double[]{num(q, "SX"), num(q, "SY")});
		for (int i = 1; i <= 3; i++)
			if (q.containsKey("VX" + i) && q.get("VX" + i).length() > 0)
				pts.add(new double[]{num(q, "VX" + i), num(q, "VY" + i)});
		pts.add(new double[]{num(q, "EX"), num(q, "EY")});
		double total = 0, minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int i = 0; i < pts.size(); i++) {
			if (i > 0)
				total += Math.hypot(pts.get(i)[0] - pts.get(i - 1)[0], pts.get(i)[1] - pts.get(i - 1)[1]);
			minX = Math.min(minX, pts.get(i)[0]); maxX = Math.max(maxX, pts.get(i)[0]);
			minY = Math.min(minY, pts.get(i)[1]); maxY = Math.max(maxY, pts.get(i)[1]);
		}
		String type = q.containsKey("RPTYPE") ? q.get("RPTYPE") : "0";
		StringBuilder sb = new StringBuilder(header("RouteSearch", "0", "정상", 1, 1));
		if (!type.equals("0")) {
			// public transport: one bus ride along the same points
			sb.append("<BUS><RESULTCOUNT>1</RESULTCOUNT><DATAS><DATA><NO>1</NO><CHARGE>1200</CHARGE><TOTALDISTANCE>").append(Math.round(total))
					.append("</TOTALDISTANCE><TOTALTIME>").append(Math.round(total / 250)).append("</TOTALTIME><RGCOUNT>1</RGCOUNT><BUSNUM>1</BUSNUM>")
					.append("<SUBWAYNUM>0</SUBWAYNUM><METHODCOUNT>1</METHODCOUNT><STATIONCOUNT>2</STATIONCOUNT><ROUTE><MBR_XMIN>").append(minX)
					.append("</MBR_XMIN><MBR_YMIN>").append(minY).append("</MBR_YMIN><MBR_XMAX>").append(maxX).append("</MBR_XMAX><MBR_YMAX>")
					.append(maxY).append("</MBR_YMAX></ROUTE><METHOD><DATAS><DATA><VERTEX><VERTEXCOUNT>").append(pts.size()).append("</VERTEXCOUNT><DATAS>");
			for (double[] p : pts)
				sb.append("<DATA><X>").append(p[0]).append("</X><Y>").append(p[1]).append("</Y></DATA>");
			sb.append("</DATAS></VERTEX></DATA></DATAS></METHOD><RG><DATAS><DATA><DISTANCE>").append(Math.round(total))
					.append("</DISTANCE><RGTYPE>1</RGTYPE><METHODTYPE>1</METHODTYPE><DISTANCETYPE>0</DISTANCETYPE><STARTNAME>출발지</STARTNAME>")
					.append("<LANENAME>간선버스</LANENAME><ENDNAME>도착지</ENDNAME><X>").append(pts.get(0)[0]).append("</X><Y>").append(pts.get(0)[1])
					.append("</Y></DATA></DATAS></RG></DATA></DATAS></BUS>");
		} else {
			sb.append("<MBR_MINX>").append(minX).append("</MBR_MINX><MBR_MINY>").append(minY).append("</MBR_MINY><MBR_MAXX>").append(maxX)
					.append("</MBR_MAXX><MBR_MAXY>").append(maxY).append("</MBR_MAXY><LINK_VER>1</LINK_VER><LINK_CNT>").append(pts.size() - 1)
					.append("</LINK_CNT><COORDTYPE>7</COORDTYPE><TOTAL_TIME>").append(Math.round(total / 11.1)).append("</TOTAL_TIME><TOTAL_DIST>")
					.append(Math.round(total)).append("</TOTAL_DIST><RG_COUNT>").append(pts.size()).append("</RG_COUNT><LINK><DATAS>");
			for (int i = 1; i < pts.size(); i++) {
				double len = Math.hypot(pts.get(i)[0] - pts.get(i - 1)[0], pts.get(i)[1] - pts.get(i - 1)[1]);
				sb.append("<DATA><LENGTH>").append(Math.round(len)).append("</LENGTH><VERTEX_CNT>2</VERTEX_CNT><VERTEX><DATAS>");
				for (int j = i - 1; j <= i; j++)
					sb.append("<DATA><X>").append(pts.get(j)[0]).append("</X><Y>").append(pts.get(j)[1]).append("</Y></DATA>");
				sb.append("</DATAS></VERTEX></DATA>");
			}
			sb.append("</DATAS></LINK><RG><DATAS>");
			for (int i = 0; i < pts.size(); i++) {
				double next = i + 1 < pts.size() ? Math.hypot(pts.get(i + 1)[0] - pts.get(i)[0], pts.get(i + 1)[1] - pts.get(i)[1]) : 0;
				sb.append("<DATA><LINK_IDX>").append(Math.min(i, pts.size() - 2)).append("</LINK_IDX><NEXTDIST>").append(Math.round(next))
						.append("</NEXTDIST><TYPE>").append(i == 0 ? 0 : i == pts.size() - 1 ? 2 : 1).append("</TYPE><DIR_NAME>")
						.append(i == pts.size() - 1 ? "도착" : "직진").append("</DIR_NAME><NODE_NAME>")
						.append(i == 0 ? "출발지" : i == pts.size() - 1 ? "도착지" : "경유지" + i).append("</NODE_NAME><X>").append(pts.get(i)[0])
						.append("</X><Y>").append(pts.get(i)[1]).append("</Y></DATA>");
			}
			sb.append("</DATAS></RG>");
		}
		return sb.append("</resdata>").toString();
	}

	/** the page given by resultCnt (default 10) and p (from 1) */
	String page(String service, List<Map<String, String>> rows, Map<String, String> q) {
		int cnt = q.containsKey("resultCnt") && q.get("resultCnt").length() > 0 ? Integer.parseInt(q.get("resultCnt")) : 10;
		int p = q.containsKey("p") && q.get("p").length() > 0 ? Math.max(1, Integer.parseInt(q.get("p"))) : 1;
		int from = Math.min(rows.size(), (p - 1) * cnt), to = Math.min(rows.size(), from + cnt);
		return resdata(service, "0", "정상", rows.size(), rows.subList(from, to));
	}

	static String resdata(String service, String errcd, String errms, int total, List<Map<String, String>> rows) {
		StringBuilder sb = new StringBuilder(header(service, errcd, errms, total, rows.size())).append("<datas>");
		for (Map<String, String> r : rows) {
			sb.append("<data>");
			for (Map.Entry<String, String> e : r.entrySet())
				sb.append('<').append(e.getKey()).append('>').append(esc(e.getValue())).append("</").append(e.getKey()).append('>');
			sb.append("</data>");
		}
		return sb.append("</datas></resdata>").toString();
	}

	static String header(String service, String errcd, String errms, int total, int count) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><resdata><TOTALCOUNT>" + total + "</TOTALCOUNT><COUNT>" + count
				+ "</COUNT><ID>" + service + "</ID><ERRCD>" + errcd + "</ERRCD><NO>" + errcd + "</NO><ERRMS>" + esc(errms) + "</ERRMS>";
	}

	static Map<String, String> row(String... kv) {
		Map<String, String> r = new java.util.LinkedHashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2)
			r.put(kv[i], kv[i + 1]);
		return r;
	}

	static String need(Map<String, String> q, String key) {
		String v = q.get(key);
		if (v == null || v.length() == 0)
			throw new IllegalArgumentException("필수 파라미터가 없습니다: " + key);
		return v;
	}

	static double num(Map<String, String> q, String key) {
		try {
			return Double.parseDouble(need(q, key));
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("잘못된 파라미터입니다: " + key);
		}
	}

	static String[] poi(String id) {
		for (String[] poi : POIS)
			if (poi[0].equals(id))
				return poi;
		return null;
	}

	/** coordinate system codes, the same table as the map SDK's */
	static String crs(String code) {
		String[] names = {"EPSG:61626405", "EPSG:4326", "", "EPSG:2098", "EPSG:2097", "EPSG:2096",
				"+proj=tmerc +lat_0=38 +lon_0=128 +k=0.9999 +x_0=400000 +y_0=600000 +ellps=bessel +units=m +no_defs",
				"EPSG:3093", "EPSG:3092", "UTMK"};
		try {
			if (names[Integer.parseInt(code)].length() > 0)
				return names[Integer.parseInt(code)];
		} catch (RuntimeException e) {
		}
		throw new IllegalArgumentException("잘못된 좌표계입니다: " + code);
	}

	static String chosung(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray())
			if (c >= 0xAC00 && c <= 0xD7A3)
				sb.append(CHOSUNG.charAt((c - 0xAC00) / 588));
		return sb.toString();
	}

	/** "(x y, x y, ...)" or "x y, x y" */
	static double[][] points(String s) {
		String[] parts = s.replace("(", "").replace(")", "").trim().split("\\s*,\\s*");
		double[][] pts = new double[parts.length][];
		for (int i = 0; i < parts.length; i++) {
			String[] xy = parts[i].trim().split("\\s+");
			pts[i] = new double[]{Double.parseDouble(xy[0]), Double.parseDouble(xy[1])};
		}
		return pts;
	}

	static boolean inPolygon(double[][] poly, double x, double y) {
		boolean in = false;
		for (int i = 0, j = poly.length - 1; i < poly.length; j = i++)
			if ((poly[i][1] > y) != (poly[j][1] > y)
					&& x < (poly[j][0] - poly[i][0]) * (y - poly[i][1]) / (poly[j][1] - poly[i][1]) + poly[i][0])
				in = !in;
		return in;
	}

	static double segmentDistance(double[] a, double[] b, double x, double y) {
		double dx = b[0] - a[0], dy = b[1] - a[1];
		double t = dx == 0 && dy == 0 ? 0 : Math.max(0, Math.min(1, ((x - a[0]) * dx + (y - a[1]) * dy) / (dx * dx + dy * dy)));
		return Math.hypot(a[0] + t * dx - x, a[1] + t * dy - y);
	}

	static double dist(String[] rec, int xIndex, double x, double y) {
		return Math.hypot(Double.parseDouble(rec[xIndex]) - x, Double.parseDouble(rec[xIndex + 1]) - y);
	}

	static List<String[]> sortByDistance(String[][] recs, final double x, final double y) {
		List<String[]> list = new ArrayList<String[]>(java.util.Arrays.asList(recs));
		Collections.sort(list, new Comparator<String[]>() {
			public int compare(String[] a, String[] b) {
				return Double.compare(dist(a, 14, x, y), dist(b, 14, x, y));
			}
		});
		return list;
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
