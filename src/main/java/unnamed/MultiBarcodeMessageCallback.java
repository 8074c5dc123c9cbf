/*
 * Handles a message carrying a multi barcode id. It reads that barcode's items from the multi
 * barcode database and stores the multi id and the type "1" and type "2" reference ids in the
 * fragment's current barcode bean, then looks up both memberships. Depending on which have a my_yn
 * of "Y", it either shows a confirmation dialog whose action button gets one of three intent
 * handlers, or calls loadApiMultiBarReg directly when both do. Those handlers read the ids back
 * from the same bean, so it must be filled before the dialog is shown.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeItemBean;
import com.kt.android.showtouch.fragment.membership.MocaMembershipAddPackFragment;
import com.kt.android.showtouch.manager.MocaDialog;
import com.rcm.android.util.Log;

import java.util.ArrayList;

/*
 * Resolves the two memberships of a multi barcode and asks to register the ones not yet owned.
 */
public class MultiBarcodeMessageCallback implements Handler.Callback{
	final MocaMembershipAddPackFragment fragment;

	public MultiBarcodeMessageCallback(MocaMembershipAddPackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		Bundle data = msg.getData();
		Log.d(MocaMembershipAddPackFragment.getLogTag(fragment), "data : " + data);
		String multiId = data.get("MULTI_ID").toString();

		MultiBarcodeDbAdapter db = new MultiBarcodeDbAdapter(fragment.getActivity());
		db.open();
		ArrayList<MultiBarcodeItemBean> items = db.getMultiItem(multiId);
		db.close();

		MocaMembershipAddPackFragment.getCurrentBarcodeBean(fragment).setId(multiId);
		// Items with other ref types are skipped; if a type appears twice, the later item's id
		// wins.
		for (int i = 0, size = items.size(); i < size; i++) {
			MultiBarcodeItemBean item = items.get(i);
			Log.d(MocaMembershipAddPackFragment.getLogTag(fragment), multiId+" getRef_type() : " + item.getRef_type());
			if (item.getRef_type().equals("1")) {
				MocaMembershipAddPackFragment.getCurrentBarcodeBean(fragment).setFirst_id(item.getRef_id());
			} else if (item.getRef_type().equals("2")) {
				MocaMembershipAddPackFragment.getCurrentBarcodeBean(fragment).setSecond_id(item.getRef_id());
			}
		}
		MembListBean itemBeanFirst;
		MembListBean itemBeanSecond;
		MembDbAdapter db2 = new MembDbAdapter(fragment.getActivity());
		db2.open();

		itemBeanFirst = db2.getMembershipInfo(MocaMembershipAddPackFragment.getCurrentBarcodeBean(fragment).getFirst_id());
		// Only the exact string "Y" counts as held; any other value counts as not held.
		String aliveFirst = itemBeanFirst.getMy_yn();
		itemBeanSecond = db2.getMembershipInfo(MocaMembershipAddPackFragment.getCurrentBarcodeBean(fragment).getSecond_id());
		String aliveSecond = itemBeanSecond.getMy_yn();
		db2.close();

		// The four branches cover every combination of the two flags, so exactly one runs: neither
		// held asks to register both, only the second held asks for the first, and only the first
		// held asks for the second.
		if(aliveFirst.equals("Y")==false&&aliveSecond.equals("Y")==false) {
			MocaDialog dialog = new MocaDialog(MocaMembershipAddPackFragment.mActivity);
			dialog.setTitle(R.string.TERM00162);
			dialog.setMessage(R.string.INV05430);

			// The action button gets a Handler; the cancel button only gets a label.
			dialog.setActionButton(R.string.CONTENT00057, new MultiBarcodeBothIntentHandler(MultiBarcodeMessageCallback.this, itemBeanFirst,itemBeanSecond));

			dialog.setCancelButton(R.string.TERM00022);
			dialog.show();
		} else if(aliveFirst.equals("Y")==false&&aliveSecond.equals("Y")==true) {
			MocaDialog dialog = new MocaDialog(MocaMembershipAddPackFragment.mActivity);
			dialog.setTitle(R.string.TERM00162);
			dialog.setMessage(R.string.INV05428);

			dialog.setActionButton(R.string.CONTENT00057, new MultiBarcodeFirstIntentHandler(MultiBarcodeMessageCallback.this, itemBeanFirst));

			dialog.setCancelButton(R.string.TERM00022);
			dialog.show();
		} else if(aliveFirst.equals("Y")==true&&aliveSecond.equals("Y")==false) {
			MocaDialog dialog = new MocaDialog(MocaMembershipAddPackFragment.mActivity);
			dialog.setTitle(R.string.TERM00162);
			dialog.setMessage(R.string.INV05428);

			dialog.setActionButton(R.string.CONTENT00057, new MultiBarcodeSecondIntentHandler(MultiBarcodeMessageCallback.this, itemBeanSecond));

			dialog.setCancelButton(R.string.TERM00022);
			dialog.show();
		} else if(aliveFirst.equals("Y")==true&&aliveSecond.equals("Y")==true) {
			fragment.loadApiMultiBarReg(MocaMembershipAddPackFragment.getCurrentBarcodeBean(fragment).getId());
		}

		// Returning false lets the Handler that owns this callback run its own handleMessage too.
		return false;
	}

}
