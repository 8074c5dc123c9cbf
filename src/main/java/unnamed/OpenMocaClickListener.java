/*
 * A click handler in the widget config activity that opens MocaActivity with FLAG 63. It does not
 * finish the current activity, so the config screen stays on the back stack behind the new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;
import com.rcm.android.util.Log;

public class OpenMocaClickListener implements OnClickListener {
	final MocaWidgetConfigActivity activity;

	public OpenMocaClickListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Log.d(activity.TAG, "[setActionBar][button_moca_actionbar_right][onClick]");
		Intent intent = new Intent(activity.mContext, MocaActivity.class);
		intent.putExtra("FLAG", 63);
		activity.startActivity(intent);
	}
}
