/*
 * Keeps one contents entry from the server response and moves it three ways. Gson fills it from
 * JSON keys, the Cursor constructor and toContentValues read and write the seven contents_*
 * columns, and writeToParcel with the Parcel constructor pass it between Android components. The
 * status field takes the NONE, NEW, UPDATE and REMOVE codes. It is not read from the cursor and is
 * not written to ContentValues or the parcel, so it lives only on the object where setStatus was
 * called.
 */
package com.kt.nfc.mgr.mocatree.si;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;

import unnamed.ContentsItemCreator;

/**
 * 컨텐츠 아이템 정보를 (서버 응답 데이터) 저장하는 class
 */
public class ContentsItem implements Parcelable {
	 
    /**
     * Codes for status. Inside this class, only NONE is ever assigned, as the default.
     */
    public static final int NONE = 0;
    public static final int NEW = 1;
    public static final int UPDATE = 2;
    public static final int REMOVE = 3;
	
	@SerializedName("cont_seq")
    private Integer contentsSeq; // 컨텐츠 시퀀스
	
	@SerializedName("cont_version")
    private Integer contentsVersion; // 컨텐츠 버전
	
	@SerializedName("cont_name")
    private String contentsName; // 컨텐츠명
	
	@SerializedName("cont_info")
    private String contentsInfo; // 컨텐츠 설명
	
	@SerializedName("cont_type")
    private String contentsType; // 컨텐츠 타입
	
	@SerializedName("cont_order")
    private Integer contentsOrder; // 컨텐츠 순서
	
	@SerializedName("chk_login")
    private String checkLogin; // 컨텐츠 로그인 여부
	
    /**
     * Every new object starts at NONE, including one rebuilt from a parcel, since no constructor
     * here assigns it.
     */
    protected int status = NONE;

	public ContentsItem() {
		super();
	}
	
	/**
	 * Reads the current row without moving or closing the cursor. Its column names must stay in
	 * step with toContentValues.
	 */
	public ContentsItem(Cursor cursor) {
		super();
		this.contentsSeq = MoCaTreeDB.getInt(cursor, "contents_seq");
		this.contentsVersion = MoCaTreeDB.getInt(cursor, "contents_version");
		this.contentsName = MoCaTreeDB.getString(cursor, "contents_name");
		this.contentsInfo = MoCaTreeDB.getString(cursor, "contents_info");
		this.contentsType = MoCaTreeDB.getString(cursor, "contents_type");
		this.contentsOrder = MoCaTreeDB.getInt(cursor, "contents_order");
		this.checkLogin = MoCaTreeDB.getString(cursor, "contents_check_login");
	}

	/**
	 * Rebuilds an item written by writeToParcel. The implicit super() and the field initializers
	 * run first, so status is NONE afterwards.
	 */
	public ContentsItem(Parcel source) {
		readFromParcel(source);
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Only the exact string "1" is true, while null, "0", "Y" or " 1" all give false. Calling
	 * equals on the literal means a null checkLogin cannot throw.
	 */
	public boolean isCheckLogin() {
		return "1".equals(this.checkLogin);
	}

	public Integer getContentsSeq() {
		return this.contentsSeq;
	}

	public void setContentsSeq(Integer contentsSeq) {
		this.contentsSeq = contentsSeq;
	}

	public Integer getContentsVersion() {
		return this.contentsVersion;
	}

	public void setContentsVersion(Integer contentsVersion) {
		this.contentsVersion = contentsVersion;
	}

	public String getContentsName() {
		return this.contentsName;
	}

	public void setContentsName(String contentsName) {
		this.contentsName = contentsName;
	}

	public String getContentsInfo() {
		return this.contentsInfo;
	}

	public void setContentsInfo(String contentsInfo) {
		this.contentsInfo = contentsInfo;
	}

	public String getContentsType() {
		return this.contentsType;
	}

	public void setContentsType(String contentsType) {
		this.contentsType = contentsType;
	}

	public Integer getContentsOrder() {
		return this.contentsOrder;
	}

	public void setContentsOrder(Integer contentsOrder) {
		this.contentsOrder = contentsOrder;
	}

	public String getCheckLogin() {
		return checkLogin;
	}

	public void setCheckLogin(String checkLogin) {
		this.checkLogin = checkLogin;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the seven fields in a fixed order that readFromParcel must match exactly, using the
	 * same kind of call for each. A new field has to be added at the same position in both
	 * methods.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Integers go through writeSerializable rather than writeInt. writeInt takes a primitive,
		// so unboxing a null field would throw NullPointerException.
		dest.writeSerializable(this.contentsSeq);
		dest.writeSerializable(this.contentsVersion);
		dest.writeString(this.contentsName);
		dest.writeString(this.contentsInfo);
		dest.writeString(this.contentsType);
		dest.writeSerializable(this.contentsOrder);
		dest.writeString(this.checkLogin);
	}

	public void readFromParcel(Parcel source) {
		this.contentsSeq= (Integer) source.readSerializable();
		this.contentsVersion = (Integer) source.readSerializable();
		this.contentsName = source.readString();
		this.contentsInfo = source.readString();
		this.contentsType = source.readString();
		this.contentsOrder = (Integer) source.readSerializable();
		this.checkLogin = source.readString();
	}

	/**
	 * Android looks up this public static field by name to rebuild items from a parcel, so it must
	 * keep the name CREATOR.
	 */
	public static final Parcelable.Creator<ContentsItem> CREATOR = new ContentsItemCreator();

	/**
	 * Holds only the seven contents_* columns, and status is left out.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();
		values.put("contents_seq", this.contentsSeq);
		values.put("contents_version", this.contentsVersion);
		values.put("contents_name", this.contentsName);
		values.put("contents_info", this.contentsInfo);
		values.put("contents_type", this.contentsType);
		values.put("contents_order", this.contentsOrder);
		values.put("contents_check_login", this.checkLogin);
		return values;
	}
}
