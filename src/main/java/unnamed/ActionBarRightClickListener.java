/*
 * Handles taps on the right-hand action bar button of a MocaActivity by branching on the
 * activity's flag field. Depending on the flag, it refreshes the fragment in the main container,
 * turns on coupon edit mode, shows a share dialog, or sends a local CLOSE broadcast. Other flags
 * open a new MocaActivity with a different FLAG and extras, then finish the current one. Every
 * value it reads or writes lives on the held activity, so the extras carry whatever mStrId,
 * mStrTitle and similar fields hold at the moment of the tap.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.fragment.dialog.MocaPopupShare;
import com.kt.android.showtouch.fragment.membership.MocaMembershipDetailFragment;
import com.kt.android.showtouch.fragment.membership.MocaMembershipViewOtherFragment;
import com.kt.android.showtouch.fragment.menu.IAction.IActionRefresh;
import com.kt.android.showtouch.fragment.newcoupon.CouponMyFragment;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

public class ActionBarRightClickListener implements OnClickListener {
	final MocaActivity activity;
	
	public ActionBarRightClickListener(MocaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	    Log.d(activity.TAG, "[setActionBar][button_moca_actionbar_right][onClick] flag : "+activity.flag);
	    // Only the first matching branch runs, and each flag value leads to one action. Any value
	    // not listed falls through to the final else.
	    if(activity.flag == 5 || activity.flag == 2002){
	        Fragment actionbarRightToShare = activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
	        // Only fragments that implement IActionRefresh react. instanceof is also false when
	        // the container holds no fragment, so nothing happens in that case.
	        if(actionbarRightToShare != null && actionbarRightToShare instanceof IActionRefresh){
	            ((IActionRefresh)actionbarRightToShare).refresh();
	        }
        } else if(activity.flag == 4){
            // Each navigation branch follows the same pattern: start a new MocaActivity with a
            // FLAG extra and the fields it needs, then finish this instance so it is removed from
            // the back stack.
            Intent intent = new Intent(MocaActivity.mContext, MocaActivity.class);
            intent.putExtra("FLAG", 3);
            intent.putExtra("PICTURE_CARD", activity.mBundlePictureCard);
            activity.startActivity(intent);
            activity.finish();
        } else if(activity.flag == 19){
            Log.d(activity.TAG, "[setActionBar][button_moca_actionbar_right][onClick]MOCA_COUPON_MY_FRAGMENT[header_edit]getCurrentFragment() = "+activity.getCurrentFragment());
            if (activity.getCurrentFragment() instanceof CouponMyFragment) {
                Log.d(activity.TAG, "[setActionBar][button_moca_actionbar_right][onClick][header_edit]getCurrentFragment() in ~!!! ");
                ((CouponMyFragment)activity.getCurrentFragment()).setMyCouponEditeMode(); 
            }
        } else if(activity.flag == 21 || activity.flag == 22){
            // The share dialog is built once and kept on the activity. The title-less window
            // feature is requested only when the dialog is created, so a reused dialog keeps its
            // first setup.
            if(activity.shareDialog == null){           
                activity.shareDialog = new MocaPopupShare(activity);
                activity.shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            // The dismiss listener is replaced on every tap. Its onDismiss is empty, so dismissing
            // the dialog leaves shareDialog set for reuse.
            activity.shareDialog.setOnDismissListener(new ShareDialogDismissListener(ActionBarRightClickListener.this));
            activity.shareDialog.show();
        } else if(activity.flag == 30){   
		    MocaMembershipDetailFragment fragment = MocaMembershipDetailFragment
		            .newInstance();
		    fragment.loadApiMlistPoint();
        } else if(activity.flag == 40) {
            Intent intent = new Intent(MocaActivity.mContext, MocaActivity.class);
            intent.putExtra("FLAG", 33);
            intent.putExtra("ID", activity.mStrId);
            intent.putExtra("SEQ", MocaMembershipViewOtherFragment.newInstance().seq);
            intent.putExtra("TITLE", activity.mStrTitle);
            intent.putExtra("TYPE", "EDIT");
            activity.startActivity(intent);
            activity.finish();

		} else if(activity.flag == 41){
		    Intent intent = new Intent(MocaActivity.mContext, MocaActivity.class);
            intent.putExtra("FLAG", 32);
            intent.putExtra("TITLE", activity.mStrTitle);
            intent.putExtra("ID", activity.mStrId);      
            activity.startActivity(intent);
            activity.finish();
		} else if(activity.flag == 51){
		    Intent intent = new Intent(MocaActivity.mContext, MocaActivity.class);
            intent.putExtra("FLAG", 61);
            intent.putExtra("TITLE", activity.mStrTitle);
            intent.putExtra("ID", activity.mStrId);
            activity.startActivity(intent);
            activity.finish();
        } else if(activity.flag == 53){
		    Intent intent = new Intent(MocaActivity.mContext, MocaActivity.class);
            intent.putExtra("FLAG", 47);
            intent.putExtra("TITLE", activity.mStrTitle);
            intent.putExtra("ID", activity.mStrId);      
            intent.putExtra("MEMBERSHIP_CODE", activity.mMemberShipCodes);            
            activity.startActivity(intent);
            activity.finish();
        } else if(activity.flag == 61){
            Intent intent = new Intent(MocaActivity.mContext, MocaActivity.class);
            intent.putExtra("FLAG", 47);
            intent.putExtra("TITLE", activity.mStrTitle);
            intent.putExtra("ID", activity.mStrId);   
            // ID_LIST and NAME_LIST come from getMembershipDataArray with index 0 and index 1 for
            // the same mStrId. Both are placed on the intent, and the intent is started, before
            // the rows for mStrId are deleted below.
            intent.putStringArrayListExtra("ID_LIST", activity.getMembershipDataArray(activity.mStrId, 0));
            intent.putStringArrayListExtra("NAME_LIST", activity.getMembershipDataArray(activity.mStrId, 1));
            intent.putExtra("EDIT", true);
            activity.startActivity(intent);
            
            //해당 회원그룹 데이터 삭제하고 넘어가야 한다
            MultiBarcodeDbAdapter mMultiBarcodeDbAdapter = new MultiBarcodeDbAdapter(MocaActivity.mContext);
            // The adapter is opened, used for the single delete and closed again before finish, so
            // it is not left open.
            mMultiBarcodeDbAdapter.open();
            mMultiBarcodeDbAdapter.deleteMultiBarcode(activity.mStrId);
            mMultiBarcodeDbAdapter.close();
            activity.finish();
            
		} else if(activity.flag == 43){
            Intent intent = new Intent(MocaActivity.mContext, MocaActivity.class);
            intent.putExtra("FLAG", 43);
            intent.putExtra("REFRESH", "Y");
            intent.putExtra("ID", activity.mStrId); 
            intent.putExtra("TITLE", activity.mStrTitle);
            intent.putExtra("IMGHOST", activity.mImgHost);
            intent.putExtra("IMGURL", activity.mImgUrl);
            intent.putExtra("INFO", activity.mInfo);
            activity.startActivity(intent);
            activity.finish();
		} else if (activity.flag == 106) {
            Func.DirectMoveFragmentAfterAuth(activity, 74, 0);
        } else {
            // Unlisted flags act only when isHome is true, sending a local CLOSE broadcast to
            // whatever receivers in this process listen for it. Otherwise the tap does nothing.
            if (activity.isHome) {
                Intent intent = new Intent("CLOSE");
                LocalBroadcastManager.getInstance(MocaActivity.mContext).sendBroadcast(intent);
            }
        }
	}
}
