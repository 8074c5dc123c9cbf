/*
 * Item click handler for the keyword list that takes the tapped row's keyword from its view tag,
 * runs a search for it and copies it into the search input.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.kt.android.showtouch.fragment.search.MocaNewSearchMyshopFragment;
import com.rcm.android.util.Log;

public class MyshopKeywordItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MocaNewSearchMyshopFragment fragment;

    public MyshopKeywordItemClickListener(MocaNewSearchMyshopFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position,  long rowid)
    {
        // The tag is the keyword string that MyshopKeywordAdapter.getView stored on the row.
        String s = (String)view.getTag();
        Log.d(MocaNewSearchMyshopFragment.getLogTag(fragment), (new StringBuilder("[myshop_search][MyAdpaterClickListener]position = ")).append(position).toString());
        Log.d(MocaNewSearchMyshopFragment.getLogTag(fragment), (new StringBuilder("[myshop_search][MyAdpaterClickListener]word = ")).append(s).toString());
        MocaNewSearchMyshopFragment.searchFromInputFor(fragment, s);
        MocaNewSearchMyshopFragment.getSearchInput(fragment).setText(s);
        // The cursor goes after the last character, e.g. position 5 for a five-letter keyword.
        MocaNewSearchMyshopFragment.getSearchInput(fragment).setSelection(s.length());
    }
}
