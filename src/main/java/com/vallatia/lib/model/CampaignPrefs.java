package com.vallatia.lib.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallatia.lib.common.AgentConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CBS Agent 저장소. 설정값과 캠페인별 수신 기록(캠페인 키 → JSON)을 담는다.
 * putString 은 비동기(apply), putString2 는 즉시(commit) 저장한다.
 */
public class CampaignPrefs {
    private static final String PREF_NAME = "cbsagent_prefs";

    private final SharedPreferences prefs;

    public CampaignPrefs() {
        prefs = AgentConfig.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putString2(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    /**
     * 캠페인 키의 수신 기록. 없으면 빈 객체.
     */
    public JSONObject getJsonObject(String key) throws JSONException {
        return new JSONObject(prefs.getString(key, "{}"));
    }

    public void putJsonObject(String key, JSONObject value) {
        putString2(key, value.toString());
    }
}
