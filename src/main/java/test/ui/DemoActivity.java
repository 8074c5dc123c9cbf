package test.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import kt.service.SearchManager;

import beldatro.android.map.KMap;
import beldatro.android.map.overlay.Label;

import unnamed.AddrByConsonantRunnable;
import unnamed.AddrToNaddrTask;
import unnamed.ByConsonantRunnable;
import unnamed.CameraButtonOverlay;
import unnamed.DemoCompassSensorListener;
import unnamed.ConvertCoordTask;
import unnamed.CoordinateInputListener;
import unnamed.DetailPoiRunnable;
import unnamed.EmptyDialogClickListener;
import unnamed.GeocodeByStepTask;
import unnamed.GeocodeQueryListener;
import unnamed.GeocodeTask;
import unnamed.ImageOverlayLayer;
import unnamed.LabelOverlayLayer;
import unnamed.LineByConsonantRunnable;
import unnamed.LineSearchTask;
import unnamed.MarkerOverlayLayer;
import unnamed.NameAddressSearchTask;
import unnamed.NameSearchTask;
import unnamed.NearByConsonantRunnable;
import unnamed.NearbySearchTask;
import unnamed.NoOpClickListenerA;
import unnamed.NoOpClickListenerB;
import unnamed.NoOpClickListenerC;
import unnamed.NoOpClickListenerD;
import unnamed.PolyByConsonantRunnable;
import unnamed.PolygonNameSearchTask;
import unnamed.RadioThemeQueryListener;
import unnamed.RadiusByConsonantRunnable;
import unnamed.RadiusSearchTask;
import unnamed.RecByConsonantRectRunnable;
import unnamed.ReverseGeocodeTask;
import unnamed.RouteSearchListener;
import unnamed.SearchByNameRectTask;
import unnamed.SearchByTelAddrTask;
import unnamed.SearchByTelNearTask;
import unnamed.SearchByTelPolygonTask;
import unnamed.SearchByTelRadiusTask;
import unnamed.SearchByTelRectTask;
import unnamed.SearchByTelTask;
import unnamed.SearchRouteTask;
import unnamed.StartConsonantQueryListener;
import unnamed.StartNameQueryListener;
import unnamed.TelNumberQueryListener;
import unnamed.ThemeAddrSearchRunnable;
import unnamed.ThemeCodeListRunnable;
import unnamed.ThemeLineSearchRunnable;
import unnamed.ThemeNearSearchRunnable;
import unnamed.ThemePolygonSearchRunnable;
import unnamed.ThemeRadiusSearchRunnable;
import unnamed.ThemeRectSearchRunnable;
import unnamed.ThemeSearchRunnable;

/**
 * 지도와 검색 API 데모 액티비티
 * 메뉴에서 검색 종류를 고르면 조회 코드(101~602)를 id 로 가진 라디오 버튼 대화상자가 뜨고,
 * 조회 화면의 결과(결과 코드 = 조회 코드)로 해당 검색 작업을 실행한다.
 * 인텐트 extra "appID", "userKey"(지도 인증), "apiKey"(검색 API) 를 받는다.
 */
public class DemoActivity extends Activity {

	public KMap map;
	public MarkerOverlayLayer markerLayer;
	public LabelOverlayLayer labelLayer;
	public ImageOverlayLayer imageLayer;
	public HashMap<String, String> valueMap = new HashMap<String, String>();
	public SearchManager searchManager;
	DemoCompassSensorListener compassListener;
	int labelCount;

