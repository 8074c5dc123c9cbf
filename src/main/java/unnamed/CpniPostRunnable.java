/*
 * Runs through CpniReceiver's post on the UI thread; it selects tab 6 and then fragment 2 on the
 * receiver's Loading2.
 */
package unnamed;

import com.kt.android.showtouch.Loading2;

class CpniPostRunnable implements Runnable{

	final CpniReceiver receiver;
	CpniPostRunnable( CpniReceiver receiver ){
		this.receiver = receiver;
	}
	
	@Override
	public void run() {
		Loading2.selectTabFor( receiver.loading, 6 );
		receiver.loading.FragmentSelected(2);
	}
	
}
