/*
 * Last step of the message-2 chain: when the card-load sync completes, it sets two agreement
 * fields on the shared GlobalApps.sync_bean to "Y", logs the bean's summary string, and finishes
 * the fragment's host activity.
 */
package unnamed;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.kt.android.showtouch.manager.DataSyncManager.OnDataSyncListener;
import com.rcm.android.util.Log;

class CardLoadSyncListener implements OnDataSyncListener
{
	final CardLoadResponseListener responder;

	CardLoadSyncListener(CardLoadResponseListener responder)
	{
		this.responder = responder;
	}

	@Override
	public void onComplete()
	{
		// The bean is static, so these values are visible to any later reader, not only this
		// screen.
		GlobalApps.sync_bean.setAgree_bcpay("Y");
		GlobalApps.sync_bean.setAgr_ixdedor_yn("Y");
		Log.d(MocaWebFragment.getLogTag(), GlobalApps.sync_bean.getBcPayString());

		Log.d(MocaWebFragment.getLogTag(), "[onComplete] getPushMsg, type is LUCK");
		Log.d(MocaWebFragment.getLogTag(),
					" 0 @@@@@@@@@@@ BC Pay 제3자 정보제공 동의서 확인 버튼 클릭 이후");
		Log.d(MocaWebFragment.getLogTag(), "[onComplete] getPushMsg, type is LUCK");
		Log.d(MocaWebFragment.getLogTag(),
					" 0 @@@@@@@@@@@ BC Pay 제3자 정보제공 동의서 확인 버튼 클릭 이후");

		// Reaches the fragment through responder.handler, because this listener holds only the
		// response listener.
		MocaWebFragment.getHostActivity(responder.handler.fragment).finish();
	}
}
