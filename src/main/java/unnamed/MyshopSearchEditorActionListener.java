/*
 * Editor action listener on the search input that runs searchFromInputFor with the current text
 * when the action id is 3.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.kt.android.showtouch.fragment.search.MocaNewSearchMyshopFragment;

public class MyshopSearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {

    final MocaNewSearchMyshopFragment fragment;

    public MyshopSearchEditorActionListener(MocaNewSearchMyshopFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
    {
        switch(actionId) {
        case 3:
            MocaNewSearchMyshopFragment.searchFromInputFor(fragment, MocaNewSearchMyshopFragment.getSearchInput(fragment).getText().toString());
            break;

        default:
            break;
        }
        // Returning false leaves the action unconsumed, so its default handling still happens.
        return false;
    }
}
