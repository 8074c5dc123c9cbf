/*
 * Chooses what happens after a data sync ends, based on the fragment's type string. All paths
 * finish the host activity. Only "MEMB" first starts MocaActivity, passing the fragment's id and
 * title and a FLAG of 30.
 */
package unnamed;

import android.content.Intent;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.web.MocaGiftiShopFragment;
import com.kt.android.showtouch.manager.DataSyncManager.OnDataSyncListener;

public class GiftiShopSyncListener implements OnDataSyncListener {

	final MocaGiftiShopFragment fragment;

	public GiftiShopSyncListener(MocaGiftiShopFragment f) {
		fragment = f;
	}

	@Override
	public void onComplete() {

		if (MocaGiftiShopFragment.getType(fragment) != null){
			// "MEMB_PACK", any unknown type and a null type all end the same way, by just
			// finishing the activity.
			if(MocaGiftiShopFragment.getType(fragment).equals("MEMB_PACK")){
				fragment.getActivity().finish();
			}else if(MocaGiftiShopFragment.getType(fragment).equals("MEMB")) {
				// The Intent's context is the static mContext field of MocaGiftiShopFragment, not
				// the fragment's own activity.
				Intent i = new Intent(MocaGiftiShopFragment.mContext, MocaActivity.class);
				i.putExtra("ID", MocaGiftiShopFragment.getId(fragment));
				i.putExtra("TITLE", MocaGiftiShopFragment.getTitle(fragment));
				i.putExtra("FLAG", 30);
				fragment.startActivity(i);
				fragment.getActivity().finish();
			}else{
				fragment.getActivity().finish();
			}
		}else{
			fragment.getActivity().finish();
		}
	}
}
