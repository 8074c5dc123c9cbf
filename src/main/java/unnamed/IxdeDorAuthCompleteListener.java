/*
 * Runs after the join authentication popup completes and opens the main activity for the My BC
 * card import flow. The screen it opens depends on the shared sync bean's agreement check.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager.OnAuthPopupCompleteListener;
import com.rcm.android.util.Log;

public class IxdeDorAuthCompleteListener implements OnAuthPopupCompleteListener {
	
	final CardCreditFragment fragment;
	private final Activity activity;
	
	
	public IxdeDorAuthCompleteListener(CardCreditFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}
	

	@Override
	public void onAuthPopupComplete() {
		Log.d(CardCreditFragment.getLogTag(), "내 BC카드 불러오기. onAuthPopupComplete");
		
		// When the check against "n" passes, the FLAG 251 screen starts for a result under request
		// code 251; otherwise the FLAG 104 screen starts with a title extra and no result.
		if(GlobalApps.sync_bean.checkAgr_ixdedor_yn("n")){
			Intent intent = new Intent(activity,MocaActivity.class);
			intent.putExtra("FLAG", 251);
			fragment.startActivityForResult(intent, 251);
		}else{
			Intent intent = new Intent(activity,MocaActivity.class);
			intent.putExtra("FLAG", 104);
			intent.putExtra("TITLE", "내 BC카드 불러오기");
			fragment.startActivity(intent);
		}
	}

}
