/*
 * Shows three tappable rows that each open MocaActivity with a title string and an integer FLAG in
 * the Intent extras; the coupon row also passes EDIT true and TYPE "COUPON". A single instance is
 * held in the static fragment field, created on demand by the newInstance methods and cleared by
 * resetInstance.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.rcm.android.util.Log;

public class MocaManageMembershipFragment extends Fragment implements View.OnClickListener {

    /**
     * Shared instance returned by both newInstance methods; it is null until first requested or
     * after resetInstance.
     */
    public static MocaManageMembershipFragment fragment = null;

    private static final String tag = MocaManageMembershipFragment.class.getSimpleName();

    public MocaManageMembershipFragment() {

    }

    private View rootView;
    private RelativeLayout giftshopLayout;
    private RelativeLayout couponLayout;
    private RelativeLayout pointHistoryLayout;

    private Context activity;

    /**
     * Replaces the shared instance's arguments with param stored under "args".
     */
    public static MocaManageMembershipFragment newInstance(String param) {
        if (fragment == null) {
            fragment = new MocaManageMembershipFragment();
        }

        Bundle args = new Bundle();
        args.putString("args", param);

        fragment.setArguments(args);

        return fragment;
    }

    public static MocaManageMembershipFragment newInstance() {
        if (fragment == null) {
            fragment = new MocaManageMembershipFragment();
        }

        return fragment;
    }

    public static void resetInstance() {
        if (fragment != null) {
            fragment = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for the resource lookups in onClick, so the titles depend on onCreate having run.
        this.activity = this.getActivity();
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

        // An inflation failure is only logged; the returned rootView is then the earlier view, or
        // null on the first creation.
        try {
            rootView = inflater.inflate(R.layout.moca_manage_membership, container, false);
            initViews();
        } catch(InflateException e) {
            Log.e(tag, "[onCreateView] InflateException " + e);
        }

        return rootView;
    }

    private void initViews() {
        pointHistoryLayout = (RelativeLayout)rootView.findViewById(R.id.moca_manage_membership_point_history);
        pointHistoryLayout.setOnClickListener(this);

        giftshopLayout = (RelativeLayout)rootView.findViewById(R.id.moca_manage_membership_gift_shop);
        giftshopLayout.setOnClickListener(this);

        couponLayout = (RelativeLayout)rootView.findViewById(R.id.moca_manage_membership_coupon);
        couponLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by reference against the fields set in initViews, so a click from a
        // view of an earlier inflation matches none of them.
        if (v == pointHistoryLayout) {
            Intent intent = new Intent(getActivity(), MocaActivity.class);
            intent.putExtra("TITLE", activity.getResources().getString(R.string.MOCA_MANAGE_POINT_HISTORY));
            intent.putExtra("FLAG", 38);
            startActivity(intent);
        }

        if (v == giftshopLayout) {
            Intent intent = new Intent(getActivity(), MocaActivity.class);
            intent.putExtra("TITLE", activity.getResources().getString(R.string.MOCA_MANAGE_GIFT_SHOP));
            intent.putExtra("FLAG", 60);
            startActivity(intent);
        }

        if (v == couponLayout) {
            Intent intent = new Intent(getActivity(), MocaActivity.class);
            intent.putExtra("TITLE", activity.getResources().getString(R.string.MOCA_MANAGE_COUPON));
            intent.putExtra("FLAG", 59);
            intent.putExtra("EDIT", true);
            intent.putExtra("TYPE", "COUPON");
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
