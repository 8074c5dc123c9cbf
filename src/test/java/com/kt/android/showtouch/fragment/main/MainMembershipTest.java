package com.kt.android.showtouch.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.widget.NewWidgetProviderTest;
import com.kt.nfc.mgr.NfcJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMembershipTest extends WithApiServer {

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

	/** 메인 화면을 배치하며 본문(lyt_fragment_container)의 글자에 want 가 나오기까지 기다리고, 그 글자들을 준다 */
	public static String shownUntil(Activity main, String want) throws InterruptedException {
		View root = main.getWindow().getDecorView();
		String shown = "";
		for (int i = 0; i < 300 && !shown.contains(want); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 720, 1280);
			shown = texts(main.findViewById(com.kt.android.showtouch.R.id.lyt_fragment_container));
		}
		return shown;
	}

	/** 두 색의 명암비 (WCAG: 1 에서 21 까지, 보통 크기의 글은 4.5 이상이면 읽힌다) */
	public static double contrast(int a, int b) {
		double la = Color.luminance(a) + 0.05, lb = Color.luminance(b) + 0.05;
		return Math.max(la, lb) / Math.min(la, lb);
	}

	@Test
	public void savedMembershipShowsInMainList() throws Exception {
		NewWidgetProviderTest.myMembership(RuntimeEnvironment.getApplication(), "cafe01", "카페 스탬프", 300);
		NewWidgetProviderTest.myMembership(RuntimeEnvironment.getApplication(), "bckock", "BC 콕 스탬프", 0);
		Loading2 main = MainShopTabsTest.start(api);
		main.findViewById(2131493994).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// 목록은 작업 스레드에서 읽고, 카드 페이지(ViewPager)는 배치될 때 채워진다
		String shown = shownUntil(main, "카페 스탬프");
		assertTrue(shown, shown.contains("카페 스탬프"));

		// 처음 연 카드 탭은 안내로 덮이고, 그 닫기 글자를 손가락으로 누르면 걷힌다
		View guide = main.findViewById(com.kt.android.showtouch.R.id.id_card_guide);
		assertTrue(guide.isShown());
		NfcJobsTest.touch(main, main.findViewById(com.kt.android.showtouch.R.id.tv_card_guide_close));
		assertFalse(guide.isShown());

		// 카드를 고르면 그 카드가 카드 색의 바탕(layer_card_testmode 의 master_card 층)에 보이고, 그 위의 글(이름과 포인트,
		// 스탬프 카드는 코드가 #232323 으로 칠한 바탕에 적립스탬프와 개수)이 읽힌다
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(2131495033);
		for (int n = 0; n < 2; n++) {
			grid.performItemClick(null, n, n);
			shadowOf(Looper.getMainLooper()).idle();
			View card = main.findViewById(com.kt.android.showtouch.R.id.id_card_single);
			assertTrue(card.isShown());
			int color = ((GradientDrawable) card.findViewById(com.kt.android.showtouch.R.id.id_card_viewframe).getBackground()).getColor().getDefaultColor();
			for (int id : new int[] { 2131492995, com.kt.android.showtouch.R.id.tv_card_subtitle }) {
				TextView text = (TextView) card.findViewById(id);
				assertTrue(text.getText() + " on " + Integer.toHexString(color), contrast(text.getCurrentTextColor(), color) >= 4.5);
			}
		}
		assertEquals("적립스탬프", ((TextView) main.findViewById(2131492995)).getText().toString());
	}
}
