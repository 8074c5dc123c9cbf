package beldatro.android.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import beldatro.android.map.overlay.Overlay;
import beldatro.android.network.DownloadManager;
import beldatro.android.network.MapManager;
import beldatro.android.network.xml.TileMapResourceInfo;
import beldatro.android.utils.CommonUtils;
import beldatro.android.utils.Projection;

import unnamed.TileMapHolder;
import unnamed.TileMapLoaderThread;
import unnamed.MapMessageHandler;
import unnamed.MapLoadHandler;
import unnamed.MapZoomRunnable;
import unnamed.MapFlingScroller;
import unnamed.MapGestureListener;
import unnamed.MeasureOverlay;
import unnamed.MeasureOverlayGroup;
import unnamed.MapScrollAnimator;
import unnamed.MapProjection;
import unnamed.UserLocationOverlay;
import unnamed.ZoomAnimator;
import unnamed.RotationMatrix;

/**
 * Map view that renders raster map tiles.
 *
 * <p>Handles drag, pinch and double-tap gestures, overlays, the cadastral and
 * election extension layers, user location display, distance and area
 * measurement and local tile caching. Initialization runs asynchronously after
 * authentication with the {@code appID} and {@code userKey} values; the
 * {@link MapEventListener} set with {@link #dispatchMapEvent(MapEventListener)}
 * is told through {@link MapEventListener#onMapInitializing(boolean)} when it ends.
 */
public class KMap extends View {
	/** Normal resolution, small font. */
	public final static int NORMAL_SMALL_FONT = 1000;

	/** Medium resolution (bigger font). */
	public final static int NORMAL_BIC_FONT = 1001;

	/** High resolution. */
	public final static int HD_RESOLUTION = 1002;

	/** Map type identifiers. */
	public final static int ROAD_MAP = 0x00;
	public final static int SATELLITE_MAP = 0x01;
	public final static int HYBRID_MAP = 0x02;
	public final static int TRAFFIC_MAP = 0x03;
	public final static int ELECTION_MAP = 0x04;
	public final static int CADASTRAL_MAP = 0x05;

	private ArrayList<Overlay> overlays;
	private Handler handler;
	private DownloadManager downloadManager;
	private ZoomAnimator zoomAnimator;
	private MapScrollAnimator scrollAnimator;
	private MapFlingScroller flingTask;
	private MapManager mapManager;
	private boolean lockedView;
	private Pixel prevPoint;
	private Pixel lastPoint;
	private Pixel downPoint;
	private Bounds mapBounds;
	private Coord mapCenter;
	private Coord defaultCenter;
	private Bounds entireBounds;
	private Bounds touchBounds;
	private TileMapResourceInfo roadMapInfo;
	private TileMapResourceInfo satelliteMapInfo;
	private TileMapResourceInfo hybridMapInfo;
	private TileMapResourceInfo trafficMapInfo;
	private TileMapResourceInfo cadastralMapInfo;
	private TileMapResourceInfo electionMapInfo;
	private TileMapResourceInfo extensionMapInfo;
	private TileMapResourceInfo currentMapInfo;
	private int zoomLevel;
	private float unitPerPixel;
	private Paint paint;
	private Handler messHandler;
	private TileMapLoaderThread initThread;
	private boolean initialized;
	private Context context;
	private boolean panHandled;
	private boolean tapHandled;
	private boolean trafficEnabled;
	private boolean cadastralEnabled;
	private boolean electionEnabled;
	private double pinchDistance;
	private float pinchScale;
	/**
	 * Grid indexed [column][row]; each cell holds the absolute tile index (startTX + i, startTY +
	 * j).
	 */
	private Pixel[][] visibleTiles;
	private Pixel[][] extensionTiles;
	private Pixel tileStart;
	private Pixel tileEnd;
	private Pixel extensionStart;
	private Pixel extensionEnd;
	/**
	 * Fractional tile positions of the bounds corners, counted from the top-left of entireBounds
	 * with y growing downward. They are cached until set to null, and moveMapBy shifts them in
	 * step with the center.
	 */
	private Pixel boundsStart;
	private Pixel boundsEnd;
	private Pixel centerTile;
	/**
	 * Pixel translation of the tile grid; draw applies it as (-x, y).
	 */
	private Pixel mapOffset;
	private Projection projection;
	private int diagonal;
	private int mapType;
	private MapEventListener mapEventListener;
	private boolean extensionNeeded;
	private boolean extensionReady;
	private int extensionLayer;
	private float resolutionScale;
	/**
	 * tileSizePx is the bitmap size reported by the server; tileSize is the drawn size, tileSizePx
	 * * tileScale (256 * 2 = 512 at NORMAL_BIC_FONT).
	 */
	private int tileScale;
	private int tileSize;
	private int tileSizePx;
	private int mapResolution;
	private GestureDetector gestureDetector;
	private Pixel mapPixelSize;
	private boolean longPressHandled;
	@SuppressWarnings("unused")
	private boolean panEnabled;
	private boolean scrollAnimating;
	private boolean touched;
	private boolean multiTouched;
	private boolean moved;
	private boolean flingAnimating;
	private boolean drawing;
	private boolean pinching;
	private Pixel zoomFocus;
	public CommonUtils commonUtils;
	private UserLocationOverlay userLocationOverlay;
	private Bounds pendingZoomBounds;
	private RotationMatrix rotation;
	private MeasureOverlay activeMeasure;
	private MeasureOverlayGroup measureManager;
	private boolean measureMode;
	private int measureType;
	private boolean externalStorage;
	private boolean localCaching;
	/**
	 * Bitmask of cache clears requested before mapManager exists: 1 road, 2 satellite, 4 hybrid, 8
	 * cadastral.
	 */
	private int pendingCacheClear;
	/**
	 * Set when the bounds change; the listener is told on the next draw, not at the moment of
	 * change.
	 */
	private boolean boundsChanged;
	private SharedPreferences preferences;

	/**
	 * Constructor for XML inflation. Reads the {@code userKey} and {@code appID}
	 * attributes to determine the authentication type.
	 *
	 * @param context the context
	 * @param attrs   the XML attributes (may contain {@code userKey} / {@code appID})
	 */
	public KMap(Context context, AttributeSet attrs) {
		// All three constructors set the same defaults, so a new field default has to go into each
		// of them.
		super(context, attrs);
		this.overlays = new ArrayList<Overlay>();
		this.mapType = KMap.ROAD_MAP;
		this.extensionLayer = KMap.TRAFFIC_MAP;
		this.trafficEnabled = false;
		this.electionEnabled = false;
		this.extensionReady = false;
		this.extensionNeeded = false;
		this.longPressHandled = false;
		this.resolutionScale = 1;
		this.tileScale = 1;
		this.tileSize = 256;
		this.mapResolution = KMap.NORMAL_SMALL_FONT;
		this.tileSizePx = 256;
		// The level is clamped to the server's range only once the map info arrives.
		this.zoomLevel = 10;// initial
		this.unitPerPixel = 8; // initial
		this.pinchScale = 1.0f;
		this.pinchDistance = 0.0f;
		this.lockedView = false;
		this.mapCenter = new Coord(957097.7f, 1943966.000f); // initial
		this.defaultCenter = new Coord(957097.7f, 1943966.000f); // initial
		this.externalStorage = true;
		this.localCaching = true;
		this.visibleTiles = null;
		this.tileStart = null;
		this.tileEnd = null;
		this.extensionTiles = null;
		this.extensionStart = null;
		this.extensionEnd = null;
		this.boundsStart = null;
		this.boundsEnd = null;
		this.centerTile = null;
		this.scrollAnimating = false;
		this.flingAnimating = false;
		this.drawing = false;
		this.pinching = false;
		this.moved = false;
		this.touched = false;
		this.longPressHandled = false;
		this.panEnabled = false;
		this.initialized = false;
		this.boundsChanged = false;
		this.pendingCacheClear = 0;
		this.gestureDetector = null;
		this.projection = new MapProjection(this, null);
		this.overlays = new ArrayList<Overlay>();
		this.measureManager = null;
		this.measureMode = false;
		this.measureType = 0;
		this.messHandler = new MapMessageHandler(this);

		this.context = context;
		// View Attribute
		String userKey = null;
		String appID = null;
		String authType = null;
		// Without attributes initServices never runs, so no loader starts and the view stays
		// uninitialized.
		if (attrs != null) {
			int count = attrs.getAttributeCount();
			for (int i = 0; i < count; i++) {
				// get user Key info
				if (attrs.getAttributeName(i).equalsIgnoreCase("userKey")) {
					userKey = attrs.getAttributeValue(i);
				}

				// get app ID info
				if (attrs.getAttributeName(i).equalsIgnoreCase("appID")) {
					appID = attrs.getAttributeValue(i);
				}

				// check auth type
				if (appID != null && appID.length() >= 0)
					authType = "auth_common";
				else
					authType = "auth_inner";
			}

			this.initServices(appID, userKey, authType);
		}
	}

	/**
	 * Constructor for XML inflation with a default style. Reads the {@code userKey}
	 * and {@code appID} attributes to determine the authentication type.
	 *
	 * @param context      the context
	 * @param attrs        the XML attributes (may contain {@code userKey} / {@code appID})
	 * @param defaultStyle the default style resource
	 */
	public KMap(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		this.overlays = new ArrayList<Overlay>();
		this.mapType = KMap.ROAD_MAP;
		this.extensionLayer = KMap.TRAFFIC_MAP;
		this.trafficEnabled = false;
		this.electionEnabled = false;
		this.extensionReady = false;
		this.extensionNeeded = false;
		this.longPressHandled = false;
		this.resolutionScale = 1;
		this.tileScale = 1;
		this.tileSize = 256;
		this.mapResolution = KMap.NORMAL_SMALL_FONT;
		this.tileSizePx = 256;
		this.zoomLevel = 10; // initial
		this.unitPerPixel = 8; // initial
		this.pinchScale = 1.0f;
		this.pinchDistance = 0.0f;
		this.lockedView = false;
		this.mapCenter = new Coord(957097.7f, 1943966.000f); // initial
		this.defaultCenter = new Coord(957097.7f, 1943966.000f); // initial
		this.externalStorage = true;
		this.localCaching = true;
		this.visibleTiles = null;
		this.tileStart = null;
		this.tileEnd = null;
		this.extensionTiles = null;
		this.extensionStart = null;
		this.extensionEnd = null;
		this.boundsStart = null;
		this.boundsEnd = null;
		this.centerTile = null;
		this.scrollAnimating = false;
		this.flingAnimating = false;
		this.drawing = false;
		this.pinching = false;
		this.moved = false;
		this.touched = false;
		this.longPressHandled = false;
		this.panEnabled = false;
		this.initialized = false;
		this.boundsChanged = false;
		this.pendingCacheClear = 0;
		this.gestureDetector = null;
		this.projection = new MapProjection(this, null);
		this.overlays = new ArrayList<Overlay>();
		this.measureManager = null;
		this.measureMode = false;
		this.measureType = 0;
		this.messHandler = new MapMessageHandler(this);

		this.context = context;
		// View Attribute
		String userKey = null;
		String appID = null;
		String authType = null;
		if (attrs != null) {
			int count = attrs.getAttributeCount();
			for (int i = 0; i < count; i++) {
				// get user Key info
				if (attrs.getAttributeName(i).equalsIgnoreCase("userKey")) {
					userKey = attrs.getAttributeValue(i);
				}

				// get app ID info
				if (attrs.getAttributeName(i).equalsIgnoreCase("appID")) {
					appID = attrs.getAttributeValue(i);
				}

				// check auth type
				if (appID != null && appID.length() >= 0)
					authType = "auth_common";
				else
					authType = "auth_inner";
			}

			this.initServices(appID, userKey, authType);
		}
	}

