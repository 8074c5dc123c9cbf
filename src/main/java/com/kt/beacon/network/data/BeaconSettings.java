/*
 * Response data for beacon settings: two version strings, a request type and token fields, added
 * to the ResponseHeader code and message. writeToParcel puts the values into a Parcel and
 * readFromParcel reads them back. Both must visit the header and then the seven fields in the same
 * order, and the Parcel constructor relies on that. clear resets the object for reuse, and
 * toString dumps every field for logging.
 */
package com.kt.beacon.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.TokenDataCreator;

/**
 * 	비콘 설정 정보 응답 데이터를 관리하는 클래스
 *
 */
public class BeaconSettings extends ResponseHeader implements Parcelable {
    //====================================================================
    // Override default function
    @Override
    public String toString(){
        // Starts from the ResponseHeader text, then adds one "name : value" line per field, tokens
        // included.
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append("beacon_settings_version : " + mBeaconSettingsVersion + "\n")
                .append("uuid_list_version : " + mUuidListVersion + "\n")
                .append("request_type : " + mRequestType + "\n")
                .append("access_token : " + mAccessToken + "\n")
                .append("refresh_token : " + mRefreshToken + "\n")
                .append("expires_in : " + mExpiresIn + "\n")
                .append("scope : " + mScope + "\n")
        ;

        return sb.toString();
    }

    //====================================================================
    // Parcelable 정의 부분
    public BeaconSettings(Parcel pr) {
        // No field has an initializer, so nothing overwrites what readFromParcel sets here.
        readFromParcel(pr);
    }

    public BeaconSettings(String beaconSettingsVersion, String uuidListVersion, String requestType, String accessToken, String refreshToken, long expiresIn, String _scope, String rCode, String rMessage) {
        // Header code and message go to ResponseHeader; the other values are set through their
        // setters, one per field.
        super(rCode, rMessage);
        setBeaconSettingsVersion(beaconSettingsVersion);
        setUuidListVersion(uuidListVersion);
        setRequestType(requestType);
        setAccessToken(accessToken);
        setRefreshToken(refreshToken);
        setExpiresIn(expiresIn);
        setScope(_scope);
    }

    public BeaconSettings() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is header, five strings, the long expiry, then scope. readFromParcel must
        // read in exactly this order, since a Parcel keeps no field names.
        super.writeHeader(dest);
        dest.writeString(mBeaconSettingsVersion);
        dest.writeString(mUuidListVersion);
        dest.writeString(mRequestType);
        dest.writeString(mAccessToken);
        dest.writeString(mRefreshToken);
        dest.writeLong(mExpiresIn);
        dest.writeString(mScope);
    }

    /**
     * Creator instance from the unnamed package, used to rebuild objects from a parcel.
     */
    public static final Parcelable.Creator<BeaconSettings> CREATOR = new TokenDataCreator();

    @Override
    public void clear() {
        // Strings become empty rather than null, and the expiry becomes 0.
        headerClear();
        setBeaconSettingsVersion("");
        setUuidListVersion("");
        setRequestType("");
        setAccessToken("");
        setRefreshToken("");
        setExpiresIn(0L);
        setScope("");
    }

    @Override
    public void readFromParcel(Parcel src) {
        super.readHeader(src);
        setBeaconSettingsVersion(src.readString());
        setUuidListVersion(src.readString());
        setRequestType(src.readString());
        setAccessToken(src.readString());
        setRefreshToken(src.readString());
        // Read as a long to match writeLong; any mismatch would shift every value read after it.
        setExpiresIn(src.readLong());
        setScope(src.readString());
    }

    private String mBeaconSettingsVersion;
    private String mUuidListVersion;
    private String mRequestType;
    private String mAccessToken;
    private String mRefreshToken;
    /**
     * Expiry value as sent by the server; clear sets it to 0.
     */
    private long   mExpiresIn;
    private String mScope;

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.mRefreshToken = refreshToken;
    }

    public long getExpiresIn() {
        return mExpiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.mExpiresIn = expiresIn;
    }

    public String getScope() {
        return mScope;
    }

    public void setScope(String scope) {
        this.mScope = scope;
    }

    public String getBeaconSettingsVersion() {
        return mBeaconSettingsVersion;
    }

    public void setBeaconSettingsVersion(String beaconSettingsVersion) {
        this.mBeaconSettingsVersion = beaconSettingsVersion;
    }

    public String getUuidListVersion() {
        return mUuidListVersion;
    }

    public void setUuidListVersion(String uuidListVersion) {
        this.mUuidListVersion = uuidListVersion;
    }

    public String getRequestType() {
        return mRequestType;
    }

    public void setRequestType(String requestType) {
        this.mRequestType = requestType;
    }
}
