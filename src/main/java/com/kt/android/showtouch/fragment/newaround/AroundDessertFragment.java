/*
 * Shows the around list limited to category "DS". After BaseAroundFragment's UpdateAll runs, it
 * revisits each dessert branch to give its row a discount badge and a use button. newInstance
 * passes in the shared bean, image loader and message handler.
 */
package com.kt.android.showtouch.fragment.newaround;

import android.os.Bundle;
import android.os.Handler;

import com.android.volley.toolbox.ImageLoader;
import com.kt.android.showtouch.adapter_new.AroundListData;
import com.kt.android.showtouch.new_bean.AroundMainBean;

public class AroundDessertFragment extends BaseAroundFragment {
	
	public static AroundDessertFragment newInstance(AroundMainBean around_main_bean,ImageLoader mImageLoader,Handler messageHandler){
		AroundDessertFragment fragment = new AroundDessertFragment(around_main_bean,mImageLoader);
		fragment.messageHandler = messageHandler;
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	public AroundDessertFragment(AroundMainBean around_main_bean,ImageLoader mImageLoader) {
		this.filter_type = "DS";
		this.around_main_bean = around_main_bean;
		this.mImageLoader = mImageLoader;
		
	}

	public AroundDessertFragment() {

	}
	
	@Override
	public void UpdateAll(AroundMainBean around_main_bean) {
		super.UpdateAll(around_main_bean);
		
		int temp = 0;
		
		// temp indexes adapter.mItems and advances only on "DS" branches, so the adapter rows must
		// follow the same order as these branches in branch_list.
		for(int i=0;i<this.around_main_bean.branch_list.size();i++){
			if(this.around_main_bean.branch_list.get(i).category.equals("DS")){
				AroundListData data = adapter.mItems.get(temp);
				if ((data.mybean!=null) && (data.mybean.benefit_info!=null) && (data.mybean.benefit_info.max_benefit!=null) && (data.mybean.benefit_info.max_benefit.RATE_DSCT!=null)) {
					// The discount rate plus the save rate, if present. For example, 10 and 0.5
					// give 10.5, which is shown as "10.5", while 10 alone gives "10".
					double discount = data.mybean.benefit_info.max_benefit.RATE_DSCT.doubleValue() + (data.mybean.benefit_info.max_benefit.RATE_SAVE!=null ? data.mybean.benefit_info.max_benefit.RATE_SAVE.doubleValue() : 0);
					if (data.mybean.benefit_info.max_benefit.IS_USE.toLowerCase().equals("y")) {
						data.addUseButton(true);
						if (discount>0) {
							if ((int)discount == discount) {
								data.addType(1).addText((int)discount+"");
							} else {
								data.addType(1).addText(discount+"");
							}
						}
					} else {
						// A benefit marked unusable gets type 3 and a disabled use button instead
						// of a discount text.
						data.addType(3).addUseButton(false);
					}
				}
				adapter.notifyDataSetChanged();
				temp++;
			}
		}
	}
}
