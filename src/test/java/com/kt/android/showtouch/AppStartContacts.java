package com.kt.android.showtouch;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 기기의 주소록 (대체: 기기, README): 주소록 제공자(com.android.contacts)처럼 연락처(contacts/N)와 그 데이터 줄(data, data/phones,
 * data/phones/N: 전화, 회사, 메일, 웹)을 메모리의 표에 갖고 앱의 질의(열, 조건, 인자)에 답한다. 연락처는 "이름:전화:회사:메일:웹" 을 쉼표로
 * 이은 것 (-Dappstart.contacts; 빈 칸은 그 줄이 없는 연락처). pick 은 주소록 앱처럼 고르라는 목록의 n 번째 줄을 준다.
 */
public class AppStartContacts extends ContentProvider {

	private static final String[] KINDS = { CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
			CommonDataKinds.Email.CONTENT_ITEM_TYPE, CommonDataKinds.Website.CONTENT_ITEM_TYPE };

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("create table contacts (_id integer primary key, display_name text)");
		db.execSQL("create table data (_id integer primary key, contact_id integer, mimetype text, data1 text)");
		db.execSQL("create view data_view as select data._id as _id, contact_id, mimetype, data1, display_name from data join contacts on contacts._id = contact_id");
		return true;
	}

	/** 연락처들을 넣는다: "이름:전화:회사:메일:웹,..." (웹 주소는 쌍점을 가질 수 있다) */
	public void add(String contacts) {
		for (String contact : contacts.split(",")) {
			if (contact.isEmpty()) continue;
			String[] f = contact.split(":", KINDS.length + 1);
			ContentValues person = new ContentValues();
			person.put("display_name", f[0]);
			long id = db.insert("contacts", null, person);
			for (int i = 1; i < f.length; i++) {
				if (f[i].isEmpty()) continue;
				ContentValues row = new ContentValues();
				row.put("contact_id", id);
				row.put("mimetype", KINDS[i - 1]);
				row.put("data1", f[i]);
				db.insert("data", null, row);
			}
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<String> path = uri.getPathSegments();
		List<String> args = new ArrayList<String>(selectionArgs == null ? new ArrayList<String>() : Arrays.asList(selectionArgs));
		StringBuilder where = new StringBuilder(selection == null ? "1" : "(" + selection + ")");
		if (path.contains("phones")) {
			where.append(" and mimetype = ?");
			args.add(CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
		}
		if (uri.getLastPathSegment().matches("\\d+")) {
			where.append(" and _id = ?");
			args.add(uri.getLastPathSegment());
		}
		return db.query(path.get(0).equals("contacts") ? "contacts" : "data_view", projection, where.toString(), args.toArray(new String[0]), null, null, sortOrder == null ? "_id" : sortOrder);
	}

	/** 주소록 앱: 고르라는 목록(연락처나 전화번호)의 n 번째 줄(목록을 넘으면 처음부터)의 주소, 목록이 비었으면 null (사용자는 뒤로 나온다) */
	public static Uri pick(ContentResolver resolver, Uri list, int n) {
		Cursor rows = resolver.query(list, new String[] { ContactsContract.Contacts._ID }, null, null, null);
		try {
			return rows.getCount() == 0 || !rows.moveToPosition((n - 1) % rows.getCount()) ? null : list.buildUpon().appendPath(rows.getString(0)).build();
		} finally {
			rows.close();
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
