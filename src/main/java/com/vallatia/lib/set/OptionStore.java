/*
 * Loads the Option from CampaignPrefs when constructed and writes it back as JSON whenever a new
 * Option is set. The stored text is an outer JSON object whose "cbsagent_opton" entry holds the
 * option fields. The constructor reads that entry through parseOption and fromJson, and saveOption
 * builds it with toJson2. Saving also switches CbsLog on or off to match useLog.
 */
package com.vallatia.lib.set;

import com.vallatia.lib.common.log.CbsLog;
import com.vallatia.lib.model.CampaignPrefs;

import org.json.JSONObject;

public class OptionStore {
    private final CampaignPrefs prefs = new CampaignPrefs();
    private Option option;

    public OptionStore() {
        String data = prefs.getString("cbsagent_opton", "");
        // With no stored text, a default Option is created and saved at once, so later loads find
        // data.
        if (data != null && !data.isEmpty()) {
            try {
                JSONObject o = new JSONObject(data);
                option = parseOption(o.getString("cbsagent_opton"));
            } catch (Exception e) {
                CbsLog.logException(e);
            }
        } else {
            option = new Option();
            saveOption();
        }
    }

    /**
     * Eight keys are required and read with get calls that throw when a key is absent; four
     * optional keys are checked with has first. A throw is logged, and the option filled so far is
     * returned, keeping defaults for the fields not reached.
     */
    private static Option fromJson(JSONObject json) {
        Option option = null;
        try {
            option = new Option();
            option.setExposureTimeSec(json.getInt("ExposureTimeSec"));
            option.setUseBan(json.getBoolean("UseBan"));

            Time time = new Time(json.getString("BanStartTime"));
            option.getBan().setStartTime(time);

            time = new Time(json.getString("BanEndTime"));
            option.getBan().setEndTime(time);

            option.setUseCampaign(json.getBoolean("UseCampaign"));
            option.setUseNotificationBar(json.getBoolean("UseNotificationBar"));

            option.setUseSound(json.getBoolean("useSound"));
            option.setUseVibrate(json.getBoolean("useVibrate"));

            ReceiveTarget receiveTarget = option.getReceiveTarget();
            // Stored bit values map back through Age.valueOf and Sex.valueOf, where any unknown
            // number becomes ALL.
            if (json.has("ReceiveTargetAge"))
                receiveTarget.setAge(Age.valueOf(json.getInt("ReceiveTargetAge")));

            if (json.has("ReceiveTargetSex"))
                receiveTarget.setSex(Sex.valueOf(json.getInt("ReceiveTargetSex")));

            if (json.has("useLog"))
                option.setUseLog(json.getBoolean("useLog"));

            if (json.has("NotiClass"))
                option.setNotiClass(json.getString("NotiClass"));

            option.setReceiveTarget(receiveTarget);
        } catch (Exception e) {
            CbsLog.logException(e);
        }
        return option;
    }

    /**
     * Key names, including the lower-case useSound, useVibrate and useLog, must match those
     * fromJson reads. Age and sex are stored as their bit values. The result is null if any put
     * fails.
     */
    private static JSONObject toJson2(Option option) {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("ExposureTimeSec", option.getExposureTimeSec());
            json.put("UseBan", option.getUseBan());
            json.put("BanStartTime", option.getBan().getStartTime().toJson());
            json.put("BanEndTime", option.getBan().getEndTime().toJson());
            json.put("UseCampaign", option.getUseCampaign());
            json.put("UseNotificationBar", option.getUseNotificationBar());
            json.put("useSound", option.getUseSound());
            json.put("useVibrate", option.getUseVibrate());
            json.put("ReceiveTargetAge", option.getReceiveTarget().getAge().getValue());
            json.put("ReceiveTargetSex", option.getReceiveTarget().getSex().getValue());
            json.put("useLog", option.getUseLog());
            json.put("NotiClass", option.getNotiClass());
        } catch (Exception e) {
            CbsLog.logException(e);
            json = null;
        }
        return json;
    }

    private static Option parseOption(String optionInfo) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(optionInfo);
        } catch (Exception e) {
            CbsLog.logException(e);
        }
        // When parsing failed, jsonObject is null and the first read in fromJson throws, so an
        // Option holding defaults comes back.
        return fromJson(jsonObject);
    }

    private void saveOption() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cbsagent_opton", toJson2(option));
            // Logging is set up from the option being saved before the debug line below runs.
            if (option.getUseLog()) {
                CbsLog.init();
            }
            CbsLog.setEnabled(option.getUseLog());
            prefs.putString2("cbsagent_opton", jsonObject.toString());
            CbsLog.debug("Save option : " + jsonObject.toString());
        } catch (Exception e) {
            CbsLog.logException(e);
        }
    }

    public Option getOption() {
        return option;
    }

    /**
     * The new option is saved immediately. Changes made directly on the object from getOption are
     * stored only on a later save.
     */
    public void setOption(Option value) {
        option = value;
        saveOption();
    }
}
