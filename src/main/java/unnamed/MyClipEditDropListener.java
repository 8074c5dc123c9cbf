package unnamed;

import com.kt.android.showtouch.fragment.newaround.AroundMyCLiPEditFragment;
import com.kt.android.showtouch.new_bean.MyShopInfo;
import com.mobeta.android.dslv.DragSortListView.DropListener;

public class MyClipEditDropListener implements DropListener
{

	final AroundMyCLiPEditFragment fragment;

	/**
	 * constructor
	 * 
	 * @param aroundMyCLiPEditFragment owner fragment
	 */
	public MyClipEditDropListener(final AroundMyCLiPEditFragment aroundMyCLiPEditFragment)
	{
		fragment = aroundMyCLiPEditFragment;
	}
	
	@Override
	public void drop(int from, int to)
	{
		// Dropping a row onto its own position changes nothing.
		if (from != to)
		{
			MyShopInfo item = (MyShopInfo) AroundMyCLiPEditFragment.getShopList(fragment).get(from);
			// Rows with rcmd_yn Y are fixed: moving one, or moving onto one, leaves the order as
			// it was.
			if(((MyShopInfo)AroundMyCLiPEditFragment.getShopList(fragment).get(to)).rcmd_yn.equals("Y")||item.rcmd_yn.equals("Y"))
			{
				//	Do Nothing
			}
			else
			{
				item = (MyShopInfo) AroundMyCLiPEditFragment.getShopList(fragment).get(from);
				AroundMyCLiPEditFragment.getShopList(fragment).remove(item);
				AroundMyCLiPEditFragment.getShopList(fragment).add(to, item);
				
			}			
			// The list is marked edited and the save button updated even when a fixed row blocked
			// the move.
			AroundMyCLiPEditFragment.getAdapter(fragment).notifyDataSetChanged();
			AroundMyCLiPEditFragment.setEditList(fragment, true);
			AroundMyCLiPEditFragment.setSaveButtonState(fragment, AroundMyCLiPEditFragment.isEditList(fragment));
			
		}
	}
	
}
