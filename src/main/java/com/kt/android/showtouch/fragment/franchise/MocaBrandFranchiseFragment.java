/*
 * Shows a grid of brand beans picked out of the fragment's arguments. onCreate reads the bundle
 * once and keeps only the beans whose desc2 equals the "ID" string. onCreateView then inflates the
 * layout and binds those beans to a grid adapter, with a click listener built around this
 * fragment. newInstance hands out one shared static instance until resetInstance clears it.
 */
package com.kt.android.showtouch.fragment.franchise;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaBrandFranchiseListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.BrandFranchiseItemClickListener;

public class MocaBrandFranchiseFragment extends Fragment{

    /**
     * Shared instance returned by both newInstance overloads; it stays set until resetInstance
     * nulls it, so later calls reuse the same fragment object.
     */
    public static MocaBrandFranchiseFragment fragment = null;

    private final String logTag = "MocaBrandFranchiseFragment";

    private Context context;
    private View rootView;
    private Activity activity;
    private GridView gridView;
    private MocaBrandFranchiseListAdapter adapter;

    ArrayList<Object> brandBeans = new ArrayList<>();
    String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        this.context = getActivity();

        loadArguments();
    }

    /**
     * When an instance already exists, this call does not create a new fragment; it replaces the
     * arguments of the existing one.
     */
    public static MocaBrandFranchiseFragment newInstance(Bundle bundle) {
        if(fragment == null) {
            fragment = new MocaBrandFranchiseFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MocaBrandFranchiseFragment newInstance() {
        if(fragment == null) {
            fragment = new MocaBrandFranchiseFragment();
        }
        return fragment;
    }

    public static void resetInstance(){
        if(fragment != null)
            fragment = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A root kept from an earlier call is detached from its old parent before a new layout is
        // inflated below.
        if(rootView != null){
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent != null)
                parent.removeView(rootView);
        }
        try{
            rootView = inflater.inflate(R.layout.fragment_moca_franchise_brand, container, false);

            // setUpGridView reads rootView, so it runs only after inflation succeeds; on
            // InflateException rootView keeps its earlier value, which may be null, and that is
            // returned.
            setUpGridView();
        }catch(InflateException e){
            Log.e(logTag, "[onCreateView] InflateException " + e);

        }



        return rootView;
    }

    private void loadArguments(){
        Log.d(logTag, "[loadArguments]");

        try{
            Bundle bundle = getArguments();

            if(bundle != null) {
                // Clearing first means a repeated load does not add the same beans twice to the
                // list the adapter holds.
                brandBeans.clear();

                String id = (String) bundle.getString("ID");
                title = (String) bundle.getString("TITLE");
                Log.d(logTag, "[loadArguments] "+ id);
                // If "BRANDSEARCH" or "ID" is missing, a NullPointerException follows and is
                // caught below, leaving brandBeans empty. For example, with ID "12" and beans
                // whose desc2 values are "12", "34", "12", two beans are kept.
                ArrayList<BasicListAdapterBean> tempList = (ArrayList)bundle.getSerializable("BRANDSEARCH");
                for(int i=0; i<tempList.size(); i++){
                    BasicListAdapterBean bean = tempList.get(i);
                    Log.d(logTag, "[loadArguments] bean "+i+" : "+bean.getDesc2());
                    if(id.equals(bean.getDesc2())){
                        bean.setName(bean.getName());
                        bean.setDescImgHost(bean.getDescImgHost());
                        bean.setDescImgUrl(bean.getDescImgUrl());
                        bean.setDesc1(bean.getDesc1());

                        brandBeans.add(bean);

                    }
                }

            }else{
                Log.d(logTag, "[loadArguments] Bundle is NULL");
            }
        }catch(Exception e){
            Log.e(logTag, "[loadArguments] Exception " + e);
        }
    }
    private void setUpGridView() {
        gridView = (GridView) rootView.findViewById(R.id.brand_franchise_gridview);

        // The adapter is given brandBeans itself, which onCreate has already filled, so the grid
        // shows the filtered beans.
        adapter = new MocaBrandFranchiseListAdapter(activity, brandBeans);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(itemClickListener);
        adapter.notifyDataSetChanged();
    }

    /**
     * Built when the field is initialised, during construction, with a reference to this fragment
     * rather than to its activity.
     */
    private AdapterView.OnItemClickListener itemClickListener = new BrandFranchiseItemClickListener(this);

    /**
     * Static accessor that lets the listener class reach the private activity field.
     */
    public static Activity activityOf(MocaBrandFranchiseFragment f) {
        return f.activity;
    }
}
