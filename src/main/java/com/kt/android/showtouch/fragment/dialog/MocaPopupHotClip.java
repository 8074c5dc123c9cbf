/*
 * Dialog fragment that pages through a list of clips and lets the user add the current clip to, or
 * remove it from, their own clip list on the server. The constructor receives the clip bean, image
 * loader and request queue, and onCreateView builds the pager through the nested adapter and sets
 * the toggle from the first clip. A toggle tap queues a PUT or DELETE request whose listeners
 * receive this popup and the clip id. InsertHotClip and DeleteHotClip update my_clip_list locally
 * and reload the current page fragment.
 */
package com.kt.android.showtouch.fragment.dialog;

import org.json.JSONObject;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.new_bean.ClipBean;
import com.kt.android.showtouch.new_bean.ClipBean.Clip_list;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import unnamed.HotClipHandler;
import unnamed.HotClipPageChangeListener;
import unnamed.InsertClipResponseListener;
import unnamed.SaveClipErrorListener;
import unnamed.DeleteClipResponseListener;
import unnamed.DeleteClipErrorListener;

public class MocaPopupHotClip extends DialogFragment implements View.OnClickListener {
	private static final String logTag = MocaPopupHotClip.class.getSimpleName();
	public static String getLogTag() { return logTag; }
	
	Button closeButton = null;
	ViewPager viewPager = null;
	MocaPopupHotClip$SectionsPagerAdapter pagerAdapter;
	ImageView emptyIcon = null;
	public ToggleButton myClipToggle = null;
	
	public ClipBean clipBean;
	public ImageLoader mImageLoader;
	public RequestQueue mRequestQueue;
	MocaConstants constants = null;
	/**
	 * Index of the page treated as current by the toggle and the reload calls; it starts at 0 and
	 * nothing in this class changes it.
	 */
	public int currentPage = 0;
	/**
	 * Clip id to open on; -1 means no jump, so the pager starts at page 0.
	 */
	int initialClipId = -1;
	
	public Handler handler = new HotClipHandler(this);
	
	public MocaPopupHotClip (ClipBean clipBean, ImageLoader mImageLoader, RequestQueue mRequestQueue) {
		this.clipBean = clipBean;
		this.mImageLoader = mImageLoader;
		this.mRequestQueue = mRequestQueue;
	}
	
	public MocaPopupHotClip (ClipBean clipBean, ImageLoader mImageLoader, RequestQueue mRequestQueue, int initialClipId) {
		this.clipBean = clipBean;
		this.mImageLoader = mImageLoader;
		this.mRequestQueue = mRequestQueue;
		this.initialClipId = initialClipId;
	}
	
	public static MocaPopupHotClip newInstance(ClipBean clipBean, ImageLoader imageLoader, RequestQueue mRequestQueue){
		MocaPopupHotClip popup = new MocaPopupHotClip(clipBean, imageLoader, mRequestQueue);
	    
	    Bundle bundle = new Bundle();
	    popup.setArguments(bundle);
	    
	    return popup;
	}
	
	public static MocaPopupHotClip newInstance(ClipBean clipBean, ImageLoader imageLoader, RequestQueue mRequestQueue, int initialClipId){
		MocaPopupHotClip popup = new MocaPopupHotClip(clipBean, imageLoader, mRequestQueue, initialClipId);
		
		Bundle bundle = new Bundle();
		popup.setArguments(bundle);
		
		return popup;
	}
	
	@Override
	public void show(FragmentManager manager, String tag) {
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		// Committing with state loss allowed means showing after the host's state is saved does
		// not throw, at the cost of the dialog possibly not being restored.
		ft.commitAllowingStateLoss();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style must be set here, before the dialog is built, to take effect.
		setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.popup_hotclip, container, false);
		
		constants = MocaConstants.getInstance(getActivity());
		
		closeButton = (Button) view.findViewById(R.id.popup_close);
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		emptyIcon = (ImageView) view.findViewById(R.id.popup_empty);
		myClipToggle = (ToggleButton) view.findViewById(R.id.popup_myclip_toggle);
		
		closeButton .setOnClickListener(this);
		myClipToggle.setOnClickListener(this);
		// With an empty list the toggle is hidden and the empty icon shown, so a toggle tap can
		// only happen when at least one clip exists.
		if(clipBean.clip_list.size() == 0) {
			myClipToggle.setVisibility(View.GONE);
			emptyIcon.setVisibility(View.VISIBLE);
		}
		else {
			if(getIsMy(clipBean.clip_list.get(0).clip_id)) {
				myClipToggle.setChecked(true);
			}
			else {
				myClipToggle.setChecked(false);
			}
		}
		
