/*
 * Click listener whose onClick does nothing; setting it makes the view clickable, so the view
 * takes the taps and handles them as no-ops.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.Loading2;

public class NoOpClickListener implements View.OnClickListener{

	final Loading2 loading;

	public NoOpClickListener( Loading2 loadingParam ) { 
		this.loading = loadingParam;
	}
	
	@Override
	public void onClick(View v) {
		;
	}
	
}
