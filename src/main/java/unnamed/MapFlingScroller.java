/*
 * Animates a KMap fling by running a Scroller over a 0 to 100 range per axis and posting itself to
 * the map view once per frame. fling sets touch bounds and starts the scroller; each run moves the
 * map by the clamped step, and the last run clears bounds, recomputes tiles and re-centres.
 * Dithering replaces bitmap filtering while it moves.
 */
package unnamed;

import android.widget.Scroller;

import beldatro.android.map.Bounds;
import beldatro.android.map.Coord;
import beldatro.android.map.KMap;

public class MapFlingScroller implements Runnable {
	
	final KMap map; 
	boolean running;  
	int startX;  
	int startY;
	int deltaX;
	int deltaY;
	Scroller scroller;  
	
	private MapFlingScroller(KMap kmap) {
		map = kmap;  
		running = false;  
		startX = 0;  
		startY = 0;  
		deltaX = 0;   
		deltaY = 0;   
		scroller = new Scroller(KMap.getContext2(map)); 
	}
	
	public void stop() {
		// Removes pending posts so no further frame runs after stop.
		map.removeCallbacks(this);
		scroller.forceFinished(true);  
		KMap.setFlingAnimating(map, false);
		KMap.getPaint(map).setFilterBitmap(true);  
		KMap.getPaint(map).setDither(false); 
	}
	
	public void fling(int x, int y) {
		if (x == 0 && y == 0)
			return;

		map.removeCallbacks(this); 
		
		// Visible extent in map units: centre plus or minus half the view size times units per
		// pixel.
		KMap.setTouchBounds(map, new Bounds(
				KMap.getCenter(map).getX() - (map.getWidth() / 2) * KMap.getUnitPerPixel(map),
				KMap.getCenter(map).getY() - (map.getHeight() / 2) * KMap.getUnitPerPixel(map),
				KMap.getCenter(map).getX() + (map.getWidth() / 2) * KMap.getUnitPerPixel(map),
				KMap.getCenter(map).getY() + (map.getHeight() / 2) * KMap.getUnitPerPixel(map)));

		// Negative velocity starts at 100 so the position can fall toward 0; x = -2500 gives start
		// 100 and velocity -250.
		int sx = x < 0 ? 100 : 0;
		int sy = y < 0 ? 100 : 0;
		
		startX = sx;  
		startY = sy;
		
		scroller.fling(sx, sy, x / 10, y / 10, 0, 100, 0, 100);
		KMap.setFlingAnimating(map, true);
		KMap.getPaint(map).setFilterBitmap(false);  
		KMap.getPaint(map).setDither(true);
		map.post(this);
	}
	
	@Override
	public void run() {
		running = scroller.computeScrollOffset();  
		// Step is previous minus current position; X is negated before clamping, Y is not.
		deltaX = startX - scroller.getCurrX();  
		deltaY = startY - scroller.getCurrY();
		
		float offsets[] = KMap.clampMoveFor(map, -deltaX, deltaY, KMap.getTouchBounds(map));

		if (running) {
			KMap.moveMapByFor(map, offsets[2], offsets[3]);
			startX = scroller.getCurrX();  
			startY = scroller.getCurrY();
			KMap.computeTilesFor(map);
			map.invalidate();
			running = false;
			map.post(this);
		} else {
			KMap.setFlingAnimating(map, false);
			KMap.setMapBounds(map, (Bounds) null);
			KMap.computeTilesFor(map);
			map.setMapCenter(new Coord(KMap.getCenter(map).getX(), KMap.getCenter(map).getY()));
			scroller.abortAnimation();
			scroller.forceFinished(true);
			deltaX = 0;
			deltaY = 0;
			KMap.getPaint(map).setFilterBitmap(true);  
			KMap.getPaint(map).setDither(false);
		}
	}

	
	public MapFlingScroller(KMap kmap, MapFlingScroller ignored) {
		this(kmap);
	}
}
