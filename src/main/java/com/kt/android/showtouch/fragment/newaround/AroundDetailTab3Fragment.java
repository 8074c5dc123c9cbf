/*
 * Shows a branch's menu from the serialized detail bean in one of two ways. When
 * branch_info.menu_url is non-empty, onCreateView splits that URL at its first "?", sets the stamp
 * cookies and POSTs the query part to the base URL in the WebView. Otherwise it hides the WebView
 * and fills an expandable list whose groups are built from menu_list entries that share a
 * MENU_GRP_CD. Both paths hide the host activity's mainlayout view. The list's height is fixed to
 * its content and can be recomputed through setHight, and onDestroy clears
 * ClipStampWebViewClient.stampLoading.
 */
package com.kt.android.showtouch.fragment.newaround;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.AroundDetailTab3CListData;
import com.kt.android.showtouch.adapter_new.AroundDetailTab3GListData;
import com.kt.android.showtouch.adapter_new.AroundDetailTab3ListAdapter;
import com.kt.android.showtouch.new_bean.AroundDetailBasicBean;
import com.kt.android.showtouch.new_bean.MenuGroup;
import com.kt.android.showtouch.new_bean.MenuSub;
import com.kt.android.showtouch.new_bean.Menu_list;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.web.ClipStampWebViewClient;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;

import java.util.Iterator;
import java.util.LinkedHashMap;

import unnamed.AroundDetailTab3ChildClickListener;
import unnamed.AroundDetailTab3GroupCollapseListener;
import unnamed.AroundDetailTab3GroupExpandListener;

public class AroundDetailTab3Fragment extends Fragment
{
    /**
     * Holds the fragment most recently made by newInstance; resetInstance sets it back to null.
     */
    static AroundDetailTab3Fragment instance = null;
    /**
     * Every call replaces the static instance. The bean also goes into the arguments, from which
     * onCreateView takes it, so a fragment that the system recreates has it too.
     */
    public static AroundDetailTab3Fragment newInstance(AroundDetailBasicBean detail_basic_bean)
    {
        instance = new AroundDetailTab3Fragment(detail_basic_bean);
        
        Bundle bundle = new Bundle();
        bundle.putSerializable("basicBean", detail_basic_bean);
        instance.setArguments(bundle);
        
        return instance;
    }
    
    public static void resetInstance()
    {
        if(instance != null)
            instance = null;
    }
    
    private static final String TAG = AroundDetailTab3Fragment.class.getSimpleName();
    
    LinearLayout activityLayout;
    Context context;
    
    /**
     * The framework recreates fragments through this no-argument constructor, so onCreateView must
     * read the bean back from the arguments rather than rely on the other constructor.
     */
    public AroundDetailTab3Fragment(){}    
    
    public AroundDetailTab3Fragment(AroundDetailBasicBean detail_basic_bean){
        this.basicBean = detail_basic_bean;
    }
    
    public ExpandableListView menuListView = null;
    public AroundDetailTab3ListAdapter adapter = null;

