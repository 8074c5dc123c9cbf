/*
 * Holds one detail record of a contents entry in two forms. Gson fills the fields from server JSON
 * by the key in each @SerializedName, while the Cursor constructor and toContentValues move the
 * same fields to and from database columns named contents_detail_*. Both read and write the same
 * twenty-one columns under the same names, so a row read in and written back keeps every column.
 * Any column that is added, renamed or removed must change in both places. The getters and setters
 * neither check nor convert values, so any field may hold null.
 */
package com.kt.nfc.mgr.mocatree.si;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;

/**
 * Outside JSON parsing, the only declared way to build one is from a Cursor, since no other
 * constructor exists.
 */
public class ContentsDetailItem {
	
	/**
	 * The JSON key cont_det_name differs from the column name contents_detail_name. Each server
	 * key and each column is therefore mapped by hand, in the annotation and in the two column
	 * lists.
	 */
	@SerializedName("cont_det_name")
	private String contentsDetailName;
	
	@SerializedName("cont_det_type")
	private String contentsDetailType;
	
	@SerializedName("img_url")
	private String imageUrl;
	private byte[] imageData;
	
	@SerializedName("web_url")
	private String webUrl;
	
	@SerializedName("web_url_type")
	private String webUrlType;
	
	/**
	 * The fields from here through appId describe one app by version, exec URL, market URL,
	 * package, class, params and id. The olleh-prefixed fields after them repeat the same seven
	 * items, and each set maps to its own columns.
	 */
	@SerializedName("app_version")
	private String appVersion;
	
	@SerializedName("app_exec_url")
	private String appExecuteUrl;
	
	@SerializedName("app_market_url")
	private String appMarketUrl;
	
	@SerializedName("app_pkg_name")
	private String appPackageName;
	
	@SerializedName("app_cls_name")
	private String appClassName;
	
	@SerializedName("app_params")
	private String appParams;
	
	@SerializedName("app_id")
	private String appId;
	
	@SerializedName("olleh_app_version")
	private String ollehAppVersion;
	
	@SerializedName("olleh_app_exec_url")
	private String ollehAppExecuteUrl;
	
	@SerializedName("olleh_app_market_url")
	private String ollehAppMarketUrl;
	
	@SerializedName("olleh_app_pkg_name")
	private String ollehAppPackageName;
	
	@SerializedName("olleh_app_cls_name")
	private String ollehAppClassName;
	
	@SerializedName("olleh_app_params")
	private String ollehAppParams;
	
	@SerializedName("olleh_app_id")
	private String ollehAppId;
	
	/**
	 * A boxed Integer, so it can stay null, for example after a JSON body without cont_det_order
	 * or setContentsDetailOrder(null). toContentValues then stores null rather than 0.
	 */
	@SerializedName("cont_det_order")
	private Integer contentsDetailOrder;

	/**
	 * Reads the row the cursor is on without moving or closing it, so the caller must position the
	 * cursor first and close it afterwards. The column names here must stay identical to the ones
	 * toContentValues writes.
	 */
	public ContentsDetailItem(Cursor cursor) {
		super();
		this.contentsDetailName = MoCaTreeDB.getString(cursor, "contents_detail_name");
		this.contentsDetailType = MoCaTreeDB.getString(cursor, "contents_detail_type");
		this.imageUrl = MoCaTreeDB.getString(cursor, "contents_detail_image_url");
		this.imageData = MoCaTreeDB.getBlob(cursor, "contents_detail_image_data");
		this.webUrl = MoCaTreeDB.getString(cursor, "contents_detail_web_url");
		this.webUrlType = MoCaTreeDB.getString(cursor, "contents_detail_web_url_type");
		this.appVersion = MoCaTreeDB.getString(cursor, "contents_detail_app_version");
		this.appExecuteUrl = MoCaTreeDB.getString(cursor, "contents_detail_app_exec_url");
		this.appMarketUrl = MoCaTreeDB.getString(cursor, "contents_detail_app_market_url");
		this.appPackageName = MoCaTreeDB.getString(cursor, "contents_detail_app_package_name");
		this.appClassName = MoCaTreeDB.getString(cursor, "contents_detail_app_class_name");
		this.appParams = MoCaTreeDB.getString(cursor, "contents_detail_app_params");
		this.appId = MoCaTreeDB.getString(cursor, "contents_detail_app_id");
		this.ollehAppVersion = MoCaTreeDB.getString(cursor, "contents_detail_ollehapp_version");
		this.ollehAppExecuteUrl = MoCaTreeDB.getString(cursor, "contents_detail_ollehapp_exec_url");
		this.ollehAppMarketUrl = MoCaTreeDB.getString(cursor, "contents_detail_ollehapp_market_url");
		this.ollehAppPackageName = MoCaTreeDB.getString(cursor, "contents_detail_ollehapp_package_name");
		this.ollehAppClassName = MoCaTreeDB.getString(cursor, "contents_detail_ollehapp_class_name");
		this.ollehAppParams = MoCaTreeDB.getString(cursor, "contents_detail_ollehapp_params");
		this.ollehAppId = MoCaTreeDB.getString(cursor, "contents_detail_ollehapp_id");
		// The only numeric column read here. The others are text, apart from the image blob.
		this.contentsDetailOrder = MoCaTreeDB.getInt(cursor, "contents_detail_order");
	}

