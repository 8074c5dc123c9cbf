/*
 * Shows a translucent full-screen popup in one of two modes, chosen by barcodeMode before onCreate
 * runs: a barcode with a countdown, or a payment amount with a confirm button. onCreate raises the
 * screen brightness, binds the layouts and calls initViews, which in barcode mode creates the
 * countdown timer without starting it. The first window focus change calls requestBarcode. Its
 * background task leads to MticBarcodeReqFinished, and on success updateBarcodeView draws the
 * barcode and restarts the timer. The decrypted barcode and the GS25 flag live in static
 * MocaMticConstants fields, which onCreate and close reset, and public static access methods let
 * other classes reach the private methods.
 */
package com.kt.android.showtouch.fragment.mtic;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.manager.ScreenBrightnessManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.ViewUtil;
import com.kt.nfc.mgr.Util;
import com.rcm.android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import unnamed.MticPopupCancelClickListener;
import unnamed.MticPopupCheckedListener;
import unnamed.MticPopupConfirmClickListener;
import unnamed.MticPopupCountDownTimer;
import unnamed.MticPopupSetupClickListener;

public class MocaMticPopupDialog extends Dialog {

	private Context context;
	private final String logTag = MocaMticPopupDialog.class.getSimpleName();
	/**
	 * Stays "0" unless the balance constructor sets it; initViews formats it for the balance label
	 * or the payment amount.
	 */
	private String balance = "0";
	private ImageLoader imageLoader;
	/**
	 * true: 바코드 레이아웃, false: 결제 레이아웃
	 */
	private boolean barcodeMode = true;

	private LinearLayout primaryLayout, secondaryLayout;
	private LinearLayout stepOneLayout, stepTwoLayout;
	private RelativeLayout progressLayout;
	private TextView timerText, balanceLabelText;
	/**
	 * Null until initViews runs in barcode mode; every later use checks for null, so payment mode
	 * never touches a timer.
	 */
	private CountDownTimer countDownTimer = null;
	
	
	private final int barcodeWidth = 300;
	private final int barcodeHeight = 250;
	
	private ImageView barcodeImage;
	private TextView barcodeNumberText;

	private CheckBox agreementCheckBox;//멤버십 가맹점 혜택 동의
	private TextView agreementText; //멤버십 가맹점 혜택 문구
	private TextView agreementNoticeText; //멤버십 가맹점 혜택 안내 문구
	
	private TextView titleText;
	
	//결제 레이아웃 
	private TextView paymentAmountText;
	private TextView paymentButtonText;
	
	private Button confirmButton;
	private LinearLayout footerLayout;
	private TextView closeText;
	//milli second 
	private long secondMillis = 1000;
	private long tickInterval = 1000;
	
	/**
	 * Ensures requestBarcode runs only once, on the first focus change seen while no barcode is
	 * stored.
	 */
	private boolean firstFocus = true;
	
	/**
	 * Wall-clock times of the last focus loss and gain while a barcode is shown; cancelTimer
	 * zeroes them, and timeDiff keeps their gap until expireTimer resets it.
	 */
	private long pauseTime = 0;
	private long resumeTime = 0;
	private long timeDiff = 0;
	
	private ScreenBrightnessManager brightnessManager; 

