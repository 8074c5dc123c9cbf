/*
 * Shows the app-lock settings screen: a checkbox that turns the lock on or off, a row for changing
 * the password, and a row that runs identity verification before a new password is set. Every
 * action launches MocaActivity for a result, and the password action type doubles as the request
 * code. onActivityResult then writes the outcome to the settings database through setSettingDB.
 * appLockOnOff and authFlag carry the user's intent from the launch to the result, which arrives
 * in a later callback. After each result, whatever its code, loadLockState re-reads APP_LOCK_YN so
 * the checkbox matches the stored value.
 */
package com.kt.android.showtouch.fragment.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.SettingDbAdapter;
import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.manager.MD5HashManager;
import com.rcm.android.util.Log;

import unnamed.LockCheckListener;

public class MocaSettingLockFragment extends Fragment implements View.OnClickListener {

    @SuppressWarnings("unused")
    private final String TAG = "MocaSettingLockFragment";
    /**
     * Single cached instance shared by both newInstance overloads; it lives until resetInstance
     * clears it, so the same fragment object and its fields are reused each time the screen is
     * shown.
     */
    public static MocaSettingLockFragment fragment = null;
    private View rootView;
    private Context activity;


    private RelativeLayout changePasswordLayout;
    private RelativeLayout verifyPasswordLayout;
    private CheckBox lockCheckBox;

    private boolean appLockOnOff = false;
    private boolean authFlag = false;

    /**
     * Reuses the cached fragment, creating it on first use, and gives it a new arguments bundle
     * holding param under the key args.
     */
    public static MocaSettingLockFragment newInstance(String param) {
        if(fragment == null) fragment = new MocaSettingLockFragment();

        Bundle args = new Bundle();
        args.putString("args", param);
        fragment.setArguments(args);

        return fragment;
    }

    public static MocaSettingLockFragment newInstance() {
        if(fragment == null) fragment = new MocaSettingLockFragment();

        return fragment;
    }


    /**
     * After this, the next newInstance call builds a fresh fragment instead of returning the old
     * one.
     */
    public static void resetInstance(){
        if(fragment != null) fragment = null;
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused instance can still hold the view from its last display; that view is detached
        // from its old parent before a new one is inflated in its place.
        if(rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null) parent.removeView(rootView);
        }

        try {
            rootView = inflater.inflate(R.layout.activity_moca_settings_lock, container, false);
            // Runs only when inflation succeeds; on an InflateException the error is only logged
            // and rootView keeps its earlier value, which may be null.
            bindViews();

        } catch (InflateException e) {
            Log.e(TAG, "[onCreateView] InflateException "+e);
        }

        return rootView;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so lockCheckBox is already bound when the stored state is
        // applied to it.
        loadLockState();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Sets both the field and the checkbox from the stored settings row; only the exact string "Y"
     * counts as locked, and any other value unchecks the box.
     */
    private void loadLockState() {
        SettingsBean settingBean = SettingDbAdapterUtil.getSettings(activity);
        Log.d(TAG, "[lockscreen][setAppLockSwitch]getSettings().getAppLockYn() = "+settingBean.getAppLockYn());
        if (settingBean.getAppLockYn().equals("Y")) {
            this.appLockOnOff = true;
            lockCheckBox.setChecked(true);
        } else {
            this.appLockOnOff = false;
            lockCheckBox.setChecked(false);
        }
    }


    private void bindViews(){

        changePasswordLayout = (RelativeLayout)rootView.findViewById(R.id.change_password_layout);
        changePasswordLayout.setOnClickListener(this);

        verifyPasswordLayout = (RelativeLayout)rootView.findViewById(R.id.verify_password_layout);
        verifyPasswordLayout.setOnClickListener(this);

        lockCheckBox = (CheckBox)rootView.findViewById(R.id.lock_checkbox);
        // The checkbox gets its own listener, built with this fragment, instead of this class's
        // onClick.
        lockCheckBox.setOnClickListener(new LockCheckListener(this));

    }


    /**
     * Static bridge to the private setApplicationPasswordUse for code outside the class that holds
     * a fragment reference.
     */
    public static void applyPasswordUse(MocaSettingLockFragment moca,boolean bool) {
        moca.setApplicationPasswordUse(bool);
    }


