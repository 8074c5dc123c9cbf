/*
 * Shows a list of nearby stamp stores, fetched in one request from the device's saved location and
 * laid out in a ListView under a header with a store count and a sort control. onCreate creates
 * the Volley queue, and onCreateView binds the views and then starts loadStamps. The response and
 * error listener classes are handed this fragment and reach its views and list through the static
 * accessors. Through those accessors they can store the items, re-sort them with sortStamps and
 * show them with updateAdapter. refresh reloads only when location service is on; otherwise it
 * offers a dialog that leads to location setup, and request code 2002 later triggers a fresh
 * location fix.
 */
package com.kt.android.showtouch.fragment.menu;

import org.json.JSONObject;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.StampListAdapter;
import com.kt.android.showtouch.api.bean.StampItemBean;
import com.kt.android.showtouch.location.LocationUtils;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.ProgressUtil;
import com.rcm.android.util.Log;

import java.util.Collections;
import java.util.List;

import unnamed.StampAroundClickListener;
import unnamed.StampAroundItemClickListener;
import unnamed.StampAroundResponseListener;
import unnamed.StampAroundErrorListener;
import unnamed.StampAroundLocationHandler;
import unnamed.StampAroundLocationListener;
import unnamed.DistanceComparator;
import unnamed.NameComparator;
import unnamed.StampAroundSortType;

public class StampAroundFragment extends Fragment implements IAction.IActionRefresh {
    private final String logTag = getClass().getSimpleName();

	/**
	 * Owned by this fragment: it is created in onCreate and stopped in onDestroy, so loadStamps
	 * can only add requests between those two calls.
	 */
	private RequestQueue requestQueue;
	
	private Context context;
	private ViewGroup sortMenu;
	private ViewGroup headerView;
	private ViewGroup emptyView;

	private ListView listView;
	
	private TextView titleText;
	private TextView emptyText;
	private TextView countText;
	private TextView sortText;
	private ImageView nameIcon;
	private TextView nameLabel;
	private ImageView distanceIcon;
	private TextView distanceLabel;

	// ================
	// 매장정보 리스트
	// ================
	private StampAroundSortType sortType;

	/**
	 * Stays null until a listener stores a list through setStampItems; sortStamps checks for that
	 * null, while updateAdapter passes whatever is held to a new adapter.
	 */
	private List<StampItemBean> stampItems;
	
	/**
	 * Both comparators are built once per fragment and reused for every sort.
	 */
	private NameComparator nameComparator = new NameComparator(this, null);

	private DistanceComparator distanceComparator = new DistanceComparator(this, null);

	// Accessors used by the listener classes
	public static String getLogTag(StampAroundFragment fragment) {
		return fragment.logTag;
	}

	public static Context getFragmentContext(StampAroundFragment fragment) {
		return fragment.context;
	}

	public static ViewGroup getHeaderView(StampAroundFragment fragment) {
		return fragment.headerView;
	}

	public static TextView getCountText(StampAroundFragment fragment) {
		return fragment.countText;
	}

	public static ViewGroup getSortMenu(StampAroundFragment fragment) {
		return fragment.sortMenu;
	}

	public static ViewGroup getEmptyView(StampAroundFragment fragment) {
		return fragment.emptyView;
	}

	public static void setStampItems(StampAroundFragment fragment, List<StampItemBean> stampItems) {
		fragment.stampItems = stampItems;
	}

	public static List<StampItemBean> getStampItems(StampAroundFragment fragment) {
		return fragment.stampItems;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// onCreate runs before onCreateView, so the queue already exists when onCreateView calls
		// loadStamps.
		requestQueue = Volley.newRequestQueue(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu_single_store_before_view, container, false);
		
		// bindViews has to run first, because loadStamps hides headerView and emptyView, which are
		// only assigned here.
		bindViews(view);
		
		loadStamps();
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		// Stopping the queue means requests still waiting in it are no longer dispatched once the
		// fragment is destroyed.
		requestQueue.stop();
		super.onDestroy();
	}

	private void bindViews(final View view) {
		headerView = (ViewGroup) view.findViewById(R.id.single_store_header);
		
		// List view
		listView = (ListView) view.findViewById(R.id.single_store_before_list);
		listView.setOnItemClickListener(itemClickListener);

		// 총 개수
		countText = (TextView) view.findViewById(R.id.single_store_count);
		// The count starts at "0" until a response writes the real number.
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
		titleText.setText("개 주변 스탬프 매장");

		// 기본 정렬 : 거리순
		sortMenu.setVisibility(View.GONE);
		// Distance is the starting sort. applySortType also copies the distance label's text into
		// sortText, so the labels bound above must already exist.
		sortType = StampAroundSortType.DISTANCE;
		applySortType(sortType);
		sortText.setOnClickListener(clickListener);
		nameIcon.setOnClickListener(clickListener);
		distanceLabel.setOnClickListener(clickListener);
		distanceIcon.setOnClickListener(clickListener);
		nameLabel.setOnClickListener(clickListener);


		// 빈 페이지 설정
		emptyView = (ViewGroup) view.findViewById(R.id.single_store_empty);
		emptyText = (TextView) view.findViewById(R.id.singlestore_empty_text);
		emptyText.setText(R.string.stack_book_empty_title);

	}