	/**
	 * Constructor taking the service identifiers directly.
	 *
	 * @param context the context
	 * @param appID   the app id
	 * @param userKey the user key
	 */
	public KMap(Context context, String appID, String userKey) {
		super(context);
		this.overlays = new ArrayList<Overlay>();
		this.mapType = KMap.ROAD_MAP;
		this.extensionLayer = KMap.TRAFFIC_MAP;
		this.trafficEnabled = false;
		this.electionEnabled = false;
		this.extensionReady = false;
		this.extensionNeeded = false;
		this.longPressHandled = false;
		this.resolutionScale = 1;
		this.tileScale = 1;
		this.tileSize = 256;
		this.mapResolution = KMap.NORMAL_SMALL_FONT;
		this.tileSizePx = 256;
		this.zoomLevel = 10;// initial
		this.unitPerPixel = 8; // initial
		this.pinchScale = 1.0f;
		this.pinchDistance = 0.0f;
		this.lockedView = false;
		this.mapCenter = new Coord(957097.7f, 1943966.000f); // initial
		this.defaultCenter = new Coord(957097.7f, 1943966.000f); // initial
		this.externalStorage = true;
		this.localCaching = true;
		this.visibleTiles = null;
		this.tileStart = null;
		this.tileEnd = null;
		this.extensionTiles = null;
		this.extensionStart = null;
		this.extensionEnd = null;
		this.boundsStart = null;
		this.boundsEnd = null;
		this.centerTile = null;
		this.scrollAnimating = false;
		this.flingAnimating = false;
		this.drawing = false;
		this.pinching = false;
		this.moved = false;
		this.touched = false;
		this.longPressHandled = false;
		this.panEnabled = false;
		this.initialized = false;
		this.boundsChanged = false;
		this.pendingCacheClear = 0;
		this.gestureDetector = null;
		this.projection = new MapProjection(this, null);
		this.overlays = new ArrayList<Overlay>();
		this.measureManager = null;
		this.measureMode = false;
		this.measureType = 0;
		this.messHandler = new MapMessageHandler(this);

		this.context = context;
		String authType = null;
		// This constructor always uses the common auth type, whatever the appID value.
		authType = "auth_common";

		// initialize property
		this.initServices(appID, userKey, authType);
	}

	// Accessors used by the map helper classes.

	public static RotationMatrix getRotation(KMap map) {
		// These static accessors give the helper classes the live objects, not copies, so any
		// change they make alters the view's state directly.
		return map.rotation;
	}

	public static float getUnitPerPixel(KMap map) {
		return map.unitPerPixel;
	}

	public static void setPinchScale(KMap map, float pinchScale) {
		map.pinchScale = pinchScale;
	}

	public static float getPinchScale(KMap map) {
		return map.pinchScale;
	}

	public static void setLockedView(KMap map, boolean lockedView) {
		map.lockedView = lockedView;
	}

	public static boolean isLockedView(KMap map) {
		return map.lockedView;
	}

	public static Coord getCenterCoord(KMap map) {
		// Returns the center object itself, unlike getMapCenter, which returns a copy.
		return map.mapCenter;
	}

	public static boolean isScrollAnimating(KMap map) {
		return map.scrollAnimating;
	}

	public static void setScrollAnimating(KMap map, boolean scrollAnimating) {
		map.scrollAnimating = scrollAnimating;
	}

	public static boolean isFlingAnimating(KMap map) {
		return map.flingAnimating;
	}

	public static void setFlingAnimating(KMap map, boolean flingAnimating) {
		map.flingAnimating = flingAnimating;
	}

	public static boolean isDrawing(KMap map) {
		return map.drawing;
	}

	public static boolean isPinching(KMap map) {
		return map.pinching;
	}

	public static boolean isMultiTouched(KMap map) {
		return map.multiTouched;
	}

	public static void setMoved(KMap map, boolean moved) {
		map.moved = moved;
	}

	public static boolean isMoved(KMap map) {
		return map.moved;
	}

	public static void setPanHandled(KMap map, boolean panHandled) {
		map.panHandled = panHandled;
	}

	public static boolean isPanHandled(KMap map) {
		return map.panHandled;
	}

	public static void setTapHandled(KMap map, boolean tapHandled) {
		map.tapHandled = tapHandled;
	}

	public static boolean isTapHandled(KMap map) {
		return map.tapHandled;
	}

	public static void setPanEnabled(KMap map, boolean panEnabled) {
		map.panEnabled = panEnabled;
	}

	public static boolean isPanEnabled(KMap map) {
		return map.panEnabled;
	}

	public static void setMapBounds(KMap map, Bounds mapBounds) {
		map.mapBounds = mapBounds;
	}

	public static void setTouchBounds(KMap map, Bounds touchBounds) {
		map.touchBounds = touchBounds;
	}

	public static Bounds getTouchBounds(KMap map) {
		return map.touchBounds;
	}

	public static Context getMapContext(KMap map) {
		return map.context;
	}

	public static Paint getPaint(KMap map) {
		return map.paint;
	}

	public static Projection getMapProjection(KMap map) {
		return map.projection;
	}

	public static Handler getMessageHandler(KMap map) {
		return map.messHandler;
	}

	// The same accessors under the names the helper classes call.
	public static Context getContext2(KMap map) { return getMapContext(map); }
	public static Coord getCenter(KMap map) { return map.mapCenter; }
	public static void computeTilesFor(KMap map) { map.computeTiles(); }
	public static void moveMapByFor(KMap map, float x, float y) { map.moveMapBy(x, y); }
	public static float[] clampMoveFor(KMap map, float moveX, float moveY, Bounds bounds) { return map.clampMove(moveX, moveY, bounds); }
	public static void applyInitResult(KMap map, TileMapHolder responseInfo) { map.setInitializeValues(responseInfo); }
	public static void handleLongPressFor(KMap map, MotionEvent e) { map.onLongPress(e); }
	public static void handleDoubleTapFor(KMap map, MotionEvent e) { map.onDoubleTap(e); }
	public static void handleScreenPointFor(KMap map, int xc, int yc) { map.startFling(xc, yc); }
	public static void zoomStep(KMap map, float scale) { map.startZoomAnimation(scale); }

	/**
	 * The view has no children, so there is nothing to lay out.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	/**
	 * Saves the view size and refreshes the layout if it changed.
	 *
	 * @see android.view.View#onSizeChanged(int, int, int, int)
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// get diagonal view size
		this.diagonal = (int) (Math.max(w, h) * 1.4142135F);

		// if layer size change, then resize MapView
		if (w != oldw || h != oldh) {
			refreshSize();
		}
	}

	@Override
	public void destroyDrawingCache() {
		// Besides the drawing cache, this stops location tracking, clears the manager's tiles and
		// cancels downloads.
		super.destroyDrawingCache();

		if (this.userLocationOverlay != null) {
			this.userLocationOverlay.stopTracking();
			this.userLocationOverlay = null;
		}
		if (this.mapManager != null)
			this.mapManager.clearAllMap();
		if (downloadManager != null) {
			downloadManager.cancel();
		}

	}

	/**
	 * Releases resources when garbage collected. Overrides {@link Object#finalize()}.
	 *
	 * @throws Throwable if finalization fails
	 */
	@Override
	protected void finalize() throws Throwable {
		releaseResources();
		super.finalize();
	}

	/** Releases downloader, loader threads and cached info. */
	private void releaseResources() {
		if (downloadManager != null)
			downloadManager.cancel();
		// Only a loader in the RUNNABLE state is interrupted; a loader that is blocked or waiting
		// is left alone.
		if (this.initThread != null && this.initThread.getState() == Thread.State.RUNNABLE) {
			this.initThread.interrupt();
		}
		this.roadMapInfo = null;
		this.satelliteMapInfo = null;
		this.hybridMapInfo = null;
		this.trafficMapInfo = null;
		this.electionMapInfo = null;
		this.cadastralMapInfo = null;
		this.tileSizePx = 256;
		this.downloadManager = null;
		this.mapManager = null;
		this.gestureDetector = null;

		if (this.commonUtils != null)
			this.commonUtils.clearData();
		this.commonUtils = null;
		if (this.userLocationOverlay != null) {
			this.userLocationOverlay.stopTracking();
			this.userLocationOverlay = null;
		}

	}

	/**
	 * Initializes the overlays, thread, view with authentication.
	 *
	 * @param auth - authentication types
	 */
	private void initServices(String appID, String userKey, String auth) {
		// appID and userKey may be null here when the XML attributes are missing.
		HashMap<String, String> auths = new HashMap<String, String>();
		auths.put("appID", appID);
		auths.put("userKey", userKey);
		auths.put("authType", auth);

		// initialize download information
		this.initThread = new TileMapLoaderThread(this.getContext(), auths, new MapLoadHandler(this));
		// Loading runs off the UI thread; initialized stays false until setInitializeValues
		// completes.
		this.initThread.start();

		// initialize paint
		this.paint = new Paint();
		// Idle drawing uses bitmap filtering without dither; onTouchDown swaps both while a finger
		// is down and onTouchUp restores them.
		this.paint.setDither(false);
		this.paint.setFilterBitmap(true);

		this.flingTask = new MapFlingScroller(this, null);
		this.scrollAnimator = new MapScrollAnimator(this, null);
		this.zoomAnimator = new ZoomAnimator(this, null);
		this.rotation = new RotationMatrix();

		// create Gesture listener
		this.gestureDetector = new GestureDetector(context, new MapGestureListener(this, null));

	}

	public static void applyInitializeValues(KMap map, TileMapHolder responseInfo) {
		map.setInitializeValues(responseInfo);
	}

