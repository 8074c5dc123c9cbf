/*
 * Click listener that opens the search screen for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fendaro.ktclip.atcReceiptList;
import com.fendaro.ktclip.atcReceiptSearch;

public class ReceiptListSearchClickListener implements View.OnClickListener {
	final atcReceiptList list;

	public ReceiptListSearchClickListener(atcReceiptList searchListener)
	{
		list = searchListener;
	}
	
	public void onClick(View viewObj) 
	{	
		// FINISHD_YN is passed as "N", and request code 112 comes back to the list screen with
		// whatever result the search screen sets when it closes.
		Intent search_activity_intent  = new Intent(list.getApplicationContext(), atcReceiptSearch.class);
		search_activity_intent.putExtra("FINISHD_YN", "N");		
		list.startActivityForResult(search_activity_intent, 112);		
	}
}
