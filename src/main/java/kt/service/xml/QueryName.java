/*
 * Handles the place-name search numbers 101 to 107. Each is mapped to a service name under the
 * name/ path, the encoded parameters are appended, and connect is called from the constructor.
 * Number 108 shares this path but is built by QueryDetailPOI.
 */
package kt.service.xml;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <pre>
 * 장소명 검색 관련 클래스
 * </pre>
 *
 */
public class QueryName extends BaseXML {

	QueryName(ArrayList<String> acs_info, int API_Num, HashMap<String, String> param, String sEncoding) throws IOException {
		
		super(acs_info, sEncoding);
				
	    String service = null;
	    
	    // For example, 105 picks QueryNearByName, so the base path ends in
	    // .../rest/name/QueryNearByName.xml.
	    switch (API_Num){
	    
	    case 101:	service = "QueryRecByName";			break;
	    case 102:	service = "QueryPolyByName";		break;
	    case 103:	service = "QueryAddrByName";		break;
	    case 104:	service = "QueryRadiusByName";		break;
	    case 105:	service = "QueryNearByName";		break;
	    case 106:	service = "QueryLineByName";		break;
	    case 107:	service = "QueryByName";			break;
	    
	    }
	    
	    //Xml Rest API URL을 생성한다.
	    String url = null;
	    try {
			// An UnsupportedEncodingException is printed rather than thrown, which leaves url
			// null.
			url = createParameter(param);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    
	    StringBuffer apiUrl = new StringBuffer();
	    
	    apiUrl.append("http://api.ktgis.com:10080/v1/rest/").append("name/").append(service).append(".xml");
	    // With url null, only the service path is requested and no parameters are sent.
	    if(url != null) {
	    		apiUrl.append(url);
	    }
	    
	    //해당 서버에 접속한다.
		connect(apiUrl.toString());		
	}

}
