/*
 * Entry screen that loads a native library, checks for rooting, permissions and a usable phone
 * number, then starts Loading2 or MocaActivity and finishes. onResume makes this decision each
 * time the screen comes back. A rooted device gets an error dialog when Log.ROOTING is on. When
 * Func.isDeviceMarshmallow() is true the work goes through checkPermissions; otherwise the app
 * launches straight away. checkPermissions shows PermissionGuideDialog or asks the system for
 * permissions, and onRequestPermissionsResult repeats the launch choice once the user answers.
 * Each place uses the same launch rule: a widget launch whose CUST_ID gives "NEW" through
 * getAesMsg goes to MocaActivity, and any other launch reuses the starting intent, aimed at
 * Loading2.
 */
package com.kt.android.showtouch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.dialog.PermissionGuideDialog;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.StringTokenizer;

import unnamed.LoadingHandler;
import unnamed.RootCheckHandlerCallback;

public class Loading extends Activity {
    private static final String TAG = Loading.class.getSimpleName();

    /**
     * Holds this activity so the static getContext accessor can hand it out as a Context; it is
     * set in onCreate, so it is null before that.
     */
    private Context context;

    /**
     * Reassigned from MocaConstants.getInstance in onResume and again in
     * onRequestPermissionsResult, because checkPermissions may call clearInstance on it in
     * between.
     */
    MocaConstants constants;

    /**
     * The single error dialog reused by showErrorDialog; it is created in onCreate, so it is null
     * only before that runs.
     */
    MocaDialog dialog = null;

    static {
        // Runs when the class is first initialized and binds the native methods below; if the
        // library cannot be loaded, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("moca-jni");
    }

    /**
     * Its result is what getKey passes to keyFromJni, so it must be in the comma-separated token
     * form that method parses.
     */
    public static native String keyFromJNI();

    public native String unimplementedKeyFromJNI();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        setContentView(R.layout.activity_loading);

        dialog = new MocaDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        constants = MocaConstants.getInstance(context);

