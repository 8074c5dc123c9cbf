/*
 * Click handler that finishes the group detail fragment's host activity after setting result code
 * 99 for the activity that started it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.kt.android.showtouch.fragment.search.MocaNewSearchExpandGroupDetailFragment;

public class GroupDetailCloseListener implements View.OnClickListener {

    final MocaNewSearchExpandGroupDetailFragment fragment;

    public GroupDetailCloseListener(MocaNewSearchExpandGroupDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Activity activity = fragment.getActivity();
        // getActivity() is null once the fragment is detached, and a click then does nothing.
        if(activity != null) {
            activity.setResult(99);
            activity.finish();
        }
    }
}
