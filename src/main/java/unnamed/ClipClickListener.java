package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.kt.android.showtouch.adapter_new.AroundMyCLiPEditListAdapter;
import com.kt.android.showtouch.new_bean.MyShopInfo;

/**
 * Sends the clicked shop's id, name, clip flag and list position to the adapter's delete handler.
 */
public class ClipClickListener implements View.OnClickListener {

    final AroundMyCLiPEditListAdapter adapter;
    private final MyShopInfo info;
    private final int position;

    public ClipClickListener(AroundMyCLiPEditListAdapter adapter, MyShopInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View paramView) {
        // Message.obtain takes a Message from the shared pool instead of allocating a new one.
        Message localMessage = Message.obtain();
        Bundle localBundle = new Bundle();
        localBundle.putString("SHOPID", info.shop_id);
        // The position is fixed when the listener is built, so it is the row's position at bind
        // time.
        localBundle.putInt("POSITION", position);
        localBundle.putString("SHOPNAME", info.shop_nm);
        localBundle.putString("SHOPCLIP", info.clip_yn);
        localMessage.setData(localBundle);
        AroundMyCLiPEditListAdapter.getDeleteHandler(adapter).sendMessage(localMessage);
    }
}
