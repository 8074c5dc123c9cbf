package unnamed;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.ch.data.MCodeData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.history.HistoryView;
import com.kt.nfc.mgr.net.NHGPMessage;
import com.kt.nfc.mgr.net.NHGPNetwork;
import com.kt.nfc.mgr.net.NHGPNetwork.NHGPListener;
import com.kt.nfc.mgr.net.NHGPRequest;
import com.kt.nfc.mgr.net.NHGPResponse;
import com.kt.nfc.mgr.net.NHGPResponse$NHGPResponseError;
import com.kt.nfc.mgr.net.TagQueryRequest;
import com.kt.nfc.mgr.net.TagQueryResponse;
import com.kt.nfc.mgr.scan.TagScanInfoActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Network callback that resolves a scanned code through the server and hands the outcome to the
 * scan-info activity. On connect it sends the code as NDEF bytes. A web URL in the reply is shown
 * at once; a second URL kind sets the service type and asks for tag info first. Every display or
 * error step is posted to the UI thread, and app codes are launched from there.
 */
public class TagQueryListener implements NHGPListener {

    final TagScanInfoActivity activity;

    public TagQueryListener(TagScanInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void connected(NHGPNetwork network) {
        // The request body is the activity's code rebuilt as an NDEF message and serialized, so
        // mcode must be set before connecting.
        TagQueryRequest req = new TagQueryRequest(activity.mcode.generateNDEF().toByteArray());
        network.send(req, true);
    }

    @Override
    public void disconnected(NHGPNetwork network) {
    }

    @Override
    public void sent(NHGPNetwork network, NHGPRequest request) {
    }

    @Override
    public void received(NHGPNetwork network, NHGPResponse response) {
        // The connection is closed before the response is examined, whatever kind of response
        // arrived.
        network.disconnect();

        if (response instanceof NHGPResponse$NHGPResponseError) {
            // Server error code "1107" gets its own message; any other error code gets the generic
            // server-response message.
            if ("1107".equals(((NHGPResponse$NHGPResponseError) response).errCode)) {
                showError(R.string.eServerResponsePrivacy);
            } else {
                showError(R.string.eServerResponse);
            }
        }

        else if (response instanceof TagQueryResponse) {
            TagQueryResponse resp = (TagQueryResponse) response;
            String webUrl = resp.getFirstWebUrl();
            // The web URL wins when both kinds are present; only when it is null is the second URL
            // kind consulted.
            if (webUrl != null) {
                activity.mcode.serviceType = "web";
                activity.mcode.url = webUrl;
                showResult();
            }
            else {
                String ktmCSUrl = resp.getFirstKtmCSUrl();
                if (ktmCSUrl != null) {
                    activity.mcode.serviceType = "C2U+ktmcs:pb";
                    activity.mcode.url = ktmCSUrl;
                    // The result of this lookup returns through tagInfo or tagInfoError, not
                    // through this method.
                    network.taginfo(activity.mcode);
                } else {
                    showError(R.string.eServerResponse);
                }
            }
        }

    }

    @Override
    public void tagInfo(NHGPNetwork network, MCodeData resp) {
        // The history title is updated only for fresh scans; an entry opened from history keeps
        // its stored title.
        if (!HistoryView.fromHistory(activity.getIntent())) {
            NfcDB.get(activity).updateHistTitle(activity.historyId, resp.title);
        }
        showResult();
    }

    private void showResult() {
        // show result
        activity.runOnUiThread(new UpdateUiRunnable(this));
    }

    /**
     * Reads the app fields from the tag info and prefers the first download URL when it is
     * non-empty, otherwise the second. It finishes the activity before starting or downloading the
     * app.
     */
    void launchApp(MCodeData resp) {
        String appName = resp.getText("android_ollehmarket_app_name");
        String packageName = resp.getText("android_ollehmarket_app_packagename");
        String className = resp.getText("android_ollehmarket_app_main_classname");
        String downloadUrl = resp.getText("android_ollehmarket_app_dl_url");
        String androidMarketDownloadUrl = resp.getText("android_androidmarket_app_dl_url");
        String ollehmarketAppId = resp.getText("android_ollehmarket_app_id");
        String appParam = resp.getText("android_ollehmarket_app_add_parameter");

        String app_dl_url = (downloadUrl != null && downloadUrl.length() > 0) ? downloadUrl : androidMarketDownloadUrl;

        activity.finish();
        Util.startOrDownloadApplication(activity, appName, app_dl_url, ollehmarketAppId, packageName, className, parseQuery(appParam));
    }

    /**
     * Splits an "a=1&b" style string into a map; for example "a=1&b" gives a→"1" and b→"". Null
     * input returns null. For "a=b=c" the value is "b", and the text after the second '=' is
     * dropped.
     */
    private Map<String, String> parseQuery(String text) {
        Map<String, String> map = null;
        if (text != null) {
            map = new HashMap<String, String>();
            String[] tokens = text.split("\\&");
            for (int i = 0; i < tokens.length; i++) {
                String[] pair = tokens[i].split("\\=");
                String key = pair.length > 0 ? pair[0] : null;
                String value = pair.length > 1 ? pair[1] : "";
                map.put(key, value);
            }
        }
        return map;
    }

    private void showError(final int resStr) {
        activity.runOnUiThread(new ErrorMessageRunnable(this, resStr));
    }

    /**
     * A failed connection gets its own message; the send, receive and tag-info failures below all
     * share the generic server-response message.
     */
    @Override
    public void connectError(NHGPNetwork network, Exception e) {
        showError(R.string.eConnect);
    }

    @Override
    public void disconnectError(NHGPNetwork network, Exception e) {
    }

    @Override
    public void sendError(NHGPNetwork network, NHGPMessage message, Exception e) {
        showError(R.string.eServerResponse);
    }

    @Override
    public void receiveError(NHGPNetwork network, Exception e) {
        showError(R.string.eServerResponse);
    }

    @Override
    public void tagInfoError(NHGPNetwork network, MCodeData resp, Exception e) {
        showError(R.string.eServerResponse);
    }
}
