/*
 * Forwards any message it receives to the setter's result handler as an empty message with what 0,
 * ignoring the incoming message's contents.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.MainCreditCardSetter;

public class MainCardFailHandler extends Handler
{
    final MainCreditCardSetter setter;
    
    public MainCardFailHandler(MainCreditCardSetter setter) {
        this.setter = setter;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        MainCreditCardSetter.getResultHandler(setter).sendEmptyMessage(0);
    }
}
