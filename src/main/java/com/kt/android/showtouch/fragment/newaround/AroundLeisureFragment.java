/*
 * Shows the around list for category "LS" and adds a benefit badge and a use button to each LS
 * row. BaseAroundFragment supplies the rows, and UpdateAll lets the base class refresh first
 * before it decorates the rows.
 */
package com.kt.android.showtouch.fragment.newaround;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.adapter_new.AroundListData;
import com.kt.android.showtouch.new_bean.AroundMainBean;

public class AroundLeisureFragment extends BaseAroundFragment {
	
	/**
	 * Puts the message handler and an empty arguments Bundle onto a fresh instance.
	 */
	final static public AroundLeisureFragment newInstance(AroundMainBean bean, ImageLoader mImageLoader, Handler msgHandler){	
		AroundLeisureFragment newData = new AroundLeisureFragment(bean, mImageLoader);
		newData.messageHandler = msgHandler;
		newData.setArguments(new Bundle());
		return newData;
	}
	
	public AroundLeisureFragment(){
		
	}
	
	public AroundLeisureFragment(AroundMainBean around_main_bean, ImageLoader mImageLoader) {
		super();
		this.around_main_bean = around_main_bean;
		this.mImageLoader = mImageLoader;
		this.filter_type = "LS";
	}

	@Override
	public void UpdateAll(AroundMainBean bean) {
		super.UpdateAll(bean);

		int j = 0;
		// j counts only LS branches, so the k-th LS branch in branch_list is paired with adapter
		// row k.
		for(int i=0; i< around_main_bean.branch_list.size(); i++){
			if(around_main_bean.branch_list.get(i).category.equals("LS")){
				
				AroundListData data = adapter.mItems.get(j++);
				
				if(data.mybean != null && 
						data.mybean.benefit_info != null
							&& data.mybean.benefit_info.max_benefit != null
							&& data.mybean.benefit_info.max_benefit.RATE_DSCT != null){
					// Adds the discount and saving rates through BigDecimal; the resulting double
					// feeds both the zero test and the badge text.
					double benefit = BigDecimal.valueOf(data.mybean.benefit_info.max_benefit.RATE_DSCT.doubleValue()).add( 
						BigDecimal.valueOf(data.mybean.benefit_info.max_benefit.RATE_SAVE.doubleValue())).doubleValue();
					
					if(data.mybean.benefit_info.max_benefit.IS_USE.toLowerCase().equals("y")){
						data.addUseButton(true);

						if(benefit > 0){
							// Whole sums drop the decimal: 10.0 plus 5.0 shows "15", while 2.5
							// plus 0 shows "2.5". A sum of zero adds the use button but no badge.
							if( (int)benefit == benefit )
								data.addType(1).addText(""+(int)benefit);
							else
								data.addType(1).addText(""+benefit);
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
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
