/*
 * Fills the card-use dialog's basic branch data from a Volley JSON reply: retcode, retmsg, and
 * data.branch_info mapped to Branch_info with Gson. A bc_cok_yn of Y switches the dialog through
 * setBCCock. When the first selected discount card matches a fixed card id, the dialog is marked
 * usable at once. Progress is closed afterwards unless the dialog was dismissed.
 */
package unnamed;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.new_bean.Branch_info;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import org.json.JSONObject;

public class CardUseBranchResponseListener implements Response.Listener
{
    final MocaPopupCardUseDialog cardUseDialog;

    public CardUseBranchResponseListener (MocaPopupCardUseDialog dialog_)
    {
        this.cardUseDialog = dialog_;
    }

    @Override
    public void onResponse (Object o)
    {
        parseBranchResponse ((JSONObject) o);
    }

    public void parseBranchResponse (JSONObject response)
    {
        try
        {
            this.cardUseDialog.aroundDetailBasic.retcode = response.getString ("retcode");
            this.cardUseDialog.aroundDetailBasic.retmsg = response.getString ("retmsg");
            JSONObject temp = response.getJSONObject ("data");
            JSONObject temp2 = temp.getJSONObject ("branch_info");

            Gson gson = new Gson ();
            this.cardUseDialog.aroundDetailBasic.branch_info = gson.fromJson (temp2.toString (), Branch_info.class);

            Log.d (MocaPopupCardUseDialog.getLogTag (), "[bcpay][Load]basic_bean.branch_info.bc_cok_yn = " + this.cardUseDialog.aroundDetailBasic.branch_info.bc_cok_yn);

            // Compared case-insensitively. A null bc_cok_yn counts as not set.
            if ("Y".equalsIgnoreCase (this.cardUseDialog.aroundDetailBasic.branch_info.bc_cok_yn))
            {
                this.cardUseDialog.setBCCock ();
            }

            // Reads the benefit data that CardUseBenefitResponseListener stores on aroundDetailMy.
            // If that data is absent, benefitIndexes[0] is out of range or CARD_ID is null, the
            // exception lands in the catch and setCardUseOk is skipped, though any setBCCock call
            // above stands.
            boolean isTheCardIsNFC = this.cardUseDialog.aroundDetailMy.benefit_info.card_discount_list.get (this.cardUseDialog.benefitIndexes[0]).CARD_ID.equals ("CID100000001");

            if (isTheCardIsNFC)
            {
                MocaPopupCardUseDialog.setCardUseOk (this.cardUseDialog);
            }
        }
        catch (Exception e)
        {
            Log.e (MocaPopupCardUseDialog.getLogTag (), "[onResponse] Exception " + e);
        }

        // Placed after the catch so progress closes whether or not parsing succeeded.
        if (!MocaPopupCardUseDialog.isDismissed (this.cardUseDialog))
        {
            DialogUtil.closeProgress ();
        }
    }
}
