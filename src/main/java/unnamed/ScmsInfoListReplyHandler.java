/*
 * Behaves the same as ScmsInfoListHandler. On any message it closes progress and reads
 * UsimStateInfo.scsminfo, turning each row into a Scms inside a ScmsList. It serialises that list
 * with Gson and delivers the JSON to setScmsInfoList.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.web.WebAppInterface;
import com.rcm.android.util.Log;

public class ScmsInfoListReplyHandler extends Handler {
    final WebAppInterface webAppInterface;

    public ScmsInfoListReplyHandler(WebAppInterface webAppInterface) {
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

            // Rows shorter than seven values throw ArrayIndexOutOfBoundsException; columns past
            // index 6 are ignored.
            for (String[] scms : scsminfo) {
                scmsList.scms_info.add(webAppInterface.new Scms(scms[0], scms[1], scms[2], scms[3], scms[4], scms[5], scms[6]));
            }
        } else {
            // Only a null table gets the single all-null placeholder; a zero-length table produces
            // an empty scms_info array in the JSON.
            scmsList.scms_info.add(webAppInterface.new Scms(null, null, null, null, null, null, null));
        }

        String strValue = gson.toJson(scmsList);
        Log.d("WebAppInterface", "[usim/transport][getScmsInfoList]values : " + strValue);
        Log.d("WebAppInterface", "[usim/transport][getScmsInfoList]values length: " + strValue.length());
        webAppInterface.setScmsInfoList(strValue);
    }
}
