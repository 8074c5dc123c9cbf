/*
 * Loads a base tile for each position and, when hybrid is enabled, an overlay tile too, starting
 * at the middle of the array and alternating outward. existMap decides for each layer whether to
 * only repaint, read local data or download. Base downloads get up to three attempts and overlays
 * up to two. A tile is cached through setMap only when base data exists, with the overlay bytes or
 * null passed alongside. A stop during any download ends the walk at once.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import beldatro.android.map.Pixel;
import beldatro.android.network.DownloadManager;
import beldatro.android.network.MapManager;
import beldatro.android.utils.CommonUtils;

public class TileLoaderThread extends Thread {

	
	/*
	 * Instance Variables
	 */
	final DownloadManager downloadManager;
	MapManager mapManager = null;
	Pixel[] tiles = null;
	//needed for building URL of map image
	NumberFormat format = new DecimalFormat("00");
	
	/**
	 * Set by interrupt() and tested together with isInterrupted(), so a stop is seen through
	 * either flag.
	 */
	boolean stopped = false;
	
	/**
	 * 0 selects the firstInfo profile for base URLs; any other value selects secondInfo.
	 */
	int layer=0;
	int zoomLevel;
	int type;
	
	public TileLoaderThread(DownloadManager downloadManager, MapManager mapManager, int layer, int zoomLevel, int type, Pixel[] tiles){
		super();
		this.downloadManager = downloadManager;
		this.mapManager = mapManager;
		this.layer = layer;
		this.tiles = tiles;
		this.type = type;
		this.zoomLevel = zoomLevel;
	}
	
	@Override
	public void interrupt() {
	    super.interrupt();
	    stopped = true;
	}
	
	@Override
	public void run () {
		// No Runnable was passed to super(), so this Thread.run() call does nothing.
		super.run();
		int i = 0, max = 0;
		boolean outward = true;
		max = tiles.length;
		// The walk starts in the middle and alternates sides with a growing stride; even counts
		// step up first, so 6 tiles visit 2, 3, 1, 4, 0, 5.
		i = max/2+(max % 2) - 1;
		outward = (max % 2 == 0);
		int tmp_i;
		int steps = 0;
		
		StringBuilder url = null;
		int x = 0;
		int y = 0;
		byte[] baseData = null;
		byte[] hybridData = null;
		// main layer
		int result;
		// hybrid layer
		int themeResult;
		
		while (!isInterrupted() && !stopped){
			x = tiles[i].getX().intValue();
			y = tiles[i].getY().intValue();
			//first level check data if exist
			baseData = null;
			//do with first level
			result = mapManager.existMap(x, y, false);
			// A result of 0 leaves baseData null, so this tile is only repainted and nothing is
			// cached.
			if (result == 0){
				//download error, refresh the map
				downloadManager.refreshMap();
			}else if (result == 1){
				//check the local data
				if (0 == this.layer){
					// Layer 0 passes 0 to getLocalData and any other layer passes 1.
					baseData = mapManager.getLocalData(x, y, 0);
				}else{
					baseData = mapManager.getLocalData(x, y, 1);
				}
			}else {
				//download data from network
				url = new StringBuilder(buildUrl(x, y, layer, type, zoomLevel));
				//get data
				baseData = null;
				// Makes up to three attempts and stops on data, interrupt or stop; other
				// exceptions retry at once without a pause.
				for (int countAttempt = 0; countAttempt<3 && !isInterrupted() && !stopped; countAttempt++) {
					baseData = null;
					//include check empty step
					try {
						baseData = CommonUtils.get(url.toString());
					} catch (FileNotFoundException fe){ 
						//recording 404 as empty
						mapManager.setMap(x, y, null, null, layer, type);
						baseData = null;
						// A 404 has just been stored as an empty tile and ends the retries;
						// baseData stays null, so the later setMap is skipped.
						break;
					}catch(Exception e){
						//retry
					}
					if (baseData != null) break; //data download - successfully
				}
				
				// A stop in the middle of the download ends the whole walk, skipping the overlay,
				// the caching and the repaint for this tile.
				if (isInterrupted() || stopped){
					break;
				}

			}
			
			//hybrid information
			if (downloadManager.hybridEnabled){
				hybridData = null;
				themeResult = mapManager.existMap(x, y, true);
				if (themeResult == 0){
					//download error, refresh the map
					downloadManager.refreshMap();
				} else if (themeResult == 1){
					// The layer value is passed straight through here, unlike the base branch,
					// which maps it to 0 or 1.
					hybridData = mapManager.getLocalData(x, y, this.layer);
				} else {
					//download data from network
					String hybridUrl = buildSecondaryUrl(x, y, layer, type, zoomLevel);
					//get data
					for (int countAttempt = 0; countAttempt<2 && !isInterrupted() && !stopped; countAttempt++) {
						// The overlay gets at most two attempts; a FileNotFoundException ends them
						// and leaves hybridData null.
						hybridData = null;
						//include check empty step
						try {
							hybridData = CommonUtils.get(hybridUrl);
						} catch (FileNotFoundException fe){ 
							//no hybrid tile: stop retrying
							break;
						}catch(Exception e){
							//retry
						}
						if (hybridData != null) break; //data download - successfully
					}
					
					if (isInterrupted() || stopped){
						break;
					}
					
				}
			} else {
				// With hybrid disabled the overlay is cleared, so the previous tile's overlay is
				// not stored with this one.
				hybridData = null;
			} // END hybrid mode
			
			//cache data
			if ((baseData != null) && (!stopped)){
				// A tile is stored only when base data exists; the overlay may be null, and an
				// overlay without base data is dropped.
				mapManager.setMap(x, y, baseData, hybridData, layer, type);
			}
			
			steps++;
			
			//alternate around the middle of the array
			if (outward) {
				tmp_i = i + steps;
				i = tmp_i;
				outward = false;
			}else {
				tmp_i = i - steps;
				i = tmp_i;
				outward = true;
			}
			
			if (i < 0) break; //past the start of the array
			if (!stopped){
				downloadManager.refreshMap();
			}
			// Also caps the walk at max visited tiles, alongside the i < 0 check above.
			if (steps >= max) break; //all tiles visited
		}
		
		//final repaint when finished
		if (!stopped){
			// A last repaint after the walk, skipped when interrupt() ended it.
			downloadManager.refreshMap();
		}
	}
	
	/**
	 * Builds the base URL from firstInfo for layer 0 and from secondInfo otherwise, with x as the
	 * column and y as the row. On layer 0, type 1002 uses the HD profile with its configured case.
	 * On other layers it goes one zoom level up, so zoomLevel 9 is formatted as "10". Every other
	 * path uses the normal profile with lowercase prefixes.
	 */
	private String buildUrl(int x, int y, int layer, int type, int zoomLevel){
		StringBuilder url = new StringBuilder();
		String result = null;
		if (0 == layer){
			if (1002 == type){
				url = TileUrlBuilder.buildUrlForCase(downloadManager.firstInfo.getHdProfile(), //hd
							 this.format.format(zoomLevel),
							 DownloadManager.toPaddedHexOf(downloadManager, x),
							 DownloadManager.toPaddedHexOf(downloadManager, y),
							 downloadManager.firstInfo.getHdImageType(),
							 downloadManager.firstInfo.getHdCaseType()
							 );
			}else{
				url = TileUrlBuilder.buildUrl(downloadManager.firstInfo.getNormalProfile(), //normal
						 this.format.format(zoomLevel),
						 DownloadManager.toPaddedHexOf(downloadManager, x),
						 DownloadManager.toPaddedHexOf(downloadManager, y),
						 downloadManager.firstInfo.getNormalImageType(),
						 false
						 );
			}
		}else{
			//uses second profile
			if (1002 == type){
				url = TileUrlBuilder.buildUrl(downloadManager.secondInfo.getNormalProfile(),
						 this.format.format(zoomLevel + 1),
						 DownloadManager.toPaddedHexOf(downloadManager, x),
						 DownloadManager.toPaddedHexOf(downloadManager, y),
						 downloadManager.secondInfo.getNormalImageType(),
						 false
						 );
			}else{
				url = TileUrlBuilder.buildUrl(downloadManager.secondInfo.getNormalProfile(),
						 this.format.format(zoomLevel),
						 DownloadManager.toPaddedHexOf(downloadManager, x),
						 DownloadManager.toPaddedHexOf(downloadManager, y),
						 downloadManager.secondInfo.getNormalImageType(),
						 false
						 );
			}
		}

		result = url.toString();
		return result;
	}
	
	/**
	 * Builds the overlay URL from thirdInfo at zoomLevel: the HD profile and its case type for
	 * type 1002, otherwise the normal profile with lowercase prefixes.
	 */
	private String buildSecondaryUrl(int x, int y, int layer, int type, int zoomLevel){
		StringBuilder url = new StringBuilder();
		if (1002 == type){
			url = TileUrlBuilder.buildUrlForCase(downloadManager.thirdInfo.getHdProfile(), //hd
						 this.format.format(zoomLevel),
						 DownloadManager.toPaddedHexOf(downloadManager, x),
						 DownloadManager.toPaddedHexOf(downloadManager, y),
						 downloadManager.thirdInfo.getHdImageType(),
						 downloadManager.thirdInfo.getHdCaseType()
						 );
		}else{
			url = TileUrlBuilder.buildUrl(downloadManager.thirdInfo.getNormalProfile(), //normal
					 this.format.format(zoomLevel),
					 DownloadManager.toPaddedHexOf(downloadManager, x),
					 DownloadManager.toPaddedHexOf(downloadManager, y),
					 downloadManager.thirdInfo.getNormalImageType(),
					 false
					 );
		}

		return url.toString();
	}
}
