package kt.service;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import kt.service.xml.BaseXML;
import kt.service.xml.SearchRoute;
import kt.service.xml.XMLFactory;

import beldatro.android.map.Coord;

/**
 * Builds request bodies for each search API, sends them through XMLFactory and turns the rows of
 * each reply into typed info objects. Every reply is read the same way: element 0 is a header
 * holding ERRCD, NO, ID, ERRMS and the optional counts, and each later element is one result row.
 */
public class SearchManager {
	/**
	 * Passed unchanged as the last argument of every getXML call. The field is package-private and
	 * not final, so it can be reassigned after construction.
	 */
	String apiKey = null;

	/**
	 * apiKey를 할당한다.
	 * 
	 * @param apiKey
	 */
	public SearchManager(String apiKey) {
		// Stored as given, with no null or empty check.
		this.apiKey = apiKey;
	}

	/**
	 * RETURN 요소의 값으로 CommonInfo를 생성한다.
	 * ERRCD가 "0"이 아니면 SearchException을 던진다.
	 *
	 * @param retMap
	 * @return
	 */
	private ResponseData buildResponse(HashMap<String, String> retMap, ResultData resultData) throws SearchException {
		ResponseData resData = new ResponseData();

		String id = retMap.get("ID");
		String no = retMap.get("NO");
		String errcd = retMap.get("ERRCD");
		String errmsg = retMap.get("ERRMS");

		// Any ERRCD other than "0" is an error. Callers build ResultData before calling this, so
		// every row is parsed, and any number-format error in a row is thrown, before the error
		// code is checked. The message joins NO and ERRMS with a colon, so NO "7" and ERRMS "x"
		// give "7:x". A missing ERRMS gives "7:null".
		if(!errcd.equalsIgnoreCase("0")) {
			throw new SearchException(errcd, no+":"+errmsg, no);
		}

		// On success the header values are stored unchanged, together with the parsed rows.
		resData.setCommonInfo(id, no, errcd, errmsg, resultData);
		return resData;
	}

	/**
	 * POI 응답 필드명 목록을 만든다.
	 *
	 * @return
	 */
	private ArrayList<String> poiFieldNames() {
		// toPoiInfo reads exactly these keys, so a name added here also needs a matching branch
		// there.
		ArrayList<String> fieldNames = new ArrayList<String>();
		fieldNames.add("ID_POI");
		fieldNames.add("POI_CODE");
		fieldNames.add("POI_CODE_NAME");
		fieldNames.add("THEME_CODE");
		fieldNames.add("NAME");
		fieldNames.add("TEL");
		fieldNames.add("SIDO");
		fieldNames.add("SGG");
		fieldNames.add("DONG");
		fieldNames.add("BEONJI");
		fieldNames.add("ROAD_NM");
		fieldNames.add("BD_NO");
		fieldNames.add("BADM");
		fieldNames.add("HADM");
		fieldNames.add("DISTANCE");
		fieldNames.add("X");
		fieldNames.add("Y");

		return fieldNames;
	}

	/**
	 * POIINFO에 값을 셋팅한다.
	 *
	 * @param retMap
	 * @return
	 */
	private POIInfo toPoiInfo(HashMap<String, String> retMap) {
		POIInfo poiInfo = new POIInfo();
		// Every field is optional. A missing key leaves that POIInfo field at its default, but a
		// key that is present with an empty value is still set.
		if(retMap.containsKey("ID_POI")) {
			poiInfo.setIdPoi(retMap.get("ID_POI"));
		}
		if(retMap.containsKey("POI_CODE")) {
			poiInfo.setPoiCode(retMap.get("POI_CODE"));
		}
		if(retMap.containsKey("POI_CODE_NAME")) {
			poiInfo.setPoiCodeName(retMap.get("POI_CODE_NAME"));
		}
		if(retMap.containsKey("THEME_CODE")) {
			poiInfo.setThemeCode(retMap.get("THEME_CODE"));
		}
		if(retMap.containsKey("NAME")) {
			poiInfo.setName(retMap.get("NAME"));
		}
		if(retMap.containsKey("TEL")) {
			poiInfo.setTel(retMap.get("TEL"));
		}
		if(retMap.containsKey("SIDO")) {
			poiInfo.setSido(retMap.get("SIDO"));
		}
		if(retMap.containsKey("SGG")) {
			poiInfo.setSgg(retMap.get("SGG"));
		}
		if(retMap.containsKey("DONG")) {
			poiInfo.setDong(retMap.get("DONG"));
		}
		if(retMap.containsKey("BEONJI")) {
			poiInfo.setBeonji(retMap.get("BEONJI"));
		}
		if(retMap.containsKey("ROAD_NM")) {
			poiInfo.setRoadNm(retMap.get("ROAD_NM"));
		}
		if(retMap.containsKey("BD_NO")) {
			poiInfo.setBdNo(retMap.get("BD_NO"));
		}
		if(retMap.containsKey("BADM")) {
			poiInfo.setBadm(retMap.get("BADM"));
		}
		if(retMap.containsKey("HADM")) {
			poiInfo.setHadm(retMap.get("HADM"));
		}
		if(retMap.containsKey("DISTANCE")) {
			// A DISTANCE that is empty or not a number throws NumberFormatException, which aborts
			// the whole reply, not just this row.
			poiInfo.setDistance(Float.parseFloat(retMap.get("DISTANCE")));
		}
		// The coordinate is set only when both X and Y are present; either one alone is ignored.
		// Values are parsed as float, so digits beyond about seven significant figures are lost.
		if(retMap.containsKey("X") && retMap.containsKey("Y")) {
			float x = Float.parseFloat(retMap.get("X"));
			float y = Float.parseFloat(retMap.get("Y"));
			poiInfo.setPoiCoord(new Coord(x, y));
		}
		return poiInfo;
	}

