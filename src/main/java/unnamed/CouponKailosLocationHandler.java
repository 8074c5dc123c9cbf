/*
 * Receives the device location for the second coupon detail tab and opens the indoor map screen.
 * It closes the progress dialog first, for every message. With a location, it reads the shop and
 * building ids and looks up that building's Kailos list bean. If a bean is found, it sends the SAM
 * and statistics calls. It then starts MocaActivity with the shop id and whether the location is
 * inside the service boundary.
 */
package unnamed;

import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.newcoupon.CouponDetailActivity;
import com.kt.android.showtouch.fragment.newcoupon.CouponDetailTab2Fragment;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.kt.android.showtouch.kailos.ClipKailosListBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class CouponKailosLocationHandler extends Handler {
	final CouponDetailTab2Fragment fragment;

	public CouponKailosLocationHandler(CouponDetailTab2Fragment fragment) {
		this.fragment = fragment;
	}
	
	// 콜백 핸들러　
    // 여기까지 콜백으로 Loading Dialog가 닫힌다.
	@Override
	public void handleMessage(Message msg) {
		// msg.obj must be a Location or null; any other type throws ClassCastException before the
		// dialog is closed.
		Location info = (Location) msg.obj;
		
		// The dialog is closed before the null check, so a null location still removes the loading
		// dialog and then does nothing more.
		DialogUtil.closeProgress();
		
		if ( info != null ) {

			// The ids come from the static CouponDetailActivity.fragment, not from this handler's
			// own fragment field.
			String samKailosShopId = CouponDetailActivity.fragment.getKailosShopId();
			String samKailosBuildingId = CouponDetailActivity.fragment.getKailosBuildingId();
			ClipKailosListBean clipKailosListBean = GlobalApps.sync_bean.getClipKailosListBean(samKailosBuildingId);
		
			Log.d(CouponDetailTab2Fragment.getLogTag(),"[kailos][goKailosMap] getKailosShopId = "+samKailosShopId);

			// With no bean for the building, the SAM and statistics calls are skipped, but the map
			// screen still opens.
			if(clipKailosListBean != null) {
				String sam_info = clipKailosListBean.getSAMStringInMyLocation();
				
				Func.openSam(sam_info, fragment.context);
				Func.closeSam(sam_info, fragment.context);
				
				String park_url = clipKailosListBean.getNewStatisticsStringInMyLocation();
				String user_id = AES256Cipher.getAesMsg(MocaConstants.getInstance(fragment.context).CUST_ID);
				// The encrypted customer id is sent as a user_id query parameter appended to the
				// statistics URL.
				String extra_info = "?user_id="+user_id;
				Func.BackOffice(fragment.context,park_url,extra_info);
			}
			

			Log.d(CouponDetailTab2Fragment.getLogTag(),"[kailos][goKailosMap] getKailosShopId = "+samKailosShopId);
			
			Intent i = new Intent(fragment.context, MocaActivity.class);
			// BUILDING_ID is always sent as an empty string; only the shop id identifies the
			// target.
			i.putExtra("BUILDING_ID", "");
			i.putExtra("KAILOS_SHOP_ID", samKailosShopId);
			// The boundary flag is computed from the same Location that was received in this
			// message.
			i.putExtra("IS_IN_SERVICE_BOUNDARY", ClipKailosConstant.KAILOS_VITERBISERVER.isInServiceBoundary(info));
			i.putExtra("FLAG", 1011);
				
			fragment.startActivity(i);

		}
		
		super.handleMessage(msg);
	}

}
