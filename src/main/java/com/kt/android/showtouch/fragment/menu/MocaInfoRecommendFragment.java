/*
 * Shows a screen of four share buttons, and each press builds a Recommend and calls its matching
 * send method. A single instance is kept in the static fragment field: both newInstance methods
 * return it, creating it only when it is null, and resetInstance clears it so the next call builds
 * a new one. Func.openSam is called with one key in onCreate and Func.closeSam with the same key
 * in onDestroy, and each button press opens and then closes its own key before sending.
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
import com.kt.android.showtouch.recommend.Recommend;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class MocaInfoRecommendFragment extends Fragment implements View.OnClickListener {

    /**
     * Shared instance handed out by both newInstance methods; it is null until first requested or
     * after resetInstance.
     */
    public static MocaInfoRecommendFragment fragment = null;

    private static final String tag = MocaInfoRecommendFragment.class.getSimpleName();

    public MocaInfoRecommendFragment() {

    }

    private View rootView;
    private RelativeLayout kakaoButton;
    private RelativeLayout facebookButton;
    private RelativeLayout twitterButton;
    private RelativeLayout smsButton;

    private Context activity;
    private MocaConstants constants;

    /**
     * Reuses the shared instance and replaces its arguments with a Bundle holding param under
     * "args"; nothing in this class reads that key back.
     */
    public static MocaInfoRecommendFragment newInstance(String param) {
        if (fragment == null) {
            fragment = new MocaInfoRecommendFragment();
        }

        Bundle args = new Bundle();
        args.putString("args", param);

        fragment.setArguments(args);

        return fragment;
    }

    public static MocaInfoRecommendFragment newInstance() {
        if (fragment == null) {
            fragment = new MocaInfoRecommendFragment();
        }

        return fragment;
    }

    /**
     * Drops the shared instance so the following newInstance call creates a new fragment.
     */
    public static void resetInstance() {
        if (fragment != null) {
            fragment = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured here and used as the context of each Recommend built in onClick, so onCreate
        // must have run before a click arrives.
        this.activity = this.getActivity();
        this.constants = MocaConstants.getInstance(activity);

        Func.openSam("Q29", getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the instance can be reused, rootView may still hold a view from an earlier
        // creation that is attached to a parent; it is detached before a fresh layout is inflated.
        if(rootView != null) {
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent != null)
                parent.removeView(rootView);
        }

        // If inflation fails the error is only logged and rootView keeps its previous value, which
        // is null on the first creation.
        try {
            rootView = inflater.inflate(R.layout.moca_user_info_recommend, container, false);
            initViews();
        } catch(InflateException e) {
            Log.e(tag, "[onCreateView] InflateException " + e);
        }

        return rootView;
    }

    private void initViews() {
        kakaoButton = (RelativeLayout)rootView.findViewById(R.id.moca_user_info_kakao_container);
        facebookButton = (RelativeLayout)rootView.findViewById(R.id.moca_user_info_facebook_container);
        twitterButton = (RelativeLayout)rootView.findViewById(R.id.moca_user_info_twitter_container);
        smsButton = (RelativeLayout)rootView.findViewById(R.id.moca_user_info_message_container);

        // All four containers share this fragment as listener, and onClick tells them apart by
        // view id.
        kakaoButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Built fresh for every click with 0 and two empty strings; the id switch below picks the
        // send method, and a click from any other view builds it without sending anything.
        final Recommend recommend = new Recommend(activity, 0, "", "");

        switch (v.getId()) {
            // Each case opens and immediately closes its own key before sending, so that pair is
            // complete even if the send call throws.
            case R.id.moca_user_info_kakao_container:
                Func.openSam("Q30", getActivity());
                Func.closeSam("Q30", getActivity());
                recommend.sendKakao();
                break;
            case R.id.moca_user_info_facebook_container:
                Func.openSam("Q31", getActivity());
                Func.closeSam("Q31", getActivity());
                recommend.sendFacebook();
                break;
            case R.id.moca_user_info_twitter_container:
                Func.openSam("Q32", getActivity());
                Func.closeSam("Q32", getActivity());
                recommend.sendTwitter();
                break;
            case R.id.moca_user_info_message_container:
                Func.openSam("Q33", getActivity());
                Func.closeSam("Q33", getActivity());
                recommend.sendSMS();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Func.closeSam("Q29", getActivity());
    }

}