	/**
	 * 응답전문을 처리한다.
	 *
	 * @param xml
	 * @return
	 */
	private ResponseData parseResponse(BaseXML xml) throws SearchException {
		ArrayList<HashMap<String, String>> returnValues = xml.getReturnValue();
		ArrayList<Object> poiInfoList = new ArrayList<Object>();
		// -1 means the header had no such key, which keeps it apart from a real count of zero.
		int totalCount = -1;
		int count = -1;

		// A reply with no elements gives null instead of throwing. Callers get the same null here
		// as for an empty search term.
		if(returnValues.size() == 0) return null;
		// remove(0) shortens the list in place, so the loop below sees only result rows.
		HashMap<String, String> retMap = returnValues.remove(0);

		for(int i = 0, size = returnValues.size(); i < size; i++) {
			HashMap<String, String> element = returnValues.get(i);
			POIInfo poiInfo = toPoiInfo(element);
			poiInfoList.add(poiInfo);
		}

		if(retMap.containsKey("TOTALCOUNT")) {
			totalCount = Integer.parseInt(retMap.get("TOTALCOUNT"));
		}
		if(retMap.containsKey("COUNT")) {
			count = Integer.parseInt(retMap.get("COUNT"));
		}

		// Can still throw SearchException after all the rows have been converted.
		return buildResponse(retMap, new ResultData(totalCount, count, poiInfoList));
	}

