/*
 * Shows a coupon barcode in a popup at maximum screen brightness, always in the large strip, using
 * an image URL passed in directly rather than looked up. It also lets the user delete the coupon.
 * Display data lives only in fields set by the constructor, because newInstance attaches an empty
 * argument bundle. Deleting takes the entry at selectedIndex from the shared synced list, sends
 * its id to the wallet delete API and removes the entry from the list at once. An "OK" result then
 * clears the database, USIM and bookmark records, tells the listener and dismisses. Brightness
 * raised in onCreate is restored in onDismiss.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.NetworkRoundImageView;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.ApiResultBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.handler.DeleteHandler;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.manager.BookmarkManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.manager.ScreenBrightnessManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.wallet.Coupon;
import com.rcm.android.util.Log;

import unnamed.BarcodeGiftshowHandler;
import unnamed.BarcodeGiftshowAlertCallback;

@SuppressLint("ValidFragment")
public class MocaPopupBarcodeGiftshow extends DialogFragment implements OnClickListener {
	private static final String logTag = MocaPopupBarcodeGiftshow.class.getSimpleName();	
	
	NetworkImageView barcodeImage = null;
	NetworkRoundImageView logoImage = null;
	LinearLayout smallLayout = null;
	Button deleteButton = null;
	LinearLayout largeLayout = null;
	/**
	 * Loaded in onCreateView; supplies USIM_YN for the USIM check in deleteMyCpn.
	 */
	MocaConstants constants = null;
	TextView titleText = null;
	TextView descriptionText = null;
	Button closeButton = null;
	GlobalApps globalApps;
	ScreenBrightnessManager brightnessManager;
	
	/**
	 * Empty when the constructor got null or an empty string; otherwise the barcode URL passed to
	 * newInstance.
	 */
	String imageUrl = "";
	String logoUrl = "";
	String title = "";
	String description = "";
	String couponId = "";
    /**
     * Id recorded by the last DeleteCoupon call; callBackApiDeleteMy cleans up this id when the
     * result is OK.
     */
    String deletingCouponId = "";
	/**
	 * Position in the shared synced list that the delete button passes to DeleteCoupon.
	 */
	int selectedIndex = 0;
	ImageLoader imageLoader;
	MocaPopupBarcodeGiftshow$DeleteCouponListener deleteListener = null;
	Handler popupHandler = new BarcodeGiftshowHandler(this);
	   
	public void setOnDeleteCouponHandler(MocaPopupBarcodeGiftshow$DeleteCouponListener listener) {
		deleteListener = listener;
	}

	/**
	 * Stores the display data in fields only; a null or empty imageUrl becomes the empty string.
	 */
	public MocaPopupBarcodeGiftshow(ImageLoader imageLoader, String logoUrl, String imageUrl, String titleText, String descText) {
		super();
		
		this.imageLoader = imageLoader;
		this.logoUrl = logoUrl;
		this.title = titleText;
		this.description = descText;
		
		if (null != imageUrl && imageUrl.length() != 0) {
			this.imageUrl = imageUrl;
		} else {
			this.imageUrl = "";
		}
	}
	
	/**
	 * The argument bundle stays empty, so the display data exists only in the fields the
	 * constructor set.
	 */
	public static MocaPopupBarcodeGiftshow newInstance(ImageLoader imageLoader, String logoUrl, String imageUrl, String titleText, String descText) {
		MocaPopupBarcodeGiftshow frag = new MocaPopupBarcodeGiftshow(imageLoader, logoUrl, imageUrl, titleText, descText);
	    Bundle args = new Bundle();
	    frag.setArguments(args);
	    return frag;
	}

    @Override
    public void onCreate(Bundle savedInstanceState){
     super.onCreate(savedInstanceState);
     // No title bar and a translucent window theme; nothing is read from the arguments.
     int style = DialogFragment.STYLE_NO_TITLE, theme = android.R.style.Theme_Translucent;
     setStyle(style, theme);
     
     brightnessManager = new ScreenBrightnessManager(getActivity());
     // Stays at maximum until onDismiss rolls it back.
     brightnessManager.setMaximumBrightness();
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = null;
		
		rootView = inflater.inflate(R.layout.activity_barcode_popup, container, false);
		barcodeImage = (NetworkImageView) rootView.findViewById(R.id.barcode_image);
        logoImage = (NetworkRoundImageView) rootView.findViewById(R.id.coupon_logo_image);
		smallLayout = (LinearLayout) rootView.findViewById(R.id.bc_small);
		deleteButton = (Button) rootView.findViewById(R.id.bb_delete_coupon);
		largeLayout = (LinearLayout) rootView.findViewById(R.id.bc_large);
		titleText = (TextView) rootView.findViewById(R.id.bb_coupon_list_title);
		descriptionText = (TextView) rootView.findViewById(R.id.bb_coupon_list_description);
		globalApps = (GlobalApps) rootView.getContext().getApplicationContext();
		globalApps.deleteCoupon = "";
		
		closeButton = (Button) rootView.findViewById(R.id.bb_close_popup);
		closeButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		
		titleText.setText(title);
		descriptionText.setText(description);
		
		constants = MocaConstants.getInstance(getActivity());
		
		logoImage.setImageUrl(logoUrl, imageLoader);
		// Always the large strip; the small panel is never chosen here, and imageUrl is handed to
		// the image view even when it is empty.
		showUI(1);
		barcodeImage.setImageUrl(imageUrl, imageLoader);
		
		return rootView;
	}
	
	/**
	 * Status 0 shows the small panel at a fixed 300 by 150 dp, which is 600 by 300 px at density
	 * 2.0. Any other status shows the large strip, 150 dp high and as wide as the default
	 * display's heightPixels. onCreateView here only passes 1.
	 */
	public void showUI(int status) {
		if(status == 0){
			smallLayout.setVisibility(View.VISIBLE);
			largeLayout.setVisibility(View.GONE);

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) smallLayout.getLayoutParams();
			DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();

			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, metrics);
			int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, metrics);

			layoutParams.width = width;
			layoutParams.height = height;

			smallLayout.setLayoutParams(layoutParams);
		} else {
			smallLayout.setVisibility(View.GONE);
			largeLayout.setVisibility(View.VISIBLE);

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) largeLayout.getLayoutParams();
			DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();

			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, metrics);
			metrics = new DisplayMetrics();
			// The width comes from the default display, for example a heightPixels of 1920 on a
			// 1080 by 1920 portrait screen.
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int width = metrics.heightPixels;

			layoutParams.width = width;
			layoutParams.height = height;

			largeLayout.setLayoutParams(layoutParams);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bb_close_popup:
				dismiss();
				break;
			case R.id.bb_delete_coupon:
				DialogUtil.openProgress(getActivity());
				DeleteCoupon(selectedIndex);
				break;
		}
		
	}
	
	/**
	 * Each call reads the entry at index from the shared list, records its id and builds the
	 * delete request. It then removes that entry from the list whether or not building threw.
	 * There is no retry path, so each tap acts on the entry that is at index at that moment. index
	 * must be a valid position in the shared list.
	 */
	public void DeleteCoupon(int index) {
	    DialogUtil.openProgress(getActivity());

        DeleteHandler handler = new DeleteHandler(this, ApiResultBean.class);
        MocaVolleyManager vm = new MocaVolleyManager(getActivity(), new Handler(handler));

        SyncMyCpnBean bean = GlobalApps.sync_bean.getMy_cpn().get(index);
        deletingCouponId = bean.getCpn_id();
        
        try {
            // Call to /wallets/cpn_mydelete.php with cpn_id and an empty barcode, finished by
            // readEnCustId; an exception is only logged.
            vm.setApiUri("/wallets/cpn_mydelete.php").clearParams()
                .appendParam("cpn_id", deletingCouponId)
                .appendParam("barcode", "")
                .readEnCustId();
        } catch (Exception e) {
            Log.e(logTag, "[DeleteCoupon] Exception " + e);
        }
        
        // 여기서 api 전에 delete한 후 실패하면 그냥 넘어가도록 처리함
        GlobalApps.sync_bean.removeMy_cpn(index);
	}
	
    /**
     * Local cleanup once the server answered OK. The USIM copy goes only when the stored usim_mode
     * and the app's USIM_YN are both "Y"; the reloaded USIM list is searched and the first
     * matching coupon id is deleted by record number. An exception in the database block is logged
     * and skips the rest of that block. Bookmark removal, the listener call and dismiss still run.
     */
    protected void deleteMyCpn(String cpnId) {
        
        CpnDbAdapter cda = new CpnDbAdapter(getActivity());
        
        try {
            cda.open();
            
            // also remove the coupon from the USIM when it is stored there
            if(cda.getById(cpnId).getUsim_mode().equals("Y") && "Y".equals(constants.USIM_YN)){
                 UsimManager.getUsimCoupon();
                 UsimStateInfo.couponList = UsimManager.usim.getCouponList();
                 
                 for (int i = 0; UsimStateInfo.couponList != null && i < UsimStateInfo.couponList.size(); i++) {
                     Coupon bean = UsimStateInfo.couponList.get(i);
                     Log.d(logTag, "[deleteMyCpn] getCouponRecNum: " + bean.getCouponRecNum());
                     
                     if (cpnId.equals(bean.getCouponId())) {
                         UsimManager.deleteCoupon(bean.getCouponRecNum());
                         break;
                     }
                 }
            }
            
            // Skipped when the USIM step throws, since the exception leaves the try block first.
            cda.delMyCpn(cpnId);
        } catch (Exception e) {
            Log.e(logTag, "[deleteMyCpn] Exception " + e);
        } finally {
            cda.close();
        }
        
        BookmarkManager bookmarkManager = BookmarkManager.getInstance(getActivity());
        if (bookmarkManager.isCpnBookmark(cpnId)) {
            bookmarkManager.removeCpnBookmark(cpnId);
        }
    
        if (deleteListener != null) {
            deleteListener.onDelete(cpnId);
        }

        // Dismiss also ends in onDismiss, which restores the brightness.
        dismiss();
    }

	/**
	 * Success means retcode exactly "OK". No result takes the request failure path; any other code
	 * shows the server message and keeps the popup open, with the list entry already removed.
	 */
	public void callBackApiDeleteMy(ApiResultBean result) {
		// The spinner is closed before branching, so it is closed on every outcome.
		DialogUtil.closeProgress();
				
		if (result != null && result.getRetcode() != null && "OK".equals(result.getRetcode())) {
			Log.d(logTag, "[callBackApiDeleteMy] retCode : " + result.getRetcode());
	
		    deleteMyCpn(deletingCouponId);
		} else if (result == null) {
		    errorApiDeleteMy();
		} else {
            // The confirm button on the server-message dialog posts to a handler built around this
            // popup.
            Handler h = new Handler(new BarcodeGiftshowAlertCallback(this));
            new MocaDialog(getActivity())
               .setMessage(result.getRetmsg())
               .setActionButton(R.string.dialog_action_confirm, h)
               .show();
		}
	}
	
	/**
	 * Closes the spinner itself and shows the fixed cpn_alert00016 message with a plain confirm
	 * button.
	 */
	public void errorApiDeleteMy() {
	    DialogUtil.closeProgress();
	    
	    new MocaDialog(getActivity())
	        .setMessage(R.string.cpn_alert00016)
	        .setActionButton(R.string.dialog_action_confirm)
	        .show();
    }
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		// The manager is null if the popup is dismissed before onCreate ran; otherwise this undoes
		// the maximum brightness.
		if (brightnessManager != null) brightnessManager.rollbackBrightness();
	}
    
}
