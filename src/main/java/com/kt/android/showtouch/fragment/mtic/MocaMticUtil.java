/*
 * Collects helpers for the M-Tic card screens: toasts, opening NFC settings, lock and password
 * checks, display formatting of balances, dates and barcode digits, a rounded-corner bitmap and a
 * list row measurement. A process-wide instance from getInstance holds two flags, screen-lock
 * status and BC pay status. startPasswordActivity combines the BC pay flag with isMticPassword to
 * decide the LOCK extra it sends to MocaActivity. Several methods read or write static fields of
 * MocaMticConstants and GlobalApps, so their results depend on whatever other code last stored
 * there. getBalanceWithComma and getBalanceUnit apply the same trailing "0000" test, so the number
 * and unit they return for one string agree.
 */
package com.kt.android.showtouch.fragment.mtic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.SettingDbAdapter;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.fragment.menu.MocaSettingLockFragment;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;
import com.kt.android.showtouch.fragment.newcard.CardFragment;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * 
* <pre>
* MtiCard Utility Class
*
*
* </pre>
 */
public class MocaMticUtil {

	private static final String TAG = MocaMticUtil.class.getSimpleName();

	/**
	 * Created by the first getInstance call and kept for the process; the Context passed on later
	 * calls is ignored.
	 */
	private static MocaMticUtil instance;
	/**
	 * Context from construction; setGuidePreferenceBoolean writes preferences through this one
	 * rather than through a passed context.
	 */
	private Context context;

	/**
	 * A spec with no size limit, so measure reports a row's natural height; it is built once and
	 * shared by every call.
	 */
	private static final int unspecifiedMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

	/**
	 * Only stored and read back through setScreenLockStatus and getScreenLockStatus, and shared by
	 * all users of the singleton.
	 */
	private boolean screenLockStatus = false;

	/**
	 * When true, the four-argument startPasswordActivity sends LOCK as false.
	 */
	private boolean bcPayStatus = false;

	/**
	 * Static and shared by every getRoundedCornerBitmap call: a flag other than 1 or 2 reuses the
	 * radius left by the previous call, or 0 (square corners) if none was set yet.
	 */
	static float cornerRadius = 0f;

	/**
	 * Returns the shared instance, creating it with the given context only on the first call.
	 */
	public static MocaMticUtil getInstance(Context context) {
		if (instance == null)
			instance = new MocaMticUtil(context);
		return instance;
	}

	public MocaMticUtil(Context context) {
		this.context = context;

	}

	// /////////////////
	// 공용 UI
	// ////////////////

