/*
 * Shows the user's saved shops in a drag-sortable list, lets the user reorder them and toggle each
 * shop's clip state, and posts the new order to the server when the save button is pressed.
 * onCreateView inflates the layout, and initLayout then builds a Volley queue and image loader,
 * wires the drag controller and save button, and starts a LoadMyShopListTask. The list view,
 * adapter, count label and edit flag are private, but helper classes reach them through the static
 * accessors that take an instance. isEditList sets the save button's initial state in initLayout,
 * decides in showDialog between a confirm dialog and finishing at once, and is cleared in
 * onDestroyView. One shared instance is kept in the static fragment field until resetInstance
 * clears it.
 */
package com.kt.android.showtouch.fragment.newaround;

import org.json.JSONObject;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.AroundMyCLiPEditListAdapter;
import com.kt.android.showtouch.new_bean.MyShopInfo;
import com.kt.android.showtouch.new_bean.MyShopMainBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.view.MocaMainMembershipListView;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.FinishActivityCallback;
import unnamed.LoadMyShopListTask;
import unnamed.MyShopClipHandler;
import unnamed.MyClipEditDropListener;
import unnamed.MyShopEditHandler;
import unnamed.MyShopImageCache;
import unnamed.MyClipEditMyShopListListener;
import unnamed.MyShopListErrorListener;
import unnamed.SaveMyShopCallback;
import unnamed.SendMyShopOrderErrorListener;
import unnamed.SendMyShopOrderListener;
import unnamed.MyClipEditSendMyShopYnErrorListener;
import unnamed.SendMyShopYnListener;

public class AroundMyCLiPEditFragment extends Fragment implements View.OnClickListener {

	private final String tag = "AroundMyCLiPEditFragment";
	/**
	 * Shared instance returned by both newInstance overloads; it stays set until resetInstance, so
	 * later calls reuse the same fragment object.
	 */
	public static AroundMyCLiPEditFragment fragment = null;

	public RequestQueue mRequestQueue;
	public ImageLoader imageLoader;
    
	private View rootView;
	private Button saveButton;
	private TextView countView;	
	
    private MocaMainMembershipListView listView;
    private AroundMyCLiPEditListAdapter adapter;
	
	private DragSortController dragController;
	/**
	 * Read by buildController only when initButtons calls it, so changing this or sortEnabled
	 * afterwards does not affect the existing controller.
	 */
	public int dragStartMode = DragSortController.ON_DOWN;
	public boolean removeEnabled = false;
	public boolean sortEnabled = true;
	public boolean dragEnabled = true;
	
	/**
	 * Each element is cast to MyShopInfo in sendMyShopOrder, so only MyShopInfo objects may be
	 * stored here; the list order is the order sent to the server.
	 */
	private ArrayList<Object> shopList = new ArrayList<Object>();

	public MyShopMainBean shopInfo = new MyShopMainBean();
	MocaConstants constants = null;

	public boolean mIsSaveButton = false;
	private boolean isEditList = false;
	
	private LoadMyShopListTask loadTask;
	
	/**
	 * These static accessors read or write private fields of the given instance directly with no
	 * null check, so instance must not be null.
	 */
	public static MocaMainMembershipListView getListView(AroundMyCLiPEditFragment instance) {
		return instance.listView;
	}

	public static void setAdapter(AroundMyCLiPEditFragment instance, AroundMyCLiPEditListAdapter adapter) {
		instance.adapter = adapter;
	}
	
	public static AroundMyCLiPEditListAdapter getAdapter(AroundMyCLiPEditFragment instance) {
		return instance.adapter;
	}
	
	public static ArrayList getShopList(AroundMyCLiPEditFragment instance) {
		return instance.shopList;
	}
	
	public static TextView getCountView(AroundMyCLiPEditFragment instance) {
		return instance.countView;
	}
	
	public static void setEditList(AroundMyCLiPEditFragment instance, boolean bool) {
		instance.isEditList = bool;
	}
	
	public static boolean isEditList (AroundMyCLiPEditFragment instance) {
		return instance.isEditList;
	}
	
	/**
	 * Creates the shared instance only on the first call; later calls return the same object and
	 * replace its arguments with initialArguments.
	 */
	public static AroundMyCLiPEditFragment newInstance(Bundle initialArguments) {
		if (fragment == null) {
			fragment = new AroundMyCLiPEditFragment();
        }
        fragment.setArguments(initialArguments);
        return fragment;
    }

