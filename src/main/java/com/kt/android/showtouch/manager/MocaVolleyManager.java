/*
 * Builds form parameters for a POST to the server, sends them through a Volley queue, and lets the
 * request and listener classes reach this manager's state through static accessors. Each read
 * variant opens the shared progress dialog when needProgress is set, appends a fixed set of device
 * values from MocaConstants, and then calls sendData(). For that reason, setApiUri and any extra
 * appendParam calls must come before read; extra values end up ahead of the device values in the
 * list. The list only grows until clearParams() is called. sendData picks a queue by Log.MODE and
 * posts to WAPP_HOST_HTTP_NEW plus apiUri with a 30-second timeout. A setup failure goes to the
 * handler as message 888 and closes the dialog.
 */
package com.kt.android.showtouch.manager;

import android.content.Context;
import android.os.Handler;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ExtHttpClientStack;
import com.android.volley.toolbox.SslHttpClient;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

import unnamed.MocaParamRequest;
import unnamed.SendDataErrorListener;
import unnamed.SendDataSuccessListener;

public class MocaVolleyManager {

  public static boolean isShowNetworkError = false;
  private static final String tag = MocaVolleyManager.class.getSimpleName();
  private Context context;
  private Handler handler;
  /**
   * Set to true by the constructor; when false, no read variant opens the dialog and the failure
   * path in sendData does not close one.
   */
  private boolean needProgress;
  private MocaConstants constants;
  @Deprecated
  private int messageId = -1;
  /**
   * Joined to WAPP_HOST_HTTP_NEW by plain string concatenation, so if it was never set the URL
   * ends in the text "null".
   */
  private String apiUri;
  /**
   * Shared by every build method and append helper; only clearParams() empties it, so reusing one
   * manager resends the earlier request's values unless it is cleared first.
   */
  private List<NameValuePair> params = new ArrayList<NameValuePair>();
  private static RequestQueue sslQueue;
  
  /**
   * The one request queue over SslHttpClient on port 443, built on first use from the
   * application context and shared by every caller.
   */
  public static synchronized RequestQueue getSslQueue(Context context) {
    // Being synchronized on the class makes the null check and the creation one step, so two
    // threads cannot build two queues. The application context keeps the long-lived queue from
    // holding on to an Activity.
    if (sslQueue == null) {
      sslQueue = Volley.newRequestQueue(context.getApplicationContext(), new ExtHttpClientStack(
          new SslHttpClient(null, null, 443)));
    }
    return sslQueue;
  }

  public static String getTag() {
    return tag;
  }
  
  /**
   * Returns the live list rather than a copy, so changes made through it affect what this manager
   * sends next.
   */
  public static List<NameValuePair> getParams(MocaVolleyManager manager) {
    return manager.params;
  }

  public static Handler getHandler(MocaVolleyManager manager) {
    return manager.handler;
  }
  
  public MocaVolleyManager(Context context, Handler handler) {
    this.handler = handler;
    this.context = context;
    this.needProgress = true;
  }
  
  /**
   * constants stays null until a build method runs, so this returns null before the first read.
   */
  public static MocaConstants getConstants(MocaVolleyManager manager) {
    return manager.constants;
  }
  
  public static boolean isNeedProgress(MocaVolleyManager manager) {
    return manager.needProgress;
  }
  
  public void setNeedProgress(boolean needProgress) {
    this.needProgress = needProgress;
  }

  /**
   * Sends every standard key except cust_id.
   */
  public void readNoCustId() {

    if (needProgress) {
      DialogUtil.openProgress(context);
    }

    this.buildParamsNoCustId();
  }
  
  /**
   * Leaves out both phone and cust_id.
   */
  public void readNoPhone() {

    if (needProgress) {
      DialogUtil.openProgress(context);
    }

    this.buildParamsNoPhone();
  }

  public void read() {

    if (needProgress) {
      DialogUtil.openProgress(context);
    }

    this.buildParams();
  }

  /**
   * Same keys as read(), but phone carries the given number instead of constants.PHONE_NO.
   */
  public void read(String phoneNumber) {

    if (needProgress) {
      DialogUtil.openProgress(context);
    }

    this.buildParamsWithPhone(phoneNumber);
  }

  /**
   * cust_id gets a suffix chosen by the stored user_type, unless the id is "NEW".
   */
  public void readEnCustId() {

    if (needProgress) {
      DialogUtil.openProgress(context);
    }

    this.buildParamsEnCustId();
  }
  
