/*
 * Lists five guide entries under a titled bar and binds a click listener to each. It also
 * schedules a text update 200 ms after creation. Static accessors expose the five entries, and
 * openGuide lets code outside the class start UseGuide with a chosen guide code, passed in the
 * "guide" extra.
 */
package com.kt.nfc.mgr.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.kt.android.showtouch.R;
import com.kt.nfc.mgr.NFCBaseActivity;
import com.kt.nfc.mgr.ui.GroupBoxItem;
import com.kt.nfc.mgr.ui.TitleBar;

import unnamed.ServiceGuideFifthButtonListener;
import unnamed.ServiceGuideFirstButtonListener;
import unnamed.ServiceGuideFourthButtonListener;
import unnamed.ServiceGuideSecondButtonListener;
import unnamed.ServiceGuideTextUpdater;
import unnamed.ServiceGuideThirdButtonListener;

public class ServiceGuide extends NFCBaseActivity {
	private TitleBar titleBar;
	private GroupBoxItem firstItem;

    /**
     * Static accessors that return the private entry fields of the given instance; each returns
     * null until that instance's onCreate has run.
     */
    public static GroupBoxItem getFirstItem(ServiceGuide guide) {
        return guide.firstItem;
    }

    public static GroupBoxItem getSecondItem(ServiceGuide guide) {
        return guide.secondItem;
    }

    private GroupBoxItem secondItem;
	private GroupBoxItem thirdItem;
    public static GroupBoxItem getThirdItem(ServiceGuide guide) {
        return guide.thirdItem;
    }

    public static GroupBoxItem getFourthItem(ServiceGuide guide) {
        return guide.fourthItem;
    }

    private GroupBoxItem fourthItem;
	private GroupBoxItem fifthItem;

    public static GroupBoxItem getFifthItem(ServiceGuide guide) {
        return guide.fifthItem;
    }

	/**
	 * Intent extra key that QuickGuideActivity reads as a boolean.
	 */
	public static final String EXTRA_GUIDE = "fromGuide";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.servicei_guide);

		titleBar = (TitleBar) findViewById(R.id.serviceguide_titlebar);
		titleBar.setTitleText(getString(R.string.servicei_guide));

		firstItem = (GroupBoxItem) findViewById(R.id.userguide1);
		secondItem = (GroupBoxItem) findViewById(R.id.userguide2);
		thirdItem = (GroupBoxItem) findViewById(R.id.userguide3);
		fourthItem = (GroupBoxItem)findViewById(R.id.userguide4);
        fifthItem = (GroupBoxItem)findViewById(R.id.userguide5);

        // The Handler is created on the thread that runs onCreate, so the updater runs on that
        // thread's looper 200 ms later rather than inside onCreate.
        new Handler().postDelayed(new ServiceGuideTextUpdater(this), 200);

        firstItem.setOnClickListener(new ServiceGuideFirstButtonListener(this));
        secondItem.setOnClickListener(new ServiceGuideSecondButtonListener(this));
        thirdItem.setOnClickListener(new ServiceGuideThirdButtonListener(this));
        fourthItem.setOnClickListener(new ServiceGuideFourthButtonListener(this));
        fifthItem.setOnClickListener(new ServiceGuideFifthButtonListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * UseGuide reads this "guide" value and falls back to GUIDE_TAG_MAKE when it is missing; any
	 * value other than its four constants leaves every section hidden.
	 */
	private void startUseGuide(int guide) {
		Intent i = new Intent(this, UseGuide.class);
		i.putExtra("guide", guide);
		startActivity(i);
	}


    /**
     * Static bridge to the private startUseGuide; the int is passed through unchanged.
     */
    public static void openGuide(ServiceGuide serviceGuide, int contentstagmake) {
        serviceGuide.startUseGuide(contentstagmake);
    }
}
