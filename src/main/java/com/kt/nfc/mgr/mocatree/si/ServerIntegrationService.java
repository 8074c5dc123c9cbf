/*
 * Client for the application server. Each endpoint method wraps its arguments in a Request
 * carrying the header from MocaUtil, picks the reply Type through a type-token class and calls
 * doNetworkTask. doNetworkTask chooses one of three task classes and starts it, and results reach
 * the caller's ServerCallback on the UI thread. Shared state is the base URL, the debug flag (JSON
 * logging and buffering in the tasks), the test flag (classpath replies) and the runningTasks set.
 * wget, androidAppInstall and opgAndoridAppInstall are synchronous and do their I/O on the calling
 * thread.
 */
package com.kt.nfc.mgr.mocatree.si;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kt.nfc.mgr.MocaUtil;
import com.rcm.android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import unnamed.ServiceItemInfoResponseType;
import unnamed.ServiceContentsInfoResponseType;
import unnamed.PointUseResponseType;
import unnamed.PointItemInfoResponseType;
import unnamed.LogInfoResponseType;
import unnamed.UserInfoResponseType;
import unnamed.UserInfoResponseTypeAlt;
import unnamed.UserInfoResponseTypeAltTwo;
import unnamed.UserInfoResponseTypeAltThree;
import unnamed.ServerResponseUserInfoToken;
import unnamed.ServerResponseUserInfoTokenB;
import unnamed.ServerResponseUserInfoTokenC;

public class ServerIntegrationService {

    /**
     * The network task classes also use this name as their log tag.
     */
    static final String logTag = ServerIntegrationService.class.getSimpleName();
    
    /**
     * Captured once when the class loads; each HTTPS connection opened here or in the tasks sets
     * it explicitly.
     */
    static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Base URL; endpoint methods append "/group/name", for example serverUrl + "/user/req_sms".
     */
    protected String serverUrl;
    
    /**
     * When true, the tasks build full JSON strings, log them and publish onLog before parsing.
     */
    protected boolean debug = false;

    /**
     * When true, doNetworkTask uses NetworkTaskForTest, and wget reads classpath resources instead
     * of fetching URLs.
     */
    protected boolean test = false;

    /**
     * A plain HashSet. doNetworkTask adds to it and onPostExecute removes from it, and both run on
     * the main thread, so it is not guarded.
     */
    protected Set<ServerIntegrationService$NetworkTask<?, ?>> runningTasks = new HashSet<ServerIntegrationService$NetworkTask<?, ?>>();

    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public ServerIntegrationService() {
        setServerUrl();
    }

    public void setServerUrl() {
        String url = MocaUtil.getServerUrl();
        // A null or empty value from MocaUtil falls back to the fixed default base URL.
        this.serverUrl = (url == null || "".equals(url)) ? "https://api.service.example:444" : url;
    }

    public void cancelRunningTasks() {
        for (ServerIntegrationService$NetworkTask<?, ?> task : runningTasks) {
            // cancel(true) also interrupts a running background thread. Tasks are not removed from
            // the set here.
            task.cancel(true);
        }
    }

    //============================================================================
    // /common
    //============================================================================

    public void log(LogInfo info, final ServerIntegrationService$ServerCallback<LogInfo> callback) {

        ServerIntegrationService$Request<LogInfo> req = new ServerIntegrationService$Request<LogInfo>();
        req.setHeader(MocaUtil.getRequestHeader());
        req.setBody(info);

        // The reply type comes from LogInfoResponseType, and the callback receives the parsed body
        // as LogInfo.
        Type respType = new LogInfoResponseType(this).getType();
        
        doNetworkTask(serverUrl + "/common" + "/log", req, respType, callback);
    }

    //============================================================================
    // /user
    //============================================================================

    public void req_sms(UserInfo info, final ServerIntegrationService$ServerCallback<UserInfo> callback) {

        ServerIntegrationService$Request<UserInfo> req = new ServerIntegrationService$Request<UserInfo>();
        req.setHeader(MocaUtil.getRequestHeader());
        req.setBody(info);

        Type respType = new UserInfoResponseType(this).getType();
        
        doNetworkTask(serverUrl + "/user" + "/req_sms", req, respType, callback);
    }

