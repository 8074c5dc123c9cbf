/*
 * Holds one row of the history, favorites or my-tag tables as a plain object. It is either read
 * from a Cursor by NfcDB queries or built from tag content, memo text or raw NDEF bytes before it
 * is saved. Stored columns map one-to-one onto the private fields; the date is kept as a Date and
 * written as epoch milliseconds, with 0 standing for no date. toContentValues and toMyTagValues
 * turn an instance back into column values for the insert and update calls in NfcDB, and
 * calculateKind picks the KIND_ constant for parsed tag contents.
 */
package com.kt.nfc.mgr.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.kt.nfc.mgr.ch.data.ContentData;
import com.kt.nfc.mgr.ch.data.UnifiedTagData;

import java.util.Date;

/**
 * History 데이터 클래스
 *
 */
public class HistData {

    // No Type
    public static final int KIND_NONE = 0;

    // 태그
    public static final int KIND_TAG = 1;
    
    // T CARD
    public static final int KIND_TCARD = 2;
    
    // QR CODE
    public static final int KIND_QR = 3;
    
    // PHONE
    public static final int KIND_PHONE = 4;
    
    // VCARD
    public static final int KIND_VCARD = 5;
    
    // URL
    public static final int KIND_URL = 6;
    
    // 메모
    public static final int KIND_MEMO = 7;
    
    // SMS
    public static final int KIND_SMS = 8;
    
    // APP Start Kind
    public static final int KIND_APP = 9;
    
    // SITU Kind
    public static final int KIND_SITU = 10;
    
    // PACKAGE Kind
    public static final int KIND_PACKAGE = 11;

    // mcode
    public static final int KIND_MCODE = 12;
    
    // IN / OUT 조건. 전체 조회시
    public static final int INOUT_NONE = 0;
    /**
     * INOUT_NONE above is only used by getHistList to mean no direction filter; getHistInCount
     * counts the rows that hold INOUT_IN.
     */
    public static final int INOUT_IN = 1;
    public static final int INOUT_OUT = 2;

    /**
     * Row id assigned by the table. toContentValues never writes it, so an insert gets a fresh
     * autoincrement id and an update leaves it unchanged.
     */
    private long id;
    /**
     * For a favorite row, the id of the history row it refers to. deleteHistList removes every
     * favorite whose hist_id matches a deleted history id.
     */
    private long histId;
    private String title;
    private int kind;
    private int inout;
    /**
     * Null means no date. getDateValue then yields 0, and reading 0 back through setDate(long)
     * leaves it null, so a null date survives a save and reload.
     */
    private Date date;
    /**
     * Text payload, set by the memo constructor; the ContentData and byte-array constructors leave
     * it null.
     */
    private String dataS;
    /**
     * Raw payload bytes, stored in the data_b blob column.
     */
    private byte[] dataB;
    
    // edit mode 용
    public boolean isSelected;

    /**
     * inner data 변환을 위한 생성자
     * @param c
     */
    public HistData(Cursor c) {
        // A column the query did not select comes back as 0 or null from the NfcDB helpers, so
        // this constructor also accepts partial selects.
        this.id = NfcDB.getLong(c, NfcDB.KEY_ID);
        this.histId = NfcDB.getLong(c, NfcDB.KEY_HIST_ID);
        this.kind = NfcDB.getInt(c, NfcDB.KEY_KIND);
        this.title = NfcDB.getString(c, NfcDB.KEY_TITLE);
        this.inout = NfcDB.getInt(c, NfcDB.KEY_INOUT);
        // Goes through setDate(long) so that a stored 0 leaves date null instead of becoming the
        // 1970 epoch.
        this.setDate(NfcDB.getLong(c, NfcDB.KEY_DATE));
        this.dataS = NfcDB.getString(c, NfcDB.KEY_DATA_S);
        this.dataB = NfcDB.getBlob(c, NfcDB.KEY_DATA_B);
    }

    /**
     * Empty instance to be filled through setters, as getMyTag does for the my-tag row's smaller
     * set of columns.
     */
    public HistData() { }

