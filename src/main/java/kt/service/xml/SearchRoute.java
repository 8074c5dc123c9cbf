package kt.service.xml;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import kt.service.GIOPPRouteParser;
import kt.service.GIOPSRouteParser;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <pre>
 * 경로 탐색에 관련된 클래스
 * </pre>
 *
 */
public class SearchRoute extends BaseXML {

	/**
	 * Set once in the constructor from whichever parser handled the response.
	 */
	ArrayList<Object> routeValue = null;
	
	/**
	 * Like the other services, a failed request or an unreadable reply throws IOException.
	 */
	SearchRoute(ArrayList<String> acs_info, int API_Num, HashMap<String, String> param, String sEncoding) throws IOException {
		
		super(acs_info, sEncoding);
		
		String service = null;
		
		switch (API_Num){
		
		case 602:	service = "RouteSearch";			break;
		
		}
		
		//Xml Rest API URL을 생성한다.
		String url = null;
		try {
			url = createParameter(param);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		StringBuffer apiUrl = new StringBuffer();
		
		apiUrl.append("http://api.ktgis.com:10080/v1/rest/").append("etc/").append(service).append(".xml");
		if(url != null) {
			apiUrl.append(url);
		}
		
		// A missing RPTYPE and "0" both select GIOPSRouteParser; any other value, such as "1",
		// selects GIOPPRouteParser.
		String protocol_type = param.get("RPTYPE");
		
		//RPTYPE이 0이 아니면 GIOPPRouteParser로 결과를 파싱한다.
		if(protocol_type != null && !protocol_type.equalsIgnoreCase("0")){
			GIOPPRouteParser passe = new GIOPPRouteParser();	
			connect(apiUrl.toString(), passe);
			routeValue = passe.getReturnValue();
			
		//그 외에는 GIOPSRouteParser로 결과를 파싱한다.
		} else {
			GIOPSRouteParser passe = new GIOPSRouteParser();	
			connect(apiUrl.toString(), passe);
			routeValue = passe.getReturnValue();
		}
	}
	
	//해당 서버에 접속한다.
	protected void connect(String apiUrl, DefaultHandler dh) throws IOException {

		// A failed request or parse reaches the caller as IOException, as in BaseXML.connect.
		HttpURLConnection http = null;
		InputStreamReader reader = null;
		try {
			URL url = new URL(serverUrl(apiUrl));

			http = (HttpURLConnection) url.openConnection();
			http.setDoInput(true);
			http.setRequestMethod("GET");
			// Connect and read are limited separately, to 5000 ms each.
			http.setConnectTimeout(5000);
			http.setReadTimeout(5000);
			http.connect();

			// The body is always read as UTF-8, whatever sEncoding was given.
			reader = new InputStreamReader(http.getInputStream(), "UTF-8");
			InputSource is = new InputSource(reader);
			parser.parse(is, dh);

		} catch (SAXException e) {
			throw new IOException(e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (http != null) {
				http.disconnect();
			}
		}

	}
	
	//경로 탐색 결과를 String 형태가 아닌 결과값을 담은 ArrayList로 return 한다.
	public ArrayList<Object> getRouteValue() {
		return routeValue;
	}
	
}
