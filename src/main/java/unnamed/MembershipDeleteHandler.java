/*
 * Handles a delete request for one entry of the membership edit list. It reads the entry index
 * from the message and scans the multi-barcode database for combined barcodes tied to that entry.
 * It stores their IDs in two lists on the fragment and then opens a confirmation dialog.
 * Membership entries get a message that depends on whether any linked barcodes were found, plus a
 * MembershipRemoveHandler. Any other entry type gets a combined-barcode message and a
 * MultiBarcodeDeleteHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeItemBean;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipEditFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

import java.util.ArrayList;

public class MembershipDeleteHandler extends Handler {

	final MocaMainMembershipEditFragment fragment;
	public MembershipDeleteHandler(MocaMainMembershipEditFragment mocaMainMembershipEditFragment) {
		this.fragment = mocaMainMembershipEditFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// A missing "POSITION" falls back to index 0, the first list entry.
		int pos = msg.getData().getInt("POSITION", 0);
		final MembershipListBean bean = (MembershipListBean) MocaMainMembershipEditFragment.getMembershipItems(fragment).get(pos);

		// A fresh adapter is opened for each message and closed once both scans finish, before any
		// dialog is shown.
		final MultiBarcodeDbAdapter dbAdapter = new MultiBarcodeDbAdapter(fragment.getActivity());
		dbAdapter.open();
		ArrayList<MultiBarcodeItemBean> items = dbAdapter.getMultiItem();
		Log.d("MocaMainMembershipEditFragment", "item size : " + items.size());
		// Both ID lists are replaced with empty ones each time, so IDs collected for an earlier
		// entry never carry over.
		MocaMainMembershipEditFragment.setPackIds(fragment, new ArrayList<String>());
		MocaMainMembershipEditFragment.setMultiBarcodeIds(fragment, new ArrayList<String>());
		
		for (int i = 0; i < items.size(); i++) {
		    
		    // Selects item rows whose ref_id matches the entry. The contains check skips the
		    // barcode lookup for multi IDs already collected.
		    if (items.get(i).getRef_id().equals(bean.getId()) && !MocaMainMembershipEditFragment.getPackIds(fragment).contains(items.get(i).getMulti_id())) {
		        
		        MultiBarcodeBean barBean = dbAdapter.getMultiBarcode(items.get(i).getMulti_id());
		        // Only barcodes whose my_yn is "Y" count as packs; a missing barcode row is
		        // skipped.
		        if (barBean != null && barBean.getMy_yn().equals("Y")) {
		            MocaMainMembershipEditFragment.getPackIds(fragment).add(items.get(i).getMulti_id());
		            Log.d("MocaMainMembershipEditFragment", "add packid .getMulti_id() : " + items.get(i).getMulti_id());
		        }
		        
		    }
		    
		}
		
		// In the second scan, a barcode counts as linked when either its top or bottom membership
		// ID equals the entry ID. For example, top "A" and bottom "B" matches both entry "A" and
		// entry "B".
		ArrayList<MultiBarcodeBean> multiBeans = dbAdapter.getMyMultiBarcodeList();
		Log.d("MocaMainMembershipEditFragment", "multiBeans size : " + multiBeans.size());
		for (MultiBarcodeBean m : multiBeans) {
		    
		    if (m != null) {
		        Log.d("MocaMainMembershipEditFragment", "[deleteHandler] userPackId  .multiBean.getMembership_id_top() : " + m.getMembership_id_top());
	            Log.d("MocaMainMembershipEditFragment", "[deleteHandler] userPackId  .multiBean.getMembership_id_bottom() : " + m.getMembership_id_bottom());
	            Log.d("MocaMainMembershipEditFragment", "[deleteHandler] userPackId  . bean.getId() : " + bean.getId());
                if (m.getMembership_id_top().equals(bean.getId()) || m.getMembership_id_bottom().equals(bean.getId())) {
                    // Keeps each multi ID only once.
                    if (!MocaMainMembershipEditFragment.getMultiBarcodeIds(fragment).contains(m.getMulti_id())) {
                        MocaMainMembershipEditFragment.getMultiBarcodeIds(fragment).add(m.getMulti_id());
                        Log.d("MocaMainMembershipEditFragment", "[deleteHandler] userPackId  .getMulti_id() : " + m.getMulti_id());
                    }
                }
		    }        
						}
		
		dbAdapter.close();
		
		Log.d("MocaMainMembershipEditFragment", "[deleteHandler] packId size : " + MocaMainMembershipEditFragment.getPackIds(fragment).size());
		
		String title = fragment.getResources().getString(R.string.alert_delete);
		String content = null;
		
		// A null type takes the else branch, like any non-membership entry.
		if (bean.getType() != null && bean.getType().equals(MembershipListBean.Type.MEMBERSHIP)) {
		    // The message uses notice_04 when neither list holds an ID and notice_05 when at least
		    // one does.
		    if (MocaMainMembershipEditFragment.getPackIds(fragment).size() <= 0 && MocaMainMembershipEditFragment.getMultiBarcodeIds(fragment).size() <= 0) {
		        content = new StringBuilder(String.valueOf(bean.getTitle()))
		        .append(fragment.getResources().getString(R.string.version_editor_notice_03))
		        .append("\n")
		        .append(fragment.getResources().getString(R.string.version_editor_notice_04))
		        .toString();
		    } else { 
		        content = new StringBuilder(String.valueOf(bean.getTitle()))
		        .append(fragment.getResources().getString(R.string.version_editor_notice_03))
		        .append("\n")
		        .append(fragment.getResources().getString(R.string.version_editor_notice_05))
		        .toString();
		    }
		    
		    // The handler keeps the chosen bean and is passed to the dialog as its confirm
		    // handler.
		    MembershipRemoveHandler deleteHandler = new MembershipRemoveHandler(this, bean);
		    
			DialogUtil.confirm(fragment.getActivity(), title, content, deleteHandler, null);
		    
		} else {
		
		    content = new StringBuilder(String.valueOf(bean.getTitle()))
		    .append(fragment.getResources().getString(R.string.alert_complex_delete_member))
		    .append("\n")
		    .append(fragment.getResources().getString(R.string.alert_complex_delete_member2))
		    .toString();
	        
	        // As above, the handler keeps the chosen bean for the combined-barcode deletion.
	        MultiBarcodeDeleteHandler deleteHandler = new MultiBarcodeDeleteHandler(this, bean);
	        
	        DialogUtil.confirm(fragment.getActivity(), title, content, deleteHandler, null);
		}
		
	}
	
}
