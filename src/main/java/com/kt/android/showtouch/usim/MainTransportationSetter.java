/*
 * Holds the card id, name and type for a main transportation card change, and runs the change on a
 * background thread. start launches MainTransportationSetThread with workHandler, a
 * MainTransportationHandler bound to this instance. Static accessors expose every constructor
 * argument to those helper types. showMessage forwards to showDialog, which packs a title and two
 * strings into a Message.
 */
package com.kt.android.showtouch.usim;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.rcm.android.util.Log;

import unnamed.MainTransportationHandler;
import unnamed.MainTransportationSetThread;

public class MainTransportationSetter {
    private final String tag = "MOCA_Wallet MainTransportationSetter";
    private Context context;
    private Handler callerHandler;
    private Handler resultHandler;
    private String cardId;
    private String cardName;
    private String cardType;

    /**
     * Created at field initialisation and bound to this instance, so the handler can read the card
     * details through the static accessors.
     */
    Handler workHandler = new MainTransportationHandler(this);

    /**
     * All six arguments are stored as given with no null checks, so null values pass straight
     * through to the thread and handler.
     */
    public MainTransportationSetter(Context context, Handler callerHandler, Handler resultHandler,
                                    String cardId, String cardName, String cardType) {
        this.context = context;
        this.callerHandler = callerHandler;
        this.resultHandler = resultHandler;
        this.cardId = cardId;
        this.cardName = cardName;
        this.cardType = cardType;
    }

    public static Context getContext(MainTransportationSetter instance) {
        return instance.context;
    }

    public static Handler getCallerHandler(MainTransportationSetter instance) {
        return instance.callerHandler;
    }

    public static Handler getResultHandler(MainTransportationSetter instance) {
        return instance.resultHandler;
    }

    public static String getCardId(MainTransportationSetter instance) {
        return instance.cardId;
    }

    public static String getCardName(MainTransportationSetter instance) {
        return instance.cardName;
    }

    public static String getCardType(MainTransportationSetter instance) {
        return instance.cardType;
    }

    /**
     * A new thread starts on every call; nothing here stops a second run while one is in flight.
     */
    public void start() {
        Log.d(tag, "start()");
        new MainTransportationSetThread(this, workHandler).start();
    }

    public static void showMessage(MainTransportationSetter instance, Context context,
                                   String title, String button1, String button2) {
        instance.showDialog(context, title, button1, button2);
    }

    /**
     * The Bundle uses the same key layout as the other dialog helpers in this package: title under
     * TITLE, button1 under MESSAGE, button2 under BUTTON_TEXT.
     */
    private void showDialog(Context context, String title, String button1, String button2) {
        try {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("TITLE", title);
            bundle.putString("MESSAGE", button1);
            bundle.putString("BUTTON_TEXT", button2);
            msg.setData(bundle);

        } catch (Exception e) {
            Log.e(tag, "getUserInput exception");
            return;
        }
    }

}
