/*
 * Receives a Location in msg.obj and, when it is not null, opens the Kailos screen in MocaActivity
 * for the shop and building ids taken from the static AroundDetailActivity.fragment. The progress
 * dialog is closed before the null check, so it closes even when no location arrived. If
 * GlobalApps.sync_bean holds a ClipKailosListBean for the building, its in-my-location strings
 * first go to Func.openSam, Func.closeSam and Func.BackOffice with the AES-encrypted customer id.
 * The intent also carries whether the location is inside the service boundary, as computed by
 * ClipKailosConstant.KAILOS_VITERBISERVER.
 */
package unnamed;

import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.newaround.AroundDetailActivity;
import com.kt.android.showtouch.fragment.newaround.AroundDetailTab2Fragment;
import com.kt.android.showtouch.kailos.ClipKailosConstant;
import com.kt.android.showtouch.kailos.ClipKailosListBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class KailosLocationHandler extends Handler {

	final AroundDetailTab2Fragment fragment;

	public KailosLocationHandler(AroundDetailTab2Fragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void handleMessage(Message msg) {
		String buildingId;

		Location location = (Location) msg.obj;

		DialogUtil.closeProgress();

		if (location != null) {
			String kailosShopId = AroundDetailActivity.fragment.getKailosShopId();
			buildingId = AroundDetailActivity.fragment.getKailosBuildingId();

			ClipKailosListBean cklb = GlobalApps.sync_bean.getClipKailosListBean(buildingId);

			Log.d(AroundDetailTab2Fragment.getLogTag(), "[kailos][goKailosMap] getKailosShopId = " + kailosShopId);

			// 백오피스 카일로스 로그 수집
			if (cklb != null) {
				Func.openSam(cklb.getSAMStringInMyLocation(), fragment.context);
				Func.closeSam(cklb.getSAMStringInMyLocation(), fragment.context);
				Func.BackOffice(fragment.context, cklb.getNewStatisticsStringInMyLocation(),
						"?user_id=" + AES256Cipher.getAesMsg(MocaConstants.getInstance(fragment.context).CUST_ID));
			}
			// 카일로스 화면 띄우기 실행
			Intent intent = new Intent(fragment.context, MocaActivity.class);
			// BUILDING_ID is sent empty, and buildingId is used only for the bean lookup; the
			// intent identifies the target through KAILOS_SHOP_ID instead.
			intent.putExtra("BUILDING_ID", "");
			intent.putExtra("KAILOS_SHOP_ID", kailosShopId);
			intent.putExtra("IS_IN_SERVICE_BOUNDARY", ClipKailosConstant.KAILOS_VITERBISERVER.isInServiceBoundary(location));
			intent.putExtra("FLAG", 1011);
			fragment.startActivity(intent);
		}
		super.handleMessage(msg);
	}
}
