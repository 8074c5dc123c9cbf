/*
 * Opens the clicked branch event in a new activity. The event's landing URL is split into the
 * address before '?' and its query string, and each goes in its own extra alongside the shop name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.newaround.AroundDetailTab4Fragment;
import com.rcm.android.util.Log;

import java.net.URI;

public class AroundDetailTab4ItemClickListener implements AdapterView.OnItemClickListener {

	final AroundDetailTab4Fragment fragment;
	public AroundDetailTab4ItemClickListener(AroundDetailTab4Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) 
	{
		String orgUrl = fragment.basicBean.branch_info.event_list.get(position).landing_url;
		URI landUri;
		try {
			// A landing URL that URI.create rejects ends the click with no activity started.
			landUri = URI.create(orgUrl);
		} catch (IllegalArgumentException e) {
			return;
		}
		int sing_index = orgUrl.indexOf("?");
		// 쿼리가 없는 주소는 그대로 사용
		String url = sing_index >= 0 ? orgUrl.substring(0,sing_index) : orgUrl;
		Log.d("dev", "land url " + url);
		
		String qry = landUri.getQuery();
		
		Intent i = new Intent(fragment.context, MocaActivity.class);
		i.putExtra("TITLE", fragment.basicBean.branch_info.shop_nm);
		i.putExtra("TYPE", "POINT");
		i.putExtra("URL", url);
		i.putExtra("PARAM", qry);

		i.putExtra("FLAG", 2001);
		fragment.startActivity(i);
	}

}
