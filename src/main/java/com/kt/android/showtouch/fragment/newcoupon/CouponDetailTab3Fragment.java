/*
 * Shows one branch's menu either as a grouped expandable list, when menu_url is null or empty, or
 * as a web page posted to menu_url otherwise. In the list case the flat menu_list rows are grouped
 * in two passes keyed by MENU_GRP_CD, and the LinkedHashMap keeps the groups in first-seen order;
 * the result is then copied into adapter rows. The three list listeners get this fragment, and
 * setHight lets any caller re-measure the list after its contents change. In the web case the
 * query part of menu_url becomes the POST body, and a stamp cookie is set before the page loads.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.AroundDetailTab3CListData;
import com.kt.android.showtouch.adapter_new.AroundDetailTab3GListData;
import com.kt.android.showtouch.adapter_new.AroundDetailTab3ListAdapter;
import com.kt.android.showtouch.new_bean.BrandCouponBean;
import com.kt.android.showtouch.new_bean.MenuGroup;
import com.kt.android.showtouch.new_bean.MenuSub;
import com.kt.android.showtouch.new_bean.Menu_list;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.CommonUtil;

import java.util.LinkedHashMap;
import java.util.Set;

import unnamed.CouponDetailTab3ChildClickListener;
import unnamed.CouponDetailTab3GroupCollapseListener;
import unnamed.CouponDetailTab3GroupExpandListener;

/**
 * Menu tab for one branch. It shows either an expandable list built from menu_list or a web page
 * loaded from menu_url. onCreateView reads couponBean from the arguments, so the fragment must be
 * built through newInstance, which puts it there.
 */
public class CouponDetailTab3Fragment extends Fragment {

	static CouponDetailTab3Fragment instance = null;
	
	Context context;
	
	WebView webView;
	
	BrandCouponBean couponBean;
	
	/**
	 * Found in both branches, so it is non-null once onCreateView has run; it is null before then.
	 */
	public ExpandableListView listView = null;

	/**
	 * Set only in the list branch; stays null when the web page is shown.
	 */
	public AroundDetailTab3ListAdapter adapter = null;
	
	public static void resetInstance() {
		if(instance != null) {
			instance = null;
		}
	}

	/**
	 * The coupon bean goes into the arguments too, so a fragment that the system recreates has it.
	 */
	public static CouponDetailTab3Fragment newInstance(BrandCouponBean couponBean) {
		CouponDetailTab3Fragment f = new CouponDetailTab3Fragment(couponBean);
		Bundle b = new Bundle();
		b.putSerializable("couponBean", couponBean);
		f.setArguments(b);
		return f;
	}
	
	public CouponDetailTab3Fragment(BrandCouponBean couponBean) {
		this.couponBean = couponBean;
	}
	
	/**
	 * Android needs this public no-arg constructor to re-create the fragment; such a copy gets its
	 * bean only from the arguments.
	 */
	public CouponDetailTab3Fragment() {}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v =  inflater.inflate(R.layout.newcoupon_fragment_detail_tab1,container, false);
		context = getActivity();
		couponBean = (BrandCouponBean) getArguments().getSerializable("couponBean");
		
		webView = (WebView) v.findViewById(R.id.wv_homepage);
		listView =  (ExpandableListView) v.findViewById(R.id.expandablelistview);
		
		String home = couponBean.branch_info.menu_url;
		// Only null or "" choose the list; any other value, even one with no '?', chooses the web
		// view.
		if(home == null || home.equals("")) {
			webView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);

			//2. 메뉴리스트 붙이기
			adapter = new AroundDetailTab3ListAdapter(getActivity());
			listView.setAdapter(adapter);

			//3. 클릭
			//자식클릭
			listView.setOnChildClickListener(new CouponDetailTab3ChildClickListener(this));
			//부모 축소시
			listView.setOnGroupCollapseListener(new CouponDetailTab3GroupCollapseListener(this));
			//부모 확장시
			listView.setOnGroupExpandListener(new CouponDetailTab3GroupExpandListener(this));

			//4. 붙이기....
			LinkedHashMap<String,MenuGroup> map = new LinkedHashMap<String,MenuGroup>();

			// The first pass makes one group per distinct code. A repeated code replaces the map's
			// group object without changing its position, so codes A,B,A give order A,B with A
			// named from its last row. This must finish before the next loop, so that every row is
			// added to the final group object for its code.
			for(int i=0;i<couponBean.branch_info.menu_list.size();i++) {
				Menu_list menu = couponBean.branch_info.menu_list.get(i);
				MenuGroup group = new MenuGroup();
				group.MENU_GRP_CD = menu.MENU_GRP_CD;
				group.MENU_GRP_NM = menu.MENU_GRP_NM;
				map.put(menu.MENU_GRP_CD, group);
			}

			// The second pass appends each row to its group in list order; rows (A,x),(B,y),(A,z)
			// give A:[x,z] and B:[y].
			for(int i=0;i<couponBean.branch_info.menu_list.size();i++) {
				Menu_list menu = couponBean.branch_info.menu_list.get(i);
				MenuGroup group = map.get(menu.MENU_GRP_CD);
				MenuSub sub = new MenuSub();
				sub.MENU_CODE = menu.MENU_CODE;
				sub.MENU_NM = menu.MENU_NM;
				sub.ITEM_COST = menu.ITEM_COST;
				group.menu_sub.add(sub);
			}

			Set<String> set = map.keySet();
			// Walks the groups in first-seen order and turns each one into adapter data: a group
			// title plus one child per item, holding its name and cost.
			for (String key : set) {
				MenuGroup group = map.get(key);
				AroundDetailTab3GListData groupData = new AroundDetailTab3GListData(group.MENU_GRP_NM);
				for(int i=0;i<group.menu_sub.size();i++) {
					MenuSub sub = group.menu_sub.get(i);
					groupData.mItems.add(new AroundDetailTab3CListData(sub.MENU_NM,sub.ITEM_COST));
				}
				adapter.addItem(groupData);
			}

			adapter.notifyDataSetChanged();

			// Runs after the adapter has all its rows, so the height is computed from the full
			// list; setHight makes the same call later.
			CommonUtil.setListViewHeightBasedOnChildren(listView);
		}
		else {
			// Splits at the first '?': "page?id=7" gives url "page" and body "id=7"; with no '?'
			// the whole string is the url and the body is empty.
			int q = home.indexOf("?");
			String product = q < 0 ? "" : home.substring(q + 1);
			String url = q < 0 ? home : home.substring(0, q);

			webView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);

			Func.setStampWebViewSetting(context, webView);		// 스탬프 웹뷰 세팅

			Func.getStampInfo(context);		// 스탬프 쿠키정보 가져오기.
			// Cookies are cleared after the stamp info is fetched and before the new cookie is
			// set, so the posted request carries only the cookie set next, which is built from the
			// full menu_url, query included, plus the phone number.
			CookieManager.getInstance().removeAllCookie();
			// 웹뷰 쿠키 정보 셋팅
			Func.setStampCookie(context, home + "&mphon_no=" + MocaConstants.getInstance(context).PHONE_NO);
			// getBytes uses the platform default charset for the body.
			webView.postUrl(url, product.getBytes());
		}
		
		return v;
	}

	/**
	 * Re-measures the list height; listView is null until onCreateView has run.
	 */
	public void setHight() {
		CommonUtil.setListViewHeightBasedOnChildren(listView);
	}
	
}