	/**
	 * 직사각형 방식으로 장소명을 검색한다.
	 *
	 * @param name 장소명
	 * @param minX 최소 x좌표
	 * @param minY 최소 y좌표
	 * @param maxX 최대 x좌표
	 * @param maxY 최대 y좌표
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryRecByName(String name, double minX, double minY, double maxX, double maxY, HashMap<String, String> options) throws IOException, SearchException {
		// A null or empty name returns null without sending a request. The bounds go out as
		// String.valueOf(double), for example 127.5 becomes "127.5". The order of minX against
		// maxX is not checked.
		ArrayList<String> fieldNames = poiFieldNames();
		if(name == null || name.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("name", name);
		body.put("minX", String.valueOf(minX));
		body.put("minY", String.valueOf(minY));
		body.put("maxX", String.valueOf(maxX));
		body.put("maxY", String.valueOf(maxY));
		// Options are merged last, so an option keyed "name" or "minX" overwrites the argument's
		// value.
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 101, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 폴리곤 방식으로 장소명을 검색한다.
	 *
	 * @param name 장소명
	 * @param polyCoord 폴리곤 좌표
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryPolyByName(String name, Coord[] polyCoord, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(name == null || name.length() == 0) return null;

		// Builds "(x1 y1, x2 y2, x3 y3)", with a space inside each point and ", " only between
		// points. Three points give two separators. An empty array gives "()", and a null array
		// throws NullPointerException at length.
		StringBuffer sb = new StringBuffer("(");
		int size = polyCoord.length;
		for(int i = 0; i < size; i++) {
			Coord coord = polyCoord[i];
			sb.append(coord.getX()).append(" ").append(coord.getY());
			if(i != size - 1) sb.append(", ");
		}
		sb.append(")");

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("name", name);
		// The shape goes under "polygon". The line methods use the same format under "lineString".
		body.put("polygon", sb.toString());
		// An option keyed "polygon" replaces the string built above.
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 102, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 행정구역코드 방식으로 장소명을 검색한다.
	 *
	 * @param name 장소명
	 * @param addrCode 행정구역코드
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryAddrByName(String name, String addrCode, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(name == null || name.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("name", name);
		// addrCode is stored even when it is null, because HashMap accepts null values.
		body.put("addrcd", addrCode);
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 103, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 반경 방식으로 장소명을 검색한다.
	 *
	 * @param name 장소명
	 * @param x x좌표
	 * @param y y좌표
	 * @param radius 반경
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryRadiusByName(String name, double x, double y, int radius, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(name == null || name.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("name", name);
		body.put("x", String.valueOf(x));
		body.put("y", String.valueOf(y));
		// The radius is sent as an integer string, so 500 becomes "500". No unit or range is
		// applied here.
		body.put("radius", String.valueOf(radius));
		if(options != null) body.putAll(options);

		// Each method sends its own request code. The field list and the parser used with it must
		// stay paired with that code.
		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 104, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 주변검색 방식으로 장소명을 검색한다.
	 *
	 * @param name 장소명
	 * @param x x좌표
	 * @param y y좌표
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryNearByName(String name, double x, double y, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(name == null || name.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("name", name);
		body.put("x", String.valueOf(x));
		body.put("y", String.valueOf(y));
		// Only the centre point is sent. Any extra limits come from options.
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 105, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 선 방식으로 장소명을 검색한다.
	 *
	 * @param name 장소명
	 * @param coords 선 좌표
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryLineByName(String name, Coord[] coords, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(name == null || name.length() == 0) return null;

		// Same point-list format as the polygon methods. No minimum number of points is enforced.
		StringBuffer sb = new StringBuffer("(");
		int size = coords.length;
		for(int i = 0; i < size; i++) {
			Coord coord = coords[i];
			sb.append(coord.getX()).append(" ").append(coord.getY());
			if(i != size - 1) sb.append(", ");
		}
		sb.append(")");

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("name", name);
		body.put("lineString", sb.toString());
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 106, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 전국 방식으로 장소명을 검색한다.
	 *
	 * @param name 장소명
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryByName(String name, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(name == null || name.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("name", name);
		// Only the name and any options are sent, with no area limit.
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 107, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 직사각형 방식으로 초성을 검색한다.
	 *
	 * @param consonant 초성
	 * @param minX 최소 x좌표
	 * @param minY 최소 y좌표
	 * @param maxX 최대 x좌표
	 * @param maxY 최대 y좌표
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryRecByConsonant(String consonant, double minX, double minY, double maxX, double maxY, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		// Same flow as the name searches, but the term goes under "consonant". A null or empty
		// term returns null.
		if(consonant == null || consonant.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("consonant", consonant);
		body.put("minX", String.valueOf(minX));
		body.put("minY", String.valueOf(minY));
		body.put("maxX", String.valueOf(maxX));
		body.put("maxY", String.valueOf(maxY));
		// Options can overwrite "consonant" and the bounds.
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 201, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 폴리곤 방식으로 초성을 검색한다.
	 *
	 * @param consonant 초성
	 * @param polyCoord 폴리곤 좌표
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryPolyByConsonant(String consonant, Coord[] polyCoord, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(consonant == null || consonant.length() == 0) return null;

		// Same "(x y, x y)" format. An empty array still sends "()".
		StringBuffer sb = new StringBuffer("(");
		int size = polyCoord.length;
		for(int i = 0; i < size; i++) {
			Coord coord = polyCoord[i];
			sb.append(coord.getX()).append(" ").append(coord.getY());
			if(i != size - 1) sb.append(", ");
		}
		sb.append(")");

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("consonant", consonant);
		body.put("polygon", sb.toString());
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 202, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 행정구역코드 방식으로 초성을 검색한다.
	 *
	 * @param consonant 초성
	 * @param addrCode 행정구역코드
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryAddrByConsonant(String consonant, String addrCode, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(consonant == null || consonant.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("consonant", consonant);
		// A null addrCode is sent as a null map value.
		body.put("addrcd", addrCode);
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 203, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 반경 방식으로 초성을 검색한다.
	 *
	 * @param consonant 초성
	 * @param x x좌표
	 * @param y y좌표
	 * @param radius 반경
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryRadiusByConsonant(String consonant, double x, double y, int radius, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(consonant == null || consonant.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("consonant", consonant);
		body.put("x", String.valueOf(x));
		body.put("y", String.valueOf(y));
		// Integer radius, sent as a decimal string.
		body.put("radius", String.valueOf(radius));
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 204, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 주변검색 방식으로 초성을 검색한다.
	 *
	 * @param consonant 초성
	 * @param x x좌표
	 * @param y y좌표
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryNearByConsonant(String consonant, double x, double y, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(consonant == null || consonant.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("consonant", consonant);
		body.put("x", String.valueOf(x));
		body.put("y", String.valueOf(y));
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 205, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 선 방식으로 초성을 검색한다.
	 *
	 * @param consonant 초성
	 * @param coords 선 좌표
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryLineByConsonant(String consonant, Coord[] coords, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(consonant == null || consonant.length() == 0) return null;

		// Same point-list format as the other line searches.
		StringBuffer sb = new StringBuffer("(");
		int size = coords.length;
		for(int i = 0; i < size; i++) {
			Coord coord = coords[i];
			sb.append(coord.getX()).append(" ").append(coord.getY());
			if(i != size - 1) sb.append(", ");
		}
		sb.append(")");

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("consonant", consonant);
		body.put("lineString", sb.toString());
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 206, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 전국 방식으로 초성을 검색한다.
	 *
	 * @param consonant 초성
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryByConsonant(String consonant, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(consonant == null || consonant.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("consonant", consonant);
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 207, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 직사각형 방식으로 테마코드를 검색한다.
	 *
	 * @param themeCode 테마코드
	 * @param minX 최소 x좌표
	 * @param minY 최소 y좌표
	 * @param maxX 최대 x좌표
	 * @param maxY 최대 y좌표
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryRecByTheme(String themeCode, double minX, double minY, double maxX, double maxY, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		// The theme term goes under "thcd".
		if(themeCode == null || themeCode.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("thcd", themeCode);
		body.put("minX", String.valueOf(minX));
		body.put("minY", String.valueOf(minY));
		body.put("maxX", String.valueOf(maxX));
		body.put("maxY", String.valueOf(maxY));
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 301, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 폴리곤 방식으로 테마코드를 검색한다.
	 *
	 * @param themeCode 테마코드
	 * @param polyCoord 폴리곤 좌표
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryPolyByTheme(String themeCode, Coord[] polyCoord, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(themeCode == null || themeCode.length() == 0) return null;

		// Same "(x y, x y)" format; a null array throws NullPointerException at length.
		StringBuffer sb = new StringBuffer("(");
		int size = polyCoord.length;
		for(int i = 0; i < size; i++) {
			Coord coord = polyCoord[i];
			sb.append(coord.getX()).append(" ").append(coord.getY());
			if(i != size - 1) sb.append(", ");
		}
		sb.append(")");

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("thcd", themeCode);
		body.put("polygon", sb.toString());
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 302, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 행정구역코드 방식으로 테마코드를 검색한다.
	 *
	 * @param themeCode 테마코드
	 * @param addrCode 행정구역코드
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryAddrByTheme(String themeCode, String addrCode, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(themeCode == null || themeCode.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("thcd", themeCode);
		// A null addrCode is stored as a null value.
		body.put("addrcd", addrCode);
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 303, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 반경 방식으로 테마코드를 검색한다.
	 *
	 * @param themeCode 테마코드
	 * @param x x좌표
	 * @param y y좌표
	 * @param radius 반경
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryRadiusByTheme(String themeCode, double x, double y, int radius, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(themeCode == null || themeCode.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("thcd", themeCode);
		body.put("x", String.valueOf(x));
		body.put("y", String.valueOf(y));
		body.put("radius", String.valueOf(radius));
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 304, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 주변검색 방식으로 테마코드를 검색한다.
	 *
	 * @param themeCode 테마코드
	 * @param x x좌표
	 * @param y y좌표
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryNearByTheme(String themeCode, double x, double y, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(themeCode == null || themeCode.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("thcd", themeCode);
		body.put("x", String.valueOf(x));
		body.put("y", String.valueOf(y));
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 305, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 선 방식으로 테마코드를 검색한다.
	 *
	 * @param themeCode 테마코드
	 * @param coords 선 좌표
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryLineByTheme(String themeCode, Coord[] coords, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(themeCode == null || themeCode.length() == 0) return null;

		// Same point-list format, sent under "lineString".
		StringBuffer sb = new StringBuffer("(");
		int size = coords.length;
		for(int i = 0; i < size; i++) {
			Coord coord = coords[i];
			sb.append(coord.getX()).append(" ").append(coord.getY());
			if(i != size - 1) sb.append(", ");
		}
		sb.append(")");

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("thcd", themeCode);
		body.put("lineString", sb.toString());
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 306, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 전국 방식으로 테마코드를 검색한다.
	 *
	 * @param themeCode 테마코드
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryByTheme(String themeCode, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(themeCode == null || themeCode.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("thcd", themeCode);
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 307, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 직사각형 방식으로 전화번호를 검색한다.
	 *
	 * @param telNo 전화번호
	 * @param minX 최소 x좌표
	 * @param minY 최소 y좌표
	 * @param maxX 최대 x좌표
	 * @param maxY 최대 y좌표
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryRecByTelNo(String telNo, double minX, double minY, double maxX, double maxY, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		// The phone term goes under "telno". A null or empty value returns null without a request.
		if(telNo == null || telNo.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("telno", telNo);
		body.put("minX", String.valueOf(minX));
		body.put("minY", String.valueOf(minY));
		body.put("maxX", String.valueOf(maxX));
		body.put("maxY", String.valueOf(maxY));
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 401, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 폴리곤 방식으로 전화번호를 검색한다.
	 *
	 * @param telNo 전화번호
	 * @param polyCoord 폴리곤 좌표
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryPolyByTelNo(String telNo, Coord[] polyCoord, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(telNo == null || telNo.length() == 0) return null;

		// Same "(x y, x y)" format, sent under "polygon".
		StringBuffer sb = new StringBuffer("(");
		int size = polyCoord.length;
		for(int i = 0; i < size; i++) {
			Coord coord = polyCoord[i];
			sb.append(coord.getX()).append(" ").append(coord.getY());
			if(i != size - 1) sb.append(", ");
		}
		sb.append(")");

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("telno", telNo);
		body.put("polygon", sb.toString());
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 402, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 행정구역코드 방식으로 전화번호를 검색한다.
	 *
	 * @param telNo 전화번호
	 * @param addrCode 행정구역코드
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryAddrByTelNo(String telNo, String addrCode, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(telNo == null || telNo.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("telno", telNo);
		body.put("addrcd", addrCode);
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 403, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 반경 방식으로 전화번호를 검색한다.
	 *
	 * @param telNo 전화번호
	 * @param x x좌표
	 * @param y y좌표
	 * @param radius 반경
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryRadiusByTelNo(String telNo, double x, double y, int radius, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(telNo == null || telNo.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("telno", telNo);
		body.put("x", String.valueOf(x));
		body.put("y", String.valueOf(y));
		body.put("radius", String.valueOf(radius));
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 404, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 주변검색 방식으로 전화번호를 검색한다.
	 *
	 * @param telNo 전화번호
	 * @param x x좌표
	 * @param y y좌표
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryNearByTelNo(String telNo, double x, double y, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(telNo == null || telNo.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("telno", telNo);
		body.put("x", String.valueOf(x));
		body.put("y", String.valueOf(y));
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 405, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 전국 방식으로 전화번호를 검색한다.
	 *
	 * @param telNo 전화번호
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryByTelNo(String telNo, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = poiFieldNames();
		if(telNo == null || telNo.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("telno", telNo);
		// Only the number and any options are sent, with no area limit.
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 406, body, apiKey);
		return parseResponse(xml);
	}

	/**
	 * 상세 POI 응답 필드명 목록을 만든다.
	 * 
	 * @return ArrayList<String>
	 */
	private ArrayList<String> addressFieldNames() {
		// toDetailPoiInfo reads exactly these five keys.
		ArrayList<String> fieldNames = new ArrayList<String>();
		fieldNames.add("ID_MST_ADD");
		fieldNames.add("ID_POI");
		fieldNames.add("ADDCD");
		fieldNames.add("ADDNM");
		fieldNames.add("ADD_CONTENTS");

		return fieldNames;
	}

