/*
 * Reads the credit card list from the USIM and copies it into the static fields of UsimStateInfo.
 * It then signals the getter: the message handler when the list is null or empty, and the caller
 * handler otherwise.
 */
package unnamed;

import com.kt.android.showtouch.usim.CreditCardGetter;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.rcm.android.util.Log;

public class CreditCardListLoader implements Runnable
{
    final CreditCardGetter getter;
    
    public CreditCardListLoader(CreditCardGetter getter) {
        this.getter = getter;
    }
    
    @Override
    public void run() {
        UsimStateInfo.creditCardList = UsimManager.usim.getCreditCardList();
        // A null list counts as zero cards, so both arrays below get length 0 and the loop does
        // nothing.
        if (UsimStateInfo.creditCardList == null) {
            Log.d("MOCA_Wallet CreditCardGetter", "credit card is null");
            UsimStateInfo.mobilesize = 0;
        }
        else {
            UsimStateInfo.mobilesize = UsimStateInfo.creditCardList.size();
        }
        Log.d("MOCA_Wallet CreditCardGetter", "mobilesize : " + UsimStateInfo.mobilesize);
        // aids and cardNames are parallel arrays: index i in both comes from the same list entry.
        // For example, with 3 cards both arrays hold 3 items in list order.
        UsimStateInfo.aids = new String[UsimStateInfo.mobilesize];
        UsimStateInfo.cardNames = new String[UsimStateInfo.mobilesize];
        for (int i = 0; i < UsimStateInfo.mobilesize; ++i) {
            UsimStateInfo.aids[i] = UsimStateInfo.creditCardList.get(i).getCreditCardAid();
            UsimStateInfo.cardNames[i] = UsimStateInfo.creditCardList.get(i).getCreditCardName();
        }
        // started is cleared before either handler is signalled, so it is already false when that
        // message is handled.
        getter.started = false;
        if (UsimStateInfo.creditCardList == null || UsimStateInfo.creditCardList.size() <= 0) {
            CreditCardGetter.getMessageHandler(getter).sendEmptyMessage(0);
            return;
        }
        CreditCardGetter.getCallerHandler(getter).sendEmptyMessage(0);
    }
}
