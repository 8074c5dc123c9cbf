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
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {

        clip.currentPage = i;

        // Keeps the toggle in step with the shown clip. i must be a valid index into clip_list.
        if(clip.getIsMy(clip.clipBean.clip_list.get(i).clip_id))
            clip.myClipToggle.setChecked(true);
        else
            clip.myClipToggle.setChecked(false);

    }
}
