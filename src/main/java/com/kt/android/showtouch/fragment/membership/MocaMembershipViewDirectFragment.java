/*
 * Shows one stored membership card, chosen by an ID passed in the arguments Bundle. A static field
 * holds one shared instance that newInstance hands out until resetInstance clears it. When the
 * view is built, findViews binds the widgets, then loadArguments reads ID and TITLE.
 * loadMembershipInfo then reads the record from the local database and fills the name, memo, card
 * and bar images and a rounded background. Clicking the barcode button opens a barcode popup as a
 * child dialog, and this fragment receives its close callback.
 */
package com.kt.android.showtouch.fragment.membership;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcodeMembership;
import com.kt.android.showtouch.fragment.dialog.MocaPopupBarcodeMembership.DialogCloseListener;
import com.kt.android.showtouch.manager.MocaVolley;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.manager.ScreenBrightnessManager;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.text.ParseException;

/**
 * 멤버쉽 카드 정보를 보여주는 fragment
 */
public class MocaMembershipViewDirectFragment extends Fragment implements View.OnClickListener, DialogCloseListener {

    private final String tag = "MocaMembershipViewDirectFragment";
    /**
     * Shared instance returned by both newInstance overloads; it stays set until resetInstance
     * clears it.
     */
    public static MocaMembershipViewDirectFragment fragment = null;
    private static boolean cameraRegistered = false;
    public int SCREEN_WIDTH;
    public int SCREEN_HEIGHT;
    private View rootView;
    private Activity activity;
    private ImageView barImage;
    private ImageView dImage;
    private EditText memoEdit;
    private Button barcodeButton;
    private TextView colorText;
    private TextView nameText;
    private RelativeLayout rootLayout;
    private MocaVolleyImageLoader volleyImageLoader;
    private MocaConstants constants;
    private String memberId;
    private ImageLoader imageLoader;
    private String title;
    String value = "";

