/*
 * Extends ContentsItem with a service contents entry's web link, images, rotate cycle and detail
 * items. Gson fills the JSON-named fields. The Cursor constructor and toContentValues add this
 * class's service_contents_ columns on top of what ContentsItem reads and writes. The image byte
 * arrays are read only from the database, and the detail item array from neither source.
 * ServiceContentsManager uses the copy constructor to build an updated entry from a newer server
 * version.
 */
package com.kt.nfc.mgr.mocatree.si;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;

public class ServiceContentsItem extends ContentsItem {

    /**
     * 웹 url
     */
    @SerializedName("web_url")
    private String webUrl;

    /**
     * 웹 url 타입
     */
    @SerializedName("web_url_type")
    private String webUrlType;

    /**
     * 로그이미지 url
     */
    @SerializedName("log_img_url")
    private String logImageUrl;

    /**
     * 로그이미지 데이터
     */
    private byte[] logImageData;

    /**
     * 이미지 url
     */
    @SerializedName("img_url")
    private String imageUrl;

    /**
     * 이미지 데이터
     */
    private byte[] imageData;

    /**
     * 로테이트사이클
     */
    @SerializedName("rotate_cycle")
    private Integer rotateCycle;

    /**
     * 콘텐츠 상세 아이템수
     */
    @SerializedName("cont_det_count")
    private Integer contentsDetailCount;

    /**
     * 콘텐츠 상세 아이템
     */
    @SerializedName("cont_det_items")
    private ContentsDetailItem[] contentsDetailItems;

    /**
     * Only the ContentsItem part is read from the Parcel; every field declared in this class stays
     * null.
     */
    protected ServiceContentsItem(Parcel in) {
        super(in);
    }

    /**
     * Gson can build through this constructor; every field declared here starts null until filled.
     */
    public ServiceContentsItem() {
    }

    /**
     * super reads the base columns first. Only the detail count is restored, not the detail items
     * themselves.
     */
    public ServiceContentsItem(Cursor cursor) {
        super(cursor);

        webUrl = MoCaTreeDB.getString(cursor, "service_contents_web_url");
        webUrlType = MoCaTreeDB.getString(cursor, "service_contents_web_url_type");
        logImageUrl = MoCaTreeDB.getString(cursor, "service_contents_log_image_url");
        logImageData = MoCaTreeDB.getBlob(cursor, "service_contents_log_image_data");
        imageUrl = MoCaTreeDB.getString(cursor, "service_contents_image_url");
        imageData = MoCaTreeDB.getBlob(cursor, "service_contents_image_data");
        rotateCycle = MoCaTreeDB.getInt(cursor, "service_contents_rotate_cycle");
        contentsDetailCount = MoCaTreeDB.getInt(cursor, "service_contents_detail_count");
    }

    /**
     * Copies this class's fields and, through setters, seven ContentsItem values. The byte arrays
     * are shared rather than cloned. contentsDetailItems is left null, which is why
     * ServiceContentsManager sets it right after copying.
     */
    public ServiceContentsItem(ServiceContentsItem serviceContentsItem) {
        this.webUrl = serviceContentsItem.getWebUrl();
        this.webUrlType = serviceContentsItem.getWebUrlType();
        this.logImageUrl = serviceContentsItem.getLogImageUrl();
        this.logImageData = serviceContentsItem.getLogImageData();
        this.imageUrl = serviceContentsItem.getImageUrl();
        this.imageData = serviceContentsItem.getImageData();
        this.rotateCycle = serviceContentsItem.getRotateCycle();
        this.contentsDetailCount = serviceContentsItem.getContentsDetailCount();

        this.setContentsSeq(serviceContentsItem.getContentsSeq());
        this.setContentsVersion(serviceContentsItem.getContentsVersion());
        this.setContentsName(serviceContentsItem.getContentsName());
        this.setContentsInfo(serviceContentsItem.getContentsInfo());
        this.setContentsType(serviceContentsItem.getContentsType());
        this.setContentsOrder(serviceContentsItem.getContentsOrder());
        this.setCheckLogin(serviceContentsItem.getCheckLogin());
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getWebUrlType() {
        return webUrlType;
    }

    public void setWebUrlType(String webUrlType) {
        this.webUrlType = webUrlType;
    }

    public String getLogImageUrl() {
        return logImageUrl;
    }

    public void setLogImageUrl(String logImageUrl) {
        this.logImageUrl = logImageUrl;
    }

    /**
     * Returns the stored array itself, so a caller that changes it changes this item too;
     * imageData behaves the same way.
     */
    public byte[] getLogImageData() {
        return logImageData;
    }

    public void setLogImageData(byte[] logImageData) {
        this.logImageData = logImageData;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public Integer getRotateCycle() {
        return rotateCycle;
    }

    public void setRotateCycle(Integer rotateCycle) {
        this.rotateCycle = rotateCycle;
    }

    /**
     * The count is kept apart from the array: rows read back from the database carry this count
     * while the array stays null.
     */
    public Integer getContentsDetailCount() {
        return contentsDetailCount;
    }

    public void setContentsDetailCount(Integer contentsDetailCount) {
        this.contentsDetailCount = contentsDetailCount;
    }

    public ContentsDetailItem[] getContentsDetailItems() {
        return contentsDetailItems;
    }

    public void setContentsDetailItems(ContentsDetailItem[] contentsDetailItems) {
        this.contentsDetailItems = contentsDetailItems;
    }

    /**
     * Starts from ContentsItem's map and adds the eight service_contents_ columns, using the same
     * keys the Cursor constructor reads.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = super.toContentValues();

        contentValues.put("service_contents_web_url", webUrl);
        contentValues.put("service_contents_web_url_type", webUrlType);
        contentValues.put("service_contents_log_image_url", logImageUrl);
        contentValues.put("service_contents_log_image_data", logImageData);
        contentValues.put("service_contents_image_url", imageUrl);
        contentValues.put("service_contents_image_data", imageData);
        contentValues.put("service_contents_rotate_cycle", rotateCycle);
        contentValues.put("service_contents_detail_count", contentsDetailCount);

        return contentValues;
    }
}
