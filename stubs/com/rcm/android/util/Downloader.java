/*
 * Stand-in for the vendor utility jar's pay-web downloader (com.rcm.android.util, not served by
 * any registry): fetches the pay web zip named by MocaConstants.getPayWebUrl() into the app's files
 * folder and unpacks it there. The handler gets what 0 when the download starts, 100 when the files
 * stand unpacked, and -1 on a failure.
 */
package com.rcm.android.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import android.content.Context;
import android.os.Handler;

import com.kt.android.showtouch.property.MocaConstants;

public class Downloader {

	private final Context context;
	private final Handler handler;
	private final String tag;

	public Downloader(Context context, Handler handler) {
		this(context, handler, "Downloader");
	}

	public Downloader(Context context, Handler handler, String tag) {
		this.context = context;
		this.handler = handler;
		this.tag = tag;
	}

	public void startDownload() {
		handler.sendEmptyMessage(0);
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(download() ? 100 : -1);
			}
		}).start();
	}

	private boolean download() {
		MocaConstants constants = MocaConstants.getInstance(context);
		String url = constants.getPayWebUrl();
		File dir = new File(constants.PAY_WEB_FILE_DIRECTORY);
		File zip = new File(dir, constants.PAY_WEB_FILE_NAME);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = new BufferedInputStream(conn.getInputStream());
			OutputStream out = new FileOutputStream(zip);
			copy(in, out);
			conn.disconnect();
			ZipInputStream zin = new ZipInputStream(new java.io.FileInputStream(zip));
			File root = new File(dir, constants.PAY_WEB_FILE_UNZIP_DIRECTORY).getCanonicalFile();
			for (ZipEntry e = zin.getNextEntry(); e != null; e = zin.getNextEntry()) {
				File f = new File(root, e.getName()).getCanonicalFile();
				if (!f.getPath().startsWith(root.getPath())) {
					continue;
				}
				if (e.isDirectory()) {
					f.mkdirs();
				} else {
					f.getParentFile().mkdirs();
					OutputStream fo = new FileOutputStream(f);
					byte[] buf = new byte[8192];
					for (int n; (n = zin.read(buf)) > 0;) {
						fo.write(buf, 0, n);
					}
					fo.close();
				}
			}
			zin.close();
			zip.delete();
			return true;
		} catch (Exception e) {
			Log.e(tag, "[Downloader] " + url + " : " + e);
			return false;
		}
	}

	private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		out.close();
	}
}
