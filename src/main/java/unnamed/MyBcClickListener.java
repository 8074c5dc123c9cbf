/*
 * Handles clicks on the two buttons in a My BC list row, reading the row's MyBCListData from the
 * view tag. The first button asks the user to confirm registering the card, then passes the card
 * id and pay flag to a confirm handler that calls the fragment's Regist. The second button opens
 * the main activity's FLAG 167 screen in regist payment mode.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.MyBCListData;
import com.kt.android.showtouch.fragment.newcard.CardCreditMyBCFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class MyBcClickListener implements View.OnClickListener {
	
	final CardCreditMyBCFragment fragment;
	
	
	public MyBcClickListener(CardCreditMyBCFragment fragment) {
		this.fragment = fragment;
	}

	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ib_mycard1:
			MyBCListData myBcListData1 = (MyBCListData) v.getTag();
			String cid = myBcListData1.mIdx;
			boolean my_bc_pay_yn = myBcListData1.mMyBcPayYn;
			String cnm = myBcListData1.mCardNm;

			// selected_idx is stored before the dialog opens, and cancelling does not reset it;
			// MyBcMessageHandler later reads it to find the chosen card.
			fragment.selected_idx = myBcListData1.mPosition;

			DialogUtil.confirm(fragment.getActivity(), "내 카드 등록",
					cnm + "를 " + "등록 하시겠습니까?", 
					
					new RegistConfirmHandler(this, cid, my_bc_pay_yn),
					
					new RegistCancelHandler(this));
			break;
		case R.id.ib_mycard2:
			Log.d("Log", " CardCreditMyBCFragment BC Pay 버튼 클릭 >>>>>>>>>>>>>>>");
			MyBCListData myBcListData = (MyBCListData) v.getTag();

			Log.d("Log", " myBcListData.mImageURL :" + myBcListData.mImageURL);
			Log.d("Log", " myBcListData.mIdx :" + myBcListData.mIdx);
			Log.d("Log", " myBcListData.mMyBcPayYn :" + myBcListData.mMyBcPayYn);
			Log.d("Log", " myBcListData.mCardNm :" + myBcListData.mCardNm);
			Log.d("Log", " myBcListData.mType :" + myBcListData.mType);

			Log.d(CardCreditMyBCFragment.getClassTag(),
					" @@@@@@@@@@@ 내 카드 등록하기  cid:" + myBcListData.mIdx);
			// This path needs no confirmation and passes the card id, name and image URL from the
			// tag directly.
			Intent intent = new Intent(fragment.getActivity(),
					MocaActivity.class);
			intent.putExtra("FLAG", 167);
			intent.putExtra("ID", myBcListData.mIdx);
			intent.putExtra("TITLE", myBcListData.mCardNm);
			intent.putExtra("IMGURL", myBcListData.mImageURL);
			intent.putExtra("PAYMENT_TYPE", "regist");
			fragment.startActivity(intent);
			break;

		}
	}

}