    /**
     * Creates the instance only on the first call and replaces its arguments on every call, so a
     * later call changes which membership the same object will load next time its view is built.
     */
    public static MocaMembershipViewDirectFragment newInstance(final Bundle bundle) {
        if (fragment == null) {
            fragment = new MocaMembershipViewDirectFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MocaMembershipViewDirectFragment newInstance() {
        if (fragment == null) {
            fragment = new MocaMembershipViewDirectFragment();
        }
        return fragment;
    }

    /**
     * After this, the next newInstance call builds a new fragment instead of returning the old
     * one.
     */
    public static void resetInstance() {
        if (fragment != null) {
            fragment = null;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored here because loadMembershipInfo passes it to the database adapter, and
        // onCreateView runs after onCreate.
        activity = getActivity();
        volleyImageLoader = new MocaVolleyImageLoader(activity);
        constants = MocaConstants.getInstance(activity);
        imageLoader = MocaVolley.getImageLoader();

        final ScreenBrightnessManager sbm = new ScreenBrightnessManager(activity);
        sbm.setMaximumBrightness();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        // The instance can be reused, so an earlier rootView may still be attached to a parent; it
        // is detached before a new view replaces it.
        if (rootView != null) {
            final ViewGroup parent = (ViewGroup)rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            rootView = inflater.inflate(R.layout.membership_add_view_detail,  container, false);

            // findViews must run before loadArguments, because loadMembershipInfo writes into the
            // widgets it binds. On InflateException both are skipped and rootView keeps its
            // previous value, which may be null.
            findViews();
            loadArguments();

        } catch (InflateException e) {
            Log.e(tag, "[onCreateView] InflateException " + e);
        }

        return rootView;
    }

    private void findViews() {
        barImage = (ImageView)rootView.findViewById(R.id.iv_membership_bar);
        dImage = (ImageView)rootView.findViewById(R.id.iv_membership_card);
        memoEdit = (EditText)rootView.findViewById(R.id.et_membership_memo);
        barcodeButton = (Button)rootView.findViewById(R.id.btn_barcode);
        // This is the only view given this listener here, so onClick can ignore which view was
        // clicked.
        barcodeButton.setOnClickListener(this);
        nameText = (TextView)rootView.findViewById(R.id.tv_membership_name);
        colorText = (TextView)rootView.findViewById(R.id.tv_membership_brand);
        rootLayout = (RelativeLayout)rootView.findViewById(R.id.rl_membership_all);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looks the widgets up again on the current rootView and sets the click listener again.
        findViews();
    }

    /**
     * A missing ID or TITLE becomes an empty string. With no Bundle, memberId stays unset and
     * nothing is loaded. Any exception thrown during loading, including one from the database read
     * or the view updates, is logged and swallowed.
     */
    private void loadArguments() {

        try {
            final Bundle bundle = this.getArguments();

            if (bundle != null) {

                // The two-argument Bundle.getString with a default value exists only from API
                // level 12, so older devices replace null by hand.
                if (Build.VERSION.SDK_INT < 12) {
                    memberId = bundle.getString("ID");
                    if (memberId == null) {
                        memberId = "";
                    }
                } else {
                    memberId = bundle.getString("ID", "");
                }
                if (Build.VERSION.SDK_INT < 12) {
                    title = bundle.getString("TITLE");
                    if (title == null) {
                        title = "";
                    }
                } else {
                    title = bundle.getString("TITLE", "");
                }
                Log.d(tag, "[loadArguments] mStrId : " + memberId);

                loadMembershipInfo();

            } else {
                Log.d(tag, "[loadArguments] bundle is NULL");
            }
        } catch (Exception e) {
            Log.e(tag, "[loadArguments] Exception" + e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The shared MocaConstants.CARMERA_REGIST object is recycled and cleared only when the
        // flag is set. The flag is reset either way.
        if (MocaConstants.CARMERA_REGIST != null && cameraRegistered) {
            MocaConstants.CARMERA_REGIST.recycle();
            MocaConstants.CARMERA_REGIST = null;
        }
        cameraRegistered = false;
    }

    /**
     * The adapter is closed right after the read, before any view work. The m host and m url
     * values are only logged. The d pair loads into the card image and the bar pair into the bar
     * image.
     */
    private void loadMembershipInfo() {
        final MembDbAdapter membDbAdapter = new MembDbAdapter(activity);
        membDbAdapter.open();
        final MembListBean bean = membDbAdapter.getMembershipInfo(memberId);
        membDbAdapter.close();

        final String host = bean.getBar_host();
        final String path = bean.getBar_url();
        final String d_host = bean.getD_host();
        final String d_path = bean.getD_url();
        final String m_host = bean.getM_host();
        final String m_path = bean.getM_url();
        Log.d(tag, "bean host : " + host);
        Log.d(tag, "bean url : " + path);
        Log.d(tag, "bean d host : " + d_host);
        Log.d(tag, "bean d url : " + d_path);
        Log.d(tag, "bean m host : " + m_host);
        Log.d(tag, "bean m url : " + m_path);

        nameText.setText(bean.getName());

        long chg_day;
        try {
            // If the change date cannot be parsed, constants.INIT_TIME is passed to both image
            // loads instead.
            chg_day = Func.getTimeMillisecond(bean.getChg_day());
        } catch (ParseException e) {
            Log.e(tag, "" + e.getMessage());
            chg_day = constants.INIT_TIME;
        }

        volleyImageLoader.loadImage(d_host, d_path, chg_day, dImage, 0, 0);
        volleyImageLoader.loadImage(host, path, chg_day, barImage, 0, 0);
        memoEdit.setText(bean.getMemo());

        final GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#606163"));
        // Sizes are converted from dp to pixels, giving a 10 dp corner radius and a 1 dp border.
        shape.setCornerRadius(convertDipsToPixels(getActivity(), 10));
        shape.setStroke(convertDipsToPixels(getActivity(), 1), Color.parseColor("#26000000"));

        // View.setBackground exists only from API level 16; older versions use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            rootLayout.setBackground(shape);
        } else {
            rootLayout.setBackgroundDrawable(shape);
        }

        nameText.setTextColor(Color.parseColor("#ffffff"));
        colorText.setTextColor(Color.parseColor("#ffffff"));
    }

    public void goBarcodePopMembership(final String barcodeNum) {
        // This local variable hides the static field of the same name, so showing the popup leaves
        // the shared instance unchanged.
        DialogFragment fragment;

        fragment = MocaPopupBarcodeMembership.newInstance(imageLoader, barcodeNum);
        ((MocaPopupBarcodeMembership) fragment).setOnDismiss(this);
        fragment.show(getChildFragmentManager(), "dialog");
    }

    @Override
    public void DialogClose(final DialogInterface dialog) {
        // DO NOTHING
    }

    @Override
    public void onClick(final View v) {
        // The stored membership ID is passed as the barcodeNum argument.
        goBarcodePopMembership(memberId);
    }

    /**
     * Adding 0.5 before the int cast rounds a positive result to the nearest pixel; for example,
     * 10 dips at density 1.5 gives 15.5, which becomes 15, and 1 dip at density 2.0 gives 2.5,
     * which becomes 2.
     */
    public int convertDipsToPixels(final Context context, final int dips) {
        // screen density 에 대응시키기 위한 변환
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dips * density + 0.5f);
    }
}
