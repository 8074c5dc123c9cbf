/*
 * Base callback that turns task events into UI on the main thread. onStart adds a full-screen
 * progress view to the Activity, and onFinish and cancelProgress remove it. onError builds a
 * message and shows it in a single shared alert dialog. onSuccess and onLog are empty, so
 * subclasses supply their own handling.
 */
package com.kt.nfc.mgr.mocatree.si;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kt.nfc.mgr.MocaUtil;
import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.mocatree.MoCaTreeFlowerProgress;

import java.util.HashMap;
import java.util.Map;

import unnamed.ServerCallbackDialogClickListener;

public class ServerIntegrationService$ServerCallback<T> {
    
    /**
     * This is static, so while it is non-null no other callback instance opens a new error dialog.
     */
    public static AlertDialog alertDialog;
    
    protected static ProgressDialog progressDialog;
    
    /**
     * onError looks up messages by server result code; a code with no entry falls back to the
     * server's own message.
     */
    private static final Map<String, String> errorMessages = new HashMap<String, String>();

    protected Activity act;
    
    protected Context context;
    
    protected MoCaTreeFlowerProgress progress;

    public ServerIntegrationService$ServerCallback(Context context) {
        this.context = context;
        // The context must be an Activity; any other Context throws ClassCastException here.
        this.act = (Activity)context;
    }

    public void onStart() {
        // The null check prevents a second progress view from being added when onStart fires
        // again.
        if (progress == null) {
            progress = new MoCaTreeFlowerProgress(act);
            act.addContentView(progress, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        }
    }

    public void onSuccess(T body) {
    }

    public void onError(int responseCode, String resultCode, String resultMsg, Throwable t) {
        String szAlert = null;
        // A code other than 200 means an HTTP failure, or 0 for an exception. For example, 500
        // gives the network_not_responded string followed by the code 500 in parentheses.
        if (responseCode != 200) {
            szAlert = context.getString(R.string.network_not_responded) + " (응답코드:" + responseCode + ")";
            if (t != null && responseCode == 0) {
                // A throwable's toString begins with its fully qualified class name, such as
                // "java.net.ConnectException: …", so the simple name is found at an index above 0.
                if ((t.toString().indexOf("UnknownHostException") > 0)
                    || (t.toString().indexOf("ConnectException") > 0) || (t.toString().indexOf("SocketTimeoutException") > 0)) {
                    szAlert = "네트워크 장애로 인해 서비스 이용이 제한됩니다.";
                }
            }
        } else {
            // For a server result code, for example "500", with no mapped entry, the text is
            // resultMsg followed by that code in parentheses.
            if (resultCode != null) {
                String errorMessage = errorMessages.get(resultCode);
                if (errorMessage != null) {
                    szAlert = errorMessage + " (오류코드: " + resultCode + ")";
                } else {
                    szAlert = resultMsg + " (오류코드: " + resultCode + ")";
                }
            } else {
                szAlert = resultMsg;
            }
        }

        // When neither Wi-Fi nor mobile data is available, this message overrides any message
        // built above.
        if (!MocaUtil.isWifi(context) && !MocaUtil.usingMobileNetwork(context)) {
            szAlert = "무선 인터넷 데이터 접속이 차단되어 연결할 수 없습니다.";
        }

        if (alertDialog == null) {
            alertDialog = MocaUtil.alert(context, null, szAlert, null, null, context.getString(R.string.close),
                new ServerCallbackDialogClickListener(this));
        }
    }

    /**
     * Example: (0, null, "timeout") gives "ServerIntegrationService Error: ResponseCode=0
     * ResultMsg=timeout"; a code of 200 and any null fields are left out.
     */
    protected String createErrorLog(int responseCode, String resultCode, String resultMsg) {

        StringBuilder sb = new StringBuilder("ServerIntegrationService Error:");
        if (responseCode != 200) {
            sb.append(" ResponseCode=" + responseCode);
        }
        if (resultCode != null) {
            sb.append(" ResultCode=" + resultCode);
        }
        if (resultMsg != null) {
            sb.append(" ResultMsg=" + resultMsg);
        }
        return sb.toString();
    }

    public void onFinish() {
        cancelProgress();
    }
    
    public void onLog(String szLog) {
    }
    
    public void cancelProgress() {
        // The view is removed only if it is still attached to a ViewGroup. Otherwise progress
        // stays set, and a later onStart will not create a new view.
        if (progress != null && progress.getParent() instanceof ViewGroup) {
            ((ViewGroup)progress.getParent()).removeView(progress);
            progress = null;
        }
    }
}
