/*
 * Handler.Callback that, on any message, opens MocaActivity for the stored id with an empty FLAG
 * extra, using request code 200 so the result comes back to the fragment. It returns false, so the
 * owning Handler's handleMessage still runs.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;

public class MocaLaunchCallback implements Handler.Callback {

	final AroundDetailTab1Fragment fragment;
	private final String id;

	public MocaLaunchCallback(AroundDetailTab1Fragment fragment, String id) {
		this.fragment = fragment;
		this.id = id;
	}

	@Override
	public boolean handleMessage( Message msg ) {
		// moca 화면으로 이동
		Intent intent = new Intent(fragment.getActivity(), MocaActivity.class);
		intent.putExtra("ID", this.id );
		intent.putExtra("FLAG", "");
		fragment.startActivityForResult(intent, 200);
		
		return false;
	}
	
}
