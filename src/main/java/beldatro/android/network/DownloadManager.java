/*
 * Keeps the current zoom, map type and resolution, and turns batches of tile positions into worker
 * threads that receive this manager. Callers fill the base and extension task arrays, then call
 * downloadStart. levelChange and cancel interrupt both arrays and drop them. refreshMap posts a
 * redraw request to the handler given at construction.
 */
package beldatro.android.network;

import android.content.Context;
import android.os.Handler;

import beldatro.android.map.KMap;
import beldatro.android.map.Pixel;
import beldatro.android.network.xml.TileMapResourceInfo;

import unnamed.TileDownloadThread;
import unnamed.TileLoaderThread;

public class DownloadManager {

	Handler handler;

	public TileMapResourceInfo firstInfo;

	public TileMapResourceInfo secondInfo;

	public TileMapResourceInfo thirdInfo;

	TileLoaderThread[] baseMapTasks = null;

	TileDownloadThread[] extensionMapTasks = null;

	MapManager mapManager;

	int zoomLevel;

	// 지도 타입 설정 maptype
	int mapType = 0;

	// 지도 해상도 기본 : 1000
	int resolution = KMap.NORMAL_SMALL_FONT;

	public boolean hybridEnabled = false;
	private boolean terrainEnabled;

	public DownloadManager(Handler mapRedrawHandler, Context context,
			TileMapResourceInfo first, TileMapResourceInfo second,
			TileMapResourceInfo third, MapManager mapManager) {
		this.handler = mapRedrawHandler;
		this.firstInfo = first;
		this.secondInfo = second;
		this.thirdInfo = third;
		this.mapManager = mapManager;
	}

	/**
	 * cancel runs first, so tasks built for the old level are stopped before the new level is
	 * stored for later tasks.
	 */
	public void levelChange(int zoomLevel) {
		cancel();
		this.zoomLevel = zoomLevel;
	}

	/**
	 * 지도타입 설정 maptype 2:Hybrid, 5:Terrain
	 * 
	 * @param mapType
	 */
	public void setMapType(int mapType) {
		this.mapType = mapType;

		// Any other type clears both flags, so at most one of hybridEnabled and terrainEnabled is
		// true.
		if (mapType == KMap.HYBRID_MAP) {
			// hybrid
			hybridEnabled = true;
			terrainEnabled = false;
		} else if (mapType == KMap.CADASTRAL_MAP) {
			//terrain
			terrainEnabled = true;
			hybridEnabled = false;
		} else {
			hybridEnabled = false;
			terrainEnabled = false;
		}
		
	}

	/**
	 * 지도해상도 설정 resolution
	 * 
	 * @param resolution
	 */
	public void setMapResolution(int resolution) {
		this.resolution = resolution;
	}

	public void setBaseMapData(Pixel[][] data) {
		// Zoom, type and resolution are read now, so set them before this call. One thread is made
		// per row, so 3 rows give 3 threads. Calling again replaces the array without interrupting
		// earlier threads.
		baseMapTasks = new TileLoaderThread[data.length];
		for (int i = 0; i < data.length; i++) {
			baseMapTasks[i] = new TileLoaderThread(this, mapManager, mapType,
					zoomLevel, resolution, data[i]);
		}
	}

	public void setExtensionMapData(Pixel[][] data, TileMapResourceInfo info,
			int extensionType, boolean isUpperCase) {
		extensionMapTasks = new TileDownloadThread[data.length];
		for (int i = 0; i < data.length; i++) {
			extensionMapTasks[i] = new TileDownloadThread(this, mapManager,
					extensionType, zoomLevel, resolution, data[i], info,
					isUpperCase);
		}
	}

	/**
	 * A Thread can be started only once, so calling this twice on the same arrays throws
	 * IllegalThreadStateException.
	 */
	public void downloadStart() {
		if (baseMapTasks != null) {
			for (int i = 0; i < baseMapTasks.length; i++) {
				baseMapTasks[i].start();
			}
		}
		if (extensionMapTasks != null) {
			for (int i = 0; i < extensionMapTasks.length; i++) {
				extensionMapTasks[i].start();
			}
		}
	}

	/**
	 * Each slot and then each array is set to null, so downloadStart does nothing until new data
	 * is set.
	 */
	public void cancel() {
		if (baseMapTasks != null) {
			for (int i = 0; i < baseMapTasks.length; i++) {
				if (baseMapTasks[i] != null)
					baseMapTasks[i].interrupt();
				baseMapTasks[i] = null;
			}
		}
		baseMapTasks = null;
		if (extensionMapTasks != null) {
			for (int i = 0; i < extensionMapTasks.length; i++) {
				if (extensionMapTasks[i] != null)
					extensionMapTasks[i].interrupt();
				extensionMapTasks[i] = null;
			}
		}
		extensionMapTasks = null;
	}

	public void refreshMap() {
		// Skips posting while a what-0 message is already queued, so repeated requests before the
		// handler runs collapse into one redraw.
		if (!handler.hasMessages(0)) {
			handler.sendMessage(handler.obtainMessage(0, "refresh"));
		}
	}

	public static String toPaddedHexOf(DownloadManager downloadManager,
			int instance) {
		return downloadManager.toPaddedHex(instance);
	}

	/*
	 * Converts an int to an 8-digit zero-padded hex string.
	 */
	private String toPaddedHex(int instance) {
		// For 255 the hex is "ff", which replaces the last two of eight zeros to give "000000ff".
		// A negative int already has eight digits and fills the whole buffer.
		String hex = Integer.toHexString(instance);
		StringBuffer paddedHex = new StringBuffer("00000000");
		paddedHex.replace(paddedHex.length() - hex.length(), paddedHex.length(), hex);

		return paddedHex.toString();
	}
}
