/*
 * Turns a received SMS broadcast into a receipt. The message is rebuilt from the intent's "pdus"
 * extra, the sender is looked up with procCardPhoneChk, and if the returned entry passes
 * GetCardSmsChk an smsDTO is filled and procCreateReceipt runs. Sender and text are kept in fields
 * on the receiver object.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import com.dhinosys.receiptlinklib.CardCompClass;
import com.fendaro.ktclip.dto.smsDTO;
import com.fendaro.ktclip.receiver.KTCReceiptLibrary;
import com.fendaro.ktclip.receiver.SMSReceiver;

public class SmsReceiveTask implements Runnable {
    final SMSReceiver receiver;
    private final Intent intent;

    public SmsReceiveTask(SMSReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        Bundle bundle = intent.getExtras();
        SmsMessage[] msgs = null;
        if (bundle == null) {
            return;
        }
        Object[] pdusObj = (Object[]) bundle.get("pdus");
        if (pdusObj == null) {
            return;
        }
        msgs = new SmsMessage[pdusObj.length];
        // Reset first because the field lives on the receiver and would otherwise keep the
        // previous message's text.
        receiver.strMsgSrc = "";
        // A long SMS arrives as several PDUs; bodies are joined in order, so "Hello " and "world"
        // give "Hello world", while the sender comes from the last PDU.
        for (int i = 0; i < pdusObj.length; i++) {
            msgs[i] = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
            receiver.strCardPhone = msgs[i].getDisplayOriginatingAddress();
            receiver.strMsgSrc += msgs[i].getMessageBody();
        }

        KTCReceiptLibrary klib = new KTCReceiptLibrary(SMSReceiver.getContext(receiver), intent);
        CardCompClass rCardComp = klib.procCardPhoneChk(receiver.strCardPhone);
        // A null entry or a failed GetCardSmsChk ends the task without a receipt.
        if (rCardComp == null || !rCardComp.GetCardSmsChk()) {
            return;
        }
        try {
            klib.rMsgData = new smsDTO();
            klib.rMsgData.setStrSmsMessage(receiver.strMsgSrc);
            klib.rMsgData.setStrSmsRecivePhone(rCardComp.GetPhoneNumber());
            klib.rMsgData.setStrCardCompNm(rCardComp.GetCardCompanyName());
            klib.procCreateReceipt();
        } catch (Exception e) {
            String exceptMessage = e.getMessage();
            Log.e("SMS메시지 Receive", "영수증 발행을 위한 메시지 저장실패  = " + exceptMessage);
        }
        try {
            Thread.sleep(1000);
        } catch (Exception ignored) {
        }
    }
}
