/*
 * Handles the theme search numbers 301 to 307 by mapping each to a service name under the theme/
 * path, appending the encoded parameters and connecting from the constructor. Number 308 also uses
 * theme/ but is built by QueryThemeCodeList.
 */
package kt.service.xml;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <pre>
 * 테마 검색 관련 클래스
 * </pre>
 *
 */
public class QueryTheme extends BaseXML {

	QueryTheme(ArrayList<String> acs_info, int API_Num, HashMap<String, String> param, String sEncoding) throws IOException {
		
		super(acs_info, sEncoding);
	    
		String service = null;
	    
	    // For example, 306 picks QueryLineByTheme, which gives
	    // .../rest/theme/QueryLineByTheme.xml.
	    switch (API_Num){
	    
	    case 301:	service = "QueryRecByTheme";			break;
	    case 302:	service = "QueryPolyByTheme";		break;
	    case 303:	service = "QueryAddrByTheme";		break;
	    case 304:	service = "QueryRadiusByTheme";		break;
	    case 305:	service = "QueryNearByTheme";		break;
	    case 306:	service = "QueryLineByTheme";		break;
	    case 307:	service = "QueryByTheme";				break;
	    
	    }
	    
	    //Xml Rest API URL을 생성한다.
	    String url = null;
	    try {
			// An encoding failure is printed rather than thrown, so url can be null here.
			url = createParameter(param);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    
	    StringBuffer apiUrl = new StringBuffer();
	    
	    apiUrl.append("http://api.ktgis.com:10080/v1/rest/").append("theme/").append(service).append(".xml");
	    // A null url leaves the bare service path with no parameters.
	    if(url != null) {
	    		apiUrl.append(url);
	    }
	    
	    //해당 서버에 접속한다.
		connect(apiUrl.toString());		
	}

}
