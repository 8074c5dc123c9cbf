/*
 * Footer menu cells, each built by inflating a layout into a centered LinearLayout. The text-only
 * constructor and the icon-and-text constructor use different layouts and background sets, chosen
 * by subMenuType.
 */
package com.kt.nfc.mgr.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.nfc.mgr.R;

/**
 * 풋터 서브메뉴 바 타입
 *
 */
public class MenuBarItem extends LinearLayout {

	public MenuBarItem(Context context, String text, int subMenuType) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout tl = (LinearLayout)inflater.inflate(R.layout.subitem_menubaritem, null);
		((TextView)tl.findViewById(R.id.submenu_data)).setText(text);
		this.setGravity(Gravity.CENTER);

		// Types 1 and 2 pick the normal and on backgrounds; any other value sets no background.
		if(subMenuType == 1) {
			this.setBackgroundResource(R.drawable.menubar_1);
		} else if(subMenuType == 2) {
			this.setBackgroundResource(R.drawable.menubar_on_1);
		}
		this.addView(tl);

	}

	public MenuBarItem(Context context, int resid, String text, int subMenuType) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout tl = (LinearLayout)inflater.inflate(R.layout.submenu_menubaritem, null);
		((ImageView)tl.findViewById(R.id.submenu_icon)).setImageResource(resid);
		TextView textview = ((TextView)tl.findViewById(R.id.submenu_text));
		textview.setText(text);
		textview.setGravity(Gravity.CENTER_HORIZONTAL);
		this.setGravity(Gravity.CENTER);

		// This variant also accepts type 3 for the off background; other values set none.
		if(subMenuType == 1) {
			this.setBackgroundResource(R.drawable.footer_menu_bar_1);
		} else if(subMenuType == 2) {
			this.setBackgroundResource(R.drawable.footer_menu_bar_on_1);
		} else if(subMenuType == 3) {
			this.setBackgroundResource(R.drawable.footer_menu_bar_off);
		}

		this.addView(tl);
	}

}
