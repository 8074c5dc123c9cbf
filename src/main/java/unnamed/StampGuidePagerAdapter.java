/*
 * Pager adapter for the stamp guide with five fixed pages, each an ImageView whose background is
 * one of five step drawables. instantiateItem creates a view for a position and adds it to the
 * dialog's viewPager, and destroyItem removes it again. isViewFromObject works because the
 * returned object is that same view.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.dialog.StampGuideDialog;

public class StampGuidePagerAdapter extends PagerAdapter {
    final StampGuideDialog dialog;
    private LayoutInflater inflater;

    public StampGuidePagerAdapter(StampGuideDialog paramStampGuideDialog, Context paramContext) {
        super();
        dialog = paramStampGuideDialog;
        inflater = LayoutInflater.from(paramContext);
    }

    public int getCount()
    {
        // Fixed at 5 to match the five step drawables chosen in instantiateItem.
        return 5;
    }

    public Object instantiateItem(ViewGroup container, int position)
    {
        ImageView localImageView = new ImageView(dialog.context);

        // Positions 0 to 3 map to steps 1 to 4, and every other position, including 4, gets
        // pop_stamp_step5. For example, position 2 shows pop_stamp_step3.
        if (position == 0) {
            localImageView.setBackgroundResource(R.drawable.pop_stamp_step1);
        } else if (position == 1) {
            localImageView.setBackgroundResource(R.drawable.pop_stamp_step2);
        } else if (position == 2) {
            localImageView.setBackgroundResource(R.drawable.pop_stamp_step3);
        } else if (position == 3) {
            localImageView.setBackgroundResource(R.drawable.pop_stamp_step4);
        } else {
            localImageView.setBackgroundResource(R.drawable.pop_stamp_step5);
        }

        // The view is added to dialog.viewPager at child index 0 rather than to the container
        // argument. destroyItem removes it from the container, so the two must be the same pager.
        dialog.viewPager.addView(localImageView, 0);
        return localImageView;
    }

    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView((View)object);
    }

    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
