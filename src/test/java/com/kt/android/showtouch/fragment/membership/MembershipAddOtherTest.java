package com.kt.android.showtouch.fragment.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.main.MainShopTabsTest;
import com.kt.android.showtouch.util.AppPermissionUtil;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MembershipAddOtherTest extends WithApiServer {

	/** 기타 멤버십을 카드 번호로 넣으면 서버에 올라가고, 동기화를 거듭해도, 카드 탭이 서버와 맞추어도 카드마다 한 행의 내 카드로 남는다 */
	@Test
	public void otherMembershipAddsUserCard() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = DeviceGlobalApps.syncedMember(api);

		for (String number : new String[] { "77001234", "77005678" }) {
			Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 33)
					.putExtra("ID", "etc01").putExtra("TITLE", "동네 서점")).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			((EditText) a.findViewById(R.id.edtMembNumber)).setText(number);
			a.findViewById(R.id.btnRight).performClick();
			DeviceGlobalApps.idleUntil(() -> a.isFinishing());
		}
		assertEquals(2, user.selfMembs.size());
		assertEquals("77001234", user.selfMembs.get(0).get("card_no"));
		DeviceGlobalApps.sync(app);
		DeviceGlobalApps.sync(app);
		MembDbAdapter db = new MembDbAdapter(app);
		db.open();
		ArrayList<MembListBean> mine = db.getUserMembList();
		db.close();
		String numbers = "";
		for (MembListBean m : mine) numbers += m.getUser_memb_id() + ",";
		assertEquals(numbers, 2, mine.size());
		assertTrue(numbers, numbers.contains("77001234") && numbers.contains("77005678"));
		// 카드의 상세(FLAG 40)는 가맹점 안내 페이지를 연다
		Activity detail = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 40)
				.putExtra("ID", mine.get(0).getMemb_id()).putExtra("TITLE", "동네 서점")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(api.getBaseUrl() + "/memb/info?memb_id=etc01&gps=y", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
		// 탭은 켜져도 꺼져도 제 이름(쿠폰, 사용 안내, 메모)을 보이고, 누른 탭이 켜진다
		ToggleButton coupon = detail.findViewById(R.id.couponTab), web = detail.findViewById(R.id.webTab), memo = detail.findViewById(R.id.memoTab);
		assertEquals("쿠폰 사용 안내 메모 true", coupon.getText() + " " + web.getText() + " " + memo.getText() + " " + web.isChecked());
		memo.performClick();
		assertEquals("메모 메모 true false", memo.getText() + " " + memo.getTextOff() + " " + memo.isChecked() + " " + web.isChecked());

		// 카드 탭을 처음 열면 기기의 기타 멤버십을 서버와 맞추고(etcmemb/sync), 서버는 이미 가진 카드를 새로 만들지 않는다
		Loading2 main = MainShopTabsTest.start(api);
		main.findViewById(2131493994).performClick();
		DeviceGlobalApps.idleUntil(() -> api.log.contains("GET /nw_moca/etcmemb/sync/userid/" + user.custId));
		assertTrue(api.log.toString(), api.log.contains("GET /nw_moca/etcmemb/sync/userid/" + user.custId));
		assertEquals(2, user.selfMembs.size());
	}

	/** 스물네 번째 글자로 기호를 치면 그 글자만 지워진다 */
	@Test
	public void symbolTypedAsLastAllowedCharacterIsRemoved() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		DeviceGlobalApps.syncedMember(api);
		Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 33)
				.putExtra("ID", "etc01").putExtra("TITLE", "동네 서점")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		EditText number = (EditText) a.findViewById(R.id.edtMembNumber);
		number.setText("12345678901234567890123");
		number.getText().append("-");
		assertEquals("12345678901234567890123", number.getText().toString());
	}
}
