/*
 * Volley image listener that hands each downloaded bitmap, with its host and URL, to a
 * SaveBitmapTask_old that reports to the given result listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.fragment.mobilecard.task.PriorityAsyncTask;
import com.kt.android.showtouch.fragment.widget.bean.SaveImageData;
import com.kt.android.showtouch.fragment.widget.task.SaveBitmapTask_old;
import com.kt.android.showtouch.fragment.widget.task.SaveBitmapTask_old.OnAsyncResult;

public class SaveBitmapImageListener implements ImageListener{
	private final String url;
	private final String host;
	private final Context context;
	private final OnAsyncResult resultListener;
	public SaveBitmapImageListener (String host, String url, Context context, OnAsyncResult resultListener){
		this.host = host;
		this.url = url;
		this.context = context;
		this.resultListener = resultListener;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {

	}

	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
		// Skips the null-bitmap call that Volley can make while the image is still loading.
		if(response.getBitmap() != null){
			Bitmap bitmap = response.getBitmap();
			SaveImageData saveImageData = new SaveImageData();
			saveImageData.setHost(host);
			saveImageData.setUrl(url);
			saveImageData.setImage(bitmap);
			SaveBitmapTask_old saveBitmapTask = new SaveBitmapTask_old(context, saveImageData);
			saveBitmapTask.setOnResultListener(resultListener);
			// From API 11 the task runs on PriorityAsyncTask.THREAD_POOL_EXECUTOR; older versions
			// use plain execute().
			if (Build.VERSION.SDK_INT >= 11){
				saveBitmapTask.executeOnExecutor(PriorityAsyncTask.THREAD_POOL_EXECUTOR, "");
			} else {
				saveBitmapTask.execute();
			}
		}
	}

}
