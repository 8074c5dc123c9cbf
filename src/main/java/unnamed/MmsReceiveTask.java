/*
 * Waits for a new MMS to appear and, if procCardPhoneChk on its sender returns an entry whose
 * GetCardSmsChk is true, builds a receipt from its body. The outer loop reads the latest MMS id
 * every 50 ms, up to 12000 times. The static MMSReceiver.revMmsIdList, locked on itself, lets only
 * one task claim a given id. The claiming task then polls sender and body every 100 ms until both
 * are non-empty, giving up after 1000 tries or when the sender stays empty too long. After a
 * receipt attempt the id stays claimed for ten seconds, then is removed.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import com.dhinosys.receiptlinklib.CardCompClass;
import com.fendaro.ktclip.dto.smsDTO;
import com.fendaro.ktclip.receiver.KTCReceiptLibrary;
import com.fendaro.ktclip.receiver.MMSLibrary;
import com.fendaro.ktclip.receiver.MMSReceiver;

public class MmsReceiveTask implements Runnable {
    final MMSReceiver receiver;
    private final Intent intent;

    public MmsReceiveTask(MMSReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        KTCReceiptLibrary klib = new KTCReceiptLibrary(MMSReceiver.getContext(receiver), intent);
        MMSLibrary mmslib = new MMSLibrary(MMSReceiver.getContext(receiver));
        CardCompClass rCardComp = null;
        // "-1" is the value compared against below to mean there is no message yet; mMsgId keeps
        // the last id read, which after a break is the claimed id removed at the end.
        String mMsgId = "-1";
        String mMsgBodyData = "";
        // Poll for a new MMS id; once one is found, wait for its number and body to be downloaded
        pollLoop:
        for (int i = 0; i < 12000; i++) {
            // When no usable message arrives, the task polls for at least 12000 × 50 ms, about 10
            // minutes, plus the time the library calls take.
            try {
                mMsgId = mmslib.GetLastMMSID();

                if (!mMsgId.equals("-1") && mmslib.GetMsgIDChk(mMsgId)) {
                    boolean msgIdByResult = false;

                    // The check and the add run under one lock, so when two tasks read the same id
                    // at once only the first adds it and the other keeps polling.
                    synchronized (MMSReceiver.revMmsIdList) {
                        for (int listCntIdx = 0; listCntIdx < MMSReceiver.revMmsIdList.size(); listCntIdx++) {
                            if (MMSReceiver.revMmsIdList.get(listCntIdx).equals(mMsgId)) {
                                msgIdByResult = true;
                                break;
                            }
                        }
                        if (!msgIdByResult) {
                            MMSReceiver.revMmsIdList.add(mMsgId);
                        }
                    }

                    if (!msgIdByResult) {
                        Log.i("수신된 메시지 아이디 ", "메시지ID=" + mMsgId);
                        int tCnt = 0;
                        int numberOpenChk = 0;
                        while (true) {
                            // 1000 tries at 100 ms give about 100 seconds for the download;
                            // breaking the outer label also stops looking for any other id.
                            if (tCnt >= 1000) {
                                break pollLoop;
                            }
                            try {
                                String mobileNumber = mmslib.GetParseNumber(mMsgId);
                                String msgData = mmslib.GetParseMessage(mMsgId);
                                if (mobileNumber.equals("")) {
                                    // The check comes before the increment, so reads 1 to 11 with
                                    // an empty number raise the count to 11 and the 12th ends the
                                    // task, about 1.1 seconds of waiting.
                                    if (numberOpenChk > 10) {
                                        Log.i("메시지 다운로드실패", "전화번호 획득실패로 프로세스 실행할수 없음.");
                                        break pollLoop;
                                    }
                                    numberOpenChk = numberOpenChk + 1;
                                }
                                // A known number with an empty body keeps waiting, limited only by
                                // tCnt.
                                if (mobileNumber.equals("") || msgData.equals("")) {
                                    Log.e("메시지 다운로드중", "메시지ID=" + mMsgId + ", 휴대폰번호=" + mobileNumber + ", 메시지=" + msgData);
                                } else {
                                    Log.i("메시지 다운로드완료", "메시지ID=" + mMsgId + ", 휴대폰번호=" + mobileNumber + ", 메시지=" + msgData);
                                    rCardComp = klib.procCardPhoneChk(mobileNumber);
                                    mMsgBodyData = msgData;
                                    // Breaking here is the only way rCardComp can be non-null
                                    // below.
                                    break pollLoop;
                                }
                            } catch (Exception e) {
                                Log.e("메시지 수신오류", "메시지ID=" + mMsgId + ", 에러정보=" + e.getMessage());
                            }
                            try {
                                tCnt = tCnt + 1;
                                Thread.sleep(100);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("MMSReceiver 에러", e.getMessage());
            }
            try {
                Thread.sleep(50);
            } catch (Exception ignored) {
            }
        }

        // Ids that time out or whose sender has no accepted entry are not removed from
        // revMmsIdList here.
        if (rCardComp != null && rCardComp.GetCardSmsChk()) {
            try {
                klib.rMsgData = new smsDTO();
                klib.rMsgData.setStrSmsMessage(mMsgBodyData);
                klib.rMsgData.setStrSmsRecivePhone(rCardComp.GetPhoneNumber());
                klib.rMsgData.setStrCardCompNm(rCardComp.GetCardCompanyName());
                klib.procCreateReceipt();
            } catch (Exception e) {
                String exceptMessage = e.getMessage();
                Log.e("MMS메시지 Receive", "영수증 발행을 위한 메시지 저장실패  = " + exceptMessage);
            }
            try {
                // Other tasks still see the id as claimed during these 10 seconds; the finally
                // removes it even if the sleep is interrupted.
                Thread.sleep(10000);
            } catch (Exception ignored) {
            } finally {
                synchronized (MMSReceiver.revMmsIdList) {
                    MMSReceiver.revMmsIdList.remove(mMsgId);
                }
            }
        }
    }
}
