/*
 * Beacon detection record that travels through Android Parcels. The header strings go first, then
 * seven body fields in a fixed order that writeToParcel and readFromParcel must both keep. The
 * same seven fields double as token-response storage through the alias accessors near the end, so
 * each alias setter overwrites the beacon field that shares its slot.
 */
package com.kt.beacon.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BeaconRecordCreator;

public class BeaconRecord extends ResponseHeader implements Parcelable {

	public static final Parcelable.Creator<BeaconRecord> CREATOR = new BeaconRecordCreator();

	/**
	 * Fills the fields straight from the parcel, so the bytes must have been produced by
	 * writeToParcel in the same order.
	 */
	public BeaconRecord(Parcel in){
        readFromParcel(in);
    }

	public BeaconRecord(String deviceId, String beaconID, String category
            , String zoneName, String zoneId
            , long timestamp, String iamge
            , String returnCode, String msg) {
		// Header values go to the superclass first. The body setters only assign, so null
		// arguments are stored as null.
		super(returnCode, msg);
        setDeviceId(deviceId);
        setBeaconId(beaconID);
        setCategory(category);
        setZoneName(zoneName);
        setZoneId(zoneId);
        setTimestamp(timestamp);
        setImageUrl(iamge);
	}

	public BeaconRecord() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: header, deviceId, beaconId, category, zoneName, zoneId,
        // the long timestamp, then imageUrl. Adding or reordering a write without the matching
        // read shifts every later field.
        super.writeHeader(dest);
        dest.writeString(deviceId);
        dest.writeString(beaconId);
        dest.writeString(category);
        dest.writeString(zoneName);
        dest.writeString(zoneId);
        dest.writeLong(timestamp);
        dest.writeString(imageUrl);
    }

	@Override
	public void clear() {
		headerClear();
        // Body strings become empty and the timestamp becomes 0, so the string getters return
        // empty text after clear even if the fields were null before.
        setDeviceId("");
        setBeaconId("");
        setCategory("");
        setZoneName("");
        setZoneId("");
        setTimestamp(0);
        setImageUrl("");
	}

    @Override
    public void readFromParcel(Parcel src) {
        // Reads exactly as writeToParcel writes. If the layout does not match, every field after
        // the first mismatch gets the wrong value.
        super.readHeader(src);
        setDeviceId(src.readString());
        setBeaconId(src.readString());
        setCategory(src.readString());
        setZoneName(src.readString());
        setZoneId(src.readString());
        setTimestamp(src.readLong());
        setImageUrl(src.readString());
    }

    private String zoneName;

    private String zoneId;

    private long timestamp;

    private String imageUrl;

    private String deviceId;

    private String beaconId;

    private String category;

    public String getZoneName(){
        return zoneName;
    }

    public void setZoneName(String z){
        zoneName = z;
    }

    public String getZoneId(){
        return zoneId;
    }

    public void setZoneId(String z){
        zoneId = z;
    }

    public long getTimestamp(){
        return timestamp;
    }

    public void setTimestamp(long t){
        timestamp = t;
    }

    public String getImageUrl(){
        return imageUrl;
    }

    public void setImageUrl(String i){
        imageUrl = i;
    }

    public String getDeviceId(){
        return deviceId;
    }

    public void setDeviceId(String d){
        deviceId = d;
    }

    public String getBeaconId(){
        return beaconId;
    }

    public void setBeaconId(String b){
        beaconId = b;
    }

    public String getCategory(){
        return category;
    }

    public void setCategory(String c){
        category = c;
    }

    // 토큰 응답(TokenParser)으로 쓰일 때의 이름: parcel 순서가 BeaconSettings 와 같다
    // (deviceId=설정 버전, beaconId=UUID 목록 버전, category=요청 유형, zoneName=access token,
    // zoneId=refresh token, timestamp=만료, imageUrl=scope)
    public String getAccessToken(){
        return zoneName;
    }

    public void setAccessToken(String a){
        zoneName = a;
    }

    public String getRefreshToken(){
        return zoneId;
    }

    public void setRefreshToken(String r){
        zoneId = r;
    }

    public long getTokenExpire(){
        return timestamp;
    }

    /**
     * Stores the value as given in the timestamp slot, with no conversion from a lifetime to an
     * absolute time, and getTokenExpire returns the same number.
     */
    public void setExpiresIn(long e){
        timestamp = e;
    }

    public void setScope(String s){
        imageUrl = s;
    }

    public void setRequestType(String r){
        category = r;
    }

    /**
     * Setting either version overwrites deviceId or beaconId, so one instance cannot hold beacon
     * data and token data at once.
     */
    public void setBeaconSettingsVersion(String v){
        deviceId = v;
    }

    public void setUuidListVersion(String v){
        beaconId = v;
    }
}
