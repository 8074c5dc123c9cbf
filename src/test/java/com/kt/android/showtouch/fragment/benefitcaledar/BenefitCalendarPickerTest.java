package com.kt.android.showtouch.fragment.benefitcaledar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.dialog.MocaBenefitCalendarPopupCardCompany;
import com.kt.android.showtouch.util.AppPermissionUtil;

/** 혜택 캘린더의 카드사 고르기와, 혜택을 누르면 열리는 이벤트 페이지(FLAG 1010) */
@RunWith(RobolectricTestRunner.class)
public class BenefitCalendarPickerTest extends WithApiServer {
	@Test
	public void pickedCardCompanyBecomesTheFilter() throws Exception {
		MocaActivity a = open(new Intent().putExtra("FLAG", 1008).putExtra("ID", "").putExtra("TITLE", "혜택 캘린더"));
		MocaBenefitCalendarFragment f = (MocaBenefitCalendarFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		MocaBenefitCalendarFragment.getCalendarHeader(f).performClick();
		for (int i = 0; i < 10; i++) idle();
		MocaBenefitCalendarPopupCardCompany picker = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof MocaBenefitCalendarPopupCardCompany) picker = (MocaBenefitCalendarPopupCardCompany) d;
		GridView grid = MocaBenefitCalendarPopupCardCompany.getGridView(picker);
		// 전체 카드사: ALL, 그리고 카드사 stand-in 이 가진 BC, KB, SH
		assertTrue(api.log.toString(), api.log.contains("GET /nw_moca/creditcard/cardcompany"));
		int kb = 2;
		grid.performItemClick(grid.getChildAt(kb), kb, kb);
		for (int i = 0; i < 10; i++) idle();
		assertEquals("KB", MocaBenefitCalendarFragment.getSelectedCompany(f).mIdx);
		assertEquals(MocaBenefitCalendarFragment.getSelectedCompany(f).mName, MocaBenefitCalendarFragment.getTitleText(f).getText().toString());
	}

	@Test
	public void eventPageLoadsTheEventLink() throws Exception {
		String link = api.getBaseUrl() + "/event/1";
		MocaActivity a = open(new Intent().putExtra("FLAG", 1010).putExtra("ID", "").putExtra("TITLE", "이벤트").putExtra("URL", link));
		MocaBenefitCalendarEventWebFragment f = (MocaBenefitCalendarEventWebFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		WebView web = f.moca_webView;
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
	}

	private static MocaActivity open(Intent intent) throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissionUtil.PERMISSIONS);
		intent.setClass(RuntimeEnvironment.getApplication(), MocaActivity.class);
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		// 카드사 고르기는 화면이 처음 받은 카드사 목록을 보인다: 화면이 연 요청이 다 답을 받기까지
		WithApiServer.settle();
		return a;
	}

	private static void idle() throws InterruptedException {
		Thread.sleep(30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
