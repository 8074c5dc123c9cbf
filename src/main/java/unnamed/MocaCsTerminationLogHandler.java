/*
 * Sends the termination log request when a message arrives, then starts deleting the user. The
 * request goes to the request queue, and MocaCsTerminationResponseListener handles its result. The
 * deletion starts right after the request is queued and does not wait for a response.
 */
package unnamed;

import org.json.JSONObject;
import android.os.Handler;
import android.os.Message;

import com.android.volley.toolbox.JsonObjectRequest;
import com.kt.android.showtouch.fragment.menu.MocaCsTerminationFragment;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.rcm.android.util.AES256Cipher;

public class MocaCsTerminationLogHandler implements Handler.Callback {
    final MocaCsTerminationFragment fragment;

    public MocaCsTerminationLogHandler(MocaCsTerminationFragment mocaCsTerminationFragment) {
        this.fragment = mocaCsTerminationFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The query fixes issuancestat=D and inflowtype=U and sends the customer id only in its
        // AES-encrypted form.
        String ctgUrl = (MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/stat/user/log") + "?issuancestat=D&inflowtype=U&custid=" + AES256Cipher.getAesMsg(MocaCsTerminationFragment.constantsOf(this.fragment).CUST_ID);
        // With a null JSON body, this Volley constructor makes a GET request.
        JsonObjectRequest requestObjRequest = new JsonObjectRequest(ctgUrl, (JSONObject) null, new MocaCsTerminationResponseListener(this), new MocaCsTerminationErrorListener(this));
        this.fragment.mRequestQueue.add(requestObjRequest);
        // Runs at once, so user deletion proceeds even when the log request later fails.
        MocaCsTerminationFragment.startUserExistDel(this.fragment);
        return false;
    }
}
