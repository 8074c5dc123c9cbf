package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.tech.Ndef;

import com.kt.nfc.mgr.newtag.NewTagActivity;
import com.kt.nfc.mgr.scan.TagWriteActivity;
import com.kt.nfc.mgr.tag.SituationEditActivity;

/**
 * Dialog button that turns the message read from the tag into an editor screen. The activity's
 * analyzer parses the stored NDEF message, and the result picks which editor opens; either way the
 * write activity finishes after the start call.
 */
public class OpenTagEditListener implements DialogInterface.OnClickListener {

    final TagWriteActivity activity;
    private final Ndef ndef;

    public OpenTagEditListener(TagWriteActivity activity, Ndef ndef) {
        super();
        this.activity = activity;
        this.ndef = ndef;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TagWriteActivity.setCurAlert(activity, null);
        // The analyzed result is stored on the activity before the branch, because both branches
        // read it back through getTagData.
        TagWriteActivity.setTagData(activity, TagWriteActivity.getContentAnalyzer(activity).analyze(TagWriteActivity.getNdefMessage(activity)));
        // When the result carries tag data, the existing-tag editor opens with that data and
        // "writeEdit" set to true; otherwise the new-tag screen gets the whole result.
        if (TagWriteActivity.getTagData(activity).tagData != null) {
            Intent editIntent = new Intent(activity, SituationEditActivity.class);
            editIntent.putExtra("tagData", TagWriteActivity.getTagData(activity).tagData);
            editIntent.putExtra("writeEdit", true);
            activity.startActivity(editIntent);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, NewTagActivity.class);
            intent.putExtra("data", TagWriteActivity.getTagData(activity));
            intent.putExtra("type", activity.getTagKind());
            intent.putExtra("opt", true);
            // The tag's maximum NDEF size is passed on, so the new-tag screen can see how much
            // content this tag holds.
            intent.putExtra("size", ndef.getMaxSize()); // maxSize
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
