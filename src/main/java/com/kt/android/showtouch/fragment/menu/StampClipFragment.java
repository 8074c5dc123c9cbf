/*
 * Clip stamp store list built on StampBaseListFragment: it fetches one page at a time from the
 * saved location and opens the clip stamp screen when a store is tapped. The page counter starts
 * at 1 and is reset by loadRefresh, while setPage lets the listener classes move it. Responses go
 * to StampClipResponseListener and errors to StampClipErrorListener.
 */
package com.kt.android.showtouch.fragment.menu;

import org.json.JSONObject;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.StampItemBean;
import com.kt.android.showtouch.location.LocationUtils;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.util.ProgressUtil;
import com.rcm.android.util.Log;

import unnamed.StampClipResponseListener;
import unnamed.StampClipErrorListener;

/**
 * 개 클립 스탬프용
 */
public class StampClipFragment extends StampBaseListFragment {
    private final String logTag = getClass().getSimpleName();

    /**
     * A separate queue from the base class's: it is created in onInit and stopped in onFin.
     */
    private RequestQueue requestQueue;
    private int page;
    private final int pageSize = 50;

    // Accessors used by the listener classes
    public static String getLogTag(StampClipFragment fragment) {
        return fragment.logTag;
    }

    public static void setPage(StampClipFragment fragment, int page) {
        fragment.page = page;
    }

    public static int getPage(StampClipFragment fragment) {
        return fragment.page;
    }

    @Override
    protected void onInit() {
        requestQueue = Volley.newRequestQueue(getContext());
        // onInit runs inside the base onCreate after the context is set, so getContext() is not
        // null here.
        page = 1;
    }

    @Override
    protected void onFin() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    @Override
    protected void setChildView(View view){
        TextView header = (TextView) view.findViewById(R.id.singlestore_empty_text);
        header.setText(R.string.stack_book_empty_club);

        // 제목을 정한다
        TextView title = (TextView) view.findViewById(R.id.single_store_title);
        title.setText("개 클립스탬프 매장");
    }

    @Override
    public void loadRefresh(StampBaseListFragment.SORT_TYPE sort_type) {
        // A refresh restarts at the first page; the base class has already cleared the list.
        page = 1;
        loadData(sort_type);
    }

    @Override
    public void loadData(StampBaseListFragment.SORT_TYPE sort_type) {
        // 0) Progress open
        ProgressUtil.getInstance().openProgress(getContext(), logTag);

        // 1) Create url
        Pair<Double, Double> location = LocationUtils.loadPreparenceLocation(getContext());
        double lat = location.first;
        double lon = location.second;

        int pageApi = page;
        String sortKey;

        // Any sort type other than DISTANCE, null included, is sent as "n".
        if(sort_type == StampBaseListFragment.SORT_TYPE.DISTANCE) {
            sortKey = "d";
        }else{
            sortKey = "n";
        }

        Log.d(logTag, "sort type : " + sortKey);
        // Sent with the fixed argument "CS", the saved coordinates, the current page and the sort
        // key; page 1 sorted by distance, for example, passes 1 and "d".
        String url = String.format(
                MocaNetworkConstants.Url.STAMP_STORE_LIST_V2, "CS", lat, lon, pageApi, sortKey);

        Log.d(logTag, "loadStamp url : " + url);

        // 2) Create request & volley
        JsonObjectRequest request = new JsonObjectRequest(url, (JSONObject) null,
                new StampClipResponseListener(this), new StampClipErrorListener(this));

        // Same policy as the other store lists: 30000 ms for the first try, then one retry at
        // 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                // 30 seconds
                30000,
                1, 1.0f));

        requestQueue.add(request);
    }

    @Override
    public void onItemClicked(StampItemBean item, int position){
        // Opens the clip stamp screen for the tapped store's id and name; position is not used.
        startActivity(Func.Stamp.getClipStampIntent(getContext(), item.getShop_id(), item.getShop_nm()));
    }
}
