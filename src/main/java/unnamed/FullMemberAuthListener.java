/*
 * Runs when the authentication popup completes. It gathers member, protocol and customer
 * parameters and hands them to the MocaWebViewClient. It then makes the WebView POST the client's
 * assembled parameters to URL_MEMB_AGREE_COM. All inputs come from the client through its static
 * accessors, so getProtocolBean, getAppConstants and getContext must already return usable values.
 */
package unnamed;

import android.webkit.WebView;

import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FullMemberAuthListener implements JoinFragmentManager.OnAuthPopupCompleteListener {

    final MocaWebViewClient client;
    private final WebView view;

    public FullMemberAuthListener(MocaWebViewClient client, WebView view) {
        this.client = client;
        this.view = view;
    }

    @Override
    public void onAuthPopupComplete() {
        Log.d(MocaWebViewClient.getLogTag(client), "onFullMember, memb_id : " + MocaWebViewClient.getMembId(client) + ", userRegParamList : " + MocaWebViewClient.getUserRegParams(client));
        ArrayList postParams = new ArrayList();
        if (MocaWebViewClient.getMembId(client) != null)
            postParams.add(new BasicNameValuePair("memb_id", MocaWebViewClient.getMembId(client)));
        if (MocaWebViewClient.getProtocolBean(client).getParamList() != null) {
            Iterator protocolParamIterator = MocaWebViewClient.getProtocolBean(client).getParamList().iterator();
            while (protocolParamIterator.hasNext()) {
                NameValuePair protocolParam = (NameValuePair) protocolParamIterator.next();
                // Every protocol parameter except the one named url is copied; for example, url=x
                // and page=2 yield only page=2.
                if (!protocolParam.getName().equals("url"))
                    postParams.add(new BasicNameValuePair(protocolParam.getName(), protocolParam.getValue()));
            }
        }
        // user_id and cust_id receive the same value, the getAesMsg result for CUST_ID. Both are
        // skipped when CUST_ID is null.
        if (MocaWebViewClient.getAppConstants(client).CUST_ID != null) {
            postParams.add(new BasicNameValuePair("user_id", AES256Cipher.getAesMsg(MocaWebViewClient.getAppConstants(client).CUST_ID)));
            postParams.add(new BasicNameValuePair("cust_id", AES256Cipher.getAesMsg(MocaWebViewClient.getAppConstants(client).CUST_ID)));
        }
        postParams.add(new BasicNameValuePair("user_type", JoinFragmentManager.getUserType(MocaWebViewClient.getContext(client))));
        // The list must be handed to the client before getPostParameter is read, because the POST
        // body comes from the client, not from this local list.
        MocaWebViewClient.addUserRegParams(client, postParams);
        view.postUrl(MocaNetworkConstants.Url.URL_MEMB_AGREE_COM, MocaWebViewClient.getPostParameter(client));
    }
}
