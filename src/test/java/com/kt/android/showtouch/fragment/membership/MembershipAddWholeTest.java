package com.kt.android.showtouch.fragment.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.util.AppPermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MembershipAddWholeTest extends WithApiServer {

	static String myYn(Application app, String membId) {
		MembDbAdapter db = new MembDbAdapter(app);
		db.open();
		String my = db.getMembershipInfo(membId).getMy_yn();
		db.close();
		return my;
	}

	/** 전체 목록에서 고른 멤버십이 상세(웹) 페이지의 등록 완료로 내 카드가 되고, 다음 동기화에도 남는다 */
	@Test
	public void brandFromWholeListRegistersThroughDetailPage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = DeviceGlobalApps.syncedMember(api);

		Activity whole = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 31)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		MembDbAdapter db = new MembDbAdapter(app);
		db.open();
		db.getData(1);
		int pos = -1;
		for (int p = 0; p < db.getData().size(); p++) {
			if ("mart01".equals(db.getData().get(p).getMemb_id())) pos = p;
		}
		db.close();
		ListView list = (ListView) whole.findViewById(R.id.draglistview);
		list.performItemClick(null, pos, 0);
		Intent detail = shadowOf(whole).getNextStartedActivity();
		assertEquals(18, detail.getIntExtra("FLAG", 0));
		assertEquals("mart01", detail.getStringExtra("ID"));

		Activity page = Robolectric.buildActivity(MocaActivity.class, detail).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		WebView web = (WebView) page.findViewById(R.id.web_wv);
		// 웹 페이지의 인증 완료가 앱에 알리는 주소
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "moca://auth_add_complete?barcode=9100200999");
		DeviceGlobalApps.idleUntil(() -> "Y".equals(myYn(app, "mart01")));
		assertTrue(api.log.toString(), api.log.contains("POST /wallets/NewMlistAdd.php"));
		assertTrue(user.membs.containsKey("mart01"));
		DeviceGlobalApps.sync(app);
		assertEquals("Y", myYn(app, "mart01"));
	}

	/** 목록에 보이지 않는 멤버십(maindis_yn N)이 앞에 있어도 누른 줄의 멤버십이 열린다 */
	@Test
	public void rowAfterHiddenMembershipOpensItsOwnMembership() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		api.memberships.get("bckock").put("maindis_yn", "N");
		try {
			DeviceGlobalApps.syncedMember(api);
			Activity whole = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 31)).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			ListView list = (ListView) whole.findViewById(R.id.draglistview);
			int pos = -1;
			for (int p = 0; p < list.getAdapter().getCount(); p++) {
				if ("mart01".equals(((BasicListAdapterBean) list.getAdapter().getItem(p)).getId())) pos = p;
			}
			list.performItemClick(null, pos, 0);
			assertEquals("mart01", shadowOf(whole).getNextStartedActivity().getStringExtra("ID"));
		} finally {
			api.memberships.get("bckock").put("maindis_yn", "Y");
		}
	}
}
