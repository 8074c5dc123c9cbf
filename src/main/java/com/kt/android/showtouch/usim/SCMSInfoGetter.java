/*
 * Fetches SCMS information on a background thread and can post a dialog request to a
 * caller-supplied Handler. getSCMSInfo launches ScmsInfoGetterThread with workHandler, a
 * ScmsInfoGetterHandler bound to this instance. The static accessors expose the private context
 * and both handlers. showMessage forwards to sendDialogMessage, and bcError formats an error code
 * together with a fixed message.
 */
package com.kt.android.showtouch.usim;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.rcm.android.util.Log;

import unnamed.ScmsInfoGetterHandler;
import unnamed.ScmsInfoGetterThread;

public class SCMSInfoGetter {
    final String tag = "SCMSInfoGetter";
    private Context context;
    private Handler callerHandler;
    Handler workHandler = new ScmsInfoGetterHandler(this);
    private Handler messageHandler;
    /**
     * Public and left false by this class; getSCMSInfo does not set it, so only code outside the
     * class changes it.
     */
    public boolean started = false;

    public SCMSInfoGetter(Context context, Handler callerHandler, Handler messageHandler) {
        this.context = context;
        this.callerHandler = callerHandler;
        this.messageHandler = messageHandler;
    }

    public static Context getContext(SCMSInfoGetter instance) {
        return instance.context;
    }

    public static Handler getCallerHandler(SCMSInfoGetter instance) {
        return instance.callerHandler;
    }

    public static Handler getMessageHandler(SCMSInfoGetter instance) {
        return instance.messageHandler;
    }

    /**
     * Writes no log line and sets no flag; each call starts a fresh thread.
     */
    public void getSCMSInfo() {
        new ScmsInfoGetterThread(this, workHandler).start();
    }

    public static void showMessage(SCMSInfoGetter instance, Context context, String title,
                                   String button1, String button2) {
        instance.sendDialogMessage(context, title, button1, button2);
    }

    private void sendDialogMessage(Context context, String title, String button1, String button2) {
        try {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", title);
            bundle.putString("MESSAGE", button1);
            bundle.putString("BUTTON_TEXT", button2);
            msg.setData(bundle);
            messageHandler.sendMessage(msg);

        } catch (Exception e) {
            Log.e(tag, "getUserInput exception");
            return;

        }
    }

    /**
     * Returns a new two-element array: the code as decimal text (a null Integer gives "null") and
     * a fixed Korean user-facing message.
     */
    public String[] bcError(Integer errorCode) {
        String[] errorMsg = new String[2];
        errorMsg[0] = "" + errorCode;
        errorMsg[1] = "BC카드 정보 조회시 오류가 발생하였습니다.\nBC카드 App을 통해 확인해 보시기 바랍니다.";
        return errorMsg;
    }
}
