package com.kt.android.showtouch.fragment.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.rcm.android.util.AES256Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MembershipAddDirectTest extends WithApiServer {

	/** 카드 번호로 직접 등록한 멤버십이 서버에 올라가고 내 카드 목록(DB)에 들어가 다음 동기화에도 남고, 지우면 서버에서도 빠진다 */
	@Test
	public void cardNumberRegistersDirectMembership() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		addByNumber("01012345678", "동네 빵집", "55667788");
		DeviceGlobalApps.idleUntil(() -> api.log.contains("POST /wallets/mlist_userreg.php"));
		settle();
		assertTrue(api.log.toString(), api.log.contains("POST /wallets/mlist_userreg.php"));
		MembDbAdapter db = new MembDbAdapter(app);
		db.open();
		String name = db.getMembershipInfo("55667788").getName();
		db.close();
		assertEquals("동네 빵집", name);
		// 다음 동기화 뒤에도 내 카드로 남는다
		DeviceGlobalApps.sync(app);
		db.open();
		String numbers = "";
		for (MembListBean m : db.getMyMembList()) numbers += m.getMemb_id() + "/" + m.getUser_memb_id() + "/" + m.getBarcode() + ",";
		db.close();
		assertTrue(numbers, numbers.contains("55667788"));
		// 그 카드의 화면(FLAG 41)은 바코드를 서버에서 받아 보인다
		Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 41).putExtra("ID", "55667788")).setup();
		DeviceGlobalApps.idleUntil(() -> api.log.contains("GET /img/barcode_55667788.png"));
		assertTrue(api.log.toString(), api.log.contains("GET /img/barcode_55667788.png"));

		// 편집 화면에서 지우면 서버에서도 빠진다 (앱은 카드 번호를 그 카드의 id 로 둔다)
		Activity edit = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 60)).setup().get();
		ListView list = (ListView) edit.findViewById(R.id.lv_membership);
		int pos = -1;
		for (int i = 0; i < 300 && pos < 0; i++) {
			for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getCount(); p++) {
				Object item = list.getAdapter().getItem(p);
				if (item instanceof MembershipListBean && "55667788".equals(((MembershipListBean) item).getId())) pos = p;
			}
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		list.getAdapter().getView(pos, null, list).findViewById(R.id.photo).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_btn_ok).performClick();
		DeviceGlobalApps.idleUntil(() -> api.join("01012345678").selfMembs.isEmpty());
		assertTrue(api.join("01012345678").selfMembs.isEmpty());
	}

	/** 번호로 넣은 카드는 카드가 없는 새 기기의 첫 동기화에 돌아오고 (이름은 서버에 가지 않으니 번호가 이름), 넣은 기기에는 한 장으로 남는다 */
	@Test
	public void cardAddedByNumberComesBackOnNewDevice() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		addByNumber("01077778888", "동네 세탁소", "77889900");
		DeviceGlobalApps.idleUntil(() -> !api.join("01077778888").selfMembs.isEmpty());
		String[] cards = new String[2];
		for (int device = 0; device < 2; device++) {
			DeviceGlobalApps.sync(app);
			MembDbAdapter db = new MembDbAdapter(app);
			db.open();
			cards[device] = "";
			for (MembListBean m : db.getMyMembList()) cards[device] += m.getUser_memb_id() + "/" + m.getName() + "/" + m.getBar_url() + ",";
			// 새 기기: 이 카드가 없다
			db.delMyMemb("77889900");
			db.close();
		}
		assertEquals("/동네 세탁소//img/barcode_77889900.png,", cards[0]);
		assertEquals("77889900/77889900//img/barcode_77889900.png,", cards[1]);
	}

	/** 여덟 자보다 짧은 카드 번호는 길이 안내로 거절된다 (확인 단추 하나의 알림) */
	@Test
	public void shortCardNumberIsRefused() throws Exception {
		addByNumber("01055556666", "동네 꽃집", "1234");
		shadowOf(Looper.getMainLooper()).idle();
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_message);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.template_input_text_membid_range_message), message.getText().toString());
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_btn_ok).getVisibility());
	}

	/** 번호 칸에 숫자도 영문도 아닌 글자를 치면 그 글자만 지워진다 */
	@Test
	public void symbolTypedIntoCardNumberIsRemoved() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 32)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		EditText number = (EditText) a.findViewById(R.id.membid_edit);
		number.setText("5566");
		number.getText().append("-");
		assertEquals("5566", number.getText().toString());
	}

	/** 이 번호의 회원이 멤버십 목록(FLAG 31)의 멤버십 직접 등록을 손가락으로 눌러 번호 등록 화면(FLAG 32)을 열고, 이름과 카드 번호를 넣고 확인을 누른다 */
	private void addByNumber(String phone, String name, String number) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		MocaConstants.getInstance(app).CUST_ID = AES256Cipher.setAesMsg(api.join(phone).custId);
		Activity whole = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 31)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup footer = (ViewGroup) whole.findViewById(R.id.footer_layout);
		assertEquals("멤버십 직접 등록", ((TextView) footer.getChildAt(0)).getText().toString());
		com.kt.nfc.mgr.NfcJobsTest.touch(whole, footer);
		Intent form = shadowOf(whole).getNextStartedActivity();
		assertEquals(32, form.getIntExtra("FLAG", 0));
		Activity a = Robolectric.buildActivity(MocaActivity.class, form).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// 입력란마다 무엇을 넣는지 쓰여 있다
		assertEquals("멤버십 번호를 입력하세요/메모를 입력하세요/멤버십 이름을 입력하세요", ((EditText) a.findViewById(R.id.membid_edit)).getHint()
				+ "/" + ((EditText) a.findViewById(R.id.memo_edit)).getHint() + "/" + ((EditText) a.findViewById(R.id.name_edit)).getHint());
		((EditText) a.findViewById(R.id.name_edit)).setText(name);
		((EditText) a.findViewById(R.id.membid_edit)).setText(number);
		a.findViewById(R.id.bt_ok).performClick();
	}
}
