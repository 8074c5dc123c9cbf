/*
 * Keeps every link inside the same WebView by loading the URL there and returning true, so the
 * click is treated as handled and no other app is asked to open it.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kt.android.showtouch.activity.CLiPEmergencyActivity;

public class EmergencyWebViewClient extends WebViewClient
{
	final  CLiPEmergencyActivity activity;
	
	public EmergencyWebViewClient(CLiPEmergencyActivity emergencyActivity)
	{
		super();
		this.activity = emergencyActivity;
	}
    @Override  
    public boolean shouldOverrideUrlLoading(WebView view, String url) {   
    	view.loadUrl(url);   
    	return true;
    }  
	
}
