/*
 * Shows one synced coupon from GlobalApps.sync_bean in a popup at maximum screen brightness, and
 * lets the user delete it. The popup shows the barcode image in a large strip, or a small panel
 * with no barcode when the coupon's part_v is null or "N". newInstance passes the display data
 * through the fragment arguments into onCreate. onCreateView then finds the coupon in the shared
 * list by couponId and remembers its position for deletion. Deleting sends a request to the wallet
 * delete API and drops the entry from the shared list up front; an "OK" result then cleans the
 * local database, USIM and bookmarks, tells the listener and dismisses. Brightness raised in
 * onCreate is restored in onDismiss.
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
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.manager.ScreenBrightnessManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.wallet.Coupon;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import unnamed.BarcodePopupHandler;
import unnamed.BarcodePopupAlertCallback;

/**
 * Lint check suppressed because newInstance builds the popup through a constructor with arguments;
 * the empty one is what the system uses when it rebuilds the popup.
 */
@SuppressLint("ValidFragment")
public class MocaPopupBarcode extends DialogFragment implements OnClickListener {
	private static final String logTag = MocaPopupBarcode.class.getSimpleName();
	
	NetworkImageView barcodeImage = null;
	NetworkRoundImageView logoImage = null;
	LinearLayout smallLayout = null;
	Button deleteButton = null;
	LinearLayout largeLayout = null;
	/**
	 * Loaded in onCreateView; supplies CUST_ID for the usage logs and USIM_YN for the USIM check
	 * in deleteMyCpn.
	 */
	MocaConstants constants = null;
	TextView titleText = null;
	TextView descriptionText = null;
	Button closeButton = null;
	GlobalApps globalApps;
	ScreenBrightnessManager brightnessManager;
	
	String imageUrl = "";
	String logoUrl = "";
	String title = "";
	String description = "";
	/**
	 * Entry of the shared synced list whose cpn_id equals couponId; set in onCreateView and read
	 * there to pick the layout.
	 */
	SyncMyCpnBean selectedCoupon;
	String couponId = "";
    /**
     * Id of the coupon being deleted; empty means no delete is pending, while a non-empty value
     * makes the next DeleteCoupon call a retry that reuses this id.
     */
    String deletingCouponId = "";
	/**
	 * Position of selectedCoupon in GlobalApps.sync_bean.getMy_cpn(), passed to DeleteCoupon by
	 * the delete button.
	 */
	int selectedIndex = 0;
	ImageLoader imageLoader;
	/**
	 * Told the deleted id after the local cleanup in deleteMyCpn; when null, nobody is told.
	 */
	DeleteCouponListener deleteListener = null;
	Handler popupHandler = new BarcodePopupHandler(this);
	   
	public void setOnDeleteCouponHandler(DeleteCouponListener listener) {
		deleteListener = listener;
	}

	public MocaPopupBarcode() {}

	/**
	 * newInstance also puts the display data into the arguments, from which onCreate reads it, so a
	 * popup that the system rebuilds through the empty constructor has it too.
	 */
	public MocaPopupBarcode(ImageLoader imageLoader, String logoUrl, String titleText, String descText, String couponId) {
		super();
		
		this.imageLoader = imageLoader;
		this.logoUrl = logoUrl;
		this.title = titleText;
		this.description = descText;
		
		this.couponId = couponId;
	}
	
	/**
	 * Keys logoUrl, title, description and couponId match the ones onCreate reads; the image
	 * loader is not put into the bundle.
	 */
	public static MocaPopupBarcode newInstance(ImageLoader imageLoader, String logoUrl, String titleText, String descText, String couponId) {
	    MocaPopupBarcode frag = new MocaPopupBarcode(imageLoader, logoUrl, titleText, descText, couponId);
	    Bundle args = new Bundle();
	    args.putString("logoUrl", logoUrl);
	    args.putString("title", titleText);
	    args.putString("description", descText);
	    args.putString("couponId", couponId);
	    frag.setArguments(args);
	    return frag;
	}

