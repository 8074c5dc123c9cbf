/*
 * Main-thread handler for MocaPopupHotClip that receives the outcome of clip insert (what 1) and
 * delete (what 2) requests and of failures (what 999). Each case closes the progress dialog first,
 * then either applies the change or inverts the toggle.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.dialog.MocaPopupHotClip;
import com.kt.android.showtouch.util.DialogUtil;

public class HotClipHandler extends Handler {

    final MocaPopupHotClip clip;

    public HotClipHandler(MocaPopupHotClip clip)
    {
        super();
        this.clip = clip;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
            case 1:
                DialogUtil.closeProgress();
                // arg2 1 means the reply's retcode contained ok; arg1 carries the clip number for
                // InsertHotClip.
                if(message.arg2 == 1)
                {
                    clip.InsertHotClip( message.arg1);
                }
                else
                {
                    // On a refused insert the toggle is inverted, so a checked toggle becomes
                    // unchecked.
                    clip.myClipToggle.setChecked( clip.myClipToggle.isChecked() ? false : true);
                }
                break;

            case 2:
                DialogUtil.closeProgress();
                if(message.arg2 == 1)
                {
                    clip.DeleteHotClip( message.arg1);
                }
                else
                {

                    clip.myClipToggle.setChecked( clip.myClipToggle.isChecked() ? false : true);
                }
                break;

            // Sent by the error listeners and by a reply that could not be parsed; no clip is
            // inserted or deleted.
            case 999:
                DialogUtil.closeProgress();
                clip.myClipToggle.setChecked( clip.myClipToggle.isChecked() ? false : true);
                break;
        }
    }
}
