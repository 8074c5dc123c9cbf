package beldatro.android.map.overlay;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

import beldatro.android.map.Bounds;
import beldatro.android.map.Coord;
import beldatro.android.map.KMap;
import beldatro.android.map.Pixel;
import beldatro.android.utils.Projection;

/**
 * Open line, split into chunks of up to CHUNK_SIZE coords, each with its own bounds and path.
 * Drawing and touch testing then only handle the chunks whose boxes match.
 */
public class Polyline extends Overlay {
	
	public static final int SOLID_LINE = 0;
	public static final int DASH_LINE = 1;
	
	private int lineType = SOLID_LINE;
	private int strokeWidth;
	private int strokeColor;
	private int strokeOpacity = 255;
	private int zoomLevel = -1;
	
	private int mapResolution = -1;
	private float angle = 0;
	private ArrayList<Pixel> pixels;
	private float offsetX;
	private float offsetY;
	
	private Pixel lastPixel = new Pixel(0,0);
	
	
	private Path paths[];
	
	private Paint paint;
	
	private final int CHUNK_SIZE = 150;
	private ArrayList<Coord[]> coordChunks;
	private ArrayList<Bounds> chunkBounds;
	private ArrayList<Integer> visibleChunks;
	private Coord coords[];
	private Coord anchorCoord = null;
	private Bounds bounds = null;
	private DashPathEffect dashEffect = new DashPathEffect(new float[] {10,10}, 0);
	
	/**
	 * A null bounds argument makes initialize compute the bounds from the coords.
	 */
	public Polyline(ArrayList<Coord> lineCoords, Bounds bounds, int strokeWidth, int strokeColor)
	{
		if(lineCoords == null)
			throw new NullPointerException();
		
		coords = new Coord[lineCoords.size()];
		coords = lineCoords.toArray(coords);
		
		initialize(coords, bounds, strokeWidth, strokeColor);
	}
	
	public Polyline(Coord lineCoords[], int strokeWidth, int strokeColor)
	{
		if(lineCoords == null)
			throw new NullPointerException();
				
		initialize(lineCoords, null, strokeWidth, strokeColor);
	}
	
	private void initialize(Coord lineCoords[], Bounds bounds, int strokeWidth, int strokeColor)
	{
		coords = lineCoords;
		this.bounds = bounds;
		this.strokeWidth = strokeWidth;
		this.strokeColor = strokeColor;
		
		if(this.bounds == null)
		{
			// The bounds are only computed when none were passed in. top is the largest y and
			// bottom the smallest, passed as (left, bottom, right, top).
			float left = Float.MAX_VALUE;
			float right = Float.MIN_VALUE;
			float top = Float.MIN_VALUE;
			float bottom = Float.MAX_VALUE;
			
			if(coords != null)
			{
				left = coords[0].getX();
				right = coords[0].getX();
				top = coords[0].getY();
				bottom = coords[0].getY();
				
				for(int iter=1; iter<coords.length; iter++)
				{
					if(left > coords[iter].getX())
						left = coords[iter].getX();
					if(right < coords[iter].getX())
						right = coords[iter].getX();
					if(top < coords[iter].getY())
						top = coords[iter].getY();
					if(bottom > coords[iter].getY())
						bottom = coords[iter].getY();
				}
			}
			
			this.bounds = new Bounds(left, bottom, right, top);
		}
		
		coordChunks = new ArrayList<Coord[]>();
		chunkBounds = new ArrayList<Bounds>();
		anchorCoord = coords[0];
		
		// Each chunk starts with remain, the last coord stored in the previous chunk, so
		// neighbouring paths share an endpoint and the drawn line has no gap. Example: chunk 0
		// holds coords 0..149, and the next chunk begins with coords[149] again.
		Coord remain = coords[0];
		Coord chunkCoord[] = new Coord[CHUNK_SIZE];
		Bounds chunkBound = null;
		
		int cnt = 0;
		
		for(int iter=0; iter<coords.length; iter++)
		{
			if(cnt == 0)
			{
				chunkCoord = new Coord[CHUNK_SIZE];
				chunkBound = new Bounds(remain.getX(), remain.getY(), remain.getX(), remain.getY());
				
				chunkCoord[cnt] = remain;
				cnt++;
				
				if(iter == 0)
					continue;
			}
			
			if(cnt == CHUNK_SIZE-1)
			{
				chunkCoord[cnt] = coords[iter];
				remain = coords[iter];
				
				if(chunkBound.left > coords[iter].getX())
					chunkBound.left = coords[iter].getX();
				if(chunkBound.right < coords[iter].getX())
					chunkBound.right = coords[iter].getX();
				if(chunkBound.top < coords[iter].getY())
					chunkBound.top = coords[iter].getY();
				if(chunkBound.bottom > coords[iter].getY())
					chunkBound.bottom = coords[iter].getY();
				
				coordChunks.add(chunkCoord);
				chunkBounds.add(chunkBound);
			
				chunkCoord = null;
				chunkBound = null;
				cnt = 0;
			}
			else
			{	
				if(chunkBound.left > coords[iter].getX())
					chunkBound.left = coords[iter].getX();
				if(chunkBound.right < coords[iter].getX())
					chunkBound.right = coords[iter].getX();
				if(chunkBound.top < coords[iter].getY())
					chunkBound.top = coords[iter].getY();
				if(chunkBound.bottom > coords[iter].getY())
					chunkBound.bottom = coords[iter].getY();
				
				chunkCoord[cnt] = coords[iter];
				cnt++;
			}
		}
		
		// A partial last chunk is cut to its filled length. If the coords ended exactly on a chunk
		// boundary, chunkCoord is null here and nothing more is added.
		if(chunkCoord != null)
		{
			Coord tmp[] = new Coord[cnt];
			System.arraycopy(chunkCoord, 0, tmp, 0, cnt);
			coordChunks.add(tmp);
		}
		
		if(chunkBound != null)
			chunkBounds.add(chunkBound);
		
		coordChunks.trimToSize();
		chunkBounds.trimToSize();
		
		// There is one path slot per chunk, indexed like chunkBounds and coordChunks.
		paths = new Path[chunkBounds.size()];
		
		visibleChunks = new ArrayList<Integer>(chunkBounds.size());
		
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(strokeColor);
		paint.setStrokeWidth(strokeWidth);
		paint.setAlpha(strokeOpacity);
		
		currentOverlayType = 9;
	}
	
