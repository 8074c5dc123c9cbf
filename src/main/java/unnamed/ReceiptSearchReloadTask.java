/*
 * Can run on any thread; it passes the WebView load to the UI thread through
 * ReceiptSearchLoadUrlTask.
 */
package unnamed;

import com.fendaro.ktclip.atcReceiptSearch;

public class ReceiptSearchReloadTask implements Runnable {
	final atcReceiptSearch search;

	public ReceiptSearchReloadTask(atcReceiptSearch searchActivity)
	{
		search = searchActivity;
	}
	
	public void run() 
	{
		search.runOnUiThread(new ReceiptSearchLoadUrlTask(this));		
	}
}
