/*
 * Draws a filled, stroked circle around a map coordinate whose radius is in the same units as the
 * coordinate. Drawing is skipped when the map's bounds do not overlap the circle's square bounds.
 * The on-screen radius is found by projecting the circle's left edge and measuring its pixel
 * distance from the projected center, and it is recomputed only when the map zoom or resolution
 * changes. The center and radius from the last drawn frame drive the touch test, which allows 5
 * extra pixels.
 */
package beldatro.android.map.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import beldatro.android.map.Bounds;
import beldatro.android.map.Coord;
import beldatro.android.map.KMap;
import beldatro.android.map.Pixel;

public class Circle extends Overlay {
	/**
	 * Stroke Style
	 */
	protected Paint strokePaint;
	protected int strokeColor = Color.BLACK;
	protected int strokeWidth = 3;
	protected int strokeOpacity = 255;
	
	/**
	 * FillStyle
	 */
	protected Paint fillPaint;
	protected int fillColor;
	protected int fillOpacity = 255;
	
	protected Coord coord;
	/**
	 * In coordinate units, because the constructor adds and subtracts it from the coordinate's x
	 * and y.
	 */
	protected float radius = 5.0f;
	/**
	 * -1 never matches a map value checked in draw, so the first draw always computes pixelRadius.
	 */
	private int zoomLevel = -1;
	private int resolution = -1;
	
	protected Bounds circleBounds = null;
	/**
	 * Screen center from the last drawn frame; it stays (-1, -1) until the first draw.
	 */
	private Pixel centerPixel = new Pixel(-1, -1);
	/**
	 * Zero until the first draw, so before then only touches within 5 px of (-1, -1) hit.
	 */
	private float pixelRadius = 0.0f;
	
	/**
	 * 
	 * @param coord
	 * @param fillColor
	 * @param radius
	 */
	public Circle(Coord coord, int fillColor, float radius) {
		if(coord == null) {
			throw new NullPointerException("Circle Coord is null");
		}

		// Copies the coordinate, so later changes to the caller's Coord do not move the circle.
		this.coord = new Coord(coord.getX(), coord.getY());
		this.radius = radius;
		this.fillColor = fillColor;
		
		// A square of side 2 * radius, e.g. coord (100, 50) and radius 5 give left 95, bottom 45,
		// right 105, top 55; it is fixed at construction.
		this.circleBounds = new Bounds(coord.getX() - radius,
				coord.getY() - radius,
				coord.getX() + radius,
				coord.getY() + radius);
		
		fillPaint = new Paint(Paint.DITHER_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(fillColor);
		// Paint.setColor also sets alpha from the color, so setAlpha must follow it for
		// fillOpacity to take effect.
		fillPaint.setAlpha(fillOpacity);

		strokePaint = new Paint(Paint.DITHER_FLAG);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setColor(strokeColor);
		strokePaint.setAlpha(strokeOpacity);
		
		currentOverlayType = 1;
	}
	@Override
	public void draw(Canvas canvas, KMap targetMap) {
		if(isVisible) {
			// When this is skipped, centerPixel and pixelRadius keep their values from the last
			// drawn frame.
			if(circleBounds == null || targetMap.getMapBounds().isIntersect(circleBounds)) {
				Pixel newPoint = targetMap.getProjection().toPixel(coord);
				
				int pixelX  = newPoint.getX().intValue();
				int pixelY = newPoint.getY().intValue();
				
				// recompute the on-screen radius only when zoom or resolution changes
				if(zoomLevel != targetMap.getZoomLevel() || resolution != targetMap.getMapResolution()){
					zoomLevel = targetMap.getZoomLevel();
					resolution = targetMap.getMapResolution();
					
					// The point on the circle's left edge at the center's y projects to a pixel
					// whose distance from the center is the radius, e.g. center (200, 200) and
					// edge (150, 200) give 50.
					Coord coordRadius = new Coord(circleBounds.getLeft(), coord.getY());	
					Pixel pixelLeft = targetMap.getProjection().toPixel(coordRadius); 
					pixelRadius = (float) Math.sqrt(Math.pow((pixelLeft.getX().doubleValue() - pixelX), 2) + Math.pow((pixelLeft.getY().doubleValue() - pixelY), 2));
				}
				
				// Fill is drawn first so the stroke lies on top of it.
				canvas.drawCircle(pixelX, pixelY, pixelRadius, fillPaint);
				canvas.drawCircle(pixelX, pixelY, pixelRadius, strokePaint);
				
				// Stored for hitTest, which uses the last drawn position.
				centerPixel.x = pixelX;
				centerPixel.y = pixelY;
			}
		}
	}

	/**
	 * get a Coord that Circle has
	 * @return coord;
	 */
	public Coord getCoord() {
		return coord;
	}
	
	/**
	 * set color for stroke drawing
	 * @param strokeColor
	 */
	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
		this.strokePaint.setColor(strokeColor);
	}
	
