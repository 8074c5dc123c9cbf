/*
 * Keeps decoded map tiles in two in-memory tables (a base layer and an extension overlay) and
 * mirrors their raw bytes into per-type folders on device storage. Downloaded bytes enter through
 * setMap or setExtensionMap, which decode them, optionally write them to disk and store the bitmap
 * under an "x:y" key. Readers call getMap/getExtensionMap or existMap/existExtensionMap, which
 * also evict bitmaps that were recycled elsewhere. Bounds set through setBoundsTile and
 * setExtensionBoundsTile are handed to a CacheTrimThread, and recycleOutsideBounds and trimFolder
 * drop memory tiles and disk files far from those bounds.
 */
package beldatro.android.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import beldatro.android.map.KMap;
import beldatro.android.map.Pixel;
import beldatro.android.utils.CommonUtils;
import beldatro.android.utils.FileIO;

import unnamed.MapUpdateRunnable;
import unnamed.CacheTrimThread;
import unnamed.NameFilter;

public class MapManager {
	/**
	 * Base-layer bitmaps keyed "x:y", for example "12:34"; a Hashtable so single puts and removes
	 * from the worker threads are synchronized.
	 */
	public Hashtable<String, Bitmap> baseCache = new Hashtable<String, Bitmap>();
	/**
	 * Overlay bitmaps, same "x:y" key scheme as baseCache but decoded with an alpha channel.
	 */
	public Hashtable<String, Bitmap> extensionCache = new Hashtable<String, Bitmap>();
	
	public boolean cachingEnabled = false;
	public boolean hybrid = false;
	public boolean hdEnabled = false;
	public boolean extensionBoundsSet = false;
	
	public int mapType = -1;
	int extensionMapType = -1;
	
	/**
	 * Disk budget in bytes (4 MiB by default); trimFolder trims until usage falls below 60 percent
	 * of it.
	 */
	public long savingSize = 4*1024*1024;
	
	/**
	 * Formats the zoom level as a two-digit folder name, so level 7 becomes "07" and a path reads
	 * e.g. baseDir + "ROAD/normal/07/" + "12_34".
	 */
	public NumberFormat numberFormat = new DecimalFormat("00");
	
	/**
	 * The three directory strings stay empty until setSaveExternalStorage runs, which the
	 * constructor does only when caching is on.
	 */
	public String roadDir = "";
	public String satelliteDir = "";
	public String hybridDir = "";
	
	String baseDir = "";

	final String kmapFolder = "KMap/";
	final String localDataFolder = "localdata/";
	final String roadFolder = "ROAD/";
	final String satelliteFolder = "SATELLITE/";
	final String hybridFolder = "HYBRID/";
	final String cadastralFolder = "CADASTRAL/";
	final String normalFolder = "normal/";
	final String hdFolder = "hd/";
	
	public int level = 0;
	int defaultResolution = 0;
	/**
	 * Starts at 0 and is only changed by setMapResolution; setMap and the stream overload of
	 * setExtensionMap drop tiles whose resolution differs from it.
	 */
	int resolution;

	public Pixel boundsMin = null;
	public Pixel boundsMax = null;
	public Pixel extensionBoundsMin = null;
	public Pixel extensionBoundsMax = null;

	
	BitmapFactory.Options baseOptions;
	BitmapFactory.Options extensionOptions;
	
	Context context;
	private CommonUtils utils;
	
	/**
	 * Created with the manager but not started here; memoryRecycle starts it while it is still
	 * NEW.
	 */
	CacheTrimThread loader = new CacheTrimThread(this);
	private String cadastralDir = "";
	private boolean cadastralActive;
	
	public MapManager(Context context, CommonUtils utils, int initialMapType, int initialLevel, boolean useExternal, boolean useCaching, int defaultResolution) {
		// The application context is kept rather than the caller's, so an Activity passed in is
		// not retained.
		this.context = context.getApplicationContext();

		mapType = initialMapType;
		this.level = initialLevel;
		cachingEnabled = useCaching;
		this.defaultResolution = defaultResolution;
		
		this.utils = utils;
		
		baseOptions = new BitmapFactory.Options();
		// RGB_565 has no alpha and uses 2 bytes per pixel, enough for opaque base tiles.
		baseOptions.inPreferredConfig = Bitmap.Config.RGB_565;

		extensionOptions = new BitmapFactory.Options();
		// ARGB_4444 keeps transparency so overlay tiles can show the base layer through them.
		extensionOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;

		// With a negative map type or caching off, no directories are chosen and no folders are
		// created.
		if(initialMapType >= 0) {
			if(cachingEnabled) {
				setSaveExternalStorage(useExternal);
				
				loader.setPriority(Thread.MIN_PRIORITY);
				createFolders();
			}
		}
	}
	