	/**
	 * Applies the loaded map resource information and prepares the managers.
	 *
	 * @param responseInfo the loaded map resource information
	 */
	private void setInitializeValues(TileMapHolder responseInfo) {
		// When the response is not enabled, the listener is told false and none of the fields are
		// set.
		if (!responseInfo.isEnabled()) {
			if (mapEventListener != null)
				mapEventListener.onMapInitializing(initialized);
			return;
		}
		this.commonUtils = responseInfo.getUtils();
		this.roadMapInfo = responseInfo.getInfo(KMap.ROAD_MAP);
		this.satelliteMapInfo = responseInfo.getInfo(KMap.SATELLITE_MAP);
		this.hybridMapInfo = responseInfo.getInfo(KMap.HYBRID_MAP);
		this.trafficMapInfo = responseInfo.getExtraInfo(KMap.TRAFFIC_MAP);
		this.cadastralMapInfo = responseInfo.getExtraInfo(KMap.CADASTRAL_MAP);
		this.electionMapInfo = responseInfo.getExtraInfo(KMap.ELECTION_MAP);
		// The manager is created only once; later calls keep the existing one and its cache
		// settings.
		if (this.mapManager == null) {
			// initialize Manager
			this.mapManager = new MapManager(context, this.commonUtils, KMap.ROAD_MAP, this.zoomLevel, this.externalStorage, this.localCaching, this.tileSizePx);
		}

		// initialize local caching directory
		applyPendingClear(this.pendingCacheClear);

		// Any type other than road or satellite uses the hybrid info.
		if (this.mapType == KMap.ROAD_MAP) {
			this.currentMapInfo = roadMapInfo;
		} else if (this.mapType == KMap.SATELLITE_MAP) {
			this.currentMapInfo = satelliteMapInfo;
		} else {
			this.currentMapInfo = hybridMapInfo;
		}

		// if extension info. ready...
		if (this.extensionNeeded) {
			// extensionNeeded is cleared first, so setExtensionLayer takes its enabling branch
			// instead of toggling the requested layer off.
			this.extensionNeeded = false;
			if (this.extensionLayer == KMap.TRAFFIC_MAP) {
				this.extensionLayer = -1;
				this.trafficEnabled = false;
				this.cadastralEnabled = false;
				setTraffic(true);
			} else if (this.extensionLayer == KMap.ELECTION_MAP) {
				this.extensionLayer = -1;
				this.electionEnabled = false;
				this.cadastralEnabled = false;
				setElection(true);
			} else if (this.extensionLayer == KMap.CADASTRAL_MAP) {
				this.extensionLayer = -1;
				this.electionEnabled = false;
				this.cadastralEnabled = false;
				setCadastral(true);
			}
		}

		// Missing info for the current type is treated as a network failure; the view stays
		// uninitialized.
		if (this.currentMapInfo == null) {
			// map resource info missing: network error
			if (this.mapEventListener == null) {
				messHandler.sendMessage(this.messHandler.obtainMessage(1, "Network Fail... "));
			} else {
				this.mapEventListener.onMapInitializing(initialized);
			}
		} else {
			// The tile width comes from the server as text; a non-numeric value throws here.
			this.tileSizePx = Integer.parseInt(this.currentMapInfo.getWidth());
			this.tileSize = this.tileSizePx * this.tileScale;

			// calculate and get entire bounds from map info
			if (this.entireBounds == null)
				this.entireBounds = new Bounds(
						Float.parseFloat(this.currentMapInfo.getMinX()),
						Float.parseFloat(this.currentMapInfo.getMinY()),
						Float.parseFloat(this.currentMapInfo.getMaxX()),
						Float.parseFloat(this.currentMapInfo.getMaxY()));

			// level & unitPerPixel information from map info
			// and setup initial resolution
			this.zoomLevel = clampZoomLevel(this.zoomLevel);
			// resolutionScale is 0.5 for BIC and HD, so a level at 2.0 units per pixel is drawn at
			// 1.0.
			this.unitPerPixel = this.currentMapInfo.getUnitPerPixel(this.zoomLevel)
					* this.resolutionScale;

			// update map pixel size
			double width = ((entireBounds.getRight() - entireBounds.getLeft())
					/ this.tileSize / this.unitPerPixel);
			double height = ((entireBounds.getTop() - entireBounds.getBottom())
					/ this.tileSize / this.unitPerPixel);

			this.mapPixelSize = new Pixel(width, height);

			// The versions stored per map type decide below whether the local cache is still
			// valid.
			this.preferences = this.context.getSharedPreferences("initInfo", Context.MODE_PRIVATE);
			String roadVer = this.preferences.getString("ROAD_MAP_Ver", "");
			String satellitVer = this.preferences.getString("SATELLITE_MAP_Ver", "");
			String hybridVer = this.preferences.getString("HYBRID_MAP_Ver", "");
			String cadastralVer = this.preferences.getString("CADASTRAL_MAP_Ver", "");

			// check local caching data
			if (this.mapManager != null) {
				// Clears the cache of every type whose stored version differs from the server's.
				checkVersions(roadVer, satellitVer, hybridVer, cadastralVer);
			}

			// prepare download
			this.downloadManager = new DownloadManager(
					this.messHandler,
					this.context,
					this.roadMapInfo,
					this.satelliteMapInfo,
					this.hybridMapInfo,
					this.mapManager);
			this.downloadManager.setMapType(this.mapType);
			this.downloadManager.setMapResolution(this.mapResolution);
			this.downloadManager.levelChange(this.zoomLevel);
			this.mapManager.setMapType(this.mapType);
			this.mapManager.levelChange(this.zoomLevel);
			this.mapManager.setMapResolution(this.mapResolution);

			// The center falls back to the default when it is null or lies outside the extent on
			// any side.
			if (this.mapCenter == null) {
				// set default center
				this.mapCenter = this.defaultCenter;
			}

			// if default center is invalid
			if (this.entireBounds.getTop() < this.mapCenter.getY()) {
				this.mapCenter = this.defaultCenter;
			}

			if (this.entireBounds.getBottom() > this.mapCenter.getY()) {
				this.mapCenter = this.defaultCenter;
			}
			if (this.entireBounds.getRight() < this.mapCenter.getX()) {
				this.mapCenter = this.defaultCenter;
			}
			if (this.entireBounds.getLeft() > this.mapCenter.getX()) {
				this.mapCenter = this.defaultCenter;
			}

			// calculate bounds
			this.mapBounds = new Bounds(
					(float) (this.mapCenter.getX() - (this.diagonal / 2.0d * this.unitPerPixel)),
					(float) (this.mapCenter.getY() - (this.diagonal / 2.0d * this.unitPerPixel)),
					(float) (this.mapCenter.getX() + (this.diagonal / 2.0d * this.unitPerPixel)),
					(float) (this.mapCenter.getY() + (this.diagonal / 2.0d * this.unitPerPixel)));

			// Must be set before computeTiles, which does nothing while the view is uninitialized.
			this.initialized = true;
			// for screen message
			if (this.mapEventListener != null)
				this.mapEventListener.onMapInitializing(initialized);

			// Call intial bounds value
			if (this.mapEventListener != null && this.mapBounds != null)
				this.boundsChanged = true;

			// compute initial tiles...
			computeTiles();

			// Same message code 0 used after touch-up; onTouchDown removes pending code 0 and 4
			// messages.
			this.messHandler.sendMessage(this.messHandler.obtainMessage(0, "map Resource down"));
		}
	}

	/** Applies a queued "clear cache" request once the tile info is loaded. */
	private void applyPendingClear(int pendings) {
		// Bits are taken highest first, e.g. 5 clears hybrid and then road; input is expected in
		// 0..15.
		if (pendings >= 8) {
			pendings = pendings - 8;
			clearCache(KMap.CADASTRAL_MAP);
		}
		if (pendings >= 4) {
			pendings = pendings - 4;
			clearCache(KMap.HYBRID_MAP);
		}
		if (pendings >= 2) {
			pendings = pendings - 2;
			clearCache(KMap.SATELLITE_MAP);
		}
		if (pendings >= 1) {
			pendings = pendings - 1;
			clearCache(KMap.ROAD_MAP);
		}
	}

	/** Compares stored versions with the current map info and clears stale cache. */
	private int checkVersions(String roadVer, String satellitVer, String hybridVer, String cadastralVer) {
		int result = 0;

		SharedPreferences.Editor editor = preferences.edit();

		// A missing or different stored version clears that type's cache and stores the server
		// version; edits are committed only when something changed.
		if (roadVer == null || !(roadVer.equals(this.roadMapInfo.getVersion()))) {
			// if version is diffrent from server, then delete local caching files...
			this.mapManager.clearLocalData(KMap.ROAD_MAP);
			result = result + 1;
			editor.putString("ROAD_MAP_Ver", this.roadMapInfo.getVersion());
		}

		if (satellitVer == null || !(satellitVer.equals(this.satelliteMapInfo.getVersion()))) {
			// if version is diffrent from server, then delete local caching files...
			this.mapManager.clearLocalData(KMap.SATELLITE_MAP);
			result = result + 2;
			editor.putString("SATELLITE_MAP_Ver", this.satelliteMapInfo.getVersion());
		}

		if (hybridVer == null || !(hybridVer.equals(this.hybridMapInfo.getVersion()))) {
			// if version is diffrent from server, then delete local caching files...
			this.mapManager.clearLocalData(KMap.HYBRID_MAP);
			result = result + 4;
			editor.putString("HYBRID_MAP_Ver", this.hybridMapInfo.getVersion());
		}

		if (cadastralVer == null || !(cadastralVer.equals(this.cadastralMapInfo.getVersion()))) {
			// if version is diffrent from server, then delete local caching files...
			this.mapManager.clearLocalData(KMap.CADASTRAL_MAP);
			result = result + 5;
			editor.putString("CADASTRAL_MAP_Ver", this.cadastralMapInfo.getVersion());
		}

		if (result > 0) {
			editor.commit();
		}

		return result;
	}

	/** Turns local caching off when the chosen storage is nearly full. */
	private void checkStorageSpace() {
		long total = 0;
		long free = 0;
		if (this.externalStorage) {
			total = CommonUtils.getTotalExternalMemorySize();
			free = CommonUtils.getAvailableExternalMemorySize();
		} else {
			total = CommonUtils.getTotalInternalMemorySize();
			free = CommonUtils.getAvailableInternalMemorySize();
		}
		// Caching is turned off only when free space is under 10% and also under 24 MiB. A zero
		// total never turns it off, and nothing here turns it back on.
		if ((double) free / total < 0.10
				&& free < (3 * 8) * 1024 * 1024) {
			this.localCaching = false;
		}
	}

	public static void refreshTiles(KMap map) {
		map.computeTiles();
	}

	/**
	 * Calculates visible tiles. Refreshes whenever the view moves, and schedules
	 * the tile download once animations are finished.
	 */
	private void computeTiles() {
		// No-op until the map info has been applied.
		if (this.initialized) {
			this.visibleTiles = computeVisibleTiles(this.diagonal, this.diagonal);

			// Extension tiles are derived from the fresh base grid, so this order must hold.
			if (this.extensionNeeded)
				this.extensionTiles = computeExtensionTiles(this.visibleTiles);

			// if Anmation stop, then draw new map tiles.
			if (!this.scrollAnimating && !this.flingAnimating && !this.moved
					&& !this.lockedView && !this.pinching)
				requestDownload();
		}
	}

	/** Cancels the running download and starts downloading the visible tiles. */
	private void requestDownload() {
		// Cancel download
		this.downloadManager.cancel();

		this.mapManager.setBoundsTile(this.tileStart, this.tileEnd);
		this.downloadManager.setBaseMapData(this.visibleTiles);
		if (this.extensionNeeded) {
			this.mapManager.setExtensionBoundsTile(this.extensionStart, this.extensionEnd);
			String minLevel = this.extensionMapInfo.getNormalMinLevel();
			String maxLevel = this.extensionMapInfo.getNormalMaxLevel();
			// Cadastral tiles are fetched only from minLevel to maxLevel inclusive, e.g. 5..12 for
			// min 5 and max 12; other layers are fetched at every level.
			if (!this.cadastralEnabled
					|| (this.cadastralEnabled
					&& this.zoomLevel > (Integer.parseInt(minLevel) - 1)
					&& ((Integer.parseInt(maxLevel) + 1) > this.zoomLevel)))

				this.downloadManager.setExtensionMapData(this.extensionTiles,
						this.extensionMapInfo, this.extensionLayer,
						this.extensionReady);
			else if (this.cadastralEnabled == false)
				this.downloadManager.setExtensionMapData(this.extensionTiles,
						this.extensionMapInfo, this.extensionLayer,
						this.extensionReady);
		}
		this.downloadManager.downloadStart();
		// Called after the download starts, so the new ranges set above apply when memory is
		// recycled.
		this.mapManager.memoryRecycle();
	}

