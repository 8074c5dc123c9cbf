/*
 * Parses the benefit-info reply into the activity's myBean: it copies retcode and retmsg, turns
 * data.benefit_info into an Around_benefit_info with Gson, hands my_max_benefit to the activity
 * and sets the clip icon. Whether or not parsing works, it ends by sending code 1 to the
 * activity's handler, and benefit_info is left holding an object.
 */
package unnamed;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newaround.AroundDetailActivity;
import com.kt.android.showtouch.new_bean.Around_benefit_info;
import com.kt.android.showtouch.util.ViewUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;
import com.kt.android.showtouch.R;

public class BenefitInfoResponseListener implements Listener {
    final AroundDetailActivity activity;

    public BenefitInfoResponseListener( AroundDetailActivity parent ) {
        activity = parent;
    }

    @Override
    public void onResponse( Object obj) {
        handleResponse((JSONObject) obj );
    }

    public void handleResponse(JSONObject obj) {
        try {
            activity.myBean.retcode = obj.getString( "retcode" );
            activity.myBean.retmsg = obj.getString( "retmsg" );

            // A FAIL result is only logged; parsing still goes on, and a missing data field then
            // throws into the catch below.
            if ( activity.myBean.retcode.equals( "FAIL" ) || activity.myBean.retmsg.equals( "FAIL" ) ) {
                Log.d(AroundDetailActivity.getLogTag(), "retcode : " + activity.myBean.retcode + ", retmsg : " + activity.myBean.retmsg );
            }
            JSONObject jo = obj.getJSONObject( "data" );
            JSONObject benefit_info = jo.getJSONObject( "benefit_info" );
            Gson gson = new Gson();
            activity.myBean.benefit_info = gson.fromJson( benefit_info.toString(), Around_benefit_info.class );
            AroundDetailActivity.setMaxBenefit(activity, activity.myBean.benefit_info.my_max_benefit);

            // Only the exact value "Y" shows the clipped icon; null or any other value shows the
            // unclipped one.
            if ( activity.myBean.benefit_info.myshop_yn != null && activity.myBean.benefit_info.myshop_yn.equals( "Y" ) )
                ViewUtil.setBackground( activity.myShopIcon, activity.getActivity().getResources().getDrawable( R.drawable.ico_clip ) );
            else
                ViewUtil.setBackground( activity.myShopIcon, activity.getActivity().getResources().getDrawable( R.drawable.ico_unclip ) );
        } catch ( Exception e ) {
            // Any exception above, such as a missing key, replaces benefit_info with an empty
            // bean, even if parsing had already filled it.
            activity.myBean.benefit_info = new Around_benefit_info();
            Log.e(AroundDetailActivity.getLogTag(), "[LoadData][onResponse] Exception " + e  );
        }
        activity.handler.sendEmptyMessage( 1 );
    }
}
