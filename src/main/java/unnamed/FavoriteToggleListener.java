package unnamed;

import android.widget.CompoundButton;

import com.kt.nfc.mgr.scan.TagScanInfoActivity;

/**
 * Checked-change listener with the same mapping: checked calls addToFavorite and unchecked calls
 * removeFromFavorite, once per change the control reports.
 */
public class FavoriteToggleListener implements CompoundButton.OnCheckedChangeListener {

    final TagScanInfoActivity activity;

    public FavoriteToggleListener(TagScanInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) activity.addToFavorite();
        else activity.removeFromFavorite();
    }

}
