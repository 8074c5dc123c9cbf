package test.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.RadioGroup;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sun.net.httpserver.HttpServer;

import standin.SearchServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DemoActivityTest {
	static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = SearchServer.start(0);
		System.setProperty("kt.service.host", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	@AfterClass
	public static void stopServer() {
		System.clearProperty("kt.service.host");
		server.stop(0);
	}

	/** 테마 대화상자에서 308 라디오 버튼으로 실행하면 테마 코드 목록이 대화상자로 뜬다. */
	@Test
	public void themeCodeListFromTheRadioDialog() throws Exception {
		DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
		demo.onOptionsItemSelected(new RoboMenuItem(2));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		RadioGroup group = (RadioGroup) shadowOf(dialog).getView();
		group.check(308);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		AlertDialog result = dialog;
		for (int i = 0; i < 100 && result == dialog; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			result = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		}
		CharSequence[] items = shadowOf(result).getItems();
		assertTrue(java.util.Arrays.asList(items).contains("01:T01=생활편의"));
	}
}
