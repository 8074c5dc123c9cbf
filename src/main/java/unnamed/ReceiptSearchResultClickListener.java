/*
 * Returns the search screen's result data to its caller. The data is put into the launching intent
 * as RESULT_DATA, result code 1 is set with that intent, and the activity finishes.
 */
package unnamed;

import android.view.View;

import com.fendaro.ktclip.atcReceiptSearch;

public class ReceiptSearchResultClickListener implements View.OnClickListener {
	 
	final atcReceiptSearch search;

	public ReceiptSearchResultClickListener(atcReceiptSearch resultListener)
	{
		 search = resultListener;
	}
    
	public void onClick(View viewObj) 
	{
		atcReceiptSearch.getLaunchIntent(search).putExtra("RESULT_DATA", atcReceiptSearch.getResultData(search));
		
		search.setResult(1, atcReceiptSearch.getLaunchIntent(search));    		
		search.finish();
	}
}
