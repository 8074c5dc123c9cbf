/*
 * Keeps the never-process behavior and delegates byte counting to BitmapSizes.
 */
package unnamed;

import android.graphics.Bitmap;

public class ByteCountBitmapHandler extends DefaultBitmapHandler{
	@Override
	public int getByteCount(Bitmap bitmap){
		return BitmapSizes.byteCountOf(bitmap);
	}
}
