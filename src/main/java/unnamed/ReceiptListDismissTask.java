/*
 * Dismisses the list screen's progress dialog and clears the field; the field is nulled even when
 * dismiss throws, for example when it was already null.
 */
package unnamed;

import com.fendaro.ktclip.atcReceiptList;

public class ReceiptListDismissTask implements Runnable {
	final atcReceiptList list;

	public ReceiptListDismissTask(atcReceiptList listener)
	{
		list = listener;
	}
	
	public void run() 
	{
		try {
			list.customProgressDialog.dismiss();
		} catch (Exception e) {
		}
		finally
		{
			list.customProgressDialog = null;
		}
	}
}
