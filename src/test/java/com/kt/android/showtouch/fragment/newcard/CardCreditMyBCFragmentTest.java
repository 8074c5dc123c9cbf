package com.kt.android.showtouch.fragment.newcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.MyBCListData;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.rcm.android.util.AES256Cipher;

import standin.ApiServer;

/** 내 BC카드 불러오기(FLAG 104): 사용자의 BC카드를 목록으로 보인다 */
@RunWith(RobolectricTestRunner.class)
public class CardCreditMyBCFragmentTest extends WithApiServer {

	@Test
	public void listsTheUsersBcCards() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = api.join("01012345678");
		Map<String, Object> token = new HashMap<String, Object>();
		token.put("card_token", "T1");
		token.put("stat", "Y");
		token.put("reg_dtm", "2026-03-15 10:00:00");
		user.bcTokens.put("CC01", token);
		MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(user.custId);

		Intent intent = new Intent(app, MocaActivity.class).putExtra("FLAG", 104).putExtra("TITLE", "내 BC카드 불러오기");
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		CardCreditMyBCFragment f = (CardCreditMyBCFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		for (int i = 0; i < 300 && f.mAdapter.getCount() == 0; i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals(1, f.mAdapter.getCount());
		assertEquals("BC 카페 플러스", ((MyBCListData) f.mAdapter.getItem(0)).mCardNm);
	}
}
