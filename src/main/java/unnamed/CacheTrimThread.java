package unnamed;

import beldatro.android.map.KMap;
import beldatro.android.map.Pixel;
import beldatro.android.network.MapManager;
import beldatro.android.utils.FileIO;

/**
 * Single-pass thread that trims cache folders once they pass 80% of savingSize.
 */
public class CacheTrimThread extends Thread{
	
	/*
	 * Instance Variables
	 */
	final MapManager mapManager;
	String basePath; //starting path
	String altBasePath; //alternative cache path, used when dealing with hybrid map
	
	//stuff for new start stop property
	Pixel start =null; //starting point
	Pixel end = null; //ending point of tile space to be scanned
	//alternative files to clean
	Pixel altStart =null; //starting point
	Pixel altEnd = null; //ending point of tile space to be scanned
	
	boolean busy = false;
	boolean ready = false;
	
	public CacheTrimThread(MapManager mapManager){
		super();
		this.mapManager = mapManager;
	}
	
	/**
	 * Must be called before start, because it sets basePath. With mapType 0 and HD on, the path is
	 * roadDir + "hd/".
	 */
	public void setRange(Pixel start, Pixel end){
		this.start = new Pixel(start.getX().intValue(), start.getY().intValue());
		this.end = new Pixel(end.getX().intValue(), end.getY().intValue());
		
		//NOTE: need MapType to determine which cache folder to look at
		if (this.mapManager.mapType == KMap.ROAD_MAP) {//building road map
			this.basePath = this.mapManager.roadDir;
		}else { //building sat map
			this.basePath = this.mapManager.satelliteDir;
		}
		this.altBasePath = this.mapManager.hybridDir;
		
		if (this.mapManager.hdEnabled) {
			this.basePath += "hd/";
			this.altBasePath += "hd/";
		}else {
			this.basePath +="normal/";
			this.altBasePath +="normal/";
		}
	}
	
	public void setAltRange(Pixel start, Pixel end){
		this.altStart = new Pixel(start.getX().intValue(), start.getY().intValue());
		this.altEnd = new Pixel(end.getX().intValue(), end.getY().intValue());
		ready = true;
	}
	
	@Override
	public void interrupt() {
	    super.interrupt();
	}
	
	@Override
	public void run () {
		// The body runs once, because the interrupt() at its end sets the status that ends the
		// loop.
		while (!isInterrupted()) {
			System.gc();
			
			if (this.mapManager.cachingEnabled){
				trimFolder(this.basePath, this.mapManager.level);
				if (this.mapManager.hybrid){
					trimFolder(this.altBasePath, this.mapManager.level);
				}
			}
			//runs once
			this.interrupt();
		}//end while
	}//end run
	
	private void trimFolder(String folder, int level){
		double percentFull = 0;
		// 90 MB in a folder with a 100 MB savingSize gives 90, which trims. A savingSize of 0
		// gives Infinity, which trims, or NaN for an empty folder, which does not.
		percentFull = (double) FileIO.checkFolderSize(folder) / this.mapManager.savingSize;
		percentFull = percentFull * 100;
		if (percentFull > 80){ //trim when the folder is over 80% full
			// The level, formatted with numberFormat, selects which files trimCache matches.
			MapManager.trimCache(this.mapManager, folder, this.mapManager.numberFormat.format(level));
		}
	}

}
