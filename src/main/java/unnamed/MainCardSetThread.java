/*
 * Runs UsimManager.setMainCard on a worker thread for a MainCreditCardSetter. It passes the
 * setter's context and card id, along with the result and progress handlers given to the
 * constructor.
 */
package unnamed;

import android.os.Handler;

import com.kt.android.showtouch.usim.MainCreditCardSetter;
import com.kt.android.showtouch.usim.UsimManager;
import com.rcm.android.util.Log;

public class MainCardSetThread extends Thread
{
    private Handler resultHandler;
    private Handler progressHandler;
    final MainCreditCardSetter setter;
    
    public MainCardSetThread(MainCreditCardSetter setter, final Handler resultHandler, final Handler progressHandler) {
        this.resultHandler = new MainCardResultHandler(this);
        this.progressHandler = new MainCardProgressHandler(this);
        this.setter = setter;
        this.resultHandler = resultHandler;
        this.progressHandler = progressHandler;
    }
    
    @Override
    public void run() {
        try {
            UsimManager.setMainCard(MainCreditCardSetter.getContext(setter), MainCreditCardSetter.getCardId(setter), this.resultHandler, this.progressHandler);
        }
        catch (NoClassDefFoundError e) {
            Log.e("MOCA_Wallet MainCreditCardSetter", "setMainCard exception");
        }
    }
}
