/*
 * Posts the user id, URL-encoded as UTF-8, as a user_id form field to the address made by putting
 * pathArg into the ComUtils.getStatLogUrl pattern and appending a slash; failures are only logged.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.fendaro.ktclip.common.ComUtils;
import com.fendaro.ktclip.common.HttpUtils;

public class UserIdPostTask implements Runnable {
    private final Context context;
    private final String userId;
    private final String pathArg;

    /**
     * pathArg comes before userId in the parameter list, unlike the field order.
     */
    public UserIdPostTask(Context context, String pathArg, String userId) {
        this.context = context;
        this.pathArg = pathArg;
        this.userId = userId;
    }

    @Override
    public void run() {
        try {
            new HttpUtils(context).httpPostData(String.format(ComUtils.getStatLogUrl(), pathArg) + "/", new String[] {"user_id=" + ComUtils.UrlEncoding(userId,"utf-8")});
        } catch (Exception e) {
            Log.e("신통계적용 오류1", String.valueOf(e.getMessage()), e);
        }
    }
}
