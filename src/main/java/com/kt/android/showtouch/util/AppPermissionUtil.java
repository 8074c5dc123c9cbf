/*
 * Works out which runtime permissions the app still lacks, checking each with
 * Context.checkSelfPermission against the fixed PERMISSIONS table by index.
 * getCurrentPermissionLists builds the missing list group by group and sets the shared
 * SHOW_SYSTEM_POPUP flag as a side effect, and getRequestPermissionLists turns that list into an
 * array or null. The is... methods answer yes or no for all permissions, for storage or for
 * location. The last two methods close the app through local broadcasts or by ending its process.
 */
package com.kt.android.showtouch.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;

import com.rcm.android.util.Log;

import java.util.ArrayList;

public class AppPermissionUtil
{
    private static final String TAG = AppPermissionUtil.class.getSimpleName();
    /**
     * Every method reads this array by position, pairing 0-1, 2-3, 4-5, 6-7 and 8-9 and using 10
     * and 11 alone, so inserting or reordering entries changes which permissions each check tests.
     */
    public static final String PERMISSIONS[] = {
            Manifest.permission.READ_CONTACTS
            , Manifest.permission.WRITE_CONTACTS
            , Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.ACCESS_COARSE_LOCATION
            , Manifest.permission.READ_PHONE_STATE
            , Manifest.permission.CALL_PHONE
            , Manifest.permission.READ_SMS
            , Manifest.permission.RECEIVE_SMS
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.CAMERA
            , Manifest.permission.RECORD_AUDIO
    };


    /**
     * Static and shared: reset to false at the start of each getCurrentPermissionLists call and
     * set to true there when a contacts, location, phone or SMS pair has exactly one of its two
     * permissions granted, so it reflects only the latest call.
     */
    public static boolean SHOW_SYSTEM_POPUP = false;

