/*
 * Shows the user's gift vouchers in a list, saves them to the local database and opens a detail
 * screen for usable ones. A single static instance is handed out by newInstance until
 * resetInstance clears it. onCreateView inflates the layout, binds the list and empty-text views,
 * then sends the list request through MocaVolleyManager with a handler that holds this fragment.
 * callbackGiftiShow turns the response's succ and fail entries into list rows and database rows,
 * while callbackGiftiShowError and a non-OK retcode both show the same alert, and each of these
 * paths closes the progress dialog. Tapping a row with no accessory starts MocaActivity with that
 * voucher's details.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaManageMembershipGiftshopListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.AccessoryType;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Mode;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.TextType;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Type;
import com.kt.android.showtouch.adapter.bean.MocaSearchGiftListBean;
import com.kt.android.showtouch.api.bean.GiftiShowBean;
import com.kt.android.showtouch.api.handler.GetGiftiShowMyHandler;
import com.kt.android.showtouch.db.adapter.GiftiShowDbAdapter;
import com.kt.android.showtouch.db.bean.GiftiShowDBBean;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.GiftshopHandlerCallback;

/**
 * 기프티쇼 FragmentClass
 * 
 * */
public class MocaManageMembershipGiftshopFragment extends Fragment implements AdapterView.OnItemClickListener {
	private final String logTag = "MocaManageMembershipGiftshopFragment";
	private View rootView;
	private ListView listView;
	private MocaManageMembershipGiftshopListAdapter listAdapter;

	/**
	 * Shared instance returned by both newInstance overloads; it stays set until resetInstance is
	 * called.
	 */
	public static MocaManageMembershipGiftshopFragment fragment = null;

	private TextView emptyView;

	private Context context;
	private Context activityContext; // 최초 활동 시 컨택스트 (FragmentActivity)

	ArrayList<MocaSearchGiftListBean> giftList = new ArrayList<MocaSearchGiftListBean>();

	/**
	 * Reuses the shared instance if one exists, so each call replaces that fragment's arguments
	 * with a new bundle holding param under "args" instead of creating a new fragment.
	 */
	public static MocaManageMembershipGiftshopFragment newInstance(String param) {
		if (fragment == null) {
			fragment = new MocaManageMembershipGiftshopFragment();
		}

		Bundle args = new Bundle();
		args.putString("args", param);
		fragment.setArguments(args);
		return fragment;
	}

	public static MocaManageMembershipGiftshopFragment newInstance() {
		if (fragment == null) {
			fragment = new MocaManageMembershipGiftshopFragment();
		}
		return fragment;
	}

