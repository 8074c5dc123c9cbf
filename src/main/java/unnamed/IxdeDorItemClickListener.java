/*
 * Handles taps on the CardCreditMyBCFragment list so that one item at a time is checked. Items
 * whose mIsMy is set are ignored. For any other item, the row previously checked at selected_idx,
 * if there is one, is unchecked. The tapped row then becomes checked, its index is stored, the
 * register button is recoloured and the adapter redrawn.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.newcard.CardCreditMyBCFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class IxdeDorItemClickListener implements AdapterView.OnItemClickListener
{
    final CardCreditMyBCFragment fragment;

    public IxdeDorItemClickListener(CardCreditMyBCFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Log.d(CardCreditMyBCFragment.getLogTag(), "onItemClick >>>>> mAdapter.mItems.get(position).mMyBcPayYn: " + fragment.mAdapter.mItems.get(position).mMyBcPayYn);
		Log.d(CardCreditMyBCFragment.getLogTag(), "onItemClick >>>>> mAdapter.mItems.get(position).mIsMy: " + fragment.mAdapter.mItems.get(position).mIsMy);
		
		if (!fragment.mAdapter.mItems.get(position).mIsMy)
		{
			// 선택하려는 데이터가 마이 카드일 경우, 선택하지 않는다.

			if (fragment.mAdapter.mItems.get(position).mMyBcPayYn)
			{
				if (fragment.mAdapter.mItems.get(position).mIsMy)
				{
					DialogUtil.alert(fragment.getActivity(), "이미 BC Pay카드로 등록 완료된 카드입니다.", new Handler(new BcAlertCallback(this)));
				}
				else
				{
					// A selected_idx below zero means nothing is checked yet, so only a
					// non-negative index is cleared. This keeps at most one mIsCheck true.
					if(fragment.selected_idx >= 0)
						fragment.mAdapter.mItems.get(fragment.selected_idx).mIsCheck = false;
					
					fragment.mRegistButton.setBackgroundColor(0xff8ac5c3);
					fragment.selected_idx = position;
					fragment.mAdapter.mItems.get(position).mIsCheck = true;
					// notifyDataSetChanged makes the list re-bind its rows so the moved check mark
					// shows.
					fragment.mAdapter.notifyDataSetChanged();
				}
			}
			else
			{
				if(fragment.selected_idx >= 0)
					fragment.mAdapter.mItems.get(fragment.selected_idx).mIsCheck = false;
				
				fragment.mRegistButton.setBackgroundColor(0xff8ac5c3);
				fragment.selected_idx = position;
				fragment.mAdapter.mItems.get(position).mIsCheck = true;
				fragment.mAdapter.notifyDataSetChanged();
			}
		}
	}
}
