/*
 * Turns a tap on an edit-list row's control into a Message for the edit-list adapter's delete
 * handler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.fragment.mobilecard.adapter.MobileCardEditListAdapter;

public class MobileCardEditClickListener implements View.OnClickListener {
	final MobileCardEditListAdapter adapter;

	public MobileCardEditClickListener(final MobileCardEditListAdapter act)
	{
		this.adapter = act;
	}

	@Override
	public void onClick(final View paramView)
	{
		// The bundle carries the row's position (the view's tag) as "POSITION".
		final Message localMessage = new Message();
		final Bundle localBundle = new Bundle();
		// The tag must be a non-null Integer: a null tag fails on unboxing, and a tag of another
		// type fails the cast.
		localBundle.putInt("POSITION", (Integer) paramView.getTag());
		localMessage.setData(localBundle);
		// This listener only reports the position; the delete handler acts on it.
		MobileCardEditListAdapter.getDeleteHandler(this.adapter).sendMessage(localMessage);
	}
}