	/**
	 * Drops the shared reference so the next newInstance call builds a new fragment; when nothing
	 * is set it does nothing.
	 */
	public static void resetInstance() {
		if (fragment != null) {
			fragment = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		activityContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// A view can have only one parent, so a root view kept from an earlier pass is detached
		// before the field is replaced.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}

		try {
			rootView = inflater.inflate(R.layout.fragment_giftshop_store, container, false);

			// Views are bound before the request is sent so listView and emptyView are set when a
			// result arrives; if inflation fails neither step runs and the previous rootView,
			// possibly null, is returned.
			bindViews();
			requestGiftList();

		} catch (InflateException e) {
			Log.e(logTag, "[onCreateView] InflateException " + e);
		}

		return rootView;
	}

	private void requestGiftList() {
		// The response goes to this fragment instance.
		GetGiftiShowMyHandler handler = new GetGiftiShowMyHandler(this,
				GiftiShowBean.class);
		MocaVolleyManager volleyManager = new MocaVolleyManager(this.context, new Handler(handler));

		try {
			volleyManager.setApiUri("/wallets/gift_mylist.php?").appendParam("memb_id", "gift").readEnCustId();
		} catch (Exception e) {
			Log.e(logTag, "recom fail");
		}
	}

	/**
	 * 화면 초기화
	 */
	private void bindViews() {

		listView = (ListView) rootView.findViewById(R.id.listview_giftshop);
		listView.setOnItemClickListener(this);

		emptyView = (TextView) rootView.findViewById(R.id.tv_giftishow_empty);

	}

	/**
	 * 기프티쇼 리스트 콜백
	 */
	public void callbackGiftiShow(GiftiShowBean bean) {
		listView.setVisibility(View.VISIBLE);

		if (bean.getRetcode() != null && bean.getRetcode().equals("OK")) {
			Log.d(logTag, "bean cnt : " + bean.getTotal_cnt());
			// total_cnt must be a decimal integer string, and it alone picks between the empty
			// text and the list, so total_cnt "0" shows the empty text even if succ or fail
			// entries follow.
			int total_cnt = Integer.parseInt(bean.getTotal_cnt());
			BookmarkManager.getInstance(getActivity());
			ArrayList<BasicListAdapterBean> beans = new ArrayList<BasicListAdapterBean>();
			ArrayList<GiftiShowBean.Succ> succ = bean.getSucc();
			ArrayList<GiftiShowBean.Fail> fail = bean.getFail();
			GiftiShowDBBean dbBean;
			// 데이터베이스 insert list
			ArrayList<GiftiShowDBBean> dbBeans = new ArrayList<GiftiShowDBBean>();
			if (total_cnt == 0) {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);

			} else {
				emptyView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}
			// The loops run to the parsed succ_cnt and fail_cnt, so each list must hold at least
			// that many entries. Succeeded vouchers come first, stored with succ_yn "Y", and their
			// rows get AccessoryType.NONE, which lets onItemClick open them.
			for (int i = 0; i < Integer.parseInt(bean.getSucc_cnt().toString()); i++) {
				dbBean = new GiftiShowDBBean();
				dbBean.setAmt(succ.get(i).amt);
				dbBean.setBarcode(succ.get(i).barcode);
				dbBean.setChg_day(succ.get(i).chg_day);
				dbBean.setEday(succ.get(i).eday);
				dbBean.setHost(succ.get(i).host);
				dbBean.setUrl(succ.get(i).url);
				dbBean.setName(succ.get(i).name);
				dbBean.setSday(succ.get(i).sday);
				dbBean.setStat(succ.get(i).stat);
				dbBean.setSucc_yn("Y");
				dbBean.setUse_name(succ.get(i).use_name);

				dbBeans.add(dbBean);

				BasicListAdapterBean succs = new BasicListAdapterBean();
				// For use_name A, sday S and eday E the row shows title "[A]" and desc2 "S ~ E".
				String title = "[" + succ.get(i).use_name + "]";
				String desc2 = succ.get(i).sday + " ~ " + succ.get(i).eday;
				succs.setTitle(title);
				succs.setSubTitle(succ.get(i).name);
				succs.setDesc2(desc2);
				succs.setMode(Mode.NORMAL);
				succs.setType(Type.GIFTISHOW);

				succs.setDummy("SUCC,");
				succs.setId(succ.get(i).barcode);
				succs.setAccessoryType(AccessoryType.NONE);
				succs.setDescImgHost(""); // 교환권 충전이미지호스트
				succs.setDescImgUrl(succ.get(i).gift_img);
				succs.setImgChgDay(succ.get(i).chg_day);

				succs.setFirst_imgHost(succ.get(i).host);
				succs.setFirst_imgUrl(succ.get(i).url);
				beans.add(succs);
			}

			// Failed vouchers follow the succeeded ones with succ_yn "N"; they carry no host or
			// url, their title keeps use_name without brackets, and their PAID accessory makes
			// onItemClick ignore them.
			for (int i = 0; i < Integer.parseInt(bean.getFail_cnt().toString()); i++) {

				dbBean = new GiftiShowDBBean();
				dbBean.setAmt(fail.get(i).amt);
				dbBean.setBarcode(fail.get(i).barcode);
				dbBean.setChg_day(fail.get(i).chg_day);
				dbBean.setEday(fail.get(i).eday);
				dbBean.setName(fail.get(i).name);
				dbBean.setSday(fail.get(i).sday);
				dbBean.setStat(fail.get(i).stat);
				dbBean.setSucc_yn("N");
				dbBean.setUse_name(fail.get(i).use_name);

				dbBeans.add(dbBean);

				BasicListAdapterBean fails = new BasicListAdapterBean();
				fails.setTitle(fail.get(i).use_name);

				fails.setSubTitle(fail.get(i).name);
				fails.setDesc2(fail.get(i).sday + " ~ " + fail.get(i).eday);
				fails.setMode(Mode.NORMAL);
				fails.setAccessoryType(AccessoryType.PAID);
				fails.setTextType(TextType.PAID);
				fails.setType(Type.GIFTISHOW);
				fails.setDummy("FAIL,");
				fails.setDescImgUrl(fail.get(i).gift_img);
				fails.setId(fail.get(i).barcode);

				beans.add(fails);
			}

			listAdapter = new MocaManageMembershipGiftshopListAdapter(getActivity(), (ArrayList) beans);
			listView.setAdapter(listAdapter);
			listAdapter.notifyDataSetChanged();
			// Rows are written only after the list is shown; open or write failures are logged,
			// and close runs in finally however the write ends.
			GiftiShowDbAdapter dbAdapter = new GiftiShowDbAdapter(getActivity());
			try {
				dbAdapter.open();
				dbAdapter.setGiftiShowData(dbBeans);
			} catch (Exception e) {
				Log.e(logTag, "callbackGiftiShow fail");
			} finally {
				dbAdapter.close();
			}

		} else {
			Log.d(logTag, "giftishow error msg null");
			// A missing or non-OK retcode gets the same T2075 alert as callbackGiftiShowError.
			String noData = getString(R.string.T2075);
			showMessage(noData);

		}
		DialogUtil.closeProgress();
	}

