package com.kt.android.showtouch.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaFranchiseSearchListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.api.bean.ApiStoreBrandBean;
import com.kt.android.showtouch.api.handler.StoreBrandHandler;
import com.kt.android.showtouch.db.adapter.FranchiseDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.StoreBrandBean;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.FranchiseItemClickListener;
import unnamed.ProgressDismissCallback;

/**
 * 가맹점 탭(하단 탭 3). 저장된 가맹점 브랜드 목록을 보여 주고, 서버(/wallets/store_brand.php)에서 받은 브랜드를
 * 로컬 DB에 더한다. 브랜드를 누르면 가맹점 상세(FLAG 36), 검색 버튼은 브랜드 검색(FLAG 37)을 연다.
 */
public class MocaMainFranchiseFragment extends Fragment implements View.OnClickListener {

	private static final String logTag = MocaMainFranchiseFragment.class.getSimpleName();

	public static MocaMainFranchiseFragment fragment = null;

	private Activity activity;
	private MocaConstants constants;
	private ListView listView;
	private MocaFranchiseSearchListAdapter adapter;
	private ArrayList<Object> brandList = new ArrayList<Object>();

	public static MocaMainFranchiseFragment newInstance() {
		if (fragment == null) {
			fragment = new MocaMainFranchiseFragment();
		}
		return fragment;
	}

	public static void resetInstance() {
		fragment = null;
	}

	public static Activity getHostActivity(MocaMainFranchiseFragment f) {
		return f.activity;
	}

	public static ArrayList<Object> getBrandList(MocaMainFranchiseFragment f) {
		return f.brandList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		constants = MocaConstants.getInstance(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.moca_main_franchise, container, false);
		listView = (ListView) rootView.findViewById(R.id.franchise_listview);
		((Button) rootView.findViewById(R.id.franchise_search_button)).setOnClickListener(this);

		adapter = new MocaFranchiseSearchListAdapter(activity, brandList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FranchiseItemClickListener(this));
		loadBrandList();
		loadApiStoreBrand();
		return rootView;
	}

	/** 로컬 DB의 가맹점 브랜드로 목록을 다시 만든다. */
	private void loadBrandList() {
		brandList.clear();
		FranchiseDbAdapter db = new FranchiseDbAdapter(activity);
		try {
			db.open();
			for (StoreBrandBean store : db.getFranchiseId()) {
				BasicListAdapterBean bean = new BasicListAdapterBean();
				bean.setId(store.getStore_id());
				bean.setTitle(store.getStore_name());
				bean.setName(store.getStore_name());
				bean.setSubTitle(store.getStore_name());
				bean.setDesc1(store.getStore_intro());
				bean.setDesc2(store.getStore_id());
				bean.setImgHost(store.getHost());
				bean.setImgUrl(store.getImg_url());
				bean.setDescImgHost(store.getHost());
				bean.setDescImgUrl(store.getImg_url());
				brandList.add(bean);
			}
		} catch (Exception e) {
			Log.e(logTag, "[loadBrandList] " + e);
		} finally {
			db.close();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/** 검색이 거르는 브랜드: 저장한 가맹점만이 아니라 동기화로 받은 멤버십 브랜드 전부 */
	private ArrayList<Object> allBrands() {
		ArrayList<Object> brands = new ArrayList<Object>();
		MembDbAdapter db = new MembDbAdapter(activity);
		db.getData(1);
		for (MembListBean memb : db.getData()) {
			BasicListAdapterBean bean = new BasicListAdapterBean();
			bean.setId(memb.getMemb_id());
			bean.setTitle(memb.getName());
			bean.setName(memb.getName());
			bean.setDesc1(memb.getInfo());
			bean.setDesc2(memb.getMemb_id());
			bean.setDescImgHost(memb.getLogo_host());
			bean.setDescImgUrl(memb.getLogo_url());
			brands.add(bean);
		}
		return brands;
	}

	private void loadApiStoreBrand() {
		MocaVolleyManager manager = new MocaVolleyManager(activity, new Handler(new StoreBrandHandler(this, ApiStoreBrandBean.class)));
		try {
			manager.setApiUri(MocaNetworkConstants.Url.URI_STORE_BRAND).read();
		} catch (Exception e) {
			Log.e(logTag, "[loadApiStoreBrand] " + e);
			DialogUtil.closeProgress();
		}
	}

	public void callbackApiStoreBrand(ApiStoreBrandBean bean) {
		DialogUtil.closeProgress();
		if (bean.getStore_id() == null || activity == null) {
			return;
		}
		FranchiseDbAdapter db = new FranchiseDbAdapter(activity);
		try {
			db.open();
			if (!db.isFranchise(bean.getStore_id())) {
				String urlYn = bean.getUrl() != null && bean.getUrl().length() > 0 ? "Y" : "N";
				db.insertFranchiseId(bean.getStore_id(), bean.getStore_name(), bean.getStore_intro(), bean.getHost(),
						bean.getImg_url(), urlYn, bean.getUrl(), "Y");
			}
		} finally {
			db.close();
		}
		loadBrandList();
	}

	public void errorApiStoreBrand() {
		DialogUtil.closeProgress();
		DialogUtil.alert(activity, "", getString(R.string.err_msg_apicall), new Handler(new ProgressDismissCallback(this)));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.franchise_search_button) {
			Intent intent = new Intent(activity, MocaActivity.class);
			intent.putExtra("FLAG", 37);
			intent.putExtra("BRANDSEARCH", allBrands());
			intent.putExtra("RECOMSEARCH", brandList);
			startActivity(intent);
		}
	}
}
