/*
 * Routes clicks on the detail list's buttons by view id. Each handled button carries a packed
 * Integer tag under R.string.tag_index, which is split into a group index and a child index into
 * fragment.listAdapter.mItems. The register button asks the fragment to register, but only while
 * it is not already loading. The pay button posts a message carrying the child's mId to
 * fragment.resultHandler. The event link button opens MocaActivity with the child's link URL.
 * Clicks on any other view are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.AroundDetailTab1CListData;
import com.kt.android.showtouch.fragment.newaround.AroundDetailTab1Fragment;
import com.rcm.android.util.Log;

public class AroundDetailClickListener implements View.OnClickListener {

	final AroundDetailTab1Fragment fragment;

	public AroundDetailClickListener(AroundDetailTab1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		int group_idx = 0;
		int child_idx = 0;
		Integer groupChild = null;
		AroundDetailTab1CListData cdata = null;
		Intent intent = null;
		Message msg = null;

		switch (v.getId()) {
		case R.id.btn_regist_or_use:
			groupChild = (Integer)v.getTag( R.string.tag_index );
			// The tag packs group*10000 + child, so a tag of 30002 gives group 3 and child 2; the
			// split only round-trips while the child index stays below 10000.
			group_idx = (int) (groupChild / 10000);
			child_idx = (int) (groupChild % 10000);
			Log.d( AroundDetailTab1Fragment.TAG, "id:" + group_idx + "/" + child_idx );
			// 진행 중이 아닐 때만 등록 처리
			if ( !AroundDetailTab1Fragment.isLoading( fragment ) ) {
				fragment.registButton(group_idx, child_idx);
			}
			break;

		case R.id.btn_bc_pay:
			Log.d( AroundDetailTab1Fragment.TAG, " >>>>>>>>>>>>>>>>>>>>>>>>>>>> R.id.btn_bc_pay" );
			groupChild = (Integer)v.getTag( R.string.tag_index );
			group_idx = (int) (groupChild / 10000);
			child_idx = (int) (groupChild % 10000);

			Log.d( AroundDetailTab1Fragment.TAG, "btn_bc_pay click id:" + group_idx + "/" + child_idx );
			cdata = fragment.listAdapter.mItems.get( group_idx ).mItems.get( child_idx );
			Log.d( AroundDetailTab1Fragment.TAG, " child cardName : " + cdata.mTextName + " mId : " + cdata.mId  );

			int what =11; // Message.what 값은 되도록 중복으로 쓰지 말도록 하자. fragment.resultHandler 사용중
			// A null mId keeps what at 11, and only the single id compared here switches it to 22;
			// either way the handler receives mId as msg.obj.
			if ( cdata.mId != null && cdata.mId.equals( "CID100000001" ) ) {
				what =22;
			}

			msg = fragment.resultHandler.obtainMessage( what, cdata.mId );
			fragment.resultHandler.sendMessage(msg);
			break;
		case R.id.event_url:
			groupChild = (Integer)v.getTag( R.string.tag_index );
			group_idx = (int) (groupChild / 10000);
			child_idx = (int) (groupChild % 10000);
			Log.d( AroundDetailTab1Fragment.TAG, "id:" + group_idx + "/" + child_idx );

			cdata = fragment.listAdapter.mItems.get( group_idx ).mItems.get( child_idx );

			// A null child, or a missing or empty URL, skips the launch entirely.
			if ( cdata != null && cdata.mEvent_Link_URL != null
					&& cdata.mEvent_Link_URL.length() > 0) {
				intent = new Intent( fragment.activityContext, MocaActivity.class );
				intent.putExtra( "FLAG", 1010 );
				intent.putExtra( "ID", "" );
				intent.putExtra( "TITLE", "이벤트" );
				intent.putExtra( "URL", cdata.mEvent_Link_URL);
				fragment.startActivity(intent);
			}
			break;
		default:
			return;
		}
	}

}
