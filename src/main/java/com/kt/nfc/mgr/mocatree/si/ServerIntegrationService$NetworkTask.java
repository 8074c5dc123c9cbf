/*
 * Performs one JSON POST on an AsyncTask background thread and relays each stage to a
 * ServerCallback on the UI thread. doInBackground serializes the Request with Gson, sends it,
 * parses the reply into a Response envelope and checks the result code in its header. Outcomes are
 * passed through publishProgress with a string tag ("onStart", "onError", "onSuccess", "onLog",
 * "onFinish"), and onProgressUpdate dispatches each tag to the matching callback method.
 * Cancellation is checked at several points; a cancelled task closes its connection and calls only
 * cancelProgress. onPostExecute removes the task from the service's runningTasks set, which
 * doNetworkTask filled.
 */
package com.kt.nfc.mgr.mocatree.si;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;
import com.rcm.android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import unnamed.NetworkTaskTypeToken;

public class ServerIntegrationService$NetworkTask<T, U> extends AsyncTask<ServerIntegrationService$Request<T>, Object, Void> {

    /**
     * Owning service; it supplies createGson, the debug flag and the runningTasks set that
     * onPostExecute updates.
     */
    final ServerIntegrationService service;
    
    protected String url;
    /**
     * Full Gson type of the reply envelope, passed to fromJson; the parsed object is then used as
     * a Response<U> without a check.
     */
    protected Type respType;
    /**
     * onProgressUpdate skips dispatch when this is null, but its cancellation branch and the
     * finally block call cancelProgress on it directly.
     */
    protected ServerIntegrationService$ServerCallback<U> callback;

    public ServerIntegrationService$NetworkTask(ServerIntegrationService service, String url, Type respType, ServerIntegrationService$ServerCallback<U> callback) {
        this.service       = service;
        this.url           = url;
        this.respType      = respType;
        this.callback      = callback;
    }

    @Override
    protected Void doInBackground(ServerIntegrationService$Request<T>... reqs) {

        // Only the first request is used; any further arguments given to execute are ignored.
        ServerIntegrationService$Request<T> req = reqs[0];

        HttpURLConnection con = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            // A task cancelled before it starts returns here; the finally block still runs and
            // calls cancelProgress.
            if (isCancelled()) return null;

            // The values reach onProgressUpdate as an Object array whose first element is the
            // event tag.
            publishProgress("onStart");

            // The declared type Gson uses to serialize req comes from NetworkTaskTypeToken rather
            // than from req's runtime class.
            Type reqType = new NetworkTaskTypeToken(this).getType();
            Gson gson = service.createGson();

            URL u = new URL(url);
            // trustAllHosts runs before openConnection because HttpsURLConnection picks up the
            // default socket factory when the connection object is created. The hostname verifier
            // is the platform default that the service captured.
            if (u.getProtocol().toLowerCase().equals("https")) {
                ServerIntegrationService.trustAllHosts();
                HttpsURLConnection hcon = (HttpsURLConnection)u.openConnection();
                hcon.setHostnameVerifier(ServerIntegrationService.hostnameVerifier);
                con = hcon;
            } else {
                con = (HttpURLConnection)u.openConnection();
            }

            // Each limit is 10 seconds. A timeout throws SocketTimeoutException, which the catch
            // reports as onError with code 0.
            con.setConnectTimeout(10000);
            con.setReadTimeout(10000);
            con.setRequestMethod("POST");
            // setDoOutput must be true for getOutputStream to accept a request body.
            con.setDoOutput(true);
            con.setDoInput(true);

            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestProperty("Accept-Type", "application/json");

            // getOutputStream opens the connection, so the method, timeouts and headers must all
            // be set before this line.
            os = con.getOutputStream();

            // In debug mode the whole JSON string is built first so it can be logged. Otherwise
            // Gson streams straight into the socket through a JsonWriter. Both paths encode as
            // UTF-8.
            if (service.debug) {
                String reqJson = gson.toJson(req, reqType);
                Log.v("MoCa Tree", "RequestJSON: " + reqJson);
                os.write(reqJson.getBytes("utf-8"));
            } else {
                JsonWriter writer = new JsonWriter(new OutputStreamWriter(os, "utf-8"));
                gson.toJson(req, reqType, writer);
                // The flush pushes characters buffered in the OutputStreamWriter onto the socket;
                // without it getResponseCode could be reached before the body is fully sent.
                writer.flush();
            }

            // After reporting a non-200 status, the task stops without reading the body.
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // If the task was cancelled while waiting for the status, it closes quietly and
                // reports nothing.
                if (isCancelled()) {
                    try {
                        con.disconnect();
                        if (os != null) os.close();
                    } catch (Exception e) {
                        Log.e(ServerIntegrationService.logTag, "[doInBackground] Exception " + e);
                    }
                    return null;
                }

                // onError arguments are HTTP code, server result code (null here because no body
                // was read), message and throwable (null). For example, a 404 gives ("onError",
                // 404, null, "Not Found", null).
                publishProgress("onError", con.getResponseCode(), null, con.getResponseMessage(), null);
                return null;
            }

