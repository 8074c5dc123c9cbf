/*
 * Looks up transportation card information on a background thread and can post a dialog request to
 * a caller-supplied Handler. start launches TransportInfoThread with workHandler, a
 * TransportInfoHandler bound to this instance. The static accessors give helper types the private
 * context, caller handler and message handler. showMessage forwards to sendDialogMessage, which
 * packs three strings into a Bundle, logs them and posts the Message.
 */
package com.kt.android.showtouch.usim;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.rcm.android.util.Log;

import unnamed.TransportInfoHandler;
import unnamed.TransportInfoThread;

public class TransportInfoGetter {
    private final String tag = "MOCA_Wallet TransportInfoGetter";
    private Context context;
    private Handler callerHandler;
    Handler workHandler = new TransportInfoHandler(this);
    private Handler messageHandler;

    public TransportInfoGetter(Context context, Handler callerHandler, Handler messageHandler) {
        this.context = context;
        this.callerHandler = callerHandler;
        this.messageHandler = messageHandler;
    }

    public static Context getContext(TransportInfoGetter instance) {
        return instance.context;
    }

    public static Handler getCallerHandler(TransportInfoGetter instance) {
        return instance.callerHandler;
    }

    public static Handler getMessageHandler(TransportInfoGetter instance) {
        return instance.messageHandler;
    }

    public void start() {
        Log.d(tag, "start()");
        new TransportInfoThread(this, workHandler).start();
    }

    public static void showMessage(TransportInfoGetter instance, Context context, String title,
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
            // Logging happens before the post, so any exception raised here skips sendMessage and
            // is only logged by the catch below.
            Log.d(tag, title);
            Log.d(tag, button1);
            Log.d(tag, button2);
            // With a null messageHandler this throws; the catch logs the exception and swallows
            // it.
            messageHandler.sendMessage(msg);

        } catch (Exception e) {
            Log.e(tag, "getUserInput exception");
            return;

        }
    }

}
