/*
 * When the checked radio button changes, logs the new id, starts progress with type 1, then passes
 * the checked id to onTabChecked. Progress always starts before the tab handler runs.
 */
package unnamed;

import android.widget.RadioGroup;

import com.kt.android.showtouch.fragment.mtic.MocaMticDetailFragment;
import com.rcm.android.util.Log;

public class MticRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
	
	final MocaMticDetailFragment fragment;

	public MticRadioCheckedListener(MocaMticDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.d(MocaMticDetailFragment.getLogTag(fragment), "[onCheckedChanged] checkedId : " + checkedId);
		MocaMticDetailFragment.runProgressForType(fragment, 1);
		MocaMticDetailFragment.onTabChecked(fragment, checkedId);
	}
}
