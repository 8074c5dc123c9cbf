/*
 * Extends the contents entry with the launch and image details of one app, so a single object
 * carries both the contents_* fields of ContentsItem and eighteen contents_detail_* fields. The
 * Cursor constructor reads both sets from one row, toContentValues writes both into one
 * ContentValues, and a copy constructor duplicates another item field by field. The detail columns
 * use the same names as in ContentsDetailItem, but contents_detail_name,
 * contents_detail_web_url_type and contents_detail_order are not held here. Parceling passes
 * through ContentsItem, which writes and reads only the base fields.
 */
package com.kt.nfc.mgr.mocatree.si;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;

public class KTAppContentsItem extends ContentsItem {

	/**
	 * These detail fields use the same JSON keys as the matching fields of ContentsDetailItem.
	 */
	@SerializedName("cont_det_type")
	private String contentsDetailType;
	
	@SerializedName("img_url")
	private String imageUrl;
	private byte[] imageData;
	
	@SerializedName("web_url")
	private String webUrl;
	
	/**
	 * The plain app set runs from here through appId, and the olleh-prefixed set after it holds
	 * the same seven items under its own keys and columns.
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
	 * Only the base fields are restored, through ContentsItem. Every detail field stays null,
	 * because ContentsItem's writeToParcel writes none of them.
	 */
	protected KTAppContentsItem(Parcel source) {
		super(source);
	}
	
	/**
	 * The row must hold both the contents_* columns read by super(cursor) and the
	 * contents_detail_* columns read here. The base fields come first because the superclass
	 * constructor has to run before any field of this class is set. Like the base constructor, it
	 * neither moves nor closes the cursor.
	 */
	public KTAppContentsItem(Cursor cursor) {
		super(cursor);
		this.contentsDetailType = MoCaTreeDB.getString(cursor, "contents_detail_type");
		this.imageUrl = MoCaTreeDB.getString(cursor, "contents_detail_image_url");
		this.imageData = MoCaTreeDB.getBlob(cursor, "contents_detail_image_data");
		this.webUrl = MoCaTreeDB.getString(cursor, "contents_detail_web_url");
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
	}
	
	/**
	 * Builds a field-by-field copy. The detail fields are assigned directly, while the base fields
	 * are private to ContentsItem and are copied through its setters. The implicit super() leaves
	 * status at NONE, so the copy does not carry item's status. A null item throws
	 * NullPointerException at the first getter.
	 */
	public KTAppContentsItem(KTAppContentsItem item) {
		this.contentsDetailType = item.getContentsDetailType();
		this.imageUrl = item.getImageUrl();
		// Shares the array returned by item.getImageData() rather than duplicating it, so changing
		// those bytes affects both items.
		this.imageData = item.getImageData();
		this.webUrl = item.getWebUrl();
		this.appVersion = item.getAppVersion();
		this.appExecuteUrl = item.getAppExecuteUrl();
		this.appMarketUrl = item.getAppMarketUrl();
		this.appPackageName = item.getAppPackageName();
		this.appClassName = item.getAppClassName();
		this.appParams = item.getAppParams();
		this.appId = item.getAppId();
		this.ollehAppVersion = item.getOllehAppVersion();
		this.ollehAppExecuteUrl = item.getOllehAppExecuteUrl();
		this.ollehAppMarketUrl = item.getOllehAppMarketUrl();
		this.ollehAppPackageName = item.getOllehAppPackageName();
		this.ollehAppClassName = item.getOllehAppClassName();
		this.ollehAppParams = item.getOllehAppParams();
		this.ollehAppId = item.getOllehAppId();
		
		// Each base setter assigns only its own field, so the order of these calls does not
		// matter.
		this.setContentsSeq(item.getContentsSeq());
		this.setContentsVersion(item.getContentsVersion());
		this.setContentsName(item.getContentsName());
		this.setContentsInfo(item.getContentsInfo());
		this.setContentsType(item.getContentsType());
		this.setContentsOrder(item.getContentsOrder());
		this.setCheckLogin(item.getCheckLogin());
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
	 * Returns the stored array itself, so changes to it change this item.
	 */
	public byte[] getImageData() {
		return imageData;
	}

	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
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

	/**
	 * Starts from the base contents_* values and adds the eighteen detail columns, so one insert
	 * or update covers both sets. ContentValues keys are unique, so a detail key equal to a base
	 * key would overwrite it, and none here are equal.
	 */
	@Override
	public ContentValues toContentValues() {
		ContentValues values = super.toContentValues();
		values.put("contents_detail_type", this.contentsDetailType);
		values.put("contents_detail_image_url", this.imageUrl);
		// Stored as a blob through the byte[] overload of put. A null array becomes a NULL column.
		values.put("contents_detail_image_data", this.imageData);
		values.put("contents_detail_web_url", this.webUrl);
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
		return values;
	}
}