	public void callbackGiftiShowError() {
		Log.d(logTag, "call back error");
		DialogUtil.closeProgress();
		String noData = getString(R.string.T2075);
		showMessage(noData);
	}

	private void showMessage(String message) {
		Log.d(logTag, "msg : " + message);
		// The alert has an empty title, and its Handler wraps a GiftshopHandlerCallback built with
		// this fragment.
		DialogUtil.alert(getActivity(), "", message, new Handler(new GiftshopHandlerCallback(this)));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are the BasicListAdapterBean objects built in callbackGiftiShow; only
		// AccessoryType.NONE rows, the succeeded vouchers, open a detail screen, and rows with no
		// accessory type do nothing.
		BasicListAdapterBean bean = (BasicListAdapterBean) parent.getAdapter().getItem(position);
		if (bean.getAccessoryType() != null) {
			if (bean.getAccessoryType().equals(AccessoryType.NONE)) {
				Bundle itemBundle = new Bundle();
				String gName = bean.getSubTitle();

				itemBundle.putString("NAME", gName);
				itemBundle.putString("HOST", bean.getFirst_imgHost());
				itemBundle.putString("URL", bean.getFirst_imgUrl());
				itemBundle.putString("STORE", bean.getTitle()); // 사용처
				itemBundle.putString("CHG_DAY", bean.getImgChgDay());
				// EDAY receives desc2, which holds the whole "sday ~ eday" range, and STORE above
				// gets the bracketed title.
				itemBundle.putString("EDAY", bean.getDesc2());

				itemBundle.putString("ITEM", bean.getDescImgUrl());

				Intent intent = new Intent(getActivity(), MocaActivity.class);
				intent.putExtra("TITLE", bean.getSubTitle());
				intent.putExtra("GIFTI_BUNDLE", itemBundle);
				// MocaActivity receives the subtitle as TITLE, the voucher bundle as GIFTI_BUNDLE
				// and the fixed FLAG 39.
				intent.putExtra("FLAG", 39);
				startActivity(intent);

			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
