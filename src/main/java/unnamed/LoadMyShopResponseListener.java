/*
 * Volley success callback that fills the my-benefit dialog from a shop-detail reply. It copies
 * retcode and retmsg, parses data.branch_info into Branch_list and data.benefit_info into
 * Around_benefit_info with Gson, then sends message 0 to callbackHandler (MyBenefitHandler) to
 * build the layout and benefit list.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.new_bean.Around_benefit_info;
import com.kt.android.showtouch.new_bean.Branch_list;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class LoadMyShopResponseListener implements Response.Listener 
{
    final MocaPopupMyBenefitDialog dialog;

    public LoadMyShopResponseListener(MocaPopupMyBenefitDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response)
    {
        handleBranchResponse((JSONObject) response);
    }

    public void handleBranchResponse(JSONObject response)
    {
        try
        {
            dialog.aroundDetailBasic.retcode = response.getString( "retcode" );
            dialog.aroundDetailBasic.retmsg = response.getString( "retmsg" );
            // Both objects must exist under data; a missing key throws and message 99 is sent
            // instead, showing an error alert that dismisses the dialog.
            JSONObject json = response.getJSONObject( "data").getJSONObject( "branch_info" );
            JSONObject json2 =  response.getJSONObject( "data").getJSONObject( "benefit_info");
            Gson gson = new Gson();
            dialog.branch = gson.fromJson( json.toString(), Branch_list.class);
			dialog.benefitInfo = gson.fromJson( json2.toString(), Around_benefit_info.class);

            // Sent only after branch and benefitInfo are both assigned.
            dialog.callbackHandler.sendEmptyMessage(0);
        }

        catch ( Exception e)
        {
            Log.e( MocaPopupMyBenefitDialog.getLogTag(dialog), "[LoadMyShopDetail][onResponse] Exception " + e);
            dialog.callbackHandler.sendEmptyMessage(99);
        }

        // Runs after either outcome; in mtic mode the progress dialog is not closed here.
        if(! MocaPopupMyBenefitDialog.isMticMode(dialog))
        {
            DialogUtil.closeProgress();
        }
    }
}