	/**
	 * what 0: 마커 추가 후 다시 그리기, what 1: 문자열 목록(arg1 = 조회 코드), what 2: 오류 문구
	 */
	public Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				map.invalidate();
				break;
			case 1:
				ArrayList<String> list = (ArrayList<String>) msg.obj;
				new AlertDialog.Builder(DemoActivity.this).setTitle(String.valueOf(msg.arg1))
						.setItems(list.toArray(new String[list.size()]), null)
						.setPositiveButton("확인", new EmptyDialogClickListener(DemoActivity.this)).show();
				map.invalidate();
				break;
			case 2:
				Toast.makeText(DemoActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		map = new KMap(this, intent.getStringExtra("appID"), intent.getStringExtra("userKey"));
		searchManager = new SearchManager(intent.getStringExtra("apiKey"));
		markerLayer = new MarkerOverlayLayer(this);
		labelLayer = new LabelOverlayLayer(this);
		imageLayer = new ImageOverlayLayer(this);
		map.getOverlays().add(imageLayer);
		map.getOverlays().add(labelLayer);
		map.getOverlays().add(markerLayer);
		setContentView(map);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		String[] titles = {"명칭 검색", "초성 검색", "테마 검색", "전화번호 검색", "지오코딩", "좌표 변환", "경로 탐색",
				"마커 지우기", "라벨 추가", "카메라 버튼", "나침반"};
		for (int i = 0; i < titles.length; i++)
			menu.add(0, i, i, titles[i]);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			RadioGroup name = radioGroup(101, 108);
			showDialog("명칭 검색", name, new StartNameQueryListener(this, name, 1), new NoOpClickListenerA(this));
			break;
		case 1:
			RadioGroup consonant = radioGroup(201, 207);
			showDialog("초성 검색", consonant, new StartConsonantQueryListener(this, consonant, 2), new NoOpClickListenerB(this));
			break;
		case 2:
			RadioGroup theme = radioGroup(301, 308);
			showDialog("테마 검색", theme, new RadioThemeQueryListener(this, theme, 3), new NoOpClickListenerC(this));
			break;
		case 3:
			RadioGroup tel = radioGroup(401, 406);
			showDialog("전화번호 검색", tel, new TelNumberQueryListener(this, tel, 4), new NoOpClickListenerD(this));
			break;
		case 4:
			RadioGroup geocode = radioGroup(501, 504);
			showDialog("지오코딩", geocode, new GeocodeQueryListener(this, geocode, 5), new EmptyDialogClickListener(this));
			break;
		case 5:
			RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.dialog_convert_coord, null);
			showDialog("좌표 변환", layout, new CoordinateInputListener(this, layout, 601), new EmptyDialogClickListener(this));
			break;
		case 6:
			// 0: 자동차 경로, 1: 대중교통 경로 (RPTYPE)
			RadioGroup route = radioGroup(0, 1);
			showDialog("경로 탐색", route, new RouteSearchListener(this, 602, route), new EmptyDialogClickListener(this));
			break;
		case 7:
			markerLayer.clearMarkers();
			labelLayer.clearLabels();
			map.invalidate();
			break;
		case 8:
			labelLayer.addLabel(new Label("라벨 " + (++labelCount), map.getMapCenter()));
			map.invalidate();
			break;
		case 9:
			map.getOverlays().add(new CameraButtonOverlay(this, map.getMapCenter()));
			map.invalidate();
			break;
		case 10:
			SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
			if (compassListener == null) {
				compassListener = new DemoCompassSensorListener(this);
				sm.registerListener(compassListener, sm.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
			} else {
				sm.unregisterListener(compassListener);
				compassListener = null;
				map.setAngle(0);
			}
			break;
		}
		return true;
	}

	/** 조회 코드 from~to 를 id 로 가진 라디오 버튼 묶음. 첫 버튼이 선택되어 있다. */
	RadioGroup radioGroup(int from, int to) {
		RadioGroup group = new RadioGroup(this);
		for (int code = from; code <= to; code++) {
			RadioButton button = new RadioButton(this);
			button.setId(code);
			button.setText(String.valueOf(code));
			group.addView(button);
		}
		group.check(from);
		return group;
	}

	void showDialog(String title, android.view.View view, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
		new AlertDialog.Builder(this).setTitle(title).setView(view)
				.setPositiveButton("실행", ok).setNegativeButton("취소", cancel).show();
	}

	/**
	 * 조회 화면의 결과 코드가 조회 코드이다. 해당 검색 작업을 작업 스레드에서 실행한다.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Runnable task = null;
		switch (resultCode) {
		case 101: task = new SearchByNameRectTask(this, data); break;
		case 102: task = new PolygonNameSearchTask(this, data); break;
		case 103: task = new NameAddressSearchTask(this, data); break;
		case 104: task = new RadiusSearchTask(this, data); break;
		case 105: task = new NearbySearchTask(this, data); break;
		case 106: task = new LineSearchTask(this, data); break;
		case 107: task = new NameSearchTask(this, data); break;
		case 108: task = new DetailPoiRunnable(this, data); break;
		case 201: task = new RecByConsonantRectRunnable(this, data); break;
		case 202: task = new PolyByConsonantRunnable(this, data); break;
		case 203: task = new AddrByConsonantRunnable(this, data); break;
		case 204: task = new RadiusByConsonantRunnable(this, data); break;
		case 205: task = new NearByConsonantRunnable(this, data); break;
		case 206: task = new LineByConsonantRunnable(this, data); break;
		case 207: task = new ByConsonantRunnable(this, data); break;
		case 301: task = new ThemeRectSearchRunnable(this, data); break;
		case 302: task = new ThemePolygonSearchRunnable(this, data); break;
		case 303: task = new ThemeAddrSearchRunnable(this, data); break;
		case 304: task = new ThemeRadiusSearchRunnable(this, data); break;
		case 305: task = new ThemeNearSearchRunnable(this, data); break;
		case 306: task = new ThemeLineSearchRunnable(this, data); break;
		case 307: task = new ThemeSearchRunnable(this, data); break;
		case 308: task = new ThemeCodeListRunnable(this); break;
		case 401: task = new SearchByTelRectTask(this, data); break;
		case 402: task = new SearchByTelPolygonTask(this, data); break;
		case 403: task = new SearchByTelAddrTask(this, data); break;
		case 404: task = new SearchByTelRadiusTask(this, data); break;
		case 405: task = new SearchByTelNearTask(this, data); break;
		case 406: task = new SearchByTelTask(this, data); break;
		case 501: task = new GeocodeTask(this, data); break;
		case 502: task = new ReverseGeocodeTask(this, data); break;
		case 503: task = new AddrToNaddrTask(this, data); break;
		case 504: task = new GeocodeByStepTask(this, data); break;
		case 601: task = new ConvertCoordTask(this, data); break;
		case 602: task = new SearchRouteTask(this, data); break;
		}
		if (task != null)
			new Thread(task).start();
	}

	@Override
	protected void onDestroy() {
		if (compassListener != null)
			((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(compassListener);
		super.onDestroy();
	}
}
