/*
 * Converts the cards held in UsimStateInfo.creditCardList into JSON for the page after a
 * successful load. It closes progress and, when callbackHandler was given, sends it empty message
 * 0. It then copies each CreditCard into a CreditCardData, serialises the list with
 * pretty-printing Gson and stores it in mStrCreditCard. Finally it releases the BC framework and
 * passes that JSON to setCreditCardList. The static card list must be non-null when this runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.web.WebAppInterface;
import com.kt.wallet.CreditCard;
import com.rcm.android.util.Log;

import java.util.List;

public class LoadCreditCardSuccessCallback implements Handler.Callback {
    final WebAppInterface webAppInterface;
    private final Handler callbackHandler;

    public LoadCreditCardSuccessCallback(WebAppInterface webAppInterface, Handler callbackHandler) {
        this.webAppInterface = webAppInterface;
        this.callbackHandler = callbackHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Log.v("WebAppInterface", "[usim/transport][loadCreditCard]Success get card!");


        webAppInterface.closeProgress();

        if (callbackHandler != null) {
            callbackHandler.sendEmptyMessage(0);
        }

        List<CreditCard> list = UsimStateInfo.creditCardList;
        int size = list.size();
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        WebAppInterface.CreditCardDataList cardList = webAppInterface.new CreditCardDataList();
        String result = "false";
        Log.d("WebAppInterface", "size : " + size);
        for (int i = 0; i < size; i++) {
            // result is reassigned for every card, so each entry's last field reflects only that
            // card's own main-card flag; cards [main, other] give "true" then "false".
            boolean isCreditMaincard = list.get(i).isCreditMaincard();
            if (isCreditMaincard) {
                result = "true";
            } else {
                result = "false";
            }

            // The getter order here sets which value lands in each CreditCardData field; keep it
            // matched to that constructor's parameters.
            cardList.credit_card.add(webAppInterface.new CreditCardData(list.get(i).getCreditCardAid(),
                    list.get(i).getCreditCardAva(),
                    list.get(i).getCreditCardCorpid(),
                    list.get(i).getCreditCardCvc(),
                    list.get(i).getCreditCardGoodid(),
                    list.get(i).getCreditCardName(),
                    list.get(i).getCreditCardNum(),
                    list.get(i).getCreitCardCoid(),
                    result));
        }

        // With zero cards the list gets one all-null entry, as on the fail path, so the page
        // always receives at least one element.
        if (size == 0) {
            cardList.credit_card.add(webAppInterface.new CreditCardData(null, null, null
                    , null, null, null
                    , null, null, null));
        }

        webAppInterface.mStrCreditCard = gson.toJson(cardList);
        UsimManager.usim.releaseBCFramework(webAppInterface.mContext);
        Log.d("WebAppInterface", "[usim/transport][loadCreditCard]mStrCreditCard : " + webAppInterface.mStrCreditCard);
        Log.d("WebAppInterface", "[usim/transport][loadCreditCard]mStrCreditCard length: " + webAppInterface.mStrCreditCard.length());
        webAppInterface.setCreditCardList(webAppInterface.mStrCreditCard);

        return false;
    }
}
