package com.kt.android.showtouch.db.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 사진 카드 DB (bank.db, 테이블 BANKCARD). 행은 컬럼 이름을 키로 하는 Map 으로 돌려준다.
 * 호출하는 코드는 이름과 메모의 작은따옴표를 두 번 써서 넘기므로 저장할 때 하나로 되돌린다.
 */
public class BankDB {

	private static final String TABLE = "BANKCARD";
	private final Helper helper;
	private SQLiteDatabase db;

	private static class Helper extends SQLiteOpenHelper {
		Helper(Context context) {
			super(context, "bank.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE + " ( SEQ INTEGER PRIMARY KEY, CARDNAME TEXT not null DEFAULT ''"
					+ ", CARDSEQ INTEGER not null DEFAULT 1, CARDTYPE TEXT not null DEFAULT ''"
					+ ", CARDIMG TEXT not null DEFAULT '', MEMO TEXT not null DEFAULT ''"
					+ ", SORT INTEGER not null DEFAULT 0, DIRECTION TEXT not null DEFAULT 'N')");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public BankDB(Context context) {
		helper = new Helper(context);
	}

	public void open() {
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	private static String unquote(String value) {
		return value == null ? "" : value.replace("''", "'");
	}

	private ArrayList<Map<String, String>> rows(String sql) {
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			Map<String, String> row = new HashMap<String, String>();
			for (int i = 0; i < c.getColumnCount(); i++) {
				row.put(c.getColumnName(i), c.getString(i));
			}
			list.add(row);
		}
		c.close();
		return list;
	}

	/** 화면 순서(SORT) 로 전체 카드 */
	public ArrayList<Map<String, String>> BankCardViewList() {
		return rows("SELECT * FROM " + TABLE + " ORDER BY SORT, SEQ");
	}

	/** 첫 행이 가장 큰 SEQ */
	public ArrayList<Map<String, String>> LastSort() {
		return rows("SELECT * FROM " + TABLE + " ORDER BY SEQ DESC");
	}

	/** 새 행을 더한다. seq 가 이미 있으면 다음 빈 번호(가장 큰 SEQ + 1)로 넣는다 */
	public void insertBankCard(int seq, String cardName, int cardSeq, String cardType, String cardImg, String memo, int sort, String direction) {
		db.execSQL("INSERT INTO " + TABLE + " (SEQ, CARDNAME, CARDSEQ, CARDTYPE, CARDIMG, MEMO, SORT, DIRECTION)"
				+ " VALUES (CASE WHEN EXISTS (SELECT 1 FROM " + TABLE + " WHERE SEQ = ?) THEN (SELECT MAX(SEQ) FROM " + TABLE + ") + 1 ELSE ? END,"
				+ " ?, ?, ?, ?, ?, ?, ?)", new Object[] { seq, seq, unquote(cardName), cardSeq, cardType == null ? "" : cardType,
				cardImg == null ? "" : cardImg, unquote(memo), sort, direction == null ? "N" : direction });
	}

	public void updateBankCard(int seq, String cardName, int cardSeq, String cardType, String cardImg, String memo, int sort, String direction) {
		db.execSQL("UPDATE " + TABLE + " SET CARDNAME = ?, CARDSEQ = ?, CARDTYPE = ?, CARDIMG = ?, MEMO = ?, SORT = ?,"
				+ " DIRECTION = ? WHERE SEQ = ?", new Object[] { unquote(cardName), cardSeq, cardType == null ? "" : cardType,
				cardImg == null ? "" : cardImg, unquote(memo), sort, direction == null ? "N" : direction, seq });
	}

	public void updateBankCardSort(int seq, int sort) {
		db.execSQL("UPDATE " + TABLE + " SET SORT = ? WHERE SEQ = ?", new Object[] { sort, seq });
	}

	public void deleteSEQ(int seq) {
		db.execSQL("DELETE FROM " + TABLE + " WHERE SEQ = ?", new Object[] { seq });
	}
}