	public void makeToastLenghShort(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	public void makeToastLenghLong(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Width in raw pixels, not density-independent units.
	 */
	public int getDisplayWidth(Context mContext) {
		int width = mContext.getResources().getDisplayMetrics().widthPixels;

		return width;
	}

	// /////////////////////
	// NFC 상태 Check
	// ////////////////////
	public void checkNFC(Context ctx) {
		NfcAdapter nfcAdapter1 = NfcAdapter.getDefaultAdapter(ctx);

		// A null adapter means the device has no NFC, so nothing is opened; only a present but
		// disabled adapter sends the user to settings.
		if (nfcAdapter1 != null && !nfcAdapter1.isEnabled()) {

			// API 17 and above open the NFC settings page directly; older versions fall back to
			// the general wireless settings screen.
			if (Build.VERSION.SDK_INT > 16) {
				Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
				ctx.startActivity(intent);
			} else {
				Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				ctx.startActivity(intent);
			}

		}
	}

	/*****************************************************************
	 * 
	 * 사진 카드(비밀번호 보안) 기능 공용 함수
	 * 
	 *****************************************************************/

	/**
	 * 비밀번호 입력 화면(사진카드 설정) 사용할 Password 화면
	 * 
	 * @param fragmentId
	 * @return
	 */
	public boolean NeedLockFragment(int fragmentId) {
		boolean retBool = false;

		Log.d(TAG, "[lockscreen][NeedLockFragment]fragmentId = " + fragmentId);

		// Fragment ids 2, 3, 4 and 27 need the lock screen; any other id, for example 5, returns
		// false.
		switch (fragmentId) {
		case 2:
		case 3:
		case 4:
		case 27:
			retBool = true;
			break;
		default:
			retBool = false;
			break;
		}

		Log.d(TAG, "[lockscreen][NeedLockFragment]retBool = " + retBool);
		return retBool;
	}

	/**
	 * 사진카드 비밀번호설정 화면 공용되기 위해 사용할 Case ( actionType 이용, 상세화면, 사용하기, 선택된 정도 세는 화면 )
	 * 
	 * @param mContext
	 * @param actionType
	 * @param parentActivity
	 */
	public void startPasswordActivity(Activity mContext, Context ctx, int actionType, String parentActivity) {
		Log.d(TAG, "[lockscreen][startPasswordActivity] tag = " + parentActivity);
		// LOCK is true only when the caller is not an M-Tic password screen and BC pay status is
		// off; for example, parentActivity "CardFragment" with the M-Tic password type set yields
		// false.
		boolean lock = !isMticPassword(parentActivity) && !getStatusForBcPay();

		Intent intent = new Intent(mContext, MocaActivity.class);

		intent.putExtra("FLAG", 1002);
		intent.putExtra("LOCK", lock);
		intent.putExtra("INTENT_KEY_PWD_ACTIONTYPE", actionType);
		intent.putExtra("INTENT_KEY_PWD_PARENT_FRAGMENT", parentActivity);

		// actionType doubles as the request code, so the caller's onActivityResult can tell which
		// action the password screen finished.
		mContext.startActivityForResult(intent, actionType);
	}

	/**
	 * Same launch as above, but the caller supplies LOCK directly, skipping the isMticPassword and
	 * BC pay checks.
	 */
	public void startPasswordActivity(Activity mContext, Context ctx, int actionType, String parentActivity, boolean lock) {
		Log.d(TAG, "[lockscreen][startPasswordActivity] tag = " + parentActivity);

		Intent intent = new Intent(mContext, MocaActivity.class);

		intent.putExtra("FLAG", 1002);
		intent.putExtra("LOCK", lock);
		intent.putExtra("INTENT_KEY_PWD_ACTIONTYPE", actionType);
		intent.putExtra("INTENT_KEY_PWD_PARENT_FRAGMENT", parentActivity);

		mContext.startActivityForResult(intent, actionType);
	}

	/**
	 * 전달받은 flag에 따라 비밀번호 설정 여부 boolean 값을 반환
	 * 
	 * @param mContext
	 * @param flag
	 * @return
	 */
	public boolean isPictureCardSecurityOnly(Activity mContext, int flag) {
		Log.d(TAG, "[lockscreen][isPictureCardSecurityOnly]flag = " + flag);
		boolean retBool = false;

		// The settings row is read and its values are logged, but the return value depends on flag
		// alone, using the same ids as NeedLockFragment.
		SettingsBean bean = SettingDbAdapterUtil.getSettings(mContext);

		String appLockYN = bean.getAppLockYn();
		String pwdStr = bean.getPassword();

		switch (flag) {
		case 2:
		case 3:
		case 4:
		case 27:
			retBool = true;
			break;
		default:
			retBool = false;
			break;
		}

		Log.d(TAG, "[lockscreen][isPictureCardSecurityOnly]appLockYN = " + appLockYN);

		// The password is logged as **** so its value does not reach the log.
		Log.d(TAG, "[lockscreen][isPictureCardSecurityOnly]pwdStr = " + (pwdStr != null ? "****" : null));
		Log.d(TAG, "[lockscreen][isPictureCardSecurityOnly]needPassword = " + retBool);

		Log.d(TAG, "[lockscreen][isPictureCardSecurityOnly]retBool = " + retBool);
		return retBool;
	}

	/**
	 * 잠금화면 설정 번호 반환 여부
	 * 
	 * @param flag
	 * @return
	 */
	public boolean isSettingLockScreenPassword(int flag) {
		boolean retBool = false;
		// Only flag 9 marks the lock-screen setting case; every other value returns false.
		if (flag == 9)
		{
			retBool = true;
		}
		Log.d(TAG, "[lockscreen][isSettingLockScreenPassword]retBool = " + retBool);
		return retBool;
	}

	/**
	 * M-Tic 사용시 Classname이 Detail 또는 참여한 상태이면 true, 아니면 false return
	 * 
	 * @param className
	 * @return
	 */
	public boolean isMticPassword(String className) {
		Log.d(TAG, "[lockscreen][isMticPassword]className = " + className);

		boolean retBool = false;
		if (className == null) {
			Log.e(TAG, "isMticPassword : className is NULL!!!");
		} else {
			// Both conditions must hold: the class name matches one of five M-Tic screens, and the
			// global password type flag in MocaMticConstants is set; with the flag off, every name
			// returns false.
			if ((className.equals(MocaMticDetailFragment.class.getSimpleName()) || className.equals(CardFragment.class.getSimpleName())
					|| className.equals(CardMobileCardFragment.class.getSimpleName())
					|| className.equals(MocaPopupCardUseDialog.class.getSimpleName())
					|| className.equals(MocaPopupMyBenefitDialog.class.getSimpleName())) && MocaMticConstants.MTIC_CURRENT_PASSWORD_TYPE_IS_MTIC) {
				retBool = true;
			}

			Log.d(TAG, "[lockscreen][isMticPassword]retBool = " + retBool);
		}
		return retBool;
	}

	/**
	 * 사진카드 설정을 위해 Password 창을 호출하는 아이템을 체크하여 사진카드일 경우 true, 그렇지 않을 경우에는 false를 return
	 * 
	 * @param className
	 * @return
	 */
	public boolean isPictureCardPassword(String className) {

		Log.d(TAG, "[lockscreen][isPictureCardPassword]className = " + className);
		boolean retBool = false;

		if (className != null) {
			// Compared by simple class name, so a caller passes getSimpleName() of the screen, not
			// a full package name.
			if (className.equals(MocaActivity.class.getSimpleName())) {
				retBool = true;
			}
		}
		Log.d(TAG, "[lockscreen][isPictureCardPassword]retBool = " + retBool);
		return retBool;
	}

	/**
	 * 현재 호출된 화면이 MocaSettingLockFragment가 맞는지 여부 반환
	 * 
	 * @param className
	 * @return
	 */
	public boolean isSettingLockScreenPassword(String className) {

		Log.d(TAG, "[lockscreen][isSettingLockScreenPassword]className = " + className);
		boolean retBool = false;

		if (className != null) {
			if (className.equals(MocaSettingLockFragment.class.getSimpleName())) {
				retBool = true;
			}
		}
		Log.d(TAG, "[lockscreen][isSettingLockScreenPassword]retBool = " + retBool);
		return retBool;
	}

	/**
	 * M-TIC 비밀번호를 사용하고 있는지의 여부를 리턴
	 * 
	 * @param ctx
	 * @param password
	 * @return
	 */

	public boolean isUsingMaticPassword(Context ctx, String password) {
		boolean retBool = false;
		// Reads the encrypted M-Tic password saved in preferences; a missing or empty value leaves
		// decPwd empty and the result false.
		String equal = MocaSharedPreference.getInstance(ctx).getPrefString("mtic_pwd");
		String decPwd = "";
		if (equal != null && equal.length() > 0) {
			decPwd = AES256Cipher.getAesMsg(equal);
		}

		String encPassword = AES256Cipher.setAesMsg(password);

		Log.d(TAG, "[mtic_api][checkMticPwdMatch]decPwd = " + (decPwd.length() > 0 ? "****" : ""));
		Log.d(TAG, "[mtic_api][checkMticPwdMatch]MocaMticConstants.MTIC_DEFAULT_PWD = " + MocaMticConstants.MTIC_DEFAULT_PWD);
		Log.d(TAG, "[mtic_api][checkMticPwdMatch]equal = " + decPwd.equalsIgnoreCase(MocaMticConstants.MTIC_DEFAULT_PWD));
		Log.d(TAG, "[mtic_api][checkMticPwdMatch]prefPwd = " + (equal != null ? "****" : null));
		Log.d(TAG, "[mtic_api][checkMticPwdMatch]encPassword = " + (encPassword != null ? "****" : null));

		// True only when a stored password exists and differs, ignoring case, from
		// MTIC_DEFAULT_PWD, so both no stored password and the default password give false.
		if (decPwd.length() > 0 && !decPwd.equalsIgnoreCase(MocaMticConstants.MTIC_DEFAULT_PWD)) {
			retBool = true;
		}
		return retBool;
	}

	/**
	 * 앱 잠금 설정 여부 확인
	 * 
	 * @param mContext
	 * @return
	 */
	public boolean UseApplicationLock(Activity mContext) {
		boolean isUseAppLock = false;
		SettingsBean bean;
		bean = SettingDbAdapterUtil.getSettings(mContext);
		// Case-sensitive: only exactly "Y" enables the lock, while null, "y" or "N" give false.
		if (bean.getAppLockYn() == null) {
			isUseAppLock = false;
		} else {
			if (bean.getAppLockYn().equals("Y")) {
				isUseAppLock = true;
			} else {
				isUseAppLock = false;
			}
		}

		return isUseAppLock;
	}

	// /////////////////////
	// 이하 MTIC 관련 함수
	// ////////////////////////////////////////////////////////////////////////

	public void setSettingDB(Activity mActivity, String field, String value) {

		SettingDbAdapter dbAdapter = new SettingDbAdapter(mActivity);
		try {
			// The adapter is closed in finally even if open or update throws; failures are only
			// logged and not passed to the caller, so a failed write returns normally.
			dbAdapter.open();
			dbAdapter.updateSetting(field, value);
		} catch (Exception e) {
			Log.e(TAG, "[setSettingDB] Exception " + e);
		} finally {
			dbAdapter.close();
		}
	}

	public void setScreenLockStatus(boolean mStatus) {
		this.screenLockStatus = mStatus;
	}

	public boolean getScreenLockStatus() {
		return screenLockStatus;
	}

	public void setStatusForBcPay(boolean bcPayStatus) {
		this.bcPayStatus = bcPayStatus;

	}

	public boolean getStatusForBcPay() {
		Log.d(TAG, "[mtic][getStatusForBcPay]mBCPayStatus  = " + bcPayStatus);
		return bcPayStatus;
	}

	/**
	 * Formats a balance with the default locale's grouping, shortening values that end in "0000"
	 * to units of ten thousand. For example, "1230000" drops four zeros and formats as "123",
	 * while "15000" formats as "15,000" in an English locale. Null, empty, zero or negative input
	 * gives "0", and a non-numeric string throws NumberFormatException.
	 */
	public static String getBalanceWithComma(String msg) {
		String retStr = "";
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());

		if (msg == null) {
			retStr = "0";
		} else if (msg.trim().length() > 0 && Integer.parseInt(msg) > 0) {
			int prd_price = 0;
			if ((msg.trim()).endsWith("0000")) {
				msg = msg.substring(0, msg.length() - 4);
			}
			prd_price = Integer.parseInt(msg);
			retStr = nf.format(prd_price);
		} else {
			retStr = "0";
		}

		return retStr;
	}

	/**
	 * Returns the unit matching getBalanceWithComma: "만원" when a positive value ends in "0000", so
	 * "50000" reads as 5 만원; otherwise "원". Null, empty or non-positive values also give "원".
	 */
	public static String getBalanceUnit(String msg) {
		String retStr = "";
		if (msg == null) {
			retStr = "원";
		} else {
			if (msg.trim().length() > 0 && Integer.parseInt(msg) > 0) {
				if ((msg.trim()).endsWith("0000")) {
					retStr = "만원";
				} else {
					retStr = "원";
				}
			} else {
				retStr = "원";
			}
			Log.d(TAG, "[mtic][getBalanceUnit]retStr" + retStr);
		}

		return retStr;
	}

	public String getBuyDate(String msg) {
		String retStr = "";

		if (msg == null) {
			retStr = "";
		} else if (msg.length() == 8) {
			retStr = msg.substring(0, 4) + "." + msg.substring(4, 6) + "." + msg.substring(6, msg.length());
		}
		return retStr;
	}

	/************************************************************
	 * 
	 * For API
	 * 
	 ************************************************************/

	public void setMticBarcodeGS25Status(String msg) {
		Log.d(TAG, "[mtic_api] mIsGs25 = " + msg);
		// Sets a global flag in MocaMticConstants through a case-sensitive substring match, so
		// "GS25 store" sets true, while null or "gs25" set false.
		if (msg != null && msg.contains("GS25")) {
			MocaMticConstants.MTIC_BARCODE_PARAM_GS25 = true;
		} else {
			MocaMticConstants.MTIC_BARCODE_PARAM_GS25 = false;
		}
	}

	/************************************************************
	 * Bitmap Image Corner Radius
	 ************************************************************/
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int flag) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		// The mask colour only needs to be opaque; SRC_IN replaces it with the source pixels, so
		// its hue does not show in the output.
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		switch (flag) {
		case 1:
			cornerRadius = 28.0f;
			break;

		case 2:
			cornerRadius = 18.0f;
			break;

		default:

			break;
		}

