/*
 * Wraps its children in a LinearLayout with a fixed box background and no padding. After every way
 * of adding a child, it reruns normalizeItem, so each GroupBoxItem child knows whether it sits
 * first or last. Flags are recomputed only on additions, because the removal methods are not
 * overridden.
 */
package com.kt.nfc.mgr.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kt.android.showtouch.R;

public class GroupBox extends LinearLayout {

    public GroupBox(Context context) {
        super(context);
        setBackgroundResource(R.drawable.group_box_bg);
        setPadding(0, 0, 0, 0);
    }

    public GroupBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.group_box_bg);
        setPadding(0, 0, 0, 0);
    }

    /**
     * Positions count all children, not only GroupBoxItems. With three children, index 0 gets
     * (true, false), index 1 gets (false, false) and index 2 gets (false, true); a lone child gets
     * (true, true).
     */
    protected void normalizeItem() {
        int cnt = this.getChildCount();
        for(int i = 0; i < cnt; i++) {
            View child = getChildAt(i);
            if(child instanceof GroupBoxItem) {
                ((GroupBoxItem)child).setFirstLast(i == 0, i == cnt - 1);
            }
        }
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        normalizeItem();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        normalizeItem();
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        normalizeItem();
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        normalizeItem();
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        normalizeItem();
    }

    @Override
    protected boolean addViewInLayout(View child, int index,
            ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        // addViewInLayout does not go through addView, so it has to renormalize on its own.
        boolean b = super.addViewInLayout(child, index, params, preventRequestLayout);
        normalizeItem();
        return b;
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        boolean b = super.addViewInLayout(child, index, params);
        normalizeItem();
        return b;
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }


}