    AroundDetailBasicBean basicBean; 
    WebView webView;
    
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.around_detail_tab3_fragment, container, false);
        // Reads the bean from the arguments set in newInstance, replacing whatever the constructor
        // stored in the field.
        basicBean = (AroundDetailBasicBean) getArguments().getSerializable("basicBean");
        
        //초기 설정들 - 시작
        context = getActivity();
        webView = (WebView)v.findViewById(R.id.around_detail_tab3_fragment_webView);
        menuListView = (ExpandableListView)v.findViewById(R.id.around_detail_tab3_fragment_listView);
        
        // Hides the activity's mainlayout view while this tab is shown; the activity's layout must
        // contain a LinearLayout with that id.
        activityLayout = (LinearLayout)getActivity().findViewById(R.id.mainlayout);
        activityLayout.setVisibility(View.GONE);
         //초기 설정들 - 끝
         
        boolean stampCheck = false;
        // A null or empty menu_url selects the list, and any other value selects the WebView.
        if(basicBean.branch_info.menu_url != null && !basicBean.branch_info.menu_url.equals("")) {// webView
            stampCheck = true;
        } else { // listView
            stampCheck = false;
        }
        
        //webView 일 경우 - 시작
        if(stampCheck)
        {
            
            String menu_url = basicBean.branch_info.menu_url;
            // Splits at the first "?". For "menu.do?a=1&b=2", params becomes "menu.do" and reqBody
            // becomes "a=1&b=2". With no "?", params is the whole URL and reqBody is empty.
            int queryIndex = menu_url.indexOf("?");
            String reqBody = queryIndex >= 0 ? menu_url.substring(queryIndex + 1) : "";//?parameter&parameter..
            String params = queryIndex >= 0 ? menu_url.substring(0, queryIndex) : menu_url;
            
            
            webView.setVisibility(View.VISIBLE);
            menuListView.setVisibility(View.GONE);
            
            Func.setStampWebViewSetting(context, webView);
            Func.getStampInfo(context);
            // Cookies left from earlier pages are cleared before setStampCookie adds its own,
            // which it builds from the full URL plus the phone number parameter.
            CookieManager.getInstance().removeAllCookie();
            Func.setStampCookie(context, menu_url+"&mphon_no="+MocaConstants.getInstance(context).PHONE_NO);  
            // Sends the query part as the POST body to the URL without its query; getBytes uses
            // the platform's default charset.
            webView.postUrl(params, reqBody.getBytes());
        }
        
        //listView 일 경우 - 시작
        else
        {
            
            webView.setVisibility(View.GONE);
            menuListView.setVisibility(View.VISIBLE);
            
            try
            {
                adapter = new AroundDetailTab3ListAdapter(getActivity());
                
                menuListView.setAdapter(adapter);

                menuListView.setOnChildClickListener(new AroundDetailTab3ChildClickListener(this));
                menuListView.setOnGroupCollapseListener(new AroundDetailTab3GroupCollapseListener(this));
                menuListView.setOnGroupExpandListener(new AroundDetailTab3GroupExpandListener(this));
    
                // First pass: one MenuGroup for each distinct MENU_GRP_CD, in order of first
                // appearance. A repeated code replaces the group with a new one that carries the
                // later entry's name, but LinkedHashMap keeps the key at its first position.
                LinkedHashMap<String, MenuGroup> map = new LinkedHashMap<String, MenuGroup>();    
    
                for(int i=0; i<basicBean.branch_info.menu_list.size(); i++)
                {
                    Menu_list mLItem = basicBean.branch_info.menu_list.get(i);
                    
                    MenuGroup group = new MenuGroup();
                    
                    group.MENU_GRP_CD = mLItem.MENU_GRP_CD;
                    group.MENU_GRP_NM = mLItem.MENU_GRP_NM;
                    
                    map.put(mLItem.MENU_GRP_CD, group);
                }
                
                // Second pass adds every entry as a MenuSub to its group. For entries A1 (G1), B1
                // (G2), A2 (G1), the groups come out as G1 then G2, with G1 holding A1 and A2.
                for(int i=0; i<basicBean.branch_info.menu_list.size(); i++)
                {
                    Menu_list mLItem = basicBean.branch_info.menu_list.get(i);
                    MenuGroup group = map.get(mLItem.MENU_GRP_CD);
                    
                    MenuSub sub = new MenuSub();
                    
                    sub.MENU_CODE = mLItem.MENU_CODE;
                    sub.MENU_NM = mLItem.MENU_NM;
                    sub.ITEM_COST = mLItem.ITEM_COST;
                    
                    group.menu_sub.add(sub);
                }
                
                // Each group becomes one adapter item, in map order, and its children carry the
                // menu name and ITEM_COST.
                Iterator<String> keyset = map.keySet().iterator();
                
                while(keyset.hasNext())
                {
                    MenuGroup group = map.get(keyset.next());
                    AroundDetailTab3GListData listData = new AroundDetailTab3GListData(group.MENU_GRP_NM);
                    
                    for(int i=0; i<group.menu_sub.size(); i++)
                    {
                        MenuSub sub = group.menu_sub.get(i);
                        
                        AroundDetailTab3CListData child = new AroundDetailTab3CListData(sub.MENU_NM, sub.ITEM_COST);
                        
                        listData.mItems.add(child);
                    }
                    
                    adapter.addItem(listData);
                }
                
                adapter.notifyDataSetChanged();
                // Sizes the list to all its rows, so the surrounding layout scrolls instead of the
                // list itself.
                CommonUtil.setListViewHeightBasedOnChildren(menuListView);
            }
            catch(Exception e)
            {
                Log.e(TAG, "[onCreateView] Exception "+e);
            }
            
        }
        
        return v;
    }
    
    /**
     * Recomputes the list height from its current rows. This is needed whenever expanding or
     * collapsing groups changes how tall the content is.
     */
    public void setHight(){
        CommonUtil.setListViewHeightBasedOnChildren(menuListView);
    }
    
    @Override
    public void onDestroy() {
        // Resets the shared static flag before the fragment goes away, so it does not stay set
        // after this screen is destroyed.
        ClipStampWebViewClient.stampLoading = false;
        super.onDestroy();
    }
}
