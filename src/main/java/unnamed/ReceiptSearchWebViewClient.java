/*
 * Keeps every navigation inside the search screen's WebView and closes the screen's progress
 * dialog when any page finishes. The other overrides add nothing beyond their superclass, and key
 * events are left to the WebView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendaro.ktclip.atcReceiptSearch;

public class ReceiptSearchWebViewClient extends WebViewClient 
{
	final atcReceiptSearch search;
	
	public ReceiptSearchWebViewClient(atcReceiptSearch firstSearch)
	{
		search = firstSearch;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) 
	{		
		// Loading here and returning true keeps the URL in this WebView.
		view.loadUrl(url);		
        return true;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
	}
	
	@Override 
	public void onLoadResource(WebView view, String url) 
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
		// Unlike the list screen, any finished page ends the progress state. The field is nulled
		// even if dismiss throws, so a fresh dialog can be made later.
		try {
			search.customProgressDialog.dismiss();
		} catch (Exception e) 
		{
		}
		finally
		{
			search.customProgressDialog = null;
		}
		
		super.onPageFinished(view, url);
	}
}