  private void buildParamsEnCustId() {

    constants = MocaConstants.getInstance(context);
    Log.d(tag, "[parseApiParamEnCustId]");
    this.appendParam("os", constants.OS);
    this.appendParam("width", Integer.toString(constants.SCREEN_WIDTH));
    this.appendParam("osver", constants.OS_VERSION);
    this.appendParam("usim", constants.USIM_YN);
    this.appendParam("phone", constants.PHONE_NO);
    this.appendParam("appver", constants.VERSION);
    
    // Results: "NEW" goes plain; for user_type "G" the value is the encrypted id, "|", then the
    // phone number; for every other type it is the encrypted id followed by "|U".
    if (null != constants.CUST_ID
        && constants.CUST_ID.equals("NEW")) {

      this.appendParam("cust_id", constants.CUST_ID);
    } else {

      if (MocaSharedPreference.getInstance(context).getPrefString(
          "user_type").equals("G")) {

        Log.d(tag, "[parseApiParamEnCustId] type : G, Before Param : "
            + AES256Cipher.getAesMsg(constants.CUST_ID) + "|"
            + constants.PHONE_NO);

        // getPhoneNumber() is called before PHONE_NO is read for the value, while the log line
        // above reads PHONE_NO before that call and can still show null.
        if (constants.PHONE_NO == null)
          constants.getPhoneNumber();
        this.appendParam("cust_id", AES256Cipher.getAesMsg(constants.CUST_ID)
            + "|" + constants.PHONE_NO);

        Log.d(tag, "[parseApiParamEnCustId] type : G, After Param : "
            + AES256Cipher.getAesMsg(constants.CUST_ID) + "|"
            + constants.PHONE_NO);
      } else {

        this.appendParam("cust_id", AES256Cipher.getAesMsg(constants.CUST_ID)
            + "|U");

        Log.d(tag, "[parseApiParamEnCustId] type : U, Param : "
            + AES256Cipher.getAesMsg(constants.CUST_ID) + "|U");
      }
    }
    
    this.sendData();
  }

  /**
   * Sends the standard set in this order: os, width, osver, usim, phone, appver, cust_id.
   */
  private void buildParams() {

    constants = MocaConstants.getInstance(context);
    Log.d(tag, "[parseApiParam] without parameter");
    this.appendParam("os", constants.OS);
    this.appendParam("width", Integer.toString(constants.SCREEN_WIDTH));
    this.appendParam("osver", constants.OS_VERSION);
    this.appendParam("usim", constants.USIM_YN);
    this.appendParam("phone", constants.PHONE_NO);
    this.appendParam("appver", constants.VERSION);
    
    if (null != constants.CUST_ID
        && constants.CUST_ID.equals("NEW")) {

      this.appendParam("cust_id", constants.CUST_ID);
    } else {

      this.appendParam("cust_id", AES256Cipher.getAesMsg(constants.CUST_ID));
    }
    this.sendData();
  }

  private void buildParamsWithPhone(String phoneNumber) {

    constants = MocaConstants.getInstance(context);
    Log.d(tag, "[parseApiParam] phoneNum : " + phoneNumber);
    this.appendParam("os", constants.OS);
    this.appendParam("width", Integer.toString(constants.SCREEN_WIDTH));
    this.appendParam("osver", constants.OS_VERSION);
    this.appendParam("usim", constants.USIM_YN);
    this.appendParam("phone", phoneNumber);
    this.appendParam("appver", constants.VERSION);
    if (null != constants.CUST_ID
        && constants.CUST_ID.equals("NEW")) {

      this.appendParam("cust_id", constants.CUST_ID);
    } else {

      this.appendParam("cust_id", AES256Cipher.getAesMsg(constants.CUST_ID));
    }
    
    this.sendData();
  }
  
  /**
   * Sends only os, width, osver, usim and appver.
   */
  private void buildParamsNoPhone() {
    
    constants = MocaConstants.getInstance(context);
    Log.d(tag, "[parseApiParamNoPhone]");
    this.appendParam("os", constants.OS);
    this.appendParam("width", Integer.toString(constants.SCREEN_WIDTH));
    this.appendParam("osver", constants.OS_VERSION);
    this.appendParam("usim", constants.USIM_YN);
    this.appendParam("appver", constants.VERSION);
    
    this.sendData();
  }
  
  private void buildParamsNoCustId() {

    constants = MocaConstants.getInstance(context);
    Log.d(tag, "[parseApiParamNoCustId]");
    this.appendParam("os", constants.OS);
    this.appendParam("width", Integer.toString(constants.SCREEN_WIDTH));
    this.appendParam("osver", constants.OS_VERSION);
    this.appendParam("usim", constants.USIM_YN);
    this.appendParam("phone", constants.PHONE_NO);
    this.appendParam("appver", constants.VERSION);
    
    this.sendData();
  }

  @Deprecated
  public MocaVolleyManager setMessageId(int messageId) {
    this.messageId = messageId;
    return this;
  }

  public MocaVolleyManager setApiUri(String apiUri) {
    this.apiUri = apiUri;
    return this;
  }