    /**
     *  ContentData에서 전환할 때 쓰는 생성자
     */
    public HistData(ContentData data, int kind, int inout, Date date, Context context) {
        // The title comes from the content itself and the payload is the byte form of the
        // generated NDEF message; dataS stays null.
        this.title = data.getTitle(context);
        this.dataB = data.generateNDEF().toByteArray();
        this.kind = kind;
        this.inout = inout;
        // A null date becomes the current time. Every constructor except the Cursor and empty ones
        // therefore ends with a non-null date.
        this.date = (date != null) ? date : new Date();
    }

    /**
     * Same as the previous constructor, but the title is given by the caller instead of being
     * taken from the content.
     */
    public HistData(ContentData data, String title, int kind, int inout, Date date, Context context) {
        this.title = title;
        this.dataB = data.generateNDEF().toByteArray();
        this.kind = kind;
        this.inout = inout;
        this.date = (date != null) ? date : new Date();
    }

    /**
     * Memo form: the text goes to dataS and dataB stays null.
     */
    public HistData(String tagTitle, String memo, int kind, int inout, Date date) {
        this.title = tagTitle;
        this.dataS = memo;
        this.kind = kind;
        this.inout = inout;
        this.date = (date != null) ? date : new Date();
    }

    /**
     * Keeps the given array as dataB by plain assignment, without copying it.
     */
    public HistData(String tagTitle, byte[] ndef, int kind, int inout, Date date) {
        this.title = tagTitle;
        this.dataB = ndef;
        this.kind = kind;
        this.inout = inout;
        this.date = (date != null) ? date : new Date();
    }

    // Property Getter and Setter
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public long getHistId() { return histId; }
    public void setHistId(long histId) { this.histId = histId; }

