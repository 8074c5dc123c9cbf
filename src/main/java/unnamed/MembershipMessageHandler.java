/*
 * Handles two message codes for the membership fragment. Code 0 caches the MemberShipListData from
 * msg.obj in a static field shared by all fragments and picks a display path from its card count.
 * Code 9 writes server sequence numbers from the fragment's syncList into the local membership DB,
 * then clears the update flag and persists it. All other codes do nothing.
 */
package unnamed;

import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.MemberShipListData;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;
import com.rcm.android.util.Preparence;

public class MembershipMessageHandler extends android.os.Handler {
	final CardMemberShipFragment fragment;

	public MembershipMessageHandler(CardMemberShipFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0 :
				// The static cache is overwritten even when msg.obj is null. A null payload then
				// simply returns.
				CardMemberShipFragment.cachedData = (MemberShipListData) msg.obj;
				if (CardMemberShipFragment.cachedData != null) {
					Log.d(CardMemberShipFragment.getLogTag(this.fragment), "[handleMessage] is My membership = " + Func.isMyMembershipCard(fragment.getActivity(), CardMemberShipFragment.cachedData.mMembership1));
					Log.d(CardMemberShipFragment.getLogTag(this.fragment), "[handleMessage] currentMemberData.mName1 = " + CardMemberShipFragment.cachedData.mName1);
					Log.d(CardMemberShipFragment.getLogTag(this.fragment), "[handleMessage] currentMemberData.nCount = " + CardMemberShipFragment.cachedData.nCount);
					Log.d(CardMemberShipFragment.getLogTag(this.fragment), "[handleMessage] currentMemberData = " + CardMemberShipFragment.cachedData);
					// With a count of 1, the user's own card is shown and any other card opens its
					// detail. With 2, the set card is shown when mOnOff is true; otherwise the
					// multi-membership view opens. With 0, a blank card is shown. Any other count
					// does nothing.
					if (CardMemberShipFragment.cachedData.nCount == 1) {
						if (Func.isMyMembershipCard(fragment.getActivity(), CardMemberShipFragment.cachedData.mMembership1)) {
							CardMemberShipFragment.runSetMembershipCard(this.fragment, CardMemberShipFragment.cachedData, true);
							return;
						}
						CardMemberShipFragment.runOpenMembershipDetail(this.fragment, CardMemberShipFragment.cachedData.mMembership1, CardMemberShipFragment.cachedData.mName1);
						return;
					} else if (CardMemberShipFragment.cachedData.nCount == 2) {
						if (CardMemberShipFragment.cachedData.mOnOff) {
							CardMemberShipFragment.runSetMembershipCard(this.fragment, CardMemberShipFragment.cachedData, true);
							return;
						}
						CardMemberShipFragment.runOpenMultiMembership(this.fragment, CardMemberShipFragment.cachedData);
						return;
					} else if (CardMemberShipFragment.cachedData.nCount == 0) {
						this.fragment.SetBlankCard(this.fragment.getResources().getString(R.string.barcode_btn_text_1));
						return;
					} else {
						return;
					}
				}
				return;
			case 9 :
				try {
					Log.d(CardMemberShipFragment.getLogTag(this.fragment), "[handleMessage] MembDbAdapter    handler.message(9)");
					MembDbAdapter noticeDB = new MembDbAdapter(fragment.getActivity());
					noticeDB.open();
					try {
						// Entry i of pendingUpdates is paired with entry i of syncList: the server
						// seq is written to the row with that local_id. If syncList is shorter,
						// get throws, the outer catch logs the error, and the flag below stays
						// unchanged.
						for (int i = 0; i < this.fragment.pendingUpdates.size(); i++) {
							noticeDB.updateUserMembSeq(this.fragment.syncList.get(i).seq.intValue(), this.fragment.pendingUpdates.get(i).local_id);
						}
					} finally {
						// The DB is closed in finally, even when an update throws partway through
						// the loop.
						noticeDB.close();
					}
					// The flag is cleared and saved to the "sync_update" preferences only after
					// every row update succeeds.
					Preparence prefne = new Preparence(this.fragment.getActivity(), "sync_update", 0);
					fragment.isUpdateMemberShip = false;
					prefne.putPrefrenceData("isUpdateMemberShip", fragment.isUpdateMemberShip);
					return;
				} catch (Exception e) {
					Log.e(CardMemberShipFragment.getLogTag(this.fragment), "[handleMessage] : Exception " + e);
					return;
				}
			default:
				return;
		}
	}
}
