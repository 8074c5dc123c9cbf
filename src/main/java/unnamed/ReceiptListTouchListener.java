/*
 * Gives the touched view focus on press or release if it does not already have it. It returns
 * false so the view still handles the touch normally, for example so the WebView can still scroll
 * and accept clicks.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.fendaro.ktclip.atcReceiptList;

public class ReceiptListTouchListener implements View.OnTouchListener {
	final atcReceiptList list;

	public ReceiptListTouchListener(atcReceiptList listener)
	{
		list = listener;
	}   

	public boolean onTouch(View view, MotionEvent motionevent) 
	{
		switch ( motionevent.getAction() ) 
		{
			case MotionEvent.ACTION_DOWN:     
			case MotionEvent.ACTION_UP:         
			if ( !view.hasFocus() ) 
				view.requestFocus();             
			break;
		}

		return false;
	}
}
