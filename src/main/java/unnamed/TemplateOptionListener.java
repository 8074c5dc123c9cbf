package unnamed;

import android.content.DialogInterface;

import com.kt.nfc.mgr.R;
import com.kt.nfc.mgr.scan.TemplateActivity;

/**
 * Dialog item listener that acts on the label text of the chosen option, not its position, so the
 * options array can be ordered freely.
 */
public class TemplateOptionListener implements DialogInterface.OnClickListener {

    final TemplateActivity activity;
    private final String[] options;

    public TemplateOptionListener(TemplateActivity activity, String[] options) {
        super();
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
            // An index past the array is ignored, and a label matching neither resource does
            // nothing; the dialog is dismissed in every case.
            if (which < options.length) {
                if (activity.getString(R.string.button_phonebook_add).equals(options[which])) activity.savePhonebook();
                else if (activity.getString(R.string.button_bookmark_add).equals(options[which])) activity.saveBrowserBookmark();
            }
        dialog.dismiss();
    }

}
