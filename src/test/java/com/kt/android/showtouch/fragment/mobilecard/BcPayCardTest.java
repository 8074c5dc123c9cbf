package com.kt.android.showtouch.fragment.mobilecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.ixdedor.mobilecard.hce.ApiManager;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.common.ApiResult;
import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.mobilecard.activity.ClipBcWebViewActivity;
import com.kt.android.showtouch.fragment.mobilecard.db.adapter.MobileCardDbAdapter;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/** BC PAY 모바일카드: 상세(FLAG 167), 관리(73), 추가(72), HCE 카드 등록 화면 */
@RunWith(RobolectricTestRunner.class)
public class BcPayCardTest {

	private static Application app() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		MobileCardListBean bean = new MobileCardListBean();
		bean.setCard_id("CID900000001");
		bean.setCard_nm("BC 테스트카드");
		bean.setMy_bc_card_yn("Y");
		bean.setCard_reg_dtm("1");
		MobileCardDbAdapter db = new MobileCardDbAdapter(app);
		db.open();
		db.insertMobileCardList(bean);
		db.close();
		return app;
	}

	/** MocaActivity 를 FLAG 로 열고 그 안의 화면 */
	private static Fragment open(Application app, int flag) {
		Intent intent = new Intent(app, MocaActivity.class).putExtra("FLAG", flag).putExtra("ID", "CID900000001").putExtra("TITLE", "BC 테스트카드");
		FragmentActivity a = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
	}

	@Test
	public void cardDetailShowsThisMonthsPaysAndManageAndAddOpen() throws Exception {
		Application app = app();
		ApiServer api = ApiServer.start(DeviceGlobalApps.apiPort());
		try {
			ApiServer.User user = api.join("01012345678");
			Map<String, Object> pay = new HashMap<String, Object>();
			pay.put("shop_nm", "BC 가맹점");
			pay.put("conf_amt", "12000");
			pay.put("conf_day", "20261201");
			user.bcPays.put("CID900000001", new ArrayList<Map<String, Object>>(Arrays.asList(pay)));
			MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(user.custId);

			Fragment detail = open(app, 167);
			assertTrue(detail instanceof CardMobileCardDetailFragment && detail.isResumed());
			detail.getView().findViewById(R.id.card_mobile_card_detail_layout_month).performClick();
			ListView history = (ListView) detail.getView().findViewById(R.id.mobile_card_detail_history_listview);
			DeviceGlobalApps.idleUntil(() -> !(history.getAdapter() == null || history.getAdapter().getCount() == 0));
			assertTrue(api.log.toString(), api.log.contains("GET /nw_moca/mpay/bcpaylog/" + user.custId + "/CID900000001"));
			assertEquals(1, history.getAdapter().getCount());
		} finally {
			api.stop();
		}
		assertTrue(open(app, 73) instanceof CardMobileManageFragment);
		assertTrue(open(app, 72) instanceof MocaBCPayCardAddFragment);
	}

	@Test
	public void cardBindingIsRefusedWithoutThePartnerKey() {
		Application app = app();
		Intent intent = new Intent(app, ClipBcWebViewActivity.class).putExtra("UID", "CID900000001").putExtra("TYPE", 0).putExtra("PATH", 1);
		Activity a = Robolectric.buildActivity(ClipBcWebViewActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// 이 빌드의 키는 카드사가 아는 제휴 키가 아니다: 등록 웹뷰는 열리지 않는다
		assertNull(shadowOf(a).getNextStartedActivity());
		ApiInfo bind = new ApiInfo(a, "mobileCard.base.bindService", null);
		bind.put("authkey", Func.getKey(1));
		assertEquals(ApiResult.FAIL_NO_AUTH.getResCode(), ApiManager.requestApi(bind));
	}
}
