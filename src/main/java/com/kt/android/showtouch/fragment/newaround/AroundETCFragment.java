/*
 * Lists nearby branches of category "NC" with their best benefit. newInstance builds the fragment
 * with the bean and image loader and attaches the handler. UpdateAll refreshes through the base
 * class, then matches each "NC" branch, in order, to the adapter item at the same running
 * position.
 */
package com.kt.android.showtouch.fragment.newaround;

import android.os.Bundle;
import android.os.Handler;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.adapter_new.AroundListData;
import com.kt.android.showtouch.new_bean.AroundMainBean;

public class AroundETCFragment extends BaseAroundFragment 
{
    static public AroundETCFragment newInstance(AroundMainBean bean, ImageLoader loader, Handler handler)
    {
        AroundETCFragment etcFrag = new AroundETCFragment(bean ,loader);
        etcFrag.messageHandler = handler;
        
        Bundle args = new Bundle();
        etcFrag.setArguments(args);
        
        return etcFrag;
    }
    
    public AroundETCFragment(){}
    
    public AroundETCFragment(AroundMainBean around_main_bean, ImageLoader mImageLoader) 
    {
        this.around_main_bean = around_main_bean;
        filter_type = "NC";
        this.mImageLoader = mImageLoader;
    }
    
    @Override
    public void UpdateAll(AroundMainBean around_main_bean)
    {
        super.UpdateAll(around_main_bean);
        int nCount = 0;
        for(int i=0;i<this.around_main_bean.branch_list.size(); i++)
        {
            if(this.around_main_bean.branch_list.get(i).category.equals("NC"))
            {
                // The adapter must hold exactly as many items as there are "NC" branches before
                // this one, plus this one, or get() runs past the end.
                AroundListData mItem = adapter.mItems.get(nCount);
                if(mItem.mybean != null && mItem.mybean.benefit_info != null && mItem.mybean.benefit_info.max_benefit != null && mItem.mybean.benefit_info.max_benefit.RATE_DSCT != null)
                {
                    // The shown figure is the discount rate plus the savings rate. A sum of 7.0
                    // prints as "7", and a sum of 7.5 prints as "7.5".
                    double point = mItem.mybean.benefit_info.max_benefit.RATE_DSCT.doubleValue() + mItem.mybean.benefit_info.max_benefit.RATE_SAVE.doubleValue();
                    
                    // "Y" and "y" both enable the use button. Only a positive rate also gets the
                    // type-1 label.
                    if(mItem.mybean.benefit_info.max_benefit.IS_USE.toLowerCase().equals("y"))
                    {
                        mItem.addUseButton(true);
                        if(point > 0)
                        {
                            if ( (int)point == point)
                                mItem.addType(1).addText("" + ((int) point));
                            else
                                mItem.addType(1).addText("" + point);
                        }
                    }
                    else
                    {
                        mItem.addType(3).addUseButton(false);
                    }
                }
                // The adapter is notified once for each matching branch, after that item's labels
                // are set.
                adapter.notifyDataSetChanged();
                nCount += 1;
            }
        }
    }
    
}