    /**
     * Records the wanted lock state and launches the matching password screen; the database is
     * written only later, in onActivityResult. Example: bool true with no stored password starts
     * 401, whose result stores the new password hash and, since authFlag was just cleared, sets
     * APP_LOCK_YN to Y. Turning the lock off with no stored password starts nothing, and the
     * checkbox keeps its clicked state until the next loadLockState.
     */
    private void setApplicationPasswordUse(boolean bool) {
        SettingsBean settingsBean = SettingDbAdapterUtil.getSettings(activity);

        Log.d(TAG, "[lockscreen][setApplicationPasswordUse] bool = "+bool);
        Log.d(TAG, "[lockscreen][setApplicationPasswordUse] settingsBean.getAppLockYn() = "+settingsBean.getAppLockYn());
        Log.d(TAG, "[lockscreen][setApplicationPasswordUse] settingsBean.getPassword() = "+(settingsBean.getPassword().trim().length() > 0 ? "****" : ""));

        this.appLockOnOff = bool;
        // Cleared so that a later 401 result counts as turning the lock on, not as the end of the
        // verification path.
        this.authFlag = false;

        if (this.appLockOnOff) { //App Lock On
            if (settingsBean.getPassword().trim().length() > 0) {
                //기존 비밀번호가 있으면 기존 비밀번호로 입력하는 화면 (API 호출 신경 안쏘고 Local 사용함)
                startPasswordActivity(400, "MocaSettingLockFragment");
            } else {
                //기존 비밀번호가 없으면 처음 비밀번호 설정하는 화면
                startPasswordActivity(401, "MocaSettingLockFragment");
            }
        } else { //App Lock OFF
            if (settingsBean.getPassword().trim().length() > 0) {
                //기존 비밀번호가 있으면 기존 비밀번호로 입력하는 화면 (API 호출 신경 안쏘고 Local 사용함)
                startPasswordActivity(406, "MocaSettingLockFragment");
            } else {
                //기존 비밀번호가 없으면 잠금은 적용하지 않고 아무작업 안함
            }
        }
    }

