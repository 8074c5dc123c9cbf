/*
 * Lets the user search a brand list by name. The bundle supplies a recommended list, shown first,
 * and a full brand list, which is searched. onCreateView inflates the layout and then runs
 * setUpViews, which loads the arguments, binds the views and shows the recommended beans. The
 * search button runs a substring match over the brand list, installs a new adapter with the hits,
 * and toggles the hint, no-item and list views. The static accessors at the end let the separately
 * declared text watcher and item listener classes read and replace this fragment's private views
 * and adapter.
 */
package com.kt.android.showtouch.fragment.franchise;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.MocaFranchiseSearchListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.BrandFranchiseSearchItemClickListener;
import unnamed.FranchiseSearchTextWatcher;

public class MocaBrandFranchiseSearchFragment extends Fragment implements View.OnClickListener {

    /**
     * One shared instance, reused by both newInstance overloads until resetInstance clears it.
     */
    public static MocaBrandFranchiseSearchFragment fragment = null;
    private final String logTag = "MocaBrandFranchiseSearchFragment";

    private Context context;
    private View rootView;
    private MocaConstants constants;
    private ListView listView;
    private EditText searchEditText;
    private Button searchButton;
    private MocaFranchiseSearchListAdapter adapter;
    ArrayList<Object> recomSearchList = new ArrayList<>();
    ArrayList<Object> brandSearchList = new ArrayList<>();

    private LinearLayout hintLayout;
    private LinearLayout noItemLayout;

    public ArrayList<Object> recomList;
    ArrayList<Object> searchResults;

