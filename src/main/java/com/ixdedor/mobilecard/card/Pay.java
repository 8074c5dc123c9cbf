/*
 * Runs an HCE payment session. A token request hands the transaction data to HceApplet, registers
 * this object as the applet's pay class, starts the applet and arms a one-minute timer. onSuccess,
 * onFail and onTimeOut report the outcome through the listener saved at request time. cancel
 * resets the applet, timer, listener and APDU log. The status API turns this app's HCE service on
 * or off as the preferred service for an activity; turning it off also cancels.
 */
package com.ixdedor.mobilecard.card;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Handler;
import android.text.TextUtils;

import com.ixdedor.mobilecard.hce.BCHostApduService;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;
import com.ixdedor.mobilecard.hce.api.IBaseApiClass;
import com.ixdedor.mobilecard.hce.applet.HceApplet;
import com.ixdedor.mobilecard.hce.common.ApiResult;
import com.ixdedor.mobilecard.hce.util.ApduLogDataManager;
import com.ixdedor.mobilecard.hce.util.Log;

import java.lang.ref.WeakReference;

import unnamed.PayTimeoutTask;

/**
 * 단말과 앱의 결제 관련된 apiClass
 *
 */
public final class Pay implements IBaseApiClass {

    private final String TAG = Pay.class.getCanonicalName();

    /**
     * Created without a Looper, so it binds to the constructing thread's looper, and the timeout
     * runs on that thread.
     */
    private Handler mTimerHandler;
    /**
     * The same Runnable is always posted and removed, so removeCallbacks cancels exactly this
     * pending timeout.
     */
    private Runnable mTimerRunnable = new PayTimeoutTask(this);
    /**
     * Set on each token request and nulled by cancel and onSuccess; callbacks that run after that
     * throw NullPointerException, which is caught and logged.
     */
    private IApiCallbackListener mApiCallbackListener;
    /**
     * 1 * 60 * 1000 = 60000 ms, so a payment left open for one minute times out.
     */
    private static int TIMER = 1 * 60 * 1000;

    private final String ON = "on";
    private final String OFF = "off";

    /**
     * Gives log sending a context without holding it strongly; it is refreshed in requestApi
     * whenever the referent has been cleared.
     */
    private WeakReference<Context> mWeakReference;
    private ApduLogDataManager mLogManager;

    /**
     * 단말과 실제 결제 유저인터페이스를 위한 Class.
     */
    public Pay() {
        Log.i(TAG, "Create pay class");
        mTimerHandler = new Handler();
        mLogManager = ApduLogDataManager.getInstance();
    }

    @Override
    public String requestApi(ApiInfo info) {
        Log.i(TAG, "requestApi : " + info.getApiId());

        if (mWeakReference == null || (mWeakReference.get() == null && info != null)) {
            mWeakReference = new WeakReference<Context>(info.getContext().getApplicationContext());
        }

        if (info.getApiId().equals("mobileCard.card.pay.requestPaymentToken")) {
            mApiCallbackListener = info.getApiCallbackListener();

            // If the applet rejects the data, any timer from an earlier request is removed. Empty
            // data gives FAIL_EMPTY_DATA; otherwise bit 0x800 of checkPaymentDataSet decides:
            // 0x07FF & 0x800 = 0 gives FAIL_EMPTY_DATA, while 0x0801 & 0x800 = 0x800 gives FAIL.
            if (!requestPaymentToken((String) info.get("transactionData"))) {
                mTimerHandler.removeCallbacks(mTimerRunnable);
                if (TextUtils.isEmpty((String) info.get("transactionData"))) {
                    return ApiResult.FAIL_EMPTY_DATA.getResCode();
                }
                if ((HceApplet.getInstance().checkPaymentDataSet() & 0x800) == 0x00) {
                    return ApiResult.FAIL_EMPTY_DATA.getResCode();
                } else {
                    return ApiResult.FAIL.getResCode();
                }

            }
            // The applet is started before the timer is armed. Any timer still pending from an
            // earlier request is removed first.
            startPayment();
            mTimerHandler.removeCallbacks(mTimerRunnable);
            mTimerHandler.postDelayed(mTimerRunnable, TIMER);
        } else if (info.getApiId().equals("mobileCard.card.pay.cancel")) {
            cancel();
        } else if (info.getApiId().equals("mobileCard.card.pay.changeStatus")) {
            return changeStatus((String) info.get("status"), info.getContext(), (Activity) info.get("activity"));
        } else {
            return ApiResult.FAIL_REQUEST_API.getResCode();
        }
        // Both a started payment and a cancel end here with SUCCESS.
        return ApiResult.SUCCESS.getResCode();
    }

