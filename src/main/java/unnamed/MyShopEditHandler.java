/*
 * Drives the clip edit screen for AroundMyCLiPEditFragment. what 0 rebuilds the draggable list
 * from shopInfo. 2 and 3 are the codes SendMyShopYnListener sends after a clip toggle, and 4 and 5
 * are the codes of the order-save listeners. Cases 2, 3 and 5 close the progress dialog that the
 * starting side opened. The toggle and save success paths reach into the AroundFragment singleton
 * so the main screen reloads. Unlisted what values do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.AroundMyCLiPEditListAdapter;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.fragment.newaround.AroundMyCLiPEditFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class MyShopEditHandler extends Handler
{

	final AroundMyCLiPEditFragment fragment;
	
	/**
	 * constructor
	 * 
	 * @param aroundMyCLiPEditFragment the owner fragment
	 */
	public MyShopEditHandler(final AroundMyCLiPEditFragment aroundMyCLiPEditFragment)
	{
		super();
		fragment = aroundMyCLiPEditFragment;
	}

    @Override
    public void handleMessage(Message msg) 
    {
        switch (msg.what)
        {
        
        case 0:
        	{
		        // The fragment's own list is refilled in place from shopInfo, so the adapter built
		        // below sees the fresh entries.
		        AroundMyCLiPEditFragment.getShopList(fragment).clear();
		        for (int i = 0; i < fragment.shopInfo.my_shop_list.size(); i++) 
		        	AroundMyCLiPEditFragment.getShopList(fragment).add(fragment.shopInfo.my_shop_list.get(i));
		
		        // An empty list hides the list view and shows the no_shop text in the count view
		        // instead.
		        if (AroundMyCLiPEditFragment.getShopList(fragment).size() == 0) 
		        {
		        	AroundMyCLiPEditFragment.getListView(fragment).setVisibility(View.GONE);
		        	AroundMyCLiPEditFragment.getCountView(fragment).setVisibility(View.VISIBLE);
		        	AroundMyCLiPEditFragment.getCountView(fragment).setText(fragment.getString(R.string.no_shop));
		        }
		        else
		        {
		        	AroundMyCLiPEditFragment.getListView(fragment).setVisibility(View.VISIBLE);
		        	AroundMyCLiPEditFragment.getCountView(fragment).setVisibility(View.GONE);
		        }
		        
		        // The adapter is built in edit mode (true) and its delete requests go to the
		        // fragment's order handler. The divider is removed and dragging is turned on for
		        // reordering.
		        AroundMyCLiPEditFragment.setAdapter(fragment, new AroundMyCLiPEditListAdapter(fragment.getActivity(), AroundMyCLiPEditFragment.getShopList(fragment), true, fragment.imageLoader));
		        AroundMyCLiPEditFragment.getListView(fragment).setAdapter(AroundMyCLiPEditFragment.getAdapter(fragment));
		        AroundMyCLiPEditFragment.getAdapter(fragment).setDeleteHandler(AroundMyCLiPEditFragment.getOrderHandler(fragment));
		        AroundMyCLiPEditFragment.getListView(fragment).setDivider(null);
		        AroundMyCLiPEditFragment.getListView(fragment).setDragEnabled(true);
		        AroundMyCLiPEditFragment.getAdapter(fragment).notifyDataSetChanged();
        	}
            break;
            
        case 2://clip change success	
        	{
	            DialogUtil.closeProgress();
	            
	            String shopName 		= "";
	            String result	 		= "";
	            
	            if (msg.getData()!=null)
	            {
	            	shopName 		= msg.getData().getString("SHOPNAME");
	            	result 			= msg.getData().getString("SHOPCLIP");
	            }
	            
	            // SHOPCLIP holds the state before the toggle. Y means the shop was clipped and has
	            // now been removed, so its alarm data is dropped. Any other value means the shop
	            // was just clipped, so its alarm data is created. The bundle must hold SHOPCLIP,
	            // since equals is called on it.
	            if(result.equals("Y"))
	            {
	            	Toast.makeText(fragment.getActivity(), "'" + shopName + "' 클립이 삭제 되었습니다.", Toast.LENGTH_SHORT).show();
	            	MyShopUtil.getInstance(fragment.getActivity()).removeClippedShopData(msg.getData().getString("SHOPID"));
	            }
	            else
	            {
	            	Toast.makeText(fragment.getActivity(), "'" + shopName + "' 이(가) 클립 되었습니다.", Toast.LENGTH_SHORT).show();
	            	MyShopUtil.getInstance(fragment.getActivity()).makeClippedShopAlarmJsonData(msg.getData().getString("SHOPID"), true);
	            }		
	            
	            // Afterwards the list is fetched again, and AroundFragment is pointed at the
	            // toggled shop and told to reload its clip data.
	            fragment.getMyShopList();
	            AroundFragment.getInstance().mSelectedShopId = msg.getData().getString("SHOPID");
	            AroundFragment.getInstance().LoadMyShop();
        	}
            break;
            
        case 3://delete failed	
        	{
            	DialogUtil.closeProgress();
            	Toast.makeText(fragment.getActivity(), "클립 삭제가 실패하였습니다. 다시 시도해 주십시오.", Toast.LENGTH_SHORT).show();
        	}
        	break;
        	
        case 4://save success
        	{
        		// Save success does not touch this screen: it flags AroundFragment for a clip
        		// refresh and reinitialises it.
        		AroundFragment.getInstance().mMyShopRefresh = true;
        		AroundFragment.getInstance().Init();
        	}
            break;
            
        case 5://save failed
        	{
        		// The Mtic variant matches the progress dialog that SaveMyShopCallback opens
        		// before sending the order.
        		DialogUtil.closeProgressForMtic();
        		Toast.makeText(fragment.getActivity(), "클립 목록 수정 실패하였습니다. 다시 시도해 주십시오.", Toast.LENGTH_SHORT).show();
        	}
            break; 
            
        }
    }
}
