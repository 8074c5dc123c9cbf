/*
 * Shows one membership barcode in an untitled dialog with a transparent window. onCreate inflates
 * the layout and creates constants and the image loader. setLayout then binds the views and
 * listeners and ends in loadArguments, which branches on type: MEMBERSHIP draws the card for the
 * constructor's id, PAY swaps that id for a stored preference value and draws it through
 * loadMembershipInfo and showMembershipBarcode, and COUPON only logs. Each drawing path reads the
 * membership record through MembDbAdapter, turns its change day into milliseconds and hands the
 * barcode host and URL to the image loader. The close button dismisses the dialog and the
 * membership button starts MocaActivity.
 */
package com.kt.android.showtouch.fragment.membership;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;

/**
 * 원스탑 > 멤버십 바코드
 */
public class MocaMembershipBarcodeViewMembershipFragment extends Dialog implements OnClickListener {

	final String TAG = MocaMembershipBarcodeViewMembershipFragment.class.getSimpleName();

	private Activity activity;

	// Layout
	private Button membershipButton;
	private ImageView barcodeImage;
	private Button closeButton;
	private TextView nameText;
	private LinearLayout barcodeLayout;
	private TextView titleText;

	public static MocaMembershipBarcodeViewMembershipFragment fragment;

	// Util
	private MocaVolleyImageLoader imageLoader;
	private MocaConstants constants;

	private String cachedName = "";
	private String cachedId = "";
	private String cachedImageUrl = "";
	private String cachedType = "";
	private int cachedIndex = 0;
	private String cachedTitle = "";

	// Arguments
	private String membershipId = "";
	private String type;
	private int cachedCount = 0;

	// Shared Preferences
	private String preferenceKey;

	/**
	 * 원스탑>멤버쉽
	 */
	public MocaMembershipBarcodeViewMembershipFragment(Context context, String memb_id, String mStrType) {
		super(context);
		// The context must be an Activity, since it is cast here and later used to start
		// MocaActivity and to read shared preferences.
		this.activity = (Activity)context;
		this.membershipId = memb_id;
		this.type = mStrType;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 다이얼로그 타이틀을 없새준다.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 보여질 layout resource를 선언해준다.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// This runs after requestWindowFeature, which Android accepts only before content is set,
		// and every view that setLayout looks up comes from this layout.
		this.setContentView(R.layout.moca_membership_barcode_view_membership);

		constants = MocaConstants.getInstance(activity);
		imageLoader = new MocaVolleyImageLoader(activity);

		// constants and imageLoader are created first because setLayout ends in loadArguments,
		// which already uses both to load the barcode.
		setLayout();
	}