            is = con.getInputStream();
            InputStreamReader reader = new InputStreamReader(is, "utf-8");

            ServerIntegrationService$Response<U> respU;
            // In debug mode the body is read in 128K-character chunks into a StringWriter so the
            // raw text can be logged and sent as onLog before parsing. Otherwise Gson parses
            // directly from the reader.
            if (service.debug) {
                StringWriter sw = new StringWriter();
                char[] c = new char[128 * 1024];
                for (;;) {
                    int n = reader.read(c);
                    if (n < 0) {
                        break;
                    }
                    sw.write(c, 0, n);
                }
                String respJson = sw.toString();
                Log.v("MoCa Tree", "ResponseJSON: " + respJson);
                publishProgress("onLog", respJson);
                respU = gson.fromJson(respJson, respType);
            } else {
                respU = gson.fromJson(reader, respType);
            }

            // An empty body makes fromJson return null, so getHeader throws NullPointerException,
            // which the catch reports as onError with code 0.
            String resultCode = respU.getHeader().getResultCode();
            // "200", "221" and "222" count as success. The latter two are also stamped onto the
            // body as its join result code, which requires the body to be a UserInfo; any other
            // body type throws ClassCastException and is reported by the catch.
            if ("200".equals(resultCode) || "221".equals(resultCode) || "222".equals(resultCode)) {
                if ("221".equals(resultCode) || "222".equals(resultCode)) {
                    UserInfo userInfo = (UserInfo)respU.getBody();
                    userInfo.setJoinResultCode(resultCode);
                }
                if (!isCancelled()) {
                    // Only the body reaches onSuccess; the header is dropped at this point.
                    publishProgress("onSuccess", respU.getBody());
                } else {
                    try {
                        con.disconnect();
                        if (os != null) os.close();
                        if (is != null) is.close();
                        return null;
                    } catch (Exception e) {
                        Log.e(ServerIntegrationService.logTag, "[doInBackground] Exception " + e);
                    }
                }
            } else {
                if (isCancelled()) {
                    try {
                        con.disconnect();
                        if (os != null) os.close();
                        if (is != null) is.close();
                    } catch (Exception e) {
                        Log.e(ServerIntegrationService.logTag, "[doInBackground] Exception " + e);
                    }
                    return null;
                }

                // An application-level failure is reported with HTTP code 200, so that
                // ServerCallback.onError builds its message from the server's result code and
                // message.
                publishProgress("onError", 200, respU.getHeader().getResultCode(), respU.getHeader().getResultMsg(), null);
            }
        } catch (Exception e) {
            // Exceptions raised after cancellation are not reported. If con is still null, the
            // NullPointerException from disconnect is caught and logged by the inner handler.
            if (isCancelled()) {
                try {
                    con.disconnect();
                    if (os != null) os.close();
                    if (is != null) is.close();
                } catch (Exception e1) {
                    Log.e(ServerIntegrationService.logTag, "[doInBackground] Exception " + e1);
                }
                return null;
            }

            // Code 0 marks a failure with no HTTP status; only in that case does
            // ServerCallback.onError inspect the throwable's text.
            publishProgress("onError", 0, null, e.getMessage(), e);
        } finally {
            // The finally block also runs after every early return above, so a cancelled task
            // reaches cancelProgress here once. onFinish is published only when the task was not
            // cancelled.
            if (con != null) { try { con.disconnect(); } catch(Exception e) {} }
            // Streams already closed by a cancellation branch are closed again here, and
            // exceptions from the repeat close are ignored.
            if (os != null) { try { os.close(); } catch(IOException e) {} }
            if (is != null) { try { is.close(); } catch(IOException e) {} }
            if (isCancelled()) {
                callback.cancelProgress();
                return null;
            }
            publishProgress("onFinish");
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // Events that arrive after cancellation are replaced by cancelProgress. Unlike the branch
        // below, this call does not check callback for null.
        if (isCancelled()) {
            callback.cancelProgress();
            return;
        }

        if (callback != null) {
            if ("onStart".equals(values[0])) {
                callback.onStart();
            } else if ("onError".equals(values[0])) {
                // The casts follow the order used by the onError publishes: index 1 is the boxed
                // HTTP code, 2 is the result code, 3 is the message and 4 is the throwable.
                int responseCode = (Integer)values[1];
                String resultCode = (String)values[2];
                String resultMsg = (String)values[3];
                Throwable t = (Throwable)values[4];
                callback.onError(responseCode, resultCode, resultMsg, t);
            } else if ("onSuccess".equals(values[0])) {
                // This is an unchecked cast; a body of the wrong type surfaces later as a
                // ClassCastException in the caller's onSuccess.
                callback.onSuccess((U)values[1]);
            } else if ("onFinish".equals(values[0])) {
                callback.onFinish();
            } else if ("onLog".equals(values[0])) {
                String szLog = (String) values[1];
                callback.onLog(szLog);
            }
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        // AsyncTask calls onPostExecute only for a task that was not cancelled (a cancelled task
        // gets onCancelled instead), so removal happens here only on normal completion.
        service.runningTasks.remove(this);
    }
}
