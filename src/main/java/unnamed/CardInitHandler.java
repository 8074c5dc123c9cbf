/*
 * Receives status messages from the card-init step for a CreditCardGetter and logs each one. Code
 * 18 shows an error dialog built from getter.bcError, code 17 advances the getter with next(), and
 * every other code, 11 included, is only logged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.CreditCardGetter;
import com.rcm.android.util.Log;

public class CardInitHandler extends Handler
{
    final CreditCardGetter getter;
    
    public CardInitHandler(CreditCardGetter getter) {
        this.getter = getter;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        Log.d("MOCA_Wallet CreditCardGetter", "mInitHandler : " + msg);
        // Cases are matched on msg.what.
        switch (msg.what) {
            case 11: {
                Log.d("MOCA_Wallet CreditCardGetter", "mInitHandler SUCCESS");
                break;
            }
            case 18: {
                Log.d("MOCA_Wallet CreditCardGetter", "mInitHandler BC_FAIL");
                // Code 18 needs msg.obj to be an Integer, because the cast unboxes it and throws
                // on null or on any other type. bcError must return at least two strings, since
                // [0] and [1] become the dialog's first and second texts.
                final String[] errorInfo = getter.bcError((int)msg.obj);
                CreditCardGetter.showMessage(getter, CreditCardGetter.getContext(getter), errorInfo[0], errorInfo[1], "확인");
                break;
            }
            case 17: {
                Log.d("MOCA_Wallet CreditCardGetter", "mInitHandler : BCCON");
                getter.next();
                break;
            }
            default: {
                Log.d("MOCA_Wallet CreditCardGetter", "mInitHandler : default");
                break;
            }
        }
    }
}
