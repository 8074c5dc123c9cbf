/*
 * Main-thread message switch that drives the fragment's load sequence. Code 0 closes the progress
 * dialog, queues one store-benefit request per branch and lays out the screen. Each request's
 * listener answers with code 1, which stores the benefit on its branch and refreshes that pager
 * page. Code 2 reports the load as finished, logs a back-office event and loads the clip list,
 * whose listeners send code 3 to show the hot-clip popup. Code 999 re-requests one branch's
 * benefit, and code 9 refreshes the my-shop layout.
 */
package unnamed;

import org.json.JSONObject;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.kt.android.showtouch.fragment.dialog.MocaPopupHotClip;
import com.kt.android.showtouch.fragment.newaround.AroundFragment;
import com.kt.android.showtouch.new_bean.AroundMyMaxBean;
import com.kt.android.showtouch.new_bean.Branch_list;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

public class AroundFragmentHandler extends Handler {
	final AroundFragment fragment;
	public AroundFragmentHandler(AroundFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) 
		{
		case 0:
			/*************************************************************************
			 * 페이지보여질때 혜택받아오기.
			 ************************************************************************/		
			DialogUtil.closeProgress();
			
			// With no main bean or an empty branch list, no request is queued, but setLayout still
			// runs.
			if(fragment.aroundMainBean != null && fragment.aroundMainBean.branch_list != null && fragment.aroundMainBean.branch_list.size() > 0)
			{
				for(int i=0; i<fragment.aroundMainBean.branch_list.size(); i++)
				{
					Branch_list b = fragment.aroundMainBean.branch_list.get(i);
					// The URL embeds the value from AES256Cipher.getAesMsg for the customer id and
					// the branch's shop id; code 999 builds the same URL.
					String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/area/v2/storebenefit/" + AES256Cipher.getAesMsg(fragment.mocaConstants.CUST_ID) + "/store/" +b.shop_id;
					
					// When that customer value ends with "NEW", nothing is sent over the network.
					// Instead an empty AroundMyMaxBean is posted as code 1 for branch i, so the
					// branch still gets a bean and its page refreshes.
					if(AES256Cipher.getAesMsg(fragment.mocaConstants.CUST_ID).endsWith("NEW"))
					{
						AroundMyMaxBean myBean = new AroundMyMaxBean();
						
						Message message = Message.obtain();
						message.what = 1;
						
						message.obj = myBean;
						message.arg1 = i;
						
						fragment.aroundHandler.sendMessage(message);
					}
					else
					{
						// Both listeners capture index i, so each reply lands on the branch it was
						// requested for even when replies arrive out of order.
						JsonObjectRequest req = new JsonObjectRequest(url, (JSONObject) null,
								new ShopBenefitSuccessListener(this, i),
								new ShopBenefitErrorListener(this, i));
	
						// Sets a 30-second timeout with Volley's default retry count and backoff
						// multiplier.
						req.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
						
						fragment.mRequestQueue.add(req);
					}
				}
			}
			
			// setLayout runs right after queuing, before any reply, so benefits are filled in
			// later by code 1 messages.
			fragment.setLayout();
			break;
			
		case 1:
			// arg1 is checked against the current branch list, so a reply whose index is past the
			// end of the list is dropped.
			if(fragment.aroundMainBean.branch_list.size() > msg.arg1)
			{
				Branch_list b = fragment.aroundMainBean.branch_list.get(msg.arg1);
				b.mybean = (AroundMyMaxBean) msg.obj;
				fragment.pagerAdapter.Refresh(msg.arg1, b.mybean);
			
				// Only the shop-benefit listeners raise the request count; the "NEW" path and code
				// 999 replies do not. For example, with 3 branches the third counted reply sets
				// isMybenefitOk.
				if(AroundFragment.getRequestCount(fragment) >= fragment.aroundMainBean.branch_list.size())
				{
					fragment.mApps.isMybenefitOk = true;
				}
			}
			break;

		case 2:
			// The loading activity is told only when one is set.
			if(AroundFragment.getLoadingActivity(fragment) != null) {
				AroundFragment.getLoadingActivity(fragment).onAroundFragmentLoadFinish(AroundFragment.getLogTag());
			}
			
			// The back-office call gets the customer value as a user_id query string.
			String prompt = "?user_id=" + AES256Cipher.getAesMsg(fragment.mocaConstants.CUST_ID);
			Func.BackOffice(fragment.getActivity(), "btn056", prompt);
			// This leads to code 3 from either ClipListResponseListener or ClipListErrorListener.
			fragment.LoadMyClipList();
			break;
			
		case 3:{
			
			AroundFragment.notifyLoadFinishFor(fragment);
			
			// An empty clip list shows a toast instead of the popup.
			if(fragment.clipBean.clip_list.size() == 0){
				Toast.makeText(fragment.getActivity(), "등록된 핫클립이 없습니다.", Toast.LENGTH_SHORT).show();
			}else{
				DialogFragment mocaPopupHotClip = MocaPopupHotClip.newInstance(fragment.clipBean, fragment.mImageLoader, fragment.mRequestQueue);
				if(fragment.getActivity() != null)
				{
					// Activity.isDestroyed exists from API 17 (JELLY_BEAN_MR1), so the destroyed
					// check runs only there; older versions show the popup without it.
					if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1){
						if(!fragment.getActivity().isDestroyed()){
							mocaPopupHotClip.show(fragment.getChildFragmentManager(), "dialog");
						}
					} else {
						mocaPopupHotClip.show(fragment.getChildFragmentManager(), "dialog");
					}
				}
			}
			break;
		}
			
		case 9:
			Log.d("myshop_update", "AroundFragment handler message what 9");
			AroundFragment.updateMyShopLayout(fragment, true);
			break;
			
		case 999:
			// Code 999 serves the single branch given by arg1. It uses the MyShop listeners, which
			// post code 1 without raising the request count.
			Branch_list b = fragment.aroundMainBean.branch_list.get(msg.arg1);
			String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/area/v2/storebenefit/" + AES256Cipher.getAesMsg(fragment.mocaConstants.CUST_ID) + "/store/" +b.shop_id;
			Log.d(AroundFragment.getLogTag(), "my[" + msg.arg1 + "]:" + url);
			if(AES256Cipher.getAesMsg(fragment.mocaConstants.CUST_ID).endsWith("NEW"))
			{
				AroundMyMaxBean myBean = new AroundMyMaxBean();
				
				Message message = Message.obtain();
				message.what = 1;
				
				message.obj = myBean;
				message.arg1 = msg.arg1;
				
				fragment.aroundHandler.sendMessage(message);
			}
			else
			{
				JsonObjectRequest req = new JsonObjectRequest(url, (JSONObject) null,
						new MyShopBenefitSuccessListener(this, msg.arg1),
						new MyShopBenefitErrorListener(this, msg.arg1));

				req.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
				
				fragment.mRequestQueue.add(req);
			}

			break;
		default:
			break;
		}
	}
}
