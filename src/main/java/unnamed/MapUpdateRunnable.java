/*
 * Passes the map manager's main bounds and base cache, then its extension bounds and extension
 * cache, to MapManager.recycleTiles, skipping any pair whose corners are unset.
 */
package unnamed;

import beldatro.android.network.MapManager;

public class MapUpdateRunnable implements Runnable{
	
	/*
	 * Instance Variables
	 */
	final MapManager mapManager; // parent object
	
	public MapUpdateRunnable(MapManager mapManager){
		this.mapManager = mapManager;
	}
	
	@Override
	public void run(){
		if ((this.mapManager.boundsMin != null) && (this.mapManager.boundsMax != null)){
			MapManager.recycleTiles(this.mapManager,
					   				this.mapManager.boundsMin,
					   				this.mapManager.boundsMax,
					   				this.mapManager.baseCache);
		}
		// The extension pass runs only when extensionBoundsSet is true, not merely when both
		// corners are non-null.
		if ((this.mapManager.extensionBoundsSet) && 
			(this.mapManager.extensionBoundsMin != null) &&
			(this.mapManager.extensionBoundsMax != null)){
			MapManager.recycleTiles(this.mapManager,
									this.mapManager.extensionBoundsMin,
									this.mapManager.extensionBoundsMax,
									this.mapManager.extensionCache);
		}
	}

}
