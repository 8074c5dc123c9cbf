/*
 * The base handler declines every bitmap, ignores process calls, and sizes a bitmap as row bytes
 * times height.
 */
package unnamed;

import android.graphics.Bitmap;

public class DefaultBitmapHandler implements BitmapHandler{
	@Override
	public boolean canProcess(Bitmap bitmap){
		return false;
	}
	@Override
	public void process(Bitmap bitmap, boolean insert){
		// Do nothing.
	}
	@Override
	public int getByteCount(Bitmap bitmap){
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
