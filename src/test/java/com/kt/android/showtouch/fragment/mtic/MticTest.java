package com.kt.android.showtouch.fragment.mtic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/** M-Tic 휴대폰 결제: 상세(FLAG 1001)의 잔액, 바코드 팝업, 결제 비밀번호 화면(FLAG 1002) */
@RunWith(RobolectricTestRunner.class)
public class MticTest extends WithApiServer {

	@Test
	public void detailShowsTheBalanceThenTheBarcodePopupAndPasswordScreenOpens() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = api.join("01012345678");
		user.mtic.put("mo", "KT");
		user.mtic.put("limit", "300000");
		Map<String, Object> pay = new HashMap<String, Object>();
		pay.put("prdtprice", "4500");
		user.mticPays.add(pay);
		MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(user.custId);
		MocaSharedPreference.getInstance(app).setPrefBool("MTIC_YN_KEY", true);

		FragmentActivity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 1001)).setup().get();
		TextView balance = (TextView) a.findViewById(R.id.txt_balance_value);
		DeviceGlobalApps.idleUntil(() -> balance.getText().toString().contains("295"));
		assertTrue(api.log.toString(), api.log.contains("GET /nw_moca/mpay/mtic/barcode"));
		assertEquals("295500", MocaMticConstants.BALANCE);
		assertTrue(balance.getText().toString(), balance.getText().toString().contains("295"));

		// 회원의 결제 버튼: 결제 비밀번호가 없으면 바코드 팝업, 창이 보이면 바코드를 받아 카운트다운한다
		a.findViewById(R.id.btn_change).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		MocaMticPopupDialog popup = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof MocaMticPopupDialog) popup = (MocaMticPopupDialog) d;
		popup.onWindowFocusChanged(true);
		TextView barcode = (TextView) popup.findViewById(R.id.mtic_barcodenumber_textview);
		DeviceGlobalApps.idleUntil(() -> barcode.getText().length() != 0);
		String shown = barcode.getText().toString().replace(" ", "").replace("-", "");
		assertTrue(shown, shown.matches("[0-9]{16}") && shown.equals(MocaMticConstants.DECRYPTED_BARCODE));
		// 받은 바코드는 처음 단계(0)에서 그림으로 보인다
		assertTrue(popup.findViewById(R.id.mtic_barcodeview_imageview).getBackground() != null);
		TextView timer = (TextView) popup.findViewById(R.id.mtic_timer_textview);
		assertTrue(timer.getText().toString(), timer.getText().length() > 0);
		// 그 아래 상자는 멤버십 가맹점 혜택 동의 (MTIC_BARCODE_PARAM_GS25)
		assertEquals("멤버십 가맹점 혜택에 동의하지 않았습니다.", ((TextView) popup.findViewById(R.id.mtic_agreement_textview)).getText().toString());
		popup.dismiss();

		Intent pwd = new Intent(app, MocaActivity.class).putExtra("FLAG", 1002).putExtra("INTENT_KEY_PWD_ACTIONTYPE", 401);
		a = Robolectric.buildActivity(MocaActivity.class, pwd).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity) instanceof MocaMticPasswordFragment);
	}

	/** 잔액은 끝의 네 자리 0 만 떼어 만원 단위로 보인다: 1억은 "10,000" 만원 (Mend MocaMticUtil.java) */
	@Test
	public void detailShowsAHundredMillionBalanceAsTenThousandManwon() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = api.join("01012345678");
		user.mtic.put("mo", "KT");
		user.mtic.put("limit", "100000000");
		MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(user.custId);
		MocaSharedPreference.getInstance(app).setPrefBool("MTIC_YN_KEY", true);

		FragmentActivity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 1001)).setup().get();
		TextView balance = (TextView) a.findViewById(R.id.txt_balance_value);
		DeviceGlobalApps.idleUntil(() -> balance.getText().length() > 0);
		assertEquals("10,000", balance.getText().toString());
		assertEquals("만원", ((TextView) a.findViewById(R.id.txt_balance_unit)).getText().toString());
	}
}