	/**
	 * Ensures a normal and an hd subfolder exist under the road, satellite and hybrid directories;
	 * the cadastral folder is not prepared here.
	 */
	private void createFolders() {
		FileIO.checkFolder(this.roadDir + "normal/");
		FileIO.checkFolder(this.roadDir + "hd/");
		
		FileIO.checkFolder(this.satelliteDir + "normal/");
		FileIO.checkFolder(this.satelliteDir + "hd/");
		
		FileIO.checkFolder(this.hybridDir + "normal/");
		FileIO.checkFolder(this.hybridDir + "hd/");
	}
	
	/**
	 * Returns the cached base bitmap or null; a recycled bitmap is removed from the cache and
	 * treated as not loaded, so callers never draw a recycled bitmap.
	 */
	public Bitmap getMap(int x, int y) {
		// check the cache
		Bitmap tile = baseCache.get(String.valueOf(x) + ":" + String.valueOf(y));
		
		// tile has been recycled
		if (tile != null && tile.isRecycled()) {
			
			baseCache.remove(String.valueOf(x) + ":" + String.valueOf(y));
			tile = null;
		}
		
		// return null if map has not yet been loaded
		if (tile == null) {
			return null;
		}
		
		return tile;
	}
	
	/**
	 * Accepts one downloaded base tile; b may be null for a blank tile, and hybridBytes is used
	 * only in hybrid mode.
	 */
	public void setMap(int x, int y, byte[] b, byte[] hybridBytes, int maptype, int resolution) {
		
		// throw away tiles that are the wrong map type or res
		if (maptype != this.mapType || resolution != this.resolution) {
			return;
		}
		
		// if the tile is blank, add the blank tile into the base layer
		if (b == null) {
			// add dummy image
			baseCache.put(String.valueOf(x) + ":" + String.valueOf(y), utils.NULL_IMAGE_DUMMY);
			
			return;
		}
		
		// other wise we've got data, so attempt to create a bitmap out of it
		String tileName = String.valueOf(x) + "_" + String.valueOf(y);
		// Any type other than ROAD_MAP is written under satelliteDir.
		String save = mapType == KMap.ROAD_MAP ? roadDir:satelliteDir;
		String suffix = hdEnabled ? save + hdFolder:save + normalFolder;
		
		// if the tile is in-valid, it will be null
		Bitmap tile = null;
		
		if (cachingEnabled && b != null) {
			// The raw bytes are written before decoding, so the disk copy exists even if all
			// decode attempts fail.
			FileIO.fileSave(suffix, numberFormat.format(level), tileName, b);
		}
		
		// attempt to create the bitmap
		// *** this operation sometimes fails, retry a few times because we need the image data to show
		for (int attempt = 0; attempt < 3 && tile == null; attempt++) {
			try {
				tile = BitmapFactory.decodeByteArray(b, 0, b.length, baseOptions);
			} catch (Error e) {
				
			} catch (Exception e) {
				
			}
		}
		
		if (tile == null) {
			return;
		}

		// if we have a hybrid image, write that too
		if (hybrid) {
			
			// if we've got a 2nd layer, merge and add
			if (hybridBytes != null) {
				// The overlay is decoded once, without retries, and mergeBitmaps consumes both
				// bitmaps.
				Bitmap tmp = BitmapFactory.decodeByteArray(hybridBytes, 0, hybridBytes.length, baseOptions);
				tile = mergeBitmaps(tile, tmp);
				
				suffix = hdEnabled ? hybridDir + hdFolder:hybridDir + normalFolder;
				
				// if caching is enabled, write file
				if (cachingEnabled && hybridBytes != null) {
					FileIO.fileSave(suffix, numberFormat.format(level), tileName, hybridBytes);
				}
			} else {
				// In hybrid mode a tile without overlay bytes is not cached, so it will be
				// requested again.
				if (tile != null) tile.recycle();
				tile = null;
			}
		}
		
		// check that the map type is still the same as was requested
		if (maptype != mapType) {
			if (tile != null) tile.recycle();
			return;
		}
		
		// put the tile in the base cache
		if (tile != null) baseCache.put(String.valueOf(x) + ":" + String.valueOf(y), tile);
	}
	
	
	/**
	 * Copies bmp as a mutable bitmap in the base config, draws bmp2 over it at the origin and
	 * recycles both inputs, so callers must not use either argument afterwards.
	 */
	private Bitmap mergeBitmaps(Bitmap bmp, Bitmap bmp2) {
		if (bmp != null && bmp2 != null) {
			Bitmap transparentBitmap = bmp.copy(baseOptions.inPreferredConfig, true);
			
			// dispose of the base bitmap data
			bmp.recycle();

			new Canvas(transparentBitmap).drawBitmap(bmp2, 0, 0, new Paint());
			
			bmp2.recycle();
			
			return transparentBitmap;
		}
		
		return null;
	}
	
