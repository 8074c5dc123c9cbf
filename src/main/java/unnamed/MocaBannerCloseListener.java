/*
 * Hides the banner container on click and records the current time, in epoch milliseconds, under
 * BANNER_CLOSE_TIME in the private banner.xml preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.kt.android.showtouch.view.MocaBanner;

/**
 * 배너를 닫는 Listener
 *
 */
public class MocaBannerCloseListener implements View.OnClickListener {

    final MocaBanner banner;

    public MocaBannerCloseListener(final MocaBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
    	MocaBanner.getBannerContainer(this.banner)
                .setVisibility(View.GONE);
        final SharedPreferences pref = MocaBanner.getBannerContext(this.banner)
                .getSharedPreferences("banner.xml", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        editor.putLong("BANNER_CLOSE_TIME", System.currentTimeMillis());
		// Unlike apply, commit writes to storage synchronously before it returns.
		editor.commit();
    }

}
