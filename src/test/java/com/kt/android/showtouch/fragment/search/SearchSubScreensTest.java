package com.kt.android.showtouch.fragment.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.WithApiServer;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter_new.SearchExpandableChildData;
import com.kt.android.showtouch.adapter_new.SearchExpandableGroupData;
import com.kt.android.showtouch.fragment.myshopdata.MyShopConst;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;

/** 통합 검색에서 열리는 화면: 그룹 더보기(1005), 카드 혜택(1006), 단골 매장 검색(1007), 검색 쿠폰 상세(28) */
@RunWith(RobolectricTestRunner.class)
public class SearchSubScreensTest extends WithApiServer {
	@Test
	public void groupDetailListsTheGroupsResults() throws Exception {
		MocaNewSearchExpandFragment search = searchedCafe();
		SearchExpandableGroupData group = (SearchExpandableGroupData) search.expandAdapter.getGroup(0);
		MocaActivity d = open(new Intent().putExtra("FLAG", 1005).putExtra("ID", "").putExtra("TITLE", "")
				.putExtra("groupTitle", group.title + "(" + group.count + ")").putExtra("groupType", group.type)
				.putExtra("searchData", search.expandAdapter.getGroupChild(0)));
		MocaNewSearchExpandGroupDetailFragment f = (MocaNewSearchExpandGroupDetailFragment) d.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		assertEquals(search.expandAdapter.getChildrenCount(0), MocaNewSearchExpandGroupDetailFragment.listViewOf(f).getAdapter().getCount());
		assertEquals("s01", MocaNewSearchExpandGroupDetailFragment.adapterOf(f).getList().get(0).shop_id);
	}

	@Test
	public void cardResultOpensItsBenefitPage() throws Exception {
		MocaNewSearchExpandFragment search = searchedCafe();
		SearchExpandableChildData card = (SearchExpandableChildData) search.expandAdapter.getChild(1, 0);
		MocaActivity d = open(new Intent().putExtra("FLAG", 1006).putExtra("ID", "").putExtra("TITLE", card.card_nm).putExtra("PARMA_CARD_ID", card.card_id)
				.putExtra("PARMA_CARD_NM", card.card_nm).putExtra("PARMA_CARD_IMG_URL", card.m_host + card.m_url).putExtra("PARMA_CARD_WEB_URL", card.web_view_url));
		String url = shadowOf(webViewIn(d.getWindow().getDecorView())).getLastLoadedUrl();
		assertEquals(MocaNetworkConstants.WAPP_HOST_HTTP_IP + "/app_nw/credit/benefit_v3.php?card_id=CC01", url.substring(0, url.indexOf('&')));
		assertTrue(url, url.endsWith("&type=1"));
	}

	private static WebView webViewIn(View v) {
		if (v instanceof WebView) return (WebView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			WebView w = webViewIn(((ViewGroup) v).getChildAt(i));
			if (w != null) return w;
		}
		return null;
	}

	@Test
	public void myShopSearchFindsTheShop() throws Exception {
		MocaActivity a = open(new Intent().putExtra("FLAG", 1007).putExtra("ID", "").putExtra("TITLE", ""));
		MocaNewSearchMyshopFragment f = (MocaNewSearchMyshopFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		MocaNewSearchMyshopFragment.getSearchInput(f).setText("카페");
		a.findViewById(R.id.search_confirm_btn).performClick();
		settle();
		// 이름에 검색어가 든 두 매장(홍대입구점, 합정점)만
		assertEquals(2, MyShopConst.MYSHOP_SEARCH_RESULT_ARRAY.length());
		assertEquals("s01", ((JSONObject) MyShopConst.MYSHOP_SEARCH_RESULT_ARRAY.get(0)).getString("shop_id"));
		assertEquals("s03", ((JSONObject) MyShopConst.MYSHOP_SEARCH_RESULT_ARRAY.get(1)).getString("shop_id"));
	}

	@Test
	public void couponDetailShowsTheCouponsGiven() throws Exception {
		BasicListAdapterBean coupon = new BasicListAdapterBean();
		coupon.setType(BasicListAdapterBean.Type.COUPON);
		coupon.setTitle("아메리카노 1+1");
		ArrayList<Object> coupons = new ArrayList<Object>();
		coupons.add(coupon);
		MocaActivity a = open(new Intent().putExtra("FLAG", 28).putExtra("ID", "c100").putExtra("TITLE", "쿠폰").putExtra("coupondata", coupons));
		GridView grid = (GridView) a.findViewById(R.id.mainInfoCouponGridView);
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("아메리카노 1+1", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.moca_main_coupon_list_item_title)).getText().toString());
	}

	/** 통합 검색(FLAG 24): 추천 검색어는 검색한 말과 쿠폰이 있는 브랜드, 글자를 치면 그 글자가 든 이름이 그 글자로 시작하는 것부터 */
	@Test
	public void searchSuggestsKeywords() throws Exception {
		searchedCafe();
		MocaActivity a = open(new Intent().putExtra("FLAG", 24));
		MocaNewSearchExpandFragment search = (MocaNewSearchExpandFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		assertTrue(search.recommendKeywords.toString(), search.recommendKeywords.containsAll(java.util.Arrays.asList("카페", "카페 스탬프", "마트 포인트")));
		MocaNewSearchExpandFragment.getSearchEditText(search).setText("마트");
		settle();
		android.widget.ListAdapter auto = ((android.widget.ListView) a.findViewById(R.id.auto_keyword_list)).getAdapter();
		assertEquals("마트 포인트", auto.getItem(0));
		assertEquals("KB 마트 카드", auto.getItem(1));
	}

	/** 통합 검색(FLAG 24)에서 "카페"를 찾은 결과 */
	private static MocaNewSearchExpandFragment searchedCafe() throws Exception {
		MocaActivity a = open(new Intent().putExtra("FLAG", 24));
		MocaNewSearchExpandFragment search = (MocaNewSearchExpandFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayout_moca_activity);
		EditText edit = MocaNewSearchExpandFragment.getSearchEditText(search);
		edit.setText("카페");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
		return search;
	}

	private static MocaActivity open(Intent intent) throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissionUtil.PERMISSIONS);
		intent.setClass(RuntimeEnvironment.getApplication(), MocaActivity.class);
		MocaActivity a = Robolectric.buildActivity(MocaActivity.class, intent).setup().get();
		settle();
		return a;
	}
}
