/*
 * Turns a consonant-search number from 201 to 207 into its service name under the csant/ path. It
 * appends the parameter string from createParameter and calls connect, all inside the constructor,
 * so creating the object already sends the request. The seven numbers match the consonant cases
 * that XMLFactory.getXML routes here.
 */
package kt.service.xml;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <pre>
 * 초성 검색 관련 클래스
 * </pre>
 *
 */
public class QueryConsonant extends BaseXML {

	QueryConsonant(ArrayList<String> acs_info, int API_Num, HashMap<String, String> param, String sEncoding) throws IOException {
		
		super(acs_info, sEncoding);
				
	    String service = null;
	    
	    // Each number picks its matching name: 204 gives QueryRadiusByConsonant and the path
	    // .../rest/csant/QueryRadiusByConsonant.xml.
	    switch (API_Num){
	    
	    case 201:	service = "QueryRecByConsonant";		break;
	    case 202:	service = "QueryPolyByConsonant";		break;
	    case 203:	service = "QueryAddrByConsonant";		break;
	    case 204:	service = "QueryRadiusByConsonant";		break;
	    case 205:	service = "QueryNearByConsonant";		break;
	    case 206:	service = "QueryLineByConsonant";		break;
	    case 207:	service = "QueryByConsonant";			break;
	    
	    }
	    
	    //Xml Rest API URL을 생성한다.
	    String url = null;
	    try {
	    		// On an encoding failure the stack trace is printed and url stays null.
	    		url = createParameter(param);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    
	    StringBuffer apiUrl = new StringBuffer();
	    
	    apiUrl.append("http://api.ktgis.com:10080/v1/rest/").append("csant/").append(service).append(".xml");
	    // The parameters are appended only when url is non-null.
	    if(url != null) {
	    		apiUrl.append(url);
	    }
	    
	    //해당 서버에 접속한다.
		connect(apiUrl.toString());		
	}

}