    public void confirm_sms(UserInfo info, final ServerIntegrationService$ServerCallback<UserInfo> callback) {

        // Only these four fields are sent, in a map body rather than the whole UserInfo; their
        // values come from the same getters on info.
        Map<String, String> body = new HashMap<String, String>();
        body.put("sms_num", info.getSmsNum());
        body.put("check_1", info.getCheck1());
        body.put("check_2", info.getCheck2());
        body.put("check_3", info.getCheck3());

        ServerIntegrationService$Request<Map<String, String>> req = new ServerIntegrationService$Request<Map<String, String>>();
        req.setHeader(MocaUtil.getRequestHeader());
        req.setBody(body);

        Type respType = new UserInfoResponseTypeAlt(this).getType();
        
        doNetworkTask(serverUrl + "/user" + "/confirm_sms", req, respType, callback);
    }

    public void re_req_sms(UserInfo info, final ServerIntegrationService$ServerCallback<UserInfo> callback) {

        // The same as confirm_sms but without sms_num.
        Map<String, String> body = new HashMap<String, String>();
        body.put("check_1", info.getCheck1());
        body.put("check_2", info.getCheck2());
        body.put("check_3", info.getCheck3());

        ServerIntegrationService$Request<Map<String, String>> req = new ServerIntegrationService$Request<Map<String, String>>();
        req.setHeader(MocaUtil.getRequestHeader());
        req.setBody(body);

        Type respType = new UserInfoResponseTypeAltTwo(this).getType();
        
        doNetworkTask(serverUrl + "/user" + "/re_req_sms", req, respType, callback);
    }

    public void req_join(UserInfo info, final ServerIntegrationService$ServerCallback<UserInfo> callback) {

        ServerIntegrationService$Request<UserInfo> req = new ServerIntegrationService$Request<UserInfo>();
        req.setHeader(MocaUtil.getRequestHeader());
        req.setBody(info);

        // req_join replies go through NetworkTask, where result codes 221 and 222 are copied into
        // the UserInfo body.
        Type respType = new UserInfoResponseTypeAltThree(this).getType();
        
        doNetworkTask(serverUrl + "/user" + "/req_join", req, respType, callback);
    }

    public void info(final ServerIntegrationService$ServerCallback<UserInfo> callback) {

        // The body stays null. createGson does not enable null serialization, so only the header
        // is written.
        ServerIntegrationService$Request<Void> req = new ServerIntegrationService$Request<Void>();
        req.setHeader(MocaUtil.getRequestHeader());

        Type respType = new ServerResponseUserInfoToken(this).getType();
        
        doNetworkTask(serverUrl + "/user" + "/info", req, respType, callback);
    }

    public void set(UserInfo info, final ServerIntegrationService$ServerCallback<UserInfo> callback) {

        ServerIntegrationService$Request<UserInfo> req = new ServerIntegrationService$Request<UserInfo>();
        req.setHeader(MocaUtil.getRequestHeader());
        req.setBody(info);

        Type respType = new ServerResponseUserInfoTokenB(this).getType();
        
        doNetworkTask(serverUrl + "/user" + "/set", req, respType, callback);
    }

    public void req_leave(UserInfo info, final ServerIntegrationService$ServerCallback<UserInfo> callback) {

        ServerIntegrationService$Request<UserInfo> req = new ServerIntegrationService$Request<UserInfo>();
        req.setHeader(MocaUtil.getRequestHeader());
        req.setBody(info);

        Type respType = new ServerResponseUserInfoTokenC(this).getType();
        
        doNetworkTask(serverUrl + "/user" + "/req_leave", req, respType, callback);
    }

    //============================================================================
    // /service
    //============================================================================

    public void init(final ServerIntegrationService$ServerCallback<ServiceItemInfo> callback) {

        Map<String, String> body = new HashMap<String, String>();
        // pre_check is always sent as "N".
        body.put("pre_check", "N");

        ServerIntegrationService$Request<Map<String, String>> req = new ServerIntegrationService$Request<Map<String, String>>();
        req.setHeader(MocaUtil.getRequestHeader());
        req.setBody(body);

        Type respType = new ServiceItemInfoResponseType(this).getType();
        
        doNetworkTask(serverUrl + "/service" + "/init", req, respType, callback);
    }

