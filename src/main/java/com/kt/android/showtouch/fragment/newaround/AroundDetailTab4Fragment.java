package com.kt.android.showtouch.fragment.newaround;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.AroundDetailTab4ListAdapter;
import com.kt.android.showtouch.new_bean.AroundDetailBasicBean;
import com.rcm.android.util.CommonUtil;

import java.util.ArrayList;

import unnamed.AroundDetailTab4ItemClickListener;
import unnamed.AroundDetailTab4ImageCache;

/**
 * Lists the branch's events from basicBean.branch_info.event_list.
 */
public class AroundDetailTab4Fragment extends Fragment
{
    static AroundDetailTab4Fragment instance = null;
    /**
     * This overload neither sets the static instance nor a basicBean, so onCreateView would fail
     * on a fragment made this way.
     */
    public static AroundDetailTab4Fragment newInstance()
    {
        AroundDetailTab4Fragment f = new AroundDetailTab4Fragment();
        
        Bundle args = new Bundle();
        f.setArguments(args);
        
        return f;
    }
    
    public static void resetInstance()
    {
        if(instance != null)
        {
            instance = null;
        }
    }

    /**
     * Replaces the static instance with the new fragment. The bean and branch code also go into
     * the arguments, from which onCreateView takes them, so a recreated fragment has them too.
     */
    public static AroundDetailTab4Fragment newInstance(AroundDetailBasicBean basicBean, String branchCode)
    {
        instance = new AroundDetailTab4Fragment(basicBean, branchCode);
        
        Bundle args = new Bundle();
        args.putSerializable("basicBean", basicBean);
        args.putString("branchCode", branchCode);
        instance.setArguments(args);
        
        return instance;
    }

    LinearLayout activityLayout;
    
    public AroundDetailTab4Fragment(){}
    
    public Context context;
    String branchCode;
    public AroundDetailBasicBean basicBean; 
    
    ArrayList<Object> items = new ArrayList<Object>();

    ListView listView;
    AroundDetailTab4ListAdapter listAdapter;
    ImageLoader imageLoader;
    public RequestQueue mRequestQueue;
        

    /**
     * Built once at construction and bound to the list in every onCreateView.
     */
    public AdapterView.OnItemClickListener DetailEventClickListener = new AroundDetailTab4ItemClickListener(this);
    
    public AroundDetailTab4Fragment(AroundDetailBasicBean basicBean, String branchCode){
        this.basicBean = basicBean;
        this.branchCode = branchCode;
    }
    
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.around_detail_tab4_fragment, container, false);
        basicBean = (AroundDetailBasicBean) getArguments().getSerializable("basicBean");
        branchCode = getArguments().getString("branchCode");
        
        listView = (ListView)v.findViewById(R.id.around_detail_tab4_fragment_listView);
        
        //초기 설정들 - 시작
        context = getActivity();
        // The Volley queue is created once and reused when the view is created again.
        if(mRequestQueue == null) mRequestQueue = Volley.newRequestQueue(getActivity());//< RequestQueue 객체 생성, URL 을 이용하여 웹사이트 내 이미지 다운로드
        imageLoader = new ImageLoader(mRequestQueue, new AroundDetailTab4ImageCache(this));// ImageLoader 객체 생성
        
        activityLayout = (LinearLayout)getActivity().findViewById(R.id.mainlayout);
        activityLayout.setVisibility(View.GONE);//< id로 메인레이아웃 사라지게 함
        //초기 설정들 - 끝
        
        items.clear();
        for(int i=0; i<basicBean.branch_info.event_list.size(); i++){
            items.add(basicBean.branch_info.event_list.get(i));
        }
        // The adapter receives the items list itself rather than a copy of it.
        listAdapter = new AroundDetailTab4ListAdapter(getActivity(), items, branchCode, imageLoader);
        
        listView.setAdapter(listAdapter);
        CommonUtil.setListViewHeightBasedOnChildren(listView);//< ViewHeight => 계속 화면크기가 밀림 => 그 만큼 스크롤됨 => 메인레이아웃 쪽 스크롤에 속했으므로 ListView는 스크롤 되지 않는다. 전체가 스크롤이 되므로

        listView.setOnItemClickListener(DetailEventClickListener);//< 이벤트 리스너 바인딩
        
        return v;
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
}
