package com.kt.nfc.mgr.scan;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.LogUploader;

/**
 * 로그 한 건을 암호화해 로그 서버로 올리는 서비스. 올리기가 끝나면 LogUploader 쪽에서 stopSelf.
 * extra: uid(byte[]), data, dataType, min
 */
public class NetworkService extends Service {
	public static final String EXTRA_UID = "uid";
	public static final String EXTRA_DATA = "data";
	public static final String EXTRA_DATA_TYPE = "dataType";
	public static final String EXTRA_MIN = "min";

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null || intent.getByteArrayExtra(EXTRA_UID) == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		new LogUploader(this, startId, intent.getByteArrayExtra(EXTRA_UID), intent.getStringExtra(EXTRA_DATA),
				intent.getStringExtra(EXTRA_DATA_TYPE), intent.getStringExtra(EXTRA_MIN));
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
