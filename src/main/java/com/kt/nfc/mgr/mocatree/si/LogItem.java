/*
 * Records one logged user action. It is filled by Gson from server keys, by the Cursor constructor
 * from a stored log_* row, or by callers through setters, and toContentValues turns it back into
 * log_* columns. The four sequence and version numbers are Integers in memory but are read from
 * the cursor as strings and then parsed. installPackageName exists only in memory: it is not read
 * from the cursor, not written to ContentValues, and has no @SerializedName.
 */
package com.kt.nfc.mgr.mocatree.si;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;

public class LogItem {
	
	@SerializedName("log_type")
	private String logType;
	
	@SerializedName("action_type")
	private String actionType;
	
	private String time;
	
	@SerializedName("service_seq")
	private Integer serviceSeq;
	
	@SerializedName("service_version")
	private Integer serviceVersion;
	
	@SerializedName("cont_seq")
	private Integer contentsSeq;
	
	@SerializedName("cont_version")
	private Integer contentsVersion;
	
	@SerializedName("etc_info1")
	private String etcInfo1;
	
	@SerializedName("etc_info2")
	private String etcInfo2;
	
	@SerializedName("detail_depth")
	private String detailDepth;
	
	@SerializedName("detail_seq")
	private String detailSeq;
	
	private String installPackageName;

	public LogItem() {
		super();
	}
	
	/**
	 * Reads the current row without moving or closing the cursor, from the same eleven columns
	 * toContentValues writes.
	 */
	public LogItem(Cursor cursor) {
		super();
		this.logType = MoCaTreeDB.getString(cursor, "log_type");
		this.actionType = MoCaTreeDB.getString(cursor, "log_action_type");
		this.time = MoCaTreeDB.getString(cursor, "log_action_time");
		// A null string leaves the field null. Otherwise parseInt must succeed: a stored "12"
		// gives 12, while "" or "12a" throws NumberFormatException and aborts the constructor.
		// Each of these columns is fetched twice, once for the null test and once to parse.
		this.serviceSeq = MoCaTreeDB.getString(cursor, "log_service_seq") != null ? Integer.parseInt(MoCaTreeDB.getString(cursor, "log_service_seq")) : null;
		this.serviceVersion = MoCaTreeDB.getString(cursor, "log_service_version") != null ? Integer.parseInt(MoCaTreeDB.getString(cursor, "log_service_version")) : null;
		this.contentsSeq = MoCaTreeDB.getString(cursor, "log_contents_seq") != null ? Integer.parseInt(MoCaTreeDB.getString(cursor, "log_contents_seq")) : null;
		this.contentsVersion = MoCaTreeDB.getString(cursor, "log_contents_version") != null ? Integer.parseInt(MoCaTreeDB.getString(cursor, "log_contents_version")) : null;
		this.etcInfo1 = MoCaTreeDB.getString(cursor, "log_etc_info1");
		this.etcInfo2 = MoCaTreeDB.getString(cursor, "log_etc_info2");
		this.detailDepth = MoCaTreeDB.getString(cursor, "log_detail_depth");
		this.detailSeq = MoCaTreeDB.getString(cursor, "log_detail_seq");
	}

	public String getLogType() {
		return logType;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Integer getServiceSeq() {
		return serviceSeq;
	}

	public void setServiceSeq(Integer serviceSeq) {
		this.serviceSeq = serviceSeq;
	}

	public Integer getServiceVersion() {
		return serviceVersion;
	}

	public void setServiceVersion(Integer serviceVersion) {
		this.serviceVersion = serviceVersion;
	}

	public Integer getContentsSeq() {
		return contentsSeq;
	}

	public void setContentsSeq(Integer contentsSeq) {
		this.contentsSeq = contentsSeq;
	}

	public Integer getContentsVersion() {
		return contentsVersion;
	}

	public void setContentsVersion(Integer contentsVersion) {
		this.contentsVersion = contentsVersion;
	}

	public String getDetailDepth() {
		return detailDepth;
	}

	public void setDetailDepth(String detailDepth) {
		this.detailDepth = detailDepth;
	}

	public String getDetailSeq() {
		return detailSeq;
	}

	public void setDetailSeq(String detailSeq) {
		this.detailSeq = detailSeq;
	}

	public String getEtcInfo1() {
		return etcInfo1;
	}

	public void setEtcInfo1(String etcInfo1) {
		this.etcInfo1 = etcInfo1;
	}

	public String getEtcInfo2() {
		return etcInfo2;
	}

	public void setEtcInfo2(String etcInfo2) {
		this.etcInfo2 = etcInfo2;
	}
	
	public String getInstallPackageName() {
		return installPackageName;
	}

	public void setInstallPackageName(String installPackageName) {
		this.installPackageName = installPackageName;
	}

	/**
	 * Writes eleven columns, installPackageName left out. The numeric fields go in as Integers,
	 * and null ones as NULL.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("log_type", this.logType);
		values.put("log_action_type", this.actionType);
		values.put("log_action_time", this.time);
		values.put("log_service_seq", this.serviceSeq);
		values.put("log_service_version", this.serviceVersion);
		values.put("log_contents_seq", this.contentsSeq);
		values.put("log_contents_version", this.contentsVersion);
		values.put("log_detail_depth", this.detailDepth);
		values.put("log_detail_seq", this.detailSeq);
		values.put("log_etc_info1", this.etcInfo1);
		values.put("log_etc_info2", this.etcInfo2);
		return values;
	}

}
