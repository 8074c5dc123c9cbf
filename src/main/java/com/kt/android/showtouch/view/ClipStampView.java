/*
 * Handles stamp events from its base view. A finished stamp opens a progress dialog. For user type
 * "G" it then hands the parameters straight to the registered listener; otherwise it asks
 * JoinFragmentManager to show a dialog, and that dialog's complete and cancel listeners take over.
 * SDK error codes become localized toast messages. The listener, context and activity are static,
 * so every instance shares the values set most recently.
 */
package com.kt.android.showtouch.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;
import com.nortadex.echosdk.StampBaseView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

import unnamed.ClipStampCancelListener;
import unnamed.ClipStampCompleteListener;
import unnamed.ClipStampEffectRunnable;

/**
 * @FileName : ClipStampView.java
 * @Description : 스탬프 영역을 Clip 시키는 UI
 */
public class ClipStampView extends StampBaseView {
    /**
     * Because it is static, setOnStampListener on any instance replaces it for all of them;
     * getStampListener lets other classes reach it.
     */
    private static ClipStampView$OnStampListener stampListener;
    /**
     * Each constructor sets it, so it holds the context of the instance created last; onStamp uses
     * it for the progress dialog and the user-type check.
     */
    private static Context context;
    /**
     * Must be set through setActivity before a stamp from a user type other than "G", because that
     * branch passes it to JoinFragmentManager.getInstance.
     */
    private static Activity activity;

    public static ClipStampView$OnStampListener getStampListener() {
        return stampListener;
    }

    public ClipStampView(Context context) {
        super(context);

        ClipStampView.context = context;
    }

    public ClipStampView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ClipStampView.context = context;
    }

    public ClipStampView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ClipStampView.context = context;
    }

    public void setOnStampListener(ClipStampView$OnStampListener listener) {
        stampListener = listener;
    }

    public void setActivity(Activity activity) {
        ClipStampView.activity = activity;
    }

    @Override
    public void onLogData(String msg) {
        // echo sdk에서 debug용 로그를 표시해주기 위한 핸들러.
    }

    @Override
    public void onStamp(final ArrayList<NameValuePair> listParams) {
        Log.d("SDKDEMO", "onStamp(listParams)");

        DialogUtil.openProgress(context);

        // The "G" user type skips the dialog and calls the listener directly, and only if one is
        // registered; with no listener, nothing receives the parameters here.
        if (JoinFragmentManager.getUserType(context).equals("G")) {
            if (stampListener != null) {
                stampListener.onStampComplate(listParams);
            }
        } else {
            JoinFragmentManager.getInstance(activity)
                    .onShowDialog(new ClipStampCompleteListener(this, listParams),
                            new ClipStampCancelListener(this));
        }

        // The joined string is built only for the log line below: for parameters a=1 and b=2 it
        // reads a=1&b=2.
        String params = "";
        for (int i = 0; i < listParams.size(); i++) {
            NameValuePair vp = listParams.get(i);

            if (i == 0) {
                params += vp.getName() + "=" + vp.getValue();
            } else {
                params += "&" + vp.getName() + "=" + vp.getValue();
            }
        }

        Log.d("SDKDEMO", "params : " + params);
        // 2 초 후 실행
        new Handler().postDelayed(new ClipStampEffectRunnable(this), 2000);
    }

    public void onMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String code, String msg) {
        // echo sdk에서 에러 발생 시 호출 됨
        String toastMsg = "";
        // Maps each known SDK code to its string resource, so B001, for example, shows
        // error_msg_code_e004. An unknown code leaves toastMsg empty, and a toast is still shown.
        if (code.equals("A001")) {
            toastMsg = getResources().getString(R.string.error_msg_code_e001);
        } else if (code.equals("A001")) {
            toastMsg = getResources().getString(R.string.error_msg_code_e001);
        } else if (code.equals("A002")) {
            toastMsg = getResources().getString(R.string.error_msg_code_e002);
        } else if (code.equals("A003")) {
            toastMsg = getResources().getString(R.string.error_msg_code_e003);
        } else if (code.equals("B001")) {
            toastMsg = getResources().getString(R.string.error_msg_code_e004);
        } else if (code.equals("S001")) {
            toastMsg = getResources().getString(R.string.error_msg_code_e005);
        } else if (code.equals("S002")) {
            toastMsg = getResources().getString(R.string.error_msg_code_e006);
        } else if (code.equals("S003")) {
            toastMsg = getResources().getString(R.string.error_msg_code_e007);
        }

        // Uses LENGTH_LONG, so error text stays up longer than the short toast from onMessage.
        Toast.makeText(getContext(), toastMsg, Toast.LENGTH_LONG).show();
    }
}