		paint.setAntiAlias(true);
		// Clears the output to fully transparent so that areas outside the rounded shape stay
		// see-through.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

		// SRC_IN keeps source pixels only where the mask was painted, which cuts off the corners.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	public String makeBarcodeNumberTextWithSpace(String msg) {
		String retStr = "";

		if (msg == null)
			return "";

		int length = msg.length();

		// Only lengths divisible by 4 are split: "12345678" becomes "1234 5678 " with a trailing
		// space, "123456" is returned unchanged, and an empty string gives "".
		if (length % 4 == 0) {

			for (int i = 0; i < length / 4; i++) {
				retStr += msg.substring(i * 4, (i + 1) * 4) + " ";
			}
		} else {
			retStr = msg;
		}

		return retStr;
	}

	public boolean isAgreeWithMtic() {
		boolean retBool = false;
		// A null GlobalApps.sync_bean gives false; otherwise the answer comes from its
		// checkAgree_mtic("y").
		if (GlobalApps.sync_bean != null) {
			if (GlobalApps.sync_bean.checkAgree_mtic("y")) {
				retBool = true;
			} else {
				retBool = false;
			}
		} else {
			retBool = false;
		}

		Log.d(TAG, "[mtic][isAgreeWithMtic]retBool = " + retBool);

		return retBool;
	}

	public void checkbuylistData() {
		// Logs the buy-list fields held in MocaMticConstants; each must be non-null because
		// toString is called on it.
		Log.d(TAG, "[mtic_api][checkbuylistData]MocaMticConstants.YMD = " + MocaMticConstants.YMD.toString());
		Log.d(TAG, "[mtic_api][checkbuylistData]MocaMticConstants.PRD_PRICE = " + MocaMticConstants.PRD_PRICE.toString());
		Log.d(TAG, "[mtic_api][checkbuylistData]MocaMticConstants.BRANCH_NM = " + MocaMticConstants.BRANCH_NM.toString());
		Log.d(TAG, "[mtic_api][checkbuylistData]MocaMticConstants.STATUS = " + MocaMticConstants.STATUS.toString());
		Log.d(TAG, "[mtic_api][checkbuylistData]MocaMticConstants.STATUS_NM = " + MocaMticConstants.STATUS_NM.toString());
		Log.d(TAG, "[mtic_api][checkbuylistData]MocaMticConstants.EVENT_GUBN = " + MocaMticConstants.EVENT_GUBN.toString());
		Log.d(TAG, "[mtic_api][checkbuylistData]MocaMticConstants.EVENT_PRICE = " + MocaMticConstants.EVENT_PRICE.toString());
		Log.d(TAG, "[mtic_api][checkbuylistData]MocaMticConstants.PRD_DETAIL = " + MocaMticConstants.PRD_DETAIL.toString());
	}

	public boolean isAvailableMtic() {
		Log.d(TAG, "[mticUtil][isAvailableMtic]Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
		Log.d(TAG, "[mticUtil][isAvailableMtic]Build.VERSION_CODES.KITKAT = " + Build.VERSION_CODES.KITKAT);
		boolean retBool = false;

		// M-Tic is offered only on KitKat (API 19) and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			retBool = true;
		} else {
			retBool = false;
		}

		return retBool;
	}

	public void setGuidePreferenceBoolean(Boolean isGuideOn) {

		// Writes the same value to all three guide keys, through the context given at
		// construction.
		MocaSharedPreference.getInstance(context).setPrefBool("Key_membership_guide", isGuideOn);
		MocaSharedPreference.getInstance(context).setPrefBool("Key_benefit_guide1", isGuideOn);
		MocaSharedPreference.getInstance(context).setPrefBool("Key_benefit_guide2", isGuideOn);

	}

	public int getListViewItemHeight(String itemType, ListView mListView) {

		int retSize = 0;

		try {
			Adapter adapter = mListView.getAdapter();
			// Builds only row 0 from the adapter and measures it unconstrained. A missing adapter,
			// an empty list or any other failure is logged and gives 0.
			View item = adapter.getView(0, null, mListView);
			item.measure(unspecifiedMeasureSpec, unspecifiedMeasureSpec);
			retSize = item.getMeasuredHeight();
		} catch (Exception e) {
			Log.e(TAG, "[getListViewItemHeight] Exception " + e);
		}

		return retSize;

	}

	public void setButtonStatus(Button btnView) {
		Log.d(TAG, "[mtic][setButtonStatus]MocaMticConstants.BALANCE = " + MocaMticConstants.BALANCE);
		Log.d(TAG, "[mtic][setButtonStatus]btnView = " + btnView);
		// BALANCE must hold an integer string; null or non-numeric text throws
		// NumberFormatException before btnView is checked. A positive balance makes the button
		// clickable with #8ac5c3 text, and zero or less disables it with #dddddd text.
		if (Integer.parseInt(MocaMticConstants.BALANCE) > 0) {
			if (btnView != null) {
				btnView.setClickable(true);
				btnView.setTextColor(Color.parseColor("#8ac5c3"));
			}

		} else {
			if (btnView != null) {
				btnView.setClickable(false);
				btnView.setTextColor(Color.parseColor("#dddddd"));
			}
		}

	}

}
