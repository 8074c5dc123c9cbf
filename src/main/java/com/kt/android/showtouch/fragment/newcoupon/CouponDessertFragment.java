/*
 * Coupon list screen for the dessert category, built on BaseCouponFragment's view and paging. Init
 * shows a progress dialog, empties the adapter's items and loads page 1 with category code "DS".
 * onCreateView and onDestroyView wrap the base versions with openSam and closeSam on "Q46".
 */
package com.kt.android.showtouch.fragment.newcoupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;

public class CouponDessertFragment extends BaseCouponFragment
{
    public CouponDessertFragment(){}

    /**
     * Unlike CouponBrandFragment, this returns a new fragment on every call, with an empty
     * arguments bundle.
     */
    public static CouponDessertFragment newInstance(RequestQueue requestQueue, ImageLoader imageLoader) {
        CouponDessertFragment fragment = new CouponDessertFragment(requestQueue, imageLoader);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;

    }

    public CouponDessertFragment(RequestQueue requestQueue, ImageLoader imageLoader) {
        this.requestQueue = requestQueue;
        this.imageLoader = imageLoader;
    }

    @Override
    public void Init() {

        DialogUtil.openProgress(getActivity());
        // Clearing first drops items left from any earlier load before page 1 is requested.
        adapter.mItems.clear();
        LoadPage(1, "DS");
    }

    @Override
    public void onClick(int id) {
        super.onClick(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Func.openSam("Q46", getActivity());

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onDestroyView()
    {
        // Called before the base class tears down its view, mirroring openSam at the start of
        // onCreateView.
        Func.closeSam("Q46", getActivity());
        super.onDestroyView();
    }

}
