/*
 * Abstract base holding the six header fields common to responses. Subclasses parcel them with
 * writeHeader and readHeader and must supply readFromParcel and clear.
 */
package com.kt.beacon.gcm;

import android.os.Parcel;

public abstract class GcmResponse {

	private String returnCode;			// Response 코드
	private String message;				// 메시지
	private String developerMessage;	// 개발자 상세 메시지
	private String responseDatetime;	// 응답시각
	private String moreInfo;			// 추가정보
	private String agentUrl;			// 에이전트 URL
	
	/**
	 * Prints each header field on its own line under its snake_case key, ending with a newline.
	 */
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("return_code : " + returnCode + "\n");
		sb.append("message : " + message + "\n");
		sb.append("developer_message : " + developerMessage + "\n");
		sb.append("response_datetime : " + responseDatetime + "\n");
		sb.append("more_info : " + moreInfo + "\n");
		sb.append("agent_url : " + agentUrl + "\n");
		
		return sb.toString();
	}
	
	/**
	 * Sets every header field to the empty string rather than null, so toString then prints empty
	 * values.
	 */
	public void headerClear() {
		returnCode = "";
		message = "";
		developerMessage = "";
		responseDatetime = "";
		moreInfo = "";
		agentUrl = "";
	}
	
	/**
	 * Writes the six header strings in a fixed order that readHeader reads back. The two must
	 * change together, and a subclass must call them at the same point in its own parcel layout.
	 */
	protected void writeHeader(Parcel dest) {
		dest.writeString(returnCode);
		dest.writeString(message);
		dest.writeString(developerMessage);
		dest.writeString(responseDatetime);
		dest.writeString(moreInfo);
		dest.writeString(agentUrl);
	}
	
	protected void readHeader(Parcel in) {
		returnCode = in.readString();
		message = in.readString();
		developerMessage = in.readString();
		responseDatetime = in.readString();
		moreInfo = in.readString();
		agentUrl = in.readString();
	}
	
 	public GcmResponse(String return_code, String message) {
		super();
		setReturn_code(return_code);
		setMessage(message);
	}
 	
 	public GcmResponse() {
 		super();
 	}
 	
 	abstract public void readFromParcel(Parcel in);
 	abstract public void clear();

	public String getReturn_code() {
		return returnCode;
	}

	public void setReturn_code(String return_code) {
		this.returnCode = return_code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDeveloper_message() {
		return developerMessage;
	}

	public void setDeveloper_message(String developer_message) {
		this.developerMessage = developer_message;
	}

	public String getResponse_datetime() {
		return responseDatetime;
	}

	public void setResponse_datetime(String response_datetime) {
		this.responseDatetime = response_datetime;
	}

	public String getMore_info() {
		return moreInfo;
	}

	public void setMore_info(String more_info) {
		this.moreInfo = more_info;
	}

	public String getAgent_url() {
		return agentUrl;
	}

	public void setAgent_url(String agent_url) {
		this.agentUrl = agent_url;
	}
}
