/*
 * Handles messages for AroundMyCLipFragment on the thread that built the handler. what 0 opens the
 * selected branch's detail screen in MocaActivity, passing its shop data and a formatted distance.
 * what 2 and 3 both copy fragment.shopInfo.my_shop_list into the fragment's shop list and build a
 * new non-edit adapter. Only 3 also attaches that adapter to the list view, adds the click
 * listener and closes the progress dialog. Other values are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.AroundMyCLiPEditListAdapter;
import com.kt.android.showtouch.fragment.newaround.AroundMyCLipFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

/**
 * {@link AroundMyCLipFragment} 의 업장 상세 화면 이동과 클립 목록 갱신을 처리하는 핸들러 클래스입니다.
 * 
 *
 */
public class MyClipHandler extends Handler
{

	final AroundMyCLipFragment fragment;
	
	/**
	 * constructor
	 * @param target
	 */
	public MyClipHandler(final AroundMyCLipFragment target)
	{
		super();
		fragment = target;
	}

	@Override
	public void handleMessage(Message msg)
	{
		int distance = 0;
		String distanceText = "";
		Intent intent = null;
		
		switch (msg.what)
		{
		
		case 0:
			DialogUtil.closeProgress();
			
			// Without a branch, a branch code or a shop id there is nothing to open, so only a log
			// line is written.
			if (fragment.branchList == null || fragment.branchList.branch_cd == null || fragment.branchList.shop_id == null)
			{
				Log.d(fragment.tag, "branch information is null");
			}
			else
			{
				intent = new Intent(fragment.getActivity(), MocaActivity.class);
				
				if (fragment.branchList.distance != null && fragment.branchList.distance.length() > 0)
				{
					// The distance string is read as meters and truncated to an int. A null or
					// empty string leaves it at 0, which displays as 0m.
					distance = (int) Double.parseDouble(fragment.branchList.distance);
				}
				
				// Only distances strictly over 1000 are shown in km with one decimal. For example,
				// 2345.6 becomes 2345, then 2.345, which is formatted as 2.3Km, while exactly 1000
				// stays 1000m. The grouping and decimal marks follow the default locale.
				if (distance > 1000)
				{
					distanceText = String.format("%,3.1f", (double) distance / 1000);
					distanceText = distanceText + "Km";
				}
				else
				{
					distanceText = distance + "m";
				}
				
				intent.putExtra("ID", fragment.branchList.shop_id);
				intent.putExtra("BRANCH_CD", fragment.branchList.branch_cd);
				intent.putExtra("TITLE", fragment.branchList.shop_nm);
				intent.putExtra("CATEGORY", fragment.branchList.category);
				intent.putExtra("JIJUM", fragment.branchList.branch_name);
				intent.putExtra("DISTANCE", distanceText);
				intent.putExtra("IS_TOP", fragment.branchList.bc_top_yn);
				intent.putExtra("IS_KOC", fragment.branchList.bc_cok_yn);
				intent.putExtra("MY_SHOP", fragment.benefitInfo.myshop_yn);
				intent.putExtra("FLAG", 100);
				fragment.startActivity(intent);
			}
			break;

		case 2:
			AroundMyCLipFragment.getShopList(fragment).clear();
			for (int i = 0; i < fragment.shopInfo.my_shop_list.size(); i++)
			{
				AroundMyCLipFragment.getShopList(fragment).add(fragment.shopInfo.my_shop_list.get(i));
			}
			
			fragment.adapter = new AroundMyCLiPEditListAdapter(fragment.getActivity(), AroundMyCLipFragment.getShopList(fragment), false, fragment.imageLoader);
			break;
		
		case 3:
			AroundMyCLipFragment.getShopList(fragment).clear();
			for (int i = 0; i < fragment.shopInfo.my_shop_list.size(); i++)
			{
				AroundMyCLipFragment.getShopList(fragment).add(fragment.shopInfo.my_shop_list.get(i));
			}
			
			fragment.adapter = new AroundMyCLiPEditListAdapter(fragment.getActivity(), AroundMyCLipFragment.getShopList(fragment), false, fragment.imageLoader);
			
			fragment.listView.setAdapter(fragment.adapter);
			// Clicks go through this handler so the listener can reach the fragment and its
			// current shop list.
			fragment.listView.setOnItemClickListener(new MyClipItemClickListener(this));
	    	
			DialogUtil.closeProgress();
			break;
		
		default:
			break;

		}

		
	}
}