	/**
	 * Returns 0 when the tile is in memory, 1 when only the disk copy for the current level
	 * exists, and -1 otherwise; hybrid selects the hybrid directory instead of road/satellite.
	 */
	public int existMap(int x, int y, boolean hybrid) {
		Bitmap exist = baseCache.get(String.valueOf(x) + ":" + String.valueOf(y));

		// tile has been recycled
		if (exist != null && exist.isRecycled()) {
			exist = null;
			baseCache.remove(String.valueOf(x) + ":" + String.valueOf(y));
		}
		
		if (exist != null) {
			return 0;
		}
		
		if (hasLocalTileInDir(x, y, level, hybrid)) {
			return 1;
		}
		
		return -1;
	}
	
	/**
	 * Same 0/1/-1 contract as existMap, but the disk check looks only in the cadastral directory.
	 */
	public int existExtensionMap(int x, int y) {
		Bitmap exist = extensionCache.get(String.valueOf(x) + ":" + String.valueOf(y));
		// tile has been recycled
		if (exist != null && exist.isRecycled()) {
			exist = null;
			extensionCache.remove(String.valueOf(x) + ":" + String.valueOf(y));
		}

		if (exist != null) {
			return 0;
		}

		if (hasLocalTile(x, y, level)) {
			return 1;
		}

		return -1;
	}
	
	/**
	 * Builds cadastralDir + ("hd/" or "normal/") + two-digit level + "/" + "x_y" and asks FileIO
	 * whether it exists.
	 */
	private boolean hasLocalTile(int x, int y, int level) {
		String tileName = String.valueOf(x) + "_" + String.valueOf(y);
		
		String save = cadastralDir;
		save = hdEnabled ? save + hdFolder:save + normalFolder;
		save += this.numberFormat.format(level)+"/";
		
		String path = save+ tileName;
		
		return FileIO.getExistFile(path);
	}
	
	private boolean hasLocalTileInDir(int x, int y, int level, boolean hybrid) {
		String tileName = String.valueOf(x) + "_" + String.valueOf(y);
		
		// A true hybrid argument overrides the map-type choice of directory.
		String save = mapType == KMap.ROAD_MAP ? roadDir:satelliteDir;
		
		if (hybrid) {
			save = hybridDir;
		}
		
		save = hdEnabled ? save + hdFolder:save + normalFolder;
		save += this.numberFormat.format(level) + "/";
		
		String path = save + tileName;
		
		return FileIO.getExistFile(path);
	}
	
	/**
	 * type selects the directory: 0 road, 1 satellite, 2 hybrid, 5 cadastral; the current level
	 * and the hd flag complete the path.
	 */
	public byte[] getLocalData(int x, int y, int type) {
		String tileName = String.valueOf(x) + "_" + String.valueOf(y);
		String save = null;
		
		if(type == 0) {
			save = roadDir;
		} else if(type == 1) {
			save = satelliteDir;
		} else if(type == 2) {
			save = hybridDir;
		} else if(type == 5) {
			save = cadastralDir;
		}
		
		save = hdEnabled ? save + hdFolder:save + normalFolder;
		save += this.numberFormat.format(level)+"/";
		
		String path = save + tileName;
		
		byte[] fileData = FileIO.fileRead(path);
		
		return fileData != null ? fileData:null;
	}
	
