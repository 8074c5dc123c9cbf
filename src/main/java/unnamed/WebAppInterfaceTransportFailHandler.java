/*
 * After a failed transport info request, closes the progress dialog and shows a failure dialog.
 * The title, message and button text come from the message's Bundle.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.web.WebAppInterface;
import com.rcm.android.util.Log;

/**
 * Transport 정보 조회 Fail Handler
 * 
 *
 */
public class WebAppInterfaceTransportFailHandler extends Handler {

    final WebAppInterface webInterface;

    /**
     * The dialog is created once, with the handler, and reused. Text set by an earlier message
     * therefore remains when a later message leaves that key out or empty.
     */
    final MocaDialog dialog;

    public WebAppInterfaceTransportFailHandler(final WebAppInterface webInterface) {
        this.webInterface = webInterface;
        this.dialog = new MocaDialog(this.webInterface.mContext);
    }

    /**
     * <pre>
     * msg.Data Key:
     *      TITLE
     *      MESSAGE
     *      BUTTON_TEXT
     * </pre>
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        this.webInterface.closeProgress();

        String title = msg.getData().getString("TITLE");
        String message = msg.getData().getString("MESSAGE");
        String buttonText = msg.getData().getString("BUTTON_TEXT");
        
        Log.d(
                "WebAppInterface",
                "[usim/transport][getTransportInfo][failHandler]title: " + title + ", msg: " +
                		msg + ", btnTxt: " + buttonText);
        
        // A null or empty value leaves the dialog's current title, message or button unchanged.
        if (title != null && title.length() > 0) {
            this.dialog.setTitle(title);
        }
        if (message != null && message.length() > 0) {
            this.dialog.setMessage(message);
        }
        
        if (buttonText != null && buttonText.length() > 0) {
            // The button text is set with false as the second argument of setActionButton.
            this.dialog.setActionButton(buttonText, false);
        }

        // Calls show only while the dialog is not showing, so repeated failures update the text of
        // the visible dialog.
        if (!this.dialog.isShow()) {
            this.dialog.show();
        }
    }

}
