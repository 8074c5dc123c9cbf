package com.vallatia.lib;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.vallatia.lib.campaign.AdUrlResponse;
import com.vallatia.lib.campaign.ApiClient;
import com.vallatia.lib.common.AgentConfig;
import com.vallatia.lib.common.Carrier;
import com.vallatia.lib.common.codec.Base64Url;
import com.vallatia.lib.common.log.CbsLog;
import com.vallatia.lib.model.CampaignPrefs;
import com.vallatia.lib.receiver.CampaignDispatcher;
import com.vallatia.lib.set.Option;
import com.vallatia.lib.set.OptionStore;
import com.vallatia.lib.util.CellBroadcastHelper;
import com.vallatia.lib.util.DeviceInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CBSAPIs {

    static {
        try {
            // The application context is fetched by reflection so that static use works before any
            // Context is passed in.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            Application app = (Application) method.invoke(null);
            AgentConfig.context = app.getApplicationContext();
            CbsLog.init();
            Carrier.detectCarrier();

        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            CbsLog.logException(e);
        }

        // Both values are trimmed and upper-cased before the substring checks.
        String BRAND = Build.BRAND.trim().toUpperCase();
        String MODEL = Build.MODEL.trim().toUpperCase();

        CbsLog.debug("Android Device Info : BRAND = " + BRAND + ", MODEL = " + MODEL);

        // These are substring tests. Any BRAND contained in "SAMSUNG,LGE" matches, such as "LG" or
        // an empty brand. The MODEL test matches only an empty model.
        if ("SAMSUNG,LGE".contains(BRAND) || "".contains(MODEL)) {
            CellBroadcastHelper.enableChannel();
        } else if ("TGNCO".contains(BRAND) || "TG-L800S".contains(MODEL)) {
            CellBroadcastHelper.disableChannel();
        }
    }

    private CBSAPIs() {
    }

    public static Option getOption(Context context) {

        // The context is re-seeded when the static block failed or no carrier was detected.
        if ((AgentConfig.context == null) || (Carrier.getCurrent() == Carrier.UNKNOWN)) {
            AgentConfig.context = context.getApplicationContext();
            Carrier.detectCarrier();
        }

        CbsLog.init();

        OptionStore store = new OptionStore();
        return store.getOption();
    }

    public static void setOption(Context context, Option option) {

        if ((AgentConfig.context == null) || (Carrier.getCurrent() == Carrier.UNKNOWN)) {
            AgentConfig.context = context.getApplicationContext();
            Carrier.detectCarrier();
        }

        CbsLog.init();

        OptionStore store = new OptionStore();
        store.setOption(option);
    }

    public static String requestAgentID(Context context) {

        // The id is the device id followed by the package name, encoded through Base64Url.
        String target = DeviceInfo.getDeviceId() + context.getPackageName();
        return Base64Url.encodeString(target);
    }

    public static String requestContent(Context context, String campaignKey) {

        if ((AgentConfig.context == null) || (Carrier.getCurrent() == Carrier.UNKNOWN)) {
            AgentConfig.context = context.getApplicationContext();
            Carrier.detectCarrier();
        }

        CbsLog.init();

        String result = "";
        CampaignPrefs campaignPrefs = new CampaignPrefs();

        // The default "" means an empty key matches here and is logged as a duplicate.
        String preClickCampaignKey = campaignPrefs.getString("preClickCampaignKey", "");
        if (campaignKey.equals(preClickCampaignKey)) {
            CbsLog.debug("[requestContent Duplicated....]");
        } else if (!campaignKey.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject();
                String adUrl = "";
                String errCode;

                AdUrlResponse response = ApiClient.requestAdUrl(campaignKey);

                errCode = response.getReturnCode();

                // The key is stored only on SUCCESS, so failed requests can be retried with the
                // same key.
                if ("SUCCESS".equals(response.getReturnCode())) {
                    campaignPrefs.putString2("preClickCampaignKey", campaignKey);
                    adUrl = response.getAdUrl();

                    // Repush happens only for SKT, and only when the repush key and the message
                    // are both non-blank.
                    if ((Carrier.getCurrent() == Carrier.SKT) && (response.getRePushCampKey().trim().length() > 0)
                            && (response.getMessage().trim().length() > 0) && (response.getRePushCampKey().trim().length() > 0)) {
                        CampaignDispatcher.repushMessage(response, campaignKey);
                    }
                }

                // On a non-SUCCESS code, Content stays "" but ErrCode is still reported.
                jsonObject.put("Key", campaignKey).put("Content", adUrl).put("ErrCode", errCode);
                result = jsonObject.toString();

            } catch (Exception e) {
                // Any failure, including a null response field, returns "".
                CbsLog.logThrowable(e);
            }
        }

        return result;
    }
}