    @Override
    public void onClick(View view){
        switch(view.getId()){
            case R.id.verify_password_layout:
                // Marks the coming 401 run as part of verification, so its result saves the
                // password without switching the lock on.
                this.authFlag = true;
                Intent intent = new Intent(getActivity(), MocaActivity.class);
                intent.putExtra("FLAG", 46);
                intent.putExtra("INTENT_KEY_PWD_PARENT_FRAGMENT", "MocaSettingLockFragment");
                // Only a successful 303 result that carries data goes on to start the new-password
                // screen (401).
                startActivityForResult(intent, 303);
                break;
            case R.id.change_password_layout:
                // A change needs an existing password; the stored value is trimmed first, so a
                // password made only of spaces counts as none.
                if (SettingDbAdapterUtil.getSettings(activity).getPassword().trim().length() > 0) {
                    startPasswordActivity(402, "MocaSettingLockFragment");
                } else {
                //기존 비밀번호가 없을 때 예외
                    Toast.makeText(this.activity, "설정된 비밀번호가 없습니다.", Toast.LENGTH_SHORT).show();
                }
                break;
            default: break;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens a new adapter for each write and closes it in finally, even when open or update
     * throws. Failures are only logged, so callers carry on, and loadLockState later shows what
     * the database really holds.
     */
    protected void setSettingDB(String key, String val){
        SettingDbAdapter mDbHelper = new SettingDbAdapter(getActivity());

        try {
            mDbHelper.open();
            mDbHelper.updateSetting(key, val);
        } catch (Exception e) {
            Log.e(TAG, "setSettingYn fail");
        } finally {
            mDbHelper.close();
        }
    }

    /**
     * The action type goes in as an extra and is also the request code, which is how the switch in
     * onActivityResult tells the cases apart.
     */
    private void startPasswordActivity(int actionType, String parentFragment) {
        Intent intent = new Intent(getActivity(), MocaActivity.class);
        intent.putExtra("FLAG", 1002);
        intent.putExtra("INTENT_KEY_PWD_ACTIONTYPE", actionType);
        intent.putExtra("INTENT_KEY_PWD_PARENT_FRAGMENT", parentFragment);
        startActivityForResult(intent, actionType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "[lockscreen][onActivityResult]requestCode = "+requestCode);
        Log.d(TAG, "[lockscreen][onActivityResult]resultCode = "+resultCode);
        // Cancelled results skip all writes but still reach loadLockState below, which resets the
        // checkbox to the stored state.
        if (resultCode == Activity.RESULT_OK) {
            String newPwd, oldPwd;
            int pwdActionType;
            String parentFragment;
            boolean removed;

            switch (requestCode) {
                case 303: //이름 주민번호 전화번호 인증
                    if (data != null) {
                        startPasswordActivity(401, "MocaSettingLockFragment");
                    }
                    break;
                case 400://잠금 설정/해제

                    // The result itself carries no on/off value, so the state recorded when the
                    // screen was launched decides what is written.
                    if (appLockOnOff) {
                        setSettingDB("APP_LOCK_YN", "Y");
                    } else {
                        setSettingDB("APP_LOCK_YN", "N");
                    }
                    break;

                case 406: //기존 비밀번호 입력
                    setSettingDB("APP_LOCK_YN", "N");
                    break;
                case 402: //기존 비밀번호 변경
                case 401: // 새 비밀번호 만들기
                    if (data != null) {
                        newPwd = data.getExtras().getString("INTENT_KEY_NEW_PWD", "");
                        oldPwd = data.getExtras().getString("INTENT_KEY_OLD_PWD", "");
                        pwdActionType = data.getExtras().getInt("INTENT_KEY_PWD_ACTIONTYPE", -1);
                        parentFragment = data.getExtras().getString("INTENT_KEY_PWD_PARENT_FRAGMENT", "");
                        removed = data.getExtras().getBoolean("INTENT_KEY_PWD_REMOVED", false);

                        Log.d(TAG, "[lockscreen][SETTING/CHANGE]newPwd = " + (newPwd.length() > 0 ? "****" : ""));
                        Log.d(TAG, "[lockscreen][SETTING/CHANGE]oldPwd = " + (oldPwd.length() > 0 ? "****" : ""));
                        Log.d(TAG, "[lockscreen][SETTING/CHANGE]pwdType = " + pwdActionType);
                        Log.d(TAG, "[lockscreen][SETTING/CHANGE]parentFragment = " + parentFragment);
                        Log.d(TAG, "[lockscreen][SETTING/CHANGE]isRemoved = " + removed);

                        // For both 402 and 401, the value stored is the hash MD5HashManager
                        // computes from the returned new password, not the text itself; the other
                        // extras are read only for logging.
                        setSettingDB("PASSWORD", new MD5HashManager(newPwd).computeMD5Hash());

                        // Only creation (401) may switch the lock on; a change (402) leaves
                        // APP_LOCK_YN as it is. On the verification path authFlag is true, so the
                        // lock stays unchanged and the flag is reset for the next run.
                        if (requestCode == 401) {
                            if(!authFlag){
                                setSettingDB("APP_LOCK_YN", "Y");
                            }else{
                                authFlag = false;
                            }
                        }
                    }
                    break;

                case 403:
                    // The extras are only read and logged; this case writes nothing to the
                    // database.
                    if (data != null) {
                        newPwd = data.getExtras().getString("INTENT_KEY_NEW_PWD", "");
                        oldPwd = data.getExtras().getString("INTENT_KEY_OLD_PWD", "");
                        pwdActionType = data.getExtras().getInt("INTENT_KEY_PWD_ACTIONTYPE", -1);
                        parentFragment = data.getExtras().getString("INTENT_KEY_PWD_PARENT_FRAGMENT", "");
                        removed = data.getExtras().getBoolean("INTENT_KEY_PWD_REMOVED", false);

                        Log.d(TAG, "[lockscreen][SETTING/CHANGE]newPwd = " + (newPwd.length() > 0 ? "****" : ""));
                        Log.d(TAG, "[lockscreen][SETTING/CHANGE]oldPwd = " + (oldPwd.length() > 0 ? "****" : ""));
                        Log.d(TAG, "[lockscreen][SETTING/CHANGE]pwdType = " + pwdActionType);
                        Log.d(TAG, "[lockscreen][SETTING/CHANGE]parentFragment = " + parentFragment);
                        Log.d(TAG, "[lockscreen][SETTING/CHANGE]isRemoved = " + removed);
                    }
                    break;
                default:
                    break;
            }
        }

        // Runs for every request and result code, including cancellations, so the checkbox is
        // brought back in step with APP_LOCK_YN.
        loadLockState();

        super.onActivityResult(requestCode, resultCode, data);
    }
}
