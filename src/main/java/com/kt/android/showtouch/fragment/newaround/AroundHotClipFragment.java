/*
 * Shows one featured clip as a pager page and, when its click area is tapped, opens the screen
 * that the clip's link_type points to. newInstance hands in a clip and the shared ClipBean.
 * onCreateView finds the views and then calls reload, which fills them and shows the two clip
 * icons only when the clip's id appears in the bean's my_clip_list. Taps go through onClick to
 * goEvent, which picks goNews, goCoupon, goMembership, goMenu or goWebView, and each of these
 * starts MocaActivity with a FLAG extra. The coupon and membership branches read the synced lists
 * in GlobalApps.sync_bean and write shared GlobalApps fields before starting the activity.
 */
package com.kt.android.showtouch.fragment.newaround;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.bean.SyncMyMembBean;
import com.kt.android.showtouch.new_bean.ClipBean;
import com.kt.android.showtouch.new_bean.ClipBean.Clip_list;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class AroundHotClipFragment extends Fragment implements OnClickListener{
	private static final String logTag = AroundHotClipFragment.class.getSimpleName();
	
	TextView benefitView = null;
	TextView benefitDescView = null;
	TextView eventDateView = null;
	NetworkImageView imageView = null;
	ImageView clipStateIconA = null;
	ImageView clipStateIconB = null;
	
	TextView titleView = null;
	TextView memoView = null;
	
	/**
	 * The clip shown on this page; it stays null when the no-argument constructor was used, so
	 * reload is skipped and goEvent does nothing.
	 */
	ClipBean.Clip_list clipItem;
	
	/**
	 * Holds my_clip_list, the user's clips, which reload scans to decide whether the state icons
	 * show.
	 */
	ClipBean clipBean;
	
	FrameLayout clickArea = null;
	
	public ImageLoader mImageLoader;
	
	/**
	 * Set in onCreateView; goMenu and goMembership read CUST_ID and SCREEN_WIDTH from it, so they
	 * rely on the view having been created first.
	 */
	private MocaConstants constants;
	
	/**
	 * Leaves clipItem, clipBean and mImageLoader null, so a page built this way renders no clip
	 * data.
	 */
	public AroundHotClipFragment(){
		
	}
	
	public AroundHotClipFragment(Clip_list clip_list, ImageLoader mImageLoader, ClipBean clipBean) {
		this.clipItem = clip_list;
		this.clipBean = clipBean;
		this.mImageLoader = mImageLoader;
	}
	
	public static AroundHotClipFragment newInstance(Clip_list clip_list, ImageLoader mImageLoader, ClipBean clipBean) {
		AroundHotClipFragment result = null;
		if (result == null) {
			result = new AroundHotClipFragment(clip_list, mImageLoader, clipBean);
		}
		return result;
	}
	
	/**
	 * Fills every view from the stored clipItem and clipBean, so the views found in onCreateView
	 * must exist before it runs. The image URL is image_host followed by image_url, and the event
	 * date reads as start, then " - ", then end.
	 */
	public void reload(Clip_list clipItem, ClipBean clipBean) {
		titleView.setText(this.clipItem.title);
		
		benefitView.setText(this.clipItem.benefit);
		benefitDescView.setText(this.clipItem.benefit_desc);
		eventDateView.setText(this.clipItem.event_start_dt + " - " + this.clipItem.event_end_dt);
		
		imageView.setImageUrl(this.clipItem.image_host + this.clipItem.image_url,mImageLoader);
		imageView.setErrorImageResId(R.drawable.around_bg);
		
		// 해당 클립을 사용자가 다운로드 받아서 내 클립에 등록하였다면
		boolean clip_detect = false;
		// Linear scan comparing ids by int value; with my_clip_list ids 5 and 9 and a clip id of
		// 9, the loop stops at the second entry and both icons become visible, while a clip id of
		// 7 hides them.
		for(int j=0; j<this.clipBean.my_clip_list.size(); j++){
			if(this.clipBean.my_clip_list.get(j).clip_id.intValue() == this.clipItem.clip_id.intValue()){
				clip_detect = true;
				break;
			}
		}
		if(clip_detect == true){
			this.clipStateIconA.setVisibility(View.VISIBLE);
			this.clipStateIconB.setVisibility(View.VISIBLE);
		//다운로드 받지 않았다면
		}else{
			this.clipStateIconA.setVisibility(View.GONE);
			this.clipStateIconB.setVisibility(View.GONE);
		}
		
		this.memoView.setText(this.clipItem.memo);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.pager_around_hot_clip, container, false);
		
		titleView = (TextView) v.findViewById(R.id.txt_title);
	    
		benefitView = (TextView) v.findViewById(R.id.txt_benefit);
	    benefitDescView = (TextView) v.findViewById(R.id.txt_benefit_desc);
	    eventDateView = (TextView) v.findViewById(R.id.txt_eventDate);
	    imageView = (NetworkImageView) v.findViewById(R.id.img_coupon);
	    clipStateIconA = (ImageView) v.findViewById(R.id.iv_clipIcon_a);
	    clipStateIconB = (ImageView) v.findViewById(R.id.iv_clipIcon_b);
	    clickArea = (FrameLayout) v.findViewById(R.id.fl_clickArea);
	    memoView = (TextView) v.findViewById(R.id.tv_memo);
	    
	    // Lets the benefit description scroll inside its own box when the text is longer than the
	    // view.
	    benefitDescView.setMovementMethod(new ScrollingMovementMethod());
	    
	    clickArea.setOnClickListener(this);

	    
	    constants = MocaConstants.getInstance(getActivity());

	    // Runs last, after every view above has been found. Skipped when the system recreated
	    // this page without its clip data.
	    if (this.clipItem != null && this.clipBean != null) {
	    	reload(this.clipItem, this.clipBean);
	    }
	    
		return v;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.fl_clickArea:
			goEvent();
			break;
		}
	}
	
	public void goEvent(){
		// Covers the page made by the no-argument constructor, which has no clip to link to.
		if (clipItem == null) {
			return;
		}
		// Matching ignores case, so "eve2" and "EVE2" both open the second news page; a link_type
		// matching none of the codes leaves the tap with no effect.
		if(clipItem.link_type.toUpperCase().equals("EVE1")){
			goNews(1);
		}else if(clipItem.link_type.toUpperCase().equals("EVE2")){
			goNews(2);
		}else if(clipItem.link_type.toUpperCase().equals("EVE3")){
			goNews(3);
		}else if(clipItem.link_type.toUpperCase().equals("EVE4")){
			goNews(4);
		}else if(clipItem.link_type.toUpperCase().equals("CPND")){
			goCoupon();
		}else if(clipItem.link_type.toUpperCase().equals("MEMD")){
			goMembership();
		}else if(clipItem.link_type.toUpperCase().startsWith("MN")){
			goMenu(Integer.parseInt(clipItem.link_type.substring(2)));
		}else if(clipItem.link_type.toUpperCase().equals("WEBU")){
			goWebView();
		}
	}
	
	public void goWebView(){
		Intent intent = new Intent(getActivity(), MocaActivity.class);
		intent.putExtra("FLAG", 18);
		intent.putExtra("TITLE", "이벤트");
		// For WEBU links, link_id is passed on as the page address.
		intent.putExtra("URL", clipItem.link_id);
		getActivity().startActivity(intent);
	}
	
	// 메뉴로 이동
	public void goMenu(int menu_num){

		GlobalApps global = (GlobalApps)getActivity().getApplicationContext();
		
		// Menu 1 opens without a network check, while menus 2 to 4 first show an alert and return
		// when GlobalApps reports no network; numbers other than 1 to 4 do nothing.
		switch(menu_num){
		case 1:
			Intent intent = new Intent(getActivity(), MocaActivity.class);
			intent.putExtra("FLAG", 19);
			getActivity().startActivity(intent);
			break;
		case 2:
			if(!global.isNetWork()){
				DialogUtil.alert(getActivity(), getString(R.string.alertNetworkUnstableMsg));
				return;
			}
			Intent intent1 = new Intent(getActivity(), MocaActivity.class);
			intent1.putExtra("FLAG", 5);
			getActivity().startActivity(intent1);
			break;
		case 3://제휴제지점 등록요청
			if(!global.isNetWork()){
				DialogUtil.alert(getActivity(), getString(R.string.alertNetworkUnstableMsg));
				return;
			}
			Intent intent2 = new Intent(getActivity(), MocaActivity.class);
			intent2.putExtra("TITLE", getActivity().getResources().getString(R.string.menu_button_request_regist_branch));
			intent2.putExtra("FLAG", 106);
			getActivity().startActivity(intent2);
			break;
		case 4://내 카드 등록
			if(!global.isNetWork()){
				DialogUtil.alert(getActivity(), getString(R.string.alertNetworkUnstableMsg));
				return;
			}
			// When getAesMsg of the stored customer id equals "NEW", the FLAG 1 screen opens in
			// place of the card screen.
			if (!AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
				Intent intent3 = new Intent(getActivity(), MocaActivity.class);
				intent3.putExtra("TITLE", getString(R.string.title_menu_my_card));
				intent3.putExtra("FLAG", 103);
				getActivity().startActivity(intent3);
			} else {
				Intent i = new Intent(getActivity(), MocaActivity.class);
				i.putExtra("FLAG", 1);
				getActivity().startActivity(i);
			}
			break;
		}
	}
	
	// 뉴스로 이동
	public void goNews(int index){
		Intent intent = new Intent(getActivity(), MocaActivity.class);
		intent.putExtra("FLAG", 18);
		intent.putExtra("TITLE", getString(R.string.news_title));
		
		// Only indexes 1 to 4 set a URL, and goEvent passes no others.
		switch(index){
		case 1:
			intent.putExtra("URL", MocaNetworkConstants.Url.URL_NEWS);
			break;
		case 2:
			intent.putExtra("URL", MocaNetworkConstants.Url.URL_NEWS2);
			break;
		case 3:
			intent.putExtra("URL", MocaNetworkConstants.Url.URL_NEWS3);
			break;
		case 4:
			intent.putExtra("URL", MocaNetworkConstants.Url.URL_NEWS4);
			break;
		}

		getActivity().startActivity(intent);
	}
	
	// 멤버십으로 이동
	public void goMembership(){

		GlobalApps global = (GlobalApps)getActivity().getApplicationContext();
		
		boolean bck = false;
		// Looks for a synced membership whose id equals the clip's link_id. A match opens the FLAG
		// 30 screen; no match opens a web page built from link_id, the screen width and getAesMsg
		// of the customer id.
		for(SyncMyMembBean item : GlobalApps.sync_bean.getMy_member()){
			if(item.getMemb_id().equals(clipItem.link_id)){
				bck = true;
				break;
			}
		}
		
		if(bck && bck == true){
			// Stores the "bckock" membership, or null, in a shared GlobalApps field before the
			// membership screen starts.
			GlobalApps.bccock = getBCKOCK();
			Intent intent = new Intent(getActivity(), MocaActivity.class);
			intent.putExtra("FLAG", 30);
			intent.putExtra("ID", clipItem.link_id);
			intent.putExtra("TITLE", clipItem.title);
			getActivity().startActivity(intent);
		}else{
			Intent intent = new Intent(getActivity(), MocaActivity.class);
			intent.putExtra("FLAG", 18);
			Log.d(logTag, "[goMembership] url:" + MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(
					clipItem.link_id, 
					constants.SCREEN_WIDTH,
					AES256Cipher.getAesMsg(constants.CUST_ID)));
			intent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(
					clipItem.link_id, 
					constants.SCREEN_WIDTH,
					AES256Cipher.getAesMsg(constants.CUST_ID)));
			intent.putExtra("ID", clipItem.link_id);
			intent.putExtra("TITLE", clipItem.title);
			getActivity().startActivity(intent);
		}
	}
	
	// 쿠폰으로 이동
	public void goCoupon(){

		GlobalApps global = (GlobalApps)getActivity().getApplicationContext();
		boolean cpn = false;
		// A matching synced coupon is stored in GlobalApps.my_cpn and FLAG 21 is used; without a
		// match, my_cpn keeps its earlier value and FLAG 22 is used. cpn_item is cleared in both
		// branches.
		for(SyncMyCpnBean item : GlobalApps.sync_bean.getMy_cpn()){
			if(item.getCpn_id().equals(clipItem.link_id)){
				GlobalApps.my_cpn = item;
				cpn = true;
				break;
			}
		}
		
		if(cpn && cpn == true){
			GlobalApps.cpn_item = null;
			Intent intent = new Intent(getActivity(), MocaActivity.class);
			intent.putExtra("TITLE", clipItem.title);
			intent.putExtra("ID", clipItem.link_id);
			intent.putExtra("FLAG", 21);
			getActivity().startActivity(intent);
		}else{
			GlobalApps.cpn_item = null;
			Intent intent = new Intent(getActivity(), MocaActivity.class);
			intent.putExtra("TITLE", clipItem.title);
			intent.putExtra("ID", clipItem.link_id);
			intent.putExtra("FLAG", 22);
			getActivity().startActivity(intent);
		}
	}
	
	/**
	 * Returns the first synced membership whose id is exactly "bckock", or null when sync_bean is
	 * null or no entry matches.
	 */
	public SyncMyMembBean getBCKOCK(){
		if(GlobalApps.sync_bean != null){
			for(SyncMyMembBean item : GlobalApps.sync_bean.getMy_member()){
				if(item.getMemb_id().equals("bckock")){
					return item;
				}
			}
		}
		return null;
	}
}
