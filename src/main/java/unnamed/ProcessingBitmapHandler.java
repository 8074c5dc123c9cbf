/*
 * Delegates the process check and the processing to BitmapProcessing, and keeps byte counting from
 * ByteCountBitmapHandler.
 */
package unnamed;

import android.graphics.Bitmap;

public class ProcessingBitmapHandler extends ByteCountBitmapHandler
{
	@Override
	public boolean canProcess(Bitmap bitmap)
	{
		return BitmapProcessing.supports(bitmap);
	}

	@Override
	public void process(Bitmap bitmap, boolean insert)
	{
		BitmapProcessing.apply(bitmap, insert);
	}
}
