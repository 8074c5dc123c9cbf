package com.kt.android.showtouch.fragment.newcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kt.android.showtouch.DeviceGlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.CardCompanyListData;
import com.kt.android.showtouch.adapter_new.MyBCListData;
import com.kt.android.showtouch.util.AppPermissionUtil;

/** 카드 검색(FLAG 105): 처음엔 모든 카드를, 검색어를 넣으면 그 카드만 보인다 */
@RunWith(RobolectricTestRunner.class)
public class CardCreditNewSearchTest extends WithApiServer {
	@Test
	public void keywordNarrowsTheCards() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissionUtil.PERMISSIONS);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MocaActivity.class).putExtra("FLAG", 105);
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		// 카드사 목록의 답 뒤에 처음 목록을 묻는다: 둘 다 답을 받기까지
		WithApiServer.settle();
		CardCreditNewSearch f = (CardCreditNewSearch) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		assertEquals(3, CardCreditNewSearch.getCardListAdapter(f).getCount());

		EditText input = CardCreditNewSearch.getSearchInput(f);
		input.setText("카페");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		DeviceGlobalApps.idleUntil(() -> CardCreditNewSearch.getCardListAdapter(f).getCount() == 1);
		assertEquals(1, CardCreditNewSearch.getCardListAdapter(f).getCount());
		assertEquals("BC 카페 플러스", ((MyBCListData) CardCreditNewSearch.getCardListAdapter(f).getItem(0)).mCardNm);
	}

	@Test
	public void companyNarrowsTheCards() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissionUtil.PERMISSIONS);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MocaActivity.class).putExtra("FLAG", 105);
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		WithApiServer.settle();
		CardCreditNewSearch f = (CardCreditNewSearch) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		CardCreditNewSearch.getListTopButton(f).performClick();
		ListView companies = CardCreditNewSearch.getCompanyList(f);
		int kb = -1;
		for (int i = 0; i < companies.getCount(); i++)
			if ("KB국민카드".equals(((CardCompanyListData) companies.getItemAtPosition(i)).mName)) kb = i;
		companies.performItemClick(companies.getAdapter().getView(kb, null, companies), kb, kb);
		WithApiServer.settle();
		// 카드사 이름(한글)이 주소에 그대로 실리면 그 카드사의 카드가 하나도 오지 않는다
		assertEquals(1, CardCreditNewSearch.getCardListAdapter(f).getCount());
		assertEquals("KB 마트 카드", ((MyBCListData) CardCreditNewSearch.getCardListAdapter(f).getItem(0)).mCardNm);
	}
}
