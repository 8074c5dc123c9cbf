/*
 * Handles the phone-number search numbers 401 to 406 by mapping each to a service under the telno/
 * path, appending the encoded parameters and connecting during construction. The set has six
 * services and no line-search variant, unlike the name, consonant and theme groups.
 */
package kt.service.xml;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <pre>
 * 전화번호 검색 관련 클래스
 * </pre>
 *
 */
public class QueryTelNo extends BaseXML {

	QueryTelNo(ArrayList<String> acs_info, int API_Num, HashMap<String, String> param, String sEncoding) throws IOException {
		
		super(acs_info, sEncoding);
	    
		String service = null;
	    
	    // For example, 406 picks QueryByTelNo, which gives .../rest/telno/QueryByTelNo.xml.
	    switch (API_Num){
	    
	    case 401:	service = "QueryRecByTelNo";		break;
	    case 402:	service = "QueryPolyByTelNo";			break;
	    case 403:	service = "QueryAddrByTelNo";		break;
	    case 404:	service = "QueryRadiusByTelNo";		break;
	    case 405:	service = "QueryNearByTelNo";		break;
	    case 406:	service = "QueryByTelNo";				break;
	    
	    }
	    
	    //Xml Rest API URL을 생성한다.
	    String url = null;
	    try {
			// On an encoding failure only the stack trace is printed, and url stays null.
			url = createParameter(param);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    
	    StringBuffer apiUrl = new StringBuffer();
	    
	    apiUrl.append("http://api.ktgis.com:10080/v1/rest/").append("telno/").append(service).append(".xml");
	    // The parameter string is appended only when one was built.
	    if(url != null) {
	    		apiUrl.append(url);
	    }
	    
	    //해당 서버에 접속한다.
		connect(apiUrl.toString());	
	}

}