    public int getKind() { return kind; }
    public void setKind(int kind) { this.kind = kind; }

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public int getInout() { return inout; }
    public void setInout(int inout) { this.inout = inout; }

    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }

    /**
     * Epoch milliseconds for the date column, or 0 when date is null.
     */
    public long getDateValue() { return date != null ? date.getTime() : 0L; }

    /**
     * Zero or negative times are ignored and keep the previous date; for example, setDate(0L) on a
     * fresh object leaves date null.
     */
    public void setDate(long time) {
        if (time > 0) {
            date = new Date(time);
        }
    }

    public String getDataS() { return dataS; }
    public void setDataS(String dataS) { this.dataS = dataS; }

    public byte[] getDataB() { return dataB; }
    public void setDataB(byte[] dataB) { this.dataB = dataB; }

    /**
     * DB 삽입을 위한 ContentValues 객체로 변환 합니다.
     * @return ContentValues
     */
    public ContentValues toContentValues(boolean includeHistId) {
        // Values for an insert or update into NFC_HIST or NFC_FAV. id is left out so the table
        // assigns it or keeps the existing one.
        ContentValues values = new ContentValues();
        // hist_id is written only when asked. NFC_FAV declares that column not null, so an insert
        // there needs it.
        if (includeHistId) values.put(NfcDB.KEY_HIST_ID, histId);
        values.put(NfcDB.KEY_KIND, kind);
        values.put(NfcDB.KEY_INOUT, inout);
        values.put(NfcDB.KEY_TITLE, title);
        values.put(NfcDB.KEY_DATE, getDateValue());
        values.put(NfcDB.KEY_DATA_S, dataS);
        values.put(NfcDB.KEY_DATA_B, dataB);
        return values;
    }
    
    /**
     * my tag를 위한 DB 삽입용 ContentValues 객체로 변환 합니다. histId, inout 컬럼값은 빠져 있습니다.
     * @return ContentValues
     */
    public ContentValues toMyTagValues() {
        // Values for the my-tag table, which has no hist_id, inout or data_s columns.
        ContentValues values = new ContentValues();
        // The id is fixed at 1, the same row that replaceMyTag, deleteMyTag and getMyTag all
        // address.
        values.put(NfcDB.KEY_ID, 1);
        values.put(NfcDB.KEY_KIND, kind);
        values.put(NfcDB.KEY_TITLE, title);
        values.put(NfcDB.KEY_DATE, getDateValue());
        values.put(NfcDB.KEY_DATA_B, dataB);
        return values;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("id=").append(id);
        builder.append(" kind").append(kind);
        builder.append(" inout=").append(inout);
        builder.append(" title=").append(title);
        builder.append(" date=").append(date);
        builder.append(" dataS=").append(dataS);
        builder.append(" dataB=").append(dataB);
        return builder.toString();
    }
    
    /**
     * A tag whose only non-empty list is tels, urls, vcards, mecards or memos gets PHONE, URL,
     * VCARD, VCARD or MEMO; a null list counts as empty. Otherwise smsTag, appTag and tagData are
     * checked in that order, and anything else, including a null argument, yields KIND_TAG.
     */
    public static int calculateKind(UnifiedTagData ndefData) {
        int tagKind = KIND_TAG;
        if (ndefData != null) {
            // The phone test also needs emails empty, while the URL, VCARD and MEMO tests ignore
            // emails. For example, one url plus one email still gives KIND_URL, but one tel plus
            // one email falls through.
            if (ndefData.tels != null && ndefData.tels.size() > 0 && 
                    (ndefData.urls == null || ndefData.urls.size() == 0) && 
                    (ndefData.vcards == null || ndefData.vcards.size() == 0) && 
                    (ndefData.mecards == null || ndefData.mecards.size() == 0) && 
                    (ndefData.memos == null || ndefData.memos.size() == 0) && 
                    (ndefData.emails == null || ndefData.emails.size() == 0)) {
                tagKind = KIND_PHONE;       // 전화번호 정보
            } else if (ndefData.urls != null && ndefData.urls.size() > 0 &&
                    (ndefData.tels == null || ndefData.tels.size() == 0) && 
                    (ndefData.vcards == null || ndefData.vcards.size() == 0) && 
                    (ndefData.mecards == null || ndefData.mecards.size() == 0) && 
                    (ndefData.memos == null || ndefData.memos.size() == 0)) {
                tagKind = KIND_URL;         // URL 정보
            } else if ((ndefData.vcards != null && ndefData.vcards.size() > 0) && 
                    ((ndefData.urls == null || ndefData.urls.size() == 0)&& 
                    (ndefData.tels == null || ndefData.tels.size() == 0) && 
                    (ndefData.mecards == null || ndefData.mecards.size() == 0) && 
                    (ndefData.memos == null || ndefData.memos.size() == 0))) {
                tagKind = KIND_VCARD;       // VCARD
            } else if (ndefData.mecards != null && ndefData.mecards.size() > 0 &&
                    (ndefData.urls == null || ndefData.urls.size() == 0) && 
                    (ndefData.vcards == null || ndefData.vcards.size() == 0) &&
                    (ndefData.tels == null || ndefData.tels.size() == 0) &&
                    (ndefData.memos == null || ndefData.memos.size() == 0)) {
                // MeCard-only contents share KIND_VCARD with vCard-only contents; a tag carrying
                // both lists matches neither branch and falls through.
                tagKind = KIND_VCARD;       // VCARD
            } else if (ndefData.memos != null && ndefData.memos.size() > 0 && 
                    (ndefData.urls == null || ndefData.urls.size() == 0) && 
                    (ndefData.vcards == null || ndefData.vcards.size() == 0) && 
                    (ndefData.mecards == null || ndefData.mecards.size() == 0) && 
                    (ndefData.tels == null || ndefData.tels.size() == 0)) {
                tagKind = KIND_MEMO;        // 메모만 있는 경우
            } else if (ndefData.smsTag != null) {
                // Only reached when no single-list case matched. A tag with both tels and urls,
                // say, is classified by smsTag, appTag or tagData, or else stays KIND_TAG.
                tagKind = HistData.KIND_SMS;        // SMS Data
            } else if (ndefData.appTag != null) {
                tagKind = HistData.KIND_APP;        // APP Data
            } else if (ndefData.tagData != null) {
                tagKind = HistData.KIND_SITU;
            } else {
                tagKind = KIND_TAG;         // 태그
            }
        }
        return tagKind;
    }
}
