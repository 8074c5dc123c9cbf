/*
 * Builds the detailed place-information request for number 108 under the same name/ path that
 * QueryName uses, and connects during construction.
 */
package kt.service.xml;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <pre>
 * 상세 장소 검색 관련 클래스
 * </pre>
 *
 */
public class QueryDetailPOI extends BaseXML {

	QueryDetailPOI(ArrayList<String> acs_info, int API_Num, HashMap<String, String> param, String sEncoding) throws IOException {
		
		super(acs_info, sEncoding);
	    
	    String service = null;

        switch (API_Num){
        
        // This is the only case, so XMLFactory sends QUERY_DETAIL_POI here and not to QueryName,
        // even though both share the name/ path.
        case 108:	service = "DetailPoiInfo";		break;
        
        }
	    
        //Xml Rest API URL을 생성한다.
	    String url = null;
	    try {
	    url = createParameter(param);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    
	    StringBuffer apiUrl = new StringBuffer();
	    
	    // With 108, the URL becomes .../rest/name/DetailPoiInfo.xml followed by the parameter
	    // string, if there is one.
	    apiUrl.append("http://api.ktgis.com:10080/v1/rest/").append("name/").append(service).append(".xml");
	    if(url != null) {
	    		apiUrl.append(url);
	    }
	    
	    //해당 서버에 접속한다.
		connect(apiUrl.toString());	
	}

}
