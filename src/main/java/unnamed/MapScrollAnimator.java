/*
 * Animates a map scroll as a Runnable that re-posts itself. start splits the requested offset into
 * 30 equal steps, and each run moves the map one step, recomputes tiles and redraws. The run after
 * the last step finishes the animation and restores bitmap filtering, which stays off while the
 * animation runs.
 */
package unnamed;

import beldatro.android.map.Bounds;
import beldatro.android.map.Coord;
import beldatro.android.map.KMap;

public class MapScrollAnimator implements Runnable {
	final KMap map;
	boolean running;
	float stepX, stepY;
	int steps;
	int stepIndex;
	
	private MapScrollAnimator(KMap parent) {
		this.map = parent;
		this.running = false;
		this.stepX = 0;
		this.stepY = 0;
		this.steps = 30;
		this.stepIndex = 0;
	}

	// The second argument is unused.
	public MapScrollAnimator(KMap parent, MapScrollAnimator unused) {
		this(parent);
	}

	public void stop() {
		map.removeCallbacks(this);
		KMap.setScrollAnimating(map, false);
        KMap.getPaint(map).setFilterBitmap(true);
        KMap.getPaint(map).setDither(false);
	}
	
	public void start(float biasX, float biasY) {
        // A zero offset returns before any state changes.
        if (biasX == 0 && biasY == 0) {
            return;
        }
        this.stepIndex = 0;
        // Removing pending callbacks first keeps a restart from running two chains of posts at
        // once.
        map.removeCallbacks(this);
        // For example, a bias of (300,-150) gives 30 steps of (10,-5).
        this.stepX = biasX / steps;
        this.stepY = biasY / steps;
        this.running = true;

        KMap.setScrollAnimating(map, true);
        KMap.getPaint(map).setFilterBitmap(false);
        KMap.getPaint(map).setDither(true);
        map.post(this);
	}
	
	public void run() {
		if (stepIndex == steps) {
	    	running = false;
	    }
		
	    if (running){
	        KMap.moveMapByFor(map, stepX, stepY);
	        ++stepIndex;
	        
	        KMap.computeTilesFor(map);
	        map.invalidate();
	        
	        map.post(this);
	    } else {
	        KMap.setScrollAnimating(map, false);
	        KMap.setMapBounds(map, (Bounds)null);
	        map.setMapCenter(new Coord(
	            KMap.getCenterCoord(map).getX(), 
	            KMap.getCenterCoord(map).getY()));
	        stepX = 0;
	        stepY = 0;
	        KMap.getPaint(map).setFilterBitmap(true);
	        KMap.getPaint(map).setDither(false);
	    }
	}

}
