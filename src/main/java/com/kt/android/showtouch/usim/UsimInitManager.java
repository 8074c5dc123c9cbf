/*
 * Carries the inputs of a USIM initialisation and runs it on a background thread. The constructor
 * stores the context, data string, flag and handler. start launches UsimInitThread with this
 * instance, and the static accessors make those values readable by it. isInit is a public flag
 * that this class never sets itself.
 */
package com.kt.android.showtouch.usim;

import android.content.Context;
import android.os.Handler;

import com.rcm.android.util.Log;

import unnamed.UsimInitThread;

public class UsimInitManager {
    private final String tag = "MOCA_Wallet UsimInitManager";
    private Context context = null;
    private String usimData = "";
    private boolean initFlag = false;
    private Handler handler = null;
    public boolean isInit = false;

    public UsimInitManager(Context context, String usimData, boolean initFlag, Handler handler) {
        this.context = context;
        this.usimData = usimData;
        this.initFlag = initFlag;
        this.handler = handler;
    }

    public static Context getContext(UsimInitManager instance) {
        return instance.context;
    }

    public static String getUsimData(UsimInitManager instance) {
        return instance.usimData;
    }

    public static boolean getInitFlag(UsimInitManager instance) {
        return instance.initFlag;
    }

    public static Handler getHandler(UsimInitManager instance) {
        return instance.handler;
    }


    public void start() {
        Log.d(tag, "start()");
        // Each call starts a new thread; nothing here checks isInit first.
        new UsimInitThread(this).start();
    }
}
