/*
 * Handles a failed credit-card load. It closes progress, releases the BC framework, stores a
 * placeholder card list in mStrCreditCard and hands it to setCreditCardList. The list holds one
 * CreditCardData whose nine fields are all null, the same shape the success callback sends when no
 * cards exist. It also shows the MocaDialog, filled from the TITLE, MESSAGE and BUTTON_TEXT keys
 * of the message's data bundle.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.web.WebAppInterface;
import com.rcm.android.util.Log;

public class LoadCreditCardFailCallback implements Handler.Callback {
    final WebAppInterface webAppInterface;
    private final MocaDialog dialog;

    public LoadCreditCardFailCallback(WebAppInterface webAppInterface, MocaDialog dialog) {
        this.webAppInterface = webAppInterface;
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Log.d("WebAppInterface", "[usim/transport][loadCreditCard]fail");
        webAppInterface.closeProgress();
        UsimManager.usim.releaseBCFramework(webAppInterface.mContext);
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // Created with webAppInterface.new because the list type is an inner class bound to that
        // owner instance.
        WebAppInterface.CreditCardDataList cardList = webAppInterface.new CreditCardDataList();

        cardList.credit_card.add(webAppInterface.new CreditCardData(null, null, null, null, null, null, null, null, null));
        webAppInterface.mStrCreditCard = gson.toJson(cardList);

        String title = msg.getData().getString("TITLE");
        String message = msg.getData().getString("MESSAGE");
        String btnTxt = msg.getData().getString("BUTTON_TEXT");
        Log.d("WebAppInterface", "[usim/transport][loadCreditCard]title: " + title + ", msg: " + msg + ", btnTxt: " + btnTxt);

        // A null or empty title leaves the dialog's current title, whereas message and button fall
        // back to string resources.
        if (title != null && title.length() > 0) {
            dialog.setTitle(title);
        }

        if (message != null && message.length() > 0) {
            dialog.setMessage(message);
        } else {
            dialog.setMessage(webAppInterface.mContext.getString(R.string.mobileSDKwebView_msg_credit_code));
        }

        if (btnTxt != null && btnTxt.length() > 0) {
            dialog.setActionButton(btnTxt, false);
        } else {
            dialog.setActionButton(R.string.dialog_confirm, false);
        }

        // The isShow check keeps repeated failures from calling show on a dialog that is already
        // visible.
        if (!dialog.isShow()) {
            dialog.show();
        }

        Log.d("WebAppInterface", "[usim/transport][loadCreditCard]mStrCreditCard : " + webAppInterface.mStrCreditCard);
        Log.d("WebAppInterface", "[usim/transport][loadCreditCard]mStrCreditCard length: " + webAppInterface.mStrCreditCard.length());
        // The page receives exactly the JSON just stored in mStrCreditCard, so both views of the
        // card list stay in step.
        webAppInterface.setCreditCardList(webAppInterface.mStrCreditCard);
        return false;
    }

}
