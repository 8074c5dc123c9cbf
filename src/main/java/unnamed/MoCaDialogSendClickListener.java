/*
 * Click listener that reports which dialog entry was chosen. It puts the fragment's tag under TAG
 * and its index under INDEX in a bundle, sends that to the fragment's handler if one is set, and
 * always dismisses.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.manager.MoCaDialogFragment;

public class MoCaDialogSendClickListener implements View.OnClickListener
{
	final MoCaDialogFragment fragment;
	
	public MoCaDialogSendClickListener(final MoCaDialogFragment _fragment) {
		this.fragment = _fragment;
	}

	
	@Override
	public void onClick(View view) {
		if (MoCaDialogFragment.getHandler(fragment) != null)
	       {
		        // The new Message keeps what at 0, so receivers must read TAG and INDEX from
		        // getData() rather than from what or obj.
		        Message sendMsg  = new Message();
		        Bundle data      = new Bundle();
		        data.putString("TAG", MoCaDialogFragment.getTag(fragment)); //$NON-NLS-1$
		        data.putInt("INDEX", MoCaDialogFragment.getIndex(fragment)); //$NON-NLS-1$
		        sendMsg.setData( data );
		        MoCaDialogFragment.getHandler(fragment).sendMessage( sendMsg );
	       }
		fragment.dismiss();
	}
}
