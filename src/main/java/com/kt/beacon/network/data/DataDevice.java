/*
 * Flat holder of 27 values (24 strings, two ints and one long) that moves between components as an
 * Android Parcelable and is collected in lists by DataDeviceTotal. It does not extend
 * ResponseHeader, so its returnCode is an ordinary body field. writeToParcel and the private
 * readFields walk the 27 values in one fixed order that differs from the declaration order, so the
 * two methods must be edited together. clear resets every value to an empty string or zero, and
 * toString dumps every field except toJson.
 */
package com.kt.beacon.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DataDeviceCreator;

public class DataDevice implements Parcelable {
	
	/**
	 * The framework uses this to rebuild items from a parcel, and DataDeviceTotal also passes it
	 * to readTypedList.
	 */
	public static final Parcelable.Creator<DataDevice> CREATOR = new DataDeviceCreator();

	/**
	 * toJson travels in the parcel and is reset by clear, but toString leaves it out.
	 */
	private String toJson;
	private String pushId;
	private String contents;
	private String contentsType;
	private String scenarioId;
	/**
	 * The only long field. It is written with writeLong and read with readLong as the seventh
	 * value, right after the two ints.
	 */
	private long scenarioDelayTime;
	private String serviceProvider;
	private String styleType;
	private String tickerTitle;
	private String startDt;
	private String endDt;
	private String summaryText;
	private String bigText;
	private String bigPicture;
	private String contentTitle;
	private String largeIcon;
	private String contentText;
	private String inbox;
	/**
	 * The two int fields, written and read as the fifth and sixth values. They stay 0 when never
	 * set.
	 */
	private int fencezoneStayTime;
	private int fencezoneId;
	private String opCode;                                                                                        
	private String general_poi;
	private String poiId;
	private String lat;
	private String lng;
	private String etc;
	/**
	 * Return code kept in the body, because this class does not extend ResponseHeader. It is the
	 * last value in the parcel.
	 */
	private String returnCode;

	/**
	 * Leaves every String field null and every number zero until set. clear gives empty strings
	 * instead.
	 */
	public DataDevice() {
		
	}

	/**
	 * Reads through the private readFields rather than an overridable method, so the constructor
	 * calls no subclass code.
	 */
	public DataDevice(Parcel src) {
		readFields(src);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel sequence: toJson, pushId, serviceProvider, scenarioId, the two ints, the long,
		// then the remaining strings ending with returnCode. readFields must consume them
		// identically, because a Parcel carries no field names.
		dest.writeString(toJson);
		dest.writeString(pushId);
		dest.writeString(serviceProvider);
		dest.writeString(scenarioId);
		dest.writeInt(fencezoneStayTime);
		dest.writeInt(fencezoneId);
		dest.writeLong(scenarioDelayTime);
		dest.writeString(startDt);
		dest.writeString(endDt);
		dest.writeString(contentsType);
		dest.writeString(contents);
		dest.writeString(styleType);
		dest.writeString(tickerTitle);
		dest.writeString(contentTitle);
		dest.writeString(largeIcon);
		dest.writeString(contentText);
		dest.writeString(bigPicture);
		dest.writeString(bigText);
		dest.writeString(summaryText);
		dest.writeString(inbox);
		dest.writeString(etc);
		dest.writeString(lat);
		dest.writeString(lng);
		dest.writeString(this.opCode);
		dest.writeString(general_poi);
		dest.writeString(poiId);
		dest.writeString(returnCode);
	}

	private void readFields(Parcel src) {
		// Mirror of writeToParcel. Each read position must match its write, or every later value
		// lands in the wrong field.
		toJson = src.readString();
        pushId = src.readString();
        serviceProvider = src.readString();
		scenarioId = src.readString();
		fencezoneStayTime = src.readInt();
		fencezoneId = src.readInt();
		scenarioDelayTime = src.readLong();
        startDt = src.readString();;
        endDt = src.readString();
        contentsType = src.readString();
        contents = src.readString();
        styleType = src.readString();
        tickerTitle = src.readString();
        contentTitle = src.readString();
        largeIcon = src.readString();
        contentText = src.readString();
        bigPicture = src.readString();
        bigText = src.readString();
        summaryText = src.readString();
        inbox = src.readString();
        etc = src.readString();
        lat = src.readString();
        lng = src.readString();
        opCode = src.readString();
        general_poi = src.readString();
        poiId = src.readString();
        returnCode = src.readString();
	}
	
	@Override
	public String toString() {
		// Starts from Object.toString, the class name and hash code, because the superclass here
		// is Object. Each field then gets a labelled line.
		StringBuilder str = new StringBuilder(super.toString());
		// Null fields print as the text null through string concatenation.
		str = str.append("push_id : " + this.getPush_id() + "\n")
				.append("service_provider : " + this.getService_provider() + "\n")
				.append("scenario_id : " + this.getScenario_id() + "\n")
				.append("fencezone_stay_time : " + this.getFencezone_stay_time() + "\n")
				.append("fencezone_id : " + this.getFencezone_id() + "\n")
				.append("scenario_delay_time : " + this.getScenario_delay_time() + "\n")
				.append("start_dt : " + this.getStart_dt() + "\n")
				.append("end_dt : " + this.getEnd_dt() + "\n")
				.append("contents_type : " + this.getContents_type() + "\n")
				.append("contents : " + this.getContents() + "\n")
				.append("style_type : " + this.getStyle_type() + "\n")
				.append("ticker_title : " + this.getTicker_title() + "\n")
				.append("content_title : " + this.getContent_title() + "\n")
				.append("Large_icon : " + this.getLarge_icon() + "\n")
				.append("content_text : " + this.getContent_text() + "\n")
				.append("big_picture : " + this.getBig_picture() + "\n")
				.append("big_text : " + this.getBig_text() + "\n")
				.append("summary_text : " + this.getSummary_text() + "\n")
				.append("inbox : " + this.getInbox() + "\n")
				.append("etc : " + this.getEtc() + "\n")
				.append("lat : " + this.getLat() + "\n")
				.append("lng : " + this.getLng() + "\n")
				.append("op_code : " + this.getOp_code() + "\n")
				.append("general_poi : " + this.getGeneral_poi() + "\n")
				.append("poi_id : " + this.getPoi_id() + "\n")
				.append("return_code : " + this.getReturn_code() + "\n");
		
		return str.toString();
	}
	