    public void read(ServiceItem item, final ServerIntegrationService$ServerCallback<ServiceContentsInfo> callback) {

        ServerIntegrationService$Request<ServiceItem> req = new ServerIntegrationService$Request<ServiceItem>();
        req.setHeader(MocaUtil.getRequestHeader());
        req.setBody(item);

        Type respType = new ServiceContentsInfoResponseType(this).getType();
        
        doNetworkTask(serverUrl + "/service" + "/read", req, respType, callback);
    }

    public void point_use(int useType, String goodsId, final ServerIntegrationService$ServerCallback<PointUse> callback) {

        // The two arguments are wrapped in a new PointUse as the request body.
        PointUse item = new PointUse();
        item.setUseType(useType);
        item.setGoodsId(goodsId);

        ServerIntegrationService$Request<PointUse> req = new ServerIntegrationService$Request<PointUse>();
        req.setHeader(MocaUtil.getRequestHeader());
        req.setBody(item);

        Type respType = new PointUseResponseType(this).getType();
        
        doNetworkTask(serverUrl + "/service" + "/point_use", req, respType, callback);
    }

    public void point_history(int pointType, final ServerIntegrationService$ServerCallback<PointItemInfo> callback) {

        // An Integer map makes Gson write point_type as a JSON number instead of a string.
        Map<String, Integer> body = new HashMap<String, Integer>();
        body.put("point_type", pointType);

        ServerIntegrationService$Request<Map<String, Integer>> req = new ServerIntegrationService$Request<Map<String, Integer>>();
        req.setHeader(MocaUtil.getRequestHeader());
        req.setBody(body);

        Type respType = new PointItemInfoResponseType(this).getType();
        
        doNetworkTask(serverUrl + "/service" + "/point_history", req, respType, callback);
    }

    //============================================================================

    public String opgAndoridAppInstall() throws IOException {

        // Builds form parameters, taking DEVICE_ID and USER_ID from the current request header. It
        // posts them through androidAppInstall and returns the raw response text. Because HashMap
        // has no fixed order, the pair order in the encoded string is unspecified.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("CP_ID", "YOUR_CP_ID");
        paramsMap.put("AUTH_KEY", "YOUR_AUTH_KEY");
        paramsMap.put("SVCBEAN", "AndroidAppInstall");
        paramsMap.put("APP_ID", "YOUR_APP_ID");
        paramsMap.put("DEVICE_ID", MocaUtil.getRequestHeader().getDeviceToken());
        paramsMap.put("USER_ID", MocaUtil.getRequestHeader().getSecureId());
        paramsMap.put("PUSH_TYPE", "9");
        paramsMap.put("DUPL_YN", "N");

        String params = getRequestParameters(paramsMap);
        if (debug) {
            // the auth key is masked so it does not end up in the log
            Map<String, String> logMap = new HashMap<String, String>(paramsMap);
            logMap.put("AUTH_KEY", "****");
            Log.v("MoCa Tree", "OPG AndoridAppInstall Request param - " + getRequestParameters(logMap));
        }

        return androidAppInstall(params);
    }

    public byte[] wget(String urlstr) throws IOException {

        // The whole response is held in memory and returned as one byte array.
        ByteArrayOutputStream boas = new ByteArrayOutputStream();

        if (test) {

            // In test mode the URL string is used as a resource path; for example, "/img/a.png" is
            // read from "test/img/a.png" relative to this class's package.
            InputStream is = getClass().getResourceAsStream("test" + urlstr);
            try {
                MocaUtil.copy(is, boas);
            } finally {
                try { is.close(); } catch(IOException e) {}
            }

        } else {

            // Outside test mode this is a plain GET with the connection's default method and
            // timeouts.
            HttpURLConnection con = (HttpURLConnection)new URL(urlstr).openConnection();
            InputStream is = null;
            try {
                con.setDoInput(true);
                is = con.getInputStream();
                MocaUtil.copy(is, boas);
            } finally {
                if (is != null) { try { is.close(); } catch(IOException e) {} }
                con.disconnect();
            }
        }

        return boas.toByteArray();
    }

