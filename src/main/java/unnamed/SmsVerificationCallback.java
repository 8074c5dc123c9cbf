/*
 * Fills the certificate number field of the lost-password screen from an incoming verification
 * SMS. It reads the message body and sender from the Message bundle. It handles only bodies that
 * carry one of the two bracketed tags, and for those it removes any "[Web발신]" marker. It pulls the
 * code only when the sender is "114", then detaches itself from SMSReceiver so later SMS are not
 * parsed.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.menu.MocaSettingLockPasswordLostFragment;
import com.kt.android.showtouch.receiver.SMSReceiver;
import com.rcm.android.util.Log;

public class SmsVerificationCallback implements Handler.Callback {
    final MocaSettingLockPasswordLostFragment fragment;

    public SmsVerificationCallback(MocaSettingLockPasswordLostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {

        Log.d("MocaSettingLockPasswordLostFragment", "msg : " + msg);

        Bundle bun = msg.getData();
        String smsMsg = bun.getString("MESSAGE");
        String phoneNumber = bun.getString("PHONE_NUMBER");
        Log.d("MocaSettingLockPasswordLostFragment", "smsMsg : " + smsMsg);

        if (smsMsg != null && smsMsg.length() > 0) {

            // Messages without either tag fall through untouched, and the handler stays registered
            // for the next SMS.
            if (smsMsg.contains("[클립(구 모카 월렛)]") || smsMsg.contains("[CLiP]")) {

                int startIndex = 0;
                int endIndex = 0;
                // The marker with a trailing space is removed first, so that space goes with it;
                // the second check then catches the marker with no space.
                if (smsMsg.contains("[Web발신] ")) {
                    smsMsg = smsMsg.replace("[Web발신] ", "");
                }
                if (smsMsg.contains("[Web발신]")) {
                    smsMsg = smsMsg.replace("[Web발신]", "");
                }


                Log.d("MocaSettingLockPasswordLostFragment", "smsMsg : " + smsMsg);
                // The sender must be present: phoneNumber is compared without a null check.
                if (phoneNumber.equals("114")) {

                    // For a body ending in "인증번호: [654321]", the last '[' and last ']' bound
                    // "654321", which goes into the field.
                    if (smsMsg.contains("인증번호:")) {

                        // the code sits inside the last pair of square brackets
                        String tmpMsg = smsMsg.substring(smsMsg.lastIndexOf("[") + 1, smsMsg.lastIndexOf("]"));

                        MocaSettingLockPasswordLostFragment.getCertificateNoEdit(this.fragment).setText(tmpMsg);

                    } else {
                        smsMsg = smsMsg.replace("[클립(구 모카 월렛)]", "");
                        smsMsg = smsMsg.replace("[CLiP]", "");
                        smsMsg = smsMsg.replace("본인인증번호는 ", "");

                        Log.d("MocaSettingLockPasswordLostFragment", "smsMsg : " + smsMsg);

                        smsMsg = smsMsg.trim();

                        // the code is the first six characters of what is left
                        startIndex = 0;
                        endIndex = Math.min(6, smsMsg.length());

                        // For a remainder of "123456 more text", it keeps "123456"; for "1234",
                        // Math.min keeps the whole "1234" without an index error.
                        String tmpMsg = smsMsg.substring(startIndex, endIndex);

                        MocaSettingLockPasswordLostFragment.getCertificateNoEdit(this.fragment).setText(tmpMsg);

                    }
                }

                // Runs for every tagged message, whatever the sender, so only the first tagged SMS
                // is handled.
                SMSReceiver.setSmsReceiveHandler(null);

            }
        }
        return false;
    }

}
