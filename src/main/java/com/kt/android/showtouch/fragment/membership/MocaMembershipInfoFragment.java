/*
 * Shows one membership's card header and its list of stored coupons, and lets the user download a
 * coupon. onCreateView inflates the layout, then loadArguments reads the membership id from the
 * "ID" argument. It loads that membership row from the local database to tint the card and load
 * the logo, and builds one list row per coupon stored for the membership. A download goes through
 * checkAndDownloadCpn, which either shows an alert or sends the cpn_mysave request. The response
 * is routed back to callbackApiCpnMysave or errorApiCpnMysave. On success the coupon's database
 * row is updated and its list row is switched to the checked state through the shared cpnItems and
 * cpnAdapter.
 */
package com.kt.android.showtouch.fragment.membership;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaCouponListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.AccessoryType;
import com.kt.android.showtouch.api.bean.ApiCpnMysaveBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.handler.CpnMysaveHandler;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.CpnListBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.MembershipInfoMessageHandler;
import unnamed.MembershipInfoProgressHandler;

/**
 * 멤버십 정보 > 쿠폰 목록 화면
 */

public class MocaMembershipInfoFragment extends Fragment implements android.view.View.OnClickListener {
	
	private RelativeLayout headerLayout;
	private RelativeLayout cardLayout;
	private ImageView logoImage;
	private DragSortListView listView;
	private View rootView;
	
	private Context cx;
	private MocaConstants constants;
	private MocaVolleyImageLoader imageLoader;
	
	/**
	 * Holds BasicListAdapterBean rows typed as Object; it is rebuilt by each loadCpnList and later
	 * edited in place by markCpnDownloaded.
	 */
	private ArrayList<Object> cpnItems;
	private MocaCouponListAdapter cpnAdapter;
	
	private final String logTag = "MocaCouponMembershipFragment";
	
    /**
     * These flags are read only when buildController creates a controller, so changing them
     * afterwards does not affect a controller that already exists.
     */
    public boolean removeEnabled = false;
    public boolean sortEnabled = false;
    public boolean dragEnabled = false;
	
	/**
	 * Set to a new instance on the first newInstance call and never returned; callers always
	 * receive a separate new fragment.
	 */
	public static MocaMembershipInfoFragment fragment = null;
	public static MocaMembershipInfoFragment newInstance(Bundle bundle) {
		if (fragment == null) {
			fragment = new MocaMembershipInfoFragment();
		}
		// The bundle is expected to carry the membership id under "ID", which loadArguments reads
		// in onCreateView.
		MocaMembershipInfoFragment frag = new MocaMembershipInfoFragment();
		frag.setArguments(bundle);
		
		return frag;
	}
	