	/**
	 * Empties every field, toJson included. Strings become empty, and the two ints and the long
	 * become 0, so the object can be refilled and reused.
	 */
	public void clear() {
		setToJson("");
		setPush_id("");
		setService_provider("");
		setScenario_id("");
		setFencezone_stay_time(0);
		setFencezone_id(0);
		setScenario_delay_time(0);
		setStart_dt("");
		setEnd_dt("");
		setContents_type("");
		setContents("");
		setStyle_type("");
		setTicker_title("");
		setContent_title("");
		setLarge_icon("");
		setContent_text("");
		setBig_picture("");
		setBig_text("");
		setSummary_text("");
		setInbox("");
		setEtc("");
		setLat("");
		setLng("");
		setOp_code("");
		setGeneral_poi("");
		setPoi_id("");
		setReturn_code("");
	}

    /**
     * Accessors use snake_case names for camelCase fields. Each one is a plain read or assignment
     * with no validation or copying.
     */
    public String getPush_id(){
        return pushId;
    }

    public void setPush_id(String p){
        pushId = p;
    }

    public String getService_provider(){
        return serviceProvider;
    }

    public void setService_provider(String s){
         serviceProvider = s;
    }

    public String getScenario_id(){
        return scenarioId;
    }

    public void setScenario_id(String s){
        scenarioId = s;
    }

    public int getFencezone_stay_time(){
        return fencezoneStayTime;
    }

    public void setFencezone_stay_time(int f){
        fencezoneStayTime = f;
    }

    public int getFencezone_id(){
        return fencezoneId;
    }

    public void setFencezone_id(int f){
         fencezoneId = f;
    }

    /**
     * Returned as stored; this class converts no units.
     */
    public long getScenario_delay_time(){
        return scenarioDelayTime;
    }

    public void setScenario_delay_time(long s){
        scenarioDelayTime = s;
    }

    public String getContents_type(){
        return contentsType;
    }

    public void setContents_type(String c){
        contentsType = c;
    }

    public String getContents(){
        return contents;
    }

    public void setContents(String c){
        contents = c;
    }

    public String getStyle_type(){
        return styleType;
    }

    public void setStyle_type(String s){
        styleType = s;
    }

    public String getTicker_title(){
        return tickerTitle;
    }

    public void setTicker_title(String t){
        tickerTitle = t;
    }

    public String getContent_title(){
        return contentTitle;
    }

    public void setContent_title(String c){
        contentTitle = c;
    }

    public String getLarge_icon(){
        return largeIcon;
    }

    public void setLarge_icon(String l){
        largeIcon = l;
    }

    public String getContent_text(){
        return contentText;
    }

    public void setContent_text(String c){
        contentText = c;
    }

    public String getBig_picture(){
        return bigPicture;
    }

    public void setBig_picture(String b){
        bigPicture = b;
    }

    public String getBig_text(){
        return bigText;
    }

    public void setBig_text(String b){
        bigText = b;
    }

    public String getSummary_text(){
        return summaryText;
    }

    public void setSummary_text(String s){
        summaryText = s;
    }

    public String getInbox(){
        return inbox;
    }

    public void setInbox(String i){
        inbox = i;
    }

    /**
     * Coordinates are stored as strings and never parsed here.
     */
    public String getLat(){
        return lat;
    }

    public void setLat(String l){
        lat = l;
    }

    public String getLng(){
        return lng;
    }

    public void setLng(String l){
        lng = l;
    }

    public String getOp_code(){
        return opCode;
    }

    public void setOp_code(String o){
        opCode = o;
    }

    public String getGeneral_poi(){
    return general_poi;
}

    public void setGeneral_poi(String g){
        general_poi = g;
    }

    /**
     * Holds whatever string the caller assigns; nothing in this class builds or parses it.
     */
    public String getToJson(){
        return toJson;
    }

    public void setToJson(String t){
        toJson = t;
    }

    public String getReturn_code(){
        return returnCode;
    }

    public void setReturn_code(String  r){
        returnCode = r;
    }

    public String getPoi_id(){
        return poiId;
    }

    public void setPoi_id(String p){
        poiId = p;
    }

    /**
     * Start and end are kept as strings, so no date parsing or range check happens here.
     */
    public String getStart_dt() {
        return startDt;
    }

    public void setStart_dt(String s) {
        startDt = s;
    }

    public String getEnd_dt(){
        return endDt;
    }

    public void setEnd_dt(String e){
        endDt = e;
    }

    public String getEtc(){
        return etc;
    }

    public void setEtc(String e){
        etc = e;
    }
}
