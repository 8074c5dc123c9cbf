/*
 * Asks the user to confirm deleting one picture card row. A message names the row through its
 * "POSITION" extra, and the handler reads that bean from the fragment's item list. It then shows a
 * confirm dialog whose positive handler, a DeleteItemHandler, does the actual delete.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.R;

import com.kt.android.showtouch.adapter.bean.MocaPictureCardListBean;
import com.kt.android.showtouch.fragment.menu.MocaPictureCardFragment;
import com.kt.android.showtouch.util.DialogUtil;

public class DeleteConfirmHandler extends Handler {
    final MocaPictureCardFragment fragment;

    public DeleteConfirmHandler(MocaPictureCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // A message without POSITION falls back to row 0; a position outside the item list makes
        // get throw before any dialog appears.
        int position = msg.getData().getInt("POSITION", 0);
        final MocaPictureCardListBean item = (MocaPictureCardListBean) MocaPictureCardFragment.getItemList(this.fragment).get(position);


        String title = fragment.getResources().getString(R.string.moca_card_info_del_confirm_title);
        String text = fragment.getResources().getString(R.string.moca_card_info_del_confirm_text);

        // The bean is bound now, so the confirm step removes this exact object even if rows move
        // while the dialog is open.
        Handler confirm = new DeleteItemHandler(this, item);

        DialogUtil.confirm(fragment.getActivity(), title, text, confirm, null);
    }
}
