/*
 * Sends the text of firstNumberText to the dialog's handler as a what 1 message with the string in
 * obj, then dismisses the dialog. Both send listeners use what 1, so the handler can tell them
 * apart only by the string.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.fragment.dialog.PhoneCallDialog;

public class PhoneCallNumberSendListener implements View.OnClickListener {
    final PhoneCallDialog dialog;

    public PhoneCallNumberSendListener(PhoneCallDialog paramPhoneCallDialog) {
        dialog = paramPhoneCallDialog;
    }

    public void onClick(View paramView)
    {
        Message localMessage = Message.obtain();
        localMessage.what = 1;
        localMessage.obj = dialog.firstNumberText.getText().toString();
        dialog.handler.sendMessage(localMessage);
        dialog.dismiss();
    }
}
