/*
 * Receives a Volley image result and installs it as the tiled background of the view returned by
 * BenefitStampView.getSelf. Load errors are ignored, so the background stays as it was.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.kt.android.showtouch.view.BenefitStampView;

public class BenefitStampBackgroundListener implements ImageListener
{
	final BenefitStampView view;
	
	public BenefitStampBackgroundListener(BenefitStampView view)
	{
		this.view = view;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {}

	@Override
	public void onResponse(ImageContainer container, boolean isImmediate) 
	{
        Bitmap bitmap = container.getBitmap();
        // Volley can report first with no bitmap while the image is still loading, so a null is
        // skipped and the bitmap arrives in a later call.
        if (bitmap == null) {
            return;
        }

        BitmapDrawable node = new BitmapDrawable(bitmap);
        // REPEAT on both axes tiles the bitmap across the whole background rather than stretching
        // one copy.
        node.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        BenefitStampView.getSelf(view).setBackground(node);
        container.getBitmap();
	}
}
