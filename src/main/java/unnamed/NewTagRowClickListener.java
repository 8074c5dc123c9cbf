/*
 * Removes the clicked view's parent row from the NewTag form at the index fixed at construction.
 * It then calls calculateSize(null), after the removal, so the size no longer counts the row.
 */
package unnamed;

import android.view.View;

import com.kt.nfc.mgr.ui.NewTag;

// 항목 삭제하는 리스너
public class NewTagRowClickListener implements View.OnClickListener
{
	final NewTag	newTag;

	private final int	index;
	
	public NewTagRowClickListener(NewTag newTag, int index)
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
