/*
 * Runs one balance read on the reader thread. It connects the IsoDep tag and reports -10 when
 * readBalance returns false, or -1 when an exception escapes. In every case it then closes the tag
 * and stops the owner's reader thread.
 */
package unnamed;

import android.nfc.tech.IsoDep;

import com.rcm.android.util.Log;

class BalanceReadTask implements Runnable {
	final BalanceReader ownner;
	private final IsoDep tech;

	BalanceReadTask(BalanceReader bk, IsoDep tech) {
		this.ownner = bk;
		this.tech = tech;
	}

	@Override
	public void run() {
		try {
			tech.connect();
			if(!ownner.readBalance(tech))
				ownner.activity.trcardBalanceFailed(-10);
		} catch(Exception e) {
			Log.e("ollehtouchNFC", "", e);
			ownner.activity.trcardBalanceFailed(-1);
		} finally {
			try { tech.close(); } catch(Exception e) {
				Log.e("ollehtouchNFC", "", e);
			}
			ownner.stopReaderThread();
		}
	}
	
}