    /**
     * Returns the permissions to request in table order and never null; an empty list means all
     * twelve are granted, and with nothing granted the list holds all twelve entries.
     */
    public static ArrayList<String> getCurrentPermissionLists(Context context) {

        ArrayList<String> reqList = new ArrayList<String>();
        SHOW_SYSTEM_POPUP = false;

        // 연락처
        if ((context.checkSelfPermission(PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED)){
            reqList.add(PERMISSIONS[0]);
            reqList.add(PERMISSIONS[1]);
        } else if ((context.checkSelfPermission(PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED)){
            reqList.add(PERMISSIONS[0]);
            reqList.add(PERMISSIONS[1]);
            SHOW_SYSTEM_POPUP = true;
        } else if ((context.checkSelfPermission(PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED)){
            reqList.add(PERMISSIONS[0]);
            reqList.add(PERMISSIONS[1]);
            SHOW_SYSTEM_POPUP = true;
        }

        // 위치 정보
        if ((context.checkSelfPermission(PERMISSIONS[2]) != PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[3]) != PackageManager.PERMISSION_GRANTED)){
            reqList.add(PERMISSIONS[2]);
            reqList.add(PERMISSIONS[3]);
        } else if ((context.checkSelfPermission(PERMISSIONS[2]) == PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[3]) != PackageManager.PERMISSION_GRANTED)){
            reqList.add(PERMISSIONS[2]);
            reqList.add(PERMISSIONS[3]);
            SHOW_SYSTEM_POPUP = true;
        } else if ((context.checkSelfPermission(PERMISSIONS[2]) != PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[3]) == PackageManager.PERMISSION_GRANTED)){
            reqList.add(PERMISSIONS[2]);
            reqList.add(PERMISSIONS[3]);
            SHOW_SYSTEM_POPUP = true;
        }

        // 전화
        if ((context.checkSelfPermission(PERMISSIONS[4]) != PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[5]) != PackageManager.PERMISSION_GRANTED)){
            reqList.add(PERMISSIONS[4]);
            reqList.add(PERMISSIONS[5]);
        } else if ((context.checkSelfPermission(PERMISSIONS[4]) == PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[5]) != PackageManager.PERMISSION_GRANTED)){
            reqList.add(PERMISSIONS[4]);
            reqList.add(PERMISSIONS[5]);
            SHOW_SYSTEM_POPUP = true;
        } else if ((context.checkSelfPermission(PERMISSIONS[4]) != PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[5]) == PackageManager.PERMISSION_GRANTED)){
            reqList.add(PERMISSIONS[4]);
            reqList.add(PERMISSIONS[5]);
            SHOW_SYSTEM_POPUP = true;
        }

        // 문자
        if ((context.checkSelfPermission(PERMISSIONS[6]) != PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[7]) != PackageManager.PERMISSION_GRANTED)){
            reqList.add(PERMISSIONS[6]);
            reqList.add(PERMISSIONS[7]);
        } else if ((context.checkSelfPermission(PERMISSIONS[6]) == PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[7]) != PackageManager.PERMISSION_GRANTED)){
            reqList.add(PERMISSIONS[6]);
            reqList.add(PERMISSIONS[7]);
            SHOW_SYSTEM_POPUP = true;
        } else if ((context.checkSelfPermission(PERMISSIONS[6]) != PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[7]) == PackageManager.PERMISSION_GRANTED)){
            reqList.add(PERMISSIONS[6]);
            reqList.add(PERMISSIONS[7]);
            SHOW_SYSTEM_POPUP = true;
        }

        // 저장소
        if ((context.checkSelfPermission(PERMISSIONS[8]) == PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[9]) == PackageManager.PERMISSION_GRANTED)){
            if ((context.checkSelfPermission(PERMISSIONS[8]) == PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[9]) != PackageManager.PERMISSION_GRANTED)){
                reqList.add(PERMISSIONS[8]);
                reqList.add(PERMISSIONS[9]);
                SHOW_SYSTEM_POPUP = true;
            } else if ((context.checkSelfPermission(PERMISSIONS[8]) != PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[9]) == PackageManager.PERMISSION_GRANTED)){
                reqList.add(PERMISSIONS[8]);
                reqList.add(PERMISSIONS[9]);
                SHOW_SYSTEM_POPUP = true;
            }
        } else {
            reqList.add(PERMISSIONS[8]);
            reqList.add(PERMISSIONS[9]);
        }

        // 카메라
        if (context.checkSelfPermission(PERMISSIONS[10]) != PackageManager.PERMISSION_GRANTED) {
            reqList.add(PERMISSIONS[10]);
        }

        // 음성녹음
        if (context.checkSelfPermission(PERMISSIONS[11]) != PackageManager.PERMISSION_GRANTED) {
            reqList.add(PERMISSIONS[11]);
        }


        Log.d(TAG, "[permission][getCurrentPermissionLists]reqList.size() = "+reqList.size());
        Log.d(TAG, "[permission][getCurrentPermissionLists]SHOW_SYSTEM_POPUP = "+SHOW_SYSTEM_POPUP);

        return reqList;

    }

    /**
     * Converts the current missing list to an array in the same order; returns null rather than an
     * empty array when everything is granted, so callers must check for null. Also refreshes
     * SHOW_SYSTEM_POPUP through the call below.
     */
    public static String[] getRequestPermissionLists(Activity activity) {

        ArrayList<String> reqList = getCurrentPermissionLists(activity);
        Log.d(TAG, "[permission][getRequestPermissionLists]reqList.size() = " + reqList.size());

        if (reqList != null && reqList.size() > 0) {
            String[] stringlists = new String[reqList.size()];
            for(int i=0; i < reqList.size(); i++){
                stringlists[i] = reqList.get(i);
            }
            Log.d(TAG, "[permission][getRequestPermissionLists]stringlists = " + stringlists.toString());
            return stringlists;
        }

        return null;
    }

    /**
     * True only when both external storage permissions at indices 8 and 9 are granted; the two log
     * lines print the raw check results, where PackageManager reports granted as 0 and denied as
     * -1.
     */
    public static boolean isStoragePermissionForCBS(Context context) {
        boolean bResutStorage = false;
        boolean bReCBS = false;
        Log.d(TAG, "[permission][isStoragePermissionForCBS] WRITE_EXTERNAL_STORAGE = "+context.checkSelfPermission(PERMISSIONS[8]));
        Log.d(TAG, "[permission][isStoragePermissionForCBS] READ_EXTERNAL_STORAGE = "+context.checkSelfPermission(PERMISSIONS[9]));

        bResutStorage = context.checkSelfPermission(PERMISSIONS[8])== PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(PERMISSIONS[9])== PackageManager.PERMISSION_GRANTED;
        if(bResutStorage) {
            bReCBS = true;
            Log.d(TAG, "[permission][isStoragePermissionForCBS]There is permissions For CBS ==== ");
        }else {
            bReCBS = false;
            Log.d(TAG, "[permission][isStoragePermissionForCBS]no permission For CBS !!!! ");
        }

        return bReCBS;
    }

    /**
     * Checks the groups in table order and returns false at the first pair or single permission
     * not fully granted; true means all twelve entries are granted, matching an empty result from
     * getCurrentPermissionLists.
     */
    public static boolean isAllPermissionAvailable(Context context) {
        if ((context.checkSelfPermission(PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED)){

        } else {
            return false;
        }

        if ((context.checkSelfPermission(PERMISSIONS[2]) == PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[3]) == PackageManager.PERMISSION_GRANTED)){

        } else {
            return false;
        }

        if ((context.checkSelfPermission(PERMISSIONS[4]) == PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[5]) == PackageManager.PERMISSION_GRANTED)){

        } else {
            return false;
        }

        if ((context.checkSelfPermission(PERMISSIONS[6]) == PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[7]) == PackageManager.PERMISSION_GRANTED)){

        } else {
            return false;
        }

        if ((context.checkSelfPermission(PERMISSIONS[8]) == PackageManager.PERMISSION_GRANTED) && (context.checkSelfPermission(PERMISSIONS[9]) == PackageManager.PERMISSION_GRANTED)){

        } else {
            return false;
        }

        if ((context.checkSelfPermission(PERMISSIONS[10]) == PackageManager.PERMISSION_GRANTED)){

        } else {
            return false;
        }

        if ((context.checkSelfPermission(PERMISSIONS[11]) == PackageManager.PERMISSION_GRANTED)){

        } else {
            return false;
        }

        return true;
    }

    /**
     * True only when both fine and coarse location are granted; either one alone gives false.
     */
    public static boolean isLocationPermissionAvailable(Context context) {
        boolean bRe = false;
        Log.d(TAG, "[permission][isLocationPermission] ACCESS_FINE_LOCATION = "+context.checkSelfPermission(PERMISSIONS[2]));
        Log.d(TAG, "[permission][isLocationPermission] ACCESS_COARSE_LOCATION = "+context.checkSelfPermission(PERMISSIONS[3]));

        bRe = context.checkSelfPermission(PERMISSIONS[2])== PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(PERMISSIONS[3])== PackageManager.PERMISSION_GRANTED;

        return bRe;
    }

    /**
     * Sends two intents with actions CLOSE and then KILL through LocalBroadcastManager, so they
     * reach only receivers registered for those actions with that manager inside this app process.
     */
    public static void finishClip(Context context){
        Intent intent = new Intent("CLOSE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Intent killIntent = new Intent("KILL");
        LocalBroadcastManager.getInstance(context).sendBroadcast(killIntent);
    }

    /**
     * Ends the app by killing its own process id with Process.killProcess, asking ActivityManager
     * to kill background processes of this package and calling System.exit(0); callers should not
     * expect to continue after it.
     */
    public static void killProcess(Context context){
        android.os.Process.killProcess(android.os.Process.myPid());
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        am.killBackgroundProcesses(context.getPackageName());
        System.exit(0);
        System.gc();
    }
}
