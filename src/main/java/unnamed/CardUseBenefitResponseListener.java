/*
 * Fills the card-use dialog's benefit data from a Volley JSON reply and sets up the stamp section.
 * It stores retcode and retmsg and maps data.benefit_info to Around_benefit_info with Gson. It
 * shows and configures the stamp view only when both registration flags are Y in any letter case;
 * otherwise the stamp layout is hidden. Whatever happens, the shared progress dialog is closed at
 * the end unless the dialog was dismissed.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.dialog.MocaPopupCardUseDialog;
import com.kt.android.showtouch.new_bean.Around_benefit_info;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import org.json.JSONObject;
import com.kt.android.showtouch.R;

public class CardUseBenefitResponseListener implements Response.Listener
{
    final MocaPopupCardUseDialog cardUseDialog;

    public CardUseBenefitResponseListener (MocaPopupCardUseDialog dialog_)
    {
        this.cardUseDialog = dialog_;
    }

    @Override
    public void onResponse (Object o)
    {
        parseBenefitResponse ((JSONObject) o);
    }

    public void parseBenefitResponse (JSONObject response)
    {
        try
        {
            this.cardUseDialog.aroundDetailMy.retcode = response.getString ("retcode");
            this.cardUseDialog.aroundDetailMy.retmsg = response.getString ("retmsg");
            JSONObject temp = response.getJSONObject ("data");
            JSONObject temp2 = temp.getJSONObject ("benefit_info");

            Gson gson = new Gson ();
            this.cardUseDialog.aroundDetailMy.benefit_info = gson.fromJson (temp2.toString (), Around_benefit_info.class);

            // Null checks come first so toUpperCase never runs on a missing stamp or flag. A null
            // benefit_info itself still throws and lands in the catch.
            if ((this.cardUseDialog.aroundDetailMy.benefit_info.stamp != null) && (this.cardUseDialog.aroundDetailMy.benefit_info.stamp.stamp_reg_yn != null) && (this.cardUseDialog.aroundDetailMy.benefit_info.stamp.affi_stamp_reg_yn != null) && this.cardUseDialog.aroundDetailMy.benefit_info.stamp.affi_stamp_reg_yn.toUpperCase().equals ("Y") && this.cardUseDialog.aroundDetailMy.benefit_info.stamp.stamp_reg_yn.toUpperCase().equals ("Y"))
            {
                this.cardUseDialog.stampLayout.setVisibility (View.VISIBLE);
                // The count text is set before parsing, so a non-numeric poss_stamp leaves the
                // layout visible with that text while the exception skips the stamp view and both
                // buttons.
                this.cardUseDialog.stampCountText.setText (this.cardUseDialog.aroundDetailMy.benefit_info.stamp.poss_stamp);
                int nPossStamp = Integer.parseInt (this.cardUseDialog.aroundDetailMy.benefit_info.stamp.poss_stamp);
                // Defaults to 100 when stamp_unit is null or empty; a non-numeric value throws
                // NumberFormatException into the catch.
                int stamp_unit = 100;

                if ((this.cardUseDialog.aroundDetailMy.benefit_info.stamp.stamp_unit != null) && !this.cardUseDialog.aroundDetailMy.benefit_info.stamp.stamp_unit.equals (""))
                {
                    stamp_unit = Integer.parseInt (this.cardUseDialog.aroundDetailMy.benefit_info.stamp.stamp_unit);
                }

                // Integer division over five pages: a unit of 100 gives 20, 30 gives 6, and any
                // unit below 5 gives 0.
                int showPageInterval = stamp_unit / 5;

                this.cardUseDialog.stampView.setStampInfo (showPageInterval, 5, nPossStamp, this.cardUseDialog.aroundDetailMy.benefit_info.stamp.card_img, this.cardUseDialog.aroundDetailMy.benefit_info.stamp.stamp_img, this.cardUseDialog.aroundDetailMy.benefit_info.stamp.bg_simg, this.cardUseDialog.aroundDetailMy.benefit_info.stamp.bg_simg_fin, this.cardUseDialog.volleyImageLoader);

                // Use is enabled once the held count reaches the unit. For example, 50 of 50 turns
                // green and clickable, while 49 of 50 shows gray and is not clickable.
                if (nPossStamp >= stamp_unit)
                {
                    this.cardUseDialog.stampUseButton.setBackground (Func.getDrawable (this.cardUseDialog.context, R.drawable.bg_round_green));
                    this.cardUseDialog.stampUseButton.setClickable (true);
                }
                else
                {
                    this.cardUseDialog.stampUseButton.setBackground (Func.getDrawable (this.cardUseDialog.context, R.drawable.bg_round_gray));
                    this.cardUseDialog.stampUseButton.setClickable (false);
                }

                // Saving is judged against a fixed 100, not stamp_unit. With a unit of 50, 60
                // stamps enable both buttons, while 100 stamps disable saving.
                if (nPossStamp >= 100)
                {
                    this.cardUseDialog.stampSaveButton.setBackground (Func.getDrawable (this.cardUseDialog.context, R.drawable.bg_round_gray));
                    this.cardUseDialog.stampSaveButton.setClickable (false);
                }
                else
                {
                    this.cardUseDialog.stampSaveButton.setBackground (Func.getDrawable (this.cardUseDialog.context, R.drawable.bg_round_green));
                    this.cardUseDialog.stampSaveButton.setClickable (true);
                }
            }
            else
            {
                this.cardUseDialog.stampLayout.setVisibility (View.GONE);
            }
        }
        catch (Exception e)
        {
            Log.e (MocaPopupCardUseDialog.getLogTag (), "[onResponse] Exception " + e);
        }

        // Runs after the try/catch, so progress closes on success and on any parse or view
        // failure.
        if (!MocaPopupCardUseDialog.isDismissed (this.cardUseDialog))
        {
            DialogUtil.closeProgress ();
        }
    }
}
