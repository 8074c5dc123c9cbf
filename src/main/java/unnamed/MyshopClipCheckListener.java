/*
 * Click handler for the clip check box in a shop search row. It reads the row's holder from the
 * check box tag and logs its shop id, name, check state and clip flag. It then either refuses the
 * clip with a limit alert or records the new state in the holder and runs a MyShopAsyncTask with
 * it.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.myshopdata.MyShopAsyncTask;
import com.kt.android.showtouch.fragment.myshopdata.MyShopUtil;
import com.kt.android.showtouch.fragment.search.MocaNewSearchMyshopFragment;
import com.rcm.android.util.Log;

class MyshopClipCheckListener implements View.OnClickListener {

    final MyshopResultAdapter adapter;

    MyshopClipCheckListener(MyshopResultAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        CouponItemHolder holder = (CouponItemHolder)v.getTag();
        Log.d(MocaNewSearchMyshopFragment.getLogTag(adapter.fragment), (new StringBuilder("[myshop_search]shopId = ")).append(holder.text).toString());
        Log.d(MocaNewSearchMyshopFragment.getLogTag(adapter.fragment), (new StringBuilder("[myshop_search]shopName = ")).append(holder.description).toString());
        Log.d(MocaNewSearchMyshopFragment.getLogTag(adapter.fragment), (new StringBuilder("[myshop_search]holder.chkSearch.isChecked() = ")).append(holder.checkBox.isChecked()).toString());
        Log.d(MocaNewSearchMyshopFragment.getLogTag(adapter.fragment), (new StringBuilder("[myshop_search]holder.clipYN = ")).append(holder.code).toString());
        // The limit applies only when checking: with a bookmark size of 21, 21 - 1 = 20 >= 20, so
        // the box is unchecked again and the alert shown; at size 20, 19 < 20 and the clip goes
        // ahead.
        if(holder.checkBox.isChecked() && MyShopUtil.getInstance(adapter.fragment.getActivity()).getBookmarkSize() - 1 >= 20) {
            (new MyShopUtil(adapter.fragment.getActivity())).myShopLimitAlert();
            holder.code = "N";
            holder.checkBox.setChecked(false);
        } else {
            // holder.code mirrors the box as Y or N, the same form as clip_yn.
            boolean checked = holder.checkBox.isChecked();
            holder.code = checked ? "Y" : "N";
            (new MyShopAsyncTask(MocaNewSearchMyshopFragment.fragment, MocaNewSearchMyshopFragment.getFragmentContext(adapter.fragment), 6, holder.description, holder.text, checked)).execute(new Void[0]);
        }
    }
}
