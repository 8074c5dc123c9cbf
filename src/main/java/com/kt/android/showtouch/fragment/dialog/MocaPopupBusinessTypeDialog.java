/*
 * Shows a grid of business-type buttons, highlights the one matching a preset code, and reports
 * the user's pick through public fields. The caller sets selectType, directly or through the
 * three-argument constructor, before the dialog is shown. onCreate wires every button to onClick
 * and then calls setSelectItem, and after dismissal the caller reads category and selectType.
 * Picking a type fills both fields, while the close button and the back key clear only selectType,
 * so an empty selectType means nothing was chosen.
 */
package com.kt.android.showtouch.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.kt.android.showtouch.R;

public class MocaPopupBusinessTypeDialog extends Dialog implements View.OnClickListener {
	Button allButton = null;
	Button foodButton = null;
	Button dessertButton = null;
	Button drinkButton = null;
	Button beautyButton = null;
	Button lifeButton = null;
	Button fashionButton = null;
	Button etcButton = null;
	Button closeButton = null;
	
	/**
	 * Upper-case name of the chosen type, written only when a type button is pressed; it keeps its
	 * previous value when the dialog is closed or backed out of.
	 */
	public String category = "";
	/**
	 * Two-letter code that works both ways: onCreate reads it to decide which button starts
	 * highlighted, and onClick overwrites it with the pressed button's code, or empties it on
	 * close.
	 */
	public String selectType = "";

	public MocaPopupBusinessTypeDialog(Context context) {
		super(context);
	}

	public MocaPopupBusinessTypeDialog(Context context, int theme) {
		super(context, theme);
	}

	public MocaPopupBusinessTypeDialog(Context context, String selectType) {
		super(context);
		this.selectType = selectType;
	}
	
	protected MocaPopupBusinessTypeDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colour 0 is fully transparent, so only the layout's own drawing shows around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.popup_business_type);
		
		allButton = (Button) findViewById(R.id.business_type_all);
		foodButton = (Button) findViewById(R.id.business_type_food);
		dessertButton = (Button) findViewById(R.id.business_type_dessert);
		drinkButton = (Button) findViewById(R.id.business_type_drink);
		beautyButton = (Button) findViewById(R.id.business_type_beauty);
		lifeButton = (Button) findViewById(R.id.business_type_life);
		fashionButton = (Button) findViewById(R.id.business_type_fashion);
		etcButton = (Button) findViewById(R.id.business_type_etc);
		closeButton = (Button) findViewById(R.id.popup_close);
		
		allButton.setOnClickListener(this);
		foodButton.setOnClickListener(this);
		dessertButton.setOnClickListener(this);
		drinkButton.setOnClickListener(this);
		beautyButton.setOnClickListener(this);
		lifeButton.setOnClickListener(this);
		fashionButton.setOnClickListener(this);
		etcButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		
        // Runs last because setSelectItem touches the button fields, which stay null until the
        // findViewById calls above fill them.
        setSelectItem(selectType);
    }
	
	/**
	 * Marks at most one button: the code is compared against each known value in turn, and a match
	 * gets the selected state, the fixed accent text colour and bold text. An empty or unknown
	 * code, such as the default "", leaves every button unmarked. The type must not be null,
	 * because equals is called on it.
	 */
	public void setSelectItem(String type) {
		if(type.equals("all")) {
			allButton.setSelected(true);
			allButton.setTextColor(0xff8ac5c3);
			allButton.setTypeface(null, Typeface.BOLD);
		}
		else if(type.equals("fd")) {
			foodButton.setSelected(true);
			foodButton.setTextColor(0xff8ac5c3);
			foodButton.setTypeface(null, Typeface.BOLD);
		} else if(type.equals("ds")) {
			dessertButton.setSelected(true);
			dessertButton.setTextColor(0xff8ac5c3);
			dessertButton.setTypeface(null, Typeface.BOLD);
		} else if(type.equals("dr")) {
			drinkButton.setSelected(true);
			drinkButton.setTextColor(0xff8ac5c3);
			drinkButton.setTypeface(null, Typeface.BOLD);
		} else if(type.equals("bt")) {
			beautyButton.setSelected(true);
			beautyButton.setTextColor(0xff8ac5c3);
			beautyButton.setTypeface(null, Typeface.BOLD);
		} else if(type.equals("lf")) {
			lifeButton.setSelected(true);
			lifeButton.setTextColor(0xff8ac5c3);
			lifeButton.setTypeface(null, Typeface.BOLD);
		} else if(type.equals("fs")) {
			fashionButton.setSelected(true);
			fashionButton.setTextColor(0xff8ac5c3);
			fashionButton.setTypeface(null, Typeface.BOLD);
		} else if(type.equals("nc")) {
			etcButton.setSelected(true);
			etcButton.setTextColor(0xff8ac5c3);
			etcButton.setTypeface(null, Typeface.BOLD);
		} 
	}
	
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.business_type_all:
  	  		category = "ALL";			
        	selectType = "all";
			dismiss();
        	break;
        case R.id.business_type_food:
        	category = "FOOD";			
        	selectType = "fd";
        	dismiss();
    		break;
        case R.id.business_type_dessert:
        	category = "DESSERT";			
        	selectType = "ds";
			dismiss();
        	break;
        case R.id.business_type_drink:
        	category = "DRINK";			
        	selectType = "dr";
			dismiss();
        	break;
        case R.id.business_type_beauty:
        	category = "BEAUTY";			
        	selectType = "bt";
			dismiss();
        	break;
        case R.id.business_type_life:
        	category = "LIFE";			
        	selectType = "lf";
			dismiss();
        	break;
        case R.id.business_type_fashion:
        	category = "FASHION";			
        	selectType = "fs";
			dismiss();
        	break;
        case R.id.business_type_etc:
        	category = "ETC";			
        	selectType = "nc";
			dismiss();
        	break;
        // Only selectType is cleared here; category keeps whatever it held, so callers should
        // check selectType to detect a cancel.
        case R.id.popup_close:
        	selectType = "";
        	dismiss();
        	break;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is treated like the close button: the selection is cleared before dismissing, and
        // returning false skips the default back handling in super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	selectType = "";
        	dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
