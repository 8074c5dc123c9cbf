/*
 * Shows the lock-management layout and keeps one cached instance in a static field, created on
 * demand by newInstance and dropped by resetInstance. onCreate fetches the MocaConstants instance
 * for the host activity. onCreateView inflates the layout, and bindViews registers this fragment
 * as the click listener for the verify and change password rows.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

public class MocaSettingLockManagementFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = MocaSettingLockManagementFragment.class.getSimpleName();
    public static MocaSettingLockManagementFragment fragment = null;
    private View rootView;
    private Context activity;

    private RelativeLayout verifyPasswordLayout;
    private RelativeLayout changePasswordLayout;

    private MocaConstants constants;


    /**
     * Returns the cached fragment, creating it on first use, and replaces its arguments with the
     * given bundle on every call.
     */
    public static MocaSettingLockManagementFragment newInstance(Bundle arguments) {
        if(fragment == null) {
            fragment = new MocaSettingLockManagementFragment();
        }
        fragment.setArguments(arguments);

        return fragment;
    }

    public static MocaSettingLockManagementFragment newInstance() {
        if(fragment == null) {
            fragment = new MocaSettingLockManagementFragment();
        }

        return fragment;
    }

    public static void resetInstance() {
        if(fragment != null) {
            fragment = null;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        constants = MocaConstants.getInstance(activity);

    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A reused instance can still hold its previous view; that view is detached from its old
        // parent before a new one is inflated.
        if(rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null) parent.removeView(rootView);
        }

        try {
            rootView = inflater.inflate(R.layout.activity_moca_settings_lock_management, container, false);
            // Skipped when inflation throws; the error is only logged, and the earlier rootView,
            // possibly null, is returned.
            bindViews();

        } catch (InflateException e) {
            Log.e(TAG, "[onCreateView] InflateException "+e);
        }

        return rootView;
    }

    private void bindViews(){
        verifyPasswordLayout = (RelativeLayout)rootView.findViewById(R.id.verify_password_layout);
        changePasswordLayout = (RelativeLayout)rootView.findViewById(R.id.change_password_layout);

        verifyPasswordLayout.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view){
        switch(view.getId()){
            default: break;
        }
    }
}
