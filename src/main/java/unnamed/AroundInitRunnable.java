/*
 * Runnable that TabAroundReceiver posts with a delay; when it runs, it re-initialises the around
 * fragment.
 */
package unnamed;

import com.kt.android.showtouch.fragment.newaround.AroundFragment;

class AroundInitRunnable implements Runnable{

	final TabAroundReceiver receiver;
	AroundInitRunnable( TabAroundReceiver receiver ){
		this.receiver = receiver;
	}
	@Override
	public void run() {
		final AroundFragment fragment = AroundFragment.getInstance();
    	// getInstance can return null, for example before the fragment exists, and then nothing
    	// happens.
    	if( fragment != null ) {
    		fragment.Init();
    	}
	}
	
}
