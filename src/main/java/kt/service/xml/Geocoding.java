/*
 * Maps one of the geocoding numbers 501 to 504 to its service name, joins it with the geocode/
 * REST path and the encoded parameters, and connects during construction. XMLFactory.getXML sends
 * all four numbers to this class.
 */
package kt.service.xml;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <pre>
 * 지오 코딩에 관련된 클래스
 * </pre>
 *
 */
public class Geocoding extends BaseXML {

	Geocoding(ArrayList<String> acs_info, int API_Num, HashMap<String, String> param, String sEncoding) throws IOException {
		
		super(acs_info, sEncoding);
		
		String service = null;
		
		switch (API_Num){
		
		// For example, 502 selects Rgeocode, which gives the path .../rest/geocode/Rgeocode.xml.
		case 501:	service = "Geocode";			break;
		case 502:	service = "Rgeocode";			break;
		case 503:	service = "AddrToNaddr";		break;
		case 504:	service = "GeocodeByStep";		break;
		
		}
		
		//Xml Rest API URL을 생성한다.
		String url = null;
		try {
			url = createParameter(param);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		StringBuffer apiUrl = new StringBuffer();
		
		apiUrl.append("http://api.ktgis.com:10080/v1/rest/").append("geocode/").append(service).append(".xml");
		if(url != null) {
			// A null url, left by an encoding failure, sends the bare service path.
			apiUrl.append(url);
		}
		
		//해당 서버에 접속한다.
		connect(apiUrl.toString());		
	}
	
}
