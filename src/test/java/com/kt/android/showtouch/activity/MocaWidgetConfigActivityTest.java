package com.kt.android.showtouch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Mode;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.rcm.android.util.AES256Cipher;

import java.time.Duration;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MocaWidgetConfigActivityTest {

	private static BasicListAdapterBean card(String id, Mode mode, int seq) {
		BasicListAdapterBean bean = new BasicListAdapterBean();
		bean.setId(id);
		bean.setMode(mode);
		bean.setSeq(seq);
		return bean;
	}

	/** 위젯에 넣은 카드가 순서대로 앞에 오고 1..n으로 다시 매겨지며, 나머지는 뒤에서 999를 받는다. */
	@Test
	public void sortMyCardPutsWidgetCardsFirstInOrder() {
		MocaWidgetConfigActivity activity = new MocaWidgetConfigActivity();
		activity.mycardBeanList = new ArrayList<Object>();
		activity.mycardBeanList.add(card("A", Mode.WIDGET_CHECKED, 5));
		activity.mycardBeanList.add(card("B", Mode.WIDGET_NORMAL, 999));
		activity.mycardBeanList.add(card("C", Mode.WIDGET_CHECKED, 2));
		activity.mycardBeanList.add(card("D", Mode.WIDGET_NORMAL, 999));

		activity.sortMyCard();

		String order = "";
		for (Object o : activity.mycardBeanList) {
			order += ((BasicListAdapterBean) o).getId() + ((BasicListAdapterBean) o).getSeq() + " ";
		}
		assertEquals("C1 A2 B999 D999 ", order);
	}

	/** 통신사도 회선 번호도 아직 읽히지 않는 SIM: 설정 화면은 기다리지 않고 열리고, 3초마다 다시 읽어 약 15초 뒤 SIM 없음을 알린다 */
	@Test
	@Config(application = DeviceGlobalApps.class)
	public void unreadySimIsReadAgainWithoutHoldingTheScreen() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg("C0000001");
		long opened = SystemClock.uptimeMillis();
		Robolectric.buildActivity(MocaWidgetConfigActivity.class, new Intent(app, MocaWidgetConfigActivity.class).putExtra("KILL", false)).setup();
		assertTrue("held " + (SystemClock.uptimeMillis() - opened) + " ms", SystemClock.uptimeMillis() - opened < 3000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		TextView said = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_message);
		assertEquals(app.getString(R.string.permission_guide_message_new_customer_not_sim_card), said.getText().toString());
	}
}