    public String androidAppInstall(String params) throws IOException {

        String url = "https://app-install.test.example:7002/opg_app/dev";

        HttpURLConnection con = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            URL u = new URL(url);
            // The HTTPS handling matches the tasks: the default factory is replaced before
            // openConnection, then the captured hostname verifier is set.
            if (u.getProtocol().toLowerCase().equals("https")) {
                trustAllHosts();
                HttpsURLConnection hcon = (HttpsURLConnection)u.openConnection();
                hcon.setHostnameVerifier(hostnameVerifier);
                con = hcon;
            } else {
                con = (HttpURLConnection)u.openConnection();
            }
            con.setRequestMethod("POST");
            con.setConnectTimeout(10000);
            con.setDoOutput(true);
            con.setDoInput(true);
            // The fixed length is the byte count in the platform charset, the same charset
            // PrintWriter uses below. URL-encoded values are ASCII, so byte and character counts
            // agree for the shown caller.
            con.setFixedLengthStreamingMode(params.getBytes().length);

            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            os = con.getOutputStream();
            PrintWriter pw = new PrintWriter(os);
            pw.write(params);
            pw.flush();

            // The status is read only to complete the exchange. For a 4xx or 5xx status,
            // getInputStream below throws an IOException, which propagates to the caller.
            con.getResponseCode();

            is = con.getInputStream();
            InputStreamReader isr = new InputStreamReader(is, "utf-8");
            StringWriter sw = new StringWriter();
            // The body is read in 104-character chunks until read returns a negative count.
            char[] buf = new char[104];
            for (;;) {
                int len = isr.read(buf);
                if (len < 0) {
                    break;
                } else {
                    sw.write(buf, 0, len);
                }
            }

            String response = sw.toString();
            // Closing the PrintWriter also closes os; the finally block closes it again and
            // ignores any error.
            pw.close();
            sw.close();
            return response;
        } finally {
            if (os != null) { try { os.close(); } catch(IOException e) {} }
            if (is != null) { try { is.close(); } catch(IOException e) {} }
            if (con != null) con.disconnect();
        }
    }

    /**
     * Joins the pairs with '&' and URL-encodes only the values, as UTF-8 with spaces turned into
     * '+'. For example, {"A": "x y"} gives "A=x+y". Values must be non-null, because
     * URLEncoder.encode rejects null. A null or empty map returns "".
     */
    public String getRequestParameters(Map<String, String> paramsMap) {

        StringBuilder sb = new StringBuilder();
        boolean first = true;

        if (paramsMap != null) {
            Iterator<String> iter = paramsMap.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                if (!first) {
                    sb.append('&');
                }
                try {
                    sb.append(key).append('=').append(URLEncoder.encode(paramsMap.get(key), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    Log.e(logTag, "[getRequestParameters] Exception " + e);
                }
                first = false;
            }
        }

        return sb.toString();
    }

    /**
     * The task is chosen in this order: the test flag first, then a non-null header for the
     * envelope task, otherwise the bare-body task. AsyncTask.execute must be called from the main
     * thread.
     */
    protected <T, U> void doNetworkTask(String url, ServerIntegrationService$Request<T> req, Type respType, ServerIntegrationService$ServerCallback<U> callback) {

        ServerIntegrationService$NetworkTask<T, U> task;
        if (test) {
            task = new ServerIntegrationService$NetworkTaskForTest<T, U>(this, url, respType, callback);
        } else if (req.getHeader() != null) {
            task = new ServerIntegrationService$NetworkTask<T, U>(this, url, respType, callback);
        } else {
            task = new ServerIntegrationService$NetworkTaskForSingle<T, U>(this, url, respType, callback);
        }

        // The task is added before execute so that cancelRunningTasks can reach it right away.
        runningTasks.add(task);
        task.execute(req);
    }

    /**
     * Called before each HTTPS connection. Each call builds a new context and replaces the
     * process-wide default factory, which affects every HttpsURLConnection created afterward, not
     * only this service's. If setup fails, the previous default stays and the error is only
     * logged.
     */
    static void trustAllHosts() {
 
        // Install a TLS context using the platform's trust managers as the default for HTTPS connections
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
 
        } catch (Exception e) {
            Log.e(logTag, "[trustAllHosts] Exception " + e);
        }
    }

    protected Gson createGson() {
        // A fresh instance is built on every call. Pretty printing indents both the debug logs and
        // the JSON actually sent.
        return new GsonBuilder().setPrettyPrinting().create();
    }

    /**
     * Serializes obj using the given class as its declared type, with the same pretty-printing
     * settings.
     */
    public <T> String toJson(T obj, Class<T> tcls) {
        Gson gson = createGson();
        return gson.toJson(obj, tcls);
    }
}
