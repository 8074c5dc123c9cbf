/*
 * A weak Bitmap reference whose clear() recycles the bitmap, if it is still reachable and not yet
 * recycled, before the reference is dropped.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

import beldatro.android.utils.CommonUtils;

public class RecyclingBitmapRef extends WeakReference<Bitmap>{
	
	/*
	 * Instance Variables
	 */
	final CommonUtils utils;
	
	public RecyclingBitmapRef(CommonUtils utils, Bitmap b) {
		super(b);
		this.utils = utils;
	}
	
	@Override
	public void clear() {
		Bitmap bmp = null;
		// The bitmap is read before super.clear(), because afterwards get() returns null.
		bmp = this.get();
		if (bmp != null){
			if (!bmp.isRecycled()){
				bmp.recycle();
			}
		}
		super.clear();
	}

}