	/**
	 * Overlay counterpart of getMap, with the same eviction of recycled bitmaps.
	 */
	public Bitmap getExtensionMap(int x, int y) {
		// check the cache
		Bitmap tile = extensionCache.get(String.valueOf(x) + ":" + String.valueOf(y));
		
		// tile has been recycled
		if (tile != null && tile.isRecycled()) {
			
			extensionCache.remove(String.valueOf(x) + ":" + String.valueOf(y));
			tile = null;
		}
		
		// return null if map has not yet been loaded
		if (tile == null) {
			return null;
		}
		
		return tile;
	}
	
	/**
	 * Unlike the stream overload, this one does not compare maptype or resolution with the current
	 * settings before caching the tile.
	 */
	public void setExtensionMap(int x, int y, byte[] b, int maptype, int resolution) {
		if (b == null) {
			return;
		}
		
		String tileName = String.valueOf(x) + "_" + String.valueOf(y);
		
		String save = "";
		
		// Reset on each call so a non-cadastral tile never reuses the previous tile's cadastral
		// decision.
		cadastralActive = false;
		if(maptype == KMap.CADASTRAL_MAP) {
			save = cadastralDir;
			cadastralActive = true;
		}
		
		String postfix;
		
		// Non-cadastral overlays get an empty directory, so the path here is just "normal/".
		if (hdEnabled && cadastralActive) {
			postfix = save + hdFolder;
			Log.d("hts", "postfixHD : " + postfix);
		} else {
			postfix = save + normalFolder;
			Log.d("hts", "postfixNormal : " + postfix);
		}
		
		// The bitmap is cached before the file is saved, so a failed decode still leaves the bytes
		// written for a cadastral tile.
		Bitmap tile = BitmapFactory.decodeByteArray(b, 0, b.length, extensionOptions);
		
		if (tile != null) {
			extensionCache.put(String.valueOf(x) + ":" + String.valueOf(y), tile);
		}
		
		// Only cadastral overlays are persisted; other overlay types live in memory only.
		if (cachingEnabled && cadastralActive) {
			FileIO.fileSave(postfix, numberFormat.format(level), tileName, b);
		}
	}
	
	/**
	 * Returns the live base table itself, so changes the caller makes affect this manager's cache.
	 */
	public Hashtable<String, Bitmap> getMapinfo(){
		return this.baseCache;
	}
	
	/**
	 * Tiles of the old level no longer match, so both memory layers are dropped.
	 */
	public void levelChange(int newLevel) {
		level = newLevel;
		clearAllMap();
	}

	public void clearAllMap() {
		clearBaseMap();
		clearExtensionMap();
	}

	public void clearBaseMap() {
		recycleAll(baseCache);
	}

	public void clearExtensionMap() {
		recycleAll(extensionCache);
		// Lowering the flag makes memoryRecycle stop passing the old extension bounds to a new
		// loader.
		extensionBoundsSet = false;
	}		
	
	/**
	 * Interrupts the loader first, then removes each key from a snapshot of the key set, so
	 * removals during iteration are safe.
	 */
	private void recycleAll(Hashtable<String, Bitmap> cache) {
		if (loader != null) {
			loader.interrupt();
		}
		
		if (cache.size() > 0) {
			
			Object[] keys = cache.keySet().toArray();
			
			Bitmap bmp;
			
			for (int i = 0; i < keys.length; i ++) {
				bmp = cache.remove((String)keys[i]);
				
				// The shared dummy is never recycled because every blank-tile entry points at the
				// same instance.
				if (bmp != null && bmp != utils.NULL_IMAGE_DUMMY) bmp.recycle();
			}
			
			cache.clear();
		}
	}
	
	/**
	 * External storage uses a "KMap/" folder at its root, internal storage a "localdata/" folder
	 * under the app's files dir; the four type directories are derived from that choice.
	 */
	public void setSaveExternalStorage( boolean saveExternal ) {
		if(saveExternal) {
			String extStorage     = Environment.getExternalStorageDirectory() + "/";
			this.baseDir = extStorage + kmapFolder;
			
			// if advised to use external, but not mounted, disable caching
			if (!Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
				// The directories are still set when storage is not mounted; only caching is
				// switched off, so later reads simply find no files.
				setLocalCaching(false);
			}
			
		} else {
			this.baseDir = this.context.getFilesDir() + "/" + localDataFolder;
		}
		
		roadDir = baseDir + roadFolder;
		satelliteDir = baseDir + satelliteFolder;
		hybridDir = baseDir + hybridFolder;
		cadastralDir = baseDir + cadastralFolder;
	}

