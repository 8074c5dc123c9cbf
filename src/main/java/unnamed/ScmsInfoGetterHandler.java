/*
 * Handles status messages from the SCMS info fetch for an SCMSInfoGetter. Failure codes 12, 13, 15
 * and 18 each pick an error table, show a dialog and then signal the getter's message handler.
 * Code 16 marks the getter started, stores a String[][] payload in UsimStateInfo.scsminfo and
 * signals the caller handler. Codes 14 and 17, and any other code, are only logged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.usim.SCMSInfoGetter;
import com.kt.android.showtouch.usim.UsimStateInfo;
import com.kt.android.showtouch.usim.error.UfinError;
import com.rcm.android.util.Log;

public class ScmsInfoGetterHandler extends Handler
{
    /**
     * Holds the strings of the most recent error dialog. Each failure branch overwrites it, and
     * its [0] and [1] become the dialog texts.
     */
    String[] errorInfo;
    final SCMSInfoGetter getter;
    
    public ScmsInfoGetterHandler(SCMSInfoGetter getter) {
        this.getter = getter;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        Log.d("SCMSInfoGetter", "mSCMSInfoHandler : " + msg);
        switch (msg.what) {
            case 13: {
                Log.d("SCMSInfoGetter", "mSCMSInfoHandler NETRROR");
                // Code 13 uses errorNet, 15 uses errorUfin, 12 uses errorScms and 18 uses the
                // getter's own bcError. All four first unbox msg.obj as an Integer, so a null or
                // non-Integer payload throws before any dialog appears.
                errorInfo = UfinError.errorNet((int)msg.obj);
                SCMSInfoGetter.showMessage(getter, SCMSInfoGetter.getContext(getter), errorInfo[0], errorInfo[1], "확인");
                SCMSInfoGetter.getMessageHandler(getter).sendEmptyMessage(0);
                break;
            }
            case 15: {
                Log.d("SCMSInfoGetter", "mSCMSInfoHandler UFIN_FAIL");
                errorInfo = UfinError.errorUfin((int)msg.obj);
                SCMSInfoGetter.showMessage(getter, SCMSInfoGetter.getContext(getter), errorInfo[0], errorInfo[1], "확인");
                SCMSInfoGetter.getMessageHandler(getter).sendEmptyMessage(0);
                break;
            }
            case 12: {
                Log.d("SCMSInfoGetter", "mSCMSInfoHandler SCMS_FAIL");
                errorInfo = UfinError.errorScms((int)msg.obj);
                SCMSInfoGetter.showMessage(getter, SCMSInfoGetter.getContext(getter), errorInfo[0], errorInfo[1], "확인");
                SCMSInfoGetter.getMessageHandler(getter).sendEmptyMessage(0);
                break;
            }
            case 16: {
                getter.started = true;
                Log.d("SCMSInfoGetter", "mSCMSInfoHandler : SCMSLIST");
                // scsminfo is replaced only when the payload really is a String[][]. A null or
                // other payload leaves the previous value in place, yet the caller handler is
                // still signalled below.
                if (msg.obj != null && msg.obj instanceof String[][]) {
                    Log.d("SCMSInfoGetter", "mSCMSInfoHandler scsminfo get!!!");
                    UsimStateInfo.scsminfo = (String[][])msg.obj;
                    Log.d("SCMSInfoGetter", "UsimStateInfo.scsminfo length : " + UsimStateInfo.scsminfo.length);
                    for (int i = 0; i < UsimStateInfo.scsminfo.length; ++i) {
                        // Each row is logged through its toString and then each cell in turn. A
                        // null row or cell throws here, before the caller handler is signalled.
                        Log.d("SCMSInfoGetter", "UsimStateInfo.scsminfo[" + i + "]" + UsimStateInfo.scsminfo[i].toString());
                        for (int j = 0; j < UsimStateInfo.scsminfo[i].length; ++j) {
                            Log.d("SCMSInfoGetter", "UsimStateInfo.scsminfo[" + i + "][" + j + "]" + UsimStateInfo.scsminfo[i][j].toString());
                        }
                    }
                    Log.d("SCMSInfoGetter", "UsimStateInfo.scsminfo : " + msg.obj.toString());
                }
                Log.d("SCMSInfoGetter", "mSCMSInfoHandler msg : " + msg);
                // For code 16 the caller handler is signalled whether or not a payload was stored,
                // so whatever it triggers may read an older or null scsminfo.
                SCMSInfoGetter.getCallerHandler(getter).sendEmptyMessage(0);
                break;
            }
            case 17: {
                Log.d("SCMSInfoGetter", "mSCMSInfoHandler BCCON");
                break;
            }
            case 14: {
                Log.d("SCMSInfoGetter", "mSCMSInfoHandler CardIMAGE");
                break;
            }
            case 18: {
                Log.d("SCMSInfoGetter", "mSCMSInfoHandler BC_FAIL");
                errorInfo = getter.bcError((int)msg.obj);
                SCMSInfoGetter.showMessage(getter, SCMSInfoGetter.getContext(getter), errorInfo[0], errorInfo[1], "확인");
                SCMSInfoGetter.getMessageHandler(getter).sendEmptyMessage(0);
                break;
            }
            default: {
                Log.d("SCMSInfoGetter", "mSCMSInfoHandler default");
                break;
            }
        }
    }
}