	public static AroundMyCLiPEditFragment newInstance() {
		if (fragment == null) {
			fragment = new AroundMyCLiPEditFragment();
        }
        
        return fragment;
    }

	public static void resetInstance() {
		if (fragment != null) fragment = null;
	}
	
	/**
	 * Both handlers are built by field initializers during construction, each holding this
	 * fragment, so they exist before any view or request does.
	 */
	private Handler orderHandler = new MyShopClipHandler(this);
	public Handler refreshHandler = new MyShopEditHandler(this);

	public static Handler getOrderHandler(AroundMyCLiPEditFragment instance) {
		return instance.orderHandler;
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
	// 프래그먼트 생성시 UI를 위해 호출됨.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	constants = MocaConstants.getInstance(getActivity());
    	
        // When a view from an earlier onCreateView is still held, it is detached from its old
        // parent before a new view is inflated and assigned.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }

        try {
            // The last two arguments ensure LayoutParams are inflated properly.
            rootView = inflater.inflate(R.layout.fragment_around_myclip_list, container, false);
            // Runs only if inflation succeeded; on InflateException it is skipped and rootView
            // keeps its previous value, which may be null.
            initLayout();
        } catch (InflateException e) {
        	Log.e(tag, "[onCreateView] InflateException " + e);
        }
        
        return rootView;
	}

	
	// 레이아웃 설정
	private void initLayout() {
    	Log.d(tag, "setLayout");
		
		// A fresh queue is made on every layout setup; onDestroyView stops the previous one.
		mRequestQueue = Volley.newRequestQueue(getActivity());
		
		listView = (MocaMainMembershipListView) rootView.findViewById(R.id.listView_5);
		countView= (TextView) rootView.findViewById(R.id.text_myClip_edit_count);
		
		imageLoader = new ImageLoader(mRequestQueue, new MyShopImageCache(this));
        
		initButtons();

		// The task is kept in loadTask so onDestroyView can cancel it.
		loadTask = new LoadMyShopListTask(this, null);
		loadTask.execute(new Void[0]);
		
		Func.BackOffice(getActivity(), "btn024", "?user_id="+AES256Cipher.getAesMsg(constants.CUST_ID));
		
		// Must follow initButtons, which assigns saveButton. Unless setEditList was called first,
		// isEditList is false here, so the button starts disabled.
		updateSaveButton(isEditList);
	}

