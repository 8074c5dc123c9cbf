/*
 * Converts the reply to the shop clip request into a message for the activity's handler. The
 * caller supplies the Message to send and the benefit info whose myshop_yn is carried in the
 * bundle as SHOPCLIP.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.android.volley.Response.Listener;
import com.kt.android.showtouch.fragment.newaround.AroundDetailActivity;
import com.kt.android.showtouch.new_bean.Around_benefit_info;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class MyShopYnResponseListener implements Listener{
    private final Message message;
    private final Around_benefit_info benefitInfo;
    final AroundDetailActivity activity;

    public MyShopYnResponseListener( AroundDetailActivity activity, Around_benefit_info benefitInfo,  Message message ) {
        this.activity = activity;
        this.benefitInfo = benefitInfo;
        this.message = message;
    }

    @Override
    public void onResponse( Object obj) {
        handleResponse((JSONObject) obj );
    }

    public void handleResponse(JSONObject obj) {
        try {
            String s = obj.getString( "retcode" );
            // retmsg is read only for its check: a reply without it throws and counts as a
            // failure.
            obj.getString( "retmsg" );
            // Only retcode "OK" gives code 2 with the bundle; any other retcode, or an exception,
            // gives code 3, and the message is sent in every case.
            if(s.equals("OK")) {
                Bundle bundle = new Bundle();
                bundle.putString("SHOPCLIP",benefitInfo.myshop_yn);
                message.what = 2;
                message.setData(bundle);
            } else {
                message.what = 3;
            }
        } catch (Exception e) {
            Log.e(AroundDetailActivity.getLogTag(), "[sendMyShopYN][onResponse] Exception " + e);	
            message.what = 3;
        }

        activity.handler.sendMessage( message );
    }
}
