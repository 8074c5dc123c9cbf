package unnamed;

import android.widget.CompoundButton;

import com.kt.nfc.mgr.scan.TagScanInfoActivity;

/**
 * Checked-change listener that adds the scanned item to favorites when the control turns on and
 * removes it when it turns off; each change makes exactly one call.
 */
public class FavoriteSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final TagScanInfoActivity activity;

    public FavoriteSwitchListener(TagScanInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.addToFavorite();
        } else {
            activity.removeFromFavorite();
        }
    }

}