    /**
     * Reads sortEnabled and dragStartMode at call time and uses the drag_handle view inside each
     * row as the grab area.
     */
    public DragSortController buildController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setSortEnabled(sortEnabled);
        controller.setDragInitMode(dragStartMode);
        return controller;
    }
	
	private void initButtons() {
		dragController = buildController(listView);
        
        // The same controller acts as float view manager and touch listener, so the drags it
        // detects are drawn by it too.
        listView.setFloatViewManager(dragController);
        listView.setOnTouchListener(dragController);
        listView.setDropListener(onDrop);
        
        saveButton = (Button) rootView.findViewById(R.id.btn_around_my_clip_save);
        saveButton.setOnClickListener(this);
        saveButton.setText(getString(R.string.edit_complete));
	}
	
	/**
	 * Built with the other field initializers at construction, so it exists when initButtons
	 * registers it.
	 */
	private DragSortListView.DropListener onDrop = new MyClipEditDropListener(this);

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
    
	/**
	 * Opens a progress dialog, then requests the list for the encrypted customer id; the response
	 * goes to MyClipEditMyShopListListener and failures to MyShopListErrorListener.
	 */
	public void getMyShopList() {
		DialogUtil.openProgress(getActivity());

		String param = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/myclip/myshop/list/"+AES256Cipher.getAesMsg(constants.CUST_ID);

		Log.d(tag, "param:" + param);
		
		JsonObjectRequest req = new JsonObjectRequest(param, (JSONObject) null, new MyClipEditMyShopListListener(this), new MyShopListErrorListener(this));
		
        // Until initLayout creates the queue it is null and no request is sent.
        if (mRequestQueue != null) mRequestQueue.add(req);
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// Passing true lets the task's thread be interrupted if it is running.
		if (loadTask != null) {
			loadTask.cancel(true);
	        loadTask = null;
		}
		
		if (mRequestQueue != null) {
			// Stopping halts this queue's dispatching; initLayout creates a new one for the next
			// view.
			mRequestQueue.stop();
		}
		
		// Cleared so the next view starts with no pending edits and showDialog finishes without
		// asking.
		isEditList = false;
	}

	public void showDialog() {

		Log.d(tag, "[myshop]mIsEditList  = " + isEditList);
		
        // With isEditList true, the confirm dialog's two buttons post to handlers wrapping
        // SaveMyShopCallback and FinishActivityCallback; otherwise the activity closes at once.
        if(isEditList) {
        	DialogUtil.confirmWithButton(getActivity(),
        									 R.string.myshop_edit_ok,
        									 R.string.finish,
        									 R.string.back,
        									 new Handler(new SaveMyShopCallback(this)),
        									 new Handler(new FinishActivityCallback(this)));
        	
        } else {
        	getActivity().finish();
        }
    }

	@Override
	public void onClick(View v) {
		DialogUtil.openProgressForMtic(getActivity());
		// Clicks come only from saveButton, the one view registered with this listener; the flag
		// is set before sendMyShopOrder queues its request.
		mIsSaveButton = true;
		sendMyShopOrder();
	}
	
	
    /**
     * Toggles one shop's clip state: the bundle must carry SHOPCLIP, and "Y" becomes "N" while any
     * other value becomes "Y". For example SHOPCLIP "N" with SHOPID 15 ends the URL in /15/Y. The
     * bundle is also handed to SendMyShopYnListener.
     */
    public void sendMyShopYN(Bundle bundle) {
    	String shopYN = bundle.getString("SHOPCLIP");
    	String shopId = bundle.getString("SHOPID");
    	String newState;

    	if (shopYN.equals("Y")) {
    		newState = "N";
    	} else {
    		newState = "Y";
    	}
    	
		String param2 = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/myclip/myshop/mgr/"+AES256Cipher.getAesMsg(constants.CUST_ID)+"/"+shopId+"/"+newState;
		Log.d(tag, "[bcpay]param2  = " + param2);
		
		Message msg = Message.obtain();
		
		JsonObjectRequest req = new JsonObjectRequest(param2, (JSONObject) null, new SendMyShopYnListener(this, msg, bundle), new MyClipEditSendMyShopYnErrorListener(this));
		
        // No null check here, so initLayout must have created the queue.
        mRequestQueue.add(req);
		
    }
    
	/**
	 * Joins the shop ids in list order with commas and posts them as the data parameter; ids 3, 7
	 * and 9 give "3,7,9", and an empty list sends no ids.
	 */
	public void sendMyShopOrder() {
		String shopIds = "";
		
		for(int i = 0; i < shopList.size(); i++) {
			MyShopInfo temp = (MyShopInfo) shopList.get(i);
			
		    // The last id gets no trailing comma.
		    if (i == shopList.size() - 1) {
		    	shopIds += temp.shop_id;
		    } else {
		    	shopIds += temp.shop_id+",";
		    }
		    
		}
		
		Log.d(tag, "sendMyShopOrder : " + shopIds);
		
		String sendOrderParam = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/myclip/myshop/sort/save?cust_id="+AES256Cipher.getAesMsg(constants.CUST_ID)+"&data="+shopIds;
		Log.d(tag, "[bcpay]sendOrderParam  = " + sendOrderParam);

		// The same Message goes to both the success and the error listener.
		Message msg = Message.obtain();
		
		JsonObjectRequest req = new JsonObjectRequest(Method.POST, sendOrderParam, (JSONObject) null, new SendMyShopOrderListener(this, msg), new SendMyShopOrderErrorListener(this, msg));
		
        mRequestQueue.add(req);
	}
	
	/**
	 * Lets helper classes enable or disable the save button of a given instance.
	 */
	public static void setSaveButtonState(AroundMyCLiPEditFragment instance, boolean b) {
		instance.updateSaveButton(b);
	}
	
	/**
	 * true shows the normal background and enables the button; false shows the disabled background
	 * and blocks clicks.
	 */
	private void updateSaveButton(boolean b) {
		if(b) {
			saveButton.setBackgroundResource(R.drawable.btn_common_xml);
		} else {
			saveButton.setBackgroundResource(R.drawable.btn_common_disabled_xml);
		}
	
		saveButton.setEnabled(b);
	}
}
