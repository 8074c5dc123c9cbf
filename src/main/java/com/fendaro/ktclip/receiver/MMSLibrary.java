package com.fendaro.ktclip.receiver;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * MMS 수신함(content://mms) 조회
 * 수신된 MMS 의 아이디, 발신번호, 본문(text/plain 파트)을 구한다.
 */
public class MMSLibrary {

	private static final Uri MMS_URI = Uri.parse("content://mms");
	private static final Uri MMS_PART_URI = Uri.parse("content://mms/part");
	// PduHeaders.FROM
	private static final String ADDR_TYPE_FROM = "137";
	// Telephony.BaseMmsColumns.MESSAGE_BOX_INBOX
	private static final int MESSAGE_BOX_INBOX = 1;

	private Context context;
	// 수신 처리 시작 시각(초) : 이전에 받은 MMS 는 제외
	private long startSeconds;

	public MMSLibrary(Context context) {
		this.context = context;
		this.startSeconds = System.currentTimeMillis() / 1000 - 60;
	}

	/** 가장 최근 MMS 아이디, 없으면 "-1" */
	public String GetLastMMSID() {
		String id = "-1";
		Cursor c = context.getContentResolver().query(MMS_URI, new String[] { "_id" }, null, null, "_id DESC");
		if (c != null) {
			if (c.moveToFirst()) id = c.getString(0);
			c.close();
		}
		return id;
	}

	/** 수신함에 이번 수신 처리 이후 도착한 MMS 인지 확인 */
	public boolean GetMsgIDChk(String msgId) {
		boolean result = false;
		Cursor c = context.getContentResolver().query(MMS_URI, new String[] { "msg_box", "date" }, "_id = ?",
				new String[] { msgId }, null);
		if (c != null) {
			if (c.moveToFirst()) result = c.getInt(0) == MESSAGE_BOX_INBOX && c.getLong(1) >= startSeconds;
			c.close();
		}
		return result;
	}

	/** 발신번호, 아직 내려받지 못했으면 "" */
	public String GetParseNumber(String msgId) {
		String number = "";
		Cursor c = context.getContentResolver().query(Uri.parse("content://mms/" + msgId + "/addr"),
				new String[] { "address" }, "type = ?", new String[] { ADDR_TYPE_FROM }, null);
		if (c != null) {
			if (c.moveToFirst() && c.getString(0) != null && !c.getString(0).contains("insert-address-token")) {
				number = c.getString(0).replaceAll("[^0-9]", "");
			}
			c.close();
		}
		return number;
	}

	/** 본문(text/plain 파트를 이어 붙임), 아직 내려받지 못했으면 "" */
	public String GetParseMessage(String msgId) throws Exception {
		StringBuilder body = new StringBuilder();
		ContentResolver cr = context.getContentResolver();
		Cursor c = cr.query(MMS_PART_URI, new String[] { "_id", "_data", "text" }, "mid = ? AND ct = ?",
				new String[] { msgId, "text/plain" }, "_id");
		if (c != null) {
			while (c.moveToNext()) {
				if (c.getString(1) != null) {
					InputStream is = cr.openInputStream(Uri.withAppendedPath(MMS_PART_URI, c.getString(0)));
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					for (int n; (n = is.read(buf)) != -1;) bos.write(buf, 0, n);
					is.close();
					body.append(bos.toString("UTF-8"));
				} else if (c.getString(2) != null) {
					body.append(c.getString(2));
				}
			}
			c.close();
		}
		return body.toString();
	}
}
