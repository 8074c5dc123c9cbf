/*
 * Holds the parameters for SaveBitmapTask: the bitmap, its relative path, and the context whose
 * files directory the image is written under.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.kt.android.showtouch.widget_notification.WidgetNotification;

public class SaveBitmapParams {

	final WidgetNotification notification;
	private Bitmap bitmap;
	private String name;
	/**
	 * A relative path such as /logo/a.png. The text after the last slash becomes the file name and
	 * the text before it becomes the subfolder.
	 */
	private String path;
	private Context context;

	private SaveBitmapParams(WidgetNotification widgetNotification) {
		super();
		notification = widgetNotification;
	}

	public SaveBitmapParams(WidgetNotification widgetNotification, SaveBitmapParams unused) {
		this(widgetNotification);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

}
