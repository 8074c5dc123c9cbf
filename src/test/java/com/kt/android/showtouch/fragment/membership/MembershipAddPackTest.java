package com.kt.android.showtouch.fragment.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.util.AppPermissionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MembershipAddPackTest extends WithApiServer {

	/** 두 멤버십을 다 가진 사용자가 추천 팩을 받으면 서버에 등록되고 내 팩으로 남아 팩 화면에 나온다 */
	@Test
	public void packOfOwnedMembershipsRegisters() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = DeviceGlobalApps.syncedMember(api, "olleh", "9100200300", "mart01", "9100200301");

		Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 35)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) a.findViewById(R.id.edit_main_list);
		list.getAdapter().getView(0, null, list).findViewById(R.id.badge).performClick();
		DeviceGlobalApps.idleUntil(() -> a.isFinishing());
		assertTrue(api.log.toString(), api.log.contains("POST /wallets/multi_bar_reg.php"));
		assertTrue(a.isFinishing());
		MultiBarcodeDbAdapter db = new MultiBarcodeDbAdapter(app);
		db.open();
		String my = db.getRecommendMultiBarcodeList().get(0).getMy_yn();
		db.close();
		assertEquals("Y", my);

		// 다음 동기화 뒤에도 내 팩이고, 팩 화면(F51)에 두 카드가 나온다
		DeviceGlobalApps.sync(app);
		Activity view = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 51)
				.putExtra("ID", "mb1").putExtra("TITLE", "장보기 팩")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		String shown = ((TextView) view.findViewById(R.id.textview_membership_top)).getText() + "|" + ((TextView) view.findViewById(R.id.textview_membership_bottom)).getText();
		assertTrue(shown, shown.contains("올레 멤버십") && shown.contains("마트 포인트"));
	}

	/** 직접 만드는 팩 화면(F47): 카페와 마트 멤버십을 가진 회원으로 연다 */
	static Activity openPackMaker() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		DeviceGlobalApps.syncedMember(api, "cafe01", "9100200310", "mart01", "9100200311");
		Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 47)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	/** 직접 만드는 팩(F47): 두 멤버십을 고르면 이름 칸이 보이고, 이름을 넣어 저장하면 내 팩이 되어 그 팩 화면(F61)이 열린다 */
	@Test
	public void ownPackOfTwoChosenMembershipsIsSaved() throws Exception {
		Activity a = openPackMaker();
		com.mobeta.android.dslv.DragSortListView list = (com.mobeta.android.dslv.DragSortListView) a.findViewById(R.id.listview);
		for (int i = 0; i < 2; i++) {
			list.getInputAdapter().getView(i, null, list).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		EditText title = (EditText) a.findViewById(R.id.title_edit);
		assertTrue(title.isShown() && title.getGlobalVisibleRect(new android.graphics.Rect()));
		title.setText("출근 팩");
		a.findViewById(R.id.confirmBtn).performClick();
		Intent pack = shadowOf(a).getNextStartedActivity();
		assertEquals(61, pack.getIntExtra("FLAG", 0));
		assertEquals("출근 팩", pack.getStringExtra("TITLE"));
	}

	/** 줄의 "선택" 을 손가락으로 누르면 그 누름이 줄에 가서 멤버십이 골라지고, 다시 누르면 풀린다 */
	@Test
	public void tapOnSelectChoosesTheRow() throws Exception {
		Activity a = openPackMaker();
		MocaMembershipPackAddDirectFragmentNew screen = (MocaMembershipPackAddDirectFragmentNew) ((MocaActivity) a).getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		com.mobeta.android.dslv.DragSortListView list = (com.mobeta.android.dslv.DragSortListView) a.findViewById(R.id.listview);
		android.view.View window = a.getWindow().getDecorView();
		window.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
		window.layout(0, 0, 720, 1280);
		int[] at = new int[2];
		android.view.View select = list.getChildAt(0).findViewById(R.id.quickChkBtn);
		select.getLocationInWindow(at);
		float x = at[0] + select.getWidth() / 2f, y = at[1] + select.getHeight() / 2f;
		for (int n = 1; n >= 0; n--) {
			window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
			window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(n, MocaMembershipPackAddDirectFragmentNew.getSelectedIds(screen).size());
		}
	}
}