	/**
	 * Turning caching on also creates the folders, so setMap can write straight away.
	 */
	public void setLocalCaching(boolean localCaching) {
		cachingEnabled = localCaching;
		if(cachingEnabled) {
			createFolders();
		}
	}
	
	/**
	 * Static entry point that lets other classes reach the private trimFolder; dir is a type
	 * directory and rc names one of its subfolders.
	 */
	public static void trimCache(MapManager mapManager, String dir, String rc) {
		mapManager.trimFolder(dir, rc);
	}
	
	/**************************************************************
	 * method: trimFolder
	 * description: trims the folder size if larger than max folder
	 * 				size, if cache is still too full, delete tiles
	 * 				furthest from the bounds set.
	 * 
	 **************************************************************/
	private void trimFolder(String dir, String rc) {
		
		/************************************
		 *  check we've got the required info
		 ************************************/
		if (boundsMin == null || boundsMax == null) return;
		
		// Index of the rc subfolder within the listing, or -1 when rc is not among dir's
		// subfolders.
		int index;
		long folderSize = FileIO.checkFolderSize(dir);

		/************************************
		 * first attempt, remove a folder
		 ************************************/
		boolean needsTrim = true;
		
		File[] folders;

		while (needsTrim) {
			index = -1;
			
			folders = FileIO.getListFiles(dir, true);
			
			for (int i = 0; i < folders.length; i ++) {
				if (rc.equalsIgnoreCase(folders[i].getName())) {
					index = i;
				}
			}
			
			// make sure we've got a folder
			// make sure we're not deleting the folder we're currently at
			if (index == -1 || folders.length == 1) { break; }
			
			// With 6 folders middle is 3, so rc at index 3 deletes folders[0] and rc at index 1
			// deletes folders[5]; which end that is depends on the order getListFiles returns.
			int middle = folders.length / 2;
			
			if (index >= middle) { // if we're above the mid point, go descending (move from 0)
				FileIO.folderDelete(folders[0].getAbsolutePath(), true);
			} else if (index < middle) {
				FileIO.folderDelete(folders[folders.length - 1].getAbsolutePath(), true);
			}
			
			folderSize = FileIO.checkFolderSize(dir);
			
			// With the default 4 MiB budget, trimming stops once the folder holds under about
			// 2,516,582 bytes.
			if ((float) folderSize / (float) this.savingSize < 0.6f) {
				needsTrim = false;
			}
		}
		
		// if still too big, delete significantly out of range tiles
		File[] items;
		int x = 0, y = 0;
		int maxX = Integer.MIN_VALUE, minX = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE, minY = Integer.MAX_VALUE;
		
		// Second phase: repeatedly delete the whole column or row of tiles at the cached extreme
		// lying farthest from the bounds.
		if (needsTrim && boundsMin != null && boundsMax != null) {
			
			do {
				// set it once to test
				maxX = Integer.MIN_VALUE;
				minX = Integer.MAX_VALUE;
				maxY = Integer.MIN_VALUE;
				minY = Integer.MAX_VALUE;
				
				items = FileIO.getListFiles(dir + rc + "/", false);
				
				if (items.length < 1) return;
				
				for (int i = 0; i < items.length; i ++) {
					// File names are split on "_" and read as x then y, the tileName pattern used
					// when saving.
					StringTokenizer st = new StringTokenizer(items[i].getName(), "_");
					
					x = Integer.parseInt(st.nextToken());
					y = Integer.parseInt(st.nextToken());
					
					minX = x < minX ? x:minX;
					maxX = x > maxX ? x:maxX;
					
					minY = y < minY ? y:minY;
					maxY = y > maxY ? y:maxY;
				}
				// now delete the min or max
				
				int minBoundsTest, maxBoundsTest, minBoundsCache, maxBoundsCache;
				
				minBoundsTest = boundsMin.getX().intValue();
				maxBoundsTest = boundsMax.getX().intValue();
				
				minBoundsCache = minX;
				maxBoundsCache = maxX;
				
				// Example: bounds x 100..110 and files x 90..112 give distances 10 and 2; with y
				// bounds 50..60 and files 48..61 giving 2 and 1, x wins and column 90 is deleted.
				minBoundsTest = Math.abs(minBoundsTest - minBoundsCache);
				maxBoundsTest = Math.abs(maxBoundsTest - maxBoundsCache);
				
				minBoundsCache = boundsMin.getY().intValue();
				maxBoundsCache = boundsMax.getY().intValue();
				
				int minYDistance = Math.abs(minBoundsCache - minY);
				int maxYDistance = Math.abs(maxBoundsCache - maxY);
				
				// check which boundary is further away
				if (Math.max(minBoundsTest, maxBoundsTest) > Math.max(minYDistance, maxYDistance)) {
					if (minBoundsTest > maxBoundsTest) {
						// Files are selected by a NameFilter built from "x_"; the row branches
						// below build it from "_y".
						items = FileIO.getListFiles(dir + rc + "/", new NameFilter(this, String.valueOf(minX) + "_"));
						
						for (int i = 0; i < items.length; i ++) {
							// The size is reduced by the deleted files' lengths instead of
							// measuring the folder again.
							folderSize -= items[i].length();
							FileIO.fileDelete(items[i].getAbsolutePath());
						}
					} else {
						items = FileIO.getListFiles(dir + rc + "/", new NameFilter(this, String.valueOf(maxX) + "_"));

						for (int i = 0; i < items.length; i ++) {
							folderSize -= items[i].length();
							FileIO.fileDelete(items[i].getAbsolutePath());
						}
					}
				} else {
					if (minYDistance > maxYDistance) {
						items = FileIO.getListFiles(dir + rc + "/", new NameFilter(this, "_" + String.valueOf(minY)));
						
						for (int i = 0; i < items.length; i ++) {
							folderSize -= items[i].length();
							FileIO.fileDelete(items[i].getAbsolutePath());
						}
					} else {
						items = FileIO.getListFiles(dir + rc + "/", new NameFilter(this, "_" + String.valueOf(maxY)));
						
						for (int i = 0; i < items.length; i ++) {
							folderSize -= items[i].length();
							FileIO.fileDelete(items[i].getAbsolutePath());
						}
					}
				}
				
				if ((float) folderSize / (float) this.savingSize < 0.6f) {
					needsTrim = false;
				} else {
					needsTrim = true;
				}
			} while (needsTrim);
		}
	}
	