	/**
	 * Computes the set of visible tiles and their bounds.
	 *
	 * @param width  the view width
	 * @param height the view height
	 * @return the visible {@link Pixel} tile grid
	 */
	private Pixel[][] computeVisibleTiles(int width, int height) {

		// Rebuilt lazily from the center after refreshSize or setMapCenter reset it; width / 2 is
		// integer division.
		if (this.mapBounds == null) {
			this.mapBounds = new Bounds(
					this.mapCenter.getX() - ((width / 2) * this.unitPerPixel),
					this.mapCenter.getY() - ((height / 2) * this.unitPerPixel),
					this.mapCenter.getX() + ((width / 2) * this.unitPerPixel),
					this.mapCenter.getY() + ((height / 2) * this.unitPerPixel));
			// Call intial bounds value
			if (this.mapEventListener != null)
				this.boundsChanged = true;
		}

		// calculate tile positions
		if (this.boundsStart == null)
			this.boundsStart = new Pixel(
					(mapBounds.getLeft() - entireBounds.getLeft()) / this.tileSize / this.unitPerPixel,
					((entireBounds.getTop() - mapBounds.getTop()) / this.tileSize / this.unitPerPixel));
		if (this.boundsEnd == null)
			this.boundsEnd = new Pixel(
					(mapBounds.getRight() - entireBounds.getLeft()) / this.tileSize / this.unitPerPixel,
					((entireBounds.getTop() - mapBounds.getBottom()) / this.tileSize / this.unitPerPixel));

		if (this.centerTile == null)
			this.centerTile = new Pixel(
					((mapCenter.getX() - entireBounds.getLeft()) / this.tileSize / this.unitPerPixel),
					((entireBounds.getTop() - mapCenter.getY()) / this.tileSize / this.unitPerPixel));

		Pixel[][] ret = null;

		// The cast truncates toward zero, so a position between -1 and 0 becomes tile 0.
		int startTX = (int) this.boundsStart.getX().doubleValue();
		int startTY = (int) this.boundsStart.getY().doubleValue();
		int endTX = (int) this.boundsEnd.getX().doubleValue();
		int endTY = (int) this.boundsEnd.getY().doubleValue();

		int centX = (int) this.centerTile.getX().doubleValue();
		int centY = (int) this.centerTile.getY().doubleValue();

		// setup offset
		this.mapOffset = new Pixel(
				(int) -((this.getWidth() / 2)
						- (this.centerTile.getX().doubleValue() - (int) this.centerTile.getX().doubleValue()) * this.tileSize
						- (centX - startTX) * this.tileSize),
				(int) ((this.getHeight() / 2)
						- (this.centerTile.getY().doubleValue() - (int) this.centerTile.getY().doubleValue()) * this.tileSize
						- (centY - startTY) * this.tileSize));

		this.tileStart = new Pixel(startTX, startTY);
		this.tileEnd = new Pixel(endTX, endTY);

		// Both ends are inclusive, hence +1.
		ret = new Pixel[endTX - startTX + 1][endTY - startTY + 1];

		for (int i = 0; i < ret.length; i++) {
			for (int j = 0; j < ret[i].length; j++)
				ret[i][j] = new Pixel(startTX + i, startTY + j);
		}

		return ret;
	}

	/**
	 * Computes the extension-layer tile range (must be called right after
	 * {@link #computeVisibleTiles(int, int)}).
	 *
	 * @param visibleTile the visible base tile grid
	 * @return the extension tile grid
	 */
	private Pixel[][] computeExtensionTiles(Pixel[][] visibleTile) {
		// In HD the start indices are halved, so each extension tile spans two base tiles per
		// axis, e.g. base 21 becomes 10; drawExtensionTiles draws them at double size.
		if (this.mapResolution == KMap.HD_RESOLUTION) {
			int startTX, startTY, endTX, endTY;

			Pixel[][] ret = null;

			Pixel leftTop = visibleTile[0][0];
			startTX = leftTop.getX().intValue();
			startTY = leftTop.getY().intValue();

			endTX = (visibleTile.length + startTX) / 2;
			endTY = (visibleTile[0].length + startTY) / 2;

			// convert extension tile x,y
			startTX = startTX / 2;
			startTY = startTY / 2;

			this.extensionStart = new Pixel(startTX, startTY);
			this.extensionEnd = new Pixel(endTX, endTY);

			ret = new Pixel[endTX - startTX + 1][endTY - startTY + 1];

			for (int i = 0; i < ret.length; i++) {
				for (int j = ret[i].length - 1; j >= 0; j--)
					ret[i][j] = new Pixel(startTX + i, startTY + j);
			}

			return ret;
		} else {
			// Other resolutions share the base range and even the same grid object.
			this.extensionStart = this.tileStart;
			this.extensionEnd = this.tileEnd;
			return visibleTile;
		}
	}

	/**
	 * Draws the map tiles, overlays, measurements and user location.
	 *
	 * @param canvas A {@link Canvas}
	 */
	@Override
	public void draw(Canvas canvas) {
		canvas.drawColor(Color.LTGRAY);

		// Until initialization the view stays gray and keeps scheduling redraws.
		if (this.downloadManager == null) {
			invalidate();
			return;
		}

		// While set, setMapCenter keeps the cached bounds and setAngle skips invalidation.
		this.drawing = true;

		// if setted map extent or center invalidate bounds
		if (this.pendingZoomBounds != null) {
			// Applies a setZoomToExtent call made before initialization.
			setZoomToExtent(pendingZoomBounds);
			this.pendingZoomBounds = null;
		}

		/**************************************
		 * Rotation Zoom Math
		 *************************************/
		if (this.lockedView || this.pinching) {
			// draw zoom target position
			this.applyZoomScale(canvas);
		}

		/************************************
		 * Rotation Matrix
		 ************************************/
		canvas.save();

		// if rotated draw map using rotation
		if (this.rotation.isRotated()) {
			// rotate mapview
			canvas.rotate(-this.rotation.getAngle(), this.getWidth() / 2, this.getHeight() / 2);
		}

		int offsetX = this.mapOffset.getX().intValue();
		int offsetY = this.mapOffset.getY().intValue();

		// Base tiles first, so the extension layer is painted on top.
		this.drawBaseTiles(canvas, offsetX, offsetY);

		if (this.extensionNeeded)
			this.drawExtensionTiles(canvas, offsetX, offsetY);


		// Restores only the rotation; the pinch scale set before save still applies to the
		// overlays, measurements and location marker.
		canvas.restore();

		// List order is paint order, last on top; touch handling walks the list in reverse so the
		// topmost overlay is asked first.
		for (int i = 0; i < this.overlays.size(); i++) {
			Overlay overlay = this.overlays.get(i);
			if (overlay != null && canvas != null)
				overlay.draw(canvas, this);
		}

		if (this.measureManager != null) {
			this.measureManager.draw(canvas, this);
		}

		if (this.activeMeasure != null) {
			this.activeMeasure.draw(canvas, this);
		}

		if (this.userLocationOverlay != null) {
			this.userLocationOverlay.draw(canvas, this);
		}

		// Call new bounds event when this is changed
		if (this.boundsChanged) {
			if (this.mapEventListener != null) {
				this.mapEventListener.onBoundsChange(this.mapBounds);
			}
			this.boundsChanged = false;
		}

		this.drawing = false;
	}

	private void applyZoomScale(Canvas canvas) {
		// Scales around the double-tap point when one is set, otherwise around the view center.
		if (this.zoomFocus != null) {
			// draw zoom focused point
			canvas.scale(
					this.pinchScale,
					this.pinchScale,
					this.zoomFocus.getX().floatValue(),
					this.zoomFocus.getY().floatValue());
		} else {
			canvas.scale(
					this.pinchScale,
					this.pinchScale,
					(this.getWidth() / 2.0F),
					(this.getHeight() / 2.0F));
		}
	}

	/** Draws all visible base tiles for the current map type and zoom level. */
	private void drawBaseTiles(Canvas canvas, int offsetX, int offsetY) {
		Bitmap Null_Image = null;

		canvas.save();
		// Origin of the grid; the loops start one tile before it, at (x - 1) * tileSize.
		canvas.translate(-offsetX, offsetY);

		Null_Image = this.commonUtils.getNullImage(this.mapType, this.zoomLevel);

		Pixel p = this.visibleTiles[0][0];
		// Covers one extra tile on each side of the visible grid, so partly visible edge tiles are
		// drawn as well.
		for (int x = 0; x < this.visibleTiles.length + 2; x++) {
			for (int y = (this.visibleTiles[0].length - 1) + 2; y >= 0; y--) {
				Bitmap map = null;
				if (this.visibleTiles != null) {
					int mapX = p.getX().intValue();

					// Tiles are requested only for indices from 0 to the integer part of
					// mapPixelSize, both inclusive.
					if (this.mapPixelSize.getX().intValue() >= (mapX - 1 + x) && (mapX - 1 + x) >= 0) {
						int mapY = p.getY().intValue();

						if (this.mapPixelSize.getY().intValue() >= (mapY - 1 + y) && (mapY - 1 + y) >= 0)
							map = this.mapManager.getMap((mapX - 1) + x, (mapY - 1) + y);
					}

					// Identity check: the manager's placeholder for an empty tile is replaced by
					// the empty image of the current type and level.
					if (map == this.commonUtils.NULL_IMAGE_DUMMY)
						map = Null_Image;

					if (map != null && map.isRecycled())
						map = null;
				}

				// Missing tiles get the default image, except while zoom-locked or pinching, where
				// the gray background shows instead.
				if (map == null && !this.lockedView && !this.pinching)
					map = this.commonUtils.DEFAULT_IMAGE;

				// The source is tileSizePx square and is scaled to tileSize, e.g. 256 to 512 at
				// NORMAL_BIC_FONT.
				if (map != null)
					canvas.drawBitmap(
							map,
							new Rect(
									0,
									0,
									this.tileSizePx,
									this.tileSizePx),
							new Rect(
									(x - 1) * this.tileSize,
									(y - 1) * this.tileSize,
									(x) * this.tileSize,
									(y) * this.tileSize),
							paint);
			}
		}

		canvas.restore();
	}

	/** Draws the extension layer (traffic/cadastral/election) tiles. */
	private void drawExtensionTiles(Canvas canvas, int offsetX, int offsetY) {
		int shiftX = 0;
		int shiftY = 0;
		int size = this.tileSizePx;
		Pixel p = this.visibleTiles[0][0];
		if (this.mapResolution == KMap.HD_RESOLUTION) {
			// With an odd base start, the halved extension start lies one base tile further left,
			// so the layer shifts by a fixed 256 px, one tile at the default tile size.
			if ((p.getX().intValue() % 2) == 1)
				shiftX = 256;

			if ((p.getY().intValue() % 2) == 1)
				shiftY = 256;
		}

		// Both BIC and HD draw extension tiles at twice tileSizePx.
		if (this.mapResolution != KMap.NORMAL_SMALL_FONT) {
			size = size * 2;
		}

		p = this.extensionTiles[0][0];

		canvas.save();

		canvas.translate(
				-offsetX - shiftX,
				offsetY - shiftY);

		// Same one-tile margin and bottom-up row order as the base tiles.
		for (int x = 0; x < this.extensionTiles.length + 2; x++) {
			for (int y = (this.extensionTiles[0].length - 1) + 2; y >= 0; y--) {
				Bitmap map = null;
				if (this.extensionTiles != null) {

					map = this.mapManager.getExtensionMap(
							((p.getX().intValue() - 1) + x),
							(p.getY().intValue() - 1) + y);
					if (map != null && !map.isRecycled()) {
						canvas.drawBitmap(
								map,
								new Rect(
										0,
										0,
										this.tileSizePx,
										this.tileSizePx),
								new Rect(
										(x - 1) * size,
										(y - 1) * size,
										(x) * size,
										(y) * size),
								paint);
					}
				}
			}
		}
		canvas.restore();
	}

	/**
	 * Set Map Center
	 *
	 * @param mapCenter new Map center {@link Coord}
	 */
	public void setMapCenter(Coord mapCenter) {
		// Only the coordinates are taken; the caller's object is never stored.
		if (this.mapCenter == null)
			this.mapCenter = new Coord(mapCenter.getX(), mapCenter.getY());
		else
			this.mapCenter.setCoord(mapCenter.getX(), mapCenter.getY());
		// During draw (setZoomToExtent) the cached bounds are kept; otherwise they are rebuilt
		// around the new center.
		if (!drawing) {
			this.mapBounds = null;
			this.boundsEnd = null;
			this.boundsStart = null;
			this.centerTile = null;
			computeTiles();
		}
		// No redraw message is sent mid-drag; onTouchUp sends its own.
		if (!moved)
			messHandler.sendMessage(this.messHandler.obtainMessage(0, "setMapCenter"));
	}

	/**
	 * Get Map Center
	 *
	 * @return Returns Map Center. {@link Coord}
	 */
	public Coord getMapCenter() {
		return (this.mapCenter == null ? null : new Coord(this.mapCenter.getX(), this.mapCenter.getY()));
	}

