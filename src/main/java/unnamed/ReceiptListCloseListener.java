/*
 * Click listener that closes the receipt list screen by finishing its activity, without setting
 * any result.
 */
package unnamed;

import android.view.View;

import com.fendaro.ktclip.atcReceiptList;

public class ReceiptListCloseListener implements View.OnClickListener {
	final atcReceiptList list;

	public ReceiptListCloseListener(atcReceiptList closeListener)
	{
		 list = closeListener;
	}
    
	public void onClick(View viewObj) 
	{		
		list.finish();
	}
}
