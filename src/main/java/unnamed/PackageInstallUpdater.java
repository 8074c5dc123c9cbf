/*
 * Refreshes a group box item for a package install entry. The tag icon background shows the act-on
 * or act-off drawable according to isAct, and the content text is set to 14 dip.
 * setPackageContentText then gets 0 when isShouldUpdate is true and 2 otherwise.
 */
package unnamed;

import com.kt.nfc.mgr.R;
import android.util.TypedValue;

import com.kt.nfc.mgr.ch.data.PackageInstallData;
import com.kt.nfc.mgr.ui.GroupBoxItem;

public class PackageInstallUpdater implements Runnable
{
	final GroupBoxItem	item;

	private final PackageInstallData	data;
	
	public PackageInstallUpdater(GroupBoxItem item, PackageInstallData data)
	{
		this.item = item;
		this.data = data;
	}
	
	@Override
	public void run()
	{
		if (this.data.isAct())
			GroupBoxItem.getTagIcon(this.item).setBackgroundResource(
					R.drawable.ic_view_act_on);
		else
			GroupBoxItem.getTagIcon(this.item).setBackgroundResource(
					R.drawable.ic_view_act_off);

		this.item.contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		
		// 새 버전이 출시 되면...
		if (this.data.isShouldUpdate())
			this.item.setPackageContentText(0);
		// 업데이트가 필요 없는 상태
		else
			this.item.setPackageContentText(2);
	}

}
