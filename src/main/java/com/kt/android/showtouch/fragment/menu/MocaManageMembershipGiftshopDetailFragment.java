/*
 * Shows the detail of a gift-shop item: its name in the header and body, its store, its expiry, a
 * logo image and an item image, all read from the argument Bundle in loadArguments. The
 * Bundle-taking newInstance builds a fresh fragment, while the String and no-argument versions
 * share the static fragment instance that resetInstance clears. onCreateView inflates the layout,
 * looks up the views and then fills them, so initViews must run before loadArguments.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;

public class MocaManageMembershipGiftshopDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Shared instance used only by the String and no-argument factories; newInstance(Bundle)
     * neither reads nor sets it.
     */
    public static MocaManageMembershipGiftshopDetailFragment fragment = null;

    private Context activity;
    private Context context;
    private RelativeLayout headerLayout;
    private TextView headerNameText;
    private ImageView imageView;
    private ImageView itemImageView;
    private Button actionButton;
    private TextView nameText;
    private TextView storeText;
    private TextView expiryText;
    private String imageUrl;
    private MocaConstants constants;

    private View rootView;

    private String itemName;

    /**
     * The caller's Bundle becomes the arguments directly, so it must carry the keys loadArguments
     * reads: NAME, STORE, EDAY, CHG_DAY, HOST, URL and ITEM.
     */
    public static MocaManageMembershipGiftshopDetailFragment newInstance(Bundle bundle) {
        final MocaManageMembershipGiftshopDetailFragment fragment = new MocaManageMembershipGiftshopDetailFragment();

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Returns the shared instance with its arguments replaced by param under "args", so every key
     * loadArguments reads is absent.
     */
    public static MocaManageMembershipGiftshopDetailFragment newInstance(String param) {
        if (fragment == null) {
            fragment = new MocaManageMembershipGiftshopDetailFragment();
        }

        Bundle args = new Bundle();
        args.putString("args", param);

        fragment.setArguments(args);

        return fragment;
    }

    public static MocaManageMembershipGiftshopDetailFragment newInstance() {
        if (fragment == null) {
            fragment = new MocaManageMembershipGiftshopDetailFragment();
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

        this.activity = this.getActivity();
        this.context = this.getActivity();

        // constants supplies INIT_TIME when the issue date cannot be parsed.
        this.constants = MocaConstants.getInstance(this.getActivity());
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
            rootView = inflater.inflate(R.layout.moca_manage_membership_giftshop_detail, container, false);
            initViews();
            // Runs after initViews because it writes into the views that initViews looks up.
            loadArguments();
        } catch(InflateException e) {
            Log.e(tag, "[onCreateView] InflateException " + e);
        }

        return rootView;
    }

    private void loadArguments() {
        try {
            Bundle bundle = getArguments();
            if(bundle != null) {
                itemName = bundle.getString("NAME");
                String store = bundle.getString("STORE");
                String expiry = bundle.getString("EDAY");

                headerNameText.setText(itemName);
                nameText.setText(itemName);
                storeText.setText(store);
                expiryText.setText(expiry);

                // The CHG_DAY date becomes the issue time passed to both image loads; a
                // ParseException falls back to constants.INIT_TIME instead of aborting the method.
                long issueTime;
                try {
                    issueTime = Func.getTimeMillisecond(bundle.getString("CHG_DAY"));
                } catch(ParseException e) {
                    Log.e(tag, "" + e.getMessage());
                    issueTime = constants.INIT_TIME;
                }

                // The logo takes HOST and URL as separate arguments; both image loads use the same
                // issue time and 0, 0 as their last two arguments.
                final MocaVolleyImageLoader imageLoader = new MocaVolleyImageLoader(getActivity());
                imageLoader.loadImage(bundle.getString("HOST"),
                        bundle.getString("URL"), issueTime, imageView, 0, 0);

                imageUrl = bundle.getString("HOST") + bundle.getString("URL");

                imageLoader.loadImage("", bundle.getString("ITEM"), issueTime, itemImageView, 0, 0);
                Log.d(tag, "item : " + bundle.getString("ITEM"));

            } else {
                Log.d(tag, "[loadArguments] Bundle is NULL");
            }
        } catch(Exception e) {
            // The outer catch logs any other failure, so the screen still appears with whatever
            // fields were filled before it.
            Log.e(tag, "[loadArguments] Exception " + e);
        }
    }

    private void initViews() {
        headerLayout = (RelativeLayout)rootView.findViewById(R.id.moca_common_header_layout);
        headerNameText = (TextView)rootView.findViewById(R.id.moca_common_header_text);
        imageView = (ImageView)rootView.findViewById(R.id.moca_common_logo_image);

        itemImageView = (ImageView)rootView.findViewById(R.id.moca_membership_detail_image);
        actionButton = (Button)rootView.findViewById(R.id.moca_common_call_button);

        nameText = (TextView)rootView.findViewById(R.id.moca_membership_detail_item_name);
        storeText = (TextView)rootView.findViewById(R.id.moca_membership_detail_item_store);
        expiryText = (TextView)rootView.findViewById(R.id.moca_membership_detail_item_expiry);

        headerLayout.setOnClickListener(this);
        imageView.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    /**
     * An instance field, so it is set at construction and ready for the log calls in onCreateView
     * and loadArguments even though it is declared below them.
     */
    private final String tag = "MocaManageMembershipGiftshopDetailFragment";

    @Override
    public void onClick(View v) {
        if (v == headerLayout || v == imageView) {

        }
    }

}
