package unnamed;

import android.net.Uri;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.base.MocaWebViewClient;
import com.kt.android.showtouch.util.GpsInfo;

public class GpsLocationListener implements GpsInfo.AsyncLocationListener {
	final MocaWebViewClient this_;
	private final String shopId;
	private final GlobalApps appGlobal;
		public GpsLocationListener(MocaWebViewClient aThis, String aShopId, GlobalApps aAppGlobal) {
			this_ = aThis;
			shopId = aShopId;
			appGlobal = aAppGlobal;
		}

		@Override
		public void LocationResult(Object loc) {
			String url;
			
			if(MocaWebViewClient.getWebView(this_).getUrl().contains("membershipJoinGpsShopView.php")){
				url = "https://mobile.example/app_nw/memb/membershipJoinGpsShopView.php?shop_id=" + shopId + "&longitude=" + appGlobal.longitude + "&latitude=" + appGlobal.latitude + "&os=android";
			}else{
				// Keeps the URL up to and including the last '?' and drops the old query. For
				// example "a.php?x=1" becomes "a.php?longitude=...". With no '?', lastIndexOf
				// gives -1 and the whole URL followed by '?' is used as the prefix.
				String currentUrl = MocaWebViewClient.getWebView(this_).getUrl();
				int queryStart = currentUrl.lastIndexOf('?');
				url = (queryStart >= 0 ? currentUrl.substring(0, queryStart + 1) : currentUrl + "?") + "longitude=" + appGlobal.longitude + "&latitude=" + appGlobal.latitude + "&os=android";
				
				Uri uri = Uri.parse(MocaWebViewClient.getWebView(this_).getUrl());
				String cpnId = uri.getQueryParameter("cpn_id");

				// cpn_id is copied from the current URL. If it is absent, the text "null" is
				// appended.
				url = url + "&cpn_id=" + cpnId;
			}
			
			// Clearing the back/forward list first means back cannot return to the earlier pages.
			MocaWebViewClient.getWebView(this_).clearHistory();
			MocaWebViewClient.getWebView(this_).loadUrl(url);
		}
	}
