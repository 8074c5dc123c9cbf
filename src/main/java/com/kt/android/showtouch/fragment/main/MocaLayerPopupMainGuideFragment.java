/*
 * Shows a full-screen, three-page guide dialog built from a ViewFlipper, with a background image
 * and three page-indicator dots that setBackground switches for pages 1 to 3. Each time its view
 * is built it records in shared preferences that the guide was shown. Touches on the flipper go to
 * a GuideTouchListener and a GestureDetector fed by a GuideFlingListener, both made with this
 * fragment. The confirm button sends a local "DATA_SYNC" broadcast and then closes the dialog.
 */
package com.kt.android.showtouch.fragment.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.GestureDetector;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.kt.android.showtouch.R;
import com.rcm.android.util.Log;

import unnamed.GuideTouchListener;
import unnamed.GuideFlingListener;

public class MocaLayerPopupMainGuideFragment extends SherlockDialogFragment implements View.OnClickListener {

    private final String logTag = "LayerPopupMembershipPackFragment";
    private View rootView;
    private ViewFlipper viewFlipper;
    private ImageView backgroundImage;
    private GestureDetector gestureDetector;
    private GuideFlingListener gestureListener;
    private ImageView pageIndicator1;
    private ImageView pageIndicator2;
    private ImageView pageIndicator3;
    private Button confirmButton;
    /**
     * Starts at 1, matching the first case in setBackground; it is public so code holding the
     * fragment can read and change it.
     */
    public int currentPage = 1;
    private Context context;

    /**
     * Static accessors return the views built in initViews, so they return null before
     * onCreateView has run.
     */
    public static ViewFlipper getViewFlipper(MocaLayerPopupMainGuideFragment vf) {
        return vf.viewFlipper;
    }

    public static GestureDetector getGestureDetector(MocaLayerPopupMainGuideFragment vf) {
        return vf.gestureDetector;
    }

    public static MocaLayerPopupMainGuideFragment newInstance(Bundle extras) {
        MocaLayerPopupMainGuideFragment frag = new MocaLayerPopupMainGuideFragment();
        frag.setArguments(extras);
        return frag;
    }

    public static MocaLayerPopupMainGuideFragment newInstance() {
        return new MocaLayerPopupMainGuideFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super builds the dialog, so that the dialog gets the
        // full-screen, no-title theme.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(logTag, "onCreateView");

        // A view kept from an earlier onCreateView may still sit in its old parent; it is detached
        // before a new view replaces it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            rootView = inflater.inflate(R.layout.moca_layer_popup_main_guide, container, false);
            initViews();
        } catch (InflateException e) {
            Log.e(logTag, "[onCreateView] InflateException " + e);
        }

        return rootView;
    }

    private void initViews() {
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewFlipper);
        backgroundImage = (ImageView) rootView.findViewById(R.id.backgroundImage);
        pageIndicator1 = (ImageView) rootView.findViewById(R.id.pageIndicator1);
        pageIndicator2 = (ImageView) rootView.findViewById(R.id.pageIndicator2);
        pageIndicator3 = (ImageView) rootView.findViewById(R.id.pageIndicator3);
        gestureListener = new GuideFlingListener(this);
        // The detector reports events to gestureListener; the touch listener set on the flipper
        // next gets this fragment, through which it can reach the detector.
        gestureDetector = new GestureDetector(gestureListener);
        viewFlipper.setOnTouchListener(new GuideTouchListener(this));

        confirmButton = (Button) rootView.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);


        // Mode 0 is a private preferences file; the flag is set to true on every view creation,
        // even if the guide is closed at once.
        SharedPreferences pref = this.getActivity().getSharedPreferences("MAIN_GUIDE", 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("MAIN_GUIDE", true);
        editor.commit();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hiding the host's action bar here, before any view exists, supports the full-screen
        // look.
        getSherlockActivity().getSupportActionBar().hide();
        context = getActivity();
    }


    /**
     * The parameter shadows the field currentPage; any value other than 1, 2 or 3 leaves the image
     * and dots unchanged.
     */
    public void setBackground(int currentPage) {
        switch (currentPage) {
            case 1:
                Log.d(logTag, "setBackground1 : " + currentPage);
                backgroundImage.setBackgroundResource(R.drawable.main_guide01);
                pageIndicator1.setImageResource(R.drawable.l_gallery_icon_paging_on);
                pageIndicator2.setImageResource(R.drawable.l_gallery_icon_paging_off);
                pageIndicator3.setImageResource(R.drawable.l_gallery_icon_paging_off);
                break;
            case 2:
                Log.d(logTag, "setBackground2 : " + currentPage);
                backgroundImage.setBackgroundResource(R.drawable.main_guide02);
                pageIndicator1.setImageResource(R.drawable.l_gallery_icon_paging_off);
                pageIndicator2.setImageResource(R.drawable.l_gallery_icon_paging_on);
                pageIndicator3.setImageResource(R.drawable.l_gallery_icon_paging_off);
                break;
            case 3:
                Log.d(logTag, "setBackground3 : " + currentPage);
                backgroundImage.setBackgroundResource(R.drawable.main_guide03);
                pageIndicator1.setImageResource(R.drawable.l_gallery_icon_paging_off);
                pageIndicator2.setImageResource(R.drawable.l_gallery_icon_paging_off);
                pageIndicator3.setImageResource(R.drawable.l_gallery_icon_paging_on);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_button:
                // The broadcast goes out while the fragment is still attached, using the Context
                // cached in onCreate; the dialog is dismissed only after that.
                Intent intent = new Intent("DATA_SYNC");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                dismiss();

                break;
            default:
                break;
        }

    }
}
