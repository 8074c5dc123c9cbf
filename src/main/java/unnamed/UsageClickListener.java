package unnamed;

import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaWidgetConfigActivity;

/**
 * The help icon opens the notification-widget usage guide; its close area hides it again.
 */
public class UsageClickListener implements View.OnClickListener {
	final MocaWidgetConfigActivity activity;

	public UsageClickListener(MocaWidgetConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.top_widget_usage_guide.setVisibility(v.getId() == R.id.imageview_help_icon ? View.VISIBLE : View.GONE);
	}
}
