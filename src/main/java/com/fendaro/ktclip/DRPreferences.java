/*
 * Wraps a private SharedPreferences file holding a token, its expiry, a last-receipt timestamp and
 * arbitrary string keys, and reads a customer id from a second file. The two blocking getters hand
 * one-element arrays to a background task, then poll a completion flag every 50 ms and return
 * whatever the task left in the array. The SharedPreferences field is static, so every instance
 * uses the handle set by the most recent constructor call.
 */
package com.fendaro.ktclip;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import unnamed.TokenFetchTask;
import unnamed.TokenRefreshTask;

public class DRPreferences {

    public Context mContext;
    protected static SharedPreferences mSharedPreferences;
    protected final String PREFERENCES_FILE                       = "dr_preferences";
    protected final String PREFERENCE_TOKEN_VALUE                 = "token_value";
    protected final String PREFERENCE_TOKEN_EXPIRED               = "token_expired";
    protected final String PREFERENCE_LAST_CREATE_RECEIPT         = "last_receipt_create";

    public DRPreferences(Context context) {
        this.mContext = context;
        mSharedPreferences = this.mContext.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    public String getTokenValue() {
        String value = "";
        Boolean[] finished = {false};
        String[] val = {""};
        String[] expired = {""};
        val[0] = mSharedPreferences.getString(PREFERENCE_TOKEN_VALUE, "");
        expired[0] = mSharedPreferences.getString(PREFERENCE_TOKEN_EXPIRED, "");
        finished[0] = false;
        // The arrays let the task pass back a token, expiry and completion flag, since a Runnable
        // cannot return a value.
        Thread th = new Thread(new TokenRefreshTask(this, val, expired,finished));
        th.start();
        // wait up to 5000 * 50ms for the background task to finish
        int idx = 0;
        while(idx < 5000 && !finished[0]) {
            idx++;
            try {
                Thread.currentThread().sleep(50);
            } catch(InterruptedException e) {
                e.printStackTrace();
            }
        }
        // If the loop ran out, val still holds the stored token unless the task changed it.
        value = val[0];
        return value;
    }

    public void setTokenValue(String value) {
        // commit writes synchronously, and its success result is ignored.
        mSharedPreferences.edit().putString(PREFERENCE_TOKEN_VALUE, value).commit();
    }

    public String getTokenExpired() {
        return mSharedPreferences.getString(PREFERENCE_TOKEN_EXPIRED, "");
    }

    public void setTokenExpired(String value) {
        mSharedPreferences.edit().putString(PREFERENCE_TOKEN_EXPIRED, value).commit();
    }

    public long getLastCreateReceiptProcess() {
        long value = 0;
        try {
            // getLong throws ClassCastException when the key holds a non-long value; the catch
            // turns that into 0, the same as a missing key.
            value = mSharedPreferences.getLong(PREFERENCE_LAST_CREATE_RECEIPT, 0);
        } catch(Exception ex) { }
        return value;
    }

    public void setLastCreateReceiptProcess(long value) {
        mSharedPreferences.edit().putLong(PREFERENCE_LAST_CREATE_RECEIPT, value).commit();
    }

    public String getUserSharedPreferences(String key) {
        String value = "";
        try {
            // A key stored with a non-string type would throw here; the catch makes it read as "".
            value = mSharedPreferences.getString(key, "");
        } catch(Exception ex) { }
        return value;
    }

    public void setUserSharedPreferences(String key, String value) {
        mSharedPreferences.edit().putString(key, value).commit();
    }

    public String GetCustID() {
        // Returns "" when no "cust" value is stored.
        SharedPreferences custPrefs = mContext.getSharedPreferences("receipt_cust", Context.MODE_PRIVATE);
        return custPrefs.getString("cust", "");
    }

    public static String getCustIdResult(DRPreferences preferences) {
        return preferences.awaitCustIdResult();
    }

    private String awaitCustIdResult() {
        String retValue = "";
        boolean[] resultFlag = {false};
        String[] temp = {""};
        String custIdResult = GetCustID();
        // A blank id sets the flag directly, so the wait loop exits at once and the caller gets a
        // FAIL|||message string without any task running.
        if(custIdResult.trim().equals("")) {
            Log.e("CustID 호출", "CLiP CustID 값이 없습니다.");
            temp[0] = "FAIL|||CLiP CustID 값이 없습니다.";
            resultFlag[0] = true;
        } else {
            Thread th = new Thread(new TokenFetchTask(this, resultFlag, custIdResult, temp));
            th.start();
        }
        // wait up to 2000 * 50ms for the background task to finish
        int idx = 0;
        while(idx < 2000 && !resultFlag[0]) {
            idx++;
            try {
                Thread.currentThread().sleep(50);
            } catch(InterruptedException e) {
                e.printStackTrace();
            }
        }
        // After 2000 polls (about 100 seconds) with no flag set, temp still holds "".
        retValue = temp[0];
        return retValue;
    }
}
