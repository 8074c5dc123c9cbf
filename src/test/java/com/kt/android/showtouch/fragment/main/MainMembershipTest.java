package com.kt.android.showtouch.fragment.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.widget.NewWidgetProviderTest;
import com.rcm.android.util.AES256Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainMembershipTest {

	/** 화면의 글자들, 목록은 어댑터가 그리는 행까지 */
	public static String texts(View v) {
		if (v instanceof TextView) return ((TextView) v).getText() + "|";
		String s = "";
		if (v instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) v;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) s += texts(list.getAdapter().getView(i, null, list));
			return s;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	@Test
	public void savedMembershipShowsInMainList() throws Exception {
		ApiServer api = ApiServer.start(DeviceGlobalApps.apiPort());
		try {
			Application app = RuntimeEnvironment.getApplication();
			shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
			MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(api.join("01012345678").custId);
			NewWidgetProviderTest.myMembership(app, "cafe01", "카페 스탬프", 300);
			// 새 프로세스처럼: 앞선 테스트의 주변 화면(정적 인스턴스)이 남지 않게
			AroundFragment.resetInstance();
			Loading2 main = Robolectric.buildActivity(Loading2.class, new Intent(app, Loading2.class).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			main.findViewById(2131493994).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// 목록은 작업 스레드에서 읽고, 카드 페이지(ViewPager)는 배치될 때 채워진다
			View root = main.getWindow().getDecorView();
			String shown = "";
			for (int i = 0; i < 300 && !shown.contains("카페 스탬프"); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
				root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
				root.layout(0, 0, 720, 1280);
				shown = texts(main.findViewById(com.kt.android.showtouch.R.id.content_frame));
			}
			assertTrue(shown, shown.contains("카페 스탬프"));
		} finally {
			api.stop();
		}
	}
}