	/**
	 * 응답전문을 처리한다.
	 * 
	 * @param xml
	 * @return ResponseData
	 * @throws SearchException
	 */
	private ResponseData parseAddressResponse(BaseXML xml) throws SearchException {
		// Same header-then-rows layout as parseResponse, but each row becomes a DetailPOIInfo.
		ArrayList<HashMap<String, String>> returnValues = xml.getReturnValue();
		ArrayList<Object> detailPoiInfoList = new ArrayList<Object>();
		int totalCount = -1;
		int count = -1;

		if(returnValues.size() == 0) return null;
		HashMap<String, String> retMap = returnValues.remove(0);

		for(int i = 0, size = returnValues.size(); i < size; i++) {
			HashMap<String, String> retElement = returnValues.get(i);
			DetailPOIInfo detailPOIInfo = toDetailPoiInfo(retElement);
			detailPoiInfoList.add(detailPOIInfo);
		}

		if(retMap.containsKey("TOTALCOUNT")) {
			totalCount = Integer.parseInt(retMap.get("TOTALCOUNT"));
		}
		if(retMap.containsKey("COUNT")) {
			count = Integer.parseInt(retMap.get("COUNT"));
		}

		return buildResponse(retMap, new ResultData(totalCount, count, detailPoiInfoList));
	}

