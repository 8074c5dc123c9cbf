/*
 * Handles requests whose header is null: it posts the bare request body instead of the whole
 * envelope and passes the parsed reply to onSuccess without any result-code check. Callback
 * dispatch and onPostExecute are inherited from NetworkTask. doInBackground makes no cancellation
 * checks, so every run that reaches its finally block publishes onFinish. Before disconnecting, it
 * also closes the connection's error stream.
 */
package com.kt.nfc.mgr.mocatree.si;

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

import unnamed.NetworkTaskForSingleTypeToken;

public class ServerIntegrationService$NetworkTaskForSingle<T, U> extends ServerIntegrationService$NetworkTask<T, U> {

    /**
     * This field shadows the parent's service field; the constructor sets both to the same object.
     */
    final ServerIntegrationService service;

    public ServerIntegrationService$NetworkTaskForSingle(ServerIntegrationService service, String url, Type respType, ServerIntegrationService$ServerCallback<U> callback) {
        super(service, url, respType, callback);
        this.service = service;
    }

    @Override
    protected Void doInBackground(ServerIntegrationService$Request<T>... params) {

        HttpURLConnection con = null;
        OutputStream os = null;
        InputStream is = null;
        // Only the body is taken, because doNetworkTask picks this class exactly when the header
        // is null.
        T req = params[0].getBody();
        try {
            publishProgress("onStart");

            // The declared type for serializing the bare body comes from
            // NetworkTaskForSingleTypeToken.
            Type reqType = new NetworkTaskForSingleTypeToken(this).getType();
            Gson gson = service.createGson();

            URL u = new URL(url);
            // The HTTPS setup matches the parent's: the default factory is replaced before
            // openConnection, and the platform hostname verifier is applied.
            if (u.getProtocol().toLowerCase().equals("https")) {
                ServerIntegrationService.trustAllHosts();
                HttpsURLConnection hcon = (HttpsURLConnection)u.openConnection();
                hcon.setHostnameVerifier(ServerIntegrationService.hostnameVerifier);
                con = hcon;
            } else {
                con = (HttpURLConnection)u.openConnection();
            }

            // Unlike the parent, only a connect timeout is set here; reads use the connection's
            // default.
            con.setRequestMethod("POST");
            con.setConnectTimeout(10000);
            con.setDoOutput(true);
            con.setDoInput(true);

            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestProperty("Accept-Type", "application/json");

            // Opening the output stream starts the connection, so the request properties above
            // must come first.
            os = con.getOutputStream();

            if (service.debug) {
                String reqJson = gson.toJson(req, reqType);
                Log.v("TEST", "RequestJSON: " + reqJson);
                os.write(reqJson.getBytes("utf-8"));
            } else {
                JsonWriter writer = new JsonWriter(new OutputStreamWriter(os, "utf-8"));
                gson.toJson(req, reqType, writer);
                writer.flush();
            }

            // As in the parent, execution stops after this report; the finally block still
            // publishes onFinish.
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                publishProgress("onError", con.getResponseCode(), null, con.getResponseMessage(), null);
                return null;
            }

            is = con.getInputStream();
            InputStreamReader reader = new InputStreamReader(is, "utf-8");

            // The reply is parsed straight into U because this endpoint's JSON has no header and
            // body wrapper.
            U respU;
            if (service.debug) {
                StringWriter sw = new StringWriter();
                char[] c = new char[128 * 1024];
                for (;;) {
                    int n = reader.read(c);
                    // A negative count from read marks end of stream; each chunk of up to 128K
                    // characters is appended to the buffer.
                    if (n < 0) {
                        break;
                    }
                    sw.write(c, 0, n);
                }
                String respJson = sw.toString();
                Log.v("TEST", "ResponseJSON: " + respJson);
                publishProgress("onLog", respJson);
                respU = gson.fromJson(respJson, respType);
            } else {
                respU = gson.fromJson(reader, respType);
            }

            // The whole parsed object is delivered. An empty body parses to null, and that null is
            // passed on to onSuccess.
            publishProgress("onSuccess", respU);

        } catch (Exception e) {
            // Every exception, including a malformed URL or a parse error, is reported with code 0
            // and the throwable.
            publishProgress("onError", 0, null, e.getMessage(), e);
        } finally {
            if (os != null) { try { os.close(); } catch(IOException e) {} }
            if (is != null) { try { is.close(); } catch(IOException e) {} }
            if (con != null) {
                // getErrorStream is non-null only when the server answered with an error status
                // and sent a body; it is closed before disconnect.
                InputStream es = con.getErrorStream();
                if (es != null) { try { es.close(); } catch(IOException e) {} }
                con.disconnect();
            }
            // onFinish is published here even after the non-200 early return and after exceptions.
            publishProgress("onFinish");
        }
        return null;
    }

}
