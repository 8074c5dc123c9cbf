/*
 * Shows a four-page quick guide over a blurred background, with page dots and arrows that follow
 * currentPage. Horizontal swipes, judged by comparing the finger-down and finger-up x positions,
 * and left or right D-pad keys move the page by one within 0 to 3. changePage then redraws the
 * indicators, and ensurePermissionDialog restarts the animation in animView. Fade transitions are
 * applied both when the guide opens and in finish.
 */
package com.kt.nfc.mgr.guide;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.kt.android.showtouch.R;
import com.kt.nfc.mgr.scan.ScanActivity;

import unnamed.QuickGuideClickListener;

public class QuickGuideActivity extends ScanActivity {
    private AnimationDrawable animation;
    /**
     * One dot per page, filled from the first four children of quick_guide_dots, so that layout
     * must hold at least four children.
     */
    private ImageView[] pageDots = new ImageView[4];

    private int currentPage;

    private ImageView leftArrow;
    private ImageView rightArrow;
    private float touchStartX;

    private ImageView animView;
	private View.OnClickListener clickListener;
	/**
	 * Set in onCreate from the ServiceGuide.EXTRA_GUIDE boolean extra; stays false when the extra
	 * is absent.
	 */
	public boolean fromGuide = false;

    public QuickGuideActivity() {
        clickListener = new QuickGuideClickListener(this);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this comes ahead
		// of the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (getIntent() != null)
			fromGuide = getIntent().getBooleanExtra(ServiceGuide.EXTRA_GUIDE, false);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		overridePendingTransition(R.anim.alpha_in2, R.anim.alpha_out);

		setContentView(R.layout.nfc_quick_guide);
		ViewGroup dots = (ViewGroup) findViewById(R.id.quick_guide_dots);
		for (int i = 0; i < pageDots.length; i++)
			pageDots[i] = (ImageView) dots.getChildAt(i);
		leftArrow = (ImageView) findViewById(R.id.quick_guide_left);
		rightArrow = (ImageView) findViewById(R.id.quick_guide_right);
		animView = (ImageView) findViewById(R.id.quick_guide_anim);
		findViewById(R.id.quick_guide_close).setOnClickListener(clickListener);
		changePage();
	}

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that these fades replace the exit animation of the closing
        // activity.
        overridePendingTransition(R.anim.alpha_out, R.anim.alpha_out2);
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartX = event.getX();
			break;

		case MotionEvent.ACTION_UP:
			float newX = event.getX();
			// A finger moving right goes to the previous page and a finger moving left goes to the
			// next. Down at 300 and up at 120 gives 300 > 120, so page 1 becomes 2. An equal x,
			// such as a tap, leaves the page unchanged but still redraws and restarts the
			// animation.
			if (touchStartX < newX) {
				if (currentPage > 0)
                    currentPage--;
			} else if (touchStartX > newX) {
                if (currentPage < 3)
                    currentPage++;
			}

			changePage();
            ensurePermissionDialog();
			break;

		}
		// Returns true for every action so that ACTION_DOWN is consumed; this is what makes the
		// matching ACTION_UP arrive here.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
			if (currentPage > 0)
                currentPage--;
			changePage();
			ensurePermissionDialog();
		} else if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
			if (currentPage < 3)
                currentPage++;

			changePage();
			ensurePermissionDialog();
		} else {
			// Any other key, including back, falls through to the parent's handling.
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

    // Restarts the guide animation drawn as the background of animView.
    private void ensurePermissionDialog() {
        animation = (AnimationDrawable) animView.getBackground();
        animation.start();
        animation.invalidateSelf();
    }

	protected void changePage() {
		for (int i = 0; i < pageDots.length; i++) {
			// Only the dot at currentPage gets the selected drawable; every other dot gets the
			// plain one.
			pageDots[i].setImageResource(i == currentPage ? R.drawable.cntn_btn_4_3 : R.drawable.cntn_btn_4_2);
		}
		leftArrow.setVisibility(currentPage > 0 ? View.VISIBLE : View.INVISIBLE);
		// The right arrow hides on the last page, index 3 with four dots.
		rightArrow.setVisibility(currentPage < pageDots.length - 1 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
        // Also restarted on focus change, so the animation first runs when the window gains focus,
        // without waiting for a touch or key.
        ensurePermissionDialog();
	}

}
