package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class SearchExpandCloseProgressCallback implements Handler.Callback {

	final MocaNewSearchExpandFragment fragment;

	public SearchExpandCloseProgressCallback(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
	    // Closes the progress whatever the message holds; returning false still lets the Handler
	    // handle it.
	    DialogUtil.closeProgress();
	    return false;
	}
	
}
