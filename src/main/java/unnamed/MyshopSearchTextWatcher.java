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
    public void onTextChanged(CharSequence charsequence, int i, int j,  int k)
    {
        // k counts the newly inserted characters, so a deletion hides the button. afterTextChanged
        // runs next and sets it from the full text.
        if(k == 0)
            MocaNewSearchMyshopFragment.getClearButton(fragment).setVisibility(View.GONE);
        else
            MocaNewSearchMyshopFragment.getClearButton(fragment).setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // Null or empty text clears the suggestions and posts message 0, so the handler recomputes
        // the search state.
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
                // Non-empty text requests suggestions. The response or error listener posts
                // message 0 later.
                MocaNewSearchMyshopFragment.fetchAutoKeywordFor(fragment, s);
            }
        }
    }
}
