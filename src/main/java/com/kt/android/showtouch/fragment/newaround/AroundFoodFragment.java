/*
 * Lists nearby branches of category "FD" and marks each one with a rate label and a second benefit
 * line. UpdateAll refreshes through the base class, then pairs each "FD" branch in branch_list
 * with the adapter item at the same running position. After the rate and use-button handling, it
 * picks exactly one of four addMyItem forms: cash amount, membership benefit, coupon count or
 * empty.
 */
package com.kt.android.showtouch.fragment.newaround;

import android.os.Bundle;
import android.os.Handler;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.adapter_new.AroundListData;
import com.kt.android.showtouch.new_bean.AroundMainBean;

public class AroundFoodFragment extends BaseAroundFragment 
{
    static public AroundFoodFragment newInstance(AroundMainBean bean, ImageLoader loader, Handler handler)
    {
        AroundFoodFragment foodFrag = new AroundFoodFragment(bean,loader);
        foodFrag.messageHandler = handler;
        
        Bundle args = new Bundle();
        foodFrag.setArguments(args);
        
        return foodFrag;
    }
    
    public AroundFoodFragment(){}
    
    public AroundFoodFragment(AroundMainBean around_main_bean, ImageLoader mImageLoader) 
    {
        this.around_main_bean = around_main_bean;
        filter_type = "FD";
        this.mImageLoader = mImageLoader;
    }
    
    @Override
    public void UpdateAll(AroundMainBean around_main_bean)
    {
        super.UpdateAll(around_main_bean);
        int nCount = 0;
        for(int i=0;i<this.around_main_bean.branch_list.size(); i++)
        {
            if(this.around_main_bean.branch_list.get(i).category.equals("FD"))
            {
                // This relies on adapter.mItems holding one item for each "FD" branch, in
                // branch_list order.
                AroundListData mItem = adapter.mItems.get(nCount);
                if(mItem.mybean != null && mItem.mybean.benefit_info != null && mItem.mybean.benefit_info.max_benefit != null && mItem.mybean.benefit_info.max_benefit.RATE_DSCT != null)
                {
                    // For a discount of 10 and savings of 5 the sum is 15.0, labelled "15"; 2.5
                    // and 0 stay "2.5".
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
                        mItem.addType(3).addUseButton(false);
                    }
                    
                    int cash = 0;
                    
                    String szUnit = null;
                    String szCash = null;
                    
                    // A positive cash discount is shown only while the combined rate is under 100;
                    // otherwise the code falls through to the membership and coupon checks.
                    if(mItem.mybean.benefit_info.max_benefit.CASH_DSCT != null && mItem.mybean.benefit_info.max_benefit.CASH_DSCT.intValue() > 0 && point < 100)
                    {
                        cash = mItem.mybean.benefit_info.max_benefit.CASH_DSCT.intValue();
                        
                        
                        // Below 10000 the amount is shown whole with the 원 unit, so 8000 gives
                        // "8000". From 10000 up it is divided by 10000 and shown to one decimal
                        // with 만, so 25000 gives "2.5" and 12345 gives "1.2", using the default
                        // locale's number format.
                        if(cash < 10000)
                        {
                            szUnit = "" + cash;
                            szCash = "원";
                        } 
                        else
                        {
                            szUnit = String.format("%.1f", (double)((double)cash / (10000)));
                            szCash = "만";
                        }
                        
                        mItem.addMyItem("", szUnit, szCash);
                    }
                    else 
                    {
                        // A non-empty BENEFIT_DESC takes priority over coupons. Failing that, a
                        // COUPON_COUNT of 3 gives "쿠폰", "3", "장". With neither, all three fields
                        // are empty.
                        if(mItem.mybean.benefit_info.max_benefit.BENEFIT_DESC != null && mItem.mybean.benefit_info.max_benefit.BENEFIT_DESC.length() > 0)
                        {
                            szCash = "혜택";
                            szUnit = "멤버십";
                            mItem.addMyItem(szUnit, szCash, "");
                        }
                        else if(mItem.mybean.benefit_info.max_benefit.COUPON_COUNT != null && mItem.mybean.benefit_info.max_benefit.COUPON_COUNT.intValue() > 0)
                        {
                            szUnit = "" + mItem.mybean.benefit_info.max_benefit.COUPON_COUNT.intValue();
                            szCash = "장";
                            mItem.addMyItem("쿠폰", szUnit, szCash);
                        }
                        else
                        {
                            mItem.addMyItem("", "", "");
                        }
                    }
                }
                
                // The adapter is notified for every matching branch, including one whose benefit
                // data was missing and left unchanged.
                adapter.notifyDataSetChanged();
                nCount += 1;
            }
        }
    }
    
}
