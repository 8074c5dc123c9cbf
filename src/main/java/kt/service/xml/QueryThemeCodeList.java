/*
 * Requests the theme code list, number 308, under the theme/ path, with the encoded parameters
 * appended, and connects during construction.
 */
package kt.service.xml;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <pre>
 * 테마 코드 리스트 관련 클래스
 * </pre>
 *
 */
public class QueryThemeCodeList extends BaseXML {

	QueryThemeCodeList(ArrayList<String> acs_info, int API_Num, HashMap<String, String> param, String sEncoding) throws IOException {
		
		super(acs_info, sEncoding);
	    
		String service = null;
	
		// 308 is the only case; XMLFactory.getXML routes QUERY_THEME_CODE_LIST here.
		switch (API_Num){
	    
	    case 308:	service = "ThemeCodeList";		break;
	    
	    }
		
		//Xml Rest API URL을 생성한다.
	    String url = null;
	    try {
			url = createParameter(param);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	    
	    StringBuffer apiUrl = new StringBuffer();
	    
	    // This gives .../rest/theme/ThemeCodeList.xml, followed by the parameter string unless
	    // encoding failed and left url null.
	    apiUrl.append("http://api.ktgis.com:10080/v1/rest/").append("theme/").append(service).append(".xml");
	    if(url != null) {
	    		apiUrl.append(url);
	    }
	    
	    //해당 서버에 접속한다.
		connect(apiUrl.toString());	
	}
}
