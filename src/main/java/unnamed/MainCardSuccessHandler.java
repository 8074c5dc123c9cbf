/*
 * The counterpart of the fail handler: any message it receives becomes an empty message with what
 * 0 on the setter's caller handler rather than on its result handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.MainCreditCardSetter;

public class MainCardSuccessHandler extends Handler
{
    final MainCreditCardSetter setter;
    
    public MainCardSuccessHandler(MainCreditCardSetter setter) {
        this.setter = setter;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        MainCreditCardSetter.getCallerHandler(setter).sendEmptyMessage(0);
    }
}