	public void setSavingSize(int size) {
		// Converts megabytes to bytes, e.g. 10 becomes 10,485,760.
		this.savingSize = size * (1024 * 1024);
	}
	
	/**
	 * Deletes the whole directory for type 0, 1, 2 or 5 (same codes as getLocalData); any other
	 * code does nothing.
	 */
	public void clearLocalData(int type) {
		String save = null;
		
		if(type == 0) {
			save = roadDir;
		} else if(type == 1) {
			save = satelliteDir;
		} else if(type == 2) {
			save = hybridDir;
		} else if(type == 5) {
			save = cadastralDir;
		}
		
		if(save != null) {
			FileIO.folderDelete(save, false);
		}
	}
	
	public void clearLocalDataAll() {
		FileIO.folderDelete(roadDir, false);
		FileIO.folderDelete(satelliteDir, false);
		FileIO.folderDelete(hybridDir, false);
		FileIO.folderDelete(cadastralDir, false);
	}
	

	/**
	 * Stores copies of the bounds so later changes to the caller's Pixel objects do not move them.
	 */
	public void setBoundsTile(Pixel bMin, Pixel bMax) {
		boundsMin = new Pixel(bMin.getX(), bMin.getY());
		boundsMax = new Pixel(bMax.getX(), bMax.getY());

		synchronized (loader) {
			// A finished Thread cannot be restarted, so a terminated loader is replaced before the
			// range is set.
			if (loader.getState() == Thread.State.TERMINATED) {
				loader = new CacheTrimThread(this);
			}

			loader.setRange(boundsMin, boundsMax);
		}
	}
	
	public void setExtensionBoundsTile(Pixel bMin, Pixel bMax) {
		extensionBoundsMin = new Pixel(bMin.getX(), bMin.getY());
		extensionBoundsMax = new Pixel(bMax.getX(), bMax.getY());
		extensionBoundsSet = true;

		synchronized (loader) {
			if (loader.getState() == Thread.State.TERMINATED) {
				loader = new CacheTrimThread(this);
				
				// A fresh loader also receives the base bounds, which a replaced thread would
				// otherwise lack.
				loader.setRange(boundsMin, boundsMax);
			}

			loader.setAltRange(extensionBoundsMin, extensionBoundsMax);
		}
	}
	
	public void setMapType(int type) {
		
		mapType = type;

		// The hybrid flag follows the type, and setMap then requires overlay bytes for every tile.
		if (mapType == KMap.HYBRID_MAP) {
			hybrid = true;
		} else {
			hybrid = false;
		}
	}
	
