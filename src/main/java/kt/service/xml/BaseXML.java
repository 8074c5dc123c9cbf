package kt.service.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import kt.service.GIOPXmlParser;

/**
 * <pre>
 * Xml Rest API 서비스 클래스들의 공통 부분
 * 요청 파라미터 생성, 서버 접속, 응답 파싱
 * </pre>
 *
 */
public class BaseXML {

	/**
	 * 응답에서 읽을 필드명 목록
	 */
	protected ArrayList<String> acs_info;

	/**
	 * SearchManager 가 넘기는 apiKey. 모든 요청에 apiKey 파라미터로 붙는다.
	 */
	protected String apiKey;

	protected SAXParser parser;

	ArrayList<HashMap<String, String>> returnValue = new ArrayList<HashMap<String, String>>();

	BaseXML(ArrayList<String> acs_info, String apiKey) {
		this.acs_info = acs_info;
		this.apiKey = apiKey;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			parser = factory.newSAXParser();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * ".xml" 뒤에 붙는 질의 문자열을 만든다. 값은 UTF-8 로 인코딩한다. param 은 null 일 수 있다.
	 */
	protected String createParameter(HashMap<String, String> param) throws UnsupportedEncodingException {
		StringBuffer sb = new StringBuffer("?apiKey=");
		sb.append(apiKey == null ? "" : URLEncoder.encode(apiKey, "UTF-8"));
		if (param != null) {
			for (Map.Entry<String, String> entry : param.entrySet()) {
				if (entry.getValue() == null)
					continue;
				sb.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8"));
				sb.append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	/**
	 * 해당 서버에 GET 으로 접속하고 응답을 GIOPXmlParser 로 파싱한다.
	 */
	protected void connect(String apiUrl) throws IOException {
		HttpURLConnection http = (HttpURLConnection) new URL(serverUrl(apiUrl)).openConnection();
		http.setDoInput(true);
		http.setRequestMethod("GET");
		http.setConnectTimeout(5000);
		http.setReadTimeout(5000);
		InputStream in = http.getInputStream();
		try {
			GIOPXmlParser handler = new GIOPXmlParser(acs_info);
			parser.parse(in, handler);
			returnValue = handler.getReturnValue();
		} catch (org.xml.sax.SAXException e) {
			throw new IOException(e);
		} finally {
			in.close();
			http.disconnect();
		}
	}

	/**
	 * 설정 "kt.service.host" (예: http://127.0.0.1:8080) 가 있으면 API 서버 주소를 그 주소로 바꾼다.
	 */
	static String serverUrl(String apiUrl) {
		String host = System.getProperty("kt.service.host");
		if (host == null || host.length() == 0)
			return apiUrl;
		return apiUrl.replaceFirst("^https?://[^/]+", host);
	}

	public ArrayList<HashMap<String, String>> getReturnValue() {
		return returnValue;
	}
}
