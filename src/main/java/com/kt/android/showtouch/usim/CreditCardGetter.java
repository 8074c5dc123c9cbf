/*
 * Runs a card-information lookup in two stages on background threads, and can raise a dialog
 * through a caller-supplied Handler. start marks the instance as started and launches
 * ScmsInfoThread with workHandler, a ScmsInfoHandler bound to this instance. next launches a
 * CreditCardListLoader on a plain Thread. The static accessors expose the private context, caller
 * handler and message handler to those helper types. showMessage forwards to sendDialogMessage,
 * which packs three strings into a Bundle and posts it, and bcError builds a two-element error
 * array.
 */
package com.kt.android.showtouch.usim;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.rcm.android.util.Log;

import unnamed.CardInitHandler;
import unnamed.CreditCardListLoader;
import unnamed.ScmsInfoHandler;
import unnamed.ScmsInfoThread;

public class CreditCardGetter {
    private final String tag = "MOCA_Wallet CreditCardGetter";
    private Context context;
    private Handler callerHandler;
    /**
     * Both handlers are created at field initialisation, before the constructor body runs, and
     * each holds a reference to this instance.
     */
    public Handler resultHandler = new CardInitHandler(this);
    Handler workHandler = new ScmsInfoHandler(this);
    private Handler messageHandler;
    /**
     * Set to true by start and never reset here, so it tells whether start has run at least once.
     */
    public boolean started = false;

    public CreditCardGetter(Context context, Handler callerHandler, Handler messageHandler) {
        this.context = context;
        this.callerHandler = callerHandler;
        this.messageHandler = messageHandler;
    }

    public static Context getContext(CreditCardGetter instance) {
        return instance.context;
    }

    public static Handler getCallerHandler(CreditCardGetter instance) {
        return instance.callerHandler;
    }

    public static Handler getMessageHandler(CreditCardGetter instance) {
        return instance.messageHandler;
    }

    public void start() {
        Log.d(tag, "start()");
        started = true;
        new ScmsInfoThread(this, workHandler).start();
    }

    public void next() {
        Log.d(tag, "next()");
        new Thread(new CreditCardListLoader(this)).start();
    }

    public static void showMessage(CreditCardGetter instance, Context context, String title,
                                   String button1, String button2) {
        instance.sendDialogMessage(context, title, button1, button2);
    }

    /**
     * The three strings go under TITLE, MESSAGE and BUTTON_TEXT in that order, so the receiver
     * finds button1 under MESSAGE and button2 under BUTTON_TEXT.
     */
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
     * Index 0 holds the code as decimal text (12 becomes "12", and a null Integer becomes "null").
     * Index 1 holds a fixed Korean user-facing message.
     */
    public String[] bcError(Integer errorCode) {
        String[] errorMsg = new String[2];
        errorMsg[0] = "" + errorCode;
        errorMsg[1] = "BC카드 정보 조회시 오류가 발생하였습니다.\nBC카드 App을 통해 확인해 보시기 바랍니다.";
        return errorMsg;
    }
}
