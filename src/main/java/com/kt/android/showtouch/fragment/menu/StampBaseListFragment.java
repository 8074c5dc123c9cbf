/*
 * Base for paged stamp store lists: it owns the shared layout, the sort header, an append-only
 * item list and a single adapter, and leaves fetching and item clicks to subclasses. The lifecycle
 * methods are final. Subclasses hook in through onInit and onFin, customize the view in
 * setChildView, and issue requests in loadData and loadRefresh. Results come back through
 * NotifyLoadDataResult, which appends items, updates the count and the empty/list visibility, and
 * clears the loading flag. The listener classes read and change loading, hasMore, the list and the
 * adapter through the static accessors.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.StampListAdapter;
import com.kt.android.showtouch.api.bean.StampItemBean;
import com.kt.android.showtouch.location.LocationUtils;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.util.ProgressUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.StampBaseClickListener;
import unnamed.StampBaseScrollListener;
import unnamed.StampBaseItemClickListener;
import unnamed.StampBaseLocationHandler;
import unnamed.StampBaseLocationListener;

/**
 * 개 클립스탬프, 개 단골 플러스 매장을 위한 StampBaseListFragment
 */
public abstract class StampBaseListFragment extends Fragment implements IAction.IActionRefresh {
    private final String logTag = getClass().getSimpleName();

    /**
     * This queue belongs to the base class and is stopped in onDestroy; the subclasses shown build
     * their own queues in onInit.
     */
    private RequestQueue requestQueue;

    private Context context;
    private ViewGroup sortMenu;
    private ViewGroup listContainer;
    private ViewGroup emptyView;

    private ListView listView;

    private TextView titleText;
    private TextView countText;
    private TextView sortText;
    private ImageView nameIcon;
    private TextView nameLabel;
    private ImageView distanceIcon;
    private TextView distanceLabel;

    // ================
    // 매장정보 리스트
    // ================
    public StampBaseListFragment.SORT_TYPE sort_type;

    /**
     * Set to true just before the first loadData and cleared by NotifyLoadDataResult, or by
     * whoever calls setLoading.
     */
    private boolean loading;
    /**
     * Starts true and is replaced by the hasLoadMore flag of each NotifyLoadDataResult call.
     */
    private boolean hasMore;

    /**
     * The same list instance is given to stampAdapter and kept for the fragment's life; it is only
     * appended to or cleared in place, so notifyDataSetChanged is enough to redraw.
     */
    private List<StampItemBean> stampItems;
    private StampListAdapter stampAdapter;

    // Accessors used by the listener classes
    public static String getLogTag(StampBaseListFragment fragment) {
        return fragment.logTag;
    }

    public static Context getFragmentContext(StampBaseListFragment fragment) {
        return fragment.context;
    }

    public static ViewGroup getSortMenu(StampBaseListFragment fragment) {
        return fragment.sortMenu;
    }

    public static List<StampItemBean> getStampItems(StampBaseListFragment fragment) {
        return fragment.stampItems;
    }

    public static StampListAdapter getStampAdapter(StampBaseListFragment fragment) {
        return fragment.stampAdapter;
    }

