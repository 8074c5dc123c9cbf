/*
 * Shows the coupon brand screen: a banner strip with page indicator dots above a grid of brands
 * that have coupons. setLayout, run from onCreateView, finds the views and decides whether the
 * banner is shown. When banners exist it also posts a delayed message (what 999), and it always
 * requests the brand list from the server. Network replies, list messages (what 0 and 1), page
 * changes and grid clicks go to separate listener and handler classes built with this fragment.
 * Those classes can reach its private state through the static get and set methods at the end. One
 * shared instance is kept in a static field.
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaMainCouponMembershipListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean.Type;
import com.kt.android.showtouch.db.adapter.BannerDbAdapter;
import com.kt.android.showtouch.db.bean.BannerListBean;
import com.kt.android.showtouch.new_bean.Brand_list;
import com.kt.android.showtouch.new_bean.CouponBrandBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.BrandListHandler;
import unnamed.BrandListItemClickListener;
import unnamed.CouponBrandPageChangeListener;
import unnamed.BrandListErrorListener;
import unnamed.BrandListResponseListener;

public class CouponBrandFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener
{
    private final String logTag = "CouponBrandFragment";
    private Spinner spinner;
    private MocaMainCouponMembershipListAdapter couponAdapter;
    CouponBrandFragment$LoadCoupon loadCouponTask = null;
    private GridView gridView;
    public CouponBrandBean brandBean = new CouponBrandBean();
    private Activity activity;
    private MocaConstants mocaConstants;
    private View rootView;

    private ViewPager bannerPager = null;
    private LinearLayout bannerNaviLayout;
    private RelativeLayout bannerButton;
    private RelativeLayout bannerLayout;
    /**
     * Package-private so the banner pager adapter can pass them to its page fragments. Both are
     * null when the no-argument constructor is used.
     */
    RequestQueue requestQueue;
    ImageLoader imageLoader;
    private CouponBrandFragment$BrandCouponBannerPagerAdapter bannerPagerAdapter;
    /**
     * naviCount is how many indicator dots are in use, set by setMaxNavi. currentNavi is the
     * highlighted dot after clamping.
     */
    private int naviCount = 0;
    private int currentNavi = 0;
    private int currentPage = 0;
    /**
     * Twenty indicator slots; naviImageIds must list the same number of ids, since setLayout and
     * setMaxNavi index both arrays from 0 to 19.
     */
    private ImageView[] naviImages = new ImageView[20];
    private int[] naviImageIds = new int[] {
        R.id.image_navi_01, R.id.image_navi_02, R.id.image_navi_03, R.id.image_navi_04, R.id.image_navi_05, R.id.image_navi_06,
        R.id.image_navi_07, R.id.image_navi_08, R.id.image_navi_09, R.id.image_navi_10, R.id.image_navi_11, R.id.image_navi_12,
        R.id.image_navi_13, R.id.image_navi_14, R.id.image_navi_15, R.id.image_navi_16, R.id.image_navi_17, R.id.image_navi_18,
        R.id.image_navi_19, R.id.image_navi_20
    };
    private FrameLayout contentFrame = null;

    /**
     * The instance handed out by newInstance. It stays until resetInstance clears it, so later
     * newInstance calls ignore their arguments and return the existing fragment.
     */
    public static CouponBrandFragment fragment = null;
    private boolean destroyed = false;
    public static CouponBrandFragment newInstance(RequestQueue requestQueue, ImageLoader imageLoader) {
        if(fragment == null)
            fragment = new CouponBrandFragment(requestQueue, imageLoader);
        return fragment;
    }

    public static void resetInstance() {
        if(fragment != null)
            fragment = null;
    }

    /**
     * Leaves requestQueue and imageLoader null. In that case setLayout opens no progress dialog
     * and LoadData sends no request.
     */
    public CouponBrandFragment() {
    }

    public CouponBrandFragment(RequestQueue requestQueue, ImageLoader imageLoader) {
        this.requestQueue = requestQueue;
        this.imageLoader = imageLoader;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "onCreate");
        activity = getActivity();
        mocaConstants = MocaConstants.getInstance(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Log.d(logTag, "onCreateView");
        // Paired with closeSam on the same code in onDestroyView.
        Func.openSam("Q43", getActivity());
        // A view kept from an earlier call is detached from its old parent first, since a view can
        // have only one parent.
        if (rootView != null)
        {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try
        {
            // A fresh view is inflated on every call. If inflation throws, the previous rootView,
            // or null, is returned.
            rootView = inflater.inflate(R.layout.fragment_coupon_brand, container, false);

            setLayout(rootView);
        }
        catch (InflateException e)
        {
            Log.e(logTag, "[onCreateView] InflateException " + e);
        }

        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    private void setLayout(View view)
    {
        Log.d(logTag, "setLayout");

        for(int i = 0; i < 20; i++) {
            naviImages[i] = (ImageView) view.findViewById(naviImageIds[i]);
        }

        bannerPager = (ViewPager) view.findViewById(R.id.view_pager);
        contentFrame = (FrameLayout) view.findViewById(R.id.content_frame);
        contentFrame.setVisibility(View.VISIBLE);

        // rootView and view are the same object here, because onCreateView assigns rootView before
        // calling setLayout.
        spinner = (Spinner) rootView.findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);

        bannerButton = (RelativeLayout) rootView.findViewById(R.id.banner_button);
        bannerButton.setOnClickListener(this);
        bannerNaviLayout = (LinearLayout) rootView.findViewById(R.id.banner_navi);
        gridView = (GridView) rootView.findViewById(R.id.grid_view);

        ArrayAdapter<String> sortAdapter = new ArrayAdapter<String>(getActivity(), R.layout.coupon_brand_sort_spinner_item, getResources().getStringArray(R.array.coupon_brand_sort_array));
        spinner.setAdapter(sortAdapter);

        bannerLayout = (RelativeLayout) rootView.findViewById(R.id.banner_layout);
        Activity a = getActivity();
        BannerDbAdapter adapter = new BannerDbAdapter(a);
        ArrayList<BannerListBean> list = new ArrayList<BannerListBean>();
        // If the banner database read fails, list stays the empty list created above, and the
        // check below hides the banner.
        try
        {
            adapter.open();
            list = adapter.getBannerList();

        }
        catch (Exception e)
        {
            Log.e(logTag, "loadBannerText exception");
        }
        finally
        {
            adapter.close();
        }

        if (list.size() == 0)
        {
            bannerLayout.setVisibility(View.GONE);
        }

        // BANNER_CLOSE_TIME defaults to 0, which skips the hide branch below.
        SharedPreferences pref = getActivity().getSharedPreferences("banner.xml", a.MODE_PRIVATE);
        long closeTime = pref.getLong("BANNER_CLOSE_TIME", 0);

        Log.d(logTag, "closeTime : " + closeTime);
        Log.d(logTag, "System.currentTimeMillis() : " + System.currentTimeMillis());

        // The banner is hidden while the time since the stored close time is below the computed
        // threshold.
        if (closeTime != 0 && (System.currentTimeMillis() - closeTime) < Math.abs(1000 * 60 * 60 * 24 * 30 * -1))
        {
            Log.d(logTag, "banner gone");
            bannerLayout.setVisibility(View.GONE);
        }
        else
        {
            Log.d(logTag, "86400000 * 30 : " + Math.abs(1000 * 60 * 60 * 24 * 30 * -1));
            Log.d(logTag, "System.currentTimeMillis() - closeTime : " + (System.currentTimeMillis() - closeTime - Math.abs(1000 * 60 * 60 * 24 * 30 * -1)));
        }

        // Both the indicator row and the banner layout are set GONE here, whatever the checks
        // above decided.
        bannerNaviLayout.setVisibility(View.GONE);
        bannerLayout.setVisibility(View.GONE);

        if (GlobalApps.sync_bean != null &&GlobalApps.sync_bean.banner_list.size() > 0)
        {
            // 배너 페이지 어댑터 생성
            bannerPagerAdapter = new CouponBrandFragment$BrandCouponBannerPagerAdapter(this, getChildFragmentManager());
            // The child fragment manager makes the banner pages belong to this fragment rather
            // than to the activity.
            bannerPager.setAdapter(bannerPagerAdapter);

            // 배너 표시
            if (bannerPagerAdapter.getCount() > 0)
            {
                // One dot per banner page, with the first dot highlighted.
                setMaxNavi(bannerPagerAdapter.getCount());
                setCurrentNavi(0);

                // Posts what = 999 to the handler after 3000 ms, only when there is at least one
                // banner page.
                handler.sendEmptyMessageDelayed(999,3000);
            }

            // 페이지 변경 처리
            bannerPager.setOnPageChangeListener(new CouponBrandPageChangeListener(this));
        }
        else
        {
            // Fallback background when there is no banner data.
            contentFrame.setBackgroundResource(R.drawable.banner_xxx);
        }

        // The progress dialog opens only when there is a queue, the same condition LoadData uses
        // to send its request.
        if (requestQueue != null)
            DialogUtil.openProgress(getActivity());
        LoadData();
    }

    public void LoadData() {
        // A null request body makes Volley send a GET. Success and failure go to listener classes
        // built with this fragment.
        String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/coupon/brand/list";

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, new BrandListResponseListener(this), new BrandListErrorListener(this));
        if (requestQueue != null) {
            requestQueue.add(jsonObjectRequest);
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v)
    {
        Intent intent;
        switch (v.getId())
        {
            case R.id.banner_button:
                // The banner button opens MocaActivity with FLAG 19.
                intent = new Intent(activity, MocaActivity.class);
                intent.putExtra("FLAG", 19);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds grid rows from brandBean.brand_list, using the server's coupon count per brand
     * instead of querying the database as LoadCoupon does. It posts the result with what = 1.
     */
    public void initList()
    {
        ArrayList<BasicListAdapterBean> membList = new ArrayList<BasicListAdapterBean>();

        try
        {
            int size = brandBean.brand_list.size();
            for(int i = 0; i < size; i++)
            {
                BasicListAdapterBean bean = new BasicListAdapterBean();

                Brand_list item = brandBean.brand_list.get(i);

                int count = item.cpn_cnt.intValue();

                // The numeric brand id becomes a string, e.g. 12 becomes "12".
                bean.setId(item.cpn_brand_id.intValue() + "");
                bean.setCpnCount(count);
                bean.setImgHost(item.m_host);
                bean.setImgUrl(item.m_url);
                bean.setType(BasicListAdapterBean.Type.COUPON_BRAND);
                bean.setName(item.cpn_brand_nm);
                // The same rule as LoadCoupon: 4 coupons gives the subtitle "외 3종", and brands
                // with 0 coupons are skipped.
                if (count > 1)
                {
                    bean.setTitle(item.cpn_name);
                    bean.setSubTitle("외 " + (count - 1) + "종");
                    membList.add(bean);
                }
                else if (count > 0)
                {
                    bean.setTitle(item.cpn_name);
                    membList.add(bean);
                }
                Log.d(logTag, "[initList] " + item.cpn_brand_nm);

            }
        }
        catch (Exception e)
        {
            // Rows built before the exception are kept and still sent.
            Log.e(logTag, "[getDisplayGrid] Exception " + e);
        }

        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = (ArrayList<BasicListAdapterBean>) membList;
        handler.sendMessage(msg);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new BrandListHandler(this);
    
    /**
     * Not attached in this class; other code obtains it through getBrandItemClickListener.
     */
    private AdapterView.OnItemClickListener itemClickListener = new BrandListItemClickListener(this);

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Only position 1 does anything, and it only logs. Choosing an entry does not re-sort the
        // grid here.
        switch (position)
        {
            case 1:
                Log.d(logTag, "position : " + position);
                break;
            case 0:
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }
    
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        
        // Set when the view goes away and not cleared anywhere in this class.
        destroyed = true;
        Func.closeSam("Q43", getActivity());
    }

    /**
     * Clamps position into the range 0 to naviCount - 1. With naviCount 5, position 7 becomes 4
     * and -2 becomes 0. With naviCount 0, position ends as -1 and no dot is drawn.
     */
    public void setCurrentNavi(int position) {

        if(position < 0)
            position = 0;

        if(position >= naviCount)
            position = naviCount-1;

        // The loop is bounded by both naviCount and the 20 slots, so a naviCount above 20 cannot
        // index past the array.
        for(int i = 0 ; i < naviCount && i < naviImages.length; i++){
            if(position == i){
                //선택된 배너의 위치
                naviImages[i].setImageResource(R.drawable.banner_navi_s);
            } else {
                naviImages[i].setImageResource(R.drawable.banner_navi_n);
            }
        }
        currentNavi = position;
    }

    /**
     * Shows the first count dots and hides the rest. For example, count 3 shows dots 0 to 2 and
     * hides 3 to 19. A count above 20 shows all twenty, but naviCount keeps the larger value.
     */
    public void setMaxNavi(int count) {

        naviCount = count;
        for(int i = 0; i < 20; i++) {

            if(count > i)
                naviImages[i].setVisibility(View.VISIBLE);
            else 
                naviImages[i].setVisibility(View.GONE);
        }
    }

    /**
     * Read and written only through isPageMoving and setPageMoving in this class.
     */
    private boolean pageMoving = false;

    /**
     * These static accessors let code outside the class read and replace a given fragment's
     * private activity, grid, adapters, pager and paging state.
     */
    public static Activity getBrandContext(CouponBrandFragment f) {
        return f.activity;
    }

    public static GridView getBrandListView(CouponBrandFragment f) {
        return f.gridView;
    }

    public static MocaMainCouponMembershipListAdapter getBrandListAdapter(CouponBrandFragment f) {
        return f.couponAdapter;
    }

    public static void setBrandListAdapter(CouponBrandFragment f, MocaMainCouponMembershipListAdapter adapter) {
        f.couponAdapter = adapter;
    }

    public static AdapterView.OnItemClickListener getBrandItemClickListener(CouponBrandFragment f) {
        return f.itemClickListener;
    }

    public static ViewPager getViewPager(CouponBrandFragment f) {
        return f.bannerPager;
    }

    public static CouponBrandFragment$BrandCouponBannerPagerAdapter getPagerAdapter(CouponBrandFragment f) {
        return f.bannerPagerAdapter;
    }

    public static int getCurrentPage(CouponBrandFragment f) {
        return f.currentPage;
    }

    public static void setCurrentPage(CouponBrandFragment f, int page) {
        f.currentPage = page;
    }

    public static boolean isPageMoving(CouponBrandFragment f) {
        return f.pageMoving;
    }

    public static void setPageMoving(CouponBrandFragment f, boolean moving) {
        f.pageMoving = moving;
    }
}
