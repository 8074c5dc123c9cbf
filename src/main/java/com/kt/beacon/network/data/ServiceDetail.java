/*
 * Service description response made of the header plus thirteen string fields. It can be built
 * from a long positional constructor, from a Parcel, or empty. writeToParcel puts the header first
 * and then the thirteen strings in constructor order, and readFromParcel reads them back in that
 * same order. Adding a field therefore means changing the constructor, both parcel methods and
 * clear together.
 */
package com.kt.beacon.network.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ServiceDetailCreator;

public class ServiceDetail extends ResponseHeader implements Parcelable {

    public static final Parcelable.Creator<ServiceDetail> CREATOR = new ServiceDetailCreator();

    public ServiceDetail(Parcel in) {
        readFromParcel(in);
    }

    /**
     * All fifteen parameters are Strings, so a swapped argument still compiles; the last two go to
     * the header. The context parameter is stored as contents and subTitle as subtitle.
     */
    public ServiceDetail(String serviceName, String serviceType, String serviceId
            , String startTime, String endTime
            , String targetUrl, String imageUrl
            , String title, String context, String subTitle
            , String category, String area, String memo
            , String returnCode, String msg) {
        // Header values are set first through the superclass constructor; each setter after that
        // just assigns its argument.
        super(returnCode, msg);
        setServiceName(serviceName);
        setServiceType(serviceType);
        setServiceId(serviceId);
        setStartTime(startTime);
        setEndTime(endTime);
        setTargetUrl(targetUrl);
        setImageUrl(imageUrl);
        setTitle(title);
        setContents(context);
        setSubtitle(subTitle);
        setCategory(category);
        setArea(area);
        setMemo(memo);
    }

    public ServiceDetail() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the header, then serviceName through memo as declared below. Every value is a
        // String, so a misordered read would not fail but would move text into the wrong fields.
        super.writeHeader(dest);
        dest.writeString(serviceName);
        dest.writeString(serviceType);
        dest.writeString(serviceId);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(targetUrl);
        dest.writeString(imageUrl);
        dest.writeString(title);
        dest.writeString(contents);
        dest.writeString(subtitle);
        dest.writeString(category);
        dest.writeString(area);
        dest.writeString(memo);
    }

    @Override
    public void clear() {
        // Blanks the header and all thirteen body fields to empty strings.
        headerClear();
        setServiceName("");
        setServiceType("");
        setServiceId("");
        setStartTime("");
        setEndTime("");
        setTargetUrl("");
        setImageUrl("");
        setTitle("");
        setContents("");
        setSubtitle("");
        setCategory("");
        setArea("");
        setMemo("");
    }

    @Override
    public void readFromParcel(Parcel src) {
        // Must consume values in the order writeToParcel emitted them.
        super.readHeader(src);
        setServiceName(src.readString());
        setServiceType(src.readString());
        setServiceId(src.readString());
        setStartTime(src.readString());
        setEndTime(src.readString());
        setTargetUrl(src.readString());
        setImageUrl(src.readString());
        setTitle(src.readString());
        setContents(src.readString());
        setSubtitle(src.readString());
        setCategory(src.readString());
        setArea(src.readString());
        setMemo(src.readString());
    }

    private String serviceName;

    private String serviceType;

    private String serviceId;

    private String startTime;

    /**
     * Times are kept as strings; this class neither parses them nor checks that the start comes
     * before the end.
     */
    private String endTime;

    /**
     * Stored as given; no URL parsing or validation happens here.
     */
    private String targetUrl;

    private String imageUrl;

    private String title;

    private String contents;

    private String subtitle;

    private String category;

    private String area;

    private String memo;

    /**
     * Accessors are plain reads and assignments with no copying, trimming or null checks.
     */
    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String s) {
        serviceName = s;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String s) {
        serviceType = s;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String s) {
        serviceId = s;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String s) {
        startTime = s;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String s) {
        endTime = s;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String url) {
        this.targetUrl = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String s) {
        title = s;
    }

    public String getContents() {
        return contents;
    }

    /**
     * Backs the constructor's context argument and the parcel slot after title.
     */
    public void setContents(String s) {
        contents = s;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String s) {
        subtitle = s;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String s) {
        category = s;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String s) {
        area = s;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String s) {
        memo = s;
    }
}