	/**
	 * Get Map bounds
	 *
	 * @return Returns Map bounds. {@link Bounds}
	 */
	public Bounds getMapBounds() {
		return (this.mapBounds == null ? null
				: new Bounds(
				this.mapBounds.getLeft(),
				this.mapBounds.getBottom(),
				this.mapBounds.getRight(),
				this.mapBounds.getTop()));
	}

	/**
	 * Gets the full extent of the map (the entire map area).
	 *
	 * @return the full map area bounds {@link Bounds}
	 */
	public Bounds getEntireMapBounds() {
		return (this.entireBounds == null ? null : new Bounds(
				this.entireBounds.getLeft(),
				this.entireBounds.getBottom(),
				this.entireBounds.getRight(),
				this.entireBounds.getTop()));
	}

	/**
	 * Returns the zoom level suitable to fit the given bounds on the screen.
	 *
	 * @param bounds the bounds to fit (map units)
	 * @return the appropriate zoom level for the bounds, or -1 for null bounds
	 */
	public int getZoomToExtent(Bounds bounds) {
		// Returns -1 for null bounds.
		int baseLevel = -1;

		if (bounds != null) {
			// get given bounds extent to pixel extent
			float boundsSize = Math.max(bounds.getWidth() / (float) this.getWidth(),
					bounds.getHeight() / (float) this.getHeight()) / this.resolutionScale;
			// setup firstly compare level
			int maxLevel = getMaxZoomLevel();
			int minLevel = getMinZoomLevel();

			// Marks the case where no level was small enough; it is mapped to the maximum level
			// below.
			int tmpLevel = minLevel - 2;

			int level = minLevel;
			// Assumes units per pixel fall as the level rises. It steps up to the first level
			// finer than needed and then back one, e.g. needed 5 with levels 16, 8, 4 gives the
			// level at 8.
			while (true) {
				if (level > maxLevel) {
					level = tmpLevel;
					break;
				}
				float levelSize = this.currentMapInfo.getUnitPerPixel(level);
				if (levelSize < boundsSize) {
					level--;
					break;
				} else if (levelSize == boundsSize)
					break;
				level++;
			}

			// Even the minimum level was finer than needed, so the minimum is used.
			if (level == (minLevel - 1))
				level = getMinZoomLevel();

			if (level == (minLevel - 2))
				level = getMaxZoomLevel();

			baseLevel = level;
		}

		return baseLevel;
	}

	/**
	 * Set Map zoom extent
	 *
	 * @param bounds sets zoom extent using {@link Bounds}
	 */
	public void setZoomToExtent(Bounds bounds) {
		if (bounds != null) {
			if (initialized) {
				// The level is set before the center, so setMapCenter rebuilds the bounds at the
				// new scale.
				int zoomLevel = getZoomToExtent(bounds);

				// zoom to center
				Coord center;
				center = new Coord(
						bounds.getCenter().getX().floatValue(),
						bounds.getCenter().getY().floatValue());

				if (this.getZoomLevel() != zoomLevel)
					this.setZoomLevel(zoomLevel);

				// get center of this bounds
				this.setMapCenter(center);
				center = null;
			} else
				this.pendingZoomBounds = bounds;
		}
	}

	/** Zooms one step into the map. */
	public void zoomIn() {
		startZoomAnimation(2F);
	}

	/** Zooms one step out of the map. */
	public void zoomOut() {
		startZoomAnimation(-1F);
	}

	/**
	 * returns Map {@link #zoomLevel}
	 *
	 * @return {@link Integer zoomLevel}
	 */
	public int getZoomLevel() {
		return this.zoomLevel;
	}

