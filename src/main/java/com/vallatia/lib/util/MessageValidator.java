/*
 * Decides whether a received campaign message may be accepted. It checks the message's app id
 * against this app's package, an app version limit, recent duplicates, SKT audience bits and
 * expiry. isValid chains these checks with short-circuit &&, so a later check runs only if every
 * earlier one passed. Any exception during the checks makes the message invalid. The duplicate and
 * audience checks read stored data through CampaignPrefs and OptionStore.
 */
package com.vallatia.lib.util;

import com.vallatia.lib.common.AgentConfig;
import com.vallatia.lib.common.Carrier;
import com.vallatia.lib.common.log.CbsLog;
import com.vallatia.lib.model.CampaignMessage;
import com.vallatia.lib.model.CampaignPrefs;
import com.vallatia.lib.set.Age;
import com.vallatia.lib.set.OptionStore;
import com.vallatia.lib.set.ReceiveTarget;
import com.vallatia.lib.set.Sex;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 수신한 메시지를 받아도 되는지 검증합니다.
 */
public class MessageValidator {

    private MessageValidator() {
    }

    /**
     * Returns false when either the age part or the sex part of the message bits has no overlap
     * with the stored target.
     */
    private static boolean matchesTarget(int msgTargetStat, ReceiveTarget storedTarget) {
        /*
            1111 1111
            ( |  || |
         0b  SEX  Age
         */
        boolean isValid = true;

        // The top two bits keep their positions (0b11000000) and are ANDed with the stored sex
        // value unshifted. The low six bits hold the age flags.
        int saved_sex = msgTargetStat & 0b11000000;
        int saved_age = msgTargetStat & 0b111111;

        int age_info = storedTarget.getAge().getValue();
        int sex_info = storedTarget.getSex().getValue();

        // Message values below the ALL value are treated as restrictions. For example, message age
        // 0b000011 against stored age 0b000100 gives 0, so the message is rejected.
        if (saved_age < Age.ALL.getValue()) {
            if ((saved_age & age_info) < 1) {
                isValid = false;
                CbsLog.debug("연령이 다릅니다.");
            }
        }

        if (saved_sex < Sex.ALL.getValue()) {
            if ((saved_sex & sex_info) < 1) {
                CbsLog.debug("성별이 다릅니다.");
                isValid = false;
            }
        }

        return isValid;
    }


    /**
     * 해당 메시지를 수신해도 되는지 검증합니다.
     *
     * @param msg 파싱된 <code>CampaignMessage</code> 객체
     * @return 메시지가 정상이면 true, 에러 발생 시 false 리턴
     * @see CampaignMessage
     */
    public static boolean isValid(CampaignMessage msg) {
        // Starts as false, so an exception thrown by any check leaves the message rejected.
        boolean isValid = false;
        try {
            String campaignKey = msg.getCampaignKey();
            isValid = isAppNameValid(msg.getAppId()) &&     //appId
                    checkAppVersion(msg.getDisplayText()) &&
                    !isDuplicate(campaignKey) &&
                    checkTargetInfo(msg) &&         //타겟 정보
                    checkNotExpired(msg);           //만료 여부
        } catch (Exception e) {
            CbsLog.logException(e);
        }

        return isValid;
    }

    /**
     * Compares dot-separated segments from the end, so the message id may be a suffix of the
     * package. For example, "app" or "example.app" both match "com.example.app", but "other.app"
     * does not.
     */
    private static boolean isAppNameValid(String msgPkg) {
        boolean isValid = true;

        String appPkg = AgentConfig.context.getPackageName();

        String[] app_pkg_elem = appPkg.split("\\.");
        String[] msg_pkg_elem = msgPkg.split("\\.");

        //메시지 마지막 세그먼트부터 App PackageName과 거꾸로 비교한다.
        for (int i = msg_pkg_elem.length - 1, j = 1; i >= 0; i--, j++) {
            //세그먼트가 다르면 종료
            if (!msg_pkg_elem[i].equals(app_pkg_elem[app_pkg_elem.length - j])) {
                CbsLog.debug("[Bad app name] AppPkgName :" + appPkg + ", MsgPkgName  : " + msgPkg);
                isValid = false;
                break;
            }
        }

        return isValid;
    }

    private static boolean checkTargetInfo(CampaignMessage msg) {

        boolean isValid = true;

        Carrier carrier = Carrier.getCurrent();
        // The audience check applies only on SKT; other carriers always pass.
        if (carrier == Carrier.SKT) {

            ReceiveTarget saved = new OptionStore().getOption().getReceiveTarget();
            int msg_target = msg.getSampleRate();

            CbsLog.debug(String.format(Locale.getDefault(), "[Target info check] Saved Info : %s, Message : %s",
                    VersionUtils.padLeft(Integer.toBinaryString(saved.getInt()), 8),
                    VersionUtils.padLeft(Integer.toBinaryString(msg_target), 8)));


            // A message value of 0 or less, or no stored target data, skips the bit match.
            if (msg_target > 0) {
                if (saved.hasData()) {
                    isValid = matchesTarget(msg_target, saved);
                }
            }
        }
        return isValid;
    }

    private static boolean checkAppVersion(String target_version) {

        String dev_ver = DeviceInfo.getAppVersion();
        boolean isValid = true;

        // An empty target version disables this check. Otherwise the message is rejected when
        // compareVersions(installed, target) returns zero or more.
        if (!"".equals(target_version)) {

            if (VersionUtils.compareVersions(dev_ver, target_version) >= 0) {
                CbsLog.debug("[Bad app version] Device :" + dev_ver);
                isValid = false;
            }
        }

        return isValid;
    }

    private static boolean checkNotExpired(CampaignMessage msg) {

        long due = msg.getDueTime();
        boolean isValid = true;

        long curr_timeMillis = System.currentTimeMillis();
        //기기 현재시간이 메시지의 due보다 크면 만료된 메시지이다.
        if (curr_timeMillis > due) {
            CbsLog.debug("expired message, key = " + msg.getCampaignKey()
                    + ", due = " + DateUtil.formatTime(due, TimeUnitKind.MIN));

            isValid = false;
        }

        return isValid;
    }

    /**
     * 중복 메시지인지 판단합니다.
     */
    private static boolean isDuplicate(String key) throws JSONException {

        // Only keys already stored in CampaignPrefs can be duplicates. Their JSON holds "t_rcv",
        // the receive time in milliseconds.
        CampaignPrefs prefs = new CampaignPrefs();
        boolean isDuplicated = false;

        if (prefs.contains(key)) {
            OptionStore optionStore = new OptionStore();

            long currTime = System.currentTimeMillis();
            long exposureTime = optionStore.getOption().getExposureTimeSec();

            JSONObject jsonObject = prefs.getJsonObject(key);
            long reTime = jsonObject.getLong("t_rcv");

            // Elapsed seconds are truncated by integer division. With an exposure time of 3600, a
            // message received 3600.9 s ago counts as 3600 and is a duplicate, while one received
            // 3601 s ago is accepted again.
            if ((currTime - reTime) / 1000 > exposureTime) {
                CbsLog.debug("Re receive time : " + (currTime - reTime) / 1000 + "sec");

            } else {
                CbsLog.debug("duplicated message");
                isDuplicated = true;
            }
        }
        return isDuplicated;
    }
}
