package com.kt.android.showtouch.fragment.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.util.AppPermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MembershipAddFragmentTest extends WithApiServer {

	/** 추천 멤버십 중 내 카드는 상세(F30)로, 아직 없는 카드는 등록 전 안내 페이지(F18)로 간다 */
	@Test
	public void recommendedBrandOpensRegistrationOrDetail() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = DeviceGlobalApps.syncedMember(api, "olleh", "9100200300");

		Activity hub = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 26)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		AdapterView<?> list = (AdapterView<?>) hub.findViewById(R.id.recommand_list_view);
		int owned = -1, other = -1;
		for (int p = 0; p < list.getAdapter().getCount(); p++) {
			String id = ((BasicListAdapterBean) list.getAdapter().getItem(p)).getId();
			if ("olleh".equals(id)) owned = p;
			if ("mart01".equals(id)) other = p;
		}
		list.getOnItemClickListener().onItemClick(list, null, owned, 0);
		assertEquals(30, shadowOf(hub).getNextStartedActivity().getIntExtra("FLAG", 0));
		list.getOnItemClickListener().onItemClick(list, null, other, 0);
		Intent page = shadowOf(hub).getNextStartedActivity();
		assertEquals(18, page.getIntExtra("FLAG", 0));
		assertTrue(page.getStringExtra("URL"), page.getStringExtra("URL").contains("memb_id=mart01"));
	}
}
