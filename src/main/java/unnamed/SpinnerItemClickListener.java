/*
 * Records the app of a tapped list row as the spinner's selection and marks the row pressed. It
 * reads the ApplicationInfo that AppListAdapter stored as the row's tag, and ignores position and
 * id.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.AdapterView;

import com.kt.nfc.mgr.tag.CustomSpinnerView;

public class SpinnerItemClickListener implements AdapterView.OnItemClickListener
{
	final CustomSpinnerView	spinner;
	
	public SpinnerItemClickListener(CustomSpinnerView spinner)
	{
		this.spinner = spinner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int postion, long id)
	{
		view.setPressed(true);
		CustomSpinnerView.setSelectedApp(this.spinner, (ApplicationInfo) view.getTag());
	}
}
