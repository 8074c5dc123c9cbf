/*
 * Turns the status codes of the main-transportation call into actions for a
 * MainTransportationSetter. Code 11 signals the caller handler, code 10 is only logged, codes 12
 * and 15 show an error dialog and then signal the result handler, and any other code signals the
 * result handler. Every signal is an empty message with what 0.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.MainTransportationSetter;
import com.kt.android.showtouch.usim.error.UfinError;
import com.rcm.android.util.Log;

public class MainTransportationHandler extends Handler
{
    final MainTransportationSetter setter;
    
    public MainTransportationHandler(MainTransportationSetter setter) {
        this.setter = setter;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        // Codes come from msg.what. The log lines label 11, 10, 12 and 15 as SUCCESS, PROGRESSMSG,
        // SCMS_FAIL and UFin_FAIL.
        switch (msg.what) {
            case 11: {
                Log.d("MOCA_Wallet MainTransportationSetter", "UsimWallet.SUCCESS");
                Log.d("MOCA_Wallet MainTransportationSetter", "msg : " + msg);
                MainTransportationSetter.getCallerHandler(setter).sendEmptyMessage(0);
                break;
            }
            case 10: {
                Log.d("MOCA_Wallet MainTransportationSetter", "UsimWallet.PROGRESSMSG");
                Log.d("MOCA_Wallet MainTransportationSetter", "msg : " + msg);
                break;
            }
            case 12: {
                Log.d("MOCA_Wallet MainTransportationSetter", "UsimWallet.SCMS_FAIL");
                Log.d("MOCA_Wallet MainTransportationSetter", "msg : " + msg);
                // msg.obj must be an Integer code. The dialog uses the errorScms strings (errorUfin
                // for 15) before the result handler is signalled.
                final int errorCode = (int)msg.obj;
                final String[] errorInfo1 = UfinError.errorScms((int)msg.obj);
                final String[] errorInfo2 = UfinError.errorUfin((int)msg.obj);
                MainTransportationSetter.showMessage(setter, MainTransportationSetter.getContext(setter), errorInfo1[0], errorInfo1[1], "확인");
                MainTransportationSetter.getResultHandler(setter).sendEmptyMessage(0);
                break;
            }
            case 15: {
                Log.d("MOCA_Wallet MainTransportationSetter", "UsimWallet.UFin_FAIL");
                Log.d("MOCA_Wallet MainTransportationSetter", "msg : " + msg);
                // Both error tables are looked up in this branch as well, but only errorInfo2,
                // taken from errorUfin, feeds the dialog. A null msg.obj makes the cast throw
                // before anything is shown.
                final int errorCode = (int)msg.obj;
                final String[] errorInfo1 = UfinError.errorScms((int)msg.obj);
                final String[] errorInfo2 = UfinError.errorUfin((int)msg.obj);
                // The dialog is shown before the result handler is messaged, in the same order as
                // the 12 branch.
                MainTransportationSetter.showMessage(setter, MainTransportationSetter.getContext(setter), errorInfo2[0], errorInfo2[1], "확인");
                MainTransportationSetter.getResultHandler(setter).sendEmptyMessage(0);
                break;
            }
            // Unknown codes show no dialog but still signal the result handler. As a result, every
            // code except 10 and 11 ends with a result-handler message.
            default: {
                Log.d("MOCA_Wallet MainTransportationSetter", "msg : " + msg);
                MainTransportationSetter.getResultHandler(setter).sendEmptyMessage(0);
                break;
            }
        }
    }
}
