/*
 * Hosts a two-tab screen: two toggle buttons sit above a child container, and showTab checks the
 * chosen toggle and replaces the child fragment with a point or stamp fragment. The first tab
 * comes from the "args_type" argument set by newInstance, defaulting to 0. Toggle clicks go to a
 * MainFragmentClickListener built with this fragment, and showTabOf exposes the private showTab
 * outside the class. The host activity must be a MocaActivity, because showTab casts it to set the
 * action bar title, and refresh passes the call on to the current child when it supports refresh.
 */
package com.kt.android.showtouch.fragment.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.rcm.android.util.Log;

import unnamed.MainFragmentClickListener;

/**
 * 메인 Fragment에서 사용 될 클래스 (Point, Stamp)
 *
 */
public class MocaManageMainFragment extends Fragment implements IAction.IActionRefresh {

    private final String tag = MocaManageMainFragment.class.getSimpleName();

    private LinearLayout toggleContainer;

    private ToggleButton pointToggle;
    private ToggleButton stampToggle;

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    private Context activity;

    /**
     * Bundle Parameter 설정 후 보내준다.
     *
     * @param type 처음 보여줄 Tab의 Index
     * @return MocaManageMainFragment
     */
    public static MocaManageMainFragment newInstance(int type) {
        final MocaManageMainFragment fragment = new MocaManageMainFragment();

        final Bundle args = new Bundle();
        args.putInt("args_type", type); //Bundle Parameter 설정

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.moca_manage_main, container, false);

        // Stays 0, the point tab, when no arguments were given.
        int type = 0;

        final Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("args_type");    //Tab type을 가져와 초기화 해준다.
        } else {
            Log.d(tag, "[onCreateView] Bundle is NULL");
        }

        initViews(rootView);
        // Must follow initViews, because showTab sets the checked state on the toggles that
        // initViews looks up.
        showTab(type);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initViews(final View v) {
        toggleContainer = (LinearLayout) v.findViewById(R.id.moca_manage_main_tab);

        pointToggle = (ToggleButton) v.findViewById(R.id.moca_manage_main_point_btn);
        stampToggle = (ToggleButton) v.findViewById(R.id.moca_manage_main_stamp_btn);

        pointToggle.setOnClickListener(toggleClickListener);
        stampToggle.setOnClickListener(toggleClickListener);
    }

    /**
     * 해당 하는 Index의 Tab을 보여준다.
     *
     * @param idx
     */
    public static void showTabOf(MocaManageMainFragment i, int idx) {
        i.showTab(idx);
    }

    /**
     * Instance field initializers run during construction, so this listener exists before
     * initViews registers it.
     */
    private View.OnClickListener toggleClickListener = new MainFragmentClickListener(this);

    /**
     * Tab의 Index에 맞게 Fragment를 화면에 보여준다.
     *
     * @param idx
     */
    private void showTab(int idx) {

        // The child fragment manager keeps the tab content inside this fragment's container,
        // replacing it on each tab change.
        final FragmentManager fragmentManager = getChildFragmentManager();

        Fragment fragment;

        switch (idx) {
            case 0: //보유포인트
                pointToggle.setChecked(true);
                stampToggle.setChecked(false);

                MocaManagePointFragment.resetInstance();
                fragmentManager.beginTransaction().replace(R.id.container, MocaManagePointFragment.newInstance()).commit();
                break;
            case 1: //스탬프
                pointToggle.setChecked(false);
                stampToggle.setChecked(true);
                // The stamp tab gets a newly constructed fragment each time it is shown.
                fragment = new MocaManageStampFragment();

                fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                break;
            // Any other index only logs and leaves the toggles and child fragment as they were,
            // yet the action bar title is still set after the switch.
            default:
                Log.d(tag, "setFragment index error : " + idx);
                break;
        }

        ((MocaActivity) getActivity()).changeActionBarTitleStr(getActivity().getResources().getString(R.string.MOCA_MANAGE_MY_MOCA_TEXT));
    }

    @Override
    public void refresh() {
        Log.d(tag, "MocaManageMainFragment refresh");
        // Looks up the child currently in R.id.container; a child that does not implement
        // IActionRefresh is left alone.
        final Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container);
        if (fragment != null && fragment instanceof IAction.IActionRefresh) {
            Log.d(tag, "MocaManageMainFragment refresh call");
            ((IAction.IActionRefresh) fragment).refresh();
        }
    }
}