	public void setExtensionMapType(int mapType) {
		this.extensionMapType = mapType;
	}
	
	public void setMapResolution(int resolution) {
		this.resolution = resolution;
		
		// Resolution values other than these three leave hdEnabled unchanged.
		switch(this.resolution) {
		case KMap.NORMAL_SMALL_FONT:
		case KMap.NORMAL_BIC_FONT:
			// these are the same at present
			hdEnabled = false;
			break;
		case KMap.HD_RESOLUTION:
			hdEnabled = true;
			break;
		}
		
		// Cached base tiles were decoded for the old resolution, so they are dropped.
		clearBaseMap();
	}
	
	/**
	 * Makes sure a loader exists and is started, then runs a MapUpdateRunnable on a new thread on
	 * every call.
	 */
	public void memoryRecycle() {
		synchronized (loader) {
			if (loader.getState() == Thread.State.TERMINATED) {
				// A replacement loader is left NEW here; a later call to memoryRecycle starts it.
				loader = new CacheTrimThread(this);
				
				loader.setRange(boundsMin, boundsMax);
				
				if (extensionBoundsSet) {
					loader.setAltRange(extensionBoundsMin, extensionBoundsMax);
				}
			} else if (loader.getState() == Thread.State.NEW) {
				loader.start();
			}
		}
		
		Thread recycler = new Thread(new MapUpdateRunnable(this));
		recycler.start();
		
	}
	
	/**
	 * Static entry point for the private recycleOutsideBounds; tiles is the cache to prune.
	 */
	public static void recycleTiles(MapManager mapManager, Pixel recycleMin, Pixel recycleMax, Hashtable tiles) {
		mapManager.recycleOutsideBounds(recycleMin, recycleMax, tiles);
	}
	
	/**
	 * Keeps tiles inside the inclusive rectangle from recycleMin to recycleMax; with bounds
	 * (10,20) to (12,22), key "12:22" stays and "13:21" is removed.
	 */
	private void recycleOutsideBounds(final Pixel recycleMin, final Pixel recycleMax, Hashtable<String, Bitmap> cache) {
		// clear out unused bitmap cache
		Object[] sKeyArr = cache.keySet().toArray();
		
		ArrayList<Bitmap> recyclerArr = new ArrayList<Bitmap>();
		
		// bounds of the tiles to keep
		int left = recycleMin.getX().intValue();
		int right = recycleMax.getX().intValue();
		int up = recycleMin.getY().intValue();
		int down = recycleMax.getY().intValue();
		
		int tileX = 0;
		int tileY = 0;
		
		String key = "";
		
		StringTokenizer st;
		
		Bitmap container;

		System.gc();
		
		for (int i = 0; i < sKeyArr.length; i ++) {
			key = (String)sKeyArr[i];
			
			st = new StringTokenizer(key, ":");
			
			tileX = Integer.parseInt(st.nextToken());
			tileY = Integer.parseInt(st.nextToken());

			if (tileX < left || tileX > right || tileY < up || tileY > down) {
				// Entries are removed first and recycled in a second loop, so no table entry
				// points at a recycled bitmap during the scan.
				container = cache.remove(key);
				
				if (container != null) recyclerArr.add(container);
			}
		}
		
		for (int i = 0; i < recyclerArr.size(); i ++) {
			Bitmap recyclable = recyclerArr.get(i);
			
			// Bitmaps already recycled and the shared dummy are skipped.
			if (recyclable != null && !recyclable.isRecycled() && recyclable != utils.NULL_IMAGE_DUMMY) recyclable.recycle();
		}
		
		recyclerArr.clear();
	}

	/**
	 * Stream variant used for overlays: checks overlay type and resolution, decodes straight from
	 * the stream and never writes to disk.
	 */
	public void setExtensionMap(int x, int y, InputStream data, int maptype, int resolution) {
		// throw away tiles that are the wrong map type or res
		if (data == null || extensionMapType != maptype || resolution != this.resolution) {
			return;
		}
		
		// other wise we've got data, so attempt to create a bitmap out of it
		Bitmap tile = BitmapFactory.decodeStream(data, null, extensionOptions);
		
		// if the tile is in-valid, it will be null
		if (tile != null) {
			extensionCache.put(String.valueOf(x) + ":" + String.valueOf(y), tile);
		}
	}
}
