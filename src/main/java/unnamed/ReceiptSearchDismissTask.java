/*
 * Dismisses the search screen's progress dialog and clears the field; the field is nulled even
 * when dismiss throws, for example when no dialog exists.
 */
package unnamed;

import com.fendaro.ktclip.atcReceiptSearch;

public class ReceiptSearchDismissTask implements Runnable {
	final atcReceiptSearch search;

	public ReceiptSearchDismissTask(atcReceiptSearch searchActivity)
	{
		search = searchActivity;
	}
	
	public void run() 
	{
		try {
			search.customProgressDialog.dismiss();
		} catch (Exception e) {
		}
		finally
		{
			search.customProgressDialog = null;
		}
	}
}