	public MocaMticPopupDialog(Context context, String amount, ImageLoader imageLoader) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.imageLoader = imageLoader;
	}

	public MocaMticPopupDialog(Context context, String amount, String balance, ImageLoader imageLoader) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.balance = balance;
		this.imageLoader = imageLoader;
	}
	
	protected MocaMticPopupDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
	}

	public MocaMticPopupDialog(Context context, int mticMode) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
	}

	/**
	 * Must be called before the dialog is first shown, because onCreate and initViews read
	 * barcodeMode to pick the layout and views.
	 */
	public static void setMticMode(MocaMticPopupDialog dialog, boolean barcodeMode) {
		dialog.barcodeMode = barcodeMode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mtic_popup);

		//바코드 복호화 클리어
		MocaMticConstants.DECRYPTED_BARCODE = "";
		
		//화면 밝기 최대로
		brightnessManager = new ScreenBrightnessManager(context);
		brightnessManager.setMaximumBrightness();
		
		primaryLayout = (LinearLayout) findViewById(R.id.mtic_popup_primary_layout);
		secondaryLayout = (LinearLayout) findViewById(R.id.mtic_popup_secodary_layout);
		progressLayout = (RelativeLayout) findViewById(R.id.mtic_progress_layout);

		// stepOneLayout must be bound here because setProgressVisible and setStep below both
		// change its visibility.
		stepOneLayout = (LinearLayout) findViewById(R.id.step_one_layout);
	
		footerLayout = (LinearLayout) findViewById(R.id.mtic_footer_layout);
		// setStep(0) below makes step one visible again, so after onCreate the step-one layout and
		// footer are shown and the progress layout is hidden.
		setProgressVisible(true);

		stepTwoLayout = (LinearLayout) findViewById(R.id.step_two_layout);
		closeText = (TextView) findViewById(R.id.mtic_close_textview);
		closeText.setOnClickListener(new MticPopupSetupClickListener(this)); // 닫기
		setStep(0);

		// titleText must be bound before showBarcodeLayout or showPaymentLayout sets its text.
		titleText = (TextView) findViewById(R.id.mtic_header_title_textview);
		confirmButton = (Button)findViewById(R.id.mtic_header_confirm_button);
		if (barcodeMode) {
			showBarcodeLayout();
		} else {
			showPaymentLayout();
		}

		confirmButton.setOnClickListener(new MticPopupCancelClickListener(this));
		
		
		initViews();

	}

	/**
	 * Public static entry points like this one forward to a private method of the given dialog.
	 */
	public static void accessShowBarcodeLayout(MocaMticPopupDialog dialog) {
		dialog.showBarcodeLayout();
	}
	
	private void showBarcodeLayout(){
		primaryLayout.setVisibility(View.VISIBLE);
		secondaryLayout.setVisibility(View.GONE);
		
		titleText.setText(context.getResources().getString(R.string.mtic_title));
		
	}
	
	private void showPaymentLayout(){
		primaryLayout.setVisibility(View.GONE);
		secondaryLayout.setVisibility(View.VISIBLE);
		titleText.setText(context.getResources().getString(R.string.mtic_payment_title));
		
	}

	public static void accessClose(MocaMticPopupDialog dialog) {
		dialog.close();
	}
	
	/**
	 * Dialog 닫기
	 */
	private void close(){
		if(brightnessManager != null){
			brightnessManager.rollbackBrightness();
		}
		
		dismiss();
		cancelTimer();
		MocaMticConstants.DECRYPTED_BARCODE = "";
		MocaMticConstants.MTIC_BARCODE_PARAM_GS25 = false;
	}
	
	/**
	 * CountDownTimer 타이머 취소
	 */
	private void cancelTimer(){
		// The pause and resume times are reset only when a timer exists, which is barcode mode
		// only.
		if(countDownTimer != null){
			countDownTimer.cancel();
			pauseTime = 0;
			resumeTime = 0;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		Log.d(logTag, "[mtic_api][onWindowFocusChanged]MocaMticConstants.DECRYPTED_BARCODE = " + MocaMticConstants.DECRYPTED_BARCODE);
		
		// With a barcode shown, a focus loss stamps pauseTime. A focus gain stamps resumeTime and
		// returns early, skipping the rest and the super call, if no pause was recorded. For
		// example, a loss at 10000 ms and a gain at 13500 ms give a timeDiff of 3500.
		if(MocaMticConstants.DECRYPTED_BARCODE.length() > 0){
			if (!hasFocus){
				Log.d(logTag, "[mtic_api][onWindowFocusChanged]hasFocus = " + hasFocus);
				pauseTime = System.currentTimeMillis();
				Log.d(logTag, "[mtic_api][onWindowFocusChanged]mPauseTime = " + pauseTime);
			} else {
				Log.d(logTag, "[mtic_api][onWindowFocusChanged]hasFocus = " + hasFocus);
				resumeTime = System.currentTimeMillis();
				Log.d(logTag, "[mtic_api][onWindowFocusChanged]mResumeTime = " + resumeTime);
				if(pauseTime == 0)
					return;
				timeDiff = resumeTime - pauseTime;
				Log.d(logTag, "[mtic_api][onWindowFocusChanged]timeDiff = " + timeDiff);
			}
		}
		
		// A nonzero timeDiff skips the redraw, so the running timer is not restarted after the
		// window comes back. With timeDiff 0, a focus change redraws the barcode and restarts the
		// countdown.
		if(MocaMticConstants.DECRYPTED_BARCODE.length() > 0){
			if(timeDiff == 0)
				updateBarcodeView(); // 1. 바코드창이 이미 생성된 상태에서 타이머 설정 해야하는 Case		
		} else {
			if(firstFocus){
				firstFocus = false;
				requestBarcode(MocaMticConstants.MTIC_BARCODE_PARAM_GS25); //2. 처음 barcode 창 생성하는 Case
			}
				
		}
				 
		
		
		super.onWindowFocusChanged(hasFocus);
	}

	public static void accessInitViews(MocaMticPopupDialog dialog) {
		dialog.initViews();
	}
	
	/**
	 * 각 View 초기화
	 */
	private void initViews() {
		if (barcodeMode) {

			barcodeImage = (ImageView) findViewById(R.id.mtic_barcodeview_imageview);
			barcodeNumberText = (TextView) findViewById(R.id.mtic_barcodenumber_textview);
			timerText = (TextView) findViewById(R.id.mtic_timer_textview);
			balanceLabelText = (TextView) findViewById(R.id.mtic_balance_textview);
			balanceLabelText.setText(context.getResources().getString(R.string.mtic_balance_title) + " " + MocaMticUtil.getBalanceWithComma(balance)); 

			balanceLabelText.setVisibility(View.GONE);
			
			// A null or blank VALID_SEC falls back to 180 seconds; a non-numeric value would make
			// Long.parseLong in startCountDown throw.
			if (MocaMticConstants.VALID_SEC != null && MocaMticConstants.VALID_SEC.trim().length() > 0) {
			} else {
				MocaMticConstants.VALID_SEC = "180";
			}

			// Only creates the timer; it first starts when updateBarcodeView runs after a barcode
			// arrives.
			startCountDown();

			agreementCheckBox = (CheckBox) findViewById(R.id.mtic_agreement_checkbox);
			agreementCheckBox.setOnCheckedChangeListener(new MticPopupCheckedListener(this));
			agreementText = (TextView)findViewById(R.id.mtic_agreement_textview);
			agreementNoticeText = (TextView) findViewById(R.id.mtic_agreement_notice_textview);
			agreementNoticeText.setVisibility(View.GONE);
			
			// The agreement text starts in the gray "not agreed" state regardless of the
			// checkbox's layout default.
			setAgreementState(false);

			
		} else {
			paymentAmountText = (TextView)findViewById(R.id.mtic_payment_amount_textview);
			paymentAmountText.setText(MocaMticUtil.getBalanceWithComma(balance) + MocaMticUtil.getBalanceUnit(balance));
			paymentButtonText = (TextView)findViewById(R.id.mtic_payment_textview);
			paymentButtonText.setOnClickListener(new MticPopupConfirmClickListener(this));
		}

	}

	public static void accessSetStep(MocaMticPopupDialog dialog, int step) {
		dialog.setStep(step);
	}

	/**
	 * 현재의 step 설정.
	 * @param step
	 */
	private void setStep(int step){

		switch (step) {
		case 0:

			stepOneLayout.setVisibility(View.VISIBLE);

			stepTwoLayout.setVisibility(View.GONE);
			footerLayout.setVisibility(View.VISIBLE);
			break;
		case 1:

			stepOneLayout.setVisibility(View.GONE);

			stepTwoLayout.setVisibility(View.VISIBLE);
			footerLayout.setVisibility(View.GONE); //footer 처리(확인, 닫기)를 하지 않는다. 
			break;
		default:
			break;
		}
	}

	public static void accessRequestBarcode(MocaMticPopupDialog dialog, boolean gs25) {
		dialog.requestBarcode(gs25);
	}
	
	/**
	 * 바코드 복호화를 위한 Async.
	 */
	private void requestBarcode(boolean gs25){
		try {
			
			// Cleared before the task runs so MticBarcodeReqFinished can tell from a non-empty
			// value that a new barcode arrived.
			MocaMticConstants.DECRYPTED_BARCODE = "";
			Log.d(logTag, "[mtic_api][requestBarcodeNumber]~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");

			DialogUtil.openProgress(context);
			
			MticDataAsyncTask asyncTask = new MticDataAsyncTask(this, context, 1, "", gs25);
			// The task runs in the background and reports to MticBarcodeReqFinished; exceptions
			// are only logged, leaving DECRYPTED_BARCODE empty.
			asyncTask.execute();
		} catch (Exception e) {
			Log.e(logTag, "[requestBarcodeNumber] Exception " + e);
		}
	}
	
	
	
	
	/**
	 * Closes the progress dialog that requestBarcode opened, then draws the barcode only when str
	 * equals "OK" ignoring case and a barcode was stored. Otherwise it shows a long toast with the
	 * not-ready message. str must not be null.
	 */
	public void MticBarcodeReqFinished(String str, int reqCode, String message) {
		//Waiting Dlg Close

		Log.d(logTag, "[mtic_api][MticBarcodeReqFinished]~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		Log.d(logTag, "[mtic_api][MticBarcodeReqFinished]str = " + str);
		
		DialogUtil.closeProgress();
		
			if (str.equalsIgnoreCase("OK")) {

				Log.d(logTag, "[mtic_api][MticBarcodeReqFinished]MocaMticConstants.DECRYPTED_BARCODE = " + MocaMticConstants.DECRYPTED_BARCODE);
				if (MocaMticConstants.DECRYPTED_BARCODE.length() > 0) {
					updateBarcodeView(); // 4. 바코드생성 서비스 APP에서 바코드 받고 타이머 설정 하는 Case
				} else {
					MocaMticUtil.getInstance(context).makeToastLenghLong(context, context.getResources().getString(R.string.mtic_error_msg_yet) + "");
				}
				
			} else {
				MocaMticUtil.getInstance(context).makeToastLenghLong(context, context.getResources().getString(R.string.mtic_error_msg_yet) + "");
			}
		
	}
	
	private void updateBarcodeView(){
		
		// Hides the progress layout and shows step one before drawing into it.
		setProgressVisible(false);
		
		// The barcode bitmap is 300 by 250 and is drawn only while the image view is actually on
		// screen.
		if(barcodeImage !=null && barcodeImage.isShown()){
			Log.d(logTag, "[mtic_api][MticBarcodeReqFinished]mBarcodeIv isShown = " + barcodeImage.isShown());
			
			BitmapDrawable drawable = new BitmapDrawable(context.getResources(), Util.createBarcode(MocaMticConstants.DECRYPTED_BARCODE , barcodeWidth, barcodeHeight));
			
			ViewUtil.setBackground(barcodeImage, drawable);
		}
		
		
		if(barcodeNumberText != null)
			barcodeNumberText.setText(MocaMticUtil.getInstance(context).makeBarcodeNumberTextWithSpace(MocaMticConstants.DECRYPTED_BARCODE));
		
		// Cancelling before start makes each call restart the countdown from its full duration
		// rather than continue the old one.
		if(countDownTimer != null){
			countDownTimer.cancel();
			countDownTimer.start();
		}
	}
	
	/**
	 * 진행상태 visible 설정 
	 * @param visible
	 */
	private void setProgressVisible(boolean visible){
		// Both branches hide progressLayout; only step one's visibility depends on the flag.
		if(visible){
			progressLayout.setVisibility(View.GONE);
			stepOneLayout.setVisibility(View.GONE);
		} else {
			progressLayout.setVisibility(View.GONE);
			stepOneLayout.setVisibility(View.VISIBLE);
			
		}
	}
	 
	/**
	 * Timer 연동
	 */
	private void startCountDown() {
		Log.d(logTag, "[mtic_api][SetCountDownTimer]mTimeDiff = " + timeDiff);
		//타이머 로컬 타이머 설정 
		if(timeDiff < 0){
			expireTimer();
		} else {
			// VALID_SEC is in seconds; for example, "180" gives 180 * 1000 = 180000 ms, ticking
			// every 1000 ms.
			long durationTime = Long.parseLong(MocaMticConstants.VALID_SEC) * secondMillis;
			Log.d(logTag, "[mtic_api][SetCountDownTimer]durationTime = " + durationTime);
			countDownTimer = new MticPopupCountDownTimer(this, durationTime, tickInterval);
		}
	}

	public static void accessUpdateTimerText(MocaMticPopupDialog dialog, long time) {
		dialog.updateTimerText(time);
	}
	
	private void updateTimerText(long time){
		// The remaining milliseconds are formatted as a time of day in the default zone. With a
		// whole-hour zone offset, 125000 ms gives "hh:02:05", and substring(4) leaves "2:05", so
		// the hour digits never show.
		Date date = new Date(time);

		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		String dateFormatted = dateFormat.format(date);

		// "HH:mm:ss" 중 분의 마지막 자리와 초만 표시
		timerText.setText(dateFormatted.substring(4));
	}

	public static void accessExpireTimer(MocaMticPopupDialog dialog) {
		dialog.expireTimer();
	}
	
	/**
	 * 타이머가 종료되었을 경우 처리
	 */
	private void expireTimer(){
		
		if(brightnessManager != null){
			brightnessManager.rollbackBrightness();
		}
		
		timerText.setText(context.getResources().getString(R.string.mtic_exhausted_time));
		if(countDownTimer != null)
			countDownTimer.cancel();
		
		setStep(1);
		timeDiff = 0;
	}

	public static void accessSetAgreementState(MocaMticPopupDialog dialog, boolean state) {
		dialog.setAgreementState(state);
	}

	/**
	 * 멤버쉽 가맹점 휴태 동의 상태 처리
	 * @param state
	 * 동의 : true - 빨강색
	 * 미동의 : false - 회색 처리 
	 */
	private void setAgreementState(boolean state) {
		
		if (state) {
			//동의 
			agreementText.setText(R.string.mtic_agreement);
			agreementText.setTextColor(Color.parseColor("#f1523c")); //red
			
		} else {
			//미동의
			agreementText.setText(R.string.mtic_unagreement);
			agreementText.setTextColor(Color.parseColor("#9f9f9f"));//gray
			
		}
	}

}
