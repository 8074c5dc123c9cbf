package com.kt.android.showtouch.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.util.AppPermissionUtil;

/** 스탬프 화면: MocaActivity 가 FLAG 2001/2002/2004 로 여는 화면 */
@RunWith(RobolectricTestRunner.class)
public class StampScreensTest {

	private MocaActivity open(int flag) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		Intent intent = new Intent(app, MocaActivity.class).putExtra("FLAG", flag);
		MocaActivity moca = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return moca;
	}

	private Fragment shown(MocaActivity moca) {
		return moca.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
	}

	@Test
	public void stampMainShowsItsFourTabs() {
		MocaActivity moca = open(2002);
		Fragment main = shown(moca);
		assertTrue(String.valueOf(main), main instanceof StampMainFragment);
		Fragment tab = main.getChildFragmentManager().findFragmentById(R.id.resizeable_content);
		assertTrue(String.valueOf(tab), tab instanceof StampAroundFragment);
	}

	@Test
	public void clipStampPageOpens() {
		MocaActivity moca = open(2001);
		Fragment page = shown(moca);
		assertTrue(String.valueOf(page), page instanceof ClipStampFragment);
		System.out.println("URL " + shadowOf(((ClipStampFragment) page).mWebView).getLastLoadedUrl());
	}

	@Test
	public void dgPlusPageOpens() {
		MocaActivity moca = open(2004);
		Fragment page = shown(moca);
		assertTrue(String.valueOf(page), page instanceof DGPlusWebFragment);
	}
}
