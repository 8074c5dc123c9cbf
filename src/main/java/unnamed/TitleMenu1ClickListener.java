package unnamed;

import android.view.View;

import com.kt.android.showtouch.activity.MocaActivity;

/**
 * Only menuType 1 acts: it runs the activity's ClickTitleMenu1, while every other menuType leaves
 * the tap without effect.
 */
public class TitleMenu1ClickListener implements View.OnClickListener {
    final MocaActivity activity;

    public TitleMenu1ClickListener(MocaActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        switch (activity.menuType) {
            case 1:
                activity.ClickTitleMenu1();
                break;
        }
    }
}
