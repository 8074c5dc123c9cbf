/*
 * Handles results on the around fragment's handler: 1 shows the now-use view, 2 applies a
 * successful clip toggle, and 3 reports a failed one. Case 2 flips the item's myshop_yn locally,
 * updates MyShopUtil's stored clips, refreshes the list, and reloads my-shop data behind a
 * progress dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.kt.android.showtouch.adapter_new.AroundListData;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.fragment.newaround.BaseAroundFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class ClipResultHandler extends Handler {

final BaseAroundFragment fragment;

	public ClipResultHandler(BaseAroundFragment baseAroundFragment) {
		fragment = baseAroundFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch(msg.what) {
		case 1:
			{
				fragment.ShowNowUse();
			}
			break;
		case 2:
			{
				Log.d("myshop_update", "BaseAroundFragment handleMessage 2");
				
				DialogUtil.closeProgress();
				// A message 2 from MyShopYnListener carries the AroundListData in obj; a null obj
				// only closes the progress.
				if (msg.obj != null) {
					AroundListData otherData = (AroundListData)msg.obj;
					// myshop_yn still holds the state from before the toggle, so "Y" means the
					// clip was just removed; "Y" becomes "N" and the shop's clip data is dropped.
					if (otherData.branch.myshop_yn.equals("Y")) {
						Toast.makeText(fragment.getActivity(), "'"+otherData.branch.shop_nm+"' 클립이 삭제 되었습니다.", Toast.LENGTH_SHORT).show();
						otherData.branch.myshop_yn = "N";
						MyShopUtil.getInstance(fragment.getActivity()).removeClippedShopData(otherData.branch.shop_id);
					} else {
						Toast.makeText(fragment.getActivity(), "'"+otherData.branch.shop_nm+"' 이(가) 클립 되었습니다.", Toast.LENGTH_SHORT).show();
						otherData.branch.myshop_yn = "Y";
						MyShopUtil.getInstance(fragment.getActivity()).makeClippedShopAlarmJsonData(otherData.branch.shop_id, true);
					}
					fragment.adapter.notifyDataSetChanged();
					DialogUtil.openProgress(fragment.getActivity());
					AroundFragment.getInstance().mSelectedShopId = otherData.branch.shop_id;
					AroundFragment.getInstance().LoadMyShop();
				}
			}
			break;
		case 3:
			{
				DialogUtil.closeProgress();
				Toast.makeText(fragment.getActivity(),  "클립 추가 또는 삭제가 실패하였습니다. 다시 시도해 주십시오.", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

}
