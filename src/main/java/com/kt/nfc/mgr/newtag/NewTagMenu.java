package com.kt.nfc.mgr.newtag;

import android.app.Activity;
import android.os.Bundle;

import com.kt.nfc.mgr.R;

import unnamed.NewTagMenuCloseClickListener;
import unnamed.NewTagMenuItemClickListener;

/**
 * 새 태그 종류 고르기: 연락처, 메시지, 웹, 보관함, 스캔. 고르면 NewTagActivity 를 그 종류로 연다.
 */
public class NewTagMenu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newtag_menu);
		NewTagMenuItemClickListener listener = new NewTagMenuItemClickListener(this);
		findViewById(R.id.contactsBtn).setOnClickListener(listener);
		findViewById(R.id.messageBtn).setOnClickListener(listener);
		findViewById(R.id.webBtn).setOnClickListener(listener);
		findViewById(R.id.historyBtn).setOnClickListener(listener);
		findViewById(R.id.scanBtn).setOnClickListener(listener);
		findViewById(R.id.closeBtn).setOnClickListener(new NewTagMenuCloseClickListener(this));
	}
}
