/*
 * Works like the leisure list but for category "LF": UpdateAll pairs each LF branch with the next
 * adapter row. It marks that row with the summed discount and saving rate and a use button.
 */
package com.kt.android.showtouch.fragment.newaround;

import android.os.Bundle;
import android.os.Handler;

import java.math.BigDecimal;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.adapter_new.AroundListData;
import com.kt.android.showtouch.new_bean.AroundMainBean;

public class AroundLifeFragment extends BaseAroundFragment {
	/**
	 * Puts the message handler and an empty arguments Bundle onto a fresh instance.
	 */
	final static public AroundLifeFragment newInstance(AroundMainBean bean, ImageLoader mImageLoader, Handler msgHandler){	
		AroundLifeFragment newData = new AroundLifeFragment(bean, mImageLoader);
		newData.messageHandler = msgHandler;
		newData.setArguments(new Bundle());
		return newData;
	}
	
	public AroundLifeFragment(AroundMainBean around_main_bean, ImageLoader mImageLoader) {
		super();
		this.around_main_bean = around_main_bean;
		this.mImageLoader = mImageLoader;
		this.filter_type = "LF";
	}
	
	public AroundLifeFragment(){
		
	}
	
	@Override
	public void UpdateAll(AroundMainBean bean) {
		super.UpdateAll(bean);
		int j = 0;
		for(int i=0; i< around_main_bean.branch_list.size(); i++){
			if(around_main_bean.branch_list.get(i).category.equals("LF")){
				AroundListData data = adapter.mItems.get(j++);
				if(data.mybean != null && 
						data.mybean.benefit_info != null
							&& data.mybean.benefit_info.max_benefit != null
							&& data.mybean.benefit_info.max_benefit.RATE_DSCT != null){
					// Summing as BigDecimal keeps decimal values exact: 1.1 plus 2.2 gives 3.3,
					// where double addition gives 3.3000000000000003.
					BigDecimal benefitSum = BigDecimal.valueOf(data.mybean.benefit_info.max_benefit.RATE_DSCT.doubleValue()).add(
						BigDecimal.valueOf(data.mybean.benefit_info.max_benefit.RATE_SAVE.doubleValue()));
					double benefit = benefitSum.doubleValue();
					if(data.mybean.benefit_info.max_benefit.IS_USE.toLowerCase().equals("y")){
						data.addUseButton(true);
						if(benefit > 0){
							// Whole sums show without a decimal, such as "15"; other sums use the
							// BigDecimal text with trailing zeros stripped, so 1.5 plus 1.0 shows
							// "2.5".
							if( (int)benefit == benefit )
								data.addType(1).addText(""+(int)benefit);
							else
								data.addType(1).addText(benefitSum.stripTrailingZeros().toPlainString());
						}
					}else{
						// An IS_USE value other than "y", in any case, gives type 3 and no use
						// button.
						data.addType(3).addUseButton(false);
					}
				}
				adapter.notifyDataSetChanged();
			}	
		}
	}
}
