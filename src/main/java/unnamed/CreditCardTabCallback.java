/*
 * Handles the credit card tab's two handler messages. Message 2 is a button tap: it checks the
 * network, then API level 19 and HCE support, and when all pass it sends message 1 through the
 * fragment's handler. Message 1 marks the pager for reset and opens MocaActivity with flag 167 for
 * the card on the current page.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.api.bean.DataSyncBean.My_creditcard_list;
import com.kt.android.showtouch.fragment.newcard.CardCreditFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import com.kt.android.showtouch.R;

public class CreditCardTabCallback implements Handler.Callback {

final CardCreditFragment fragment;

	public CreditCardTabCallback(CardCreditFragment cardCreditFragment) {
		fragment = cardCreditFragment;
	}

	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {
			case 1:
				Log.d(CardCreditFragment.getLogTag(), " BC Pay 등록하시겠습니까? 에서 확인 버튼을 클릭했을 경우 >>>>");
				CardCreditFragment.setPendingPagerReset(true);

				// The card on pager page p is list entry p - 1; for example, currentPager 2 reads
				// entry 1. Page 0 would give index -1 and throw.
				ArrayList<My_creditcard_list> list = GlobalApps.sync_bean.getMy_creditcard_list();

				String mhost = list.get(CardCreditFragment.currentPager - 1).m_host;
				String murl = list.get(CardCreditFragment.currentPager - 1).m_url;
				String cid = list.get(CardCreditFragment.currentPager - 1).card_id;
				String cardName = list.get(CardCreditFragment.currentPager - 1).card_nm;

				// The host and path are joined directly, with no separator added between them.
				String imgurl = mhost + murl;
				Log.d(CardCreditFragment.getLogTag(), " mhost :" + mhost);
				Log.d(CardCreditFragment.getLogTag(), " murl :" + murl);
				Log.d(CardCreditFragment.getLogTag(), " cid :" + cid);
				Log.d(CardCreditFragment.getLogTag(), " imgurl :" + imgurl);

				Log.d(CardCreditFragment.getLogTag(), " @@@@@@@@@@@ 카드탭 cid:" + cid);
				Intent intent1 = new Intent(fragment.getActivity(), MocaActivity.class);
				intent1.putExtra("FLAG", 167);
				intent1.putExtra("URL", "");
				intent1.putExtra("ID", cid);
				intent1.putExtra("TITLE", cardName);
				intent1.putExtra("IMGURL", imgurl);
				fragment.startActivity(intent1);
				break;

		case 2:
			Log.d(CardCreditFragment.getLogTag(), "[newCreditCardTab][Handler]on Clicked~~~");
			if (Func.isNetworkOn(fragment.getActivity())== false) {
				DialogUtil.alert(fragment.getActivity(), R.string.network_not_connected_short);
				// Returning false here and at the end lets the Handler also run its own
				// handleMessage.
				return false;
			}
			// HCE is only available from API level 19
			if(Build.VERSION.SDK_INT >= 19){
				if(Func.getHCEserviceYn(fragment.getActivity())){
			        CardCreditFragment.getHandler(fragment).sendEmptyMessage(1);
				}else{
					DialogUtil.alert(fragment.getActivity(), fragment.getActivity().getString(R.string.mobile_card_pay_hce_unsupported));
				}
			}else{
				DialogUtil.alert(fragment.getActivity(), fragment.getActivity().getString(R.string.mobile_card_pay_unsupported_android_version));
			}

			break;
		}
		return false;
	}
}