	/**
	 * DetailPOIInfo에 값을 셋팅한다.
	 * 
	 * @param retMap
	 * @return DetailPOIInfo
	 */
	private DetailPOIInfo toDetailPoiInfo(HashMap<String, String> retMap) {
		DetailPOIInfo detailPOIInfo = new DetailPOIInfo();
		// Every field is optional. No value here is parsed as a number, so a row cannot throw
		// NumberFormatException.
		if(retMap.containsKey("ID_MST_ADD")) {
			detailPOIInfo.setIdMstAdd(retMap.get("ID_MST_ADD"));
		}
		if(retMap.containsKey("ID_POI")) {
			detailPOIInfo.setIdPoi(retMap.get("ID_POI"));
		}
		if(retMap.containsKey("ADDCD")) {
			detailPOIInfo.setAddCd(retMap.get("ADDCD"));
		}
		if(retMap.containsKey("ADDNM")) {
			detailPOIInfo.setAddNm(retMap.get("ADDNM"));
		}
		if(retMap.containsKey("ADD_CONTENTS")) {
			detailPOIInfo.setAddContents(retMap.get("ADD_CONTENTS"));
		}

		return detailPOIInfo;
	}

	/**
	 * ID를 기반으로 관련 위치정보 리스트를 가져온다.
	 * 
	 * @param idPoi
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryDetailPOI(String idPoi) throws IOException, SearchException {
		ArrayList<String> fieldNames = addressFieldNames();
		// Unlike the searches, no options are merged, so only "idpoi" is sent.
		if(idPoi == null || idPoi.length() == 0) return null;
		
		HashMap<String, String> body = new HashMap<String, String>();
		body.put("idpoi", idPoi);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 108, body, apiKey);
		return parseAddressResponse(xml);
	}

	/**
	 * 테마코드 응답 필드명 목록을 만든다.
	 * 
	 * @return ArrayList<String>
	 */
	private ArrayList<String> themeFieldNames() {
		// toThemeCodeInfo reads exactly these keys.
		ArrayList<String> fieldNames = new ArrayList<String>();
		fieldNames.add("THCD");
		fieldNames.add("THID");
		fieldNames.add("LEVEL");
		fieldNames.add("THNM");
		fieldNames.add("IS_SHOW");
		fieldNames.add("DES");

		return fieldNames;
	}

	/**
	 * 응답전문을 처리한다.
	 * 
	 * @param xml
	 * @return ResponseData
	 * @throws SearchException
	 */
	private ResponseData parseThemeResponse(BaseXML xml) throws SearchException {
		ArrayList<HashMap<String, String>> returnValues = xml.getReturnValue();
		ArrayList<Object> themeCodeInfoList = new ArrayList<Object>();
		int totalCount = -1;
		int count = -1;

		if(returnValues.size() == 0) return null;
		HashMap<String, String> retMap = returnValues.remove(0);

		for(int i = 0, size = returnValues.size(); i < size; i++) {
			HashMap<String, String> retElement = returnValues.get(i);
			ThemeCodeInfo themeCodeInfo = toThemeCodeInfo(retElement);
			themeCodeInfoList.add(themeCodeInfo);
		}

		if(retMap.containsKey("TOTALCOUNT")) {
			totalCount = Integer.parseInt(retMap.get("TOTALCOUNT"));
		}
		if(retMap.containsKey("COUNT")) {
			count = Integer.parseInt(retMap.get("COUNT"));
		}

		return buildResponse(retMap, new ResultData(totalCount, count, themeCodeInfoList));
	}

	/**
	 * ThemeCodeInfo에 값을 셋팅한다.
	 * 
	 * @param retMap
	 * @return ThemeCodeInfo
	 */
	private ThemeCodeInfo toThemeCodeInfo(HashMap<String, String> retMap) {
		ThemeCodeInfo themeCodeInfo = new ThemeCodeInfo();
		// All theme values are kept as strings, LEVEL included.
		if(retMap.containsKey("THCD")) {
			themeCodeInfo.setThCd(retMap.get("THCD"));
		}
		if(retMap.containsKey("THID")) {
			themeCodeInfo.setThId(retMap.get("THID"));
		}
		if(retMap.containsKey("LEVEL")) {
			themeCodeInfo.setLevel(retMap.get("LEVEL"));
		}
		if(retMap.containsKey("THNM")) {
			themeCodeInfo.setThNm(retMap.get("THNM"));
		}
		if(retMap.containsKey("IS_SHOW")) {
			themeCodeInfo.setIsShow(retMap.get("IS_SHOW"));
		}
		if(retMap.containsKey("DES")) {
			themeCodeInfo.setDes(retMap.get("DES"));
		}

		return themeCodeInfo;
	}

	/**
	 * 제공하는 모든 테마코드 리스트를 조회한다.
	 * 
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData queryThemeCodeList() throws IOException, SearchException {
		ArrayList<String> fieldNames = themeFieldNames();

		// This is the only request sent with a null body.
		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 308, null, apiKey);
		return parseThemeResponse(xml);
	}

	/**
	 * 지오코딩 응답 필드명 목록을 만든다.
	 * 
	 * @return ArrayList<String>
	 */
	private ArrayList<String> geocodeFieldNames() {
		// One list shared by geocode, rgecode, addrToNaddr and geocodeByStep, so it holds the
		// union of their fields. Each converter reads only a subset. toAddressInfo reads
		// DONG_CODE, ADDRESS, X and Y. toMainPoiInfo reads the POI_ fields, ID_POI, X and Y.
		// toAddressStepInfo reads BADM through FULL_ADDR, plus X and Y.
		ArrayList<String> fields = new ArrayList<String>();

		fields.add("DONG_CODE");
		fields.add("ADDRESS");
		fields.add("X");
		fields.add("Y");

		fields.add("POI_ADDRESS");
		fields.add("POI_NAME");
		fields.add("POI_DISTANCE");
		fields.add("POI_NEWADDRESS");

		fields.add("ID_POI");
		fields.add("BADM");
		fields.add("HADM");
		fields.add("IS_MAIN");
		fields.add("NAME");
		fields.add("LEVEL");
		fields.add("FULL_ADDR");

		return fields;
	}

