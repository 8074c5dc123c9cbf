/*
 * Item click listener for the brand franchise list. It looks up the clicked BasicListAdapterBean
 * and starts MocaActivity with the item's name as TITLE and FLAG 36. Any failure, such as a bad
 * cast or a missing item, is logged under the fragment's tag and goes no further.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.fragment.franchise.MocaBrandFranchiseFragment;
import com.rcm.android.util.Log;

public class BrandFranchiseItemClickListener implements AdapterView.OnItemClickListener {

    final MocaBrandFranchiseFragment fragment;

    public BrandFranchiseItemClickListener(MocaBrandFranchiseFragment paramFragment) {
        fragment = paramFragment;
    }

    public void onItemClick(AdapterView<?> adapter, View v, int position, long id)
    {
        try
        {
            Log.d("MocaBrandFranchiseFragment", "franchiseListener : " + position);
            // The cast throws if the adapter returns anything other than a BasicListAdapterBean at
            // this position, and the catch below logs it.
            BasicListAdapterBean selItem = (BasicListAdapterBean)adapter.getAdapter().getItem(position);

            // The Intent is built from activityOf(fragment), but it is started through the
            // fragment itself.
            Intent intent = new Intent(MocaBrandFranchiseFragment.activityOf(fragment), MocaActivity.class);
            intent.putExtra("TITLE", selItem.getName());
            intent.putExtra("FLAG", 36);
            fragment.startActivity(intent);
        }
        catch (Exception e)
        {
            Log.e("MocaBrandFranchiseFragment", "[onItemClick] Exception " + e);
        }
    }
}
