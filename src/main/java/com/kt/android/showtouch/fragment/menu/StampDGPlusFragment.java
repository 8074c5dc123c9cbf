/*
 * Dangol Plus store list built on StampBaseListFragment: it requests a page of stores around the
 * saved location and opens a detail intent when a store is tapped. page starts at 1, is reset by
 * loadRefresh and can be moved through setPage by the listener classes.
 * StampDGPlusResponseListener and StampDGPlusErrorListener receive the outcome of each request.
 */
package com.kt.android.showtouch.fragment.menu;

import org.json.JSONObject;
import android.content.Intent;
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

import unnamed.StampDGPlusResponseListener;
import unnamed.StampDGPlusErrorListener;

/**
 * 개 단골 플러스용
 */
public class StampDGPlusFragment extends StampBaseListFragment {
    private final String logTag = getClass().getSimpleName();

    /**
     * Separate from the base class's queue: it is built in onInit and stopped in onFin.
     */
    private RequestQueue requestQueue;
    private int page;
    private final int pageSize = 50;

    // Accessors used by the listener classes
    public static String getLogTag(StampDGPlusFragment fragment) {
        return fragment.logTag;
    }

    public static void setPage(StampDGPlusFragment fragment, int page) {
        fragment.page = page;
    }

    public static int getPage(StampDGPlusFragment fragment) {
        return fragment.page;
    }

    @Override
    protected void onInit() {
        requestQueue = Volley.newRequestQueue(getContext());
        // Runs inside the base onCreate once the context is set, so the queue gets a non-null
        // context.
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
        header.setText(R.string.stack_book_empty_dgplus);

        // 제목을 정한다
        TextView title = (TextView) view.findViewById(R.id.single_store_title);
        title.setText("개 단골플러스 매장");
    }

    @Override
    public void loadRefresh(StampBaseListFragment.SORT_TYPE sort_type){
        // Starts again from page 1; the base refresh has already emptied the list and the adapter.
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

        // DISTANCE maps to "d"; every other value, including null, maps to "n".
        if(sort_type == StampBaseListFragment.SORT_TYPE.DISTANCE) {
            sortKey = "d";
        }else{
            sortKey = "n";
        }

        Log.d(logTag, "sort type : " + sortKey);
        // Uses the fixed argument "DP" with the saved coordinates, the current page and the sort
        // key; page 2 sorted by name, for example, passes 2 and "n".
        String url = String.format(
                MocaNetworkConstants.Url.STAMP_STORE_LIST_V2, "DP", lat, lon, pageApi, sortKey);

        Log.d(logTag, "loadStamp url : " + url);

        // 2) Create request & volley
        JsonObjectRequest request = new JsonObjectRequest(url, (JSONObject) null,
                new StampDGPlusResponseListener(this), new StampDGPlusErrorListener(this));

        // A 30000 ms first attempt, then one retry at 60000 ms, because the multiplier of 1.0
        // doubles the timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(
                // 30 seconds
                30000,
                1, 1.0f));

        requestQueue.add(request);
    }

    @Override
    public void onItemClicked(StampItemBean item, int position){
        // The intent is built from the store key and the shop name, not from the shop id.
        Intent dgPlusIntent = Func.Stamp.getDGPlusIntent(getContext(), item.getStore_key(), item.getShop_nm());

        // When no intent can be built, the tap does nothing.
        if (dgPlusIntent != null) {
            startActivity(dgPlusIntent);
        }
    }

}
