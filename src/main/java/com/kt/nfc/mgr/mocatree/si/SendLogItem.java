/*
 * Queues usage-log entries and hands them to one background looper thread for sending. The shared
 * instance resolves its server URL and starts a HandlerThread in its constructor; sendLog posts
 * each LogItem to a LogSendHandler bound to that thread's looper. Static bridge methods take an
 * instance and expose the URL, the logging flag, parameter building and query encoding.
 * stopSendLogItemThread shuts the thread down and clears the shared instance, so the next
 * getInstance builds a fresh one with a new thread.
 */
package com.kt.nfc.mgr.mocatree.si;

import android.os.HandlerThread;
import android.os.Message;

import com.kt.nfc.mgr.MocaUtil;
import com.kt.nfc.mgr.mocatree.db.MoCaTreeDB;
import com.rcm.android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import unnamed.LogSendHandler;

public class SendLogItem {

    private static final String LOG_TAG = SendLogItem.class.getSimpleName();

    /**
     * Gates the error logging in toQueryString and stopSendLogItemThread; it starts false and is
     * read through isLoggable.
     */
    private boolean loggable = false;
    /**
     * volatile so the unlocked read in getInstance sees a fully constructed object published by
     * another thread.
     */
    private static volatile SendLogItem instance = null;

    public static final HostnameVerifier allHostsVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    private String serverUrl;

    private HandlerThread handlerThread;

    /**
     * Null before startSendThread and after stopSendLogItemThread; sendLog drops items while it is
     * null.
     */
    private LogSendHandler handler;

    /**
     * serverUrl is set before the thread starts, so it is already in place when the handler is
     * created with this instance.
     */
    public SendLogItem() {
        initServerUrl();
        startSendThread();
    }

    /**
     * Double-checked locking: the outer test skips the lock once an instance exists, and the inner
     * test keeps two threads that both saw null from each building one. The monitor is the
     * MoCaTreeDB class object, the same one stopSendLogItemThread takes to clear the field.
     */
    public static SendLogItem getInstance() {
        if (instance == null) {
            synchronized (MoCaTreeDB.class) {
                if (instance == null)
                    instance = new SendLogItem();
            }
        }

        return instance;
    }

    /**
     * Like the other static bridges here, it takes the instance explicitly and forwards to its
     * private state or helper.
     */
    public static String getServerUrl(SendLogItem sendLogItem) {
        return sendLogItem.serverUrl;
    }

    public static boolean isLoggable(SendLogItem sendLogItem) {
        return sendLogItem.loggable;
    }

    private void initServerUrl() {
        String url = MocaUtil.getServerUrl();
        // A null or empty URL from MocaUtil falls back to a fixed default endpoint, so serverUrl
        // is never null or empty afterwards.
        if (url == null || "".equals(url)) {
            url = "https://log-server.example:444";
        }
        this.serverUrl = url;
    }

    /**
     * Send Log Thread 시작
     */
    private void startSendThread() {
        // The guard makes a repeat call a no-op while a thread exists; start must come before
        // getLooper, which waits until the thread's looper is prepared.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("sendLogItemThread");
            handlerThread.start();

            handler = new LogSendHandler(this, handlerThread.getLooper());
        }
    }

    public static Map buildLogParams(SendLogItem sendLogItem, LogItem logItem) {
        return sendLogItem.buildLogParamMap(logItem);
    }

    /**
     * secure_id, log_type and action_type are always put, even when their values are null; the
     * eight optional keys appear only for non-null values. The four sequence and version values
     * are turned to text with toString, so a service sequence of 12 becomes "12".
     */
    private Map<String, String> buildLogParamMap(LogItem logItem) {
        Map<String, String> map = new HashMap<String, String>();

        // The shared header is read on every call, so a secure id changed there shows up in later
        // logs.
        map.put("secure_id", MocaUtil.getRequestHeader().getSecureId());
        map.put("log_type", logItem.getLogType());
        map.put("action_type", logItem.getActionType());

        if (logItem.getServiceSeq() != null) {
            map.put("service_seq", logItem.getServiceSeq().toString());
        }
        if (logItem.getServiceVersion() != null) {
            map.put("service_version", logItem.getServiceVersion().toString());
        }
        if (logItem.getContentsSeq() != null) {
            map.put("cont_seq", logItem.getContentsSeq().toString());
        }
        if (logItem.getContentsVersion() != null) {
            map.put("cont_version", logItem.getContentsVersion().toString());
        }
        if (logItem.getDetailDepth() != null) {
            map.put("detail_depth", logItem.getDetailDepth());
        }
        if (logItem.getDetailSeq() != null) {
            map.put("detail_seq", logItem.getDetailSeq());
        }
        if (logItem.getEtcInfo1() != null) {
            map.put("etc_info1", logItem.getEtcInfo1());
        }
        if (logItem.getEtcInfo2() != null) {
            map.put("etc_info2", logItem.getEtcInfo2());
        }

        return map;
    }

    public static String encodeParams(SendLogItem sendLogItem, Map url) {
        return sendLogItem.toQueryString(url);
    }

    /**
     * encode query string
     */
    private String toQueryString(Map<String, String> map) {
        // Joins key=value pairs with '&'. Values are URL-encoded as UTF-8 and keys are left as
        // they are; pair order follows HashMap iteration. Example: {log_type=A, action_type=b c}
        // gives log_type=A&action_type=b+c, in either order. A null map gives an empty string.
        StringBuilder url = new StringBuilder();
        if (map != null) {
            boolean isFirst = true;
            for (String key : map.keySet()) {
                if (!isFirst) {
                    url.append('&');
                }
                try {
                    // The key and '=' are appended before encode runs, so if encoding throws, the
                    // pair stays as "key=" with no value and the loop carries on.
                    url.append(key).append('=')
                            .append(URLEncoder.encode(map.get(key), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    if (SendLogItem.isLoggable(this)) {
                        Log.e("MoCa Tree", "", e);
                    }
                }
                isFirst = false;
            }
        }
        return url.toString();
    }

    /**
     * Send Log Item
     */
    public void sendLog(LogItem logItem) {
        // The local copy keeps the null check and the send on the same handler even if
        // stopSendLogItemThread clears the field in between.
        LogSendHandler h = handler;
        if (h != null && logItem != null) {
            // what is 0 and obj is the LogItem; the sender thread takes messages one at a time.
            Message msg = h.obtainMessage(0,
                    logItem);
            h.sendMessage(msg);
        }
    }

    public void stopSendLogItemThread() {
        if (handlerThread != null) {
            // quit discards messages still queued, so log items posted but not yet handled are
            // dropped.
            handlerThread.quit();
            handler.getLooper().quit();
            try {
                // Waits for the looper thread to end before the references are cleared.
                handlerThread.join();
            } catch (InterruptedException e) {
                if (SendLogItem.isLoggable(this)) {
                    Log.e("MoCa Tree", "", e);
                }
            }
            handlerThread = null;
            handler = null;
            // Same monitor as getInstance; after this, a later getInstance call creates a new
            // instance with a new thread.
            synchronized (MoCaTreeDB.class) {
                instance = null;
            }
        }
    }

    public static void trustAllHosts() {
        installTrustAllSsl();
    }

    /**
     * Builds a TLS context with null key and trust managers, which makes it use the platform
     * defaults, and installs its socket factory as the default for every HttpsURLConnection opened
     * afterwards. A failure is only logged.
     */
    private static void installTrustAllSsl() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");

            sc.init(null, null, new SecureRandom());

            HttpsURLConnection
                    .setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            Log.e(LOG_TAG, "[trustAllHosts] Exception " + e);
        }
    }
}
