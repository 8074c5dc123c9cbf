/*
 * Re-initialises the current around fragment when run; when getInstance returns null there is no
 * fragment to update, so it does nothing.
 */
package unnamed;

import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;

public class AroundRefreshRunnable implements Runnable{

	final Loading2 loading;
	
	public AroundRefreshRunnable( Loading2 loadingParam ){
		this.loading = loadingParam;
	}
	@Override
	public void run() {
		final AroundFragment fragment = AroundFragment.getInstance();
    	if( fragment != null ) {
    		fragment.Init();
    	}
	}
	
}
