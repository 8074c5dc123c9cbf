package unnamed;

import android.support.v4.view.ViewPager;

import com.kt.android.showtouch.fragment.dialog.MocaPopupHotClip;

public class HotClipPageChangeListener implements ViewPager.OnPageChangeListener
{
    final MocaPopupHotClip clip;

    public HotClipPageChangeListener(MocaPopupHotClip clip)
    {
        this.clip = clip;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

        clip.currentPage = position;

        // Keeps the toggle in step with the shown clip. position must be a valid index into clip_list.
        if(clip.getIsMy(clip.clipBean.clip_list.get(position).clip_id))
            clip.myClipToggle.setChecked(true);
        else
            clip.myClipToggle.setChecked(false);

    }
}
