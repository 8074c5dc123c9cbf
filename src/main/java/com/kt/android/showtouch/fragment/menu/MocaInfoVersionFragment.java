/*
 * Shows the installed version next to the latest known one and switches between an update panel
 * and an up-to-date panel. onCreate reads the start record from the local database through
 * StartDbAdapter and stores its version in the shared MocaConstants newVersion; onCreateView then
 * inflates the layout and compares the two versions, so the database read has to happen first. The
 * update button hands off to Func.downloadMoca, and Func.openSam and Func.closeSam bracket the
 * fragment's life with one key.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.SyncStartBean;
import com.kt.android.showtouch.db.adapter.StartDbAdapter;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class MocaInfoVersionFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled by the first newInstance call, but both factories return a newly constructed fragment
     * rather than this field.
     */
    public static MocaInfoVersionFragment fragment = null;

    private static final String tag = MocaInfoVersionFragment.class.getSimpleName();

    public MocaInfoVersionFragment() {

    }

    private View rootView;
    private TextView currentVersionText;
    private TextView latestVersionText;
    private Button updateButton;

    private LinearLayout updateAvailableLayout;
    private RelativeLayout upToDateLayout;

    private Context activity;
    private MocaConstants constants;

    /**
     * Each call returns a fresh fragment whose arguments hold param under "args".
     */
    public static MocaInfoVersionFragment newInstance(String param) {
        if (MocaInfoVersionFragment.fragment == null) {
            MocaInfoVersionFragment.fragment = new MocaInfoVersionFragment();
        }

        final MocaInfoVersionFragment fragment = new MocaInfoVersionFragment();

        final Bundle args = new Bundle();
        args.putString("args", param);

        fragment.setArguments(args);

        return fragment;
    }

    public static MocaInfoVersionFragment newInstance() {
        if (fragment == null) {
            fragment = new MocaInfoVersionFragment();
        }

        return new MocaInfoVersionFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = this.getActivity();
        this.constants = MocaConstants.getInstance(activity);

        Func.openSam("Q27", getActivity());

        // Runs before onCreateView so constants.newVersion is already set when setVersionInfo
        // reads it; the returned bean is not used here.
        loadStartInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view kept from an earlier creation is detached from its old parent before a new one is
        // inflated.
        if(rootView != null) {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent != null)
                parent.removeView(rootView);
        }

        try {
            rootView = inflater.inflate(R.layout.moca_user_info_version, container, false);
            initViews();
            // Must follow initViews, since it writes into the text views and layouts that
            // initViews looks up.
            setVersionInfo();
        } catch(InflateException e) {
            Log.e(tag, "[onCreateView] InflateException " + e);
        }

        return rootView;
    }

    private void initViews() {
        currentVersionText = (TextView)rootView.findViewById(R.id.moca_user_info_current_version);
        latestVersionText = (TextView)rootView.findViewById(R.id.moca_user_info_latest_version);
        updateButton = (Button)rootView.findViewById(R.id.moca_common_update_button);

        upToDateLayout = (RelativeLayout)rootView.findViewById(R.id.moca_user_info_version_info_layout);
        updateAvailableLayout = (LinearLayout)rootView.findViewById(R.id.moca_user_info_download_container);

        updateButton.setText(R.string.MOCA_DOWNLOAD_APP_TEXT);
        updateButton.setOnClickListener(this);
    }

    private void setVersionInfo() {
        try {
            // Supplies the installed versionName, used wherever constants lacks a value; a lookup
            // failure is caught at the end of this method.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);

            int currentVersion = 0;
            int latestVersion = 0;

            // constants.VERSION takes precedence over the package's versionName; the chosen string
            // is shown with a "V " prefix and turned into an integer by deleting its dots, so
            // "2.1.0" becomes 210.
            if(constants.VERSION != null) {
                currentVersionText.setText("V " + constants.VERSION);
                currentVersion = Integer.parseInt(constants.VERSION.replace(".", ""));
            } else {
                currentVersionText.setText("V " + packageInfo.versionName);
                currentVersion = Integer.parseInt(packageInfo.versionName.replace(".", ""));
            }

            // A null or empty newVersion, as left when loadStartInfo failed, falls back to the
            // installed versionName as the latest version.
            if(constants.newVersion != null && constants.newVersion.length() > 0) {
                latestVersionText.setText("V " + constants.newVersion);
                latestVersion = Integer.parseInt(constants.newVersion.replace(".", ""));
            } else {
                latestVersionText.setText("V " + packageInfo.versionName);
                latestVersion = Integer.parseInt(packageInfo.versionName.replace(".", ""));
            }

            // Strictly greater is required: with current 210 and latest 220 the update panel
            // shows, while equal values such as 210 and 210 show the up-to-date panel.
            if(latestVersion > currentVersion) {
                updateAvailableLayout.setVisibility(View.VISIBLE);
                upToDateLayout.setVisibility(View.GONE);
            } else {
                updateAvailableLayout.setVisibility(View.GONE);
                upToDateLayout.setVisibility(View.VISIBLE);
            }

        } catch(Exception e) {
            // A non-numeric version part makes parseInt throw here, and the error is only logged,
            // leaving both panels as the layout inflated them.
            Log.e(tag, "[setVersion] Exception " + e);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the update button is registered with this listener, in initViews.
        switch (v.getId()) {
            case R.id.moca_common_update_button:
                Func.downloadMoca(getActivity());
                break;
        }
    }

    /**
     * Opens the adapter, reads the start record and copies its version into constants.newVersion;
     * if the adapter fails or returns null, the exception is logged, newVersion keeps its previous
     * value and null is returned.
     */
    private SyncStartBean loadStartInfo() {
        final StartDbAdapter dbAdapter = new StartDbAdapter(activity);

        SyncStartBean startBean = null;

        try {
            dbAdapter.open();
            startBean = dbAdapter.getStart();

            constants.newVersion = startBean.getVersion();

        } catch(Exception e) {
            Log.e("", "getSettings fail");
        } finally {
            // Closed in finally so the database is released even when the read fails.
            dbAdapter.close();
        }

        return startBean;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Func.closeSam("Q27", getActivity());
    }
}
