package beldatro.android.map.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

import beldatro.android.map.Bounds;
import beldatro.android.map.Coord;
import beldatro.android.map.KMap;
import beldatro.android.map.Pixel;

/**
 * Closed, filled shape. It is drawn as a fill with an outline on top, and touches are tested by
 * counting how often a horizontal ray from the touch point crosses its edges in map coordinates.
 */
public class Polygon extends Overlay{

	private Coord coords[] = null;
	private Bounds bounds = null;
	private int strokeColor;
	private int fillColor;
	private int strokeWidth;
	private int zoomLevel = -1;
	
	private float angle = 0;
	private Pixel pixels[];
	private float offsetX;
	private float offsetY;
	
	private Pixel lastPixel;
	
	private Path path;
	private Paint fillPaint;
	private Paint strokePaint;
	
	private int mapResolution = -1;
	private int strokeOpacity = 255;
	private int fillOpacity = 255;
	
	/**
	 * A null array leaves the overlay with no paints and no bounds. computeBounds reads coords[0]
	 * and coords[1], so at least two points are required.
	 */
	public Polygon(Coord polygonCoords[], int strokeColor, int fillColor, int strokeWidth)
	{
		if(polygonCoords == null)
			return;
		
		this.coords = polygonCoords;
		
		computeBounds();
		
		pixels = new Pixel[polygonCoords.length];
		
		fillPaint = new Paint(Paint.DITHER_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(fillColor);
		fillPaint.setStrokeWidth(strokeWidth);
		fillPaint.setAlpha(fillOpacity);
		
		strokePaint = new Paint(Paint.DITHER_FLAG);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(strokeColor);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setAlpha(strokeOpacity);
		
		currentOverlayType = 8;
	}
	
	/**
	 * The min/max pair is seeded from the first two points so that start <= end holds before the
	 * loop. That lets the loop use else-if. Example: x values 5, 2, 9 seed start 2 and end 5, then
	 * 9 raises end to 9.
	 */
	private void computeBounds()
	{
		float startX = 0;
		float endX = 0;
		float startY = 0;
		float endY = 0;
		
		startX = coords[0].getX();
		startY = coords[0].getY();
		
		if(startX < coords[1].getX())
			endX = coords[1].getX();
		else
		{
			endX = startX;
			startX = coords[1].getX();
		}
		
		if(startY < coords[1].getY())
			endY = coords[1].getY();
		else
		{
			endY = startY;
			startY = coords[1].getY();
		}
		
		for(int i=2; i<coords.length; i++)
		{
			if(coords[i].getX() < startX)
				startX = coords[i].getX();
			else if(coords[i].getX() > endX)
				endX = coords[i].getX();
			
			if(coords[i].getY() < startY)
				startY = coords[i].getY();
			else if(coords[i].getY() > endY)
				endY = coords[i].getY();
		}
		
		bounds = new Bounds(startX, startY, endX, endY);
	}
	
	@Override
	public void draw(Canvas canvas, KMap mapView) {
		
		if(!isVisible)
			return;
		
		if(bounds != null)
		{
			Bounds mapViewBounds = mapView.getMapBounds();
			// Drawing is skipped only when the shape's bounds neither overlap nor lie inside the
			// visible map bounds.
			if(!mapViewBounds.isIntersect(this.getBound()) && !mapViewBounds.isContain(this.getBound()))
				return;
		}
		
		//줌레벨 변경이나 맵회전 등으로 인한 이미지 변경시 Coord -> Pixel 변환을 다시수행한다.
		if(this.zoomLevel != mapView.getZoomLevel() || this.angle != mapView.getAngle() || this.mapResolution != mapView.getMapResolution())
		{
			// buildPath also resets lastPixel to the first coord's pixel, so the pan delta
			// computed below starts from zero after a rebuild.
			buildPath(mapView);
			
			offsetX = 0;
			offsetY = 0;
			
			this.zoomLevel = mapView.getZoomLevel();
			this.angle = mapView.getAngle();
			
			this.mapResolution = mapView.getMapResolution();
		}
		
		// Pans move the cached path by how far the first coord's pixel has shifted since the last
		// frame, instead of re-projecting every vertex. Example: lastPixel (100,50) and now
		// (112,47) add (12,-3) to the offset.
		Pixel drawingPoint = mapView.getProjection().toPixel(this.coords[0]);

		offsetX = offsetX + drawingPoint.getX().intValue() - lastPixel.getX().intValue();
		offsetY = offsetY + drawingPoint.getY().intValue() - lastPixel.getY().intValue();
		
		lastPixel = drawingPoint;
		
		// save/restore keeps this translation from leaking into later drawing on the same canvas.
		canvas.save();
		canvas.translate(offsetX, offsetY);
		
		// The fill goes first so the outline stays visible on top of it.
		canvas.drawPath(path, fillPaint);
		canvas.drawPath(path, strokePaint);

		canvas.restore();
		
	}
	
	/**
	 * Projects every coord to screen pixels and records the first one as the pan anchor.
	 */
	private void buildPath(KMap mapView)
	{
		Pixel begin;

		int startX = 0;
		int startY = 0;
		int endX = 0;
		int endY = 0;

		path = new Path();

		begin = mapView.getProjection().toPixel(this.coords[0]);

		startX = begin.getX().intValue();
		startY = begin.getY().intValue();

		path.moveTo(startX, startY);

		pixels[0] = begin;

		lastPixel = begin;

		for(int iter=1; iter <  coords.length; iter++)
		{
			begin = mapView.getProjection().toPixel(coords[iter]);

			endX = begin.getX().intValue();
			endY = begin.getY().intValue();
			path.lineTo(endX, endY);

			pixels[iter] = begin;
		}
		
		// close() adds the edge from the last vertex back to the first, so the coords need not
		// repeat the first point.
		path.close();
	}
	
	public Coord[] getCoordArray()
	{
		return coords;
	}
	
	public void setFillColor(int color)
	{
		this.fillColor = color;
		
		fillPaint.setColor(this.fillColor);
	}
	
	public void setFillOpacity(int opacity)
	{
		this.fillOpacity = opacity;
	
		fillPaint.setAlpha(this.fillOpacity);
	}
	
	public void setStrokeColor(int color)
	{
		this.strokeColor = color;
		
		strokePaint.setColor(this.strokeColor);
	}
	
	public void setStrokeWidth(int width)
	{
		this.strokeWidth = width;
		
		strokePaint.setStrokeWidth(this.strokeWidth);
	}
	
	public void setStokeOpacity(int opacity)
	{
		this.strokeOpacity = opacity;
		
		strokePaint.setAlpha(this.strokeOpacity);
	}

	/**
	 * Fewer than three coords yields null even though bounds were computed.
	 */
	public Bounds getBound() {
		if(coords == null || coords.length < 3)
			return null;
		
		return bounds;
	}
	
	@Override
	public Overlay onTouchEvent(KMap mapView, float x, float y)
	{
		// Returns this when the touch lands inside, so the caller knows which overlay took the
		// event, and null otherwise.
		Polygon obj = this;
		
		isFocus = hitTest(mapView, x, y);
		
		if(isFocus)
		{
			if(eventListener != null)
				eventListener.onTouch(this, x, y);
		}
		else
			obj = null;
		
		return obj;
	}
	
	@Override
	public Overlay onDoubleTouchEvent(KMap mapView, float x, float y)
	{
		Polygon obj = this;
		
		isFocus = hitTest(mapView, x, y);
		
		if(isFocus)
		{
			if(eventListener != null)
				eventListener.onDoubleTouch(this, x, y);
		}
		else
			obj = null;
		
		return obj;	
	}
	
	@Override
	public Overlay onLongTouchEvent(KMap mapView, float x, float y)
	{
		Polygon obj = this;
		
		isFocus = hitTest(mapView, x, y);
		
		if(isFocus)
		{
			if(eventListener != null)
				eventListener.onLongTouch(this, x, y);
		}
		else
			obj = null;
		
		return obj;	
	}
	
	//터치 지점에서 수평으로 그은 반직선과 각 변의 교차 횟수로 다각형 내부 여부를 판단한다.
	private boolean hitTest(KMap mapView, float x, float y)
	{
		boolean isHit = false;
		if (!isVisible)
			return isHit;
		
		// All crossing tests below work in map coordinates, not pixels.
		Coord point = mapView.getProjection().toCoord(new Pixel(x, y));

		float maxLongitude = -Float.MAX_VALUE;
		float minLongitude = Float.MAX_VALUE;
		
		for(int i=0; i<coords.length; i++)
		{
			if(coords[i].getX() < minLongitude)
				minLongitude = coords[i].getX();
			
			if(coords[i].getX() > maxLongitude)
				maxLongitude = coords[i].getX();
		}
		
		// The ray runs twice the x span to the right, with the span starting at the touch point when
		// that lies left of the shape, so it always passes the right edge. Example: x in [10,14]
		// gives span 4 and ray length 8, so the ray reaches 18 from x=10.
		float longitude = (maxLongitude - Math.min(minLongitude, point.getX())) * 2;
		ArrayList<Float> touchedLines = new ArrayList<Float>();
		
		// A vertex lying exactly on the ray is hit by both of its edges, which counts 2. When its
		// neighbours lie on opposite sides, touchedLines records its x and adjust is decremented
		// once. Since adjust is subtracted, the total becomes 3, which is odd, so it counts as a
		// crossing. A vertex whose neighbours are on the same side stays at 2.
		int intersectionCount = 0;
		int adjust = 0;
		  
		// pixels has one slot per coord, so this walks the edges i to i+1. The closing edge from
		// the last coord back to the first is handled after the loop.
		for (int i=0; i<pixels.length-1; i++)
		{
		     if(crossesRay(coords[i], coords[i+1], point, longitude) == 1)
		     {
		    	 intersectionCount++;
		    	 
		    	 if(coords[i+1].getY() == point.getY())
		    	 {
		    		 // For the second-to-last index, the following neighbour wraps around to
		    		 // coords[0].
		    		 if(i == coords.length - 2)
		    		 {
		    			 if(coords[i].getY() < point.getY() && coords[0].getY() > point.getY())
		    				 touchedLines.add(new Float(coords[i+1].getX()));
		    			 else if(coords[i].getY() > point.getY() && coords[0].getY() < point.getY())
		    				 touchedLines.add(new Float(coords[i+1].getX()));	
		    		 }
		    		 else
		    		 {
		    			 if(coords[i].getY() < point.getY() && coords[i+2].getY() > point.getY(	))
		    				 touchedLines.add(new Float(coords[i+1].getX()));
		    			 else if(coords[i].getY() > point.getY() && coords[i+2].getY() < point.getY())
		    				 touchedLines.add(new Float(coords[i+1].getX()));
		    		 }
		    	 }
		    	 else if(coords[i].getY() == point.getY())
		    	 {
		    		 if(touchedLines.contains(new Float(coords[i].getX())))
		    			 adjust--;
		    		 else if(i == 0)
		    			 touchedLines.add(new Float(coords[0].getX()));
		    	 }
		     }
		}
		
		if(crossesRay(coords[coords.length-1], coords[0], point, longitude) == 1)
		{
			intersectionCount++;
			
			if(coords[0].getY() == point.getY())
			{
				if(coords[coords.length-1].getY() < point.getY() && coords[1].getY() > point.getY() && touchedLines.contains(new Float(coords[0].getX())))
					adjust--;
				else if(coords[coords.length-1].getY() > point.getY() && coords[1].getY() < point.getY() && touchedLines.contains(new Float(coords[0].getX())))
					adjust--;
			}
			else if(coords[coords.length-1].getY() == point.getY() && touchedLines.contains(new Float(coords[coords.length-1].getX())))
				adjust--;
		}
		
		// An odd count means the point is inside.
		if((intersectionCount - adjust) % 2 == 0)
			isHit = false;
		else
			isHit = true;
		
		return isHit;
	}
	
	//coord1-coord2 선분이 nut에서 longitude 길이만큼 그은 수평 선분과 교차하면 1, 아니면 0을 반환한다.
	private int crossesRay(Coord coord1, Coord coord2, Coord nut, float longitude)
	{
		// The ray is a finite segment from the touch point to the right.
		Coord bott = new Coord(nut.getX() + longitude, nut.getY());
		double denominator = ((bott.getY() - nut.getY()) * (coord2.getX() - coord1.getX()) - (bott.getX() - nut.getX()) * (coord2.getY() - coord1.getY()));
		// A zero denominator means the edge is parallel to the ray, that is, horizontal, and it is
		// never counted.
		if(denominator == 0)
			return 0;

		double a = (bott.getX() - nut.getX()) * (coord1.getY() - nut.getY()) - (bott.getY() - nut.getY()) * (coord1.getX() - nut.getX());
		double b = (coord2.getX() - coord1.getX()) * (coord1.getY() - nut.getY()) - (coord2.getY() - coord1.getY()) * (coord1.getX() - nut.getX());
		  
		double ur = a/denominator;
		double us = b/denominator;
		  
		// Both parameters must lie in [0,1], endpoints included. That is why a vertex on the ray
		// meets two edges.
		if(ur < 0 || ur > 1 || us < 0 || us > 1)
			return 0;
		
		// With a non-zero denominator, a and b both zero means the touch point sits exactly on
		// coord1, and that is not counted.
		if(a == 0 && b == 0)
			return 0;
		
		return 1;
	}

}
