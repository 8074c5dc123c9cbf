/*
 * Lets the user pick up to ten of their downloaded coupons for a card pack. The starting selection
 * comes from the ID_LIST and NAME_LIST arguments, held in couponIds and couponNames and updated
 * together as rows are tapped. Rows come from GlobalApps.sync_bean's my_cpn list, and a row is
 * checked when its id is already selected. displayMyCpnList rebuilds the rows when the view is
 * created, on every onResume and on refresh. The add button bundles both lists, passes them to
 * MocaMembershipPackEditFragment unless the type is DIRECT_PACK, and finishes the activity.
 */
package com.kt.android.showtouch.fragment.membership;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaCheckListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.AccessoryType;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.IconRecommend;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Mode;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Type;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.util.DialogUtil;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.MembershipPackAddCouponCallback;

/**
 * 카드팩 추가 화면에서 멤버십 > 쿠폰 리스트 화면 
 */

public class MocaMembershipPackAddCouponFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener  {
	
	final String tag = "MocaMembershipPackAddCouponFragment";
	private Context cx;
	private View rootView;
    private LayoutInflater inflater;
    
    private LinearLayout addButtonLayout;
    private Button addButton;
	private ArrayList<Object> displayItems;
	private DragSortListView listView;
	private MocaCheckListAdapter adapter;
	/**
	 * Read from the TYPE argument with DIRECT_PACK as the default; it decides whether the add
	 * button hands the selection to the edit screen.
	 */
	private String type;
	
	private boolean removeEnabled = false;
    private boolean sortEnabled = false;
    
	/**
	 * Selected coupon ids and their titles, matched by value rather than by index. addCouponName
	 * skips duplicates, so two coupons with the same title share one name entry.
	 */
	private ArrayList<String> couponIds;
	private ArrayList<String> couponNames;
	GlobalApps globalApps;
	
	public static ArrayList getCouponIds(MocaMembershipPackAddCouponFragment frag) {
		return frag.couponIds;
	}

	public static ArrayList getDisplayItems(MocaMembershipPackAddCouponFragment frag) {
		return frag.displayItems;
	}

	public static MocaCheckListAdapter getAdapter(MocaMembershipPackAddCouponFragment frag) {
		return frag.adapter;
	}
	
	/**
	 * A single shared instance: each newInstance returns it until resetInstance clears it.
	 */
	public static MocaMembershipPackAddCouponFragment fragment = null;

    public static MocaMembershipPackAddCouponFragment newInstance(Bundle bundle) {
    	if (fragment == null) {
    		fragment = new MocaMembershipPackAddCouponFragment();
    	}
    	// The bundle replaces the arguments that loadArguments reads in onCreate.
    	fragment.setArguments(bundle);
		return fragment;
    }

	public static MocaMembershipPackAddCouponFragment newInstance() {

		if (fragment == null) {
			fragment = new MocaMembershipPackAddCouponFragment();
		}

		return fragment;
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// loadArguments runs in onCreate, before onCreateView, so couponIds is set before
		// displayMyCpnList reads it.
		cx = getActivity();
		globalApps = (GlobalApps)cx.getApplicationContext();	
		loadArguments();
    	
	}
	
	/**
	 * Clears the shared instance so the next newInstance call builds a fresh fragment.
	 */
	public static void resetInstance() {
		if (fragment != null) {
			fragment = null;
		}
		
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(tag, "onCreateView");
		this.inflater = inflater;
 
		// attachEvent wires both click targets and fills the list, so the list has rows as soon as
		// the view exists.
		rootView = this.inflater.inflate(R.layout.layout_moca_membership_pack_add_coupon, container, false);
		
		attachEvent(rootView);
		
		return rootView;
	}
	