	/**
	 * AddressInfo에 값을 셋팅한다.
	 * 
	 * @param retMap
	 * @return AddressInfo
	 */
	private AddressInfo toAddressInfo(HashMap<String, String> retMap) {
		// POI and step fields in the row are ignored even when present.
		AddressInfo addrInfo = new AddressInfo();
		if(retMap.containsKey("DONG_CODE")) {
			addrInfo.setDongCode(retMap.get("DONG_CODE"));
		}
		if(retMap.containsKey("ADDRESS")) {
			addrInfo.setAddress(retMap.get("ADDRESS"));
		}
		if(retMap.containsKey("X") && retMap.containsKey("Y")) {
			float x = Float.parseFloat(retMap.get("X"));
			float y = Float.parseFloat(retMap.get("Y"));
			addrInfo.setAddressCoord(new Coord(x, y));
		}

		return addrInfo;
	}

	/**
	 * 응답전문을 처리한다.(다수 결과 지오코딩일때)
	 * 
	 * @param xml
	 * @return ResponseData
	 * @throws SearchException
	 */
	private ResponseData parseGeocodeResponse(BaseXML xml) throws SearchException {
		// Used for both geocode and addrToNaddr, so both return AddressInfo rows.
		ArrayList<HashMap<String, String>> returnValues = xml.getReturnValue();
		ArrayList<Object> addrInfoList = new ArrayList<Object>();
		int totalCount = -1;
		int count = -1;

		if(returnValues.size() == 0) return null;
		HashMap<String, String> retMap = returnValues.remove(0);

		for(int i = 0, size = returnValues.size(); i < size; i++) {
			HashMap<String, String> retElement = returnValues.get(i);
			AddressInfo addressInfo = toAddressInfo(retElement);
			addrInfoList.add(addressInfo);
		}

		if(retMap.containsKey("TOTALCOUNT")) {
			totalCount = Integer.parseInt(retMap.get("TOTALCOUNT"));
		}
		if(retMap.containsKey("COUNT")) {
			count = Integer.parseInt(retMap.get("COUNT"));
		}

		return buildResponse(retMap, new ResultData(totalCount, count, addrInfoList));
	}

	/**
	 * 응답전문을 처리한다.(리버스 지오코딩일때)
	 * ID_POI가 있는 항목은 장소, 나머지는 주소로 나눈다.
	 * 
	 * @param xml
	 * @return ResponseData
	 * @throws SearchException
	 */
	private ResponseData parseReverseGeocodeResponse(BaseXML xml) throws SearchException {
		// The result list always holds exactly one ReverseGeocodeInfo, even when the reply has
		// only a header.
		ArrayList<HashMap<String, String>> returnValues = xml.getReturnValue();
		ArrayList<Object> reverseInfoList = new ArrayList<Object>();
		ArrayList<AddressInfo> addressInfoList = new ArrayList<AddressInfo>();
		ArrayList<MainPOIInfo> mainPOIInfoList = new ArrayList<MainPOIInfo>();
		int totalCount = -1;
		int count = -1;

		if(returnValues.size() == 0) return null;
		HashMap<String, String> retMap = returnValues.remove(0);

		for(int i = 0, size = returnValues.size(); i < size; i++) {
			HashMap<String, String> retElement = returnValues.get(i);
			// Only the presence of ID_POI decides the split. A row whose ID_POI is empty still
			// counts as a place.
			if(retElement.containsKey("ID_POI")) {
				MainPOIInfo mainPOIInfo = toMainPoiInfo(retElement);
				mainPOIInfoList.add(mainPOIInfo);
			} else {
				AddressInfo addressInfo = toAddressInfo(retElement);
				addressInfoList.add(addressInfo);
			}
		}

		ReverseGeocodeInfo reverseGeocodeInfo = new ReverseGeocodeInfo();
		// These counts come from the split, not the header. For example, three rows with one
		// ID_POI give addrCount 2 and poiCount 1. The header's TOTALCOUNT and COUNT are passed on
		// separately and unchanged.
		reverseGeocodeInfo.setAddrCount(addressInfoList.size());
		reverseGeocodeInfo.setPoiCount(mainPOIInfoList.size());
		reverseGeocodeInfo.setAddressInfoList(addressInfoList);
		reverseGeocodeInfo.setPoiInfoList(mainPOIInfoList);

		reverseInfoList.add(reverseGeocodeInfo);

		if(retMap.containsKey("TOTALCOUNT")) {
			totalCount = Integer.parseInt(retMap.get("TOTALCOUNT"));
		}
		if(retMap.containsKey("COUNT")) {
			count = Integer.parseInt(retMap.get("COUNT"));
		}

		return buildResponse(retMap, new ResultData(totalCount, count, reverseInfoList));
	}

