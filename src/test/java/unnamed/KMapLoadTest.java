package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.kt.android.showtouch.StandInServer;

import beldatro.android.map.Bounds;
import beldatro.android.map.Coord;
import beldatro.android.map.KMap;
import beldatro.android.map.MapEventListener;
import beldatro.android.map.Pixel;
import beldatro.android.map.overlay.Image;
import beldatro.android.map.overlay.Marker;
import beldatro.android.map.overlay.Overlay;
import beldatro.android.map.overlay.OverlayEventListener;
import beldatro.android.map.overlay.Polygon;
import beldatro.android.map.overlay.Polyline;
import beldatro.android.network.Authorization;
import beldatro.android.network.xml.TileMapResourceParser;
import beldatro.android.utils.CommonUtils;
import standin.TileServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KMapLoadTest {
	@ClassRule
	public static final StandInServer tiles = new StandInServer(TileServer::start, "beldatro.map.host");

	/**
	 * KMap 을 만들면 그 로더(TileMapLoaderThread)가 키를 묻고, 그려진 지도는 타일 스레드를 띄운다. 시험은 이들이 메인 루퍼에 보낼
	 * 것(안내 문구 what 1 의 토스트, holder, 다시 그리기)을 다 보내고 그것이 처리된 뒤에 끝난다: 남은 글은 다음 시험의 준비 중에
	 * 처리되어 ShadowToast 에서 멈췄다.
	 */
	@After
	public void mapThreadsEnd() throws InterruptedException {
		joinMapThreads();
	}

	public static void joinMapThreads() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof TileMapLoaderThread || t instanceof TileLoaderThread || t instanceof TileDownloadThread)
				t.join(20000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 키 인증이 거부되면 코드의 안내 문구(what 1) 뒤에 비활성 holder(what 0)가 온다. */
	@Test
	public void refusedKeyLeavesTheMapDisabled() throws Exception {
		final List<Message> messages = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(Message.obtain(msg));
			}
		};
		HashMap<String, String> args = new HashMap<String, String>();
		args.put("appID", "demo");
		args.put("userKey", "demo");
		args.put("authType", "auth_common");
		Thread loader = new TileMapLoaderThread(RuntimeEnvironment.getApplication(), args, handler);
		loader.start();
		loader.join(20000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, messages.get(0).what);
		assertEquals(Authorization.getInstance().RESULT_MESSAGE_AUTHORIZATION_FAIL, messages.get(0).obj);
		assertFalse(((TileMapHolder) messages.get(1).obj).isEnabled());
	}

	/** 시험 안에서만 인증된 것처럼 holder 를 채우면 줌, 투영, 타일과 오버레이 그리기가 동작한다. */
	@Test
	public void behindTheCheckTilesZoomAndProjectionWork() throws Exception {
		KMap map = new KMap(RuntimeEnvironment.getApplication(), "demo", "demo");
		load(map);
		assertEquals(12, map.getZoomLevel());
		assertEquals(0.5f, KMap.getUnitPerPixel(map), 1e-6f);

		Coord center = map.getMapCenter();
		Pixel middle = map.getProjection().toPixel(center);
		assertEquals(240, middle.getX().floatValue(), 0.5f);
		assertEquals(400, middle.getY().floatValue(), 0.5f);
		Coord right = map.getProjection().toCoord(new Pixel(340, 300));
		assertEquals(center.getX() + 50, right.getX(), 0.5f);
		assertEquals(center.getY() + 50, right.getY(), 0.5f);
		// 위치 표시가 쓰는 WGS84 -> UTM-K 변환
		Coord utmk = map.getProjection().transCoordination(1, 9, new Coord(127.5f, 38f));
		assertEquals(1000000f, utmk.getX(), 0.5f);
		assertEquals(2000000f, utmk.getY(), 0.5f);

		// 기본 마커(내려받은 핀 이미지)는 좌표 위에 아래 가운데를 맞춰 그려진다
		MarkerOverlayLayer markers = new MarkerOverlayLayer(null);
		markers.addMarker(new Marker(center));
		map.getOverlays().add(markers);

		// 내려받은 도로 타일(단색 자리표시)이 화면 가운데에 그려질 때까지
		Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		int pixel = 0;
		for (int i = 0; i < 300 && pixel != 0xFFF2EFE6; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			map.draw(new Canvas(screen));
			pixel = screen.getPixel(200, 380);
		}
		assertEquals(Integer.toHexString(0xFFF2EFE6), Integer.toHexString(pixel));
		assertEquals(Integer.toHexString(0xFFD32F2F), Integer.toHexString(screen.getPixel(240, 380)));

		// 교통 레이어(반투명 초록 타일)가 도로 위에 겹치고, 두 번 켜도 그대로이며, 선거 레이어(보라)가 그 자리를 넘겨받는다
		map.setTraffic(true);
		map.setTraffic(true);
		int traffic = overlay(map, screen, 0xFFF2EFE6);
		assertTrue(Integer.toHexString(traffic), (traffic >> 8 & 0xFF) > (traffic >> 16 & 0xFF) + 50);
		map.setElection(true);
		int election = overlay(map, screen, traffic);
		assertFalse(map.isTraffic());
		assertTrue(Integer.toHexString(election), (election & 0xFF) > (election >> 8 & 0xFF));
	}

	/** 지도 가운데 왼쪽 위 픽셀이 before 와도, 맨 도로 타일과도 달라질 때까지 그린다 */
	private static int overlay(KMap map, Bitmap screen, int before) throws Exception {
		int pixel = before;
		for (int i = 0; i < 300 && (pixel == before || pixel == 0xFFF2EFE6); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			map.draw(new Canvas(screen));
			pixel = screen.getPixel(200, 380);
		}
		return pixel;
	}

	/** 시험 안에서만 인증된 것처럼 채운 holder 를 지도에 넣는다: 480x800, 줌 12 (0.5 단위/픽셀) */
	private static void load(KMap map) throws Exception {
		TileMapHolder holder = new TileMapHolder();
		CommonUtils utils = new CommonUtils();
		assertTrue(utils.getBaseResource(map.getContext()));
		holder.setUtils(utils);
		for (int i = 0; i < 3; i++)
			holder.setInfo(i, new TileMapResourceParser(i).getXMLData());
		for (int i = 3; i < 6; i++)
			holder.setExtraInfo(i, new TileMapResourceParser(i).getXMLData());
		map.layout(0, 0, 480, 800);
		KMap.applyInitializeValues(map, holder);
		map.setZoomLevel(12);
	}

	/** 지도가 뜨기 전에 켠 지적 레이어(반투명 빨강)가 뜬 뒤에 그려지고, 교통이나 선거 레이어를 켜면 꺼진다. */
	@Test
	public void cadastralAskedBeforeLoadingIsDrawnAndGivesWayToOtherLayers() throws Exception {
		KMap map = new KMap(RuntimeEnvironment.getApplication(), "demo", "demo");
		map.setCadastral(true);
		load(map);
		Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		int pixel = 0;
		for (int i = 0; i < 300 && (pixel >> 16 & 0xFF) < (pixel >> 8 & 0xFF) + 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			map.draw(new Canvas(screen));
			pixel = screen.getPixel(200, 380);
		}
		assertTrue(Integer.toHexString(pixel), (pixel >> 16 & 0xFF) > (pixel >> 8 & 0xFF) + 30);
		map.setTraffic(true);
		assertFalse(map.isCadastral());
		map.setCadastral(true);
		map.setElection(true);
		assertFalse(map.isCadastral());
	}

	/** 탭은 그려진 자리의 도형에만 닿는다: 다각형 왼쪽 바깥과 화면 밖으로 밀려난 이미지는 아니고, 수평선 곁, 150 번째 뒤의 꼭짓점, 아이콘 없이 만든 마커(기본 핀)는 닿는다. */
	@Test
	public void tapsReachOnlyShapesWhereTheyAreDrawn() throws Exception {
		KMap map = new KMap(RuntimeEnvironment.getApplication(), "demo", "demo");
		load(map);
		// 좌표 (cx + dx, cy + dy) 는 픽셀 (240 + 2dx, 400 - 2dy)
		float cx = map.getMapCenter().getX(), cy = map.getMapCenter().getY();
		final List<Integer> touched = new ArrayList<Integer>();
		OverlayEventListener listener = new OverlayEventListener() {
			public boolean onTouch(Overlay overlay, float x, float y) { return touched.add(overlay.getOverlayType()); }
			public boolean onDoubleTouch(Overlay overlay, float x, float y) { return false; }
			public boolean onLongTouch(Overlay overlay, float x, float y) { return false; }
		};
		// 픽셀 340..420 x 360..440 의 사각형
		Polygon square = new Polygon(new Coord[] {new Coord(cx + 50, cy - 20), new Coord(cx + 90, cy - 20),
				new Coord(cx + 90, cy + 20), new Coord(cx + 50, cy + 20)}, 0xFF000000, 0x80000000, 2);
		// 픽셀 (40, 200) 에서 (189, 200) 까지 수평인 150 점, 그 뒤에 (240, 100) 의 꼭짓점
		Coord[] line = new Coord[151];
		for (int i = 0; i < 150; i++)
			line[i] = new Coord(cx - 100 + i * 0.5f, cy + 100);
		line[150] = new Coord(cx, cy + 150);
		// 픽셀 (440, 700) 에 아래 가운데를 맞춘 20x20 이미지
		Image image = new Image(new Coord(cx + 100, cy - 150),
				new BitmapDrawable(map.getResources(), Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
		// 픽셀 (40, 300) 에 서는 기본 핀
		Marker pin = new Marker(new Coord(cx - 100, cy + 50), null);
		for (Overlay overlay : new Overlay[] {square, new Polyline(line, 4, 0xFF0000FF), image, pin}) {
			overlay.dispatchOverlayEvent(listener);
			map.getOverlays().add(overlay);
		}
		map.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));

		float[][] taps = {{220, 400}, {100, 205}, {240, 105}, {440, 690}, {40, 290}};
		for (float[] tap : taps) {
			map.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, tap[0], tap[1], 0));
			map.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, tap[0], tap[1], 0));
		}
		assertEquals(java.util.Arrays.asList(Overlay.OVERLAY_TYPE_POLYLINE, Overlay.OVERLAY_TYPE_POLYLINE,
				Overlay.OVERLAY_TYPE_IMAGE, Overlay.OVERLAY_TYPE_MARKER), touched);

		// 지도를 왼쪽으로 밀어 이미지의 자리가 화면 밖(픽셀 840)으로 가면, 그것이 있던 자리를 탭해도 닿지 않는다
		map.setMapCenter(new Coord(cx - 200, cy));
		map.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		touched.clear();
		map.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 440, 690, 0));
		map.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 440, 690, 0));
		assertEquals(new ArrayList<Integer>(), touched);
	}

	/** 두 번 탭은 두 번 터치로, 길게 누름은 길게 터치로 리스너에 전달된다. */
	@Test
	public void gesturesReachTheirOwnListenerCalls() {
		KMap map = new KMap(RuntimeEnvironment.getApplication(), "demo", "demo");
		final List<String> events = new ArrayList<String>();
		map.dispatchMapEvent(new MapEventListener() {
			public boolean onBoundsChange(Bounds bounds) { return false; }
			public boolean onChangeZoomLevel(boolean zoomIn, int level) { return false; }
			public boolean onDoubleTouch(Pixel point) { return events.add("double"); }
			public boolean onLongTouch(Pixel point) { return events.add("long"); }
			public boolean onMapInitializing(boolean initialized) { return false; }
			public boolean onMultiTouch(Pixel[] points) { return false; }
			public boolean onTouch(Pixel point) { return false; }
		});
		MapGestureListener gestures = new MapGestureListener(map, null);
		gestures.onDoubleTap(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		shadowOf(Looper.getMainLooper()).idle();
		gestures.onLongPress(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 40, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(java.util.Arrays.asList("double", "long"), events);
	}
}
