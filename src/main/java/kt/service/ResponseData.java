/*
 * Holds a response's id, number, error code, error message and result data; setCommonInfo sets all
 * five in one call and only getters follow, so each field stays null until it runs.
 */
package kt.service;

public class ResponseData {

	String id = null;
	String no = null;
	String errcd = null;
	String errmsg = null;
	ResultData resultData = null;
	
	public void setCommonInfo(String id, String no, String errcd, String errmsg, ResultData resultData){
		
		this.id = id;
		this.no = no;
		this.errcd = errcd;
		this.errmsg = errmsg;
		this.resultData = resultData;
	}
	
	public String getId() {
		return id;
	}

	public String getNo() {
		return no;
	}

	public String getErrcd() {
		return errcd;
	}

	public String getErrmsg() {
		return errmsg;
	}

	public ResultData getResultData() {
		return resultData;
	}
}
