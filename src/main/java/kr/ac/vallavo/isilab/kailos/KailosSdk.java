/*
 * Keeps the library's process-wide state in static fields: the application context, the endpoint
 * URLs, a debug flag, the enabled logging categories and one shared CookieManager. sdkInitialize
 * must run before getApplicationContext, which calls Validate.sdkInitialized first. Only the first
 * successful call does any work; later calls just fire the callback.
 */
package kr.ac.vallavo.isilab.kailos;

import android.content.Context;
import android.util.Log;

import java.net.CookieManager;
import java.util.Arrays;
import java.util.HashSet;

import kr.ac.vallavo.isilab.kailos.internal.common.Validate;
import kr.ac.vallavo.isilab.kailos.internal.positioning.TAManager;
import kr.ac.vallavo.isilab.kailos.internal.positioning.TAManager.UpdateCallback;

public class KailosSdk {
    public interface InitializeCallback {
        void onInitialized();
    }

    private static Context applicationContext;
    private static final String LOG_TAG = KailosSdk.class.getCanonicalName();

    /**
     * volatile, so a URL set on one thread is seen by another thread. ViterbiServer reads
     * engineUrl each time it creates a request.
     */
    private static volatile String engineUrl = "http://positioning.example/api/location";
    private static volatile String transitionAreaUrl = "http://positioning.example/api/transition-area";
    private static volatile String webClientUrl = "http://positioning.example/web";
    private static CookieManager cookieManager = new CookieManager();
    private static volatile boolean debugEnabled = false;
    /**
     * Starts with only DEVELOPER_ERRORS in the set. It is guarded by its own monitor, not by the
     * class lock that sdkInitialize uses.
     */
    private static final HashSet<LoggingBehavior> loggingBehaviors = new HashSet<>(Arrays.asList(new LoggingBehavior[]{LoggingBehavior.DEVELOPER_ERRORS}));
    /**
     * Written only in sdkInitialize and read only in synchronized methods, which all lock the
     * class object.
     */
    private static Boolean initialized = false;

    public static synchronized void sdkInitialize(Context applicationContext2) {
        sdkInitialize(applicationContext2, null);
    }

    public static synchronized void sdkInitialize(Context applicationContext2, InitializeCallback initializeCallback) {
        // A repeat call skips every check and runs the callback synchronously on the calling
        // thread. A different context passed later is ignored.
        if (initialized.booleanValue()) {
            if (initializeCallback != null) {
                initializeCallback.onInitialized();
            }
            return;
        }
        // These checks run before any state is stored. If one of them throws, initialized stays
        // false and a later call starts over.
        Validate.notNull(applicationContext2, "applicationContext");
        Validate.hasInternetPermissions(applicationContext2, false);
        Validate.hasAccessWifiStatePermissions(applicationContext2, false);
        Validate.hasChangeWifiStatePermissions(applicationContext2, false);
        Validate.hasAccessFineLocationPermissions(applicationContext2, false);
        Validate.hasAccessCoarseLocationPermissions(applicationContext2, false);
        // getApplicationContext() keeps the application-wide context rather than the Activity or
        // Service that was passed in.
        applicationContext = applicationContext2.getApplicationContext();
        TAManager.initialize(applicationContext);
        // Set only after TAManager.initialize returns, so a failure inside it leaves initialized
        // false.
        initialized = true;
        if (initializeCallback != null) {
            initializeCallback.onInitialized();
        }
    }

    /**
     * Nothing here checks for initialisation; TAManager is called whether or not sdkInitialize has
     * run.
     */
    public static void updateTransitionArea() {
        TAManager.updateTransitionAreas();
    }

    public static void updateTransitionArea(UpdateCallback callback) {
        TAManager.updateTransitionAreas(callback);
    }

    public static synchronized boolean isInitialized() {
        return initialized.booleanValue();
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setIsDebugEnabled(boolean debugEnabled2) {
        debugEnabled = debugEnabled2;
    }

    public static void removeLoggingBehavior(LoggingBehavior loggingBehavior) {
        synchronized (loggingBehaviors) {
            loggingBehaviors.remove(loggingBehavior);
        }
    }

    public static void clearLoggingBehavior() {
        synchronized (loggingBehaviors) {
            loggingBehaviors.clear();
        }
    }

    public static void addLoggingBehavior(LoggingBehavior loggingBehavior) {
        synchronized (loggingBehaviors) {
            loggingBehaviors.add(loggingBehavior);
        }
    }

    public static boolean isLoggingBehaviorEnabled(LoggingBehavior behavior) {
        boolean enabled;
        synchronized (loggingBehaviors) {
            // Both conditions must hold. With the defaults, debug is off, so even DEVELOPER_ERRORS
            // reports false. After setIsDebugEnabled(true), REQUESTS still reports false until
            // addLoggingBehavior(REQUESTS) is called.
            enabled = isDebugEnabled() && loggingBehaviors.contains(behavior);
        }
        return enabled;
    }

    public static String getKailosEngineUrl() {
        return engineUrl;
    }

    public static void setKailosEngineUrl(String engineUrl2) {
        // The warning is only logged; the URL is replaced whatever the debug flag says. The two
        // setters below behave the same way.
        if (!isDebugEnabled()) {
            Log.w(LOG_TAG, "WARNING: Calling setKailosEngineUrl from non-DEBUG code.");
        }
        engineUrl = engineUrl2;
    }

    public static String getKailosTransitionAreaUrl() {
        return transitionAreaUrl;
    }

    public static void setKailosTransitionAreaUrl(String transitionAreaUrl2) {
        if (!isDebugEnabled()) {
            Log.w(LOG_TAG, "WARNING: Calling setKailosTransitionAreaUrl from non-DEBUG code.");
        }
        transitionAreaUrl = transitionAreaUrl2;
    }

    public static String getKailosWebClientUrl() {
        return webClientUrl;
    }

    public static void setKailosWebClientUrl(String webClientUrl2) {
        if (!isDebugEnabled()) {
            Log.w(LOG_TAG, "WARNING: Calling setKailosWebClientUrl from non-DEBUG code.");
        }
        webClientUrl = webClientUrl2;
    }

    public static CookieManager getCookieManager() {
        return cookieManager;
    }

    public static Context getApplicationContext() {
        Validate.sdkInitialized();
        return applicationContext;
    }
}
