/*
 * Deletes the combined barcode that matches a captured list entry, choosing between local removal
 * and a server call.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter.bean.MembershipListBean;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;

class MultiBarcodeDeleteHandler extends Handler {
    
private final MembershipListBean bean;

    final MembershipDeleteHandler owner;
    
    MultiBarcodeDeleteHandler(MembershipDeleteHandler mh, MembershipListBean b) {
        owner = mh;
        bean = b;
    }

    @Override
    public void handleMessage(Message delete) {
        
        final MultiBarcodeDbAdapter dbAdapter = new MultiBarcodeDbAdapter(owner.fragment.getActivity());
        dbAdapter.open();
        MultiBarcodeBean dbBean = dbAdapter.getMultiBarcode(bean.getId());
        // Rows with user_yn "Y" are deleted from the local database and the list is reloaded. All
        // others, including a null user_yn, go through loadApiMultiBarDel.
        if (dbBean.getUser_yn() != null && dbBean.getUser_yn().equals("Y")) {
                dbAdapter.deleteMultiBarcode(bean.getId());
                owner.fragment.getMembershipList();
        } else {
                owner.fragment.loadApiMultiBarDel(bean.getId());
        }
        // The database is closed after either branch.
        dbAdapter.close();
    }

}
