package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;

/**
 * Links shown when there is no card yet: add a membership (FLAG 26) or a mobile pay card
 * (FLAG 72).
 */
public class LinkClickListener implements View.OnClickListener {
	final MocaWidgetConfigActivity activity;

	public LinkClickListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MocaActivity.class);
		intent.putExtra("FLAG", v.getId() == R.id.btn_chk_mobile_pay ? 72 : 26);
		activity.startActivity(intent);
	}
}
