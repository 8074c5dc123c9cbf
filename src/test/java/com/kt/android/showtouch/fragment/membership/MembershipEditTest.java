package com.kt.android.showtouch.fragment.membership;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.util.AppPermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MembershipEditTest extends WithApiServer {

	static void idle(int times) throws Exception {
		for (int i = 0; i < times; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** 편집 화면에서 지운 멤버십은 서버에서 빠지고 내 카드(DB)에서도 빠진다 */
	@Test
	public void deleteRemovesMembership() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = DeviceGlobalApps.syncedMember(api, "olleh", "9100200300");

		Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 60)).setup().get();
		ListView list = (ListView) a.findViewById(R.id.lv_membership);
		int pos = -1;
		for (int i = 0; i < 300 && pos < 0; i++) {
			idle(1);
			for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getCount(); p++) {
				Object item = list.getAdapter().getItem(p);
				if (item instanceof MembershipListBean && "olleh".equals(((MembershipListBean) item).getId())) pos = p;
			}
		}
		list.getAdapter().getView(pos, null, list).findViewById(R.id.photo).performClick();
		idle(5);
		ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_btn_ok).performClick();
		for (int i = 0; i < 300 && !api.log.contains("POST /wallets/mlist_del.php"); i++) idle(1);
		idle(30);
		assertTrue(api.log.toString(), api.log.contains("POST /wallets/mlist_del.php"));
		assertFalse(user.membs.containsKey("olleh"));
		MembDbAdapter db = new MembDbAdapter(app);
		db.open();
		String my = db.getMembershipInfo("olleh").getMy_yn();
		db.close();
		assertFalse("Y".equals(my));
	}
}
