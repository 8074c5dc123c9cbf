/*
 * Runnable that calls KMap.zoomStep with 2F for the held map each time it runs.
 */
package unnamed;

import beldatro.android.map.KMap;

public class MapZoomRunnable implements Runnable {
	
	final KMap map;
    
	public MapZoomRunnable(KMap kmap) {
		map = kmap;
	}
	
	@Override
	public void run() {
		KMap.zoomStep(map, 2F);
	}
	
}
