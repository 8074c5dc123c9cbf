/*
 * Opens the detail of a tapped row by passing that row's shop_id to the fragment's
 * LoadMyShopDetail.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class MyClipItemClickListener implements AdapterView.OnItemClickListener
{

	final MyClipHandler handler$;

	/**
	 * constructor
	 * 
	 * @param myClipHandler
	 */
	MyClipItemClickListener(MyClipHandler myClipHandler)
	{
		handler$ = myClipHandler;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The row position indexes shopInfo.my_shop_list directly, so the list view must show that
		// list in the same order.
		handler$.fragment.LoadMyShopDetail(handler$.fragment.shopInfo.my_shop_list.get(position).shop_id);   
	}

}
