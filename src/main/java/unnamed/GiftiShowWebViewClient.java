/*
 * Routes navigation inside the gift-shop WebView of a MocaWebFullScreenFragment.
 * shouldOverrideUrlLoading tests the URL against an ordered chain of schemes and substrings.
 * Depending on the match, it launches a system Intent, opens a MocaActivity screen chosen by a
 * FLAG extra, or loads a possibly rewritten URL back into the same view. SSL errors cancel the
 * load, load errors show a bundled 404 page, and the fragment's webView_main_giftishop field is
 * used for history clearing and logging.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.fragment.web.MocaWebFullScreenFragment;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.StringTokenizer;

public class GiftiShowWebViewClient extends MocaWebViewClient{
    final MocaWebFullScreenFragment fragment;

    /**
     * Private; outside code goes through the public two-argument constructor, whose second
     * argument is ignored.
     */
    private GiftiShowWebViewClient(MocaWebFullScreenFragment fragment){
        this.fragment = fragment;
    }

    public GiftiShowWebViewClient(MocaWebFullScreenFragment fragment, GiftiShowWebViewClient marker){
        this(fragment);
    }

    @Override
    @JavascriptInterface
    public boolean shouldOverrideUrlLoading(WebView view, String url){
        Log.d("MocaWebFullScreenFragment", "GiftiShowWebViewClient url : " + url);
        if(url.contains("market://")){
            Uri marketLaunch = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, marketLaunch);
            fragment.startActivity(intent);
        } else if(url.contains("ispmobile://")){
            try {
                Uri marketLaunch = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, marketLaunch);
                intent.putExtra("appurl", "mocagifti");
                fragment.startActivity(intent);
            } catch (Exception e){
                view.loadUrl("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp");
            }
        } else if(url.contains("http://market.android.com") || url.contains("vguard")
                || url.contains("droidxantivirus") || url.contains("smshinhanansimclick://")
                || url.contains("smshinhancardusim://") || url.contains("market://")
                || url.contains("v3mobile") || url.endsWith(".apk")
                || url.endsWith("ansimclick") || url.contains("http://m.ahnlab.com/kr/site/download")
                || url.contains("smhyundaiansimclick://") || url.contains("mpocketansimclick://")
                || url.contains("kftc-bankpay://")
                ){
            // Store, security-app and payment-app links are handed to the system
            Uri marketLaunch = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, marketLaunch);
            try {
                fragment.startActivity(intent);
            } catch (Exception e){
                Log.e("MocaWebFullScreenFragment", "[shouldOverrideUrlLoading] Exception " + e);
            } finally {
                // Runs whether or not the launch succeeded, so the back list no longer holds pages
                // from before the hand-off.
                fragment.webView_main_giftishop.clearHistory();
            }
        } else if(url.startsWith("tel:")){
            Uri telLaunch = Uri.parse(url);
            fragment.startActivity(new Intent(Intent.ACTION_DIAL, telLaunch));
        } else if(url.contains("ubpay://")){
            try {
                // A null result is treated as the ubpay app being absent, so the user is sent to
                // its store page instead of launching the link.
                if(Func.isIntentAvailable(MocaWebFullScreenFragment.getFragmentActivity(fragment), "com.harex.android.ubpay") == null) {
                    Func.openUrl(MocaWebFullScreenFragment.getFragmentActivity(fragment), "market://details?id=" + "com.harex.android.ubpay");
                } else {
                    Uri uqpayLaunch = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uqpayLaunch);
                    fragment.startActivity(intent);
                }
            } catch (Exception e) {
                Log.e("MocaWebFullScreenFragment", "Intent.ACTION_CALL fail");
            }
        } else if(url.contains("moca://join/")){
            Log.d("MocaWebFullScreenFragment", "contains join : " + url);
            // The stored customer ID is passed through AES256Cipher first; the literal NEW opens a
            // MocaActivity with FLAG 1 for result code 100 instead of loading a page.
            String cust_id = AES256Cipher.getAesMsg(MocaWebFullScreenFragment.getFragmentConstants(fragment).CUST_ID);
            if(cust_id.equals("NEW")){
                Activity currentActivity = MocaWebFullScreenFragment.getFragmentActivity(fragment);
                Intent nextMocaIntent = new Intent(currentActivity, MocaActivity.class);
                nextMocaIntent.putExtra("FLAG", 1);
                fragment.startActivityForResult(nextMocaIntent, 100);
            } else {
                String url_temp = String.valueOf(url.replace("moca://join/url=", ""));
                if(isOnShopHost(MocaWebFullScreenFragment.getFragmentConstants(fragment).giftshowBuyUrl, url_temp))
                    url_temp = url_temp + "?cust_id=" + cust_id;
                view.loadUrl(url_temp);
            }
        } else if(url.contains("moca://shop/")){
            String temp = "";
            temp = url.replace("moca://shop/url=", "");
            view.loadUrl(temp);
        } else if(url.contains("moca://giftiweb/")){
            String url_param = "";
            url_param = url.replace("moca://giftiweb/", "");
            url_param = url_param.replace("gifti.html?", "");

            // countTokens sizes the array so the loop fills it exactly. Tokens are read by
            // position, e.g. title=A&url=B gives TITLE A and URL B; if the order is swapped, the
            // contains checks skip them.
            StringTokenizer st = new StringTokenizer(url_param, "&");
            String[] param = new String[st.countTokens()];
            int i=0;
            while(st.hasMoreElements()){
                param[i] = st.nextElement().toString();
                Log.d("MocaWebFullScreenFragment", " param["+i+"] : " + param[i]);
                i ++;
            }

            Activity currentActivity = MocaWebFullScreenFragment.getFragmentActivity(fragment);
            Intent nextMocaIntent = new Intent(currentActivity, MocaActivity.class);
            nextMocaIntent.putExtra("FLAG", 18);
            if (param.length > 0 && param[0] != null && param[0].contains("title="))
                nextMocaIntent.putExtra("TITLE", param[0].replace("title=", ""));
            if (param.length > 1 && param[1] != null && param[1].contains("url="))
                nextMocaIntent.putExtra("URL", param[1].replace("url=", ""));
            fragment.startActivity(nextMocaIntent);
            return true;
        } else if(url.contains("moca://giftipopupclose")){
            fragment.getActivity().finish();
        } else if(url.contains("moca://giftipopup")){
            Log.d("MocaWebFullScreenFragment", "moca://giftipopup");
            String url_param = "";
            // Only the first token is used, and only as URL when it contains url=; the screen
            // opens with FLAG 57.
            url_param = url.replace("moca://giftipopup?", "");

            StringTokenizer st = new StringTokenizer(url_param, "&");
            String[] param = new String[st.countTokens()];
            int i=0;
            while(st.hasMoreElements()){
                param[i] = st.nextElement().toString();
                Log.d("MocaWebFullScreenFragment", " param["+i+"] : " + param[i]);
                i ++;
            }

            Activity currentActivity = MocaWebFullScreenFragment.getFragmentActivity(fragment);
            Intent nextMocaIntent = new Intent(currentActivity, MocaActivity.class);
            nextMocaIntent.putExtra("FLAG", 57);
            if (param.length > 0 && param[0] != null && param[0].contains("url="))
                nextMocaIntent.putExtra("URL", param[0].replace("url=", ""));
            fragment.startActivity(nextMocaIntent);
            return true;
        } else {
            view.loadUrl(url);
        }

        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any certificate error aborts the load instead of proceeding.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.d("MocaWebFullScreenFragment", "failingUrl : " + failingUrl);
        Log.d("MocaWebFullScreenFragment", "errorCode : " + errorCode);
        // Replaces the failed page with the bundled 404 asset.
        view.loadUrl("file:///android_asset/404.html");
    }

    @JavascriptInterface
    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("MocaWebFullScreenFragment", "onPageFinished : " + fragment.webView_main_giftishop.getUrl());
        super.onPageFinished(view, url);
    }
}
