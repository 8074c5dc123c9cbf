package com.kt.android.showtouch.fragment.widget.task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.kt.android.showtouch.fragment.widget.bean.SaveImageData;
import com.rcm.android.util.Log;

/**
 * 위젯 이미지를 앱 파일 폴더 아래 url 경로(예: /img/a.png → files/img/a.png)에 저장하고 결과를 알린다.
 * 파일 폴더 밖을 가리키는 url은 저장하지 않는다.
 */
public class SaveBitmapTask_old extends AsyncTask<String, Void, Boolean> {

	/** 저장 결과: 성공은 (0, "Success", 저장한 데이터), 실패는 (1, "failed") */
	public interface OnAsyncResult {
		public void onResultSuccess(int resultCode, String result, Object object, Context context, int shopType);

		public void onResultFail(int resultCode, String result, Context context, int shopType);
	}

	private final String tag = SaveBitmapTask_old.class.getSimpleName();
	private final Context context;
	private final SaveImageData data;
	private OnAsyncResult resultListener;

	public SaveBitmapTask_old(Context context, SaveImageData data) {
		this.context = context;
		this.data = data;
	}

	public void setOnResultListener(OnAsyncResult listener) {
		resultListener = listener;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		OutputStream os = null;
		try {
			File root = context.getFilesDir();
			File target = new File(root, data.getUrl());
			if (!target.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
				Log.e(tag, "[doInBackground] invalid path " + data.getUrl());
				return false;
			}
			target.getParentFile().mkdirs();
			os = new FileOutputStream(target);
			String name = target.getName().toLowerCase();
			Bitmap.CompressFormat format = (name.endsWith(".jpg") || name.endsWith(".jpeg")) ? Bitmap.CompressFormat.JPEG
					: Bitmap.CompressFormat.PNG;
			return data.getImage().compress(format, 100, os);
		} catch (Exception e) {
			Log.e(tag, "[doInBackground] Exception " + e);
			return false;
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (Exception e) {
					Log.e(tag, "[doInBackground] close " + e);
				}
			}
		}
	}

	@Override
	protected void onPostExecute(Boolean saved) {
		if (resultListener == null) {
			return;
		}
		if (saved) {
			resultListener.onResultSuccess(0, "Success", data, context, 0);
		} else {
			resultListener.onResultFail(1, "failed", context, 0);
		}
	}
}
