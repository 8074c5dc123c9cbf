/*
 * Fetches a set of extension tiles on a background thread, starting in the middle of the array and
 * working outward, and stores each result through the map manager. Mode 5 lets existExtensionMap
 * decide for each tile whether to repaint, read local bytes or download bytes, picking the HD or
 * normal profile by type. Every other mode downloads an image stream, but only for tiles that
 * getExtensionMap does not have yet. The map is repainted after each tile and once at the end,
 * unless interrupt() has set stopped.
 */
package unnamed;

import android.os.SystemClock;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import beldatro.android.map.Pixel;
import beldatro.android.network.DownloadManager;
import beldatro.android.network.MapManager;
import beldatro.android.network.xml.TileMapResourceInfo;
import beldatro.android.utils.CommonUtils;

public class TileDownloadThread extends Thread{

	/*
	 * Instance Variables
	 */
	final DownloadManager downloadManager;
	MapManager mapManager = null;
	Pixel[] tiles = null;
	//needed for building URL of map image
	NumberFormat format = new DecimalFormat("00");
	
	/**
	 * Set by interrupt(); the loops and caching steps test it together with, or in place of, the
	 * thread's interrupt status.
	 */
	boolean stopped = false;
	
	//label styles
	boolean uppercase = false;
	int mode=0;
	TileMapResourceInfo resourceInfo;
	int zoomLevel;
	int type;
	
	public TileDownloadThread(DownloadManager downloadManager, MapManager mapManager, int mode, int zoomLevel, int type, Pixel[] tiles, TileMapResourceInfo resourceInfo, boolean uppercase){
		super();
		this.downloadManager = downloadManager;
		this.mapManager = mapManager;
		this.tiles = tiles;
		this.mode = mode;
		this.uppercase = uppercase;
		this.resourceInfo = resourceInfo;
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
		// The walk starts at the middle index and alternates sides with a growing stride; even
		// counts step up first and odd counts step down first. For 5 tiles it starts at 2 and
		// visits 2, 1, 3, 0, 4; for 4 tiles it visits 1, 2, 0, 3.
		i = max/2+(max % 2) - 1;
		outward = (max % 2 == 0);
		int tmp_i;
		int steps = 0;
		boolean ready = true; //ready to download?
		
		if (5 == mode){
			StringBuilder url = null;
			int x = 0;
			int y = 0;
			byte[] downloadData = null;
			int result;
			while (!isInterrupted() && !stopped){
				x = tiles[i].getX().intValue();
				y = tiles[i].getY().intValue();

				//first level check data if exist
				result = mapManager.existExtensionMap(x, y);
				// A result of 0 only repaints, 1 reads the tile from local data, and any other
				// value downloads it.
				if (result == 0){
					downloadManager.refreshMap();
				}else if (result == 1){
					downloadData = mapManager.getLocalData(x, y, 5);
					mapManager.setExtensionMap(x, y, downloadData, mode, type);
				}else{

					//get builder
					if (1002 == type){
						// Type 1002 uses the HD profile one zoom level down, so zoomLevel 7 is
						// formatted as "06".
						url = TileUrlBuilder.buildUrl(resourceInfo.getHdProfile(),
													  this.format.format(zoomLevel - 1),
													  DownloadManager.toPaddedHexOf(downloadManager, x),
													  DownloadManager.toPaddedHexOf(downloadManager, y),
													  resourceInfo.getHdImageType(),
													  uppercase);
					}else{
						url = TileUrlBuilder.buildUrl(resourceInfo.getNormalProfile(),
													  this.format.format(zoomLevel),
													  DownloadManager.toPaddedHexOf(downloadManager, x),
													  DownloadManager.toPaddedHexOf(downloadManager, y),
													  resourceInfo.getNormalImageType(),
													  uppercase);
					}

					downloadData = null;
					// Makes up to three attempts and stops early on data, interrupt or stop; each
					// exception waits 100 ms before the next try.
					for (int countAttempt = 0; countAttempt < 3 && !isInterrupted() && !stopped; countAttempt++) {
						try {
							downloadData = CommonUtils.get(url.toString());
						}catch(Exception e){
							SystemClock.sleep(100L);
						}
						if (downloadData != null) break; //data download - successfully
					}
					
					// A stop during the download discards the tile and ends the walk through
					// ready.
					if (isInterrupted() || stopped){
						ready = false;
					}else{
						//copy retrieved data into cache
						if ((downloadData != null) && (!stopped)){
							mapManager.setExtensionMap(x, y, downloadData, mode, type);
						}
					}

				}
				
				
				if (!ready) break;
				
				// steps grows by one per tile, so each move crosses the middle and lands one index
				// further out.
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
				
				// Going below index 0 ends the walk before this tile's repaint; running past the
				// end breaks just after it.
				if (i < 0) break; //past the start of the array
				if (!stopped){
					downloadManager.refreshMap();
				}
				if (i >= max) break; //past the end of the array
			}
		}else{
			
			StringBuilder url = null;
			int x = 0;
			int y = 0;
			InputStream input = null;
			
			while (!isInterrupted() && !stopped){
				x = tiles[i].getX().intValue();
				y = tiles[i].getY().intValue();
				 
				// Tiles that already have an extension map are not fetched, but they still count
				// as a step and trigger a repaint.
				if (mapManager.getExtensionMap(x, y) == null) {
					//get builder
					url = TileUrlBuilder.buildUrl(resourceInfo.getNormalProfile(),
												  this.format.format(zoomLevel),
												  DownloadManager.toPaddedHexOf(downloadManager, x),
												  DownloadManager.toPaddedHexOf(downloadManager, y),
												  resourceInfo.getNormalImageType(),
												  uppercase);
					input = null;
					// A missing tile (FileNotFoundException) ends the retries, other exceptions
					// retry at once, and an Error waits 100 ms first.
					for (int countAttempt = 0; countAttempt < 3 && !isInterrupted() && !stopped; countAttempt++) {
						try {
							input = CommonUtils.getImageStream(url.toString());
						}catch(FileNotFoundException e){
							//tile not found: stop retrying
							break;
						}catch(Exception e){
							//retry
						}catch (Error e){
							SystemClock.sleep(100L);
						}
						if (input != null) break; //data download - successfully
					}
					
					// On stop, an opened stream is closed here because it will not be passed to
					// setExtensionMap.
					if (isInterrupted() || stopped){
						if (input != null){
							try{
								input.close();
							}catch(IOException ioe){
								ioe.printStackTrace();
							}
						}
						ready = false;
					}else{
	
						//copy retrieved data into cache
						if ((input != null) && (!stopped)){
							mapManager.setExtensionMap(x, y, input, mode, type);
						}
					}
				}
				
				
				if (!ready) break;
				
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
				if (i >= max) break; //past the end of the array
			}
			
		}
		
		//final repaint when finished
		if (!stopped){
			// A last repaint covers the final tile; it is skipped when interrupt() ended the run.
			downloadManager.refreshMap();
		}
	}
}
