/*
 * After the authentication popup completes, copies the chosen item's id, dummy value, index and
 * title into a Message bundle and hands it to the add-list adapter's accessory handler. It reaches
 * the adapter through the click listener that created it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.mobilecard.adapter.MocaMobileCardAddListAdapter;
import com.kt.android.showtouch.manager.JoinFragmentManager;

class MobileCardAddAuthCompleteListener implements JoinFragmentManager.OnAuthPopupCompleteListener {
	final MobileCardAddClickListener outer;
	private final BasicListAdapterBean bean;

	MobileCardAddAuthCompleteListener(final MobileCardAddClickListener outer, final BasicListAdapterBean basicListAdapterBean)
	{
		this.outer = outer;
		this.bean = basicListAdapterBean;
	}

	@Override
	public void onAuthPopupComplete()
	{

		final Message message = new Message();
		final Bundle bundle = new Bundle();
		bundle.putString("ID", this.bean.getId());
		bundle.putString("DUMMY", this.bean.getDummy());
		bundle.putInt("POSITION", Integer.valueOf(this.bean.getIdx()));
		bundle.putString("MEMB_ID", this.bean.getId());
		bundle.putString("NAME", this.bean.getTitle());
		message.setData(bundle);
		// When the adapter has no accessory handler, the message is dropped without any notice.
		if (MocaMobileCardAddListAdapter.getAccessoryHandler(this.outer.adapter) != null) {
			MocaMobileCardAddListAdapter.getAccessoryHandler(this.outer.adapter).sendMessage(message);
		}
	}
}
