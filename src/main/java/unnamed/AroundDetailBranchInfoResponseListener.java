package unnamed;

import android.view.View;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newaround.AroundDetailActivity;
import com.kt.android.showtouch.new_bean.Branch_info;
import com.rcm.android.util.Log;

import org.json.JSONObject;

/**
 * Fills basicBean.branch_info and sets tab and icon visibility. It always posts what 0 afterwards,
 * even when parsing fails.
 */
public class AroundDetailBranchInfoResponseListener implements Listener {
    final AroundDetailActivity activity;

    public AroundDetailBranchInfoResponseListener( AroundDetailActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((JSONObject) obj );
    }

    public void handleResponse(JSONObject obj) {
        try {
            activity.basicBean.retcode = obj.getString( "retcode" );
            activity.basicBean.retmsg = obj.getString( "retmsg" );
            // A FAIL code is only logged. Parsing continues, and a missing "data" ends in the
            // catch.
            if ( activity.basicBean.retcode.equals( "FAIL" ) || activity.basicBean.retmsg.equals( "FAIL" ) )
                Log.d(AroundDetailActivity.getLogTag(), "retcode : " + activity.basicBean.retcode + ", retmsg : " + activity.basicBean.retmsg );
            JSONObject jo = obj.getJSONObject( "data" );
            JSONObject branch_info = jo.getJSONObject( "branch_info" );
            Gson gson = new Gson();
            activity.basicBean.branch_info = gson.fromJson( branch_info.toString(), Branch_info.class );
            // Case-insensitive suffix test: "N", "n", "null" or "NULL" hide the menu tab, and any
            // other value shows it. A null menu_yn also hides it.
            if ( activity.basicBean.branch_info.menu_yn == null || activity.basicBean.branch_info.menu_yn.toLowerCase().endsWith( "n" ) || activity.basicBean.branch_info.menu_yn.toLowerCase().endsWith( "null" ) )
                activity.tab3Button.setVisibility( View.GONE );
            else
            activity.tab3Button.setVisibility( View.VISIBLE );
            Log.d(AroundDetailActivity.getLogTag(), "[LoadData][onResponse] basic_bean:" + obj.toString() );
            String branchName = activity.basicBean.branch_info.branch_nm;
            AroundDetailActivity.setJijum(activity, branchName);
            // Only lowercase "y" counts here; null or "Y" gives false. event_yn below ignores
            // case, so "Y" shows tab 4.
            if ( activity.basicBean.branch_info.bc_cok_yn != null && activity.basicBean.branch_info.bc_cok_yn.equals( "y" ) )
                AroundDetailActivity.setIsKoc(activity, true);
            else
                AroundDetailActivity.setIsKoc(activity, false);
            if ( activity.basicBean.branch_info.bc_top_yn != null && activity.basicBean.branch_info.bc_top_yn.equals( "y" ) )
                AroundDetailActivity.setIsTop(activity, true);
            else
                AroundDetailActivity.setIsTop(activity, false);
            if ( !(AroundDetailActivity.isTop(activity)) ){
                activity.topIcon.setVisibility( View.GONE );
            } else
                activity.topIcon.setVisibility( View.VISIBLE );
            if ( !(AroundDetailActivity.isKoc(activity)) )
                activity.kocIcon.setVisibility( View.GONE );
            else
                activity.kocIcon.setVisibility( View.VISIBLE );
            String eventYn = activity.basicBean.branch_info.event_yn;
            if ( eventYn != null && eventYn.equalsIgnoreCase( "y" ) )
                activity.tab4Button.setVisibility( View.VISIBLE );
            else
             activity.tab4Button.setVisibility( View.GONE );
        } catch ( Exception e ) {
            Log.e(AroundDetailActivity.getLogTag(), "[LoadData][onResponse] Exception " + e );
        }
        // Outside the try, so the image layout step follows success and failure alike.
        activity.handler.sendEmptyMessage( 0 );
    }
}
