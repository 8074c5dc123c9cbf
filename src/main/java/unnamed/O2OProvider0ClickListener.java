/*
 * On click, starts O2OService through an explicit component in this package, hides Loading2's
 * buttons and sets the global provider type to 0; O2OProvider1ClickListener does the same with 1.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.service.O2OService;
import com.kt.android.showtouch.util.Func;

public class O2OProvider0ClickListener implements View.OnClickListener{

	final Loading2 loading;

	public O2OProvider0ClickListener( Loading2 loadingParam ){
		this.loading = loadingParam;
	}
	@Override
	public void onClick(View v) {
		ComponentName componentName = new ComponentName(loading.getPackageName(),
				O2OService.class.getName());
		Intent service = new Intent().setComponent(componentName);
		loading.startService(service);

		loading.setButtonVisibility(Loading2.getTag(), false);
		// startService returns before the service starts, and its start callbacks run later on the
		// main thread, so this static value is already set by then.
		Func.CURRENT_TYPE_PROVIDER = 0;
	}
}
