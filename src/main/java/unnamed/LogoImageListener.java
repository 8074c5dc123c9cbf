/*
 * Volley image callback that saves a shop logo bitmap through the widget notification once the
 * bitmap arrives, under the given image host and URL.
 */
package unnamed;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.widget_notification.WidgetNotification;

public class LogoImageListener implements ImageListener {

	final WidgetNotification notification;
	private final String imageHost;
	private final String imageUrl;

	public LogoImageListener(
			WidgetNotification widgetNotification, String image_host,
			String image_url) {
		notification = widgetNotification;
		imageHost = image_host;
		imageUrl = image_url;
	}

	/**
	 * Load errors are ignored, so a failed logo leaves no file and causes no retry.
	 */
	@Override
	public void onErrorResponse(VolleyError arg0) {
	}

	@Override
	public void onResponse(ImageContainer response, boolean arg1) {
		// Volley's image loader can call back at once with an empty container before the image is
		// loaded, so only a real bitmap is saved.
		if (response.getBitmap() != null) {
			Bitmap bitmap = response.getBitmap();
			WidgetNotification.saveBitmapImage(notification,
					WidgetNotification.getContext(notification), bitmap,
					imageHost, imageUrl);

		}
	}
}
