/*
 * Sends a tap on the agreement control either to the terms page inside MocaActivity or to
 * authentication, depending on whether the adapter reports a full member.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.mobilecard.adapter.MobileCardListAdapter;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.Func;

public class MobileCardAgreeClickListener implements View.OnClickListener {
	final MobileCardListAdapter adapter;

	public MobileCardAgreeClickListener(final MobileCardListAdapter act)
	{
		this.adapter = act;
	}

	/**
	 * Full members see the terms page only when checkAgr_ixdedor_yn accepts "n". Everyone else is
	 * sent to authentication first with code 251.
	 */
	@Override
	public void onClick(final View paramView)
	{
		if (this.adapter.isFullMember()) {
			final String s = "n";
			if (GlobalApps.sync_bean.checkAgr_ixdedor_yn(s)) {
				// The adapter's context must be an Activity, or this cast throws. Title, FLAG 252
				// and the BC_PAY_AGREE URL are passed as extras. When the check rejects "n", a
				// full member's tap does nothing.
				final Intent intent = new Intent((Activity) this.adapter.context, MocaActivity.class);
				intent.putExtra("TITLE", "약관동의");
				intent.putExtra("FLAG", 252);
				intent.putExtra("URL", MocaNetworkConstants.Url.BC_PAY_AGREE);
				this.adapter.context.startActivity(intent);
			}
		}
		else {
			// This branch has the same Activity cast requirement and passes null as the third
			// argument.
			Func.DirectMoveFragmentAfterAuth((Activity) this.adapter.context, 251, null);
		}
	}

}
