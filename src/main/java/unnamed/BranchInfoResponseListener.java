/*
 * Fills the dialog's aroundDetailBasic from the reply: retcode and retmsg are copied, and
 * data.branch_info is mapped with Gson. Any exception during that work is logged and swallowed.
 * Afterwards the progress indicator is closed outside mtic mode, on success and on a parse failure
 * alike.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.new_bean.Branch_info;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;

/**
 * Parses the branch info response into dialog.aroundDetailBasic, then may enable the BC cock state
 * and request a barcode number.
 */
public class BranchInfoResponseListener implements Response.Listener {
    final MocaPopupMyBenefitDialog dialog;

    public BranchInfoResponseListener(MocaPopupMyBenefitDialog paramDialog) {
        dialog = paramDialog;
    }

    public void onResponse(Object paramObject)
    {
        // The listener type is unparameterized, so the response arrives as Object. A
        // non-JSONObject response throws ClassCastException here, outside handleResponse's try
        // block.
        handleResponse((JSONObject)paramObject);
    }

    public void handleResponse(JSONObject response)
    {
        try {
            // getString and getJSONObject throw JSONException when a key is missing, which skips
            // every later step, including the barcode request.
            dialog.aroundDetailBasic.retcode = response.getString("retcode");
            dialog.aroundDetailBasic.retmsg = response.getString("retmsg");

            JSONObject data = response.getJSONObject("data");
            JSONObject branch_info = data.getJSONObject("branch_info");

            Gson gson = new Gson();
            dialog.aroundDetailBasic.branch_info = gson.fromJson(branch_info.toString(), Branch_info.class);
            // The flag is compared ignoring case, so "y" also counts. A null flag counts as not set.
            if ("Y".equalsIgnoreCase(dialog.aroundDetailBasic.branch_info.bc_cok_yn)) {
                dialog.setBCCock();
            }
            // The first entry of benefitIndexes is used as an index into card_discount_list. An
            // index out of range or a null CARD_ID throws and is caught below. The barcode number
            // is requested only for the one card id compared here.
            if (dialog.benefitInfo.card_discount_list.get(dialog.benefitIndexes[0]).CARD_ID.equals("CID100000001")) {
                MocaPopupMyBenefitDialog.requestBarcodeNumberFor(dialog);
            }
        } catch (Exception e) {
            Log.e(MocaPopupMyBenefitDialog.getLogTag(dialog), "[onResponse] Exception " + e);
        }

        if(!MocaPopupMyBenefitDialog.isMticMode(dialog)) {
            DialogUtil.closeProgress();
        }
    }
}