	public static void doApplySortType(StampAroundFragment fragment, StampAroundSortType sortType) {
		fragment.applySortType(sortType);
	}

	/**
	 * 1) UI 정렬 기준 적용
	 * @param sortType
	 */
	private void applySortType(StampAroundSortType sortType) {
		// Records the choice for sortStamps to read and closes the sort menu. Only the visible
		// colors and the sort text change here; the list order is not touched.
		this.sortType = sortType;
		sortMenu.setVisibility(View.GONE);
		
		Resources res = context.getResources();
		// The label of the chosen sort is drawn in R.color.black and the other label in
		// R.color.white. For DISTANCE, for example, distanceLabel gets the black resource color
		// and sortText shows the distance label's text.
		int white = res.getColor(R.color.black);
		int black = res.getColor(R.color.white);

        switch (sortType) {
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

	public static void doSortStamps(StampAroundFragment fragment) {
		fragment.sortStamps();
	}
	
	/**
	 * 2) 데이터 정렬
	 */
	private void sortStamps() {
		// With no list stored yet there is nothing to sort, so the call only logs.
		if (stampItems == null) {
			Log.d(logTag, "sortArray error. list is null");
			return;
		}
		
		switch (sortType) {
		case DISTANCE:
			// Collections.sort reorders the stored list in place and is stable, so items that
			// compare equal keep their response order.
			Collections.sort(this.stampItems, this.distanceComparator);
			break;
		case NAME:
			Collections.sort(this.stampItems, this.nameComparator);
			break;
		}
	}

	public static void doUpdateAdapter(StampAroundFragment fragment) {
		fragment.updateAdapter();
	}

	/**
	 * 3) 데이터 적용
	 */
	private void updateAdapter() {
		// Set adapter
		StampListAdapter adapter = new StampListAdapter(context, stampItems);
		// A new adapter is built over the same list reference on every call. A list that is sorted
		// after this call needs another updateAdapter call before the ListView draws the new
		// order.
		listView.setAdapter(adapter);
	}

	private View.OnClickListener clickListener = new StampAroundClickListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new StampAroundItemClickListener(this);

	public static void doLoadStamps(StampAroundFragment fragment) {
		fragment.loadStamps();
	}
	
	/**
	 * Each call issues one request and does not change stampItems itself. The progress dialog
	 * opened here is keyed by logTag.
	 */
	private void loadStamps() {
		// 0) Progress open
		ProgressUtil.getInstance().openProgress(context, logTag);

		// 1) Control view
		headerView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);

		// 2) Create url
		Pair<Double, Double> location = LocationUtils.loadPreparenceLocation(context);
		double lat = location.first;
		double lon = location.second;

		// The arguments are fixed: "AL", page "1" and sort key "d". The current sortType is not
		// sent, so any name ordering is done on the device by sortStamps.
		String url = String.format(
	            MocaNetworkConstants.Url.STAMP_STORE_LIST_V2, "AL", lat, lon, "1", "d");

		Log.d(logTag, "loadStamp url : " + url);

		// 3) Create request & volley
		JsonObjectRequest request = new JsonObjectRequest(url, (JSONObject) null,
                new StampAroundResponseListener(this), new StampAroundErrorListener(this));

		// Volley's DefaultRetryPolicy grows the timeout by the multiplier on each retry. The first
		// attempt therefore waits 30000 ms, and the single retry waits 30000 + 30000 × 1.0 = 60000
		// ms.
		request.setRetryPolicy(new DefaultRetryPolicy(
				// 30 seconds
		        30000,
		        1, 1.0f));

		requestQueue.add(request);
	}

	@Override
	public void refresh() {
	    // With location service off, nothing is loaded. The action button's Handler wraps
	    // StampAroundLocationHandler, and the cancel button only closes the dialog.
	    if (LocationUtils.checkLocationService(context)) {
	        loadStamps();

	    } else {
	        MocaDialog mocaDialog = new MocaDialog(context);

	        mocaDialog.setMessage(R.string.store_info_alert_before_can_not_touch_stamp);

	        mocaDialog.setActionButton(R.string.store_info_alert_setup_location,
	                new Handler(new StampAroundLocationHandler(this)));

	        mocaDialog.setCancelButton(R.string.common_cancel);

	        // Show
	        mocaDialog.show();
	    }

	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(logTag, "onActivityResult requestCode : " + requestCode);

        switch (requestCode) {
        // Only request code 2002 is handled, and only when location service is now on; every code
        // still reaches super.onActivityResult.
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

        // When getLocation returns false, the progress opened above is closed at once. Otherwise
        // it is left open while StampAroundLocationListener receives the fix.
        if (!LocationUtils.getLocation(loacationManager, new StampAroundLocationListener(this))) {
            ProgressUtil.getInstance().closeProgress(logTag);
        }
    }
}
