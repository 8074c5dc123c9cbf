/*
 * Click handler that refreshes keyword suggestions from the search input: empty text clears the
 * suggestions and posts message 0, and any other text goes to fetchAutoKeywordFor.
 */
package unnamed;

import android.view.View;

import com.kt.android.showtouch.fragment.search.MocaNewSearchMyshopFragment;

import java.util.ArrayList;

public class MyshopSearchClickListener implements View.OnClickListener {

    final MocaNewSearchMyshopFragment fragment;

    public MyshopSearchClickListener(MocaNewSearchMyshopFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        // Any exception is swallowed, and nothing runs when the input view is null.
        try {
            if(MocaNewSearchMyshopFragment.getSearchInput(fragment) != null) {
                String s = MocaNewSearchMyshopFragment.getSearchInput(fragment).getText().toString();
                if(s == null || s.length() <= 0) {
                    MocaNewSearchMyshopFragment.getRecommendAdapter(fragment).setKeywords(new ArrayList<String>());
                    fragment.handler.sendEmptyMessage(0);
                } else {
                    MocaNewSearchMyshopFragment.fetchAutoKeywordFor(fragment, s);
                }
            }
        } catch(Exception e) { }
    }
}
