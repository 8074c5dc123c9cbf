/*
 * Hands the tapped membership item to the fragment's handler as a what-0 message instead of acting
 * on it here.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.newcard.GridMembershipFragment;

public class GridMembershipItemClickListener implements AdapterView.OnItemClickListener {
    /*
     * Attribute
     */
    final GridMembershipFragment fragment;

    /*
     * Constructor
     */
    public GridMembershipItemClickListener(final GridMembershipFragment fragment){ this.fragment = fragment; }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id){
        //선택된 아이템을 핸들러로 전달
        Message msg = Message.obtain();
        msg.what = 0;
        // The position indexes items directly, so items must hold the same order and at least as
        // many entries as the grid's adapter.
        msg.obj = fragment.items[position];
        fragment.handler.sendMessage(msg);
    }
}
