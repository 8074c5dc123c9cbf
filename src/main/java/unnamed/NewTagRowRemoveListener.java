/*
 * Removes the clicked view's parent row at the stored index. It then recalculates the form size
 * once the row is gone, the same as NewTagRowClickListener.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.ui.NewTag;

//항목 삭제하는 리스너
public class NewTagRowRemoveListener implements View.OnClickListener
{
	final NewTag	newTag;

	private final int	index;
	
	public NewTagRowRemoveListener(NewTag newTag, int index)
	{
		this.newTag = newTag;
		this.index = index;
	}
	
	@Override
	public void onClick(View v)
	{
		NewTag.removeField(this.newTag, (View) v.getParent(), true,
				this.index);
		this.newTag.calculateSize(null);
	}
}
