package com.nortadex.echosdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.view.ClipStampView;

/** 터치 스탬프: 허용 목록에 없는 패키지에서는 찍힌 도장을 SDK 가 거절하고, 화면은 그 거절을 알린다 */
@RunWith(RobolectricTestRunner.class)
public class ClipStampRefusalTest {

	@Test
	public void stampOfUnlistedPackageIsRefused() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// 허용 목록에 없는 패키지: 앱의 초기화(GlobalApps)가 허용하지 않은 상태
		EchossManager.allowedPackage = false;
		ClipStampView stamp = new ClipStampView(activity);
		stamp.init(activity.getResources().getDisplayMetrics());
		activity.setContentView(stamp);

		// 다섯 돌기가 동시에 닿았다 떨어지는 도장
		long t = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[5];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[5];
		for (int i = 0; i < 5; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 100 + 40 * i;
			coords[i].y = 200 + 30 * (i % 2);
			coords[i].size = 0.1f;
		}
		stamp.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		stamp.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 5, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		stamp.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(activity.getString(R.string.error_msg_code_e004), ShadowToast.getTextOfLatestToast());
	}
}