	/**
	 * set layout
	 */
	public void setLayout() {

		Log.d(TAG, "setLayout");

		barcodeLayout = (LinearLayout) this.findViewById(R.id.linear_layout_membership_view_barcode_layout);
		titleText = (TextView) this.findViewById(R.id.text_view_membership_view_title);
		closeButton = (Button) this.findViewById(R.id.button_close);
		nameText = (TextView) this.findViewById(R.id.text_view_membership_view_membership_name);
		barcodeImage = (ImageView) this.findViewById(R.id.image_view_membership_barcode);
		membershipButton = (Button) this.findViewById(R.id.button_membership_view_membership);
		membershipButton.setOnClickListener(this);
		membershipButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		// Called last, once all views are bound, since each display path writes into titleText,
		// nameText, barcodeImage or barcodeLayout.
		loadArguments();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.button_close:
			dismiss();
			break;
		case R.id.button_membership_rear_btn:
			Intent intentPay = new Intent(activity, MocaActivity.class);
			intentPay.putExtra("FLAG", 42);
			intentPay.putExtra("ID", membershipId);
			intentPay.putExtra("TITLE", membershipId);
			intentPay.putExtra("TYPE", type);
			activity.startActivity(intentPay);
			// falls through
		case R.id.button_membership_view_coupon:
			Intent intentMembership1 = new Intent(activity, MocaActivity.class);
			intentMembership1.putExtra("FLAG", 42);
			intentMembership1.putExtra("ID", membershipId);
			intentMembership1.putExtra("TITLE", membershipId);
			intentMembership1.putExtra("TYPE", type);
			activity.startActivity(intentMembership1);
			break;
		case R.id.button_membership_view_membership:
			// Opens MocaActivity with FLAG 42 plus the dialog's membershipId and type; in PAY mode
			// membershipId is by now the value read from preferences in loadArguments.
			Intent intentMembership = new Intent(activity, MocaActivity.class);
			intentMembership.putExtra("FLAG", 42);
			intentMembership.putExtra("ID", membershipId);
			intentMembership.putExtra("TITLE", membershipId);
			intentMembership.putExtra("TYPE", type);
			activity.startActivity(intentMembership);
			break;
		}
	}

	private void loadArguments() {

		Log.d(TAG, "[loadArguments] memb_id : " + membershipId);
		Log.d(TAG, "[loadArguments]mStrType : " + type);

		// type must be non-null since equals is called on it; any value other than the three below
		// leaves the inflated layout untouched, and COUPON only logs.
		if (type.equals("MEMBERSHIP")) {
			Log.d(TAG, "[loadArguments] MEMBERSHIP_VALUE");
			// ================================================================================
			// Membership
			// ================================================================================
			showMembershipCard(membershipId);
		} else if (type.equals("COUPON")) {
			Log.d(TAG, "[loadArguments] COUPON_VALUE");

		} else if (type.equals("PAY")) {
			Log.d(TAG, "[loadArguments] PAY_VALUE");
			Log.d(TAG, "[loadArguments] getPay");

			// Replaces the constructor's id with the stored preference string, which becomes
			// "MEMBERSHIP" when the key has no entry, so later button clicks carry this value too.
			membershipId = loadPreferencesString(preferenceKey);

			Log.d(TAG, "[loadArguments] memb_id : " + membershipId);
			loadMembershipInfo(membershipId);
		}
	}

	// ======================================================================
	// 회원바코드 출력(PAY용)
	// ======================================================================
	private void loadMembershipInfo(String memb_id) {
		// A null id does nothing; an exception while opening or querying is logged and swallowed,
		// leaving m null so no barcode is drawn, and finally closes the adapter on both paths.
		if (memb_id != null) {
			MembDbAdapter membDbAdapter = new MembDbAdapter(activity);
			MembListBean m = null;

			try {

				membDbAdapter.open();
				m = membDbAdapter.getMembershipInfo(memb_id);
			} catch (Exception e) {
				Log.e(TAG, "[setSpeedCode] Exception " + e);
			} finally {
				membDbAdapter.close();
			}

			if (m != null) {
				// Passes the record's own id, so showMembershipBarcode looks the same membership
				// up again before drawing it.
				showMembershipBarcode(m.getMemb_id());
			}
		}
	}

	/**
	 * 회원 바코드 출력
	 * @param membershipId
	 */
	private void showMembershipBarcode(String membershipId) {

		Log.d(TAG, "membership_id_top : " + membershipId);

		// A null or empty id hides the whole barcode area instead of drawing an empty barcode.
		if (membershipId != null && membershipId.length() > 0) {
			Log.d(TAG, "membership_id_top add");

			// ================================================================================
			// 마스터 데이터
			// ================================================================================
			MembDbAdapter membDbAdapter = new MembDbAdapter(activity);
			membDbAdapter.open();
			MembListBean m = membDbAdapter.getMembershipInfo(membershipId);
			membDbAdapter.close();

			// ================================================================================
			// 이미지 로드
			// ================================================================================
			long changeday;

			// A chg_day that fails to parse falls back to constants.INIT_TIME, so the image load
			// still gets a change time.
			try {
				changeday = Func.getTimeMillisecond(m.getChg_day());
			} catch (ParseException e) {
				Log.e(TAG, "" + e.getMessage());
				changeday = constants.INIT_TIME;
			}

			nameText.setText(m.getName());
			imageLoader.loadImage(m.getBar_host(), m.getBar_url(), changeday, barcodeImage, 0, 0);
		} else {
			barcodeLayout.setVisibility(View.GONE);
		}
	}

	// ======================================================================
	// 회원 카드 출력
	// ======================================================================
	private void showMembershipCard(String memb_id) {

		Log.d(TAG, "memb_id : " + memb_id);

		// Unlike showMembershipBarcode, a null or empty id here changes nothing, and a missing
		// record returns early, leaving the layout as inflated.
		if (memb_id != null && memb_id.length() > 0) {
			Log.d(TAG, "membership_id_top add");

			// ================================================================================
			// 마스터 데이터
			// ================================================================================
			MembDbAdapter membDbAdapter = new MembDbAdapter(activity);
			membDbAdapter.open();
			MembListBean m = membDbAdapter.getMembershipInfo(memb_id);
			membDbAdapter.close();

			if (m == null) {
				return;
			}

			// ================================================================================
			// 이미지 로드
			// ================================================================================
			long changeday;

			try {
				changeday = Func.getTimeMillisecond(m.getChg_day());
			} catch (ParseException e) {
				Log.e(TAG, "" + e.getMessage());
				changeday = constants.INIT_TIME;
			}

			imageLoader.loadImage(m.getBar_host(), m.getBar_url(), changeday, barcodeImage, 0, 0);

			// Only the title is filled on this path; nameText keeps its layout text, and a null
			// name leaves the title as it is.
			String title = m.getName();

			if (title != null) {
				Log.d(TAG, "title : " + title);
				titleText.setText(m.getName());
			}
		}
	}

	/**
	 * Reads the key from a private preferences file, returning "MEMBERSHIP" when it has no entry;
	 * the value is read once for the log and once for the result.
	 */
	public String loadPreferencesString(String key) {

		SharedPreferences pref = activity.getSharedPreferences("TestShared.xml", Context.MODE_PRIVATE);
		Log.d(TAG, "key : " + key);
		Log.d(TAG, "value : " + pref.getString(key, "MEMBERSHIP"));
		return pref.getString(key, "MEMBERSHIP");
	}

}