        // The error appears only when both the rooting check and the Log.ROOTING switch are true;
        // with the switch off, a rooted device goes on to the permission or launch path.
        if (Func.checkRooting() && Log.ROOTING) {
            Log.d(TAG, "[checkRooting]TAG = " + TAG);
            showErrorDialog(R.string.rooting_content);
        } else if (Func.isDeviceMarshmallow()) {
            // In this branch the launch decision moves into checkPermissions, which launches only
            // when getCurrentPermissionLists returns an empty list.
            checkPermissions();
        } else {
            // The phone number counts as missing when it is null, the literal text "null", or
            // blank after trimming; for example, "  " trims to "" and gets the error dialog
            // instead of a launch.
            if (constants.PHONE_NO == null
                    || constants.PHONE_NO != null
                    && (constants.PHONE_NO.equals("null") || TextUtils
                    .isEmpty(constants.PHONE_NO.trim()))) {
                showErrorDialog(R.string.err_param_empty);
            } else {
                Intent startIntent;
                // A widget launch whose CUST_ID, passed through getAesMsg, equals "NEW" opens
                // MocaActivity with FLAG 1 and TYPE WIDGET; the null check keeps getAesMsg from
                // receiving a null CUST_ID.
                if (MocaConstants.EXECUTE_FROM_WIDGET
                        && constants.CUST_ID != null
                        && AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
                    startIntent = new Intent(context, MocaActivity.class);
                    startIntent.putExtra("FLAG", 1);
                    startIntent.putExtra("TYPE", "WIDGET");
                    startActivity(startIntent);
                } else {
                    // Reuses the intent that started this screen, so its data and extras travel on
                    // to Loading2; only the target class changes.
                    startIntent = getLaunchIntent();
                    startIntent.setClass(context, Loading2.class);
                    startActivity(startIntent);
                }
                // Finishing removes this screen from the back stack, so Back from the next screen
                // does not return here and rerun the checks.
                finish();
            }
        }
    }

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; results with any
     * other code skip the launch logic.
     */
    private static final int permissionRequestCode = 700;
    /**
     * Created lazily by obtainPermissionGuideDialog; the static accessors below let code outside
     * this class read or replace it.
     */
    private PermissionGuideDialog permissionGuideDialog = null;

    /**
     * Shows the shared error dialog with the given message, but only if it is not already showing,
     * so repeated onResume calls do not stack dialogs; the confirm button gets a Handler built on
     * RootCheckHandlerCallback for this activity.
     */
    private void showErrorDialog(int contentResId) {
        Handler hd = new Handler(new RootCheckHandlerCallback(this));
        if (dialog != null && !dialog.isShow()) {
            dialog.setTitle(R.string.error);
            dialog.setMessage(contentResId);
            dialog.setActionButton(R.string.confirm, hd);
            dialog.show();
        }

    }

    public static PermissionGuideDialog getPermissionGuideDialog(Loading l) {
        return l.permissionGuideDialog;
    }

    /**
     * Setting null here makes the next obtainPermissionGuideDialog call build a new dialog.
     */
    public static void setPermissionGuideDialog(Loading l, PermissionGuideDialog permissionGuideDialog) {
        l.permissionGuideDialog = permissionGuideDialog;
    }

    /**
     * Builds the dialog on first use with the handler field, which its initializer has already
     * set, since field initializers run during construction.
     */
    private PermissionGuideDialog obtainPermissionGuideDialog() {
        if (permissionGuideDialog == null) {
            permissionGuideDialog = new PermissionGuideDialog(this, handler);
        }
        return permissionGuideDialog;
    }

    /**
     * Chooses between the guide dialog, a system permission request and a direct launch, based on
     * whether getCurrentPermissionLists returns any entries.
     */
    private void checkPermissions() {
        Log.d(TAG, "[permission][checkPermissionAll] in");
        ArrayList<String> currentPermissionList = AppPermissionUtil.getCurrentPermissionLists(this);

        if (currentPermissionList.size() > 0) {
            // Clears the shared constants before the permission flow; onRequestPermissionsResult
            // fetches them again.
            constants.clearInstance();
            // The "permission" preference defaults to true, so the first pass flips it to false
            // and shows the guide dialog unless it is already showing; later passes take the else
            // branch.
            if ((MocaSharedPreference.getInstance(this).getPrefBool("permission", true))) {
                MocaSharedPreference.getInstance(this).setPrefBool("permission", false);
                if (!obtainPermissionGuideDialog().isShowing()) {
                    obtainPermissionGuideDialog().show();
                }
            } else {
                // Later passes ask the system directly only when every listed permission would
                // show a rationale; if any would not, the guide dialog is shown instead.
                if (shouldShowRationale(AppPermissionUtil.getCurrentPermissionLists(this))) {
                    requestPermissions(
                            AppPermissionUtil.getRequestPermissionLists(this),
                            permissionRequestCode);
                } else {
                    if (!obtainPermissionGuideDialog().isShowing()) {
                        obtainPermissionGuideDialog().show();
                    }
                }
            }
        } else {
            // With an empty list, this applies the same phone-number check and launch choice as
            // onResume.
            if (constants.PHONE_NO == null
                    || constants.PHONE_NO != null
                    && (constants.PHONE_NO.equals("null") || TextUtils
                    .isEmpty(constants.PHONE_NO.trim()))) {
                showErrorDialog(R.string.err_param_empty);
            } else {
                Intent startIntent;
                if (MocaConstants.EXECUTE_FROM_WIDGET
                        && constants.CUST_ID != null
                        && AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
                    startIntent = new Intent(context, MocaActivity.class);
                    startIntent.putExtra("FLAG", 1);
                    startIntent.putExtra("TYPE", "WIDGET");
                    startActivity(startIntent);
                } else {
                    startIntent = getLaunchIntent();
                    startIntent.setClass(context, Loading2.class);

                    startActivity(startIntent);
                }
                finish();
            }
        }
    }

    /**
     * Returns true only if shouldShowRequestPermissionRationale is true for every entry, stopping
     * at the first false; for example, [true, false, ...] returns false without checking the rest,
     * and an empty list returns the initial true.
     */
    private boolean shouldShowRationale(ArrayList<String> permissionList) {
        boolean rationalePermission = true;
        for (int i = 0; i < permissionList.size(); i++) {
            rationalePermission = shouldShowRequestPermissionRationale(permissionList.get(i));
            Log.d(TAG, "[permission][getRationalPermissionValue]PERMISSIONS = " + permissionList.get(i));
            Log.d(TAG, "[permission][getRationalPermissionValue]rationalePermission = " + rationalePermission);
            if (!rationalePermission) {
                break;
            }
        }
        return rationalePermission;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "[permission][onRequestPermissionsResult]");
        Log.d(TAG, "[permission][onRequestPermissionsResult]requestCode = " + requestCode);
        constants = MocaConstants.getInstance(context);
        Intent startIntent;
        boolean allGranted = false;
        // 0 is PackageManager.PERMISSION_GRANTED. allGranted is true only if every entry is granted, and an
        // empty array leaves it false.
        for (int i = 0; i < grantResults.length; i++) {
            Log.d(TAG, "[permission][onRequestPermissionsResult]permissions[" + i + "] = " + permissions[i]);
            Log.d(TAG, "[permission][onRequestPermissionsResult]grantResults[" + i + "] = " + grantResults[i]);
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // The first granted entry sets the flag to true and later granted entries keep its
                // current value; for example, results [0, -1, 0] go true, false, false.
                allGranted = (i == 0) || allGranted;
            } else {
                allGranted = false;
            }
        }
        Log.d(TAG, "[permission][onRequestPermissionsResult]bool = " + allGranted);

        // Only permissionRequestCode is handled; any other code falls through to the superclass
        // call.
        switch (requestCode) {
            case permissionRequestCode:
                if (allGranted) {
                    Log.d(TAG, "[permission][onRequestPermissionsResult]" + "GlobalApps.isAcessWidget = " + GlobalApps.isAccessWidget);
                    Log.d(TAG, "[permission][onRequestPermissionsResult]" + "MocaConstants.EXECUTE_FROM_WIDGET = " + MocaConstants.EXECUTE_FROM_WIDGET);

                    startIntent = getLaunchIntent();

                    // A widget launch does not go on to Loading2 here: a "NEW" customer gets
                    // MocaActivity, and anyone else returns RESULT_OK to the caller and finishes.
                    if (MocaConstants.EXECUTE_FROM_WIDGET) {
                        if (MocaConstants.EXECUTE_FROM_WIDGET
                                && constants.CUST_ID != null
                                && AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
                            startIntent = new Intent(context, MocaActivity.class);
                            startIntent.putExtra("FLAG", 1);
                            startIntent.putExtra("TYPE", "WIDGET");
                            startActivity(startIntent);
                            finish();
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        if (MocaConstants.EXECUTE_FROM_WIDGET
                                && constants.CUST_ID != null
                                && AES256Cipher.getAesMsg(constants.CUST_ID).equals("NEW")) {
                            startIntent = new Intent(context, MocaActivity.class);
                            startIntent.putExtra("FLAG", 1);
                            startIntent.putExtra("TYPE", "WIDGET");
                            startActivity(startIntent);
                            finish();
                        } else {
                            // The phone number must pass the same null, "null" or blank test as in
                            // onResume before Loading2 starts; on failure the screen stays open
                            // with the error dialog.
                            if (constants.PHONE_NO == null
                                    || constants.PHONE_NO != null
                                    && (constants.PHONE_NO.equals("null") || TextUtils
                                    .isEmpty(constants.PHONE_NO.trim()))) {
                                showErrorDialog(R.string.err_param_empty);
                            } else {
                                startIntent.setClass(context, Loading2.class);

                                startActivity(startIntent);
                                finish();
                            }
                        }
                    }

                } else {
                    // Any denied permission, or an empty result array, ends this screen with
                    // RESULT_CANCELED.
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Static bridge that lets code outside this class open the settings screen through the private
     * method.
     */
    public static void openAppSettings(Loading l, Context ctx, String packageName) {
        l.openAppDetailSettings(ctx, packageName);
    }

    /**
     * Opens the system details page for packageName in a new, cleared task, then finishes this
     * screen unless GlobalApps.isAccessWidget is set; the fallback path below leaves this screen
     * open.
     */
    private void openAppDetailSettings(Context ctx, String packageName) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            if (!GlobalApps.isAccessWidget) {
                finish();
            }
        } catch (ActivityNotFoundException e) {
            // fall back to the application list when the details screen cannot be opened
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Returns a new empty Intent when getIntent gives null, so callers can always call setClass on
     * the result.
     */
    private Intent getLaunchIntent() {
        if (getIntent() != null) {
            return getIntent();
        }
        return new Intent();
    }

    public static String getTag() {
        return TAG;
    }

    public static Context getContext(Loading l) {
        return l.context;
    }

    /**
     * Parses a comma-separated key string such as 0x12,0x32, ... into bytes.
     */
    public static byte[] keyFromJni(String temp) {
        // The token count fixes the array length. Each token is trimmed and its characters at
        // index 2 and 3 are read as hex: " 0x7F" gives "7F" = 127, and "0xC8" gives 200, stored as
        // byte -56. A token shorter than four characters throws StringIndexOutOfBoundsException,
        // non-hex digits throw NumberFormatException, and an empty string yields an empty array.
        StringTokenizer st = new StringTokenizer(
                temp, ",");
        byte[] gen_key = new byte[st.countTokens()];

        for (int i = 0; i < gen_key.length; i++) {
            gen_key[i] = (byte) (Integer.parseInt(st.nextToken().trim().toString()
                    .substring(2, 4), 16) & 0xFF);
        }
        return gen_key;
    }

    /**
     * Fetches the native key text and parses it; any exception thrown by keyFromJni reaches the
     * caller.
     */
    public static byte[] getKey() {
        return keyFromJni(keyFromJNI());
    }

    /**
     * Passed to PermissionGuideDialog when that dialog is created; it is built during construction
     * with this activity.
     */
    private Handler handler = new LoadingHandler(this);
}
