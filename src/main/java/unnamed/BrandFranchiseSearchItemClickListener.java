/*
 * Item click listener for the brand franchise search results. It makes the same MocaActivity
 * launch as BrandFranchiseItemClickListener, with the selected item's name as TITLE and FLAG 36,
 * but builds the Intent from contextOf(fragment).
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.franchise.MocaBrandFranchiseSearchFragment;
import com.rcm.android.util.Log;

public class BrandFranchiseSearchItemClickListener implements AdapterView.OnItemClickListener {

    final MocaBrandFranchiseSearchFragment fragment;

    public BrandFranchiseSearchItemClickListener(MocaBrandFranchiseSearchFragment paramFragment) {
        fragment = paramFragment;
    }

    public void onItemClick(AdapterView<?> adapter, View v, int position, long id)
    {
        try
        {
            Log.d("MocaBrandFranchiseSearchFragment", "couponListener : " + position);

            BasicListAdapterBean selItem = (BasicListAdapterBean)adapter.getAdapter().getItem(position);

            Intent intent = new Intent(MocaBrandFranchiseSearchFragment.contextOf(fragment), MocaActivity.class);
            intent.putExtra("TITLE", selItem.getName());
            intent.putExtra("FLAG", 36);
            fragment.startActivity(intent);
        } catch (Exception localException) {}
    }
}