	/**
	 * MainPOIInfo에 값을 셋팅한다.
	 * 
	 * @param retMap
	 * @return MainPOIInfo
	 */
	private MainPOIInfo toMainPoiInfo(HashMap<String, String> retMap) {
		MainPOIInfo mainPOIInfo = new MainPOIInfo();
		if(retMap.containsKey("POI_ADDRESS")) {
			mainPOIInfo.setPoiAddress(retMap.get("POI_ADDRESS"));
		}
		if(retMap.containsKey("POI_NAME")) {
			mainPOIInfo.setPoiName(retMap.get("POI_NAME"));
		}
		// Always present when reached from parseReverseGeocodeResponse, which routes on this key.
		if(retMap.containsKey("ID_POI")) {
			mainPOIInfo.setIdPoi(retMap.get("ID_POI"));
		}
		if(retMap.containsKey("POI_NEWADDRESS")) {
			mainPOIInfo.setPoiNewaddress(retMap.get("POI_NEWADDRESS"));
		}
		// A POI_DISTANCE that is not a number throws NumberFormatException and aborts the whole
		// reply.
		if(retMap.containsKey("POI_DISTANCE")) {
			mainPOIInfo.setPoiDistance(Float.parseFloat(retMap.get("POI_DISTANCE")));
		}
		if(retMap.containsKey("X") && retMap.containsKey("Y")) {
			float x = Float.parseFloat(retMap.get("X"));
			float y = Float.parseFloat(retMap.get("Y"));
			mainPOIInfo.setPoiCoord(new Coord(x, y));
		}

		return mainPOIInfo;
	}

	/**
	 * AddressStepInfo에 값을 셋팅한다.
	 * 
	 * @param retMap
	 * @return AddressStepInfo
	 */
	private AddressStepInfo toAddressStepInfo(HashMap<String, String> retMap) {
		AddressStepInfo addrStepInfo = new AddressStepInfo();
		// Administrative codes, level and IS_MAIN stay strings. Only X and Y are parsed, and only
		// when both are present.
		if(retMap.containsKey("BADM")) {
			addrStepInfo.setBADM(retMap.get("BADM"));
		}
		if(retMap.containsKey("HADM")) {
			addrStepInfo.setHADM(retMap.get("HADM"));
		}
		if(retMap.containsKey("IS_MAIN")) {
			addrStepInfo.setIsMain(retMap.get("IS_MAIN"));
		}
		if(retMap.containsKey("NAME")) {
			addrStepInfo.setName(retMap.get("NAME"));
		}
		if(retMap.containsKey("LEVEL")) {
			addrStepInfo.setLevel(retMap.get("LEVEL"));
		}
		if(retMap.containsKey("FULL_ADDR")) {
			addrStepInfo.setFullAddr(retMap.get("FULL_ADDR"));
		}
		if(retMap.containsKey("X") && retMap.containsKey("Y")) {
			float x = Float.parseFloat(retMap.get("X"));
			float y = Float.parseFloat(retMap.get("Y"));
			addrStepInfo.setAddressCoord(new Coord(x, y));
		}

		return addrStepInfo;
	}

	/**
	 * 응답전문을 처리한다.(행정경계별 지오코딩일때)
	 * 
	 * @param xml
	 * @return ResponseData
	 * @throws SearchException
	 */
	private ResponseData parseStepResponse(BaseXML xml) throws SearchException {
		// Each row after the header becomes one AddressStepInfo, in reply order.
		ArrayList<HashMap<String, String>> returnValues = xml.getReturnValue();
		ArrayList<Object> addrStepInfoList = new ArrayList<Object>();
		int totalCount = -1;
		int count = -1;

		if(returnValues.size() == 0) return null;
		HashMap<String, String> retMap = returnValues.remove(0);

		for(int i = 0, size = returnValues.size(); i < size; i++) {
			HashMap<String, String> retElement = returnValues.get(i);
			AddressStepInfo addressStepInfo = toAddressStepInfo(retElement);
			addrStepInfoList.add(addressStepInfo);
		}

		if(retMap.containsKey("TOTALCOUNT")) {
			totalCount = Integer.parseInt(retMap.get("TOTALCOUNT"));
		}
		if(retMap.containsKey("COUNT")) {
			count = Integer.parseInt(retMap.get("COUNT"));
		}

		return buildResponse(retMap, new ResultData(totalCount, count, addrStepInfoList));
	}

	/**
	 * 주소를 기반으로 위치정보를 조회한다.(다수 결과 지오코딩)
	 * 
	 * @param address 주소
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData geocode(String address, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = geocodeFieldNames();
		// A null or empty address returns null without a request. Options merged afterward can
		// overwrite "addr".
		if(address == null || address.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("addr", address);
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 501, body, apiKey);
		return parseGeocodeResponse(xml);
	}

	/**
	 * 좌표를 기반으로 주소와 주변 장소를 조회한다.(리버스 지오코딩)
	 * 
	 * @param x x좌표
	 * @param y y좌표
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData rgecode(float x, float y, HashMap<String, String> options) throws IOException, SearchException {
		// There is no input check here. Coordinates go out as String.valueOf(float), and options
		// can overwrite "x" and "y".
		ArrayList<String> fieldNames = geocodeFieldNames();

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("x", String.valueOf(x));
		body.put("y", String.valueOf(y));
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 502, body, apiKey);
		return parseReverseGeocodeResponse(xml);
	}

	/**
	 * 지번주소를 도로명주소로 조회한다.
	 * 
	 * @param addr 주소
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData addrToNaddr(String addr, HashMap<String, String> options) throws IOException, SearchException {
		ArrayList<String> fieldNames = geocodeFieldNames();
		// A null or empty addr returns null without a request.
		if(addr == null || addr.length() == 0) return null;

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("addr", addr);
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 503, body, apiKey);
		return parseGeocodeResponse(xml);
	}

	/**
	 * 행정경계별 지오코딩을 수행한다.
	 * 
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData geocodeByStep(HashMap<String, String> options) throws IOException, SearchException {
		// Every parameter comes from options. When options is null the body is sent empty, not
		// null.
		ArrayList<String> fieldNames = geocodeFieldNames();

		HashMap<String, String> body = new HashMap<String, String>();
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 504, body, apiKey);
		return parseStepResponse(xml);
	}

	/**
	 * 좌표 변환 응답 필드명 목록을 만든다.
	 * 
	 * @return ArrayList<String>
	 */
	private ArrayList<String> coordFieldNames() {
		// toCoordInfo reads exactly these keys.
		ArrayList<String> fieldNames =  new ArrayList<String>();
		fieldNames.add("COORDTYPE");
		fieldNames.add("X");
		fieldNames.add("Y");

		return fieldNames;
	}