    @Override
    public void onCreate(Bundle savedInstanceState){
     super.onCreate(savedInstanceState);
     // No title bar and a translucent window theme, set before the dialog is created.
     int style = DialogFragment.STYLE_NO_TITLE, theme = android.R.style.Theme_Translucent;
     setStyle(style, theme);
     // Argument values replace the constructor values; getArguments() is null for a popup built
     // through a constructor without setArguments, so the popup has to come from newInstance.
     logoUrl = getArguments().getString("logoUrl");
     title = getArguments().getString("title");
     description = getArguments().getString("description");
     couponId = getArguments().getString("couponId");
     // After a system rebuild the empty constructor leaves imageLoader null, so the shared Volley
     // loader is used instead.
     if (imageLoader == null) imageLoader = MocaVolley.getImageLoader();
     
     brightnessManager = new ScreenBrightnessManager(getActivity());
     // Stays at maximum for as long as the popup lives; onDismiss rolls it back.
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
		
		// Linear scan over the shared synced list. The first entry whose cpn_id equals couponId
		// supplies the barcode URL (host followed by path) and its position; for example, a match
		// at the third entry gives selectedIndex 2.
		int index=0;
		for (SyncMyCpnBean bean : GlobalApps.sync_bean.getMy_cpn()) {
			if (bean.getCpn_id().equals(couponId)) {
				imageUrl = bean.getImg_host() + bean.getImg_url();
				selectedCoupon = bean;
				selectedIndex = index;
				break;
			}
			
			index++;
		}
		
		logoImage.setImageUrl(logoUrl, imageLoader);
		
		// part_v decides the layout. When it is null or exactly "N", the small panel shows and no
		// barcode image is loaded; any other value, such as "Y", shows the large strip and loads
		// imageUrl.
		if(selectedCoupon.getPart_v() != null && !selectedCoupon.getPart_v().equals("N")){ // 이미지 출력여부 분기
			showUI(1);
			barcodeImage.setImageUrl(imageUrl, imageLoader);
		} else {
			showUI(0);
		}
		// backoffice log
		Func.BackOffice(getActivity(), "btn079", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&cpn_id=" + couponId);
		
		return rootView;
	}
	
	/**
	 * Status 0 shows the small panel at a fixed 300 by 150 dp. Any other status shows the large
	 * strip, 150 dp high and as wide as the default display's heightPixels. The dp values are
	 * converted with the current density; at density 2.0, 150 dp becomes 300 px and 300 dp becomes
	 * 600 px.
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
			// A new DisplayMetrics is filled from the window manager's default display; its
			// heightPixels becomes the strip width, for example 1920 on a 1080 by 1920 portrait
			// screen.
			metrics = new DisplayMetrics();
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
				// The spinner stays up until the delete result arrives or request building fails.
				DialogUtil.openProgress(getActivity());
				DeleteCoupon(selectedIndex);
				break;
		}
		
	}
	
	/**
	 * On the first attempt, removes the coupon from the in-memory synced list right after building the server request.
	 * Database, USIM and bookmark cleanup wait for a successful response.
	 */
	public void DeleteCoupon(int index) {
	    DialogUtil.openProgress(getActivity());

        DeleteHandler handler = new DeleteHandler(this, ApiResultBean.class);
        MocaVolleyManager vm = new MocaVolleyManager(getActivity(), new Handler(handler));

        // A non-empty deletingCouponId means an earlier attempt already recorded the id and
        // removed the list entry. A retry therefore reuses the id and leaves the list alone,
        // because its positions have already shifted.
        boolean retry = deletingCouponId.length() > 0;
        if (!retry) {
            // index must be a valid position in the shared list; it selects the coupon whose id is
            // sent.
            SyncMyCpnBean bean = GlobalApps.sync_bean.getMy_cpn().get(index);
            deletingCouponId = bean.getCpn_id();
        }
        
	    // Usage log btn082 with the encrypted customer id and the coupon id being deleted; it is
	    // sent on every attempt, including retries.
	    Func.BackOffice(getActivity(), "btn082", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID) + "&cpn_id_list=" + deletingCouponId);
        try {
            // Builds the call to /wallets/cpn_mydelete.php carrying cpn_id and an empty barcode,
            // finished by readEnCustId. If any step throws, the list is not touched.
            vm.setApiUri("/wallets/cpn_mydelete.php").clearParams()
                .appendParam("cpn_id", deletingCouponId)
                .appendParam("barcode", "")
                .readEnCustId();
        } catch (Exception e) {
            Log.e(logTag, "[DeleteCoupon] Exception " + e);
            // Only a first attempt clears the id, which returns the popup to no pending delete; a
            // failed retry keeps the id for the next try.
            if (!retry) deletingCouponId = "";
            DialogUtil.closeProgress();
            return;
        }
        
        // 여기서 api 전에 delete한 후 실패하면 그냥 넘어가도록 처리함
        if (!retry) GlobalApps.sync_bean.removeMy_cpn(index);
	}
	
