/*
 * Volley listener that fills the TickerManager's bean from the ticker JSON response and, when
 * items arrive, builds and shows the ticker pager. On a success reply, the "data.ticker_list"
 * array is parsed with Gson through TickerTypeToken and sorted with TickerSeqComparator. The
 * sorted list is wrapped in a TickerPager whose clicks open MocaActivity, and bound to the
 * TickerViewPager found in the given view. The layout's visibility and Loading2.mIsTickerShow
 * track the outcome, and auto-sliding starts only when there is more than one page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.manager.TickerManager;
import com.kt.android.showtouch.view.TickerPager;
import com.kt.android.showtouch.view.TickerViewPager;
import com.rcm.android.util.Log;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TickerResponseListener implements Response.Listener
{

	final TickerManager manager;
	private final View view;
	private final LinearLayout layout;

    public TickerResponseListener(TickerManager tickerManager, View tickerView, LinearLayout tickerLayout)
    {
    	manager = tickerManager;
    	view = tickerView;
    	layout = tickerLayout;
    }

	@Override
	public void onResponse(Object response) {
		handleTickerResponse((JSONObject) response);
	}
    
    public void handleTickerResponse(JSONObject response)
    {
        try
        {
            // getString throws when "retcode" or "retmsg" is missing, which sends control to the
            // catch and hides the ticker.
            TickerManager.getTickerBean(manager).retcode = response.getString("retcode");
            TickerManager.getTickerBean(manager).retmsg = response.getString("retmsg");
            // Either field alone is enough, and both are compared case-insensitively, so retcode
            // "ok" passes with any retmsg. A reply matching neither leaves the layout and the flag
            // untouched.
            if(TickerManager.getTickerBean(manager).retcode.toUpperCase().equals("OK") || TickerManager.getTickerBean(manager).retmsg.toUpperCase().equals("SUCCESS"))
            {
                JSONArray tickerListJson = response.getJSONObject("data").getJSONArray("ticker_list");
                Gson gson = new Gson();
                List tickerList = (List)gson.fromJson(tickerListJson.toString(), (new TickerTypeToken(this)).getType());
                TickerManager.getTickerBean(manager).ticker_list = tickerList;
                // Sorting happens before the pager is built, so pages appear in comparator order.
                Collections.sort(TickerManager.getTickerBean(manager).ticker_list, new TickerSeqComparator(manager));
                Intent intent = new Intent(TickerManager.getContext(manager), MocaActivity.class);
                intent.addFlags(0x10000000);
                // An empty list skips the pager setup without hiding the layout.
                if(TickerManager.getTickerBean(manager).ticker_list != null && TickerManager.getTickerBean(manager).ticker_list.size() > 0)
                {
                    TickerManager.setTickerPager(manager, new TickerPager(TickerManager.getContext(manager), TickerManager.getTickerBean(manager).ticker_list, new TickerClickListener(this, intent)));
                    TickerManager.setTickerViewPager((TickerViewPager)view.findViewById(R.id.id_viewpager_ticker));
                    TickerManager.getTickerViewPager().setAdapter(TickerManager.getTickerPager(manager));
                    // Restores the stored page index, so a rebuilt pager opens at the previous
                    // position.
                    TickerManager.getTickerViewPager().setCurrentItem(TickerManager.getCurrentPage());
                    layout.setVisibility(View.VISIBLE);
                    Loading2.mIsTickerShow = true;
                    // With a single page there is nothing to slide to, so startAutoSlide is not
                    // called.
                    if(TickerManager.getTickerPager(manager) != null && TickerManager.getTickerPager(manager).getCount() > 1)
                        manager.startAutoSlide();
                }
            }
        }
        catch(Exception e)
        {
            Log.d(TickerManager.getTag(), (new StringBuilder("[setTicker][onClickTicker] Exception ")).append(e).toString());
            // Any failure during parsing or view setup hides the ticker and clears the shown flag.
            layout.setVisibility(View.GONE);
            Loading2.mIsTickerShow = false;
        }
    }


}
