/*
 * Background task that writes a logo bitmap under the app's private files directory, then rebuilds
 * the widget notification. Only the first parameter object is read. Before writing, the target
 * path is checked to stay inside the files directory.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.os.AsyncTask;

import com.kt.android.showtouch.widget_notification.WidgetNotification;
import com.rcm.android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveBitmapTask extends AsyncTask<SaveBitmapParams, Void, Void> {

	final WidgetNotification notification;

	private SaveBitmapTask(WidgetNotification widgetNotification) {
		notification = widgetNotification;
	}

	public SaveBitmapTask(WidgetNotification widgetNotification, SaveBitmapTask unused) {
		this(widgetNotification);
	}

	@Override
	protected Void doInBackground(SaveBitmapParams... temp) {
		try{
			SaveBitmapParams data = temp[0];
			Context context = data.getContext();
			String path = data.getPath();
			Bitmap bitmap = data.getBitmap();
	
			// Example: path /logo/a.png with files dir /data/x/files gives folder
			// /data/x/files/logo and file a.png. A path without a slash makes substring throw, so
			// the outer catch logs it and the notification is not rebuilt.
			String downloadFolder = context.getFilesDir().getAbsolutePath()
					+ path.substring(0, path.lastIndexOf("/"));
			String fileName = path.substring(path.lastIndexOf("/") + 1);
	
			String downloadFile = downloadFolder + File.separator + fileName;
	
			File dstFile = new File(downloadFile);
			FileOutputStream fos = null;
	
			try {
				// Comparing canonical paths stops a path with .. segments from leading outside the
				// files directory.
				if (!isInsideFolder(context.getFilesDir(), dstFile)) {
					throw new IOException("Invalid image path: " + path);
				}
				dstFile.createNewFile();
				fos = new FileOutputStream(dstFile);
	
				// Only .jpg and .jpeg names are saved as JPEG. All other names, including .png,
				// are saved as PNG, which ignores the quality of 100.
				if (downloadFile.toLowerCase().endsWith(".jpg")
						|| downloadFile.toLowerCase().endsWith(".jpeg")) {
					bitmap.compress(
							CompressFormat.JPEG,
							100, fos);
				} else if (downloadFile.toLowerCase().endsWith(".png")) {
					bitmap.compress(
							CompressFormat.PNG,
							100, fos);
				} else {
					bitmap.compress(
							CompressFormat.PNG,
							100, fos);
				}
	
			} catch (Exception ex) {
				Log.e(WidgetNotification.getTag(),
						"[SaveBitmapTask][doInBackground] Exception " + ex);
	
			} finally {
				try {
					if (fos != null)
						fos.close();
				} catch (IOException e) {
					Log.e(
							WidgetNotification.getTag(),
							"[SaveBitmapTask][doInBackground] IOException "
									+ e);
				}
			}
	
			// This runs even when writing failed, because the inner catch only logs the error.
			WidgetNotification.buildNotification(notification, context,
					WidgetNotification.getBranchItems(notification),
					WidgetNotification.getCreditItems(notification),
					WidgetNotification.getBranchIndex(notification),
					WidgetNotification.getCreditIndex(notification));
		}catch(Exception e){
			Log.e(
					WidgetNotification.getTag(),
					"[SaveBitmapTask][doInBackground] Exception "
							+ e);
		}

		return null;

	}

	/**
	 * Appending the separator stops a sibling such as /data/x/files2 from matching the base
	 * /data/x/files.
	 */
	private static boolean isInsideFolder(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

}
