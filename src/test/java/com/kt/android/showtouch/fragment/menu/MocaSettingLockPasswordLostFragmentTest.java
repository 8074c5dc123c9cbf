package com.kt.android.showtouch.fragment.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.fendaro.ktclip.ReceiptsTest;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.util.AppPermissionUtil;

import standin.ApiServer;

/** 잠금 비밀번호 분실(FLAG 46): 문자 인증번호를 받고, 빈 번호와 맞지 않는 번호는 코드의 안내를, 맞는 번호는 RESULT_OK 로 닫는다 */
@RunWith(RobolectricTestRunner.class)
public class MocaSettingLockPasswordLostFragmentTest extends WithApiServer {
	@Test
	public void smsCodeIsCheckedBeforeUnlock() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissionUtil.PERMISSIONS);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MocaActivity.class).putExtra("FLAG", 46);
		Activity a = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		// 채우는 차례대로 위에서 아래로: 이름, 휴대폰 번호, 주민등록번호, 인증번호 요청, 인증번호와 그 확인 (입력란마다 이름이 쓰여 있다)
		ViewGroup form = (ViewGroup) a.findViewById(R.id.name_edit).getParent();
		String shown = "";
		for (int i = 0; i < form.getChildCount(); i++) {
			TextView v = (TextView) form.getChildAt(i);
			shown += (v instanceof EditText ? v.getHint() : v.getText()) + "/";
		}
		assertEquals("취소/이름을 입력하세요/휴대폰 번호를 입력하세요/주민등록번호를 입력하세요/인증번호 요청/받은 인증번호를 입력하세요/확인/", shown);
		((EditText) a.findViewById(R.id.name_edit)).setText("홍길동");
		((EditText) a.findViewById(R.id.resident_no_edit)).setText("9001011");
		EditText phone = (EditText) a.findViewById(R.id.phone_edit);
		if (phone.getText().length() == 0) phone.setText("01012345678");
		String number = phone.getText().toString();
		a.findViewById(R.id.request_sms_button).performClick();
		for (int i = 0; i < 300 && !api.smsCodes.containsKey(number); i++) idle();
		settle();

		a.findViewById(R.id.confirm_button).performClick();
		assertEquals(a.getString(R.string.sms_response_certification), message());
		assertFalse(a.isFinishing());

		// 맞지 않는 번호: 다시 보냈다는 말이 아니라 맞지 않으니 확인하거나 다시 요청하라는 안내
		((EditText) a.findViewById(R.id.certificateNo_edit)).setText(api.smsCodes.get(number) + "9");
		a.findViewById(R.id.confirm_button).performClick();
		assertEquals("인증번호가 맞지 않습니다. 받은 인증번호를 확인하시거나 인증번호를 다시 요청해 주세요.", message());
		assertFalse(a.isFinishing());

		((EditText) a.findViewById(R.id.certificateNo_edit)).setText(api.smsCodes.get(number));
		a.findViewById(R.id.confirm_button).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	/** 114 가 [CLiP] 머리와 "본인인증번호는" 꼴로 보낸 문자: 그 번호가 인증번호 칸에 들어간다 */
	@Test
	public void clipTaggedSmsFillsTheCode() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissionUtil.PERMISSIONS);
		Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(RuntimeEnvironment.getApplication(), MocaActivity.class).putExtra("FLAG", 46)).setup().get();
		((EditText) a.findViewById(R.id.name_edit)).setText("홍길동");
		((EditText) a.findViewById(R.id.resident_no_edit)).setText("9001011");
		EditText phone = (EditText) a.findViewById(R.id.phone_edit);
		phone.setText("01023456789");
		a.findViewById(R.id.request_sms_button).performClick();
		for (int i = 0; i < 300 && !api.smsCodes.containsKey("01023456789"); i++) idle();
		settle();
		String code = api.smsCodes.get("01023456789");
		a.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus",
				new Object[] { ReceiptsTest.pdu(ApiServer.SMS_SENDER, "[Web발신]\n[CLiP] 본인인증번호는 " + code + " 입니다.") }));
		for (int i = 0; i < 10; i++) idle();
		assertEquals(code, ((EditText) a.findViewById(R.id.certificateNo_edit)).getText().toString());
	}

	private static String message() {
		View v = ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_message);
		return ((TextView) v).getText().toString();
	}

	private static void idle() throws InterruptedException {
		Thread.sleep(30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