    private boolean requestPaymentToken(String transactionData) {
        Log.i(TAG, "requestPaymentToken");
        return HceApplet.getInstance().setTransactionData(transactionData);
    }

    private void startPayment() {
        Log.i(TAG, "startPayment");
        HceApplet.getInstance().setPayClass(this);
        HceApplet.getInstance().startPaymentApplet();
    }

    /**
     * Detaches this object from the applet, clears the applet, stops the timer and drops the
     * listener so later callbacks report nothing. It is shared by the status-off and timeout
     * paths.
     */
    private void cancel() {
        Log.i(TAG, "cancel");
        HceApplet.getInstance().unsetPayClass();
        HceApplet.getInstance().clearApplet();
        mTimerHandler.removeCallbacks(mTimerRunnable);
        mApiCallbackListener = null;
        mLogManager.clearLogData();
    }

    @SuppressWarnings("deprecation")
    private String changeStatus(String status, Context context, Activity activity) {
        String result = ApiResult.SUCCESS.getResCode();

        // status must be non-null and is matched without regard to case, so "ON" and "on" both
        // switch on; any other value gives FAIL_REQUEST_API.
        if (status.equalsIgnoreCase(ON)) {
            changeStatusOn(activity);
        } else if (status.equalsIgnoreCase(OFF)) {
            changeStatusOff(activity);
        } else {
            result = ApiResult.FAIL_REQUEST_API.getResCode();
        }
        return result;
    }

    private void changeStatusOn(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        try {
            // CardEmulation is used only when the device reports HCE support. A NoSuchMethodError
            // at runtime is caught and only logged.
            if (pm.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)) {
                CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(activity)).setPreferredService(activity,
                        new ComponentName(activity.getApplicationContext(), BCHostApduService.class.getCanonicalName()));
            }
        } catch (NoSuchMethodError e) {
            Log.d(TAG, "setIxdeDorPreferredService : NoSuchMethodError");
        }
    }

    private void changeStatusOff(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        try {
            if (pm.hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)) {
                CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(activity)).unsetPreferredService(activity);
            }
        } catch (NoSuchMethodError e) {
            Log.d(TAG, "unsetIxdeDorPreferredService : NoSuchMethodError");
        }
        // Runs even when HCE is unsupported, so turning the status off always ends any payment in
        // progress.
        cancel();
    }

    /**
     * 결제 성공시에 결제성공 데이터 리턴하는 성공코드.
     */
    public void onSuccess(Object... payData) {
        // sendLog comes after onResult, so a missing listener makes the NullPointerException skip
        // sending the log as well. Exceptions are logged and never rethrown.
        try {
            mLogManager.sendPrepare();
            mApiCallbackListener.onResult("mobileCard.card.pay.requestPaymentToken", true, payData);
            mLogManager.sendLog(mWeakReference.get());

        } catch (NullPointerException e) {
            Log.e("Error", TAG + ": onSuccess NullPointerException");
        } catch (Exception e) {
            Log.e("Error", TAG + ": onSuccess Exception");
        }
        // The timer still clears the applet, but reports no timeout after this success.
        mApiCallbackListener = null;
    }

    /**
     * 결제 실패시에 결제실패 데이터 리턴하는 함수.
     */
    public void onFail(Object... payData) {
        try {
            mLogManager.sendPrepare();
            // payData is ignored and FAIL_PAYMENT is reported. The listener and timer are left in
            // place, so the timeout can still report afterwards.
            mApiCallbackListener.onResult("mobileCard.card.pay.requestPaymentToken", false, ApiResult.FAIL_PAYMENT);
            mLogManager.sendLog(mWeakReference.get());

        } catch (NullPointerException e) {
            Log.e("Error", TAG + ": onFail NullPointerException");
        } catch (Exception e) {
            Log.e("Error", TAG + ": onFail Exception");
        }
    }

    /**
     * 타임아웃 시 결제 실패를 알리고 결제를 취소하는 함수.
     */
    public final void onTimeOut() {
        try {
            mLogManager.sendPrepare();
            mApiCallbackListener.onResult("mobileCard.card.pay.requestPaymentToken", false, ApiResult.FAIL_PAYMENT_TIMEOUT);
            mLogManager.sendLog(mWeakReference.get());
        } catch (NullPointerException e) {
            Log.e("Error", TAG + ": onTimeOut NullPointerException");
        } catch (Exception e) {
            Log.e("Error", TAG + ": onTimeOut Exception");
        }
        // cancel runs after reporting, because it nulls the listener that onResult needs.
        cancel();
    }
}
