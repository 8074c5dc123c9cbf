/*
 * Draws a filled button with a border, anchored at a map coordinate. Tapping the button removes
 * the overlay from the map and starts the camera image-capture intent. Drawing and touch handling
 * both project the coordinate to pixels and apply yOffset the same way, so the hit box matches the
 * drawn box.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.provider.MediaStore;

import beldatro.android.map.Coord;
import beldatro.android.map.KMap;
import beldatro.android.map.Pixel;
import beldatro.android.map.overlay.Overlay;

import test.ui.DemoActivity;

public class CameraButtonOverlay extends Overlay{
	int width = 80, height = 40;
	Coord location;
	Rect bounds;
	Paint paint;
	int yOffset;
	final DemoActivity activity;
	
	public CameraButtonOverlay(DemoActivity activity, Coord location) {
		this.activity = activity;
		setOverlayType(0);
		this.location = location;
		// The bounds are relative to the anchor pixel, centered horizontally and extending upward:
		// x from -40 to 40 and y from -40 to 0.
		bounds = new Rect(-width / 2, -height, width / 2, 0);
		paint = new Paint();
	}

	public void setYOffset(int yOffset){
		this.yOffset = yOffset;
	}
	
	@Override
	public void draw(Canvas canvas, KMap kMap) {
		Pixel p = kMap.getProjection().toPixel(location);
		canvas.save();
		canvas.translate(p.getX().intValue(), p.getY().intValue() - yOffset);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.BLUE);
		canvas.drawRect(bounds, paint);
		paint.setStyle(Style.STROKE);
		paint.setColor(Color.LTGRAY);
		// The stroke is drawn after the fill, so the gray border sits on top of the blue.
		paint.setStrokeWidth(4);
		canvas.drawRect(bounds, paint);
		canvas.restore();
	}

	@Override
	public Overlay onTouchEvent(KMap kMap, float x, float y) {		
		Pixel p = kMap.getProjection().toPixel(location);
		// This reverses the translate in draw. With anchor (200,300), yOffset 10 and touch
		// (210,280), the result is (10,-10), which is inside the bounds.
		int posX = -p.getX().intValue() + (int)x;
		int posY = -p.getY().intValue() + yOffset + (int)y;
			
		if(bounds.contains(posX, posY)){
			System.out.println("contain");
			kMap.getOverlays().remove(this);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			activity.startActivity(intent);
			return this;
		}else{
			System.out.println("not contain");
			return null;
		}
	}

	@Override
	public Overlay onLongTouchEvent(KMap kmap, float x, float y) {
		return null;
	}

	@Override
	public Overlay onDoubleTouchEvent(KMap kmap, float x, float y) {
		return null;
	}

}
