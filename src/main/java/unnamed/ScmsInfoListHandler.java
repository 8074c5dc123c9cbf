/*
 * Builds the SCMS info list for the page from the static UsimStateInfo.scsminfo table when any
 * message arrives, without reading the message itself. It closes progress and wraps each row in a
 * Scms. It then serialises the list with pretty-printing Gson and passes the JSON to
 * setScmsInfoList.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.web.WebAppInterface;
import com.rcm.android.util.Log;

public class ScmsInfoListHandler extends Handler {
    final WebAppInterface webAppInterface;

    public ScmsInfoListHandler(WebAppInterface webAppInterface) {
        super();
        this.webAppInterface = webAppInterface;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        webAppInterface.closeProgress();
        String[][] scsminfo = UsimStateInfo.scsminfo;
        WebAppInterface.ScmsList scmsList = webAppInterface.new ScmsList();
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        if (scsminfo != null) {
            Log.d("WebAppInterface", "[usim/transport][getScmsInfoList]scms.length : " + scsminfo.length);

            // Each row must have at least seven entries, or indexing throws
            // ArrayIndexOutOfBoundsException; extra columns are dropped, so an eight-value row
            // uses only its first seven.
            for (String[] scms : scsminfo) {
                scmsList.scms_info.add(webAppInterface.new Scms(scms[0], scms[1], scms[2], scms[3], scms[4], scms[5], scms[6]));
            }
        } else {
            // A null table yields a single all-null Scms, while an empty non-null table yields an
            // empty scms_info list.
            scmsList.scms_info.add(webAppInterface.new Scms(null, null, null, null, null, null, null));
        }

        String strValue = gson.toJson(scmsList);
        Log.d("WebAppInterface", "[usim/transport][getScmsInfoList]values : " + strValue);
        Log.d("WebAppInterface", "[usim/transport][getScmsInfoList]values length: " + strValue.length());
        webAppInterface.setScmsInfoList(strValue);
    }
}
