/*
 * Starts a main-card setting job on a background thread and routes its outcome to one of two
 * handlers. start launches MainCardSetThread with firstHandler (a MainCardSuccessHandler) and
 * secondHandler (a MainCardFailHandler), both bound to this instance. The static accessors let
 * those helper types read the context, caller handler, result handler and card id given to the
 * constructor.
 */
package com.kt.android.showtouch.usim;

import android.content.Context;
import android.os.Handler;

import com.rcm.android.util.Log;

import unnamed.MainCardFailHandler;
import unnamed.MainCardSetThread;
import unnamed.MainCardSuccessHandler;

public class MainCreditCardSetter {
    private final String tag = "MOCA_Wallet MainCreditCardSetter";
    private Context context;
    private Handler callerHandler;
    /**
     * Built during field initialisation, before the constructor body assigns the card id and
     * handlers that the static accessors later return.
     */
    Handler firstHandler = new MainCardSuccessHandler(this);
    Handler secondHandler = new MainCardFailHandler(this);
    private Handler resultHandler;
    private String cardId;

    public MainCreditCardSetter(Context context, Handler callerHandler, Handler resultHandler,
                                String cardId) {
        this.context = context;
        this.callerHandler = callerHandler;
        this.resultHandler = resultHandler;
        this.cardId = cardId;
    }

    public static Context getContext(MainCreditCardSetter instance) {
        return instance.context;
    }

    public static Handler getCallerHandler(MainCreditCardSetter instance) {
        return instance.callerHandler;
    }

    public static Handler getResultHandler(MainCreditCardSetter instance) {
        return instance.resultHandler;
    }

    public static String getCardId(MainCreditCardSetter instance) {
        return instance.cardId;
    }

    /**
     * Each call starts a new thread; nothing here stops a second run while one is in flight.
     */
    public void start() {
        Log.d(tag, "start()");
        new MainCardSetThread(this, firstHandler, secondHandler).start();
    }
}
