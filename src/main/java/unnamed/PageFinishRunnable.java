/*
 * Runnable that decides what a finished page load means for the web client, based on the static
 * MocaWebFragment.fragment and its back-from-clause flag.
 */
package unnamed;

import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.fragment.web.MocaWebFragment;
import com.rcm.android.util.Log;

public class PageFinishRunnable implements Runnable {
	final MocaWebViewClient this_;
		public PageFinishRunnable(MocaWebViewClient aThis) {
			this_ = aThis;
		}

		@Override
		public void run() {
			Log.d(MocaWebViewClient.getLogTag(this_), "[run][mtic_api]nnn url finish webview ===========================>>>>>>>>>>>>>>> ");
			Log.d(MocaWebViewClient.getLogTag(this_), "[run][mtic_api]nnn url MocaWebFragment.fragment : "+MocaWebFragment.fragment);
			Log.d(MocaWebViewClient.getLogTag(this_), "[run][mtic_api]nnn url getBackFromClause : "+(MocaWebFragment.fragment != null ? MocaWebFragment.fragment.getBackFromClause() : null));
			// When not coming back from the clause, a run with reloading disabled only enables it,
			// and a later run with reloading enabled finishes the activity.
			if(MocaWebFragment.fragment != null && MocaWebFragment.fragment.getBackFromClause() == false){
				if (MocaWebViewClient.isReloadEnabled(this_)) {
					MocaWebViewClient.finishActivity(this_);
				} else {
					MocaWebViewClient.setReloadEnabled(this_, true);
				}
			} else if (MocaWebFragment.fragment != null) {
				// Coming back from the clause clears the flag, so the next run takes the branch
				// above; with no fragment nothing happens.
				MocaWebFragment.fragment.setBackFromClause(false);
			}
		}
	}
