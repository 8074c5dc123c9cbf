package unnamed;

import android.util.TypedValue;

import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.db.TagData;
import com.kt.nfc.mgr.ui.GroupBoxItem;

public class GroupBoxTagViewUpdater implements Runnable
{
	final GroupBoxItem	item;
	
	private final TagData.TagInfo	info;
	
	public GroupBoxTagViewUpdater(GroupBoxItem item, TagData.TagInfo info)
	{
		this.item = item;
		this.info = info;
	}
	
	/**
	 * The text size is set to 13dip before Util.addTagView attaches the function-tag button to the
	 * content text.
	 */
	@Override
	public void run()
	{
		// 문자 창의 글자 크기를 축소 시킨다.
		this.item.contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

		// 기능 태그 실행에 대한 버튼을 만들어 Group items의 문자 창에 달린다.
		Util.addTagView(GroupBoxItem.getItemContext(this.item), GroupBoxItem.getTagIcon(this.item),
				this.item.contentText, this.info, false);
	}
}
