/*
 * Shows one membership card's detail screen: a card with its colours, logo and barcode image, and
 * three tabs for the membership's coupons, a notice web page and the user's memo. onCreate
 * prepares the request queue, image loaders, toasts and full screen brightness. onCreateView
 * inflates the layout and reads the membership ID from the arguments. It then loads the membership
 * from the local database and matches it by name against the synced supplier list to get the
 * notice URL, logo and membership code. Finally it requests that membership's coupons and opens
 * the web tab. Saving a coupon goes through a duplicate-membership check, a server call, then
 * USIM, database and in-memory updates before the list is rebuilt. One shared instance is kept in
 * a static field.
 */
package com.kt.android.showtouch.fragment.membership;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.CouponAllListAdapter;
import com.kt.android.showtouch.adapter_new.CouponAllListData;
import com.kt.android.showtouch.api.bean.ApiCpnMysaveBean;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.api.bean.SyncUserMembListBean;
import com.kt.android.showtouch.api.handler.CpnMysaveHandler;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.db.adapter.CpnDbAdapter;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcode;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcode.DeleteCouponListener;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcodeMembership;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcodeMembership.DialogCloseListener;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.MocaVolleyManager;
import com.kt.android.showtouch.manager.ScreenBrightnessManager;
import com.kt.android.showtouch.new_bean.CouponAllBean;
import com.kt.android.showtouch.new_bean.Cpn_list;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.web.MocaWebChromeClient;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.OtherCouponCountHandler;
import unnamed.OtherCouponItemClickListener;
import unnamed.OtherCouponClickListener;
import unnamed.CouponListResponseListener;
import unnamed.CouponListErrorListener;
import unnamed.MembershipDetailCallback;
import unnamed.MembershipViewOtherProgressCloseCallback;
import unnamed.MembershipViewOtherCouponUsedHandler;

/**
 * Handles its own clicks for the barcode button and the three tabs, and receives the delete
 * callback of the coupon barcode popup and the dismiss callback of the membership barcode popup.
 */