	@Override
	public void draw(Canvas canvas, KMap mapView) {
		
		if(!isVisible)
			return;
		
		Bounds mapViewBounds = mapView.getMapBounds();
	
		//줌레벨, 회전각, 해상도가 변경되었을 경우에만 pixel값을 재컴퓨팅하도록 한다
		if(this.zoomLevel != mapView.getZoomLevel() || this.angle != mapView.getAngle() || this.mapResolution != mapView.getMapResolution())
		{
			paths = null;
			paths = new Path[chunkBounds.size()];
			
			offsetX = 0;
			offsetY = 0;
			
			buildPaths(mapView);
			
			this.zoomLevel = mapView.getZoomLevel();
			this.angle = mapView.getAngle();
			
			this.mapResolution = mapView.getMapResolution();
			
			// After a rebuild the anchor's current pixel becomes the reference, so the offset
			// stays zero until the map pans.
			lastPixel = mapView.getProjection().toPixel(anchorCoord);
		}
		else
		{
			// A pan shifts every cached path by the anchor's pixel movement. Example: lastPixel
			// (40,40) and now (35,52) add (-5,12) to the offset.
			Pixel drawingPoint = mapView.getProjection().toPixel(anchorCoord);
			
			offsetX = offsetX + drawingPoint.getX().intValue() - lastPixel.getX().intValue();
			offsetY = offsetY + drawingPoint.getY().intValue() - lastPixel.getY().intValue();
			
			lastPixel = drawingPoint;
		}
		
		// Visibility is recomputed every frame from each chunk's coordinate bounds.
		visibleChunks.clear();
		
		int cnt = chunkBounds.size();
		
		for(int iter=0; iter<cnt; iter++)
		{
			Bounds bound = chunkBounds.get(iter);
			if(mapViewBounds.isContain(bound) || mapViewBounds.isIntersect(bound))
				visibleChunks.add(iter);
		}
		
		canvas.save();
		canvas.translate(offsetX, offsetY);
		
		cnt = visibleChunks.size();
		
		for(int iter=0; iter<cnt; iter++)
		{
			int chunkNo = visibleChunks.get(iter);
			canvas.drawPath(paths[chunkNo], paint);
		}
		
		canvas.restore();
	}

	
	/**
	 * Collects every projected point in order. Points shared at chunk boundaries appear twice.
	 */
	private void buildPaths(KMap mapView)
	{
		pixels = new ArrayList<Pixel>();
		Projection projection = mapView.getProjection();
		
	    int cnt = chunkBounds.size();
	    
	    for(int iter=0; iter<cnt; iter++)
	    {
	    	Coord chunkCoord[] = coordChunks.get(iter);
	    	Path path = new Path();
	    	
	    	Pixel pos = projection.toPixel(chunkCoord[0]);
	    	pixels.add(pos);
	    	
	    	path.moveTo(pos.getX().intValue(), pos.getY().intValue());
	    	
	    	for(int jter=1; jter<chunkCoord.length; jter++)
	    	{
	    		Pixel pos2 = projection.toPixel(chunkCoord[jter]);
	    		pixels.add(pos2);
	    		path.lineTo(pos2.getX().intValue() , pos2.getY().intValue());
	    	}
	    	
	    	paths[iter] = path;
	    }
	    
	    pixels.trimToSize();
	}
	
	public Coord[] getCoordArray()
	{
		return coords;
	}
	
	/**
	 * Any value other than DASH_LINE gives a solid line. The dash pattern is 10 on and 10 off.
	 */
	public void setLineType(int type)
	{
		lineType = type;
		
		if(lineType == DASH_LINE)
			paint.setPathEffect(dashEffect);
		else
			paint.setPathEffect(null);
	}
	
	public void setStrokeWidth(int width)
	{
		strokeWidth = width;
		
		paint.setStrokeWidth(strokeWidth);
	}
	
