package test.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.kt.android.showtouch.StandInServer;

import standin.SearchServer;
import unnamed.KMapLoadTest;
import unnamed.MarkerOverlayLayer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DemoActivityTest {
	@ClassRule
	public static final StandInServer search = new StandInServer(SearchServer::start, "kt.service.host");

	/**
	 * 메뉴의 라디오 대화상자 -> 조회 화면의 실행 버튼 -> onActivityResult -> 검색 작업 -> 핸들러.
	 * 조회 코드마다 마커(what 0)나 결과 목록 대화상자(what 1, arg1 = 조회 코드)가 나와야 한다.
	 */
	@Test
	public void everyQueryTypeShowsItsResult() throws Exception {
		DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
		// 화면의 지도 로더가 인증 실패 안내(토스트)를 보내고 끝날 때까지: 조회 결과를 기다리는 중이나 시험 뒤에 오지 않게
		KMapLoadTest.joinMapThreads();
		int[][] menus = {{0, 101, 108}, {1, 201, 207}, {2, 301, 308}, {3, 401, 406}, {4, 501, 504}, {5, 601, 601}, {6, 0, 1}};
		List<String> failed = new ArrayList<String>();
		for (int[] menu : menus) {
			for (int code = menu[1]; code <= menu[2]; code++) {
				String name = menu[0] == 6 ? "602/" + code : String.valueOf(code);
				demo.onOptionsItemSelected(new RoboMenuItem(7));
				demo.onOptionsItemSelected(new RoboMenuItem(menu[0]));
				AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
				View view = shadowOf(dialog).getView();
				if (view instanceof RadioGroup)
					((RadioGroup) view).check(code);
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
				ShadowActivity.IntentForResult started = shadowOf(demo).getNextStartedActivityForResult();
				if (started != null) {
					Activity query = Robolectric.buildActivity(
							Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class),
							started.intent).setup().get();
					runButton(query.findViewById(android.R.id.content)).performClick();
					shadowOf(demo).receiveResult(started.intent, shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
				}

				// 108, 308, 601, 602 는 결과 목록, 나머지는 마커
				boolean list = code == 108 || code == 308 || code == 601 || menu[0] == 6;
				String result = waitForResult(demo, dialog);
				if (!result.equals(list ? "ok list" : "ok markers"))
					failed.add(name + " " + result);
			}
		}
		assertEquals(new ArrayList<String>(), failed);
	}

	/** 좌표를 잘못 적은 역지오코딩(502)은 작업 스레드를 죽이지 않고 오류(what 2)로 알린다. */
	@Test
	public void mistypedCoordinateIsReported() throws Exception {
		DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
		KMapLoadTest.joinMapThreads();
		Activity query = openQuery(demo, 4, 502);
		type(query.findViewById(android.R.id.content), "x", "953226x");
		runButton(query.findViewById(android.R.id.content)).performClick();
		Dialog before = ShadowAlertDialog.getLatestDialog();
		shadowOf(demo).receiveResult(query.getIntent(), shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
		assertTrue(waitForResult(demo, before).startsWith("toast Exception:"));
	}

	/** 조회 화면(301)에 숫자 아닌 좌표를 적고 실행하면 화면이 죽지 않고 남아 안내한다. */
	@Test
	public void mistypedNumberKeepsQueryScreen() throws Exception {
		DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
		KMapLoadTest.joinMapThreads();
		Activity query = openQuery(demo, 2, 301);
		type(query.findViewById(android.R.id.content), "minX", "92805x");
		runButton(query.findViewById(android.R.id.content)).performClick();
		assertFalse(query.isFinishing());
		assertEquals("Invalid number", ShadowToast.getTextOfLatestToast());
	}

	/** 메뉴의 라디오 대화상자에서 조회 코드를 골라 연 조회 화면 */
	static Activity openQuery(DemoActivity demo, int menu, int code) throws Exception {
		demo.onOptionsItemSelected(new RoboMenuItem(7));
		demo.onOptionsItemSelected(new RoboMenuItem(menu));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((RadioGroup) shadowOf(dialog).getView()).check(code);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult started = shadowOf(demo).getNextStartedActivityForResult();
		return Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class),
				started.intent).setup().get();
	}

	/** 이름표가 label 인 입력 줄에 text 를 적는다. */
	static void type(View view, String label, String text) {
		if (view instanceof ViewGroup) {
			ViewGroup row = (ViewGroup) view;
			for (int i = 0; i < row.getChildCount(); i++) {
				View child = row.getChildAt(i);
				if (child instanceof TextView && !(child instanceof EditText) && label.contentEquals(((TextView) child).getText()))
					for (int j = 0; j < row.getChildCount(); j++)
						if (row.getChildAt(j) instanceof EditText)
							((EditText) row.getChildAt(j)).setText(text);
				type(child, label, text);
			}
		}
	}

	/** 실행 버튼(onClick queryStart)을 찾는다. */
	static Button runButton(View view) {
		if (view instanceof Button && "실행".contentEquals(((Button) view).getText()))
			return (Button) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button b = runButton(((ViewGroup) view).getChildAt(i));
				if (b != null)
					return b;
			}
		return null;
	}

	static String waitForResult(DemoActivity demo, Dialog before) throws Exception {
		Field markers = MarkerOverlayLayer.class.getDeclaredField("markers");
		markers.setAccessible(true);
		Toast toast = ShadowToast.getLatestToast();
		for (int i = 0; i < 200; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			if (!((List<?>) markers.get(demo.markerLayer)).isEmpty())
				return "ok markers";
			Dialog latest = ShadowAlertDialog.getLatestDialog();
			if (latest != before && latest.isShowing() && shadowOf((AlertDialog) latest).getItems() != null
					&& shadowOf((AlertDialog) latest).getItems().length > 0) {
				latest.dismiss();
				return "ok list";
			}
			if (ShadowToast.getLatestToast() != toast)
				return "toast " + ShadowToast.getTextOfLatestToast();
		}
		return "no result";
	}
}
