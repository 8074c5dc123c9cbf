package beldatro.android.map.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import beldatro.android.map.Bounds;
import beldatro.android.map.Coord;
import beldatro.android.map.KMap;
import beldatro.android.map.Pixel;

/**
 * Marker icon rendered once into a bitmap and drawn with its bottom centre on a map coordinate.
 */
public class Image extends Overlay {
	private Drawable icon;
	private Bitmap bitmap;
	private int halfWidth;
	private int iconHeight;
	private int opacity = 255;
	private Coord point;
	
	private Bounds hitBounds = new Bounds(0, 0, 0, 0);
	private boolean onScreen = false;
	private Pixel iconOffset = new Pixel(0, 0);
	private String title;
	private Paint paint;
	
	public Image (Coord point, Drawable icon) {
		if(icon == null)
			throw new NullPointerException("Image Icon is null");
		
		if(point == null)
			throw new NullPointerException("Image Coord is null");
		
		this.point = new Coord(point.getX(), point.getY());
		this.icon = icon;
		
		int iconWidth = icon.getIntrinsicWidth();
		int iconHeight = icon.getIntrinsicHeight();
		
		// A drawable with no intrinsic size reports -1, and createBitmap then throws.
		bitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888);
		Canvas iconCanvas = new Canvas(bitmap);
		icon.setBounds(0, 0, iconWidth, iconHeight);
		icon.draw(iconCanvas);

		this.halfWidth = iconWidth / 2;
		this.iconHeight = iconHeight;
		
		paint = new Paint(Paint.DITHER_FLAG);
		paint.setAlpha(opacity);
		
		currentOverlayType = 2;
	}
	
	@Override
	public void draw(Canvas canvas, KMap targetMap) {
		if(isVisible) {
			Pixel newPoint = targetMap.getProjection().toPixel(point);
			
			int pX  = newPoint.getX().intValue();
			int pY = newPoint.getY().intValue();
			
			// Culling tests the anchor before the offset, so an icon whose anchor is off-screen is
			// skipped even if part of it would show, and it cannot be touched until drawn again.
			if(pX < 0 || pX > canvas.getWidth() ||
				pY < 0 || pY > canvas.getHeight()) {
				onScreen = false;
				return;
			}
			onScreen = true;
			
			pX += iconOffset.getX().intValue();
			pY += iconOffset.getY().intValue();

			// Example: a 32x40 icon anchored at (100, 200) covers x 84 to 116 and y 160 to 200.
			hitBounds.left = pX - halfWidth;
			hitBounds.top = pY - iconHeight;
			hitBounds.right = pX + halfWidth;
			hitBounds.bottom = pY;
			
			canvas.drawBitmap(bitmap, hitBounds.left, hitBounds.top, paint);
		}
	}
	
	/**
	 * get a icon for image
	 * @return bitmap of icon
	 */
	public Bitmap getIcon() {
		return this.bitmap;
	}
	
	/**
	 * get size of icon for image
	 * @return Pixel of icon Width and Height
	 */
	public Pixel getIconSize() {
		// Width is read back as twice halfWidth, so an odd width loses a pixel: 33 becomes 32.
		return new Pixel(halfWidth * 2, iconHeight);
	}

	/**
	 * set a icon for image
	 * @param icon
	 */
	public void setIcon(Drawable icon) {
		// The drawable is kept, so setIconSize redraws this icon.
		this.icon = icon;
		int iconWidth = icon.getIntrinsicWidth();
		int iconHeight = icon.getIntrinsicHeight();
		
		this.bitmap = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_8888);
		Canvas iconCanvas = new Canvas(bitmap);
		icon.setBounds(0, 0, iconWidth, iconHeight);
		icon.draw(iconCanvas);

		this.halfWidth = iconWidth / 2;
		this.iconHeight = iconHeight;
	}
	
	/**
	 * set size of icon for image
	 * @param iconSize Pixel of icon Width and Height
	 */
	public void setIconSize(Pixel iconSize) {
		if(this.icon == null)
			return;
		
		int w = iconSize.getX().intValue();
		int h = iconSize.getY().intValue();
		
		if(bitmap != null)
			bitmap = null;
		
		this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas iconCanvas = new Canvas(bitmap);
		// The drawable is scaled to fill w by h, and halfWidth and iconHeight follow the new size.
		icon.setBounds(0, 0, w, h);
		icon.draw(iconCanvas);

		this.halfWidth = w / 2;
		this.iconHeight = h;
	}
	
	/**
	 * get a Coord that Image has
	 * @return point;
	 */
	public Coord getPoint() {
		return this.point;
	}
	
	/**
	 * set a point for image
	 * @param point
	 */
	public void setPoint(Coord point) {
		if(this.point == null) {
			this.point = new Coord(point.getX(), point.getY());
		} else {
			// Updated in place, so a Coord obtained from getPoint sees the change.
			this.point.setCoord(point.getX(), point.getY());
		}
	}	
	
	/**
	 * get a Title that Image has
	 * @return title;
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * set a title for image
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * get a opacity that Image has
	 * @return opacity;
	 */
	public int getOpacity() {
		return opacity;
	}

	/**
	 * set a opacity for image
	 * @param opacity
	 */
	public void setOpacity(int opacity) {
		this.opacity = opacity;
		this.paint.setAlpha(opacity);
	}
	
	/**
	 * set offset for Image
	 * @param iconOffset
	 */
	public void setIconOffset(Pixel iconOffset) {
		if(iconOffset != null) {
			// The offset is truncated to whole pixels.
			this.iconOffset.x = iconOffset.getX().intValue();
			this.iconOffset.y = iconOffset.getY().intValue();
		}	
	}
	
	@Override
	public Overlay onTouchEvent(KMap targetMap, float pointX, float pointY) {
		isFocus = hitTest(targetMap, pointX, pointY);
		
		if(isFocus) {
			if(eventListener != null)
				eventListener.onTouch(this, pointX, pointY);
			return this;
		}
		
		return null;
	}

	@Override
	public Overlay onDoubleTouchEvent(KMap targetMap, float pointX, float pointY) {
		isFocus = hitTest(targetMap, pointX, pointY);
		
		if(isFocus) {
			if(eventListener != null)
				eventListener.onDoubleTouch(this, pointX, pointY);
			return this;
		}
		
		return null;
	}
	
	@Override
	public Overlay onLongTouchEvent(KMap targetMap, float pointX, float pointY) {
		isFocus = hitTest(targetMap, pointX, pointY);
		
		if(isFocus) {
			if(eventListener != null)
				eventListener.onLongTouch(this, pointX, pointY);
			return this;
		}
		
		return null;
	}
	
	private boolean hitTest (KMap targetMap, float pointX, float pointY) {
		if(isVisible && onScreen) {
			// The hit area is the drawn rectangle widened by 10 px on every side, edges excluded.
			if (pointX > hitBounds.left - 10 && 
				pointX < hitBounds.right + 10	&&
				pointY > hitBounds.top - 10 && 
				pointY < hitBounds.bottom + 10) {
				return true;
			}
		}
		
		return false;
	}
}
