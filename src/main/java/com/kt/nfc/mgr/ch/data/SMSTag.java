/*
 * Holds an SMS recipient number and message body, renders them as an sms: URI string, and writes
 * both to a Parcel in number-then-body order, which the separate creator has to read back in the
 * same order.
 */
package com.kt.nfc.mgr.ch.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SMSTagCreator;

public class SMSTag implements Parcelable {
	private String num, body;
	
	public static void setNum(SMSTag smsTag, String num) {
		smsTag.num = num;
	}
	
	public static void setBody(SMSTag smsTag, String body) {
		smsTag.body = body;
	}
	
	public String getNum() {
		return num;
	}
	public String getBody() {
		return body;
	}
	
	public SMSTag() {
		
	}
	public SMSTag(String num, String body) {
    	this.num = num;
    	this.body = body;
    }
    /**
     * Neither part is escaped, and a null part becomes the text null; for example, number 0101234
     * and body hi give sms:0101234?body=hi.
     */
    public String smsPayload() {
    	return "sms:" + num + "?body=" + body;
    }
    
    // Parcelable
    public static final Parcelable.Creator<SMSTag> CREATOR = new SMSTagCreator();

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(num);
		dest.writeString(body);
	}
}
