/*
 * Fetches the user's saved stamp list over the network with Volley and shows it in a ListView.
 * Response, error and item-click handling live in listener classes built with this fragment, and
 * the public static get and set methods give them access to its private log tag, context, list
 * view and item list. Loading starts when the view is created and again on every refresh, and
 * onDestroy cancels any request still queued.
 */
package com.kt.android.showtouch.fragment.menu;

import org.json.JSONObject;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.StampItemBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.ProgressUtil;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.List;

import unnamed.DodoStampItemClickListener;
import unnamed.DodoStampListErrorListener;
import unnamed.DodoStampListResponseListener;

public class MocaManageDodoFragment extends Fragment implements IAction.IActionRefresh {

    private final static String tag = MocaManageDodoFragment.class.getSimpleName();
    public static String getLogTag() { return tag; }

    private Context activity;
    public static Context getActivityOf(MocaManageDodoFragment i) { return i.activity; }

    private RequestQueue requestQueue;

    private ListView stampListView;

    public static ListView getStampListViewOf(MocaManageDodoFragment i) { return i.stampListView; }

    private List<StampItemBean> stampItems;

    public static List<StampItemBean> getStampItemsOf(MocaManageDodoFragment i) { return i.stampItems; }
    /**
     * Takes a raw List, so the element type is not checked when the list is stored.
     */
    public static void setStampItemsOf(MocaManageDodoFragment i, List stampItems) { i.stampItems = stampItems; }

    private MocaConstants constants;

    /**
     * Created during construction, so it is ready when initListView attaches it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new DodoStampItemClickListener(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.activity = this.getActivity();
        this.constants = MocaConstants.getInstance(activity);

        // The queue is created here and used by loadStamps, which onCreateView and refresh call,
        // so onCreate must run first.
        this.requestQueue = Volley.newRequestQueue(activity);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.moca_manage_dodo_main, container, false);

        initListView(rootView);

        loadStamps();

        return rootView;
    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            // The filter accepts every request, so all pending requests are cancelled before the
            // queue is stopped and Volley delivers none of their responses after the fragment is
            // gone.
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void initListView(final View v) {
        stampListView = (ListView)v.findViewById(R.id.moca_manage_dodo_list_view);
        stampListView.setOnItemClickListener(itemClickListener);
    }

    //dodo 저장 목록 호출
    private void loadStamps() {
        // Opened under this fragment's tag each time stamps load; closing it is left to code
        // outside this method.
        ProgressUtil.getInstance().openProgress(activity, tag);

        // The format string receives the value AES256Cipher.getAesMsg returns for
        // constants.CUST_ID.
        String url = String.format(
                MocaNetworkConstants.Url.STAMP_MY_LIST,
                AES256Cipher.getAesMsg(constants.CUST_ID)
        );
        Log.d(tag, "[loadStamp] url : " + url);

        // With a null JSON body, Volley's JsonObjectRequest sends a GET; the result arrives
        // asynchronously in the response or error listener.
        final JsonObjectRequest request = new JsonObjectRequest(url, (JSONObject) null,
                new DodoStampListResponseListener(this),
                new DodoStampListErrorListener(this));

        requestQueue.add(request);
    }

    /**
     * Each call opens another progress indicator and queues another request.
     */
    @Override
    public void refresh() {
        /**
         * 도도 보기에서 도도 리스트 갖고오기
         */
        loadStamps();
    }
}
