/*
 * Drives a CreditCardGetter through the SCMS info step. Codes 12, 13, 15 and 18 show an error
 * dialog from the matching table and signal nothing further. Code 16 marks the getter started and
 * either starts the BC framework or, when initBCFramework returns false, runs a
 * TransAndCreditRequest. Code 11 clears started, and codes 14 and 17, plus any other code, are
 * only logged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.CreditCardGetter;
import com.kt.android.showtouch.usim.UsimManager;
import com.kt.android.showtouch.usim.error.UfinError;
import com.kt.android.showtouch.usim.request.TransAndCreditRequest;
import com.rcm.android.util.Log;

public class ScmsInfoHandler extends Handler
{
    /**
     * Holds the strings of the most recent error dialog, replaced in each failure branch.
     */
    String[] errorInfo;
    final CreditCardGetter getter;
    
    public ScmsInfoHandler(CreditCardGetter getter) {
        this.getter = getter;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        Log.d("MOCA_Wallet CreditCardGetter", "mSCMSInfoHandler : " + msg);
        switch (msg.what) {
            // Unlike the SCMSInfoGetter handler, failures here only show the dialog; neither the
            // caller handler nor the message handler is signalled. Each failure code still unboxes
            // msg.obj as an Integer.
            case 13: {
                Log.d("MOCA_Wallet CreditCardGetter", "mSCMSInfoHandler NETRROR");
                errorInfo = UfinError.errorNet((int)msg.obj);
                CreditCardGetter.showMessage(getter, CreditCardGetter.getContext(getter), errorInfo[0], errorInfo[1], "확인");
                break;
            }
            case 15: {
                Log.d("MOCA_Wallet CreditCardGetter", "mSCMSInfoHandler UFIN_FAIL");
                errorInfo = UfinError.errorUfin((int)msg.obj);
                CreditCardGetter.showMessage(getter, CreditCardGetter.getContext(getter), errorInfo[0], errorInfo[1], "확인");
                break;
            }
            case 12: {
                Log.d("MOCA_Wallet CreditCardGetter", "mSCMSInfoHandler SCMS_FAIL");
                errorInfo = UfinError.errorScms((int)msg.obj);
                CreditCardGetter.showMessage(getter, CreditCardGetter.getContext(getter), errorInfo[0], errorInfo[1], "확인");
                break;
            }
            case 16: {
                getter.started = true;
                Log.d("MOCA_Wallet CreditCardGetter", "mSCMSInfoHandler : SCMSLIST");
                // initBCFramework receives the getter's resultHandler. When it returns true this
                // branch does nothing more.
                final boolean bcFlag = UsimManager.usim.initBCFramework(CreditCardGetter.getContext(getter), getter.resultHandler);
                if (bcFlag) {
                    Log.d("MOCA_Wallet CreditCardGetter", "mSCMSInfoHandler : bcFlag");
                    break;
                }
                Log.d("MOCA_Wallet CreditCardGetter", "mSCMSInfoHandler : !bcFlag");
                // When it returns false, the request is built with the getter's caller and message
                // handlers and started with an empty argument array.
                new TransAndCreditRequest(CreditCardGetter.getContext(getter), CreditCardGetter.getCallerHandler(getter), CreditCardGetter.getMessageHandler(getter)).execute(new String[0]);
                break;
            }
            case 17: {
                Log.d("MOCA_Wallet CreditCardGetter", "mSCMSInfoHandler BCCON");
                break;
            }
            case 14: {
                Log.d("MOCA_Wallet CreditCardGetter", "mSCMSInfoHandler CardIMAGE");
                break;
            }
            case 18: {
                Log.d("MOCA_Wallet CreditCardGetter", "mSCMSInfoHandler BC_FAIL");
                errorInfo = getter.bcError((int)msg.obj);
                CreditCardGetter.showMessage(getter, CreditCardGetter.getContext(getter), errorInfo[0], errorInfo[1], "확인");
                break;
            }
            case 11: {
                Log.d("MOCA_Wallet CreditCardGetter", "mSCMSInfoHandler : SUCCESS");
                // started is set by code 16, and a later 11 resets it to false. An 11 that arrives
                // while started is already false changes nothing.
                if (getter.started) {
                    getter.started = false;
                    break;
                }
                break;
            }
            default: {
                Log.d("MOCA_Wallet CreditCardGetter", "mSCMSInfoHandler default");
                break;
            }
        }
    }
}