	/**
	 * Set zoomLevel
	 *
	 * @param level the level to set
	 */
	public void setZoomLevel(int level) {
		// Stored as is; it is clamped once the map info is loaded.
		if (!this.initialized) {
			this.zoomLevel = level;
			return;
		}

		// if same zoom level then refresh
		if (this.zoomLevel == level) {
			refreshSize();
			return;
		} else if (level < getMinZoomLevel()
				|| level > getMaxZoomLevel()) {
			// out of range: reset zoom state and notify
			if (this.lockedView)
				this.lockedView = false;
			if (this.zoomFocus != null)
				this.zoomFocus = null;
			refreshSize();

			Toast.makeText(this.context,
					"더이상 확대/축소 레벨이 없습니다.",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Moves the center half the pixel distance to the focus before the level is applied.
		// Example: 200 px right at 8 units per pixel shifts 800 units, and after the zoom to 4
		// units per pixel the point is still (1600 - 800) / 4 = 200 px right.
		if (this.zoomFocus != null) {
			// recalculate zoom center around the focus point
			float xOffset = ((this.zoomFocus.getX().floatValue() - (this.getWidth() / 2)) / 2f);
			// Screen y grows downward and map y upward, hence the reversed subtraction.
			float yOffset = (((this.getHeight() / 2) - this.zoomFocus.getY().floatValue()) / 2f);
			if (this.rotation.isRotated()) {
				// Rotates the screen offset into map axes when the map is turned.
				Pixel transform = this.rotation.transform(
						xOffset * 2,
						yOffset * 2,
						true);
				xOffset = transform.getX().floatValue() / 2f;
				yOffset = transform.getY().floatValue() / 2f;
				transform = null;
			}
			this.zoomFocus = null;
			// Must run before unitPerPixel changes, since the offset uses the old scale.
			moveMapBy(xOffset * this.unitPerPixel, yOffset * this.unitPerPixel);
		}

		// level change -> notice map level & stop download thread
		this.downloadManager.levelChange(level);
		this.mapManager.levelChange(level);

		// call onChangeZoomLevelEvent
		int prevLevel = this.zoomLevel;
		this.zoomLevel = level;
		// Halved for BIC and HD, matching their resolutionScale of 0.5.
		this.unitPerPixel = this.currentMapInfo.getUnitPerPixel(this.zoomLevel);

		// resolution append
		switch (this.mapResolution) {
			case KMap.NORMAL_BIC_FONT:
			case KMap.HD_RESOLUTION:
				// normal bic resolution or HD resolution
				this.unitPerPixel /= 2;
				break;
			case KMap.NORMAL_SMALL_FONT:
				// normal small resolution
				break;
		}

		// update map pixel size
		double width = ((entireBounds.getRight() - entireBounds.getLeft()) / this.tileSize / this.unitPerPixel);
		double height = ((entireBounds.getTop() - entireBounds.getBottom()) / this.tileSize / this.unitPerPixel);
		this.mapPixelSize = new Pixel(width, height);

		// make sure map center onto safe position
		keepCenterInBounds();

		// call zoom level change event
		if (this.mapEventListener != null) {
			// True for zoom-in; equal levels returned earlier.
			this.mapEventListener.onChangeZoomLevel(prevLevel <= level, level);
		}

		if (this.lockedView)
			this.lockedView = false;

		refreshSize();
	}

	/**
	 * Returns MAX zoom level count
	 *
	 * @return {@link Integer}
	 */
	public int getMaxZoomLevel() {
		// 0 until the map info is loaded; HD has its own maximum level.
		return (this.currentMapInfo == null ? 0
				: (KMap.HD_RESOLUTION == this.getMapResolution() ?
				Integer.parseInt(this.currentMapInfo.getHdMaxLevel())
				: Integer.parseInt(this.currentMapInfo.getNormalMaxLevel())));
	}

	/**
	 * get Min zoom level count
	 *
	 * @return {@link Integer}
	 */
	private int getMinZoomLevel() {
		// Must match the minimum used in clampZoomLevel.
		return (this.mapResolution == KMap.NORMAL_SMALL_FONT ? 1 : 0);
	}

	/** Clamps the zoom level to the valid range and returns it. */
	private int clampZoomLevel(int level) {
		int maxLevel = this.getMaxZoomLevel();
		int minLevel = 0;

		if (this.mapResolution == KMap.NORMAL_SMALL_FONT)
			minLevel = 1;

		if (minLevel > level) {
			return minLevel;
		} else if (maxLevel < level) {
			return maxLevel;
		} else
			return level;
	}

	public static void animateZoom(KMap map, float scale) {
		map.startZoomAnimation(scale);
	}

	/** Starts a smooth zoom animation with the given scale. */
	private void startZoomAnimation(float scale) {
		// Ignored while the view is zoom-locked.
		if (!this.lockedView) {
			if (this.downloadManager != null)
				this.downloadManager.cancel();
			zoomAnimator.animateZoom(scale);
		}
	}

	public static float[] clampMovement(KMap map, float moveX, float moveY, Bounds bounds) {
		return map.clampMove(moveX, moveY, bounds);
	}

	/**
	 * Clamps a drag/fling movement so the map never scrolls past the full extent.
	 * Takes the rotation of the map into account as well.
	 */
	private float[] clampMove(float moveX, float moveY, Bounds bounds) {
		// Returns {screen dx, screen dy, map dx, map dy}. Screen deltas are rotated into map axes
		// first and rotated back at the end.
		float tempX = moveX;
		float tempY = moveY;
		if (this.rotation.isRotated()) {
			Pixel transform = this.rotation.transform(moveX, moveY, true);
			tempX = transform.getX().floatValue();
			tempY = transform.getY().floatValue();
			transform = null;
		}
		// Dragging right moves the center left, e.g. 10 px at 8 units per pixel is -80 units.
		float effectiveX = -tempX * this.unitPerPixel;
		float effectiveY = -tempY * this.unitPerPixel;
		if (bounds == null) {
			// Without bounds nothing is clamped and the screen deltas come back unrotated.
			return new float[]{moveX, moveY, effectiveX, effectiveY};
		} else {
			float mx = tempX;
			float my = tempY;
			boolean stopX = false;
			boolean stopY = false;
			// An edge already past the extent stops that axis; an edge that would cross it is
			// moved exactly onto it, e.g. -80 becomes -50 when 50 units remain and the screen move
			// becomes 6.25 px.
			if (bounds.getLeft() + effectiveX <= this.entireBounds.getLeft()) {
				if (bounds.getLeft() <= this.entireBounds.getLeft()) {
					stopX = true;
				} else {
					effectiveX = this.entireBounds.getLeft() - bounds.getLeft();
					mx = -(effectiveX / this.unitPerPixel);
				}
			}
			if (bounds.getRight() + effectiveX >= this.entireBounds.getRight()) {
				if (bounds.getRight() >= this.entireBounds.getRight()) {
					stopX = true;
				} else {
					effectiveX = this.entireBounds.getRight() - bounds.getRight();
					mx = -(effectiveX / this.unitPerPixel);
				}
			}
			if (bounds.getTop() + effectiveY >= this.entireBounds.getTop()) {
				if (bounds.getTop() >= this.entireBounds.getTop()) {
					stopY = true;
				} else {
					effectiveY = this.entireBounds.getTop() - bounds.getTop();
					my = -(effectiveY / this.unitPerPixel);
				}
			}
			if (bounds.getBottom() + effectiveY <= this.entireBounds.getBottom()) {
				if (bounds.getBottom() <= this.entireBounds.getBottom())
					stopY = true;
				else {
					effectiveY = this.entireBounds.getBottom() - bounds.getBottom();
					my = -(effectiveY / this.unitPerPixel);
				}
			}
			if (stopX) {
				mx = 0;
				effectiveX = 0;
			}
			if (stopY) {
				my = 0;
				effectiveY = 0;
			}
			// The bounds are shifted in place, so touchBounds follows the viewport over the whole
			// drag.
			bounds.bottom = bounds.bottom + effectiveY;
			bounds.top = bounds.top + effectiveY;
			bounds.left = bounds.left + effectiveX;
			bounds.right = bounds.right + effectiveX;
			if (this.rotation.isRotated()) {
				Pixel transform = this.rotation.transform(mx, my, false);
				mx = transform.getX().floatValue();
				my = transform.getY().floatValue();
				transform = null;
			}
			return new float[]{mx, my, effectiveX, effectiveY};
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All touches are consumed before initialization and while zoom-locked.
		if (!this.initialized)
			return true;

		if (this.lockedView)
			return true;

		final int action = event.getAction();
		final int pointerCount = event.getPointerCount();

		boolean ret = false;
		float x = event.getX();
		float y = event.getY();
		float x1 = 0;
		float y1 = 0;

		if (pointerCount > 1) {
			x1 = event.getX(1);
			y1 = event.getY(1);
		}

		if (this.gestureDetector == null || this.mapCenter == null)
			return true;

		// Events the detector reports as handled skip the drag/pinch handling below.
		if (this.gestureDetector.onTouchEvent(event)) {
			return false;
		}

		// The mask strips the pointer index from the pointer actions.
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				onTouchDown(x, y);
				this.multiTouched = false;
				this.panHandled = false;
				this.tapHandled = false;

				this.panEnabled = false;
				this.touched = true;

				ret = true;
				break;
			}
			case MotionEvent.ACTION_POINTER_DOWN: {
				this.pinching = true;
				this.multiTouched = true;
				this.moved = false;
				ret = true;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (this.downPoint != null && lastPoint != null && prevPoint != null) {
					if (this.pinching) {
						onPinch(x, y, x1, y1);
					} else {
						// a second finger suppresses dragging
						if (!this.multiTouched)
							onDrag(x, y);
					}

					invalidateView();
					ret = true;
				} else {
					// no meaning..
					ret = true;
				}
				break;
			}
			// if not tab action
			case MotionEvent.ACTION_UP: {
				// After a second finger the up event ends neither a tap nor a drag.
				if (!this.multiTouched)
					onTouchUp(x, y);
				ret = true;
				break;
			}
			case MotionEvent.ACTION_POINTER_UP: {
				onPointerUp();
				ret = true;
				break;
			}
			default: {
				ret = true;
				break;
			}
		}
		return ret;
	}

	/** Handles the touch-down event (initializes drag/pinch state). */
	private void onTouchDown(float x, float y) {
		this.downPoint = new Pixel(x, y);

		this.lastPoint = new Pixel(x, y);
		this.prevPoint = new Pixel(x, y);

		// Clamping uses the visible view size, not the diagonal used for tiles.
		this.touchBounds = new Bounds(
				this.mapCenter.getX() - (this.getWidth() / 2 * this.unitPerPixel),
				this.mapCenter.getY() - (this.getHeight() / 2 * this.unitPerPixel),
				this.mapCenter.getX() + (this.getWidth() / 2 * this.unitPerPixel),
				this.mapCenter.getY() + (this.getHeight() / 2 * this.unitPerPixel));

		// remove mapDrawing event
		messHandler.removeMessages(0);
		// Drops redraw messages still queued from the previous gesture.
		messHandler.removeMessages(4);

		// stop downloading and running animations while touching
		if (this.downloadManager != null)
			this.downloadManager.cancel();
		if (this.flingAnimating) {
			this.messHandler.removeCallbacks(this.flingTask);
			this.flingTask.stop();
		}
		if (this.scrollAnimating) {
			this.messHandler.removeCallbacks(this.scrollAnimator);
			this.scrollAnimator.stop();
		}

		// touch start
		this.touched = true;

		// draw dithered image when onDraw;
		this.paint.setDither(true);
		this.paint.setFilterBitmap(false);
	}

	/** Handles a drag motion and scrolls the map accordingly. */
	private void onDrag(float x, float y) {
		double dist = Math.sqrt(
				Math.pow(lastPoint.getX().floatValue() - x, 2)
						+ Math.pow(Math.abs(lastPoint.getY().floatValue() - y), 2));

		// Moves under 8 px from lastPoint are ignored as jitter.
		if (dist < 8.0f)
			return;

		if (!this.moved)
			this.moved = true;
		if (this.entireBounds != null) {
			// prevPoint follows the raw finger, while lastPoint advances only by the clamped
			// movement.
			float moveX = x - this.prevPoint.getX().floatValue();
			float moveY = this.prevPoint.getY().floatValue() - y;
			this.prevPoint.x = x;
			this.prevPoint.y = y;

			float[] clamped = clampMove(moveX, moveY, this.touchBounds);
			moveX = clamped[0];
			moveY = clamped[1];
			float maX = clamped[2];
			float maY = clamped[3];
			this.lastPoint.x = moveX + this.lastPoint.x.floatValue();
			this.lastPoint.y = this.lastPoint.y.floatValue() - moveY;
			moveMapBy(maX, maY);
			// While moved is set this only rebuilds the grid; downloading waits for touch-up.
			computeTiles();
		}
	}

	/** Handles a two-finger pinch motion and updates the zoom scale. */
	private void onPinch(float x, float y, float x1, float y1) {
		double dist = Math.sqrt(
				Math.pow(lastPoint.getX().floatValue() - x, 2)
						+ Math.pow(Math.abs(lastPoint.getY().floatValue() - y), 2));

		if (dist < 8.0f)
			return;

		dist = Math.sqrt(Math.pow(x1 - x, 2) + Math.pow(y1 - y, 2));
		// Zero marks the start of a pinch; it is reset on every up event.
		if (this.pinchDistance == 0.0f)
			this.pinchDistance = dist;

		// Each change of more than 10 px in finger spread steps the scale by +0.15 or -0.075.
		if (Math.abs(this.pinchDistance - dist) > 10.0d) {
			if (this.pinchDistance < dist) {
				this.pinchScale += 0.15F;
				// Clamping assigns exactly 2.0 (or 0.5 below), which lets onPointerUp compare with
				// ==.
				this.pinchScale = Math.min(this.pinchScale, 2.0F);
			} else {
				this.pinchScale -= 0.075F;
				this.pinchScale = Math.max(this.pinchScale, 0.5F);
			}
			this.pinchDistance = dist;
		}

		// call multiTouch event every simple pinch event
		Pixel[] points = new Pixel[]{new Pixel(x, y), new Pixel(x1, y1)};
		if (this.mapEventListener != null) {
			this.mapEventListener.onMultiTouch(points);
		}
		points = null;
	}

	/**
	 * Handles the touch-up event: taps, measurement points and the end of a drag.
	 *
	 * @param x the x position
	 * @param y the y position
	 */
	private void onTouchUp(float x, float y) {
		if (!(this.downPoint != null && lastPoint != null && prevPoint != null))
			return;

		// init pinchdistance state
		this.pinchDistance = 0.0f;

		double dist = Math.sqrt(
				Math.pow(this.downPoint.getX().floatValue() - x, 2)
						+ Math.pow(Math.abs(this.downPoint.getY().floatValue() - y), 2));

		// treated as a tap
		if (dist < 8.0f) {

			// do not thouch event when long press event called.
			if (!this.longPressHandled) {

				boolean handled = false;
				if (this.overlays != null) {
					// Every overlay is offered the tap, topmost first; unlike long press and
					// double tap, the loop does not stop at the first overlay that handles it.
					for (int i = this.overlays.size() - 1; i >= 0; i--) {
						Overlay overlay = this.overlays.get(i);
						if (overlay.onTouchEvent(this, downPoint.getX()
								.floatValue(), downPoint.getY()
								.floatValue()) != null) {
							handled = true;
						}
					}
				}

				if (this.mapEventListener != null && !handled)
					this.mapEventListener.onTouch(this.downPoint);
			} else {
				// The tap after a long press is dropped, and the flag is reset for the next touch.
				this.longPressHandled = false;
			}

			// if this measure mode call
			if (this.measureMode) {
				// Measure points are added even when the tap was consumed by a long press or an
				// overlay.
				if (this.activeMeasure == null)
					this.activeMeasure = new MeasureOverlay(this,
							this.measureType);

				this.activeMeasure.addPoint(this.downPoint);
			}
		}

		// Bounds calculate
		this.touched = false;
		if (this.moved) {
			this.touchBounds = null;

			// if boundsChanged then Call listener
			if (this.mapEventListener != null) {
				this.boundsChanged = true;
			}

			this.moved = false;
		}
		if (this.flingAnimating)
			this.flingAnimating = false;

		this.paint.setDither(false);
		this.paint.setFilterBitmap(true);
		// moved is clear by now, so this call also starts the download.
		computeTiles();

		this.downPoint = null;
		this.lastPoint = null;
		this.prevPoint = null;
		// next
		if (!messHandler.hasMessages(0)) {
			messHandler.sendMessage(this.messHandler.obtainMessage(0, "action_up redraw"));
		}
	}

	/** Handles a pointer-up event and resets the pinch state. */
	private void onPointerUp() {
		// init pinchdistance state
		this.pinchDistance = 0.0f;

		// At a scale limit the level changes at once; pinching is cleared first so the refresh
		// inside setZoomLevel can download.
		if (this.pinchScale == 2.0f) {
			this.pinchScale = 1.0f;
			this.pinching = false;
			setZoomLevel(this.zoomLevel + 1);
		} else if (this.pinchScale == 0.5f) {
			this.pinchScale = 1.0f;
			this.pinching = false;
			setZoomLevel(this.zoomLevel - 1);
		} else if (this.pinchScale != 1.0f) {
			startZoomAnimation(this.pinchScale);
			this.pinching = false;
		} else {
			this.pinching = false;
			computeTiles();
			if (!messHandler.hasMessages(0)) {
				messHandler.sendMessage(this.messHandler.obtainMessage(0, "action_up redraw"));
			}
		}
	}

	public static void handleLongPress(KMap map, MotionEvent e) {
		map.onLongPress(e);
	}

	/**
	 * Long press callback.
	 *
	 * @param e A {@link MotionEvent}
	 */
	private void onLongPress(MotionEvent e) {
		// from tab event to long event state
		this.longPressHandled = true;

		boolean handled = false;

		if (this.overlays != null) {
			for (int i = this.overlays.size() - 1; i >= 0; i--) {
				Overlay overlay = this.overlays.get(i);
				if (overlay.onLongTouchEvent(this, e.getX(), e.getY()) != null) {
					handled = true;
					break;
				}
			}
		}

		// if map listener is not null and not handled
		// then call this
		if (this.mapEventListener != null && !handled) {
			this.mapEventListener.onLongTouch(new Pixel(e.getX(), e.getY()));
		}
	}

	public static void handleDoubleTap(KMap map, MotionEvent e) {
		map.onDoubleTap(e);
	}

	/**
	 * Double tap callback: closes the current measurement or zooms in.
	 *
	 * @param e A {@link MotionEvent}
	 */
	private void onDoubleTap(MotionEvent e) {
		// if this measure mode call
		if (this.measureMode) {
			// measureManager is set here, because measureMode is only turned on by the mode
			// setters, which create it.
			this.measureMode = !measureMode;
			if (this.activeMeasure != null) {
				this.activeMeasure.setClosed(true);
				this.measureManager.addOverlay(this.activeMeasure);
				this.activeMeasure = null;
			}
			// update canvas
			if (!messHandler.hasMessages(0)) {
				messHandler.sendMessage(this.messHandler.obtainMessage(0, "action_up redraw"));
			}
		} else {
			// reset zoomFoucs Point
			this.zoomFocus = new Pixel(e.getX(), e.getY());
			// change zoom level +1
			boolean handled = false;

			if (this.overlays != null) {
				for (int i = this.overlays.size() - 1; i >= 0; i--) {
					Overlay overlay = this.overlays.get(i);
					if (overlay.onDoubleTouchEvent(this, e.getX(), e.getY()) != null) {
						handled = true;
						break;
					}
				}
			}

			// if map listener is not null and not handled
			// then call this
			if (this.mapEventListener != null && !handled) {
				this.mapEventListener.onDoubleTouch(this.zoomFocus);
			}

			if (handled)
				this.zoomFocus = null;
			else
				// start zoom
				this.messHandler.post(new MapZoomRunnable(this));
		}
	}

	public static void handleFling(KMap map, float xc, float yc) {
		map.startFling(xc, yc);
	}

	/**
	 * Starts a fling scroll.
	 *
	 * @param xc the x velocity
	 * @param yc the y velocity
	 */
	private void startFling(float xc, float yc) {
		// panEnabled is reset on every touch-down.
		if (this.panEnabled && !this.pinching && !this.lockedView) {
			this.downloadManager.cancel();
			this.moved = false;

			this.flingTask.stop();
			this.flingTask.fling((int) xc, (int) yc);
		}
	}

	public static void moveMap(KMap map, float x, float y) {
		map.moveMapBy(x, y);
	}

	/**
	 * Moves the map center by the given offsets in map units.
	 *
	 * @param x the x offset
	 * @param y the y offset
	 */
	private void moveMapBy(float x, float y) {
		if (this.downloadManager != null)
			this.downloadManager.cancel();

		// Tile rows grow downward, so y is negated, e.g. 2048 units at tile 256 and 8 units per
		// pixel is one tile.
		float tileOffsetX = (x / this.tileSize / this.unitPerPixel);
		float tileOffsetY = -(y / this.tileSize / this.unitPerPixel);
		// Keeps the cached tile positions in step with the center, so computeVisibleTiles need not
		// rebuild them.
		if (this.boundsStart != null)
			this.boundsStart.add(tileOffsetX, tileOffsetY);
		if (this.boundsEnd != null)
			this.boundsEnd.add(tileOffsetX, tileOffsetY);
		if (this.centerTile != null)
			this.centerTile.add(tileOffsetX, tileOffsetY);
		this.mapCenter.add(x, y);

		if (this.mapBounds != null) {
			this.mapBounds.left = this.mapBounds.left + x;
			this.mapBounds.right = this.mapBounds.right + x;
			this.mapBounds.top = this.mapBounds.top + y;
			this.mapBounds.bottom = this.mapBounds.bottom + y;
		}
	}

	/** Shifts the center back if the map would scroll past the entire extent. */
	private void keepCenterInBounds() {
		// Uses the view half-size; if the view is wider than the extent, the left (or top)
		// correction wins.
		float wid = (this.getWidth() / 2) * this.unitPerPixel;
		float hei = (this.getHeight() / 2) * this.unitPerPixel;
		float cx = this.mapCenter.getX();
		float cy = this.mapCenter.getY();
		if (cx - wid < this.entireBounds.getLeft()) {
			this.mapCenter.add(this.entireBounds.getLeft() - (cx - wid), 0.0f);
		} else if (cx + wid > this.entireBounds.getRight()) {
			this.mapCenter.add(this.entireBounds.getRight() - (cx + wid), 0.0f);
		}
		if (cy + hei > this.entireBounds.getTop()) {
			this.mapCenter.add(0.0f, this.entireBounds.getTop() - (cy + hei));
		} else if (cy - hei < this.entireBounds.getBottom()) {
			this.mapCenter.add(0.0f, this.entireBounds.getBottom() - (cy - hei));
		}
	}

	/**
	 * Animates the map center to the given coordinate, clamped to the entire extent.
	 *
	 * @param x the target x coordinate
	 * @param y the target y coordinate
	 */
	public void AnimateTo(float x, float y) {
		if (this.entireBounds == null) {
			// Before the extent is known the center is replaced without animation.
			this.mapCenter = new Coord(x, y);
		} else {
			// calculate Left Right Top Bottom
			if (this.entireBounds.getLeft() > x)
				x = this.entireBounds.getLeft();
			if (this.entireBounds.getRight() < x)
				x = this.entireBounds.getRight();
			if (this.entireBounds.getBottom() > y)
				y = this.entireBounds.getBottom();
			if (this.entireBounds.getTop() < y)
				y = this.entireBounds.getTop();

			float xdelta = x - this.mapCenter.getX();
			float ydelta = y - this.mapCenter.getY();
			if (messHandler != null)
				messHandler.removeMessages(0);
			if (this.downloadManager != null)
				this.downloadManager.cancel();
			if (scrollAnimator != null) {
				scrollAnimator.stop();
				scrollAnimator.start(xdelta, ydelta);
			}
		}
	}

	public static void invalidateMap(KMap map) {
		map.invalidateView();
	}

	/** Redraws the view. */
	private void invalidateView() {
		invalidate();
	}

	/**
	 * Refresh layout size. call this after change layout
	 * size, zoom level, angle
	 */
	public void refreshSize() {
		// Clearing these makes computeVisibleTiles rebuild them from the center and current scale.
		this.mapBounds = null;
		this.boundsStart = null;
		this.boundsEnd = null;
		this.centerTile = null;

		computeTiles();

		invalidateView();
	}

	/**
	 * resolution setter method
	 *
	 * @param resol - resolution types
	 */
	public void setMapResolution(int resol) {
		if (this.mapResolution != resol) {
			// set map resolution
			this.mapResolution = resol;

			// if mapview is not initialized
			if (!this.initialized) {
				// only store the scale values
				switch (this.mapResolution) {
					case KMap.NORMAL_SMALL_FONT: // 1000
						this.resolutionScale = 1;
						this.tileScale = 1;
						break;
					case KMap.NORMAL_BIC_FONT: // 1001
						this.resolutionScale = 0.5f;
						this.tileScale = 2;
						break;
					case KMap.HD_RESOLUTION: // 1002
						this.resolutionScale = 0.5f;
						this.tileScale = 1;
						break;
				}
			} else {
				// current map information
				switch (this.mapResolution) {
					case KMap.NORMAL_SMALL_FONT:
						// normal small resolution
						this.unitPerPixel = this.currentMapInfo.getUnitPerPixel(this.zoomLevel);

						this.tileScale = 1;
						this.resolutionScale = 1;
						break;
					case KMap.NORMAL_BIC_FONT:
						// normal bic resolution
						this.unitPerPixel = this.currentMapInfo.getUnitPerPixel(this.zoomLevel) / 2;

						this.tileScale = 2;
						this.resolutionScale = 0.5f;
						break;
					case KMap.HD_RESOLUTION:
						// HD resolution
						this.unitPerPixel = this.currentMapInfo.getUnitPerPixel(this.zoomLevel) / 2;

						this.tileScale = 1;

						this.resolutionScale = 0.5f;
						break;

				}

				this.tileSize = this.tileSizePx * this.tileScale;

				// recalculate
				setZoomLevel(clampZoomLevel(this.zoomLevel));
				keepCenterInBounds();

				// cancel downloaded
				this.downloadManager.cancel();
				this.mapManager.setMapResolution(this.mapResolution);
				this.downloadManager.setMapResolution(this.mapResolution);
				// virtualSurface clear
				this.mapManager.clearExtensionMap();

				// update map pixel size
				double width = ((entireBounds.getRight() - entireBounds.getLeft()) / (this.tileSizePx * this.tileScale) / this.unitPerPixel);
				double height = ((entireBounds.getTop() - entireBounds.getBottom()) / (this.tileSizePx * this.tileScale) / this.unitPerPixel);
				this.mapPixelSize = new Pixel(width, height);

				refreshSize();
			}
		}
	}

	/**
	 * resolution getter method
	 *
	 * @return {@link #mapResolution}
	 */
	public int getMapResolution() {
		return this.mapResolution;
	}

	/**
	 * Set if satellite image will be used.
	 *
	 * @param isSatellite true if using satellite image tiles
	 *                    false for using regular map tiles
	 */
	public void setSatellite(boolean isSatellite) {
		if ((isSatellite && this.mapType == KMap.SATELLITE_MAP)
				|| (!isSatellite && this.mapType == KMap.ROAD_MAP))
			return;
		// false means road; before initialization only the type is stored and setInitializeValues
		// picks the info.
		if (isSatellite)
			this.mapType = KMap.SATELLITE_MAP;
		else
			this.mapType = KMap.ROAD_MAP;
		if (this.initialized && this.downloadManager != null) {
			this.downloadManager.cancel();

			this.downloadManager.levelChange(this.zoomLevel);
			this.mapManager.setMapType(this.mapType);

			if (isSatellite) {
				if (satelliteMapInfo == null) {
					return;
				} else {
					this.currentMapInfo = satelliteMapInfo;
				}
			} else {
				if (roadMapInfo == null) {
					return;
				} else {
					this.currentMapInfo = roadMapInfo;
				}
			}
			// Base tiles of the old type are dropped before the new type is downloaded.
			this.mapManager.clearBaseMap();
			this.downloadManager.setMapType(this.mapType);
			setZoomLevel(clampZoomLevel(this.zoomLevel));
		}
	}

	/**
	 * Returns true if map is currently in satellite mode.
	 *
	 * @return true if satellite imagery is used
	 */
	public boolean isSatellite() {
		// True for every type other than road, hybrid included.
		return (this.mapType != KMap.ROAD_MAP);
	}

	/**
	 * Set true if hybrid image will be used.
	 *
	 * @param isHybrid true for using hybrid imagery tiles
	 */
	public void setHybrid(boolean isHybrid) {
		if ((isHybrid && this.mapType == KMap.HYBRID_MAP))
			return;
		// Turning hybrid off selects satellite, not road.
		if (isHybrid)
			this.mapType = KMap.HYBRID_MAP;
		else
			this.mapType = KMap.SATELLITE_MAP;
		if (this.initialized && this.downloadManager != null) {
			this.downloadManager.cancel();

			this.downloadManager.levelChange(this.zoomLevel);
			this.mapManager.setMapType(this.mapType);

			if (isHybrid) {
				if (hybridMapInfo == null) {
					return;
				} else {
					this.currentMapInfo = hybridMapInfo;
					this.mapManager.clearBaseMap();
				}
			} else {
				if (satelliteMapInfo == null) {
					return;
				} else {
					this.currentMapInfo = satelliteMapInfo;
					this.mapManager.clearBaseMap();
				}
			}
			this.downloadManager.setMapType(this.mapType);
			setZoomLevel(clampZoomLevel(this.zoomLevel));
		}
	}

	/**
	 * Returns true if map is currently in hybrid mode.
	 *
	 * @return true if hybrid imagery is used
	 */
	public boolean isHybrid() {
		return (this.mapType == KMap.HYBRID_MAP);
	}

	/**
	 * Cadastral layer enable or not.
	 *
	 * @param enable enable cadastral layer
	 */
	public void setCadastral(boolean enable) {
		if (this.cadastralEnabled != enable) {
			this.cadastralEnabled = enable;
			this.extensionReady = false;

			// Before the manager exists the request is only recorded; setInitializeValues replays
			// it.
			if (this.mapManager == null) {
				this.extensionNeeded = true;
				this.extensionLayer = KMap.CADASTRAL_MAP;
			} else {
				// Other extension layers are turned off first, since only one is shown at a time.
				setElection(false);
				setTraffic(false);

				this.extensionMapInfo = this.cadastralMapInfo;
				if (this.downloadManager != null)
					this.downloadManager.setMapType(this.mapType);
				// base surface clear
				this.mapManager.clearBaseMap();
				this.mapManager.setExtensionMapType(KMap.CADASTRAL_MAP);
				// Toggles: if cadastral is already the active layer it is switched off here.
				setExtensionLayer(KMap.CADASTRAL_MAP);
			}

		}
	}

	/**
	 * Traffic layer switch; turning it on first turns the election and cadastral layers off, since
	 * only one extension layer is shown at a time.
	 *
	 * @param enable Enables the traffic overlay layer
	 */
	public void setTraffic(boolean enable) {
		if (this.trafficEnabled == enable)
			return;

		if (enable) {
			setElection(false);
			setCadastral(false);
		}
		this.trafficEnabled = enable;
		this.extensionReady = false;

		if (this.mapManager == null) {
			this.extensionNeeded = true;
			this.extensionLayer = KMap.TRAFFIC_MAP;
		} else {
			this.extensionMapInfo = this.trafficMapInfo;
			this.mapManager.setExtensionMapType(KMap.TRAFFIC_MAP);
			setExtensionLayer(KMap.TRAFFIC_MAP);
		}
	}

	/**
	 * Returns true if traffic overlay is visible at map.
	 *
	 * @return true if traffic layer is used
	 */
	public boolean isTraffic() {
		return this.trafficEnabled;
	}

	/**
	 * Returns true if cadastral overlay is visible at map.
	 *
	 * @return true if cadastral layer is used
	 */
	public boolean isCadastral() {
		return this.cadastralEnabled;
	}

	/**
	 * Clears and reloads the traffic layer tiles.
	 */
	public void refreshTrafficMap() {
		// virtual tiles will be cleaned and updated
		if (this.mapManager == null)
			return;

		// Acts only while traffic is the selected extension layer.
		if (this.extensionLayer == KMap.TRAFFIC_MAP) {
			this.mapManager.clearExtensionMap();
			computeTiles();
			invalidateView();
		}
	}

	/**
	 * Set Election mode
	 *
	 * @param enable true for election mode false otherwise
	 */
	public void setElection(boolean enable) {
		if (this.electionEnabled == enable)
			return;

		if (enable)
			setCadastral(false);
		this.electionEnabled = enable;
		this.extensionReady = false;

		if (this.mapManager == null) {
			this.extensionNeeded = true;
			this.extensionLayer = KMap.ELECTION_MAP;
		} else {
			setTraffic(false);
			this.extensionMapInfo = this.electionMapInfo;
			this.mapManager.setExtensionMapType(KMap.ELECTION_MAP);
			setExtensionLayer(KMap.ELECTION_MAP);
		}
	}

	/**
	 * Returns true if election overlay is shown on map.
	 *
	 * @return true if election tiles are used
	 */
	public boolean isElection() {
		return this.electionEnabled;
	}

	/**
	 * Switches the extension layer (traffic, cadastral or election) drawn over the
	 * base map; selecting the active layer again turns it off.
	 */
	private void setExtensionLayer(int aLayer) {
		if (downloadManager != null)
			this.downloadManager.cancel();

		// Selecting the active layer turns the extension off; selecting another one switches to
		// it; either way the cached extension tiles are cleared.
		if (this.extensionNeeded) {
			if (this.extensionLayer == aLayer) {
				this.extensionLayer = -1;
				this.extensionNeeded = false;
			} else {
				this.extensionLayer = aLayer;
			}
			this.mapManager.clearExtensionMap();
		} else {
			this.extensionNeeded = true;
			this.extensionLayer = aLayer;
		}
		computeTiles();
		if (this.initialized)
			invalidateView();
	}

	/**
	 * Gets the map rotation angle.
	 *
	 * @return the angle in degrees
	 */
	public float getAngle() {
		return this.rotation.getAngle();
	}

	/**
	 * Rotates map by passed parameter
	 *
	 * @param angle rotation angle in degrees
	 */
	public void setAngle(float angle) {
		// Ignored during a drag; when the view is busy the next draw picks up the angle.
		if (!this.moved) {
			this.rotation.setAngle(angle);
			if (!this.scrollAnimating && !this.flingAnimating && !this.moved && !this.lockedView
					&& !this.pinching && !this.drawing) {
				invalidateView();
			}
		}
	}

	/**
	 * The returned list is mutable: elements can be added and removed.
	 *
	 * @return the overlay group
	 */
	public List<Overlay> getOverlays() {
		// Live list; removeAllOverlays replaces it, so a list obtained earlier no longer affects
		// drawing.
		return overlays;
	}

	/** Removes all overlays from the map (including the measurement overlays). */
	public void removeAllOverlays() {
		this.overlays = new ArrayList<Overlay>();
		if (this.measureManager != null) {
			this.measureManager.clear();

		}
		invalidateView();
	}

	/**
	 * Converts two screen-pixel points to the real distance based on the current zoom.
	 *
	 * @param start the start point
	 * @param end   the end point
	 * @return the distance in map units, or -1 on invalid input
	 */
	public double getDistance(Pixel start, Pixel end) {
		// Pixel distance times the current units per pixel, e.g. 3 and 4 px apart at 8 units per
		// pixel is 5 * 8 = 40 units.
		if (start == null || end == null)
			return -1;

		// Set Pixel from overlay
		return Math.sqrt(Math.pow(end.getX().doubleValue() - start.getX().doubleValue(), 2)
				+ Math.pow(end.getY().doubleValue() - start.getY().doubleValue(), 2))
				* this.unitPerPixel;
	}

	/**
	 * Computes the area of the closed polygon formed by the coordinates.
	 *
	 * @param points the polygon points
	 * @return the area, or -1 on invalid input
	 */
	public double getSize(ArrayList<Coord> points) {
		if (points == null || points.size() < 3)
			return -1;

		double size = 0;

		// close polygon
		Coord[] cPoints = new Coord[points.size() + 1];
		for (int i = 0; i < points.size(); i++) {
			cPoints[i] = points.get(i);
		}

		// last point
		cPoints[points.size()] = points.get(0);

		for (int i = 0; i < cPoints.length - 1; i++) {
			// Shoelace sum; the square (0,0),(2,0),(2,2),(0,2) gives -8 and an area of 4, and abs
			// makes the point order irrelevant.
			size += (cPoints[i + 1].getX() - cPoints[i].getX()) * (cPoints[i + 1].getY() + cPoints[i].getY());
		}

		size = Math.abs(size / 2.0);

		return size;
	}

	/**
	 * Switches the distance measuring mode.<br>
	 * 거리 측정 모드.
	 *
	 * @param enabled true to enable distance measuring; false also removes
	 *                the distance measurements.
	 */
	public void setDistanceUIMode(boolean enabled) {
		// Type 0 is distance and 1 is area.
		this.measureType = 0;
		this.measureMode = enabled;

		if (this.measureManager == null) {
			this.measureManager = new MeasureOverlayGroup(this, null);
		}

		if (!enabled) {
			// Disabling removes only measurements of this type; i is stepped back after each
			// removal so no entry is skipped.
			for (int i = 0; i < this.measureManager.overlays.size(); i++) {
				MeasureOverlay measure = this.measureManager.getOverlay(i);
				if (measure.mode == this.measureType) {
					this.measureManager.overlays.remove(measure);
					i--;
				}
			}
		}

		// An unfinished measurement is dropped whenever the mode is set.
		this.activeMeasure = null;

		invalidateView();
	}

	/**
	 * Switches the area measuring mode.<br>
	 * 면적 측정 모드.
	 *
	 * @param enabled true to enable area measuring; false also removes
	 *                the area measurements.
	 */
	public void setSizeUIMode(boolean enabled) {
		this.measureType = 1;
		this.measureMode = enabled;

		if (this.measureManager == null) {
			this.measureManager = new MeasureOverlayGroup(this, null);
		}

		if (!enabled) {
			for (int i = 0; i < this.measureManager.overlays.size(); i++) {
				MeasureOverlay measure = this.measureManager.getOverlay(i);
				if (measure.mode == this.measureType) {
					this.measureManager.overlays.remove(measure);
					i--;
				}
			}
		}

		this.activeMeasure = null;

		invalidateView();
	}

	/**
	 * Shows the user's current location.
	 *
	 * @param userImageIcon      the base user icon
	 * @param directionImageIcon the direction icon
	 */
	public void showUserLocation(Drawable userImageIcon, Drawable directionImageIcon) {
		// cancel previous task
		if (this.userLocationOverlay != null) {
			this.userLocationOverlay.stopTracking();
			this.userLocationOverlay = null;
		}
		this.userLocationOverlay = new UserLocationOverlay(this,
				userImageIcon, directionImageIcon, this.context);
		invalidateView();
	}

	/**
	 * Returns the user's current location.
	 *
	 * @return the location, or null when not tracking
	 */
	public Coord getUserLocation() {
		return (this.userLocationOverlay == null ? null : this.userLocationOverlay
				.getLocation());
	}

	/** Stops showing the user's location. */
	public void stopUserLocation() {
		if (this.userLocationOverlay != null) {
			this.userLocationOverlay.stopTracking();
			this.userLocationOverlay = null;
			invalidateView();
		}
	}

	/**
	 * Sets the user location display mode.
	 *
	 * @param type the user location type
	 */
	public void setUserLocation(UserLocationType type) {
		if (this.userLocationOverlay != null) {
			this.userLocationOverlay.setUserLocationType(type);
		}
	}

	/**
	 * Returns the user location type, or null if disabled.
	 *
	 * @return the user location type
	 */
	public UserLocationType getUserLocationType() {
		if (this.userLocationOverlay == null) {
			return null;
		}
		return this.userLocationOverlay.getUserLocationType();
	}

	/**
	 * whether user location enabled or not.
	 *
	 * @return true if location is requested, false otherwise.
	 */
	public boolean isUserLocationEnabled() {
		return (this.userLocationOverlay != null);
	}

	/**
	 * Updates the user base icon.
	 *
	 * @param userLocationIcon the user base icon
	 */
	public void setUserLocationBaseIcon(Drawable userLocationIcon) {
		if (this.userLocationOverlay != null) {
			this.userLocationOverlay.setUserIcon(userLocationIcon);
			invalidateView();
		}
	}

	/**
	 * Updates the user direction icon.
	 *
	 * @param directionIcon the user direction icon
	 */
	public void setUserLocationDirectionIcon(Drawable directionIcon) {
		if (this.userLocationOverlay != null) {
			this.userLocationOverlay.setDirectionIcon(directionIcon);
			invalidateView();
		}
	}

	/**
	 * Returns the projection object linked to the map.
	 *
	 * @return the projection object
	 */
	public Projection getProjection() {
		return this.projection;
	}

	/**
	 * Sets the map event listener.
	 *
	 * @param listener the map view listener object
	 */
	public void dispatchMapEvent(MapEventListener listener) {
		this.mapEventListener = listener;
	}

	/**
	 * Sets the save location to internal or external storage.
	 *
	 * @param isExternal true for external storage caching,
	 *                   false for internal caching.
	 */
	public void setCacheLocation(boolean isExternal) {
		this.externalStorage = isExternal;
		// May turn local caching off, which is then passed to the manager; it is never turned back
		// on here.
		checkStorageSpace();
		if (this.mapManager != null) {
			this.mapManager.setSaveExternalStorage(this.externalStorage);
			this.mapManager.setLocalCaching(this.localCaching);
		}
	}

	/**
	 * clear offline map file. also offline map indexing data
	 * will be cleared
	 *
	 * @param mapType map type - Default : 0, SatelLite : 1, Hybrid : 2, Cadastral : 5
	 */
	public void clearCache(int mapType) {
		// Before the manager exists, the clear is queued as a bit; types other than road,
		// satellite, hybrid and cadastral are ignored.
		if (this.mapManager != null) {
			this.mapManager.clearLocalData(mapType);
		} else {
			// clear at initialize mapmanager
			switch (mapType) {
				case KMap.ROAD_MAP:
					this.pendingCacheClear = this.pendingCacheClear | 1;
					break;
				case KMap.SATELLITE_MAP:
					this.pendingCacheClear = this.pendingCacheClear | 2;
					break;
				case KMap.HYBRID_MAP:
					this.pendingCacheClear = this.pendingCacheClear | 4;
					break;
				case KMap.CADASTRAL_MAP:
					this.pendingCacheClear = this.pendingCacheClear | 8;
					break;
			}
		}
	}

	/**
	 * clear offline map files.
	 * offline map file will be cleared all.
	 */
	public void clearAllCache() {
		if (this.mapManager != null) {
			this.mapManager.clearLocalDataAll();
		} else {
			// road, satellite, hybrid and cadastral
			this.pendingCacheClear = 15;
		}
	}

	/** Display mode of the user location marker. */
	public enum UserLocationType {
		TYPE_BASE,
		TYPE_NORTH_UP_TRACE,
		TYPE_COMPASS_TRACE
	}
}
