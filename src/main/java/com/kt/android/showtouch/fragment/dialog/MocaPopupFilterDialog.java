/*
 * Shows a filter menu with three area choices (recent area, whole area, pick a location) and three
 * sub-menu options, and returns the choice through public fields. The caller sets selectMenu1,
 * selectMenu2 and selectLocation before showing, because onCreate uses them to grey every option
 * and darken the current ones. The caller then reads retSelectmenu after dismissal. Each tap
 * stores a code in retSelectmenu and dismisses, except the location choice, which opens a nested
 * location popup whose dismiss listener receives this dialog.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;

import unnamed.LocationFilterDismissListener;

public class MocaPopupFilterDialog extends Dialog implements View.OnClickListener {
	LinearLayout resetLayout = null;
	Button localAreaButton = null;
	Button wholeAreaButton = null;
	Button locationSelectButton = null;
	Button subMenuButton1 = null;
	Button subMenuButton2 = null;
	Button subMenuButton3 = null;

	LinearLayout benefitLayout = null;
	
	/**
	 * Result code: -1 for back or close, 0 for the recent area, 1 for the whole area or the
	 * benefit row, and 3 to 5 for sub-menu items one to three. It also stays -1 if the dialog ends
	 * any other way.
	 */
	public int retSelectmenu = -1;
	public int selectMenu1 = 0, selectMenu2 = 0;
	/**
	 * Default placeholder for no recent location; while it holds exactly this value, tapping the
	 * recent-area button does nothing.
	 */
	public String selectLocation = "없음";
	/**
	 * select_area is handed to the location popup as its starting area.
	 */
	public int select_area = 0, select_sido = 0;
	
	public GlobalApps mApps = null;
	LinearLayout closeLayout = null;
	boolean mybenefitOk = false;
	Context context;
	
	public MocaPopupFilterDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
	}

	public MocaPopupFilterDialog(Context context, int theme) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
	}
	
	protected MocaPopupFilterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_filter);
        
    	// The application object must be a GlobalApps, otherwise this cast throws.
    	mApps = (GlobalApps) context.getApplicationContext();
		
		resetLayout = (LinearLayout) findViewById(R.id.tab_top_back);
		localAreaButton = (Button) findViewById(R.id.tab_top_menu_local);
		wholeAreaButton = (Button) findViewById(R.id.tab_top_menu_whole);
		locationSelectButton = (Button) findViewById(R.id.tab_top_menu_select);
		subMenuButton1 = (Button) findViewById(R.id.sub_menu_item1);
		subMenuButton2 = (Button) findViewById(R.id.sub_menu_item2);
		subMenuButton3 = (Button) findViewById(R.id.sub_menu_item3);
		
		benefitLayout = (LinearLayout) findViewById(R.id.benefit_layout);
		benefitLayout.setOnClickListener(this);
		
		closeLayout = (LinearLayout) findViewById(R.id.tab_top_close);
		resetLayout.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
		localAreaButton.setOnClickListener(this);
		wholeAreaButton.setOnClickListener(this);
		locationSelectButton.setOnClickListener(this);
		subMenuButton1.setOnClickListener(this);
		subMenuButton2.setOnClickListener(this);
		subMenuButton3.setOnClickListener(this);
		
		// All three area buttons start grey, then the one matching selectMenu1 is darkened: 0
		// marks the recent area and 1 the whole area. Any other value, for example 2, leaves all
		// three grey.
		localAreaButton.setTextColor(0xff999999);
		wholeAreaButton.setTextColor(0xff999999);
		locationSelectButton.setTextColor(0xff999999);
		// The label always shows the current selectLocation, so it must be assigned before show.
		localAreaButton.setText("최근 본 지역:" + selectLocation);
		if(selectMenu1 == 0) {
			localAreaButton.setTextColor(0xff333333);
		}
		else if(selectMenu1 == 1) {
			wholeAreaButton.setTextColor(0xff333333);
		}

		mybenefitOk = mApps.isMybenefitOk;
		
		subMenuButton1.setTextColor(0xff999999);
		subMenuButton2.setTextColor(0xff999999);
		subMenuButton3.setTextColor(0xff999999);
		// Same scheme for the sub-menu: a selectMenu2 of 0, 1 or 2 darkens the matching item, and
		// anything else leaves all three grey.
		if(selectMenu2 == 0) {
			subMenuButton1.setTextColor(0xff333333);
		} else if(selectMenu2 == 1) {
			subMenuButton2.setTextColor(0xff333333);
		} else if(selectMenu2 == 2) {
			subMenuButton3.setTextColor(0xff333333);
		}
    }
	
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tab_top_back:
        case R.id.tab_top_close:
    		retSelectmenu = -1;
        	dismiss();
        	break;
        case R.id.tab_top_menu_local:
        	// ignored while no recent location has been set
        	if(selectLocation == null || !selectLocation.equals("없음")) {
        		retSelectmenu = 0;
        		dismiss();
        	}
        	break;
        case R.id.tab_top_menu_whole:
        case R.id.benefit_layout:
    		retSelectmenu = 1;
        	dismiss();
        	break;
        case R.id.tab_top_menu_select:
			// Neither sets retSelectmenu nor dismisses; the outcome is left to the listener
			// attached to the nested popup.
			LocationDlg();
        	break;
        case R.id.sub_menu_item1:
        	retSelectmenu = 3;
        	dismiss();
        	break;
        case R.id.sub_menu_item2:
        	retSelectmenu = 4;
        	dismiss();
        	break;
        case R.id.sub_menu_item3:
        	retSelectmenu = 5;
        	dismiss();
        	break;
        }
    }
    
    public void LocationDlg() {
		// The nested popup is seeded with the current location name and area index.
		final MocaCouponPopupLocation popup = new MocaCouponPopupLocation(context, true, selectLocation, select_area);
		popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popup.setOnDismissListener(new LocationFilterDismissListener(this));
		popup.show();
    }
    
    public void close() {
    	dismiss();
    }
}