    public static void setLoading(StampBaseListFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    public static boolean isLoading(StampBaseListFragment fragment) {
        return fragment.loading;
    }

    public static boolean hasMore(StampBaseListFragment fragment) {
        return fragment.hasMore;
    }


    /**
     * Order matters here: context is set first, then the queue, the empty list, the adapter and
     * the flags, and onInit runs last. A subclass can therefore use getContext() inside onInit.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        context = getActivity();

        context = getActivity();
        requestQueue = Volley.newRequestQueue(context);

        stampItems = new ArrayList<StampItemBean>();
        stampAdapter = new StampListAdapter(context, stampItems);
        // The adapter is created before any view exists and is attached to the ListView later in
        // bindViews.
        stampAdapter.showExtra(false);

        loading = false;
        hasMore = true;

        // This hook runs before super.onCreate.
        onInit();

        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_single_store_before_view, container, false);

        bindViews(view);


        loading = true;
        loadData(sort_type);

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // The subclass cleanup runs first, then this class stops its own queue.
        onFin();
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * No-op by default; subclasses override these to set up and release their own resources.
     */
    protected void onInit(){};
    protected void onFin(){};
    protected abstract void setChildView(View view);
    /**
     * Whatever the subclass fetches has to reach NotifyLoadDataResult; until then, or until
     * setLoading is called, loading stays true.
     */
    public abstract void loadData(StampBaseListFragment.SORT_TYPE sort);
    public abstract void loadRefresh(StampBaseListFragment.SORT_TYPE sort);
    public abstract void onItemClicked(StampItemBean item, int position);


    private void bindViews(final View view) {

        // 공통 리스트 컨테이너
        listContainer = (ViewGroup) view.findViewById(R.id.single_store_header);

        // 공통 리스트 뷰
        listView = (ListView) view.findViewById(R.id.single_store_before_list);

        // 빈 뷰
        emptyView = (ViewGroup) view.findViewById(R.id.single_store_empty);

        // 리스트/빈뷰 초기화
        listContainer.setVisibility(View.GONE);
        // Both the list and the empty view stay hidden until the first NotifyLoadDataResult picks
        // one of them.
        emptyView.setVisibility(View.GONE);

        // 총 개수
        countText = (TextView) view.findViewById(R.id.single_store_count);
        countText.setText(String.valueOf(0));

        // 정렬 표시
        sortText = (TextView) view.findViewById(R.id.single_store_sort_text);
        nameIcon = (ImageView) view.findViewById(R.id.single_store_name_icon);

        // 정렬 메뉴
        sortMenu = (ViewGroup) view.findViewById(R.id.single_store_menu);

        distanceLabel = (TextView) view.findViewById(R.id.single_store_distance_text);
        distanceIcon = (ImageView) view.findViewById(R.id.single_store_distance_icon);

        nameLabel = (TextView) view.findViewById(R.id.single_store_name_text);
        titleText = (TextView) view.findViewById(R.id.single_store_title);

        // 기본 정렬 : 거리순
        sortMenu.setVisibility(View.GONE);
        sort_type = StampBaseListFragment.SORT_TYPE.DISTANCE;
        applySortType(sort_type);

        sortText.setOnClickListener(clickListener);
        nameIcon.setOnClickListener(clickListener);
        distanceLabel.setOnClickListener(clickListener);
        distanceIcon.setOnClickListener(clickListener);
        nameLabel.setOnClickListener(clickListener);

        // 클립스탬프/단골플러스 개별 구성에 맞는 뷰
        setChildView(view);

        // By this point setChildView has customized titles and texts, so listeners and the adapter
        // are attached to the finished view.
        listView.setOnScrollListener(scrollListener);
        listView.setOnItemClickListener(itemClickListener);

        // The adapter is attached once; later data changes reach the screen only through
        // notifyDataSetChanged.
        listView.setAdapter(stampAdapter);
    }

    public static void doApplySortType(StampBaseListFragment fragment, StampBaseListFragment.SORT_TYPE sort_type) {
        fragment.applySortType(sort_type);
    }

    /**
     * 1) UI 정렬 기준 적용
     *
     * @param sort_type
     */
    private void applySortType(StampBaseListFragment.SORT_TYPE sort_type) {
        // Stores the choice, which onCreateView and refresh then pass to loadData and loadRefresh.
        // The items already in the list are not reordered here.
        this.sort_type = sort_type;
        sortMenu.setVisibility(View.GONE);

        Resources res = context.getResources();
        // As in the layout above, the chosen sort's label gets R.color.black and the other label
        // gets R.color.white.
        int white = res.getColor(R.color.black);
        int black = res.getColor(R.color.white);

        switch (sort_type) {
            case DISTANCE:
                sortText.setText(distanceLabel.getText());
                distanceLabel.setTextColor(white);
                nameLabel.setTextColor(black);
                break;
            case NAME:
                sortText.setText(nameLabel.getText());
                distanceLabel.setTextColor(black);
                nameLabel.setTextColor(white);
                break;
        }
    }

    private View.OnClickListener clickListener = new StampBaseClickListener(this);

    private AbsListView.OnScrollListener scrollListener = new StampBaseScrollListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new StampBaseItemClickListener(this);

    @Override
    public void refresh() {
        if (LocationUtils.checkLocationService(context)) {
            // The list is emptied before reloading because NotifyLoadDataResult appends. Without
            // this, the refreshed pages would be added after the old ones.
            stampItems.clear();
            stampAdapter.notifyDataSetChanged();

            loadRefresh(sort_type);
        } else {
            // With location service off, nothing is cleared or loaded; the dialog's action button
            // goes through StampBaseLocationHandler.
            MocaDialog mocaDialog = new MocaDialog(context);

            mocaDialog.setMessage(R.string.store_info_alert_before_can_not_touch_stamp);

            mocaDialog.setActionButton(R.string.store_info_alert_setup_location,
                    new Handler(new StampBaseLocationHandler(this)));

            mocaDialog.setCancelButton(R.string.common_cancel);

            // Show
            mocaDialog.show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(logTag, "onActivityResult requestCode : " + requestCode);

        switch (requestCode) {
            // Only code 2002 triggers a new location fix, and only if location service is now on.
            case 2002:
                LocationManager loacationManager = LocationUtils.getLoacationManager(context);

                if (LocationUtils.checkLocationService(loacationManager)) {
                    requestLocation(loacationManager);
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestLocation(LocationManager loacationManager) {
        Log.d(logTag, "checkLocation");
        ProgressUtil.getInstance().openProgress(context, logTag);

        // The progress stays open only when getLocation accepts the request; otherwise it is
        // closed at once.
        if (!LocationUtils.getLocation(loacationManager, new StampBaseLocationListener(this))) {
            ProgressUtil.getInstance().closeProgress(logTag);
        }
    }

    protected final void NotifyLoadDataResult(List<StampItemBean> stampItemBeansList) {

        // Callers of this overload are taken to have more pages, so hasMore becomes true.
        NotifyLoadDataResult(stampItemBeansList, true);
    }

    public final void NotifyLoadDataResult(List<StampItemBean> stampItemBeansList, boolean hasLoadMore) {

        // 아이템이 있을 경우 데이터를 삽입함
        if(stampItemBeansList != null && stampItemBeansList.isEmpty() == false){
            stampItems.addAll(stampItemBeansList);
            stampAdapter.notifyDataSetChanged();
        }

        // The count is the total held, not the size of this batch. For example, a first batch of
        // 50 shows "50", and a second batch of 20 shows "70".
        countText.setText(String.valueOf(stampItems.size()));

        if(stampItems.isEmpty()) {
            listContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else {
            listContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // An empty batch with hasLoadMore false leaves the count unchanged, sets hasMore to false
        // and ends loading.
        hasMore = hasLoadMore;
        loading = false;
    }

    /**
     * Returns the activity captured in onCreate, so it is null before onCreate has run.
     */
    protected final Context getContext(){
        return context;
    }




    /**
     * Sort choices shared by the header and by subclasses when they build request URLs.
     */
    public enum SORT_TYPE {
        DISTANCE,
        NAME,
    }
}
