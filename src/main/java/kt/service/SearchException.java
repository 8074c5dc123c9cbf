/*
 * Signals a failed search with a string error code, a message and an optional transaction id. The
 * constants name the codes "1000" to "1005". The one-argument constructor looks up a default
 * message for the code. The other two constructors take the message as given. No message is passed
 * to Exception, so getMessage() returns null and callers should read getErrormsg().
 */
package kt.service;

public class SearchException extends Exception {
	public static final String SEARCH_OVERMAXCOUNT = "1000";
	public static final String SEARCH_UNDERSTARTINDEX = "1001";
	public static final String SEARCH_VALUEISNULL = "1002";
	public static final String SEARCH_NONRESULTVALUE = "1003";
	public static final String SEARCH_CONNECTERROR = "1004";
	public static final String SEARCH_TYPE_CHECK = "1005";
	
	Exception cause = null;
	private String errorcode = "-1"; 
	private String errormsg = "SEARCHERROR : ";
	private String trId = null;
	
	/**
	 * err_code must not be null, because codeToMessage calls equals on it.
	 */
	public SearchException(String err_code){
		this.errorcode = err_code;		
		this.errormsg = codeToMessage(this.errorcode);
	}
	public SearchException(String err_code,String msg){
		this.errorcode = err_code;
		this.errormsg = msg;
	}
	/**
	 * The transaction id is only set by this constructor; with the other two, getTRId returns
	 * null.
	 */
	public SearchException(String err_code,String msg,String trId){
		this.errorcode = err_code;
		this.errormsg = msg;
		this.trId = trId;
	}
	public String getErrorcode() {
		return errorcode;
	}
	public String getErrormsg() {
		return errormsg;
	}

	public String getTRId() {
		return this.trId;
	}
	
	// Default message for a known error code; other codes give "".
	private String codeToMessage(String err_code){
		String msg = "";
		// SEARCH_TYPE_CHECK has no branch here, so new SearchException("1005") gets an empty
		// message.
		if(err_code.equals(SEARCH_OVERMAXCOUNT)){
			msg = "최대 검색 개수를 초과하였습니다.";
		}else if(err_code.equals(SEARCH_UNDERSTARTINDEX)){
			msg = "시작 인덱스 값이 너무 작습니다.";
		}else if(err_code.equals(SEARCH_VALUEISNULL)){
			msg = "검색어가 null입니다.";
		}else if(err_code.equals(SEARCH_NONRESULTVALUE)){
			msg = "검색 결과가 존재하지 않습니다."; 
		}else if(err_code.equals(SEARCH_CONNECTERROR)){
			msg = "서버연동에 실패하였습니다.";
		}
		return msg;
	}
}
