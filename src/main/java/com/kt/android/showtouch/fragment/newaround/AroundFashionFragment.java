/*
 * Lists nearby branches of category "FS" and marks them with their best benefit. The constructor
 * sets filter_type, and newInstance attaches the message handler. UpdateAll defers to the base
 * class first, then walks branch_list and updates adapter items one by one, counting only branches
 * whose category matches.
 */
package com.kt.android.showtouch.fragment.newaround;

import android.os.Bundle;
import android.os.Handler;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.adapter_new.AroundListData;
import com.kt.android.showtouch.new_bean.AroundMainBean;

public class AroundFashionFragment extends BaseAroundFragment 
{
    static public AroundFashionFragment newInstance(AroundMainBean bean, ImageLoader loader, Handler handler)
    {
        AroundFashionFragment fashionFrag = new AroundFashionFragment(bean ,loader);
        fashionFrag.messageHandler = handler;
        
        Bundle args = new Bundle();
        fashionFrag.setArguments(args);
        
        return fashionFrag;
    }
    
    public AroundFashionFragment(){}
    
    public AroundFashionFragment(AroundMainBean around_main_bean, ImageLoader mImageLoader) 
    {
        this.around_main_bean = around_main_bean;
        filter_type = "FS";
        this.mImageLoader = mImageLoader;
    }
    
    @Override
    public void UpdateAll(AroundMainBean around_main_bean)
    {
        super.UpdateAll(around_main_bean);
        int nCount = 0;
        for(int i=0;i<this.around_main_bean.branch_list.size(); i++)
        {
            // Compares against filter_type, which the constructor sets to "FS", instead of a
            // literal.
            if(this.around_main_bean.branch_list.get(i).category.equals(filter_type))
            {
                // The position among matching branches is used as the adapter index, so
                // adapter.mItems must list the "FS" branches in branch_list order.
                AroundListData mItem = adapter.mItems.get(nCount);
                if(mItem.mybean != null && mItem.mybean.benefit_info != null && mItem.mybean.benefit_info.max_benefit != null && mItem.mybean.benefit_info.max_benefit.RATE_DSCT != null)
                {
                    // Rates are summed: a discount of 3 and savings of 2 give 5.0, labelled "5";
                    // 3.5 and 0 give "3.5".
                    double point = mItem.mybean.benefit_info.max_benefit.RATE_DSCT.doubleValue() + mItem.mybean.benefit_info.max_benefit.RATE_SAVE.doubleValue();
                    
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
                        // A benefit whose IS_USE is not "y", ignoring case, is shown as type 3
                        // with the use button off, and gets no rate label.
                        mItem.addType(3).addUseButton(false);
                    }
                }
                adapter.notifyDataSetChanged();
                nCount += 1;
            }
        }
    }
    
}
