/*
 * Text watcher that keeps the search input's clear button and keyword suggestions in step with the
 * text. afterTextChanged has the last word on the button and decides whether suggestions are
 * cleared or requested.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.kt.android.showtouch.fragment.search.MocaNewSearchMyshopFragment;

import java.util.ArrayList;

public class MyshopSearchTextWatcher implements TextWatcher {

    final MocaNewSearchMyshopFragment fragment;

    public MyshopSearchTextWatcher(MocaNewSearchMyshopFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,  int count)
    {
        // count is the number of newly inserted characters, so a deletion hides the button. afterTextChanged
        // runs next and sets it from the full text.
        if(count == 0)
            MocaNewSearchMyshopFragment.getClearButton(fragment).setVisibility(View.GONE);
        else
            MocaNewSearchMyshopFragment.getClearButton(fragment).setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // Null and empty text are handled alike: the button is hidden, the suggestions are
        // replaced by an empty list and message 0 is posted, so the handler shows view state 0
        // unless suppressAutoKeyword is set.
        if(editable == null) {
            MocaNewSearchMyshopFragment.getClearButton(fragment).setVisibility(View.GONE);
            MocaNewSearchMyshopFragment.getRecommendAdapter(fragment).setKeywords(new ArrayList<String>());
            fragment.handler.sendEmptyMessage(0);
        } else {
            String s = editable.toString();
            if(s == null || s.length() <= 0) {
                MocaNewSearchMyshopFragment.getClearButton(fragment).setVisibility(View.GONE);
                MocaNewSearchMyshopFragment.getRecommendAdapter(fragment).setKeywords(new ArrayList<String>());
                fragment.handler.sendEmptyMessage(0);
            } else {
                MocaNewSearchMyshopFragment.getClearButton(fragment).setVisibility(View.VISIBLE);
                // Every non-empty edit calls fetchAutoKeywordFor again; typing three letters makes
                // three calls, for the one-, two- and three-letter prefixes.
                MocaNewSearchMyshopFragment.fetchAutoKeywordFor(fragment, s);
            }
        }
    }
}
