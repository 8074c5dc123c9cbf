/*
 * Shows one of four guide sections, chosen by the int "guide" extra, sets the title to match and
 * scrolls back to the top. On each start, if Func.isDeviceMarshmallow() is true and
 * AppPermissionUtil reports that not all permissions are available, the process is killed.
 */
package com.kt.nfc.mgr.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.ui.TitleBar;

public class UseGuide extends Activity {
	private TitleBar titleBar;
	private LinearLayout makeTagLayout;
	private LinearLayout readTagLayout;
	private LinearLayout fileShareLayout;
	private LinearLayout historyLayout;
	private ScrollView scrollView;
	
	/**
	 * Codes accepted by changeTab; any other value shows no section.
	 */
	public static final int GUIDE_TAG_MAKE = 1000;
	public static final int GUIDE_TAG_READ = 2000;
	public static final int GUIDE_FILE_SHARE = 3000;
	public static final int GUIDE_HISTORY = 4000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.servicei_guide_content);

		titleBar = (TitleBar) findViewById(R.id.contents_titlebar);
		makeTagLayout = (LinearLayout) findViewById(R.id.userguide_tagwrite);
		readTagLayout = (LinearLayout) findViewById(R.id.userguide_tagread);
		fileShareLayout = (LinearLayout) findViewById(R.id.userguide_fileshare);
		historyLayout = (LinearLayout) findViewById(R.id.userguide_history);

		scrollView = (ScrollView) findViewById(R.id.contents_scroll);

		// With no extra present, the tag-make section is shown.
		int guide = getIntent().getIntExtra("guide", GUIDE_TAG_MAKE);
		changeTab(guide);
	}

	@Override
	protected void onStart() {
		super.onStart();

        // This check is in onStart, so it runs on every return to the screen, not only at
        // creation.
        if (Func.isDeviceMarshmallow()) {
            if (!AppPermissionUtil.isAllPermissionAvailable(this.getApplicationContext())) {
                AppPermissionUtil.killProcess(this.getApplicationContext());
            }
        }
	}

	protected void changeTab(int tab) {
		// All four sections are hidden first, so exactly one is visible for a known code. For an
		// unknown code such as 1500, none is visible and the title text is left as it was.
		readTagLayout.setVisibility(View.GONE);
		fileShareLayout.setVisibility(View.GONE);
		historyLayout.setVisibility(View.GONE);
		makeTagLayout.setVisibility(View.GONE);
		
		if(tab == GUIDE_TAG_READ) {
			titleBar.setTitleText(getString(R.string.txt_quickguide_1));
			readTagLayout.setVisibility(View.VISIBLE);
		} else if(tab == GUIDE_FILE_SHARE) {
			titleBar.setTitleText(getString(R.string.txt_quickguide_2));
			fileShareLayout.setVisibility(View.VISIBLE);
		} else if(tab == GUIDE_HISTORY) {
			titleBar.setTitleText(getString(R.string.txt_quickguide_3));
			historyLayout.setVisibility(View.VISIBLE);
		} else if(tab == GUIDE_TAG_MAKE) {
			titleBar.setTitleText(getString(R.string.txt_quickguide_4));
			makeTagLayout.setVisibility(View.VISIBLE);
		}
		
		// Resets the scroll position so the newly chosen section starts at its top.
		scrollView.fullScroll(View.FOCUS_UP);
	}
}
