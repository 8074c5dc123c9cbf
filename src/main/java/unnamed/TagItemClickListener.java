/*
 * Opens memberships for a tapped tag. The row view's tag is read as a String and passed to the
 * fragment's openMembershipFor.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.membership.MocaMembershipAddFragment;

public class TagItemClickListener implements AdapterView.OnItemClickListener {

    final MocaMembershipAddFragment fragment;

    public TagItemClickListener(MocaMembershipAddFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the row's tag to be a String or null. Any other type throws
        // ClassCastException.
        String tag = (String) view.getTag();
        MocaMembershipAddFragment.openMembershipFor(fragment, tag);

    }
}