	public void setStrokeColor(int color)
	{
		strokeColor = color;
		
		paint.setColor(strokeColor);
	}
	
	public void setStrokeOpacity(int opacity)
	{
		strokeOpacity = opacity;
		
		paint.setAlpha(strokeOpacity);
	}

	public Bounds getBound() {
		return bounds;
	}
	
	@Override
	public Overlay onTouchEvent(KMap mapView, float x, float y)
	{
		Polyline obj = this;
		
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
		Polyline obj = this;
		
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
		Polyline obj = this;
		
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
	
	private boolean hitTest(KMap mapView, float x, float y)
	{
		boolean isHit = false;
		if (!isVisible)
			return isHit;
		
		Coord touchCoord = mapView.getProjection().toCoord(new Pixel(x,y));
		ArrayList<Integer> touchedLines = new ArrayList<Integer>();
		
		// The touch becomes a box widened by the pixel tolerance converted to coordinates, so
		// chunks whose coordinate box lies within that tolerance of the touch point are tested.
		float tol = strokeWidth/2 + 15;
		Coord corner = mapView.getProjection().toCoord(new Pixel(x + tol, y + tol));
		float d = Math.max(Math.abs(corner.getX() - touchCoord.getX()), Math.abs(corner.getY() - touchCoord.getY()));
		Bounds touchBounds = new Bounds(touchCoord.getX() - d, touchCoord.getY() - d, touchCoord.getX() + d, touchCoord.getY() + d);
		int cnt = chunkBounds.size();
		
		for(int iter=0; iter<cnt; iter++)
		{
			Bounds bound = chunkBounds.get(iter);
			if(bound.isContain(touchBounds) || bound.isIntersect(touchBounds))
				touchedLines.add(iter);
		}
		
		int lineCnt = touchedLines.size();
		ArrayList<Pixel> pixelLines = new ArrayList<Pixel>();
		
		for(int iter=0; iter<lineCnt; iter++)
		{
			pixelLines.clear();
			Coord chunkCoord[] = coordChunks.get(touchedLines.get(iter));
			for(int jter=0; jter<chunkCoord.length; jter++)
				pixelLines.add(mapView.getProjection().toPixel(chunkCoord[jter]));
			
			float slope1 = 0;
			
			int cnt2 = pixelLines.size();
			for(int jter=1; jter<cnt2; jter++)
			{
				 Pixel pos1 = pixelLines.get(jter-1);
				 Pixel pos2 = pixelLines.get(jter);
				 slope1 = (pos2.getY().floatValue() - pos1.getY().floatValue()) / (pos2.getX().floatValue() - pos1.getX().floatValue());
				 // The tolerance is in pixels: half the stroke width, using integer division, plus
				 // 15. Example: width 5 gives 2 + 15 = 17 px.
				 if(Math.abs(distanceToSegment(pos1, pos2, x, y)) < strokeWidth/2 + 15)
				{
					 isHit = true;
					 break;
				}
			}
			
			if(isHit)
				break;
		}
		
		return isHit;
	}
	
	/**
	 * Returns the pixel distance from (x,y) to the segment, clamped to its endpoints. term is the
	 * dot product of (point - p1) with the segment direction. term <= 0 means the nearest point is
	 * p1, and term >= |d|^2 means it is p2. A zero-length segment gives term 0 and so returns the
	 * distance to p1.
	 */
	private float distanceToSegment(Pixel segmentPoint1, Pixel segmentPoint2, float x, float y) {
		PointF distance, centerPoint, circlePoint;
		float distanceToLine;
		
		centerPoint = new PointF(x, y);
		distance = new PointF(segmentPoint2.getX().floatValue() - segmentPoint1.getX().floatValue(), segmentPoint2.getY().floatValue() - segmentPoint1.getY().floatValue());
		float term = (x - segmentPoint1.getX().floatValue()) * distance.x + (y - segmentPoint1.getY().floatValue()) * distance.y;
		
		if (term <= 0) {
			return (float) Math.sqrt(Math.pow((x - segmentPoint1.getX().floatValue()), 2) + Math.pow((y - segmentPoint1.getY().floatValue()), 2));
		}
		else {
			if ((distance.x * distance.x + distance.y * distance.y) <= term){
				return (float) Math.sqrt(Math.pow((x - segmentPoint2.getX().floatValue()), 2) + Math.pow((y - segmentPoint2.getY().floatValue()), 2));
			}
			else {
				// k is the fraction along the segment of the closest point. Example: p1 (0,0), p2
				// (10,0) and point (4,3) give term 40 and |d|^2 100, so k = 0.4, the foot is (4,0)
				// and the distance is 3.
				float k = term / (distance.x * distance.x + distance.y * distance.y);
				float h = segmentPoint1.getX().floatValue() + k * distance.x - centerPoint.x;
				float l = segmentPoint1.getY().floatValue() + k * distance.y - centerPoint.y;
				circlePoint = new PointF(h, l);
				distanceToLine = (float) Math.sqrt(Math.pow(circlePoint.x, 2) + Math.pow(circlePoint.y, 2));
			}
		}
		
		return distanceToLine;
	}

}
