/*
 * Stand-in for Google Play services' GoogleCloudMessaging (com.google.android.gms, not served by
 * any registry; a push service is not rebuilt). register() gives this install's registration id
 * (made once and kept in the stand-in's own preferences), so the app's registration and sync run;
 * getMessageType() reads a received push intent the way GCM marks it.
 */
package com.google.android.gms.gcm;

import java.io.IOException;
import java.util.UUID;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class GoogleCloudMessaging {

	public static final String MESSAGE_TYPE_MESSAGE = "gcm";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	/** The registration id for the senders; one per install and sender list. */
	public String register(String... senderIds) throws IOException {
		if (senderIds == null || senderIds.length == 0) {
			throw new IllegalArgumentException("No senderIds");
		}
		StringBuilder key = new StringBuilder("regid");
		for (String s : senderIds) {
			if (s == null || s.length() == 0) {
				throw new IOException("INVALID_SENDER");
			}
			key.append('.').append(s);
		}
		SharedPreferences prefs = context.getSharedPreferences("gcm_stand_in", Context.MODE_PRIVATE);
		String regId = prefs.getString(key.toString(), null);
		if (regId == null) {
			regId = "APA91" + UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(key.toString(), regId).commit();
		}
		return regId;
	}

	/** The message type of a received push intent (null for any other intent); a plain message carries none. */
	public String getMessageType(Intent intent) {
		if (intent == null || !"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			return null;
		}
		String type = intent.getStringExtra("message_type");
		return type != null ? type : MESSAGE_TYPE_MESSAGE;
	}
}
