/*
 * Opens the one-touch card payment registration screen on a long press, whichever item was
 * pressed, with its title taken from string resources.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.newcard.GridMembershipFragment;

public class GridMembershipItemLongClickListener implements AdapterView.OnItemLongClickListener {
    /*
     * Attribute
     */
    final GridMembershipFragment fragment;

    /*
     * Constructor
     */
    public GridMembershipItemLongClickListener(final GridMembershipFragment fragment){ this.fragment = fragment; }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        //원터치 카드결재 등록
        Intent xintent = new Intent(fragment.getActivity(), MocaActivity.class);
        xintent.putExtra("TITLE", fragment.getActivity().getResources().getString(R.string.title_one_touch));
        xintent.putExtra("FLAG", 60);
        fragment.startActivity(xintent);

        // Because false is returned, the long press is not consumed. The same press can also reach
        // the item click listener, which sends that item to the handler.
        return false;
        // 위와 같이 false일경우 OnItemClick함수도 같이 호출이 된다.
    }
}
