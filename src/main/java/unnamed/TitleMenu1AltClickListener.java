package unnamed;

import android.view.View;

import com.kt.android.showtouch.activity.MocaActivity;

/**
 * Forwards a tap to the activity's ClickTitleMenu1 only when menuType is 1; with any other
 * menuType the tap is ignored.
 */
public class TitleMenu1AltClickListener implements View.OnClickListener {
    final MocaActivity activity;

    public TitleMenu1AltClickListener(MocaActivity activity) {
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
