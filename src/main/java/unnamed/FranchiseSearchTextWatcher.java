/*
 * TextWatcher for the brand franchise search field that acts only when the text becomes empty. It
 * then shows the hint layout and swaps the list back to a new MocaFranchiseSearchListAdapter over
 * the fragment's recomList. Non-empty text does nothing here, and neither do the before and after
 * callbacks.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.kt.android.showtouch.adapter.MocaFranchiseSearchListAdapter;
import com.kt.android.showtouch.fragment.franchise.MocaBrandFranchiseSearchFragment;

public class FranchiseSearchTextWatcher implements TextWatcher {

    final MocaBrandFranchiseSearchFragment fragment;

    public FranchiseSearchTextWatcher(MocaBrandFranchiseSearchFragment paramFragment) {
        fragment = paramFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if (s.length() == 0)
        {
            MocaBrandFranchiseSearchFragment.hintLayoutOf(fragment).setVisibility(View.VISIBLE);
            // A fresh adapter is created each time the text is cleared, and it is stored on the
            // fragment so that adapterOf returns it in the next lines.
            MocaBrandFranchiseSearchFragment.setAdapterOf(fragment, new MocaFranchiseSearchListAdapter(fragment.getActivity(), fragment.recomList));
            MocaBrandFranchiseSearchFragment.listViewOf(fragment).setAdapter(MocaBrandFranchiseSearchFragment.adapterOf(fragment));
            // The item click listener from itemClickListenerOf(fragment) is assigned again
            // together with the new adapter.
            MocaBrandFranchiseSearchFragment.listViewOf(fragment).setOnItemClickListener(MocaBrandFranchiseSearchFragment.itemClickListenerOf(fragment));
            // Asks the list to redraw from recomList's current contents through the adapter just
            // set.
            MocaBrandFranchiseSearchFragment.adapterOf(fragment).notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