	/**
	 * set width for stroke drawing
	 * @param strokeWidth
	 */
	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		this.strokePaint.setStrokeWidth(strokeWidth);
	}
	
	/**
	 * set opacity for stroke drawing
	 * @param strokeOpacity
	 */
	public void setStrokeOpacity(int strokeOpacity) {
		this.strokeOpacity = strokeOpacity;
		// Paint.setColor carries the color's own alpha, so the opacity set here holds only until
		// the next setStrokeColor; setFillOpacity and setFillColor behave the same way.
		this.strokePaint.setAlpha(strokeOpacity);
	}
	
	/**
	 * set color for fill drawing
	 * @param fillColor
	 */
	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
		this.fillPaint.setColor(fillColor);
	}
	
	/**
	 * set opacity for fill drawing
	 * @param fillOpacity
	 */
	public void setFillOpacity(int fillOpacity) {
		this.fillOpacity = fillOpacity;
		this.fillPaint.setAlpha(fillOpacity);
	}
	
	/**
	 * get the bounds of circle
	 * @return Bounds
	 */
	public Bounds getBound() {
		return this.circleBounds;
	}
	
	@Override
	public Overlay onTouchEvent(KMap targetMap, float pointX, float pointY) {
		// On a hit, isFocus is set, the listener is notified and this circle is returned; on a
		// miss the result is null.
		isFocus = hitTest(targetMap, pointX, pointY);
		
		if(isFocus) {
			if(eventListener != null)
				eventListener.onTouch(this, pointX, pointY);
			return this;
		}
		
		return null;
	}

	@Override
	public Overlay onDoubleTouchEvent(KMap targetMap, float pointX,
			float pointY) {
		isFocus = hitTest(targetMap, pointX, pointY);
		
		if(isFocus) {
			if(eventListener != null)
				eventListener.onDoubleTouch(this, pointX, pointY);
			return this;
		}
		
		return null;
	}
	
	@Override
	public Overlay onLongTouchEvent(KMap targetMap, float pointX,
			float pointY) {
		isFocus = hitTest(targetMap, pointX, pointY);
		
		if(isFocus) {
			if(eventListener != null)
				eventListener.onLongTouch(this, pointX, pointY);
			return this;
		}
		
		return null;
	}

	/**
	 * This is a hit when the distance from the last drawn center is at most pixelRadius + 5. With
	 * radius 50 and center (200, 200), a touch at (240, 230) is 50 away and hits; one at (250,
	 * 240) is about 64 away and misses.
	 */
	private boolean hitTest(KMap targetMap, float pointX, float pointY) {
		if(centerPixel != null && isVisible) {
			double dis = Math.sqrt(Math.pow(pointX - centerPixel.getX().floatValue(), 2)
					+ Math.pow(pointY - centerPixel.getY().floatValue(), 2));
			
			if(pixelRadius + 5 >= dis)
				return true;
		}
		return false;
	}

}
