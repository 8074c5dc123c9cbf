/*
 * Forwards a grid tap to the fragment's handler as a message with what 0 and the tapped card as
 * obj, then prints three of that card's fields to standard output.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.mobilecard.GridMobileCardFragment;

public class GridCardItemClickListener implements AdapterView.OnItemClickListener {
	final GridMobileCardFragment fragment;

	public GridCardItemClickListener(final GridMobileCardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Message msg = Message.obtain();
		msg.what = 0;
		// position indexes cardData directly, so the array must stay in the same order as the grid
		// adapter's items.
		msg.obj = fragment.cardData[position];
		fragment.handler.sendMessage(msg);
		System.out.println("GridMobileCardFragment >>>>>>> isMtic : " + fragment.cardData[position].isMtic);
		System.out.println("GridMobileCardFragment>>>>>>> mCardName : " + fragment.cardData[position].mCardName);
		System.out.println("GridMobileCardFragment>>>>>>> hasCardToken : " + (fragment.cardData[position].mCardToken != null));
	}
	
}
