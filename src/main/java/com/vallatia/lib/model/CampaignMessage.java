package com.vallatia.lib.model;

import com.vallatia.lib.util.GatewayDateUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 셀 브로드캐스트로 받은 캠페인 메시지. 본문은 LengthPrefixedCodec 형식의 필드 목록이다:
 * 캠페인 키, 앱 패키지(뒷부분), 대상 앱 버전(이 버전 미만만 수신, 빈 값이면 제한 없음),
 * 대상 정보 비트(성별/연령), 만료 일시(yyyyMMddHHmm), 메시지.
 */
public class CampaignMessage {
    public static final int FIELD_COUNT = 6;

    private String campaignKey;
    private String appId;
    private String displayText;
    private int sampleRate;
    private long dueTime;
    private String message;
    private String imageUrl = "";
    private String receiveCellId = "";
    private long receiveTime;

    /**
     * 필드가 모자라거나 숫자/날짜가 잘못되면 null.
     */
    public static CampaignMessage fromFields(String[] fields) {
        if (fields == null || fields.length < FIELD_COUNT) {
            return null;
        }
        try {
            CampaignMessage msg = new CampaignMessage();
            msg.campaignKey = fields[0];
            msg.appId = fields[1];
            msg.displayText = fields[2];
            msg.sampleRate = fields[3].isEmpty() ? 0 : Integer.parseInt(fields[3]);
            msg.dueTime = GatewayDateUtils.parseDateTime(fields[4]);
            msg.message = fields[5];
            msg.receiveTime = System.currentTimeMillis();
            return msg;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 저장 및 알림용 JSON: k(키), m(메시지), imgUrl, d(만료), t_rcv(수신 시각), receiveCellID.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("k", campaignKey)
                .put("m", message)
                .put("imgUrl", imageUrl == null ? "" : imageUrl)
                .put("d", dueTime)
                .put("t_rcv", receiveTime)
                .put("receiveCellID", receiveCellId == null ? "" : receiveCellId);
    }

    public String getCampaignKey() {
        return campaignKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getDisplayText() {
        return displayText;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public long getDueTime() {
        return dueTime;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setReceiveCellId(String receiveCellId) {
        this.receiveCellId = receiveCellId;
    }
}
