package com.fendaro.ktclip.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 전자영수증 발행 대기 SQLite
 * 네트워크가 없어 보내지 못한 영수증 SMS를 저장하고, ConChgReceiver 가 재전송 후 처리완료(Y)로 표시한다.
 */
public class DBAdapter {

	private static final String DATABASE_NAME = "ktclip_receipt.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "TB_RECEIPT_SMS";

	// selectNotSend 컬럼 순서 (ConChgReceiver 의 Cursor 위치 0~11)
	private static final String[] SEND_COLUMNS = { "_id", "rep_tel", "pos_appr_time", "sms_content", "mbr_no",
			"card_comp_cd", "card_no", "card_bin", "pos_no", "app_carrier", "atch1", "atch2" };

	private final DatabaseHelper dbHelper;
	private final SQLiteDatabase db;

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, rep_tel TEXT, pos_appr_time TEXT,"
					+ " sms_content TEXT, mbr_no TEXT, card_comp_cd TEXT, card_no TEXT, card_bin TEXT, pos_no TEXT,"
					+ " app_carrier TEXT, atch1 TEXT, atch2 TEXT, send_chk TEXT NOT NULL DEFAULT 'N')");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		}
	}

	public DBAdapter(Context context) {
		dbHelper = new DatabaseHelper(context);
		db = dbHelper.getWritableDatabase();
	}

	/** 발행 대기 영수증 저장 */
	public long insertData(String repTel, String posApprTime, String smsContent, String mbrNo, String cardCompCd,
			String cardNo, String cardBin, String posNo, String appCarrier, String atch1, String atch2) {
		String[] values = { repTel, posApprTime, smsContent, mbrNo, cardCompCd, cardNo, cardBin, posNo, appCarrier, atch1, atch2 };
		ContentValues row = new ContentValues();
		for (int i = 0; i < values.length; i++) {
			row.put(SEND_COLUMNS[i + 1], values[i] == null ? "" : values[i]);
		}
		row.put("send_chk", "N");
		return db.insert(TABLE_NAME, null, row);
	}

	/** 미전송(N) 영수증 목록 (저장순) */
	public Cursor selectNotSend() {
		return db.query(TABLE_NAME, SEND_COLUMNS, "send_chk = ?", new String[] { "N" }, null, null, "_id");
	}

	/** 전송 처리 표시 */
	public int updateCheck(int id, String sendChk) {
		ContentValues row = new ContentValues();
		row.put("send_chk", sendChk);
		return db.update(TABLE_NAME, row, "_id = ?", new String[] { String.valueOf(id) });
	}

	/** 처리완료(Y) 건 삭제 */
	public int deleteData() {
		return db.delete(TABLE_NAME, "send_chk = ?", new String[] { "Y" });
	}

	public void close() {
		dbHelper.close();
	}
}