	public static MocaMembershipInfoFragment newInstance() {
		if (fragment == null) {
			fragment = new MocaMembershipInfoFragment();
		}
		
		return new MocaMembershipInfoFragment();
	}
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        // The activity context is stored here so the database adapters and the image loader
	        // can use it from onCreateView onwards.
	        cx = getActivity();
	        constants = MocaConstants.getInstance(cx);
	        imageLoader = new MocaVolleyImageLoader(cx);
	    }
	 
	 
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
    	// A view left over from an earlier onCreateView is detached from its parent before a new
    	// one is inflated.
    	if (rootView != null) {
    		ViewGroup parent = (ViewGroup)rootView.getParent();
    		if (parent != null) {
    			parent.removeView(rootView);
    		}
    	}
    	
    	try {
    		// initViews must run before loadArguments, because loading writes into logoImage,
    		// cardLayout and listView.
    		rootView = inflater.inflate(R.layout.layout_moca_membership_info, container, false);
    		initViews();
    		loadArguments();
    	} catch (InflateException e) {
    		// On failure rootView keeps its previous value, which is null the first time, and that
    		// value is returned.
    		Log.e(logTag, "[onCreateView] InflateException " + e );
    	}
    	
    	return rootView;
	}
	
	private void initViews() {

		headerLayout = (RelativeLayout) rootView.findViewById(R.id.ryt_membershipHeader);
		cardLayout = (RelativeLayout) rootView.findViewById(R.id.ryt_membershipCard);
		logoImage = (ImageView) rootView.findViewById(R.id.iv_logo);
		
		listView = (DragSortListView) rootView.findViewById(R.id.dslv_list);
		buildController(listView);
		// Dragging is switched off, so rows stay in the order the database returned.
		listView.setDragEnabled(false);
		

	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		
		}
		
	}
	
	
	private void loadArguments() {
		Log.d(logTag, "loadArgments");
		try {
			Bundle bundle = this.getArguments();
			// Without arguments nothing is loaded. Any exception thrown further down, such as a
			// null membership bean reaching applyMembership, is caught below, leaving the screen
			// partly filled.
			if (bundle != null) {
				
				// 멤버십ID
				String id = bundle.getString("ID");
				
				// 멤버십ID 로 멤버십 정보 조회
				loadMembership(id);
					
			} else {
				Log.d(logTag, "[loadArguments] Bundle is NULL");
			}
		} catch(Exception e) {
			Log.e(logTag, "[loadArguments] Exception " + e);
		}
	}
	
	private void loadMembership(String id) {
		// 멤버십 정보 표시
		MembDbAdapter db = new MembDbAdapter(cx);
		db.open();
		// The database is closed before the bean is used; only the returned bean is needed
		// afterwards.
		MembListBean mBean = db.getMembershipInfo(id);
		db.close();
		
		applyMembership(mBean);
		
		// 쿠폰 리스트 표시
		loadCpnList(id);
		
	}
	
	/**
	 * 해당 멤버십 정보 반영
	 */
	private void applyMembership(MembListBean mBean) {
		String imgHost = mBean.getLogo_host();
		String imgUrl = mBean.getLogo_url();
		String imgChgDay	= mBean.getChg_day();
		String cardColor = mBean.getCard_color();
		
		// chg_day is parsed to milliseconds and passed to the image loader with the host and url;
		// if parsing fails, constants.INIT_TIME is used instead.
		long realChgday;
		try {
			realChgday = Func.getTimeMillisecond(imgChgDay);		
		} catch (ParseException e) {
			Log.e(logTag, ""+e.getMessage());
			realChgday = constants.INIT_TIME;
		}
		
		imageLoader.loadImage(
		    		imgHost, 
					imgUrl,	
					realChgday,				
					logoImage,		 
					0,
					0
				);
		
		// card_color must be a string Color.parseColor accepts, such as "#FF0000", which
		// multiplies red into the card background. An invalid string throws
		// IllegalArgumentException, which reaches loadArguments' catch, so loadCpnList is then
		// never called.
		cardLayout.getBackground().setColorFilter(Color.parseColor(cardColor), PorterDuff.Mode.MULTIPLY);
		
	}
	
    public DragSortController buildController(DragSortListView dslv) {
    	
    	DragSortController controller = new DragSortController(dslv);
    	// Clicks on the analogyButton view are set as the remove trigger, though removal only acts
    	// when removeEnabled is true.
    	controller.setClickRemoveId(R.id.analogyButton);
    	controller.setRemoveEnabled(removeEnabled);
		controller.setSortEnabled(sortEnabled);  	
		
		return controller;
    }
    
    public void loadCpnList(String id) {
   	 	CpnDbAdapter db = new CpnDbAdapter(cx);
    	// The list is replaced before the query, so if the query fails markCpnDownloaded finds an
    	// empty list rather than stale rows.
    	cpnItems = new ArrayList<Object>();
        try {
			db.open();
			ArrayList<CpnListBean> list = db.getByMembId(id);
			db.close();
	
			int count = list.size();
			
			
			
			Log.d(logTag, "size");
			
			if (list != null && count > 0) {
				for (int i = 0; i < count; i++) {
					CpnListBean cpnBean = list.get(i);
					
					BasicListAdapterBean input = new BasicListAdapterBean();
					input.setId(cpnBean.getCpn_id());	//쿠폰ID
					input.setTitle(cpnBean.getUse_name());
					input.setSubTitle(cpnBean.getName());
					input.setDesc2(cpnBean.getSday() + " ~ " + cpnBean.getEday());
					// The dummy field packs download state and membership id as "Y,<memb_id>" or
					// "N,<memb_id>". checkAndDownloadCpn and requestCpnDownload read index 1 after
					// splitting on the comma, and markCpnDownloaded rewrites the part before it.
					if (cpnBean.getMy_yn().equals("Y")) {
						input.setDummy("Y,"+ cpnBean.getMemb_id());
					} else {
						input.setDummy("N,"+ cpnBean.getMemb_id());
					}
					
					// my_yn "Y" means already downloaded and shows a check; any other value shows
					// the download accessory.
					if (cpnBean.getMy_yn().equals("Y")) {	// 다운로드 받은 상태
		                input.setAccessoryType(AccessoryType.CHECK);
					} else {
						input.setAccessoryType(AccessoryType.DOWNLOAD);
					}
					input.setImgHost(cpnBean.getM_host());
					input.setImgUrl(cpnBean.getM_url());
					input.setImgChgDay(cpnBean.getChg_day());
	                cpnItems.add(input);
			
				}
				
			}
			// The adapter is created only after all rows are built. Its accessory Handler wraps
			// callback, so messages the adapter sends are handled by MembershipInfoMessageHandler
			// on this thread's looper.
			cpnAdapter = new MocaCouponListAdapter(getActivity(), cpnItems);
			cpnAdapter.setAccessoryHandler(new Handler(callback));
			listView.setAdapter(cpnAdapter);
			cpnAdapter.notifyDataSetChanged();

        } catch(Exception e) {
        	Log.e(logTag, "loadCpnList fail");
        }
	}
	
    /**
     * Created with the fragment itself when the fragment is constructed, before any view exists.
     */
    android.os.Handler.Callback callback = new MembershipInfoMessageHandler(this);
	
	/**
	 * Static bridge that lets code outside the class reach the private download check.
	 */
	public static void checkAndDownloadCpn(MocaMembershipInfoFragment frag, String cpnId, String dummy) {
		frag.checkAndDownloadCpn(cpnId, dummy);
	}
	private void checkAndDownloadCpn(String cpnId, String dummy) { // 쿠폰 다운로드 or 업데이트
		MembDbAdapter db = null;
		String cpn_my_yn = null;
		String cpn_title = null;
		String msg = "";
		try {
			db = new MembDbAdapter(cx);
			db.open();
			
			// Index 1 of the dummy is the membership id; its membership row supplies the name and
			// my_yn used below.
			MembListBean mBean = db.getMembershipInfo(dummy.split("\\,")[1]);
			cpn_title = mBean.getName();
			cpn_my_yn = mBean.getMy_yn();
		} catch (Exception e) {
			Log.e(logTag, "cpnDownApiStart fail");
		} finally {
			db.close();
		}
		
		// Only my_yn "N" blocks the download and shows an alert built from the membership name and
		// two string resources. A lookup failure leaves cpn_my_yn null, so the request still goes
		// ahead.
		if (cpn_my_yn != null && cpn_my_yn.equals("N")) {
			msg = cpn_title + " " + getResources().getString(R.string.coupon_disable) + "\n" + getResources().getString(R.string.coupon_reason1);
			DialogUtil.alert(getActivity(), "", msg, new Handler(new MembershipInfoProgressHandler(this)));
		} else {
			requestCpnDownload(cpnId, dummy);
		}
	}
	
	private void requestCpnDownload(String cpnId, String dummy) {
		// CpnMysaveHandler receives this fragment and the bean class, so the response can be
		// parsed into ApiCpnMysaveBean and handed back to this fragment.
		CpnMysaveHandler apiHandler = new CpnMysaveHandler(this, ApiCpnMysaveBean.class);
        MocaVolleyManager volley = new MocaVolleyManager(cx, new Handler(apiHandler));
        try {
        	String dArr[] = dummy.split("\\,");
        	try {
        		// memb_id comes from the dummy and cpn_id from the tapped row. They are appended
        		// to the API path, and read() starts the request.
        		volley.setApiUri("/app_nw/cpn_mysave.php?")
        		.clearParams()
        		.appendParam("memb_id",		dArr[1])
        		.appendParam("cpn_id", cpnId)
        		.read();
			} catch (Exception e) {
				Log.e(logTag, "loadApiSetSms fail");
			}
        } catch (Exception e) {
            Log.e(logTag, "cpnDownApiStart fail");
        }
	}
	
	/**
     * API 응답 결과를 기반으로 쿠폰 다운로드.
     * @param apiBean : API app_nw/cpn_mysave 의 응답 결과
     */
	public void callbackApiCpnMysave(ApiCpnMysaveBean apiBean) {
    	
        // Only retcode "OK" counts as success. Anything else, including null, shows the server's
        // retmsg, or download_failed when retmsg is empty.
        if (apiBean.getRetcode() != null && apiBean.getRetcode().equals("OK")) {
        	String identifyId = apiBean.getCpn_id();
        	
        	// Only the first my_cpn entry whose id equals the response's cpn_id is written to the
        	// database. markCpnDownloaded runs even when none matched, so the row still turns
        	// checked.
        	for (SyncMyCpnBean bean : apiBean.getMy_cpn()) {
        		if (bean.getCpn_id().equals(identifyId)) {
        			Log.d(logTag, "다운로드 요청한 쿠폰만 업데이트");
        			updateCpnDb(bean);
        			break;
        		}
        	}
        	
        	markCpnDownloaded(identifyId);
        } else {
        	String alertMsg = null;
        	// "다운로드를 실패 하였습니다."
            if (apiBean.getRetmsg() != null && apiBean.getRetmsg().length() > 0) {
                alertMsg = apiBean.getRetmsg();
            } else {
                alertMsg = getString(R.string.download_failed);
            }
            DialogUtil.alert(
            		getActivity(), "", alertMsg, new Handler(new MembershipInfoProgressHandler(this))
            );
        }
    }
    
    /**
     * API app_nw/cpn_mysave.php 에러 발생시
     */
    public void errorApiCpnMysave() {
        String alertMsg = null;
        // A failed call always shows the generic download_failed text, with no server message.
        alertMsg = getString(R.string.download_failed);
    	
        DialogUtil.alert(
        		getActivity(), "", alertMsg, new Handler(new MembershipInfoProgressHandler(this))
        );
    }
    
    /**
     * 서버에서 다운로드 받은 쿠폰 정보를 쿠폰 DB 에 업데이트
     */
    private void updateCpnDb(SyncMyCpnBean bean) {
        CpnDbAdapter db = new CpnDbAdapter(cx);
        try {
        	Log.d(logTag, "쿠폰리스트 업데이트 " );
        	// The map holds the column values to write, not a filter. my_yn is forced to "Y", and
        	// the barcode, validity dates, image and usim values are copied from the server entry;
        	// updateQuery selects the row by coupon id.
        	HashMap<String, String> whereArgs = new HashMap<String, String>();
        	whereArgs.put("my_yn", "Y");												// 다운로드
        	whereArgs.put("barcode", bean.getBarcode());
        	whereArgs.put("my_sday", bean.getSday());
        	whereArgs.put("my_eday", bean.getEday());
        	whereArgs.put("img_host", bean.getImg_host());
        	whereArgs.put("img_url", bean.getImg_url());
        	whereArgs.put("barchg_day", bean.getBarchg_day());
        	whereArgs.put("usim_str", bean.getUsim_str());
        	
    		db.open();
            db.updateQuery(whereArgs, bean.getCpn_id());
        } catch(Exception e) {
        	Log.e(logTag, "updateCoupon fail");
        } finally {
            db.close();
        }
        
    }
    
    /**
	 * 	 다운로드된 쿠폰 ID로 List 의 항목들중 accessoryType 를 체크로 변경하여
	 * 리스트 갱신
	 * @param dlCpnId : 다운로드 받은 쿠폰ID
	 */
	private void markCpnDownloaded(String dlCpnId) {

		// The null check covers a call arriving before loadCpnList has built any rows.
		for(int i = 0; cpnItems != null && i < cpnItems.size(); i++) {
			BasicListAdapterBean bBean = (BasicListAdapterBean) cpnItems.get(i);
			if (bBean.getId().equals(dlCpnId)) {
				bBean.setAccessoryType(AccessoryType.CHECK);
				// Only the state before the comma changes: "N,M01" has its comma at index 1, so
				// substring gives ",M01", and the result is "Y,M01".
				bBean.setDummy("Y" + bBean.getDummy().substring(bBean.getDummy().indexOf(",")));
				cpnItems.set(i, bBean);
				// The adapter is told its data is invalid so the changed row is redrawn; the loop
				// stops at the first matching id.
				cpnAdapter.notifyDataSetInvalidated();
				break;
				
			}
		}
    }
}
