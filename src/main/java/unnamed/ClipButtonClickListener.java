/*
 * Handles taps on the use and clip buttons of an around-list row, finding the row's item in the
 * fragment's adapter. The use button loads now-use data. The clip button requires user type "G",
 * checks the bookmark limit when adding, and then asks the fragment to send the clip toggle.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.adapter_new.AroundListData;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.fragment.newaround.BaseAroundFragment;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.R;

public class ClipButtonClickListener implements View.OnClickListener {

final BaseAroundFragment fragment;

	public ClipButtonClickListener(BaseAroundFragment baseAroundFragment) {
		fragment = baseAroundFragment;
	}

	@Override
	public void onClick(View v) {

		// the list position is stored on the view as a tag
		int index = (Integer) v.getTag(R.string.tag_index);

		// The tag must hold a valid position in mItems, or the lookup throws.
		AroundListData mAroundBusinessData = fragment.adapter.mItems.get(index);

		if(v.getId() == R.id.around_use_button) {
			fragment.NowUseLoad(mAroundBusinessData);
		}

		else if(v.getId() == R.id.around_clip_button) {
			//로그인 사용자가 아닌 경우 클립을 막는다.



			if (!JoinFragmentManager.getUserType(fragment.getActivity()).equals("G")) {

				// Users of any type other than "G" get a confirm dialog whose action goes through
				// LoginRedirectHandler, and no clip is sent.
				String title = fragment.getActivity().getResources().getString(R.string.alert_title_notice);
				String msg = fragment.getActivity().getResources().getString(R.string.myshop_join_required_confirm);

				DialogUtil.confirm(fragment.getActivity(), title, msg, new LoginRedirectHandler(this), null);
				return;

			} else {
				if (mAroundBusinessData.branch.myshop_yn != null ) {

					if(mAroundBusinessData.branch.myshop_yn.equals("N")){
						// Adding a clip is refused once the bookmark size minus one is 20 or more;
						// for example, 21 stored bookmarks shows the limit alert. Removing a clip
						// (myshop_yn not "N") skips this check.
						if (MyShopUtil.getInstance(fragment.getActivity()).getBookmarkSize() - 1 >= 20){
							MyShopUtil mMyShopUtil = new MyShopUtil(fragment.getActivity());
							mMyShopUtil.myShopLimitAlert();
							return;
						} else {
							fragment.sendMyShopYN(mAroundBusinessData);
						}
					} else {
						fragment.sendMyShopYN(mAroundBusinessData);
					}

				} else {
					// A null myshop_yn leaves the clip state unknown, so the user is asked to
					// retry later.
					DialogUtil.alert(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.store_info_unavailable_retry_later));
				}
			}
		}
	}
}