    /**
     * Local cleanup after a confirmed delete. The USIM copy is removed only when the database
     * record's usim_mode is "Y" and the app's USIM_YN is "Y". In that case the USIM coupon list is
     * reloaded into UsimStateInfo.couponList, and the first entry with the same coupon id is
     * deleted by its record number. An exception in the database block is logged, skips the rest
     * of that block and still closes the adapter. Bookmark removal, the listener and dismiss run
     * either way.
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
            
            // Runs after the USIM step, so an exception there leaves the database row in place.
            cda.delMyCpn(cpnId);
        } catch (Exception e) {
            Log.e(logTag, "[deleteMyCpn] Exception " + e);
        } finally {
            // Closes the adapter whether or not open or a delete threw.
            cda.close();
        }
        
        BookmarkManager bookmarkManager = BookmarkManager.getInstance(getActivity());
        if (bookmarkManager.isCpnBookmark(cpnId)) {
            bookmarkManager.removeCpnBookmark(cpnId);
        }
    
        if (deleteListener != null) {
            deleteListener.onDelete(cpnId);
        }

        // DialogFragment.dismiss also ends in onDismiss, which restores the brightness.
        dismiss();
    }

	/**
	 * Closes the spinner first, then branches. A retcode of exactly "OK" runs the local cleanup
	 * for deletingCouponId, and a null result shows the generic error dialog. Any other result,
	 * including a null retcode, shows the server's retmsg in a dialog whose confirm button posts
	 * to a handler built around this popup. On both failure paths deletingCouponId stays set, so a
	 * later delete tap counts as a retry.
	 */
	public void callBackApiDeleteMy(ApiResultBean result) {
		DialogUtil.closeProgress();
				
		if (result != null && result.getRetcode() != null && "OK".equals(result.getRetcode())) {
			Log.d(logTag, "[callBackApiDeleteMy] retCode : " + result.getRetcode());
	
		    deleteMyCpn(deletingCouponId);
		} else if (result == null) {
		    errorApiDeleteMy();
		} else {
            Handler h = new Handler(new BarcodePopupAlertCallback(this));
            new MocaDialog(getActivity())
               .setMessage(result.getRetmsg())
               .setActionButton(R.string.dialog_action_confirm, h)
               .show();
		}
	}
	
	/**
	 * Closes the spinner itself, so it works whether or not a caller already did, then shows the
	 * fixed cpn_alert00016 message with a plain confirm button.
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
	    // the maximum brightness set in onCreate.
	    if (brightnessManager != null) brightnessManager.rollbackBrightness();
	}

	/**
	 * Receives a coupon's id after its local cleanup in deleteMyCpn, just before the popup is
	 * dismissed.
	 */
	public interface DeleteCouponListener {
		 abstract void onDelete(String cid);
	}
}
