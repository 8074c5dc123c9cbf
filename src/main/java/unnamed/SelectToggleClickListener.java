/*
 * Click handler that flips the clicked view's selected state and copies the new state into the
 * isCheck flag of the PackageInstallData stored as the view's tag. That tag must be set before any
 * click arrives.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.ch.data.PackageInstallData;
import com.kt.nfc.mgr.ui.ScanInfo;

public class SelectToggleClickListener implements View.OnClickListener {

	final ScanInfo info;
	
	public SelectToggleClickListener(ScanInfo info) {
		this.info = info;
	}
	
	@Override
	public void onClick(View view) {
		PackageInstallData data = (PackageInstallData)view.getTag();
		if (view.isSelected() == false) {
			data.isCheck = true;
			view.setSelected(true);
		} else {
			data.isCheck = false;
			view.setSelected(false);
		}
	}

}
