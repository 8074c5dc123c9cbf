/*
 * Keeps every navigation inside the list screen's WebView and shows a progress dialog while pages
 * load. Each intercepted URL shows the shared dialog, and if no handler is stored it schedules a
 * 15-second ListProgressTimeoutTask. onPageFinished for calendar URLs dismisses the dialog and
 * drops the handler, so the next navigation can schedule a new timeout.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendaro.ktclip.atcReceiptList;
import com.fendaro.ktclip.common.ComUtils;
import com.fendaro.ktclip.ui.dialog.CustomProgressDialog;

public class ReceiptListWebViewClient extends WebViewClient 
{
	final atcReceiptList list;
	
	public ReceiptListWebViewClient(atcReceiptList firstListener)
	{
		list = firstListener;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
		// Calendar URLs also record a statistics event; a failure there does not stop the
		// navigation.
		if(url.indexOf("ktc_receipt_calender") != -1)
		{
			try 
	  		{
				ComUtils.SetNewApiStatistics(atcReceiptList.getContext(list), "btn107");
			} catch (Exception e) 
			{
	  		}
		}
		
		try 
		{
			// A stored dialog is reused; otherwise a new one is made. Its window background is
			// then set to color 0, which is fully transparent.
			if(list.customProgressDialog == null)
			{
				list.customProgressDialog = new CustomProgressDialog(list);
			}
			
			list.customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			
			list.customProgressDialog.show();
		}catch (Exception e) {
		} 
		
		// The handler field acts as the flag: a null handler means no timeout is scheduled, so at
		// most one is scheduled at a time.
		if(atcReceiptList.getHandler(list) == null)
		{
			atcReceiptList.setHandler(list, new Handler());	
			atcReceiptList.getHandler(list).postDelayed(new ListProgressTimeoutTask(this), 15 * 1000);
		}	
		
		// Loading here and returning true keeps the URL in this WebView rather than handing it to
		// another app.
		view.loadUrl(url);	
        
		return true;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
	}
	
	@Override public void onLoadResource(WebView view, String url) 
	{
		super.onLoadResource(view, url);
	}
	
	@Override public void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
	{
		super.doUpdateVisitedHistory(view, url, isReload);
	}
	
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event)
	{
		return false;
	}
	
	@Override public void onPageFinished(WebView view, String url) 
	{	
		// Only calendar pages end the progress state here; for other pages the dialog stays until
		// the timeout task closes it.
		if(url.indexOf("ktc_receipt_calender") != -1)
		{
			try 
	  		{
				list.customProgressDialog.dismiss();
			}
			catch (Exception e) {
			}
			finally
			{
				list.customProgressDialog = null;
				
				if(atcReceiptList.getHandler(list) != null)
				{
					// Clearing the field is what lets the next intercepted URL schedule a new
					// timeout.
					atcReceiptList.getHandler(list).removeMessages(0);
					atcReceiptList.setHandler(list, null);
				}
			}
		}
		
		super.onPageFinished(view, url);
	}
}
