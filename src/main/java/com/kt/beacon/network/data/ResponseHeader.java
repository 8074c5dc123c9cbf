/*
 * Base for the network response types. It owns six header strings, their snake_case accessors, a
 * text dump and the paired writeHeader and readHeader routines. Subclasses write the header first,
 * then their own fields, and read back in the same order, so this six-string sequence begins every
 * subclass parcel. Subclasses supply clear, usually by calling headerClear, and readFromParcel.
 */
package com.kt.beacon.network.data;

import android.os.Parcel;

/**
 * 네트워크 응답 데이터의 공통 헤더 필드
 * 
 *
 */
public abstract class ResponseHeader {
	
	private String developerMessage;
	private String returnCode;
	private String message;
	private String agentUrl;
	private String responseDatetime;
	private String moreInfo;
	

	@Override
	public String toString() {
		// Prints the fields in a different order from the parcel layout; this order is only for
		// display.
		StringBuilder sb = new StringBuilder("return_code : " + returnCode + "\n");
		sb.append("message : " + message + "\n");
		sb.append("developer_message : " + developerMessage + "\n");
		sb.append("response_datetime : " + responseDatetime + "\n");
		sb.append("more_info : " + moreInfo + "\n");
		sb.append("agent_url : " + agentUrl + "\n");
		return sb.toString();
	}

	public abstract void clear();

	/**
	 * Sets every header field to an empty string rather than null, so after clear the getters
	 * return empty strings.
	 */
	public void headerClear() {
		setReturn_code("");
		setMessage("");
		setDeveloper_message("");
		setResponse_datetime("");
		setMore_info("");
		setAgent_url("");
	}

    protected void writeHeader(Parcel dest){
        // Fixed order: returnCode, message, developerMessage, responseDatetime, moreInfo,
        // agentUrl. readHeader must read the same six values in the same order.
        dest.writeString(this.returnCode);
        dest.writeString(this.message);
        dest.writeString(this.developerMessage);
        dest.writeString(this.responseDatetime);
        dest.writeString(this.moreInfo);
        dest.writeString(this.agentUrl);
    }

    protected void readHeader(Parcel src){
        this.returnCode = src.readString();
        this.message = src.readString();
        this.developerMessage = src.readString();
        this.responseDatetime = src.readString();
        this.moreInfo = src.readString();
        this.agentUrl = src.readString();
    }

	public abstract void readFromParcel(Parcel in);

    public ResponseHeader(){
    }

    /**
     * Only the return code and message are set; the other four header fields stay null.
     */
    public ResponseHeader(String returnCode, String msg){
        setReturn_code(returnCode);
        setMessage(msg);
    }

    public String getReturn_code(){
        return returnCode;
    }

    public void setReturn_code(String r){
        returnCode = r;
    }

    public String getMessage(){
        return message;
    }

    public void setMessage(String m){
        message = m;
    }

    public String getDeveloper_message(){
        return developerMessage;
    }

    public void setDeveloper_message(String d){
        developerMessage = d;
    }

    public String getResponse_datetime(){
        return responseDatetime;
    }

    public void setResponse_datetime(String r){
        responseDatetime = r;
    }

    public String getMore_info(){
        return moreInfo;
    }

    public void setMore_info(String m){
        moreInfo = m;
    }

    public String getAgent_url(){
        return agentUrl;
    }

    public void setAgent_url(String a){
        agentUrl= a;
    }
}
