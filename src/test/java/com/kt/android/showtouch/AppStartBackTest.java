package com.kt.android.showtouch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.kt.android.showtouch.fragment.main.MainShopTabsTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 시작 명령(AppStart)의 back 은 기기의 뒤로 키처럼 누르고 떼는 키로 온다 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartBackTest extends WithApiServer.EachTest {

	/** 옆 메뉴가 열려 있으면 뒤로는 메뉴의 onKeyUp 이 받아 메뉴만 닫는다: 종료 안내도 없고 메인 화면이 남는다 */
	@Test
	public void backClosesTheOpenSideMenu() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();
		opened.add(MainShopTabsTest.launch(api));
		Loading2 main = (Loading2) opened.get(0).get();
		for (String step : new String[] { "tap:confirm_button", "tap:startButton", "back" }) {
			if (step.equals("back")) assertTrue(main.getSlidingMenu().isMenuShowing());
			AppStart.act(app, opened, step);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(main.getSlidingMenu().isMenuShowing());
		assertFalse(ShadowToast.showedToast(app.getString(R.string.back_press)));
		assertFalse(main.isFinishing());
	}
}
