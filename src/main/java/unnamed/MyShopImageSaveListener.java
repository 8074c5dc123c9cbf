/*
 * Saves a bitmap downloaded by Volley to a file with the stored name in the stored folder through
 * Func.saveBitmapImage; load errors are only logged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class MyShopImageSaveListener implements ImageListener 
{
	private final Context context;
	private final String fileName;
	private final String folderPath;
	
	public MyShopImageSaveListener(Context context, String fileName, String folderPath)
	{
		this.context = context;
		this.fileName = fileName;
		this.folderPath = folderPath;
		
	}

	@Override
	public void onErrorResponse(VolleyError error) 
	{
		Log.d(Func.getLogTag(), "[saveMyShopImage][onErrorResponse] VolleyError " + error.toString());
	}

	@Override
	public void onResponse(ImageContainer container, boolean isRequest) 
	{
		// Volley may report first with a null bitmap while the image is still loading and then
		// call again with the image, so only a non-null bitmap is written.
		if(container.getBitmap() != null)
		{
			Bitmap bitmap = container.getBitmap();
			Func.saveBitmapImage(context, bitmap, fileName, folderPath);
		}
	}
}
