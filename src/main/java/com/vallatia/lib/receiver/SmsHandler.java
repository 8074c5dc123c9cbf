package com.vallatia.lib.receiver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.vallatia.lib.common.AgentConfig;
import com.vallatia.lib.common.SmsActions;
import com.vallatia.lib.common.codec.LengthPrefixedCodec;
import com.vallatia.lib.common.constant.CbsEvent;
import com.vallatia.lib.common.log.CbsLog;
import com.vallatia.lib.model.CampaignMessage;
import com.vallatia.lib.set.OptionStore;
import com.vallatia.lib.util.MessageValidator;
import com.vallatia.lib.util.ReceiptSender;

import java.io.ByteArrayOutputStream;

/**
 * CBSService 가 넘긴 인텐트를 처리한다.
 * SMS_CB_RECEIVED: 셀 브로드캐스트 본문을 캠페인 메시지로 풀어 검증하고, 수신 확인(chkCellId.do)
 * 후 전달한다. ACTION.EVENT.CBSService: AlarmScheduler 가 건 알람(Type 에 CbsEvent 액션명).
 */
public class SmsHandler {
    // GSM 셀 브로드캐스트 PDU 헤더 길이 (serial, message id, dcs, page)
    private static final int CB_PDU_HEADER = 6;

    private SmsHandler() {
    }

    public static void dispatch(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        CbsLog.debug("[dispatch] action = " + action);

        if (SmsActions.SMS_CB_RECEIVED.equals(action)) {
            if (!new OptionStore().getOption().getUseCampaign()) {
                CbsLog.debug("캠페인 수신 안함");
                return;
            }
            byte[] body = readBody(intent);
            if (body == null) {
                return;
            }
            handleCampaign(CampaignMessage.fromFields(LengthPrefixedCodec.decode(body, AgentConfig.CHARSET)));
        } else if (SmsActions.CBS_SERVICE_EVENT.equals(action)) {
            String type = intent.getStringExtra("Type");
            String key = intent.getStringExtra("Key");
            switch (CbsEvent.fromValue(type == null ? "" : type)) {
                case WAIT_NOTI:
                    CampaignDispatcher.redeliver(intent.getStringExtra("Message"));
                    break;
                case RE_PUSH_MSG:
                    CampaignDispatcher.redeliver(key);
                    break;
                case REMOVE_MSG:
                    CampaignDispatcher.removeMessage(key);
                    break;
                default:
                    CbsLog.debug("[dispatch] no handler for " + type);
                    break;
            }
        }
    }

    private static void handleCampaign(CampaignMessage message) {
        if (message == null) {
            CbsLog.debug("캠페인 메시지 형식 아님");
            return;
        }
        if (!MessageValidator.isValid(message)) {
            return;
        }
        // 응답이 없을 때는 ReceiptSender 가 직접 전달한다.
        if (ReceiptSender.send(message.getCampaignKey(), message)) {
            CampaignDispatcher.dispatchMessage(message);
        }
    }

    /**
     * 본문: "message" 엑스트라(SmsCbMessage)의 getMessageBody, 없으면 "pdus" 의 각 페이지에서
     * 헤더를 뺀 나머지를 이어 붙인다.
     */
    private static byte[] readBody(Intent intent) {
        try {
            Parcelable cbMessage = intent.getParcelableExtra("message");
            if (cbMessage != null) {
                String text = (String) cbMessage.getClass().getMethod("getMessageBody").invoke(cbMessage);
                return text == null ? null : text.getBytes(AgentConfig.CHARSET);
            }
            Bundle extras = intent.getExtras();
            Object[] pdus = extras == null ? null : (Object[]) extras.get("pdus");
            if (pdus == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Object pdu : pdus) {
                byte[] page = (byte[]) pdu;
                if (page.length > CB_PDU_HEADER) {
                    out.write(page, CB_PDU_HEADER, page.length - CB_PDU_HEADER);
                }
            }
            return out.toByteArray();
        } catch (Exception e) {
            CbsLog.logException(e);
            return null;
        }
    }
}