  /**
   * Needed between requests on the same manager, because every build method only appends.
   */
  public MocaVolleyManager clearParams() {
    this.params.clear();
    return this;
  }

  public MocaVolleyManager appendParam(String name, String value) {
    this.params.add(new BasicNameValuePair(name, value));
    return this;
  }

  /**
   * The int is turned into its decimal text, so 1024 is sent as "1024".
   */
  public MocaVolleyManager appendParam(String name, int value) {
    return this.appendParam(name, Integer.toString(value));
  }

  public MocaVolleyManager appendParamList(List<NameValuePair> paramList) {
    for (NameValuePair pair : paramList) {
      this.appendParam(pair.getName(), pair.getValue());
    }
    return this;
  }

  /**
   * Keys are first copied out of the entry set and then each is looked up again. Values are
   * appended in the Hashtable's iteration order, which does not follow insertion order.
   */
  public MocaVolleyManager appendParamList(Hashtable<String, NameValuePair> ht) {

    ArrayList<String> keySetList = new ArrayList<String>();
    Iterator iterator = ht.entrySet().iterator();

    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();

      String key = entry.getKey().toString();

      keySetList.add(key);
    }

    // The bound is ht.size(), which matches keySetList's length only while the table is left
    // unchanged between the two loops.
    for (int i = 0; i < ht.size(); ++i) {

      NameValuePair nvp = ht.get(keySetList.get(i));
      this.appendParam(nvp.getName(), nvp.getValue());
    }

    return this;
  }

  public void sendData() {

    Log.d(tag, "[sendData]");

    try {

      KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());

      trustStore.load(null, null);

      // This runs inside the try, so any keystore or TLS setup exception ends in the 888 path
      // before a request is queued.
      SSLSocketFactory sf = new MocaVolleyManager.MySSLSocketFactory(
          trustStore);

      sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
      
      RequestQueue queue = null;

      // When Log.MODE is 1, one queue with SslHttpClient on port 443 is built once and reused.
      // Otherwise the shared MocaVolley queue is initialized and reused.
      if (Log.MODE != 1) {

        MocaVolley.init(context);
        queue = MocaVolley.getRequestQueue();
      } else {

        queue = getSslQueue(context);
      }

      Log.d(tag, "[sendData] uri[" + MocaNetworkConstants.WAPP_HOST_HTTP_NEW + apiUri + "]");
      // The request and both listeners receive this manager itself.
      StringRequest sr = new MocaParamRequest(this, Method.POST,
          MocaNetworkConstants.WAPP_HOST_HTTP_NEW + apiUri,
          new SendDataSuccessListener(this),
          new SendDataErrorListener(this));

      // no retries
      sr.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0F));
      // add only enqueues the request; the outcome arrives later at the success or error listener,
      // not in this method.
      queue.add(sr);
    } catch (Exception e) {
      
      Log.e(tag, "[sendData] Exception " + e);

      // 888 is sent for any exception here, and the dialog is closed only if needProgress says a
      // read variant opened it.
      this.handler.sendEmptyMessage(888);
      if (needProgress) {
        DialogUtil.closeProgress();
      }
    }
  }

  /**
   * Built the same way as the factory nested in MocaVolleyInstance: a TLS context set up with
   * platform defaults supplies both kinds of socket in place of the superclass's own.
   */
  public static class MySSLSocketFactory extends SSLSocketFactory {
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public MySSLSocketFactory(KeyStore truststore)
        throws NoSuchAlgorithmException, KeyManagementException,
        KeyStoreException, UnrecoverableKeyException {
      super(truststore);

      sslContext.init(null, null, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
        boolean autoClose) throws IOException {

      return sslContext.getSocketFactory().createSocket(socket, host, port,
          autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {

      return sslContext.getSocketFactory().createSocket();
    }

    /**
     * Registers http on port 80 and https on 443 over a pooled, thread-safe connection manager,
     * with 30 s connect and read timeouts. On any exception it returns a plain default client
     * instead.
     */
    public static HttpClient getNewHttpClient() {

      DefaultHttpClient client = null;

      try {

        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        trustStore.load(null, null);
        SSLSocketFactory sf = new MocaVolleyManager.MySSLSocketFactory(
            trustStore);
        sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

        HttpConnectionParams.setConnectionTimeout(params, 30000);
        HttpConnectionParams.setSoTimeout(params, 30000);

        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory
            .getSocketFactory(), 80));
        registry.register(new Scheme("https", sf, 443));

        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,
            registry);

        client = new DefaultHttpClient(ccm, params);
      } catch (Exception e) {

        Log.e(getTag(), "[getNewHttpClient] exception " + e);
        client = new DefaultHttpClient();
      }

      return client;
    }
  }
}
