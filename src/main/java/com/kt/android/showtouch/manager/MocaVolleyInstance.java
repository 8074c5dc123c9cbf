/*
 * Prepares a request for the app's server. read() works out a waiting message, replaces any open
 * loading dialog with a new one, then fills a list of name/value parameters from the shared
 * MocaConstants values. The dialog lives in a static field, so one dialog is tracked across all
 * instances and each read() dismisses the previous one first. The nested socket factory builds an
 * Apache HttpClient with plain http on port 80 and https on 443, whose TLS sockets come from its
 * own SSLContext.
 */
package com.kt.android.showtouch.manager;

import android.content.Context;

import com.kt.android.showtouch.property.MocaConstants;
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
import java.util.List;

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
import com.kt.android.showtouch.R;

public class MocaVolleyInstance {
  
  static final String tag = MocaVolleyInstance.class.getSimpleName();
  
  private Context context;
  /**
   * Static so that a later instance can dismiss the dialog an earlier one opened; read() sets it,
   * and nothing here clears it except the next read().
   */
  public static LoadingDialog progressDialog;
  /**
   * -1 means no custom message, so read() falls back to R.string.msg_please_wait.
   */
  private int progressMsgId = -1;
  private MocaConstants constants;
  public static boolean isShowNetworkError = false;
  /**
   * Only ever appended to, so calling read() twice on one instance leaves every key in the list
   * twice.
   */
  private List<NameValuePair> params = new ArrayList<NameValuePair>();
  
  public MocaVolleyInstance(Context context) {
    this.context = context;
  }
  
  public void read() {
    String msg = "";
    if(progressMsgId != -1)
      msg = context.getResources().getString(progressMsgId);
    else
      msg = context.getResources().getString(R.string.msg_please_wait);
    
    Log.d(tag, "[read] progressMsgId: " + progressMsgId + ", msg: " + msg);

    // Dismissing before replacing keeps the earlier dialog from staying on screen with no
    // reference left to close it.
    if (progressDialog != null) {

      progressDialog.dismiss();
      progressDialog = null;
    }
    progressDialog = new LoadingDialog(context, "");
    progressDialog.show();
    
    buildParams();
  }
  
  private void buildParams() {
    constants = MocaConstants.getInstance(context);
    addParam("os", constants.OS);
    addParam("width", Integer.toString(constants.SCREEN_WIDTH));
    addParam("osver", constants.OS_VERSION);
    addParam("usim", constants.USIM_YN);
    addParam("phone", constants.PHONE_NO);
    addParam("appver", constants.VERSION);
    
    // Only the exact text "NEW" is sent as is; any other value, null included, goes through
    // AES256Cipher.getAesMsg first.
    if(null != constants.CUST_ID
      && constants.CUST_ID.equals("NEW")) {
      addParam("cust_id", constants.CUST_ID);
    } else {
      addParam("cust_id", AES256Cipher.getAesMsg(constants.CUST_ID));
    }
  }
  
  private void addParam(String name, String value) {
    params.add(new BasicNameValuePair(name, value));
  }

  public static class MySSLSocketFactory extends SSLSocketFactory {
    /**
     * A field initializer runs before the constructor body, so the context exists when init is
     * called; the checked NoSuchAlgorithmException from getInstance is declared by the
     * constructor.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public MySSLSocketFactory(KeyStore truststore)
        throws NoSuchAlgorithmException, KeyManagementException,
        KeyStoreException, UnrecoverableKeyException {
      super(truststore);

      // Null key managers, trust managers and random source make the context use the platform
      // default for each.
      sslContext.init(null, null, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
        boolean autoClose) throws IOException {
      // Both createSocket overrides take sockets from sslContext instead of the factory the
      // superclass built from the truststore.
      return sslContext.getSocketFactory().createSocket(socket, host, port,
          autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
      return sslContext.getSocketFactory().createSocket();
    }

    public static HttpClient getNewHttpClient() {
      DefaultHttpClient client = null;
      try {

        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());

        // Loading from a null stream yields an empty keystore of the default type.
        trustStore.load(null, null);

        SSLSocketFactory sf = new MySSLSocketFactory(trustStore);

        sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

        HttpParams params = new BasicHttpParams();

        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

        // Both timeouts are in milliseconds: 30000 ms gives 30 s to connect and 30 s of silence
        // allowed on a read.
        HttpConnectionParams.setConnectionTimeout(params, 30000);

        HttpConnectionParams.setSoTimeout(params, 30000);
        SchemeRegistry registry = new SchemeRegistry();

        registry.register(new Scheme("http", PlainSocketFactory
            .getSocketFactory(), 80));

        registry.register(new Scheme("https", sf, 443));

        // A thread-safe pooled manager lets one client serve requests from several threads.
        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,
            registry);

        client = new DefaultHttpClient(ccm, params);

      } catch (Exception e) {
        // Any failure, from the keystore to the connection manager, falls back to a default client
        // without this registry or these timeouts, so the caller always gets a non-null client.
        Log.d(tag, "[getNewHttpClinent] Exception " + e);
        client = new DefaultHttpClient();
      }

      return client;
    }

  }
}
