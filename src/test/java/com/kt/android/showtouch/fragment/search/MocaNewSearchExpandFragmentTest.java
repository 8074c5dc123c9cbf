package com.kt.android.showtouch.fragment.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.SearchExpandableChildData;
import com.kt.android.showtouch.adapter_new.SearchExpandableGroupData;
import com.kt.android.showtouch.fragment.main.MainMembershipTest;
import com.kt.android.showtouch.util.AppPermissionUtil;

/** 통합 검색(FLAG 24): 검색어로 매장, 카드, 멤버십, 쿠폰, 카드 혜택(진행/종료/예정)을 찾고, 한 글자 검색어는 코드의 안내만 띄운다 */
@RunWith(RobolectricTestRunner.class)
public class MocaNewSearchExpandFragmentTest extends WithApiServer {
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void keywordFindsItsGroupsAndShortKeywordIsRefused() throws Exception {
		MocaNewSearchExpandFragment f = openSearch();
		EditText edit = MocaNewSearchExpandFragment.getSearchEditText(f);

		edit.setText("카");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		idle();
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.moca_dialog_message);
		assertEquals("검색어는 2자 이상 입력해 주세요.", message.getText().toString());
		assertNull(f.expandAdapter);

		api.cardEvent("KB", "KB국민카드", "카페 스탬프 겨울 할인", "20980101", "20981231", "카페 스탬프");
		edit.setText("카페");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
		StringBuilder found = new StringBuilder();
		for (int g = 0; g < f.expandAdapter.getGroupCount(); g++) {
			found.append(((SearchExpandableGroupData) f.expandAdapter.getGroup(g)).type).append(':');
			SearchExpandableChildData c = (SearchExpandableChildData) f.expandAdapter.getChild(g, 0);
			found.append(c.shop_id != null ? c.shop_id : c.card_id != null ? c.card_id : c.cpn_id != null ? c.cpn_id : c.memb_id != null ? c.memb_id : c.event_nm);
			found.append(' ');
		}
		// 매장(가까운 순), 카드, 멤버십, 쿠폰, 카드 혜택
		assertEquals("1:s01 2:CC01 3:cafe01 4:c100 6:카페 스탬프 20% 청구할인 ", found.toString());
		// 혜택 줄은 카드사 이름을 앞에 붙여 보인다
		android.view.View row = f.expandAdapter.getChildView(f.expandAdapter.getGroupCount() - 1, 0, false, null, f.expandList);
		assertEquals("[BC카드] 카페 스탬프 20% 청구할인", ((TextView) row.findViewById(R.id.textView_event_nm)).getText().toString());
		// 혜택의 진행, 종료(서버의 끝난 혜택), 예정은 서로 다른 바탕에 읽히는 글로
		String states = "";
		int[] backs = new int[3];
		for (int n = 0; n < 3; n++) {
			TextView state = (TextView) f.expandAdapter.getChildView(f.expandAdapter.getGroupCount() - 1, n, false, null, f.expandList).findViewById(R.id.textView_event_state);
			states += state.getText() + " ";
			backs[n] = ((android.graphics.drawable.BitmapDrawable) state.getBackground()).getBitmap().getPixel(0, 0);
			if (n > 0) assertTrue(state.getText() + "", MainMembershipTest.contrast(state.getCurrentTextColor(), backs[n]) >= 4.5);
		}
		assertEquals("진행 종료 예정 ", states);
		assertTrue(backs[0] != backs[1] && backs[1] != backs[2] && backs[0] != backs[2]);
	}

	/** 최근 검색어: 지운 검색 칸 아래의 검색어 줄을 손가락으로 누르면 (줄의 X 단추가 그 누름을 가져가지 않는다) 그 검색어로 다시 찾는다 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void recentKeywordRowSearchesAgain() throws Exception {
		MocaNewSearchExpandFragment f = openSearch();
		MocaActivity a = (MocaActivity) f.getActivity();
		EditText edit = MocaNewSearchExpandFragment.getSearchEditText(f);
		for (String keyword : new String[] { "카페", "마트" }) {
			edit.setText(keyword);
			a.findViewById(R.id.btn_search).performClick();
			settle();
		}
		a.findViewById(R.id.clear_text_button).performClick();
		for (int i = 0; i < 3; i++) idle();
		android.widget.GridView recent = (android.widget.GridView) a.findViewById(R.id.search_recent_grid);
		assertEquals("카페", ((TextView) recent.getChildAt(1).findViewById(R.id.search_recent_text)).getText().toString());
		com.kt.nfc.mgr.NfcJobsTest.touch(a, recent.getChildAt(1));
		// 줄은 눌린 모습을 잠시 보인 뒤에 클릭이 되고, 그 검색의 답까지
		for (int i = 0; i < 3; i++) idle();
		settle();
		assertEquals("카페", edit.getText().toString());
		assertEquals("1:s01", ((SearchExpandableGroupData) f.expandAdapter.getGroup(0)).type + ":" + ((SearchExpandableChildData) f.expandAdapter.getChild(0, 0)).shop_id);
	}

	/** 권한을 가진 기기에서 통합 검색 화면(FLAG 24)을 열고 그 프래그먼트를 준다 */
	private static MocaNewSearchExpandFragment openSearch() throws InterruptedException {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissionUtil.PERMISSIONS);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MocaActivity.class).putExtra("FLAG", 24);
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		settle();
		return (MocaNewSearchExpandFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
	}

	private static void idle() throws InterruptedException {
		Thread.sleep(30);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
