/*
 * Click listener that opens an event link from the my-benefit dialog. With no link it shows a
 * network warning alert; with a link it starts MocaActivity carrying flag 1010, an empty ID, a
 * fixed title and the link as URL.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.dialog.MocaPopupMyBenefitDialog;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class MyBenefitEventLinkClickListener implements View.OnClickListener
{
    final MocaPopupMyBenefitDialog dialog;
    private final String eventLink;

    public MyBenefitEventLinkClickListener(MocaPopupMyBenefitDialog dialog, String eventLink)
    {

        this.dialog = dialog;
        this.eventLink = eventLink;
    }

    @Override
    public void onClick(View view)
    {
        // Any exception, including a null context on the link path, is logged, and the click
        // does nothing else.
        try
        {
            // TextUtils.isEmpty treats null and "" alike, so both take the alert path.
            if(TextUtils.isEmpty(eventLink))
            {
                // The alert is skipped when the dialog has no context, so an empty link with no
                // context does nothing.
                if (dialog.context != null)
                { DialogUtil.alert(dialog.context, dialog.context.getString(R.string.warning_host_network));}
            }
            else
            {
                Intent intent = new Intent( dialog.context, MocaActivity.class);
                intent.putExtra("FLAG", 1010);
                intent.putExtra("ID", "");
                intent.putExtra("TITLE", "이벤트");
                intent.putExtra("URL", eventLink);

                Log.d("MocaPopupMyBenefitDialog", " eventLink : " + eventLink);
                // Started from the dialog's own context, the same one the Intent was built with.
                dialog.context.startActivity(intent);
            }

        }
        catch (Exception e) { Log.d("MocaPopupMyBenefitDialog", " eventLink click failed : " + e); }

    }
}
