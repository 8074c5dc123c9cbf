/*
 * Reports a campaign receipt to the server along with the current LTE cell id and device details.
 * A successful reply fills in the message's image URL and cell id. If there is no reply, the
 * message is dispatched directly.
 */
package com.vallatia.lib.util;

import android.os.Build;

import com.vallatia.lib.campaign.ApiClient;
import com.vallatia.lib.campaign.CellIdRequest;
import com.vallatia.lib.campaign.CellIdResponse;
import com.vallatia.lib.common.log.CbsLog;
import com.vallatia.lib.model.CampaignMessage;
import com.vallatia.lib.receiver.CampaignDispatcher;

public class ReceiptSender {

    private ReceiptSender() {
    }

    /**
     * Returns true only when the response code is "SUCCESS". A null response, another code or an
     * exception gives false, and only a null response still dispatches the message.
     */
    public static boolean send(String campaignKey, CampaignMessage message) {
        boolean result = false;

        try {
            CellIdRequest request = new CellIdRequest();
            request.setCampKey(campaignKey);
            request.setCellId(DeviceInfo.getLTECellID());
            request.setAppId(DeviceInfo.getAppName());
            request.setModel(DeviceInfo.getDeviceName());
            request.setOsVersion(Build.VERSION.RELEASE);

            CellIdResponse response = ApiClient.requestCellId(request);
            if (response != null) {
                // On SUCCESS the message is only updated, not dispatched here. A null message is
                // skipped.
                if ("SUCCESS".equals(response.getReturnCode())) {
                    // 콜백메시지 전송후 이미지 URL정보 넣어줌.
                    if (message != null) {
                        message.setImageUrl(response.getImgUrl());
                        message.setReceiveCellId(DeviceInfo.getLTECellID());
                    }
                    result = true;
                }
            } else {
                // 응답이 없어도 메시지를 전달한다.
                if (message != null) {
                    CampaignDispatcher.dispatchMessage(message);
                }
            }
        } catch (Exception e) {
            CbsLog.logThrowable(e);
        }

        return result;
    }
}
