package unnamed;

import android.graphics.Bitmap;

/**
 * Strategy for one bitmap: whether it can be processed, how to process it, and its memory size.
 */
public interface BitmapHandler
{
	/**
	 * 주어진 Bitmap을 처리할 수 있는지 조사한다.
	 * 
	 * @param bitmap
	 *            주어진 Bitmap객체.
	 */
	boolean canProcess(Bitmap bitmap);

	/**
	 * 주어진 Bitmap을 처리한다.
	 * 
	 * @param bitmap
	 *            주어진 Bitmap객체.
	 */
	void process(Bitmap bitmap, boolean insert);
	
	/**
	 * Bitmap이 사용하는 메모리량을 구한다.
	 * 
	 * @param bitmap
	 *            주어진 Bitmap객체.
	 * @return 메모리량.
	 */
	int getByteCount(Bitmap bitmap);
}