    /**
     * Reuses the existing instance if there is one, replacing its arguments instead of creating a
     * new fragment.
     */
    public static MocaBrandFranchiseSearchFragment newInstance(Bundle bundle) {
        if(fragment == null) {
            fragment = new MocaBrandFranchiseSearchFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }
    public static MocaBrandFranchiseSearchFragment newInstance() {
        if(fragment == null) {
            fragment = new MocaBrandFranchiseSearchFragment();
        }
        return fragment;
    }

    public static void resetInstance(){
        if(fragment != null)
            fragment = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = (Context)getActivity();
        constants = MocaConstants.getInstance(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A root kept from an earlier call is removed from its old parent before a fresh layout is
        // inflated.
        if(rootView != null){
            ViewGroup parent = (ViewGroup)rootView.getParent();
            if(parent != null)
                parent.removeView(rootView);
        }
        try{
            rootView = inflater.inflate(R.layout.fragment_moca_franchise_search, container, false);
            // setUpViews looks up views in rootView, so it runs only after inflation succeeds.
            setUpViews();
        }catch(InflateException e){
            Log.e(logTag, "[onCreateView] InflateException " + e);
        }
        return rootView;
    }

    /**
     * An empty keyword shows a dialog and returns, leaving the list and layouts as they were;
     * onClick passes the edit text's string, so the keyword is never null there.
     */
    private void search(String keyword) {
        if(keyword.length() == 0) {
            MocaDialog dialog = new MocaDialog(context);
            dialog.setMessage(getString(R.string.moca_forum_contents_error_app_message_text));
            dialog.setActionButton(getString(R.string.moca_forum_search_end_text));
            dialog.show();
            return;
        }

        URLEncoder.encode(keyword);

        // Each search builds a new result list, so the adapter from the previous search keeps its
        // own list.
        searchResults = new ArrayList<>();

        if(brandSearchList != null && brandSearchList.size() >0){
            for(int i=0; i<brandSearchList.size(); i++){
                BasicListAdapterBean bean = (BasicListAdapterBean)brandSearchList.get(i);
                // Case-sensitive substring match: keyword "Cafe" matches a name "Star Cafe" but
                // not "star cafe". Matching beans are changed in place, so the bundle's list sees
                // the changes too.
                if(bean.getName().contains(keyword)) {
                    // Copies the name into subTitle and the desc image host and url into the image
                    // fields, the same mapping loadArguments applies to recommended beans.
                    bean.setSubTitle(bean.getName());
                    bean.setImgHost(bean.getDescImgHost());
                    bean.setImgUrl(bean.getDescImgUrl());
                    bean.setDesc1(bean.getDesc1());
                    bean.setDesc2(bean.getDesc2());
                    bean.setIdx(bean.getIdx());
                    searchResults.add(bean);
                }
            }

            if(searchButton.getText().length()>0){
                hintLayout.setVisibility(View.GONE);
            }


            // With hits the list is shown and the no-item layout hidden; with none, the hint and
            // list are hidden and the no-item layout shown.
            if(searchResults.size()>0){
                noItemLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }else{
                Log.d(logTag, "noitem");
                hintLayout.setVisibility(View.GONE);
                noItemLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
            // A new adapter replaces the current one on each search, and the click listener is set
            // again with it.
            adapter = new MocaFranchiseSearchListAdapter(this.getActivity(), searchResults);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
            adapter.notifyDataSetChanged();
        }else{
            Log.d(logTag, "noitem");
            hintLayout.setVisibility(View.GONE);
            noItemLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

        }

    }



    private void setUpViews() {
        // Must run before the adapter is created below, because it fills recomList; with no
        // bundle, recomList stays null and the adapter is given null.
        loadArguments();

        listView = (ListView) rootView.findViewById(R.id.brand_franchise_search_listview);
        searchButton = (Button) rootView.findViewById(R.id.brand_franchise_search_button);
        searchButton.setOnClickListener(this);
        noItemLayout = (LinearLayout) rootView.findViewById(R.id.brand_franchise_noitem_layout);
        searchEditText = (EditText) rootView.findViewById(R.id.brand_franchise_search_edittext);
        hintLayout = (LinearLayout) rootView.findViewById(R.id.brand_franchise_hint);

        // The watcher gets this fragment and works through the static accessors below.
        searchEditText.addTextChangedListener(new FranchiseSearchTextWatcher(this));

        adapter = new MocaFranchiseSearchListAdapter(this.getActivity(), recomList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        adapter.notifyDataSetChanged();
    }


    private void loadArguments() {
        Log.d(logTag, "loadArgments");
        Bundle bundle = getArguments();

        try{
            if(bundle != null) {
                // A missing key yields null. A null brand list is handled by search's null check.
                // A null recommended list throws at size() and the error is caught; by then
                // recomList is already a new empty list, so nothing is shown.
                recomSearchList = (ArrayList) bundle.getSerializable("RECOMSEARCH");
                brandSearchList = (ArrayList) bundle.getSerializable("BRANDSEARCH");

                // A fresh list on each load keeps recommended beans from being added twice.
                recomList = new ArrayList<>();
                for(int i=0; i<recomSearchList.size(); i++){
                    BasicListAdapterBean bean = (BasicListAdapterBean)recomSearchList.get(i);
                    bean.setSubTitle(bean.getName());
                    bean.setImgHost(bean.getDescImgHost());
                    bean.setImgUrl(bean.getDescImgUrl());
                    recomList.add(bean);
                }

            }else{
                Log.d(logTag, "[loadArguments] Bundle is NULL");
            }
        }catch(Exception e){
            Log.e(logTag, "[loadArguments] Exception " + e);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search button is registered with this listener, so only its id is handled.
        switch(v.getId()){
            case R.id.brand_franchise_search_button :
                String searchStr = searchEditText.getText().toString();
                search(searchStr);

                break;

        }
    }

    /**
     * Built during construction, with a reference to this fragment; both the recommended and the
     * search adapters use it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new BrandFranchiseSearchItemClickListener(this);

    /**
     * Static accessors exposing private state to the listener and watcher classes; setAdapterOf
     * lets them install a new adapter that later searches then replace.
     */
    public static Context contextOf(MocaBrandFranchiseSearchFragment f) {
        return f.context;
    }

    public static LinearLayout hintLayoutOf(MocaBrandFranchiseSearchFragment f) {
        return f.hintLayout;
    }

    public static ListView listViewOf(MocaBrandFranchiseSearchFragment f) {
        return f.listView;
    }

    public static MocaFranchiseSearchListAdapter adapterOf(MocaBrandFranchiseSearchFragment f) {
        return f.adapter;
    }

    public static void setAdapterOf(MocaBrandFranchiseSearchFragment f, MocaFranchiseSearchListAdapter adapter) {
        f.adapter = adapter;
    }

    public static AdapterView.OnItemClickListener itemClickListenerOf(MocaBrandFranchiseSearchFragment f) {
        return f.itemClickListener;
    }
}
