package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.scan.TemplateActivity;

/**
 * Dialog item listener for the template activity: item 0 starts sending by email, item 1 by SMS,
 * and any other index does nothing.
 */
public class TemplateChoiceListener implements DialogInterface.OnClickListener {

    final TemplateActivity activity;

    public TemplateChoiceListener(TemplateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) TemplateActivity.callSendEmail(activity);
        else if (which == 1) TemplateActivity.callSendSms(activity);
    }

}
