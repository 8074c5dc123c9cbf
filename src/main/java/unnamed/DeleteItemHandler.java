/*
 * Runs once the user confirms a delete. It removes the card's row from the bank database by its
 * numeric id. It then drops the same bean from the fragment's item list and tells the adapter to
 * redraw.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.adapter.bean.MocaPictureCardListBean;
import com.kt.android.showtouch.db.adapter.BankDB;
import com.kt.android.showtouch.fragment.menu.MocaPictureCardFragment;

class DeleteItemHandler extends Handler {
    private final MocaPictureCardListBean bean;
    final DeleteConfirmHandler owner;

    DeleteItemHandler(DeleteConfirmHandler owner, MocaPictureCardListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void handleMessage(Message confirmMsg) {
        BankDB bankDB = new BankDB(MocaPictureCardFragment.getFragmentContext(this.owner.fragment));
        bankDB.open();
        // The bean id must parse as an int; parseInt throws on anything else, and the list would
        // then keep the item.
        bankDB.deleteSEQ(Integer.parseInt(bean.getId()));
        bankDB.close();

        // The list removal comes after the database delete and before notifyDataSetChanged, so the
        // adapter never shows a row that is no longer stored.
        MocaPictureCardFragment.getItemList(this.owner.fragment).remove(bean);
        MocaPictureCardFragment.getCardAdapter(this.owner.fragment).notifyDataSetChanged();
    }
}
