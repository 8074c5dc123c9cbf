/*
 * Shows a three-item menu whose current choice is darkened, and returns the picked index through
 * selectedMenu. The caller sets selectedMenu before showing and reads it after dismissal. Back and
 * close dismiss without changing it, so the caller cannot tell a cancel from re-picking the same
 * item.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.kt.android.showtouch.R;

public class MocaPopupMenuDialog extends Dialog implements View.OnClickListener {
	Button firstButton = null;
	Button secondButton = null;
	Button thirdButton = null;

	LinearLayout backLayout = null;
	LinearLayout closeLayout = null;
	
	/**
	 * 0, 1 or 2 for the first, second or third button; any other value highlights nothing.
	 */
	public int selectedMenu = 0;
	
	public MocaPopupMenuDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}

	public MocaPopupMenuDialog(Context context, int theme) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}
	
	protected MocaPopupMenuDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_menu);
		
		firstButton = (Button) findViewById(R.id.tab_top_menu_local);
		secondButton = (Button) findViewById(R.id.tab_top_menu_whole);
		thirdButton = (Button) findViewById(R.id.tab_top_menu_select);
		
		backLayout = (LinearLayout) findViewById(R.id.tab_top_back);
		closeLayout = (LinearLayout) findViewById(R.id.tab_top_close);

		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		thirdButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
		
		firstButton.setTextColor(0xff999999);
		secondButton.setTextColor(0xff999999);
		thirdButton.setTextColor(0xff999999);
		// Every button starts grey and at most one is darkened, matching the preset selectedMenu.
		if(selectedMenu == 0) {
			firstButton.setTextColor(0xff333333);
		}
		else if(selectedMenu == 1) {
			secondButton.setTextColor(0xff333333);
		}
		else if(selectedMenu == 2) {
			thirdButton.setTextColor(0xff333333);
		}
		
    }
	
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tab_top_back:
        case R.id.tab_top_close:
        	// Unlike the item buttons, back and close leave selectedMenu as it was.
        	dismiss();
        	break;
        case R.id.tab_top_menu_local:
    		selectedMenu = 0;
        	dismiss();
        	break;
        case R.id.tab_top_menu_whole:
    		selectedMenu = 1;
        	dismiss();
        	break;
        case R.id.tab_top_menu_select:
    		selectedMenu = 2;
        	dismiss();
        	break;
        }
    }
}
