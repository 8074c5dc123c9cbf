/*
 * Posts a URL-encoded form to one URL on its own thread and reports the outcome to a Handler as a
 * Message. A 200 body is read into memory, decoded by its Content-Type charset, parsed as a JSON
 * object, tagged with the URL under "url" and sent with what = 1. Any other status is sent with
 * what = -2 and the code in arg1. Any exception is sent with what = -1 and the exception in obj.
 */
package com.nortadex.echosdk.net;

import android.os.Handler;
import android.os.Message;

import com.nortadex.echosdk.EchossLog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class NetworkThread extends Thread
{
    private final String requestUrl;
    private final ArrayList<NameValuePair> formParams;
    private final Handler messageHandler;

    public NetworkThread(String url, ArrayList<NameValuePair> parameter, Handler handler)
    {
        requestUrl = url;
        formParams = parameter;
        messageHandler = handler;
    }

    @Override
    public void run()
    {
        AndroidHttpClient client = null;
        try
        {
            EchossLog.d("URL : " + requestUrl);
            HttpPost request = new HttpPost(requestUrl);
            // Form values are percent-encoded as UTF-8, so a pair q=a b goes out in the body as
            // q=a+b.
            request.setEntity(new UrlEncodedFormEntity(formParams, "UTF-8"));

            client = AndroidHttpClient.createWithUserAgent("SmartCode (Android)");
            final HttpParams httpParams = client.getParams();
            // Sets 10 seconds on the client's params, where createWithUserAgent put 20.
            // ConnManagerParams.setTimeout bounds the wait for a free pooled connection.
            HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
            HttpConnectionParams.setSoTimeout(httpParams, 10000);
            ConnManagerParams.setTimeout(httpParams, 10000);

            HttpResponse httpResponse = client.execute(request);

            int statusCode = httpResponse.getStatusLine().getStatusCode();

            if (statusCode == 200)
            {
                // A 200 with no entity gives null here, and the NullPointerException ends in the
                // -1 branch. An empty body fails in the JSONObject constructor the same way.
                HttpEntity entity = httpResponse.getEntity();
                ByteArrayOutputStream output = new ByteArrayOutputStream();

                entity.writeTo(output);
                output.flush();

                // charsetOf falls back to UTF-8 without a Content-Type header. Anything it throws ends in
                // the -1 branch.
                EchossLog.d("HTTP response :  " + output.toString(charsetOf(entity)));
                EchossLog.d("FOR : " + requestUrl + ":" + formParams.toString());

                String response = output.toString(charsetOf(entity));
                JSONObject json = new JSONObject(response);
                json.put("url", requestUrl);

                output.close();

                // sendToTarget queues the message on the handler's looper, so the JSON is handled
                // on that thread and not on this one.
                Message msg = Message.obtain(messageHandler, 1);
                msg.obj = json;
                msg.sendToTarget();
            }
            else
            {
                EchossLog.d("HTTP returned :  " + httpResponse.getStatusLine().getStatusCode() + "\nFOR : " + requestUrl + ":" + formParams.toString() );

                Message msg = Message.obtain(messageHandler, -2);
                msg.arg1 = httpResponse.getStatusLine().getStatusCode();
                msg.sendToTarget();
            }
        }
        catch (Exception e)
        {
            EchossLog.d("NetworkThread", "Error accessing book search", e);
            Message msg = Message.obtain(messageHandler, -1);
            msg.obj = e;
            msg.sendToTarget();
        }
        finally
        {
            // client is still null if building the request or its entity throws, so only a client
            // that was actually created gets shut down.
            if (client != null)
                client.shutdownConnections();
        }
    }

    private static String charsetOf(HttpEntity entity)
    {
        if (entity.getContentType() == null)
            return "UTF-8";
        // Only the first header element is read. "application/json; charset=EUC-KR" yields EUC-KR,
        // and "application/json" with no charset parameter yields UTF-8.
        HeaderElement[] contentTypes = entity.getContentType().getElements();
        if (contentTypes != null && contentTypes.length > 0)
        {
            final NameValuePair nvp = contentTypes[0].getParameterByName("charset");
            return nvp != null ? nvp.getValue() : "UTF-8";
        }
        return "UTF-8";
    }
}
