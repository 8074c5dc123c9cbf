/*
 * Handler for the shop search fragment. Message 0, posted after each keyword update, picks the
 * view state from the recommend adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.kt.android.showtouch.fragment.search.MocaNewSearchMyshopFragment;

public class MyshopSearchHandler extends Handler {

    final MocaNewSearchMyshopFragment fragment;

    public MyshopSearchHandler(MocaNewSearchMyshopFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch(msg.what) {
        case 0: {
            // While suppressAutoKeyword is set, the message is ignored. With keywords, the list is
            // refreshed and view state 3 applied; with none, or no adapter, state 0 is applied.
            // Other message codes do nothing.
            if(!fragment.suppressAutoKeyword) {
                if(MocaNewSearchMyshopFragment.getRecommendAdapter(fragment) != null && MocaNewSearchMyshopFragment.getRecommendAdapter(fragment).getCount() > 0) {
                    MocaNewSearchMyshopFragment.getRecommendAdapter(fragment).notifyDataSetChanged();
                    MocaNewSearchMyshopFragment.applyViewStateFor(fragment, 3);
                } else {
                    MocaNewSearchMyshopFragment.applyViewStateFor(fragment, 0);
                }
            }
        }
        break;
        }
    }
}
