/*
 * Sends the text of the dialog's secondNumberText to the dialog's handler as a Message with what 1
 * and the string in obj, then dismisses the dialog.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.fragment.dialog.PhoneCallDialog;

public class PhoneCallMessageSendListener implements View.OnClickListener {
    final PhoneCallDialog dialog;

    public PhoneCallMessageSendListener(PhoneCallDialog paramPhoneCallDialog) {
        dialog = paramPhoneCallDialog;
    }

    public void onClick(View paramView)
    {
        // The message comes from Android's pool through Message.obtain, and the text is read into
        // a String before dismiss runs.
        Message localMessage = Message.obtain();
        localMessage.what = 1;
        localMessage.obj = dialog.secondNumberText.getText().toString();
        dialog.handler.sendMessage(localMessage);
        dialog.dismiss();
    }
}