	/**
	 * CoordInfo에 값을 셋팅한다.
	 * 
	 * @param retMap
	 * @return CoordInfo
	 */
	private CoordInfo toCoordInfo(HashMap<String, String> retMap) {
		CoordInfo coordInfo = new CoordInfo();
		if(retMap.containsKey("COORDTYPE")) {
			coordInfo.setCoordType(retMap.get("COORDTYPE"));
		}
		// The converted point is set only when both X and Y are present.
		if(retMap.containsKey("X") && retMap.containsKey("Y")) {
			float x = Float.parseFloat(retMap.get("X"));
			float y = Float.parseFloat(retMap.get("Y"));
			coordInfo.setCoord(new Coord(x, y));
		}

		return coordInfo;
	}

	/**
	 * 응답전문을 처리한다.
	 * 
	 * @param xml
	 * @return ResponseData
	 * @throws SearchException
	 */
	private ResponseData parseCoordResponse(BaseXML xml) throws SearchException {
		// Same header-then-rows layout; each row becomes a CoordInfo.
		ArrayList<HashMap<String, String>> returnValues = xml.getReturnValue();
		ArrayList<Object> coordInfoList = new ArrayList<Object>();
		int totalCount = -1;
		int count = -1;

		if(returnValues.size() == 0) return null;
		HashMap<String, String> retMap = returnValues.remove(0);

		for(int i = 0, size = returnValues.size(); i < size; i++) {
			HashMap<String, String> retElement = returnValues.get(i);
			CoordInfo mainPOIInfo = toCoordInfo(retElement);
			coordInfoList.add(mainPOIInfo);
		}

		if(retMap.containsKey("TOTALCOUNT")) {
			totalCount = Integer.parseInt(retMap.get("TOTALCOUNT"));
		}
		if(retMap.containsKey("COUNT")) {
			count = Integer.parseInt(retMap.get("COUNT"));
		}

		return buildResponse(retMap, new ResultData(totalCount, count, coordInfoList));
	}

	/**
	 * 응답전문을 처리한다.
	 * 첫 항목은 공통정보, 나머지는 경로 결과로 그대로 넘긴다.
	 * 
	 * @param xml
	 * @return ResponseData
	 * @throws SearchException
	 */
	private ResponseData parseRouteResponse(BaseXML xml) throws SearchException {
		// Requires getXML to return a SearchRoute for this reply, otherwise the cast throws
		// ClassCastException.
		ArrayList<Object> returnValues = ((SearchRoute) xml).getRouteValue();
		int totalCount = -1;
		int count = -1;

		if(returnValues.size() == 0) return null;
		// An unchecked cast. Element 0 must be the String-to-String header map, and a value of
		// another type would only fail later, when it is read as a String.
		@SuppressWarnings("unchecked")
		HashMap<String, String> retMap = (HashMap<String, String>) returnValues.remove(0);

		if(retMap.containsKey("TOTALCOUNT")) {
			totalCount = Integer.parseInt(retMap.get("TOTALCOUNT"));
		}
		if(retMap.containsKey("COUNT")) {
			count = Integer.parseInt(retMap.get("COUNT"));
		}

		// The rows after the header are passed on unconverted, so the ResultData list holds
		// whatever objects getRouteValue produced.
		return buildResponse(retMap, new ResultData(totalCount, count, returnValues));
	}

	/**
	 * 좌표계 별로 좌표 변환을 수행한다.
	 * 
	 * @param x
	 * @param y
	 * @param inCoordType 입력 좌표계 코드
	 * @param outCoordType 출력 좌표계 코드
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData convertCoord(float x, float y, int inCoordType, int outCoordType) throws IOException, SearchException {
		// No options are accepted. The coordinate type codes are sent as decimal strings.
		ArrayList<String> fieldNames = coordFieldNames();

		HashMap<String, String> body = new HashMap<String, String>();
		body.put("x", String.valueOf(x));
		body.put("y", String.valueOf(y));
		body.put("inCoordType", String.valueOf(inCoordType));
		body.put("outCoordType", String.valueOf(outCoordType));

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 601, body, apiKey);
		return parseCoordResponse(xml);
	}

	/**
	 * 출발지부터 도착지까지의 경로를 검색한다.
	 * 
	 * @param sx 출발지 x좌표
	 * @param sy 출발지 y좌표
	 * @param ex 도착지 x좌표
	 * @param ey 도착지 y좌표
	 * @param options 옵션
	 * @return ResponseData
	 * @throws IOException
	 * @throws SearchException
	 */
	public ResponseData searchRoute(float sx, float sy, float ex, float ey, HashMap<String, String> options) throws IOException, SearchException {
		// Empty because parseRouteResponse reads rows from getRouteValue, not through named
		// fields.
		ArrayList<String> fieldNames = new ArrayList<String>();

		HashMap<String, String> body = new HashMap<String, String>();
		// Route keys are upper case, unlike the lower-case keys of the other requests.
		body.put("SX", String.valueOf(sx));
		body.put("SY", String.valueOf(sy));
		body.put("EX", String.valueOf(ex));
		body.put("EY", String.valueOf(ey));
		// Options with keys SX, SY, EX or EY overwrite the start and end points.
		if(options != null) body.putAll(options);

		BaseXML xml = XMLFactory.getInstance().getXML(fieldNames, 602, body, apiKey);
		return parseRouteResponse(xml);
	}

}