	public void attachEvent(View v) {
		addButtonLayout = (LinearLayout) v.findViewById(R.id.ll_addButtonLayout);
		addButton = (Button) v.findViewById(R.id.btn_add);	
		
		
		addButton.setText(getString(R.string.btn_coupon_add));
		
		
		addButtonLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);
		
		
		listView = (DragSortListView) v.findViewById(R.id.dslv_mocaCheckList);
        buildController(listView);
        // Dragging is off, so a tap on a row reaches onItemClick.
        listView.setDragEnabled(false);
		displayMyCpnList();
		
	}
	
	public DragSortController buildController(DragSortListView dslv) {
    	
    	DragSortController controller = new DragSortController(dslv);
    	controller.setRemoveEnabled(removeEnabled);
		controller.setSortEnabled(sortEnabled);  	
		
		return controller;
    }
	
	public void displayMyCpnList() {
		
		displayItems = new ArrayList<Object>();

		
		// Without sync data the list is empty, but the adapter and click listener are still
		// attached.
		if (GlobalApps.sync_bean != null) {
			for (SyncMyCpnBean bean : GlobalApps.sync_bean.getMy_cpn()) {
				BasicListAdapterBean input = new BasicListAdapterBean();
				input.setImgHost(bean.getM_host());
                input.setImgUrl(bean.getM_url());
                input.setTitle(bean.getUse_name());
                input.setDesc2(bean.getName());
                input.setType(Type.MEMBERSHIP);
                input.setMode(Mode.NORMAL);
                input.setId(bean.getCpn_id()); 
                // recomm_yn is compared ignoring case, so "y" also marks the row as recommended.
                if (bean.getRecomm_yn().equalsIgnoreCase("Y")) {
            		input.setIconRecommend(IconRecommend.YES);
            	}if (couponIds.contains(bean.getCpn_id())) {
            		Log.d(tag, "bean.getMemb_id() : CHECK " + bean.getCpn_id());
                    input.setAccessoryType(AccessoryType.CHECK);
            	} else {
            		Log.d(tag, "bean.getMemb_id() : NONE " + bean.getCpn_id());
                    input.setAccessoryType(AccessoryType.NONE);
            	}
                displayItems.add(input);
			
			}
		}
		
		// The adapter receives a Handler backed by MembershipPackAddCouponCallback, which holds
		// this fragment.
		MembershipPackAddCouponCallback bridge = new MembershipPackAddCouponCallback(this);
		adapter = new MocaCheckListAdapter(getActivity(), displayItems);
		adapter.setWidgetAddHandler(new Handler(bridge));
		listView.setAdapter(adapter);
		adapter.updateList(displayItems);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();
		
		Log.d(tag, "list size : " + listView.getCount());
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_add:
			// These names refer to the same list objects as the fields, not copies.
			ArrayList<String> selectNames = couponNames;
			ArrayList<String> selectIds = couponIds;
			for (int i = 0; i < couponIds.size(); i ++) {
				Log.d(tag, "id : " + couponIds.get(i));
			}
			Bundle bundle = new Bundle(); 
			bundle.putStringArrayList("ID_LIST", selectIds);			
			bundle.putStringArrayList("NAME_LIST", selectNames);
			
			// A missing TYPE means "DIRECT_PACK", so the selection is not passed to the
			// edit screen.
			if (!type.equals("DIRECT_PACK")) {
				// The bundle goes to the edit fragment instance returned by newInstance.
				MocaMembershipPackEditFragment.newInstance().getCpnData(bundle);
			}
			
			// The activity finishes whether or not the selection was passed on.
			getActivity().finish();
			
			break;
			
		case R.id.ll_addButtonLayout:
            Intent intent = new Intent(getActivity(), MocaActivity.class);

            // Opens MocaActivity with FLAG 50 and the card bundle title; the current selection is
            // not sent.
            intent.putExtra("FLAG", 50);
            intent.putExtra("TITLE", getString(R.string.flag_title_card_bundle));

            startActivity(intent);
            
			break;
		}
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    Log.d(tag, "onResume");
	    // Rows are rebuilt on every resume. On first display this runs a second time, after the
	    // build in onCreateView.
	    displayMyCpnList();
	    
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		Log.d(tag, "onItemClick");
		Adapter listAdapter = parent.getAdapter();
		BasicListAdapterBean item = (BasicListAdapterBean) listAdapter.getItem(position);
		
   		String cpn_id = item.getId();
        String name = item.getTitle();
        Log.d(tag, "cpn_id : " + cpn_id);
        Log.d(tag, "name : " + name);
        if (cpn_id != null) {
			// Rows are read from displayMyCpnList by position, which matches the adapter because
			// the adapter was built from this same list.
			BasicListAdapterBean bBean = (BasicListAdapterBean) displayItems.get(position);
			// A tap toggles the coupon: a selected one is removed and unchecked, an unselected one
			// is added and checked.
			if (containsCoupon(cpn_id)) {
				this.removeCouponId(cpn_id);
				this.removeCouponName(name);  
				bBean.setAccessoryType(AccessoryType.NONE);
    			displayItems.set(position, bBean);
			} else {

				// With ten coupons already selected, adding shows popup_coupon_pack_max and
				// changes nothing; removal is never limited.
				if (couponIds.size() >= 10) {
					DialogUtil.alert(getActivity(), getResources().getString(R.string.popup_coupon_pack_max));
					return;
				}
				this.addCouponId(cpn_id);
				this.addCouponName(name);
				bBean.setAccessoryType(AccessoryType.CHECK);
				displayItems.set(position, bBean);
				
    		}
			adapter.notifyDataSetChanged();
        }
	}
	
	private void loadArguments() {
		try {
			Bundle bundle = this.getArguments();
			if (bundle != null) {

				couponIds = bundle.getStringArrayList("ID_LIST");
				couponNames = bundle.getStringArrayList("NAME_LIST");
				
				// Bundle.getString with a default value exists only from API level 12, so older
				// devices substitute the default by hand.
				if (Build.VERSION.SDK_INT < 12) {
					type = bundle.getString("TYPE");
					if (type == null) {
						type = "DIRECT_PACK";
					}
				} else {
					type = bundle.getString("TYPE", "DIRECT_PACK");
				}
				
				// Missing lists become empty ones, so the containment checks and adds work on a
				// fresh screen.
				if (couponIds == null) {
					couponIds = new ArrayList<String>();
				}
				
				if (couponNames== null) {
					couponNames = new ArrayList<String>();
				}
			} else {
				Log.e(tag, "[loadArguments] bundle is NULL");
			}
		} catch (Exception e) {
			Log.e(tag, "[loadArguments] Exception " + e);
		}
	}
	
	public static boolean containsCoupon(MocaMembershipPackAddCouponFragment frag, String id) {
		return frag.containsCoupon(id);
	}
	
	private boolean containsCoupon(String id) {
		int count = couponIds.size();
		boolean isFound = false;
		
		// A linear scan with equals, so id must not be null.
		for (int i = 0; i < count; i++) {
			if (id.equals(couponIds.get(i))) {
				isFound = true;
				Log.d(tag, id + " is true");
				break;
			}
		}
		
		if (!isFound) Log.d(tag, id + " is false");
		return isFound;
		
	}
	
	public static void removeCouponId(MocaMembershipPackAddCouponFragment frag, String id) {
		frag.removeCouponId(id);
	}
	
	private void removeCouponId(String id) {
		// Deletes the entries equal to id, comparing by value.
		for (int i = 0; i < couponIds.size(); i++) {
			if (id.equals(couponIds.get(i))) {
				couponIds.remove(i);
			}
		}
		
	}
	public static void removeCouponName(MocaMembershipPackAddCouponFragment frag, String name) {
		frag.removeCouponName(name);
	}
	
	private void removeCouponName(String name) {
		for (int i = 0; i < couponNames.size(); i++) {
			if (name.equals(couponNames.get(i))) {
				couponNames.remove(i);
			}
		}
		
		
	}

	public static void addCouponId(MocaMembershipPackAddCouponFragment frag, String id) {
		frag.addCouponId(id);
	}
	
	private void addCouponId(String id) {
		// An id already present is not added again.
		if (!couponIds.contains(id)) {
			couponIds.add(id);
		}
		
	}
	
	public static void addCouponName(MocaMembershipPackAddCouponFragment frag, String name) {
		frag.addCouponName(name);
	}
	
	private void addCouponName(String name) {
		if (!couponNames.contains(name)) {
			couponNames.add(name);
		}
		
	}
	
	/**
	 * Public entry point to rebuild the rows from the current sync data and selection.
	 */
	public void refresh() {
		displayMyCpnList();
	}
	
}
