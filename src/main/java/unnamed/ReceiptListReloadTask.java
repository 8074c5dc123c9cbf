/*
 * Can run on any thread; it hands the WebView load to the UI thread through
 * ReceiptListLoadUrlTask.
 */
package unnamed;

import com.fendaro.ktclip.atcReceiptList;

public class ReceiptListReloadTask implements Runnable {
	final atcReceiptList list;

	public ReceiptListReloadTask(atcReceiptList listener)
	{
		list = listener;
	}

	public void run() 
	{
		list.runOnUiThread(new ReceiptListLoadUrlTask(this));		
	}
}