	public String getContentsDetailName() {
		return contentsDetailName;
	}

	public void setContentsDetailName(String contentsDetailName) {
		this.contentsDetailName = contentsDetailName;
	}

	public String getContentsDetailType() {
		return contentsDetailType;
	}

	public void setContentsDetailType(String contentsDetailType) {
		this.contentsDetailType = contentsDetailType;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Returns the stored array itself, not a copy, so changing the returned bytes changes this
	 * item.
	 */
	public byte[] getImageData() {
		return imageData;
	}

	/**
	 * Keeps the caller's array reference, so later changes the caller makes to that array show up
	 * here.
	 */
	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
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

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppExecuteUrl() {
		return appExecuteUrl;
	}

	public void setAppExecuteUrl(String appExecuteUrl) {
		this.appExecuteUrl = appExecuteUrl;
	}

	public String getAppMarketUrl() {
		return appMarketUrl;
	}

	public void setAppMarketUrl(String appMarketUrl) {
		this.appMarketUrl = appMarketUrl;
	}

	public String getAppPackageName() {
		return appPackageName;
	}

	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}

	public String getAppClassName() {
		return appClassName;
	}

	public void setAppClassName(String appClassName) {
		this.appClassName = appClassName;
	}

	public String getAppParams() {
		return appParams;
	}

	public void setAppParams(String appParams) {
		this.appParams = appParams;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getOllehAppVersion() {
		return ollehAppVersion;
	}

	public void setOllehAppVersion(String ollehAppVersion) {
		this.ollehAppVersion = ollehAppVersion;
	}

	public String getOllehAppExecuteUrl() {
		return ollehAppExecuteUrl;
	}

	public void setOllehAppExecuteUrl(String ollehAppExecuteUrl) {
		this.ollehAppExecuteUrl = ollehAppExecuteUrl;
	}

	public String getOllehAppMarketUrl() {
		return ollehAppMarketUrl;
	}

	public void setOllehAppMarketUrl(String ollehAppMarketUrl) {
		this.ollehAppMarketUrl = ollehAppMarketUrl;
	}

	public String getOllehAppPackageName() {
		return ollehAppPackageName;
	}

	public void setOllehAppPackageName(String ollehAppPackageName) {
		this.ollehAppPackageName = ollehAppPackageName;
	}

	public String getOllehAppClassName() {
		return ollehAppClassName;
	}

	public void setOllehAppClassName(String ollehAppClassName) {
		this.ollehAppClassName = ollehAppClassName;
	}

	public String getOllehAppParams() {
		return ollehAppParams;
	}

	public void setOllehAppParams(String ollehAppParams) {
		this.ollehAppParams = ollehAppParams;
	}

	public String getOllehAppId() {
		return ollehAppId;
	}

	public void setOllehAppId(String ollehAppId) {
		this.ollehAppId = ollehAppId;
	}

	public Integer getContentsDetailOrder() {
		return contentsDetailOrder;
	}

	public void setContentsDetailOrder(Integer contentsDetailOrder) {
		this.contentsDetailOrder = contentsDetailOrder;
	}

	/**
	 * Builds a fresh ContentValues with every field under the column names the Cursor constructor
	 * reads. Null fields are put as null values rather than skipped, so an update with these
	 * values sets those columns to NULL.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("contents_detail_name", this.contentsDetailName);
		values.put("contents_detail_type", this.contentsDetailType);
		values.put("contents_detail_image_url", this.imageUrl);
		// Stored as a blob through the byte[] overload of put.
		values.put("contents_detail_image_data", this.imageData);
		values.put("contents_detail_web_url", this.webUrl);
		values.put("contents_detail_web_url_type", this.webUrlType);
		values.put("contents_detail_app_version", this.appVersion);
		values.put("contents_detail_app_exec_url", this.appExecuteUrl);
		values.put("contents_detail_app_market_url", this.appMarketUrl);
		values.put("contents_detail_app_package_name", this.appPackageName);
		values.put("contents_detail_app_class_name", this.appClassName);
		values.put("contents_detail_app_params", this.appParams);
		values.put("contents_detail_app_id", this.appId);
		values.put("contents_detail_ollehapp_version", this.ollehAppVersion);
		values.put("contents_detail_ollehapp_exec_url", this.ollehAppExecuteUrl);
		values.put("contents_detail_ollehapp_market_url", this.ollehAppMarketUrl);
		values.put("contents_detail_ollehapp_package_name", this.ollehAppPackageName);
		values.put("contents_detail_ollehapp_class_name", this.ollehAppClassName);
		values.put("contents_detail_ollehapp_params", this.ollehAppParams);
		values.put("contents_detail_ollehapp_id", this.ollehAppId);
		// Goes through put(String, Integer), so a null order becomes a NULL column, not 0.
		values.put("contents_detail_order", this.contentsDetailOrder);
		return values;
	}

}
