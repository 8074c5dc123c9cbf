/*
 * Runs when a coupon's barcode button is tapped. It reads the row's group and child positions from
 * the view's tags, stores that child as the fragment's selection, and looks up the matching entry
 * in GlobalApps.sync_bean's my-coupon list when the child holds owned-coupon info. With no network
 * it shows an alert. Otherwise it opens the barcode popup or a CouponUseDialog, depending on that
 * entry's part_v. Any exception is logged and the tap is dropped.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.SearchExpandableChildData;
import com.kt.android.showtouch.api.bean.SyncMyCpnBean;
import com.kt.android.showtouch.fragment.dialog.CouponUseDialog;
import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.util.Iterator;

public class CpnBarcodeClickListener implements View.OnClickListener {
	
	final MocaNewSearchExpandFragment fragment;

	public CpnBarcodeClickListener(MocaNewSearchExpandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	    if (v == null) return;
	    try {
	        // A missing tag unboxes null and throws a NullPointerException, which the catch below
	        // logs.
	        fragment.groupIndex = (Integer) v.getTag(R.id.id_card_group_pos);
	        fragment.childIndex = (Integer) v.getTag(R.id.id_card_child_pos);

	        fragment.selectedChild = (SearchExpandableChildData) fragment.expandAdapter.getChild(fragment.groupIndex, fragment.childIndex);

	        // 쿠폰바코드 정보를 받아온다...
	        SyncMyCpnBean mcpn_bean = fragment.selectedChild.cpn_my_info;

	        if (mcpn_bean != null) {

	            // Joins the host and the path, so host "h" and url "/p" give "h/p". String.valueOf
	            // turns a null host into the text "null" instead of throwing.
	            String m_url = new StringBuilder(String.valueOf(mcpn_bean.getM_host())).append(mcpn_bean.getM_url()).toString();
	            String sday = fragment.expandAdapter.checkEmptyNull(mcpn_bean.getSday(),""); // 쿠폰의 시작일

	            String eday = fragment.expandAdapter.checkEmptyNull(mcpn_bean.getEday(),""); // 쿠폰의 만료일

	            String use_period = "";
	            // The period is set only when both dates are non-empty: sday "A" and eday "B" give
	            // "A ~ B". Otherwise it stays "".
	            if ((sday.length() > 0) && (eday.length() > 0)) use_period = new StringBuilder(String.valueOf(sday)).append(" ~ ").append(eday).toString();

	            // i tracks the position in the my-coupon list. The first entry whose cpn_id
	            // matches is stored with its index. If none matches, selectedMyCpn and
	            // selectedMyCouponIndex keep whatever values they held before.
	            int i = 0;
	            Iterator iterator = GlobalApps.sync_bean.getMy_cpn().iterator();
	            while (iterator.hasNext())
	            {
	                SyncMyCpnBean cpn_info = (SyncMyCpnBean)iterator.next();
	                if (cpn_info.getCpn_id().equals(mcpn_bean.getCpn_id()))
	                {
	                    fragment.selectedMyCpn = cpn_info;
	                    fragment.selectedMyCouponIndex = i;
	                    break;
	                }
	                i++;
	            }

	            if (!Func.isNetworkOn(fragment.getActivity()))
	            {
	                // 네트워크에 접속되지 않았습니다.
	                DialogUtil.alert(fragment.getActivity(), R.string.alert_msg_not_connected_with_network);
	            } else
	            {
	                
	                // Any non-null part_v other than "N" opens the barcode popup. A null part_v or
	                // "N" shows the coupon-use dialog instead.
	                if ((fragment.selectedMyCpn.getPart_v() != null) && (!fragment.selectedMyCpn.getPart_v().equals("N")))
	                {
	                    fragment.goBarcodePop(mcpn_bean.getCpn_id(), m_url, mcpn_bean.getUse_name(), use_period);
	                }
	                else
	                {
	                    CouponUseDialog dialog = new CouponUseDialog(fragment.getActivity(), MocaNewSearchExpandFragment.getCouponUseListener(fragment));
	                    dialog.show();
	                }
	            }
	        }
	    } catch (Exception e) {
	        Log.e(MocaNewSearchExpandFragment.getLogTag(fragment), "[mCpnBarcordListener][onClick] Exception "+e);
	    }
	}
}