public class MocaMembershipViewOtherFragment 
	extends Fragment implements View.OnClickListener, DeleteCouponListener, DialogCloseListener {
	/**@Field static MocaMembershipViewOtherFragment fragment : 싱글톤으로 생성, 1개만 만들도록 강제*/
	public static MocaMembershipViewOtherFragment fragment = null;
	/*Data*/
	private MembListBean membership;
	/**@Field private String membershipId : 멤버쉽 아이디 값*/
	private String membershipId;
	
	/**
	 * membName is the name read from the local database and is used to find the matching synced
	 * supplier entry. membCode is that entry's memb_id and becomes a path segment of the coupon
	 * list URL; it stays null when no entry matches.
	 */
	private String membName;
	private String membCode;

	public final static String KEY_MODE = "MODE";
	public final static String KEY_LABEL = "LABEL";
	/*System*/
	private Context context;
	/**
	 * Created in onCreate only while null, so a reused instance keeps the same queue across later
	 * onCreate calls.
	 */
	public RequestQueue mRequestQueue;
	/**
	 * imageLoader is the shared MocaVolley loader used for the logo, coupon rows and both popups.
	 * volleyImageLoader loads the barcode image together with the membership's change time.
	 */
	private ImageLoader imageLoader;
	private MocaVolleyImageLoader volleyImageLoader;
	private final String logTag = "MocaMembershipViewOtherFragment";
	/*Layout*/
	private View rootView;

	private RelativeLayout memoLayout;
	private TextView memoText;
	
	private ToggleButton couponTab;
	private ToggleButton webTab;
	private ToggleButton memoTab;

	private RelativeLayout emptyLayout;
	private TextView emptyText;
	private ImageView emptyIcon;
	
	private ImageView barImage;
	private TextView nameText;
	private TextView subNameText;
	private NetworkImageView logoImage;
	private RelativeLayout cardLayout;
	private Button barcodeButton;
	private WebView webView;
	/**
	 * An empty string means the membership has no notice page; showWebPage then shows the empty
	 * state instead of loading anything.
	 */
	private String notiUrl = "";
	
	/**
	 * Copied from the membership row in bindMembership.
	 */
	public int seq;
	
	private MocaConstants constants;
	
	/**
	 * Holds the bitmap from the latest getRoundedCornerMotorolaBitmap call and is replaced on each
	 * call.
	 */
	private Bitmap roundedBitmap = null;
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();

	int mode = 0;
	// Remember some things for zooming
	PointF startPoint = new PointF();
	float scale = 1f;
	PointF endPoint = new PointF();
	private boolean loaded = false;
	
	/**
	 * Both toasts are built once in onCreate and reused afterwards.
	 */
	private Toast invalidToast = null;
	private Toast failToast = null;
	
	private ListView couponList;
	private TextView titleText;
	
	private GlobalApps globalApps;
	/**
	 * cpn_list order must match the adapter rows, because goCoupon indexes cpn_list with a list
	 * position. ReLoadCoupon keeps this true by adding exactly one row per entry, in order.
	 */
	public CouponAllBean couponBean = new CouponAllBean();
	private CouponAllListAdapter couponAdapter = null;
	/**
	 * Create an instance of fragment.
	 * @param pEmpty Bundle type.
	 * @return An instance of fragment.
	 */
	public static MocaMembershipViewOtherFragment newInstance(Bundle pEmpty) {
		// Returns the shared instance and creates it only when none exists. Each call replaces
		// that instance's arguments with pEmpty.
		if(fragment == null) {
			fragment = new MocaMembershipViewOtherFragment();
		}
		fragment.setArguments(pEmpty);
		return fragment;
	}
	/**
	 * Unlike the overload with a Bundle, this leaves the arguments of an existing instance
	 * untouched.
	 */
	public static MocaMembershipViewOtherFragment newInstance() {
		if(fragment == null) {
			fragment = new MocaMembershipViewOtherFragment();
		}
		return fragment;
	}
	
	/**
	 * Clear the instance.
	 */
	public static void resetInstance() {
		// Drops the static reference so the next newInstance call builds a new fragment with fresh
		// fields.
		if(fragment != null) {
			fragment = null;
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle pBundle) {
		super.onCreate(pBundle);
		
		// The fragment must be attached here, since context, the GlobalApps cast and everything
		// built from them come from getActivity().
		this.context = getActivity();
		globalApps =(GlobalApps)getActivity().getApplicationContext();
		
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(context);
		}
		
		volleyImageLoader = new MocaVolleyImageLoader(context);
	    imageLoader = MocaVolley.getImageLoader();
		
	    constants = MocaConstants.getInstance(context);
		
		if (invalidToast == null) {
			invalidToast = Toast.makeText(context, R.string.MSG_INVALID_VALUE, Toast.LENGTH_SHORT);
		}
		
		if (failToast == null) {
			failToast = Toast.makeText(context, R.string.MSG_FAIL_MASS_MOCA, Toast.LENGTH_SHORT);
		}

		// Sets the screen to maximum brightness when the fragment is created.
		ScreenBrightnessManager bm = new ScreenBrightnessManager(context);
		bm.setMaximumBrightness();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public View onCreateView(LayoutInflater pInflater, @Nullable ViewGroup pContainer, @Nullable Bundle pBundle) {
		// A reused instance still holds its previous root view, which may be attached to an
		// earlier parent; it is detached before a new layout replaces it.
		if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
		
		try {
			rootView = pInflater.inflate(R.layout.activity_membership_other, pContainer, false);
			
			// The order matters. loadArguments sets membershipId, which bindMembership needs.
			// initViews must run before bindMembership, which writes into the views.
			// bindMembership sets membCode, which requestCouponList puts in the URL.
			loadArguments();
			
			initViews();
			bindMembership();
			// 쿠폰 목록 요청
			requestCouponList();
			// 웹페이지 탭 선택
			selectTab(1);
		} catch (InflateException e) {
			// Only InflateException is caught. In that case the method returns whatever rootView
			// held before, which is null on a fresh instance.
			Log.e(logTag, "[onCreateView] InflateException " + e);
		}
		
		return this.rootView;
	}
	
	/**
	 * Looks up every view and wires the click listeners. Coupon row clicks go to
	 * itemClickListener, and clicks inside a row go to an OtherCouponClickListener built around
	 * this fragment.
	 */
	private void initViews() {
		barcodeButton = (Button) rootView.findViewById(R.id.barcodeButton);
		barcodeButton.setOnClickListener(this);

		barImage = (ImageView) rootView.findViewById(R.id.couponBarImage);
		nameText = (TextView) rootView.findViewById(R.id.nameText);

		cardLayout = (RelativeLayout) rootView.findViewById(R.id.cardLayout);
		subNameText = (TextView) rootView.findViewById(R.id.subNameText);

		logoImage = (NetworkImageView) rootView.findViewById(R.id.logoImage);

		couponTab = (ToggleButton) rootView.findViewById(R.id.couponTab);
		couponTab.setOnClickListener(this);
		webTab = (ToggleButton) rootView.findViewById(R.id.webTab);
		webTab.setOnClickListener(this);

		memoTab = (ToggleButton) rootView.findViewById(R.id.memoTab);
		memoTab.setOnClickListener(this);

		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emptyLayout);
		emptyIcon = (ImageView) rootView.findViewById(R.id.emptyIcon);
		emptyText = (TextView) rootView.findViewById(R.id.emptyText);

		couponList = (ListView) rootView.findViewById(R.id.couponList);	
		// A new adapter is made on each view creation, so the list stays empty until ReLoadCoupon
		// fills it again.
		couponAdapter = new CouponAllListAdapter(context, imageLoader);
		couponAdapter.setOnClickListener(new OtherCouponClickListener(this));
		couponList.setAdapter(couponAdapter);
		couponList.setOnItemClickListener(itemClickListener);

		titleText = (TextView) rootView.findViewById(R.id.titleText);

		webView = (WebView) rootView.findViewById(R.id.webView);
		webView.setWebViewClient(new MocaWebViewClient(webView, context));
		webView.setWebChromeClient(new MocaWebChromeClient());
	
		memoLayout = (RelativeLayout) rootView.findViewById(R.id.memoLayout);
		memoText = (TextView) rootView.findViewById(R.id.memoText);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Rebuilds the coupon rows on return to the screen while the coupon tab is selected, so
		// each row's saved tag is recomputed from the current sync_bean.
		if (couponTab.isChecked())
			showCoupons();
	}

	/**
	 * Fills the card from the local membership row, then adds supplier data from
	 * GlobalApps.sync_bean.
	 */
	private void bindMembership() {
		// 멤버십 정보 DB 조회
		MembDbAdapter mAdapter = new MembDbAdapter(context);
		mAdapter.open();
		// The row is expected to exist: its fields are read below with no null check.
		this.membership = mAdapter.getMembershipInfo(membershipId);
		mAdapter.close();

		membName = this.membership.getName();
		seq = membership.getSeq();
		// 공급사 멤버십 정보
		if (GlobalApps.sync_bean != null && GlobalApps.sync_bean.checkUserMembList()) {
			for (SyncUserMembListBean it : GlobalApps.sync_bean.getUsermemb_list()) {
				if (it.getName().equals(membName)) {
					// 멤버십 정보 찾음 - membCode 확인
					notiUrl = it.getNoti_url();
					logoImage.setImageUrl(it.getLogo2(), imageLoader);
					membCode = it.getMemb_id();
					break;
				}
			}
		}
		// 멤버십 화면 표시정보 변경 시각값 처리
		long upd_dt;
		try {
			// The change day is parsed into milliseconds and passed to the barcode loader. If
			// parsing fails, constants.INIT_TIME is used instead.
			upd_dt = Func.getTimeMillisecond(membership.getChg_day());
		} catch (ParseException e) {
			Log.e(logTag, "" + e.getMessage());
			upd_dt = constants.INIT_TIME;
		}

		// A missing, empty or literal "null" font colour falls back to gray #a6a6a6. Any other
		// value must be a format Color.parseColor accepts, such as #rrggbb, or parseColor throws
		// IllegalArgumentException.
		if (membership.getFont_color() != null && membership.getFont_color().length() > 0 && !membership.getFont_color().equals("null")) {
			nameText.setTextColor(Color.parseColor(membership.getFont_color()));
			subNameText.setTextColor(Color.parseColor(membership.getFont_color()));
		} else {
			nameText.setTextColor(Color.parseColor("#a6a6a6"));
			subNameText.setTextColor(Color.parseColor("#a6a6a6"));
		}

		Log.d(logTag, "bean.getD_host() : " + membership.getD_host());
		Log.d(logTag, "bean.getD_url() : " + membership.getD_url());
		Log.d(logTag, "bean.getM_host() : " + membership.getM_host());
		Log.d(logTag, "bean.getM_url() : " + membership.getM_url());

		// 멤버십 바코드 이미지 로딩
		volleyImageLoader.loadImage(membership.getBar_host(), membership.getBar_url(), upd_dt, barImage, 0, 0);

		// 카드 배경: 카드 색상, 둥근 모서리, 테두리
		GradientDrawable drawable = new GradientDrawable();
		// Without a card colour the background is opaque gray 0xff666666.
		if (membership.getCard_color() != null && membership.getCard_color().length() > 0) {
			drawable.setColor(Color.parseColor(membership.getCard_color()));
		} else {
			drawable.setColor(0xff666666);
		}
		// Gives the card 10dp corners and a 1dp border of #26000000, which is black at alpha 0x26
		// = 38/255, about 15% opacity.
		drawable.setCornerRadius(CommonUtil.convertDipsToPixels(context, 10));
		drawable.setStroke(CommonUtil.convertDipsToPixels(context, 1), Color.parseColor("#26000000"));

		// View.setBackground exists only from API 16 (Jelly Bean), so older devices use
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		    cardLayout.setBackground(drawable);
		} else {
			cardLayout.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Built as a field initializer when the fragment is constructed, so it is ready before
	 * initViews attaches it to the list.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new OtherCouponItemClickListener(this);
	
	/**
	 * These static accessors let classes outside this one reach the private title view and coupon
	 * adapter of a given fragment.
	 */
	public static TextView getTitleText(MocaMembershipViewOtherFragment fragment){
		return fragment.titleText;
	}
	
	public static CouponAllListAdapter getCouponAdapter(MocaMembershipViewOtherFragment fragment){
		return fragment.couponAdapter;
	}
	
	/**
	 * Shows a progress dialog and queues the coupon list request for this membership. cust_id is
	 * sent as AES256Cipher.getAesMsg of CUST_ID. When membCode is null, string concatenation puts
	 * the text "null" in the path.
	 */
	private void requestCouponList() {
		DialogUtil.openProgress(getActivity());

		String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW
				+ "/nw_moca/coupon/list/membership/" + membCode + 
				"?" + "cust_id" + "=" + AES256Cipher.getAesMsg(constants.CUST_ID);

		Log.d(logTag, "param:" + url);

		// With a null request body, Volley's JsonObjectRequest sends a GET. Both the response and
		// error listeners are built around this fragment.
		JsonObjectRequest h = new JsonObjectRequest(url, null, new CouponListResponseListener(this),
				new CouponListErrorListener(this));

		mRequestQueue.add(h);
	}

	public Handler handler = new OtherCouponCountHandler(this);
	
	/**
	 * Rebuilds all adapter rows from couponBean.cpn_list. Each row gets formatted dates and a tag
	 * of 2 when the coupon's ID is already in sync_bean's my_cpn list, otherwise 1. sync_bean must
	 * be non-null. Each val_sday and val_eday must have at least eight characters, or substring
	 * throws StringIndexOutOfBoundsException.
	 */
	public void ReLoadCoupon(){
		Log.d(logTag, "cpn_size" + GlobalApps.sync_bean.getMy_cpn().size());
		couponAdapter.mItems.clear();
		for(Cpn_list item: couponBean.cpn_list){
			// Splits the first eight characters 4-2-2 with dots. For example, 12345678 becomes
			// 1234.56.78, and a row shows start~end.
			String val_sday = item.val_sday.substring(0, 4) + "." + item.val_sday.substring(4, 6) + "." + item.val_sday.substring(6, 8);
			String val_eday = item.val_eday.substring(0, 4) + "." + item.val_eday.substring(4, 6) + "." + item.val_eday.substring(6, 8);
			
			// 이미 받은 쿠폰이면 2, 아니면 1
			int tag = 1;
			// Each coupon scans the whole saved list, so n coupons and m saved coupons cost n×m ID
			// comparisons.
			for(SyncMyCpnBean item2: GlobalApps.sync_bean.getMy_cpn()){
				if(item2.getCpn_id().equals(item.cpn_id)){
					tag = 2;
					break;
				}
					
			}
			// The image URL is m_host and m_url joined with no separator.
			couponAdapter.addItem(new CouponAllListData(item.cpn_id, item.m_host + item.m_url, "barcode", item.use_name, "", item.name, val_sday +"~"+val_eday, tag));
		}
		
		couponAdapter.notifyDataSetChanged();
	}
	
	/**
	 * A null or empty coupon list hides the list and shows the empty layout with the no-coupon
	 * icon and text; otherwise the rows are rebuilt.
	 */
	private void showCoupons(){
		if (couponBean.cpn_list != null && couponBean.cpn_list.size() > 0) {
			ReLoadCoupon();
		} else {
			couponList.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			emptyIcon.setBackgroundResource(R.drawable.icon_moca_nocoupon);
			emptyText.setText("제공된 쿠폰이 없습니다.");
		}
	}
	
	/**
	 * The page loads only while the WebView has no URL yet, so switching back to this tab keeps
	 * the current page. The text &gps=y is appended to notiUrl.
	 */
	private void showWebPage() {
		if (!notiUrl.equals("")) {
			if (webView.getUrl() == null)
				webView.loadUrl(notiUrl + "&gps=y");
		} else {
			webView.setVisibility(View.GONE);
			emptyIcon.setBackgroundResource(R.drawable.icon_moca_nomemo);
			emptyText.setText("맴버십에 대한 사용안내는 맴버십 홈페이지를 참고하세요");
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Shows the stored memo text, or swaps the memo layout for the empty layout when the memo is
	 * null or empty.
	 */
	private void showMemo() {
		if (this.membership.getMemo() != null && this.membership.getMemo().length() > 0) {
			memoText.setText(this.membership.getMemo());
		} else {
			memoLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			emptyIcon.setBackgroundResource(R.drawable.icon_moca_nomemo);
			emptyText.setText("입력한 메모가 없습니다.");
		}
	}
	
	/**
	 * Index 0 is coupons, 1 is the web page and 2 is the memo. Each case checks one toggle,
	 * unchecks the other two, shows one content view and hides the empty layout. The called show
	 * method may then bring the empty layout back. Any other index changes nothing.
	 */
	private void selectTab(int index) {
		switch (index) {
		case 0:
			couponTab.setChecked(true);
			webTab.setChecked(false);
			memoTab.setChecked(false);
			couponList.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			memoLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			
			showCoupons();
			break;
		case 1:
			couponTab.setChecked(false);
			webTab.setChecked(true);
			memoTab.setChecked(false);
			couponList.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			memoLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.GONE);
			
			showWebPage();
			break;
		case 2:
			couponTab.setChecked(false);
			webTab.setChecked(false);
			memoTab.setChecked(true);
			couponList.setVisibility(View.GONE);
			webView.setVisibility(View.GONE);
			memoLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			
			showMemo();
			break;
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle pBundle) {
		super.onActivityCreated(pBundle);
	}

	/**
	 * Round the corner of bitmap.
	 *
	 * @param pBitmap target Bitmap type.
	 * @return rect bitmap of target.
	 */
	public Bitmap getRoundedCornerMotorolaBitmap(Bitmap pBitmap) {
		// Draws an opaque rounded rectangle of the bitmap's size with a 10-pixel radius. It then
		// draws the bitmap with SRC_IN, so only pixels inside the rounded shape remain. The result
		// is a new ARGB_8888 bitmap of the same size, and the radius is in pixels, not dp.
		if (pBitmap == null) 
			return null;
		
		roundedBitmap = Bitmap.createBitmap(pBitmap.getWidth(), pBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(roundedBitmap);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, pBitmap.getWidth(), pBitmap.getHeight());
		RectF rectF = new RectF(rect);
		
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, 10, 10, paint);
		
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(pBitmap, rect, rect, paint);
		
		return roundedBitmap;
	}
	
	/**
	 * 전달받은 번들을 저장 및 설정해 줌
	 */
	private void loadArguments() {
		// Reads the membership ID under key "ID". Without a bundle, membershipId keeps its earlier
		// value, which is null on a fresh instance. Any exception is only logged.
		try {
			Bundle bundle = getArguments();
			if (bundle != null) {
				// 멤버십 ID
				this.membershipId = bundle.getString("ID");
				Log.d(logTag, "[loadArguments] mStrId : " + this.membershipId);
			} else {
				Log.d(logTag, "[loadArguments] Bundle is NULL");
			}
		} catch (Exception e) {
			Log.e(logTag, "[loadArguments] Exception " + e);
		}
	}

	/**
	 * Opens the membership barcode popup with the child fragment manager under tag "dialog". Its
	 * dismissal comes back to DialogClose.
	 */
	public void goBarcodePopMembership(String id) {
		DialogFragment con = null;
		
		con = MocaPopupBarcodeMembership.newInstance(imageLoader, id);
		((MocaPopupBarcodeMembership) con).setOnDismiss(this);
		con.show(this.getChildFragmentManager(), "dialog");
	}

	/**
	 * Opens the coupon barcode popup with the child fragment manager. A delete request from the
	 * popup comes back to onDelete.
	 */
	public void goCouponBarcodePop(String id, String barcode, String save, String use) {
		DialogFragment con = null;
		
		con = MocaPopupBarcode.newInstance(imageLoader, barcode, save, use, id);
		((MocaPopupBarcode) con).setOnDeleteCouponHandler(this);
		con.show(this.getChildFragmentManager(), "dialog");
	}
	
	/**
	 * Stores the chosen coupon in GlobalApps.cpn_item and its saved entry, if any, in
	 * GlobalApps.my_cpn, then starts MocaActivity. FLAG 22 is used for an unsaved coupon and 21
	 * for a saved one, both with ID and TITLE extras. Any exception, such as a position outside
	 * cpn_list, ends the method with no visible result.
	 */
	public void goCoupon(int position){
		 try { 
			 GlobalApps global_apps =(GlobalApps)getActivity().getApplicationContext();
			 
			 GlobalApps.cpn_item = couponBean.cpn_list.get(position);
			
			 GlobalApps.my_cpn=null;
			 
			// 이미 받은 쿠폰인지 조회
			for (SyncMyCpnBean item2 : GlobalApps.sync_bean.getMy_cpn()) {
				if (item2.getCpn_id().equals(GlobalApps.cpn_item.cpn_id)) {
					GlobalApps.my_cpn = item2;
					break;
				}
			}
			// When getAesMsg of CUST_ID returns exactly "NEW", only FLAG 1 is sent, with no coupon
			// extras.
			if(!AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")){
				if(GlobalApps.my_cpn == null){
					Intent in = new Intent(getActivity(),MocaActivity.class);
					in.putExtra("ID", GlobalApps.cpn_item.cpn_id);
					in.putExtra("TITLE", GlobalApps.cpn_item.use_name);
					in.putExtra("FLAG", 22);
					startActivity(in);
				}else{
					Intent in = new Intent(getActivity(),MocaActivity.class);
					in.putExtra("ID", GlobalApps.cpn_item.cpn_id);
					in.putExtra("TITLE", GlobalApps.cpn_item.use_name);
					in.putExtra("FLAG", 21);
					startActivity(in);
				}
			}else{
				Intent in = new Intent(getActivity(), MocaActivity.class);
				in.putExtra("FLAG", 1 );
				getActivity().startActivity(in);
			}
		 }catch(Exception e){
			 
		 }
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(View pView) {
		// Dispatches by view ID. Taps on an already selected tab still rerun its selectTab branch.
		switch (pView.getId()) {

		case R.id.barcodeButton:
			goBarcodePopMembership(this.membershipId);
			break;
		case R.id.couponTab:
			selectTab(0);
			break;
		case R.id.webTab:
			selectTab(1);
			break;
		case R.id.memoTab:
			selectTab(2);
			break;		
		}
	}

	/**
	 * Dismissing the membership barcode popup needs no action here.
	 */
	@Override
	public void DialogClose(DialogInterface dialog) {
	}
	
	/** 쿠폰 저장 확인
	 * @param cpn_id 쿠폰 ID
	 */
	public static void confirmSaveCouponFor(MocaMembershipViewOtherFragment o,String cpn_id) {
		o.confirmSaveCoupon(cpn_id);
	}
	
	/**
	 * Looks up the coupon in the membership database with getMymemb, which is split on commas into
	 * a shop code and shop name. If the lookup or split throws before shopCode is set, the coupon
	 * is saved directly. Otherwise a confirm dialog is shown, and its answer goes to a
	 * MembershipDetailCallback holding shopCode.
	 */
	private void confirmSaveCoupon(String cpn_id) {
		MembDbAdapter dba = null;
		String shopCode = null;
        String shopName = null;
        
        try {
        	dba = new MembDbAdapter(getActivity());
        	dba.open();
        	
        	String shopInfos = dba.getMymemb(cpn_id);
        	String[] shopInfo = shopInfos.split(","); 
        	shopCode = shopInfo[0];
        	shopName = shopInfo[1];
        } catch (Exception ignore) {	
        	
        } finally {
        	dba.close();
        }

		if(shopCode != null){
			String alertMsg = shopName + " " + getResources().getString(R.string.MSG_MANY_MEMBERSHIP) 
					+ "\n" + getResources().getString(R.string.MSG_MANY_MEMBERSHIP_MESSAGE);
			DialogUtil.confirm(getActivity(), alertMsg, new Handler(new MembershipDetailCallback(this, shopCode)));
		}else{
			saveCoupon(cpn_id);
		}
	}
	
	// 쿠폰 다운로드
	private void saveCoupon(String cpn_id) {
		// Builds the cpn_mysave call with cpn_id as its only parameter. The reply goes to a
		// CpnMysaveHandler holding this fragment and ApiCpnMysaveBean.class. Exceptions while
		// building or sending the call are ignored and show nothing to the user.
		Handler h = new Handler(new CpnMysaveHandler(this, ApiCpnMysaveBean.class));
		MocaVolleyManager md = new MocaVolleyManager(getActivity(), h);
		try {
			md.clearParams()
				.setApiUri("/app_nw/cpn_mysave.php?")
				.appendParam("cpn_id", cpn_id)
				.read();
		} catch (Exception ignore) {
		}
	}
	
	/**
	 * Closes the progress dialog first. On retcode "OK", the first returned my_cpn entry whose ID
	 * equals the saved cpn_id is written to the USIM when its USIM string qualifies, then stored,
	 * and the list is rebuilt. Any other or null retcode shows the server's retmsg, or a fixed
	 * failure message when retmsg is empty.
	 */
	public void callbackApiCpnMysave(ApiCpnMysaveBean pBean) {
		Log.d(logTag, "end call bck here");
		DialogUtil.closeProgress();
		if (pBean.getRetcode() != null && pBean.getRetcode().equals("OK")) {

			String id = pBean.getCpn_id();
			ArrayList<SyncMyCpnBean> list = pBean.getMy_cpn();
			Log.d(logTag, "SyncMyCpnBean size:" + list.size());
			for (SyncMyCpnBean item2 : list) {
				if (item2.getCpn_id().equals(id)) {
					// Only USIM strings longer than 10 characters are written; shorter ones skip
					// the USIM but are still stored.
					if(item2.getUsim_str().length()>10){
						UsimManager.writeCoupon(item2.getUsim_str());	
					}
					storeMyCoupon(item2);
					ReLoadCoupon();
					break;
				}
			}
		} else {
			String errMsg;
			if (pBean.getRetmsg() != null && pBean.getRetmsg().length() > 0) {
				errMsg = pBean.getRetmsg();
			} else {
				errMsg = getString(R.string.MSG_CPN_REG_FAIL_SERVER);
			}
			showAlert(errMsg);
		}
	}
	
	/**
	 * A failed call closes the progress dialog and shows the same fixed failure message used for
	 * an empty retmsg.
	 */
	public void errorApiCpnMysave() {
		DialogUtil.closeProgress();
		String errMsg = getString(R.string.MSG_CPN_REG_FAIL_SERVER);
		showAlert(errMsg);
	}
	
	/**
	 * Shows an alert with an empty title. Its dismissal is handled by a
	 * MembershipViewOtherProgressCloseCallback built around this fragment.
	 */
	private void showAlert(String msg) {
		DialogUtil.alert(getActivity(), "", msg, new Handler(new MembershipViewOtherProgressCloseCallback(this)));
	}
	
	/**
	 * Marks the coupon as the user's own in the coupon table and adds it to the in-memory sync
	 * list. The in-memory add happens before the database opens, so the ReLoadCoupon that follows
	 * tags the coupon 2 even if the database steps throw. The success toast appears only when
	 * shiftSeq and updateQuery both complete.
	 */
	private void storeMyCoupon(SyncMyCpnBean item) {
		CpnDbAdapter cpnDba = new CpnDbAdapter(getActivity());
		try {
     		HashMap<String, String> recordSet = new HashMap<String, String>();

     		// 쿠폰 나의쿠폰 정보 업데이트
     		recordSet.put("my_yn", "Y"); // 나의쿠폰
     		recordSet.put("barcode", item.getBarcode()); // 바코드
     		recordSet.put("my_sday", item.getSday());
     		recordSet.put("my_eday", item.getEday());
     		recordSet.put("img_host", item.getImg_host()); // 이미지 경로
     		recordSet.put("img_url", item.getImg_url());
     		recordSet.put("barchg_day", item.getBarchg_day());
     		recordSet.put("usim_str", item.getUsim_str());
     		Log.d(logTag, "id:" + item.getCpn_id() + "/" + GlobalApps.sync_bean.getMy_cpn().size());
       		GlobalApps.sync_bean.addMy_cpn(item);
     		Log.d(logTag, "id:" + item.getCpn_id() + "/" + GlobalApps.sync_bean.getMy_cpn().size());
			
     		cpnDba.open();
     		// 순위재조정
     		cpnDba.shiftSeq("TbCpn");
			// shiftSeq on TbCpn runs before the update, and the update targets the row whose ID is
			// the coupon's ID.
			cpnDba.updateQuery(recordSet, item.getCpn_id());

			Toast.makeText(getActivity(), 
					getResources().getString(R.string.MSG_SAVE_COUPON), Toast.LENGTH_SHORT).show();
		} catch (Exception ignore) {
		} finally {
			cpnDba.close();
		}
	}
    
    @Override
	public void onDelete(String couponId) {
		// A new handler is created for each deletion and carries the coupon ID, so the empty
		// message needs no payload.
		MembershipViewOtherCouponUsedHandler h = new MembershipViewOtherCouponUsedHandler(this, couponId);
		// Deletion is passed to MembershipViewOtherCouponUsedHandler as message 0 and is not done inline.
		h.sendEmptyMessage(0);
	}   
}
