package unnamed;

import android.widget.CompoundButton;

import com.kt.android.showtouch.fragment.menu.MocaCsTerminationFragment;
import com.kt.android.showtouch.R;

/**
 * Keeps the terminate button's enabled state and its look in step with a check box.
 */
public class MocaCsTerminationCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MocaCsTerminationFragment fragment;

    public MocaCsTerminationCheckListener(MocaCsTerminationFragment mocaCsTerminationFragment) {
        this.fragment = mocaCsTerminationFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        if (isChecked) {
            // A checked box gives the blue background and an unchecked one the gray disabled
            // background.
            MocaCsTerminationFragment.terminateButtonOf(this.fragment).setBackgroundResource(R.drawable.moca_button_color_blue);
        } else {
            MocaCsTerminationFragment.terminateButtonOf(this.fragment).setBackgroundResource(R.drawable.moca_button_color_gray_disable);
        }
        // The button is enabled only while the box is checked, so termination cannot start until
        // the user ticks it.
        MocaCsTerminationFragment.terminateButtonOf(this.fragment).setEnabled(isChecked);
    }
}
