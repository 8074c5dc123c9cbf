package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.kt.android.showtouch.adapter_new.BaseCouponListData;
import com.kt.android.showtouch.fragment.newcoupon.BaseCouponFragment;
import com.kt.android.showtouch.new_bean.Shop_list;
import com.kt.android.showtouch.util.DialogUtil;

public class BaseCouponMessageHandler extends Handler {

	/*
	 * Attribute
	 */
	final BaseCouponFragment fragment;
	
	/*
	 * Constructor
	 */
	public BaseCouponMessageHandler(final BaseCouponFragment fragment){
		
		this.fragment = fragment;
	}
	
	
	
	/*
	 * Override Method
	 */
	@Override
	public void handleMessage(Message msg) {
		// Only what 0 is handled. Any other value is ignored.
		switch (msg.what) {
		case 0:
			//리스트 요청일 경우, 목록 구성
			try{
				// Any exception ends the loop. Items already added stay, and the adapter is
				// still notified.
				for(int i = 0; fragment.mybean.shop_list != null && i < fragment.mybean.shop_list.size(); i++)
				{
					Shop_list shopListBean = fragment.mybean.shop_list.get(i);

					BaseCouponListData bean = new BaseCouponListData(shopListBean.shop_id, shopListBean.m_host + shopListBean.m_url, shopListBean.shop_nm, shopListBean.benefit_nm);
					// Each flag is true only for "y" or "Y".
					bean.is_bc_top = "y".equalsIgnoreCase(shopListBean.bc_top_yn);
					bean.is_bc_cok = "y".equalsIgnoreCase(shopListBean.bc_cok_yn);
					fragment.adapter.addItem(bean);
				}
			}catch (Exception e){
				Log.w("BaseCouponMessageHandler", "shop list build failed", e);
			}
			fragment.adapter.notifyDataSetChanged();

			// lay_ui_container is shown only when the adapter holds no items. That includes the case
			// where parsing failed.
			if(fragment.adapter.mItems.size() == 0){
				fragment.lay_ui_container.setVisibility(View.VISIBLE);
			}else{
				fragment.lay_ui_container.setVisibility(View.GONE);
			}

			//ProgressDialog 닫기
			DialogUtil.closeProgress();
			break;
		}
	}
}