		// The page count is the clip list size captured now; later changes to clip_list do not
		// change the adapter's count.
		pagerAdapter = new MocaPopupHotClip$SectionsPagerAdapter(this, getChildFragmentManager(), clipBean.clip_list.size());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new HotClipPageChangeListener(this));
		
		// Scans for the first clip whose id matches. For ids 7, 12 and 20 and an initialClipId of
		// 12, the pager opens at index 1; an id not in the list leaves it at 0.
		if(initialClipId > -1) {
			for(int i = 0; i < clipBean.clip_list.size(); i++) {
				if(clipBean.clip_list.get(i).clip_id.intValue() == initialClipId) {
					viewPager.setCurrentItem(i);
					break;
				}
			}
		}
		
		return view;
	}
	
	/**
	 * Looks up the clip by id in clip_list and appends it to my_clip_list without checking for an
	 * existing entry, so repeated calls add duplicates. An id not in clip_list adds nothing. The
	 * current page fragment is reloaded either way.
	 */
	public void InsertHotClip(int clip_id) {
		ClipBean.Clip_list temp;
		for(int i = 0; i < clipBean.clip_list.size(); i++) {
			if(clipBean.clip_list.get(i).clip_id.intValue() == clip_id) {
				temp = clipBean.clip_list.get(i);
				clipBean.my_clip_list.add(temp);
				break;
			}
		}
		pagerAdapter.fragments[currentPage].reload(clipBean.clip_list.get(currentPage), clipBean);
	}
	
	/**
	 * Removes only the first my_clip_list entry with that id, then reloads the current page.
	 */
	public void DeleteHotClip(int clip_id) {
		for(int i = 0; i < clipBean.my_clip_list.size(); i++) {
			if(clipBean.my_clip_list.get(i).clip_id.intValue() == clip_id) {
				clipBean.my_clip_list.remove(i);
				break;
			}
		}
		pagerAdapter.fragments[currentPage].reload(clipBean.clip_list.get(currentPage), clipBean);
	}
	
	/**
	 * A null number gives false; otherwise the ids are compared by intValue against each entry in
	 * my_clip_list.
	 */
	public boolean getIsMy(Number numb) {
		if(numb != null) {
			for(int i = 0; i < clipBean.my_clip_list.size(); i++) {
				if(clipBean.my_clip_list.get(i).clip_id.intValue() == numb.intValue())
					return true;
			}
		}
		return false;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popup_close:
			dismiss();
			break;
		case R.id.popup_myclip_toggle:
			// ToggleButton flips its checked state before the click listener runs, so checked here
			// means the user just turned it on and the clip is saved; unchecked means the clip is
			// removed.
			if(myClipToggle.isChecked())
				saveClip(clipBean.clip_list.get(currentPage).clip_id);
			else
				deleteClip(clipBean.clip_list.get(currentPage).clip_id);
			break;
		}
	}
	
	/** HOTCLIP MyClip * */
	public void saveClip(Number num) {
		// The progress indicator opens before the request; closing it is left to the listeners
		// handed to the request.
		DialogUtil.openProgress(getActivity());

		// The endpoint is the host, the encrypted customer id and the clip id; for clip 42 the
		// path ends in "/clip_id/42". Save and delete build the same URL and differ only in HTTP
		// method.
		String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/clip/"
				+ AES256Cipher.getAesMsg(constants.CUST_ID) + "/clip_id/"
				+ num.intValue();

		Log.d(logTag, "param:" + url);

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.PUT, url, (JSONObject) null, new InsertClipResponseListener(this, num),
				new SaveClipErrorListener(this));

		mRequestQueue.add(jsonObjReq);
	}
	
	public void deleteClip(Number num) {
		DialogUtil.openProgress(getActivity());

		String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/clip/"
				+ AES256Cipher.getAesMsg(constants.CUST_ID) + "/clip_id/"
				+ num.intValue();

		Log.d(logTag, "param:" + url);

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.DELETE, url, (JSONObject) null,
				new DeleteClipResponseListener(this, num), new DeleteClipErrorListener(this));

		mRequestQueue.add(jsonObjReq);
	}
}
