/*
 * On a click, packs one shop's id, name and clip flag, plus the row position, into a Message and
 * sends it to the adapter's delete handler, which does the actual work.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.adapter_new.AroundMyCLiPEditListAdapter;
import com.kt.android.showtouch.new_bean.MyShopInfo;

public class ClipClickListener implements View.OnClickListener {

    final AroundMyCLiPEditListAdapter adapter;
    private final MyShopInfo info;
    /**
     * Captured when the listener is built, so it is the row index at bind time and is not re-read
     * on click.
     */
    private final int position;

    public ClipClickListener(AroundMyCLiPEditListAdapter adapter, MyShopInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Message message = Message.obtain();
        Bundle data = new Bundle();
        data.putString("SHOPID", info.shop_id);
        data.putInt("POSITION", position);
        data.putString("SHOPNAME", info.shop_nm);
        data.putString("SHOPCLIP", info.clip_yn);
        message.setData(data);
        AroundMyCLiPEditListAdapter.getDeleteHandler(adapter).sendMessage(message);
    }
}
