package kt.service.xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <pre>
 * the class for providing APIs
 * </pre>
 *
 */
public class XMLFactory {

	/**
	 * Created on the first getInstance call and returned on every later one.
	 */
	private static XMLFactory instance = null;
	
	/**
	 * The hundreds digit groups codes by family: name, consonant, theme, telno, geocode, and the
	 * two etc services. Each subclass repeats its codes in its own switch, so a new code needs a
	 * case in both places.
	 */
	public static final int QUERY_REC_BY_NAME = 101;						//standard search
	public static final int QUERY_POLY_BY_NAME = 102;						//standard search
	public static final int QUERY_ADDR_BY_NAME = 103;						//standard search
	public static final int QUERY_RADIUS_BY_NAME = 104;						//standard search
	public static final int QUERY_NEAR_BY_NAME = 105;						//standard search
	public static final int QUERY_LINE_BY_NAME = 106;						//standard search
	public static final int QUERY_BY_NAME = 107;							//standard search
	/**
	 * 108 belongs to the name range but is built by QueryDetailPOI, not QueryName.
	 */
	public static final int QUERY_DETAIL_POI = 108;							//detail info

	public static final int QUERY_REC_BY_CONSONANT = 201;					//consonant search
	public static final int QUERY_POLY_BY_CONSONANT = 202;					//consonant search
	public static final int QUERY_ADDR_BY_CONSONANT = 203;					//consonant search
	public static final int QUERY_RADIUS_BY_CONSONANT = 204;				//consonant search
	public static final int QUERY_NEAR_BY_CONSONANT = 205;					//consonant search
	public static final int QUERY_LINE_BY_CONSONANT = 206;					//consonant search
	public static final int QUERY_BY_CONSONANT = 207;						//consonant search

	public static final int QUERY_REC_BY_THEME = 301;						//theme search
	public static final int QUERY_POLY_BY_THEME = 302;						//theme search
	public static final int QUERY_ADDR_BY_THEME = 303;						//theme search
	public static final int QUERY_RADIUS_BY_THEME = 304;					//theme search
	public static final int QUERY_NEAR_BY_THEME = 305;						//theme search
	public static final int QUERY_LINE_BY_THEME = 306;						//theme search
	public static final int QUERY_BY_THEME = 307;							//theme search
	/**
	 * 308 likewise is built by QueryThemeCodeList, not QueryTheme.
	 */
	public static final int QUERY_THEME_CODE_LIST = 308;					//theme information

	public static final int QUERY_REC_BY_TELNO = 401;						//telno search
	public static final int QUERY_POLY_BY_TELNO = 402;						//telno search
	public static final int QUERY_ADDR_BY_TELNO = 403;						//telno search
	public static final int QUERY_RADIUS_BY_TELNO = 404;					//telno search
	public static final int QUERY_NEAR_BY_TELNO = 405;						//telno search
	public static final int QUERY_BY_TELNO = 406;							//telno search
	
	public static final int GEOCODE = 501;									//geocode
	public static final int RGEOCODE = 502;									//geocode
	public static final int ADDR_TO_NADDR = 503;							//geocode
	public static final int GEOCODE_BY_STEP = 504;							//geocode
	
	/**
	 * Both 601 and 602 use the etc path; only 602 parses its result into a route list.
	 */
	public static final int CONVERT_COORD = 601;							//coordinate change
	public static final int SEARCH_ROUTE = 602;								//route search
	
	public static XMLFactory getInstance(){
		if (instance == null) {
			instance = new XMLFactory();
	    }

		return instance;
	}
	
	/**
	 * <pre>
	 * Factory method
	 * </pre>
	 * 
	 * @param acs_info 접근 정보
	 * @param api_Num 서비스 종류
	 * @param param 각 서비스 별 파라미터
	 * @param sEncoding xml 파일의 인코딩 타입
	 * @return BaseXML, 알 수 없는 서비스 종류이면 null
	 * 
	 * @exception IOException
	 */	
	public BaseXML getXML(ArrayList<String> acs_info, int api_Num, HashMap<String, String> param, String sEncoding) throws IOException{
		
		// Stays null for any code without a case below, so callers must check before use.
		BaseXML xml = null;
		
		// Cases fall through so every code of a family reaches one constructor, which picks the
		// service name from the same code.
		switch(api_Num) {
		case QUERY_REC_BY_NAME:
		case QUERY_POLY_BY_NAME:
		case QUERY_ADDR_BY_NAME:
		case QUERY_RADIUS_BY_NAME:
		case QUERY_NEAR_BY_NAME:
		case QUERY_LINE_BY_NAME:
		case QUERY_BY_NAME:				xml = new QueryName(acs_info, api_Num, param, sEncoding);				break;
		case QUERY_REC_BY_CONSONANT:
		case QUERY_POLY_BY_CONSONANT:
		case QUERY_ADDR_BY_CONSONANT:
		case QUERY_RADIUS_BY_CONSONANT:
		case QUERY_NEAR_BY_CONSONANT:
		case QUERY_LINE_BY_CONSONANT:
		case QUERY_BY_CONSONANT:		xml = new QueryConsonant(acs_info, api_Num, param, sEncoding);			break;
		case QUERY_REC_BY_THEME:
		case QUERY_POLY_BY_THEME:
		case QUERY_ADDR_BY_THEME:
		case QUERY_RADIUS_BY_THEME:
		case QUERY_NEAR_BY_THEME:
		case QUERY_LINE_BY_THEME:
		case QUERY_BY_THEME:			xml = new QueryTheme(acs_info, api_Num, param, sEncoding);				break;
		case QUERY_THEME_CODE_LIST:		xml = new QueryThemeCodeList(acs_info, api_Num, param, sEncoding);		break;
		case QUERY_REC_BY_TELNO:
		case QUERY_POLY_BY_TELNO:
		case QUERY_ADDR_BY_TELNO:	
		case QUERY_RADIUS_BY_TELNO:
		case QUERY_NEAR_BY_TELNO:	
		case QUERY_BY_TELNO:			xml = new QueryTelNo(acs_info, api_Num, param, sEncoding);				break;
		case QUERY_DETAIL_POI:			xml = new QueryDetailPOI(acs_info, api_Num, param, sEncoding);			break;
		case GEOCODE:
		case RGEOCODE:
		case ADDR_TO_NADDR:
		case GEOCODE_BY_STEP:			xml = new Geocoding(acs_info, api_Num, param, sEncoding);				break;
		case CONVERT_COORD:				xml = new ConvertCoord(acs_info, api_Num, param, sEncoding);			break;
		case SEARCH_ROUTE:				xml = new SearchRoute(acs_info, api_Num, param, sEncoding);				break;
		}
		
		return xml;
	}
}
