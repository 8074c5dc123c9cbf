package com.kt.android.showtouch.fragment.membership;

import static org.junit.Assert.assertEquals;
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

	/** 편집 목록에서 id 나 이름이 이것인 줄 (목록이 올 때까지 기다린다), 없으면 -1 */
	static int rowOf(ListView list, String idOrTitle) throws Exception {
		for (int i = 0; i < 300; i++) {
			idle(1);
			for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getCount(); p++) {
				Object item = list.getAdapter().getItem(p);
				if (item instanceof MembershipListBean
						&& (idOrTitle.equals(((MembershipListBean) item).getId()) || idOrTitle.equals(((MembershipListBean) item).getTitle()))) return p;
			}
		}
		return -1;
	}

	/** 편집 화면에서 지운 멤버십은 서버에서 빠지고 내 카드(DB)에서도 빠진다 */
	@Test
	public void deleteRemovesMembership() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		ApiServer.User user = DeviceGlobalApps.syncedMember(api, "olleh", "9100200300");

		Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 60)).setup().get();
		ListView list = (ListView) a.findViewById(R.id.lv_membership);
		int pos = rowOf(list, "olleh");
		list.getAdapter().getView(pos, null, list).findViewById(R.id.photo).performClick();
		idle(5);
		ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_btn_ok).performClick();
		for (int i = 0; i < 300 && !api.log.contains("POST /wallets/mlist_del.php"); i++) idle(1);
		settle();
		assertTrue(api.log.toString(), api.log.contains("POST /wallets/mlist_del.php"));
		assertFalse(user.membs.containsKey("olleh"));
		MembDbAdapter db = new MembDbAdapter(app);
		db.open();
		String my = db.getMembershipInfo("olleh").getMy_yn();
		db.close();
		assertFalse("Y".equals(my));
	}

	/** 손잡이로 첫 멤버십을 둘째 자리로 끌어 놓고 순서 저장을 누르면 메인 목록이 그 순서가 된다 */
	@Test
	public void dragAndSaveOrder() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(AppPermissionUtil.PERMISSIONS);
		DeviceGlobalApps.syncedMember(api, "cafe01", "9100200310", "mart01", "9100200311");
		MembDbAdapter db = new MembDbAdapter(app);
		db.open();
		String first = db.getByMainMembershipAll().get(0).getMemb_id();
		db.close();

		Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 60)).setup().get();
		ListView list = (ListView) a.findViewById(R.id.lv_membership);
		for (int i = 0; i < 300 && list.getChildCount() < 2; i++) {
			idle(1);
			a.getWindow().getDecorView().measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
			a.getWindow().getDecorView().layout(0, 0, 720, 1280);
		}
		dragRow(a, list, R.id.drag_handle, 0, 1);
		a.findViewById(R.id.btn_confirm).performClick();
		idle(5);
		db.open();
		assertEquals(first, db.getByMainMembershipAll().get(1).getMemb_id());
		db.close();
	}

	/** 손가락으로 목록 줄 from 의 손잡이(handleId)를 눌러 줄 to 의 가운데 높이까지 끌고 놓는다 */
	public static void dragRow(Activity a, ListView list, int handleId, int from, int to) {
		int[] at = new int[2], onto = new int[2];
		list.getChildAt(from).findViewById(handleId).getLocationInWindow(at);
		list.getChildAt(to).findViewById(handleId).getLocationInWindow(onto);
		int x = at[0] + 10, y0 = at[1] + 10, y1 = onto[1] + list.getChildAt(to).getHeight() / 2;
		a.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y0, 0));
		for (int i = 1; i <= 10; i++) a.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20 * i, android.view.MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
		a.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 300, android.view.MotionEvent.ACTION_UP, x, y1, 0));
		// 놓는 애니메이션은 시계를 읽으며 곧바로 다시 붙는다: 화면 틀처럼 시계를 움직이며 돌린다
		for (int i = 0; i < 60; i++) {
			android.os.SystemClock.sleep(16);
			for (int k = 0; k < 50 && !shadowOf(Looper.getMainLooper()).isIdle(); k++) shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	/** 직접 만든 팩은 편집 목록에 나오고, 지울지 묻는 글은 팩 이름과 물음이며, 취소하면 남고 확인하면 지워진다 */
	@Test
	public void ownPackAsksBeforeDelete() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Activity make = MembershipAddPackTest.openPackMaker();
		idle(1);
		com.mobeta.android.dslv.DragSortListView rows = (com.mobeta.android.dslv.DragSortListView) make.findViewById(R.id.listview);
		for (int i = 0; i < 2; i++) {
			rows.getInputAdapter().getView(i, null, rows).performClick();
			idle(1);
		}
		((android.widget.EditText) make.findViewById(R.id.title_edit)).setText("출근 팩");
		make.findViewById(R.id.confirmBtn).performClick();

		Activity a = Robolectric.buildActivity(MocaActivity.class, new Intent(app, MocaActivity.class).putExtra("FLAG", 60)).setup().get();
		ListView list = (ListView) a.findViewById(R.id.lv_membership);
		int pos = rowOf(list, "출근 팩");
		assertTrue(pos >= 0);
		list.getAdapter().getView(pos, null, list).findViewById(R.id.photo).performClick();
		idle(5);
		String asked = ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_message)).getText().toString();
		assertEquals("출근 팩 삭제\n멤버십 팩을 삭제하시겠습니까?", asked);
		ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_btn_cancel).performClick();
		idle(5);
		com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter packs = new com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter(app);
		packs.open();
		assertEquals(1, packs.getMyMultiBarcodeList().size());
		packs.close();
		list.getAdapter().getView(pos, null, list).findViewById(R.id.photo).performClick();
		idle(5);
		ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_btn_ok).performClick();
		idle(5);
		packs.open();
		assertEquals(0, packs.getMyMultiBarcodeList().size());
		packs.close();
	}
}
