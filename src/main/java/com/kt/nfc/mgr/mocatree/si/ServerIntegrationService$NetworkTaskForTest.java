/*
 * Builds replies from JSON resources on the classpath instead of the network, choosing the file
 * from the last path segment of the URL. Nothing is sent; in debug mode the request JSON is only
 * logged. A request with a header is parsed as a Response envelope and its body delivered, while a
 * headerless request is parsed straight into U, matching the split between NetworkTask and
 * NetworkTaskForSingle. Events go through the inherited onProgressUpdate; doNetworkTask picks this
 * class when the service's test flag is set.
 */
package com.kt.nfc.mgr.mocatree.si;

import com.google.gson.Gson;
import com.rcm.android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.Type;

import unnamed.NetworkTaskForTestTypeToken;

public class ServerIntegrationService$NetworkTaskForTest<T, U> extends ServerIntegrationService$NetworkTask<T, U> {

    final ServerIntegrationService service;

    public ServerIntegrationService$NetworkTaskForTest(ServerIntegrationService service, String url, Type respType, ServerIntegrationService$ServerCallback<U> callback) {
        super(service, url, respType, callback);
        this.service = service;
    }

    @Override
    protected Void doInBackground(ServerIntegrationService$Request<T>... params) {

        ServerIntegrationService$Request<T> req = params[0];

        InputStream mis = null;
        try {
            publishProgress("onStart");

            // The substring starts at the last slash and so includes it. For example,
            // "…/service/read" gives "/read", and the default resource name becomes
            // "test/read.json".
            int nSlash = url.lastIndexOf('/');
            int nLen = url.length();
            Log.v("TEST", "url - " + url.substring(nSlash, nLen));
            if ("/read".equals(url.substring(nSlash, nLen))) {
                ServiceItem serviceItem = (ServiceItem)req.getBody();
                // For "/read", serviceSeq 1, 2 and 3 select dedicated files, and any other value
                // falls back to test/read.json. The cast requires the body to be a ServiceItem,
                // which read() supplies.
                if (serviceItem.getServiceSeq() == 1) {
                    // A name without a leading slash is resolved by getResourceAsStream against
                    // this class's package.
                    mis = getClass().getResourceAsStream("test/read_life.json");
                } else if (serviceItem.getServiceSeq() == 2) {
                    mis = getClass().getResourceAsStream("test/read_theme.json");
                } else if (serviceItem.getServiceSeq() == 3) {
                    mis = getClass().getResourceAsStream("test/read_event.json");
                } else {
                    mis = getClass().getResourceAsStream("test" + url.substring(nSlash, nLen) + ".json");
                }
            } else {
                mis = getClass().getResourceAsStream("test" + url.substring(nSlash, nLen) + ".json");
            }
            // If the resource does not exist, mis is null and the InputStreamReader constructor
            // throws NullPointerException, which is reported as onError with code 0.
            InputStreamReader reader = new InputStreamReader(mis, "utf-8");
            Gson gson = service.createGson();

            // Header presence picks the parsing shape: envelope then body, or raw U.
            if (req.getHeader() != null) {
            if (service.debug) {
            Type reqType = new NetworkTaskForTestTypeToken(this).getType();
                String reqJson = gson.toJson(req, reqType);
                Log.v("TEST", "RequestJSON: " + reqJson);
            }

            ServerIntegrationService$Response<U> respU;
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
                Log.v("TEST", "ResponseJSON: " + respJson);

                // onLog is published only in this header branch; the headerless branch below logs
                // the text but sends no onLog.
                publishProgress("onLog", respJson);

                respU = gson.fromJson(respJson, respType);
            } else {
                respU = gson.fromJson(reader, respType);
            }

            // No result-code check is made here, so any header code in the file is still delivered
            // as success.
            publishProgress("onSuccess", respU.getBody());
            } else {
            U resFromJSON;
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
                Log.v("TEST", "ResponseJSON: " + respJson);

                resFromJSON = gson.fromJson(respJson, respType);
            } else {
                resFromJSON = gson.fromJson(reader, respType);
            }

            publishProgress("onSuccess", resFromJSON);
            }

        } catch (Exception e) {
            publishProgress("onError", 0, null, e.getMessage(), e);
        } finally {
            if (mis != null) { try { mis.close(); } catch(IOException e) {} }
            // There are no cancellation checks; onFinish follows every run.
            publishProgress("onFinish");
        }
        return null;
    }

}
