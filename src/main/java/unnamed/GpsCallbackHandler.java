/*
 * Handler that relays a yes/no result to the page held by a ClipKailosWebAppInterface: what 1
 * calls allowLocation() and what 0 calls denyLocation() in its WebView, and any other code is
 * dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.kailos.ClipKailosWebAppInterface;
import com.rcm.android.util.Log;

public class GpsCallbackHandler extends Handler
{
    final ClipKailosWebAppInterface webAppInterface;

    public GpsCallbackHandler(final ClipKailosWebAppInterface inWebAppInterface)
    {
        webAppInterface = inWebAppInterface;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what)
        {
            case 0:
            {
                Log.d( ClipKailosWebAppInterface.getTag(webAppInterface), "[kailos][mGPSCallbackHandler] javascript:denyLocation() 00000000000000");
                // Loading a javascript: URL runs the named function in the page's current
                // document. WebView must be called on the thread it was created on, so this
                // handler has to run on that Looper.
                ClipKailosWebAppInterface.getWebView(webAppInterface).loadUrl("javascript:denyLocation()");
                break;
            }
            case 1:
            {
                Log.d( ClipKailosWebAppInterface.getTag(webAppInterface), "[kailos][mGPSCallbackHandler] javascript:allowLocation() 1111111111111");
                ClipKailosWebAppInterface.getWebView(webAppInterface).loadUrl("javascript:allowLocation()");
                break;
            }
            default:
                break;
        }
    }
}
