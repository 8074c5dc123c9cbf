/*
 * Reads an authentication number out of an incoming SMS and passes it to the join fragment. The
 * message text and sender come from the Bundle keys MESSAGE and PHONE_NUMBER. Only messages that
 * contain one of the three bracketed sender tags are processed. How the number is extracted
 * depends on the sender number. After a tagged message is handled, the SMS handler is
 * unregistered.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaJoinFragment;
import com.kt.android.showtouch.receiver.SMSReceiver;
import com.rcm.android.util.Log;

public class MocaJoinSmsHandler implements Handler.Callback {
    final MocaJoinFragment fragment;

    public MocaJoinSmsHandler(MocaJoinFragment mocaJoinFragment) {
        this.fragment = mocaJoinFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        String authNo = "";
        Log.d(MocaJoinFragment.getTag(this.fragment), "msg : " + msg);
        Bundle mBundle = msg.getData();
        String smsMsg = mBundle.getString("MESSAGE");
        String smsNum = mBundle.getString("PHONE_NUMBER");
        Log.d(MocaJoinFragment.getTag(this.fragment), "smsMsg : " + smsMsg);
        Log.d(MocaJoinFragment.getTag(this.fragment), "smsNum : " + smsNum);
        // A null or empty message, or one without a known tag, is ignored, and the SMS handler
        // stays registered.
        if (smsMsg != null && smsMsg.length() > 0 && (smsMsg.contains("[클릭(구 모카 월렛)]") || smsMsg.contains("[한국모바일인증(주)]") || smsMsg.contains("[CLiP]"))) {
            // The marker followed by a space is removed first, so that no space is left over; the
            // bare marker is removed next.
            if (smsMsg.contains("[Web발신] ")) {
                smsMsg = smsMsg.replace("[Web발신] ", "");
            }
            if (smsMsg.contains("[Web발신]")) {
                smsMsg = smsMsg.replace("[Web발신]", "");
            }
            Log.d(MocaJoinFragment.getTag(this.fragment), "smsMsg : " + smsMsg);
            if (smsNum.equals("114")) {
                Log.d(MocaJoinFragment.getTag(this.fragment), "114");
                if (smsMsg.contains("인증번호:")) {
                    Log.d(MocaJoinFragment.getTag(this.fragment), " >> authNo : " + authNo);
                    // Takes the text between the last '[' and the last ']', so a message ending in
                    // "[123456]" yields 123456.
                    authNo = smsMsg.substring(smsMsg.lastIndexOf("[") + 1, smsMsg.lastIndexOf("]"));
                    MocaJoinFragment.setAuthNumber(this.fragment, authNo);
                } else {
                    smsMsg = smsMsg.replace("[클릭(구 모카 월렛)]", "");
                    smsMsg = smsMsg.replace("[CLiP]", "");
                    smsMsg = smsMsg.replace("본인인증번호는 ", "");
                    Log.d(MocaJoinFragment.getTag(this.fragment), "smsMsg : " + smsMsg);
                    // Takes the first six characters after the prefixes are stripped, or all of a
                    // shorter remainder.
                    smsMsg = smsMsg.trim();
                    authNo = smsMsg.substring(0, Math.min(6, smsMsg.length()));
                    Log.d(MocaJoinFragment.getTag(this.fragment), " >> else authNo : " + authNo);
                    MocaJoinFragment.setAuthNumber(this.fragment, authNo);
                }
            } else if (smsNum.equals("0220338500")) {
                Log.d(MocaJoinFragment.getTag(this.fragment), "0220338500");
                if (smsMsg.contains("[한국모바일인증(주)]")) {
                    smsMsg = smsMsg.replace("[한국모바일인증(주)]", "");
                    smsMsg = smsMsg.replace("본인인증번호는 ", "");
                    smsMsg = smsMsg.trim();
                    Log.d(MocaJoinFragment.getTag(this.fragment), "smsMsg : " + smsMsg);
                    // After the tag and the lead-in phrase are removed and the text is trimmed,
                    // the first six characters are taken as the code.
                    authNo = smsMsg.substring(0, 6);
                    Log.d(MocaJoinFragment.getTag(this.fragment), " >> authNo : " + authNo);
                    MocaJoinFragment.setAuthNumber(this.fragment, authNo);
                }
            }
            // Unregistering here means that later SMS messages no longer reach this handler.
            SMSReceiver.setSmsReceiveHandler(null);
        }
        return false;
    }
}
