/*
 * Holds the container layout and title text view of one search event row in public fields. The
 * static accessors read and write the same fields, with the holder as their first argument.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaSearchEventListAdapter;

public class SearchEventViewHolder {
    final MocaSearchEventListAdapter adapter;
    public LinearLayout container;
    public TextView titleText;

    public SearchEventViewHolder(MocaSearchEventListAdapter adapter, SearchEventViewHolder searchEventViewHolder) {
        this(adapter);
    }

    /**
     * Only the adapter is assigned here; both views start null.
     */
    public SearchEventViewHolder(MocaSearchEventListAdapter adapter) {
        this.adapter = adapter;
    }

    public static void setContainer(SearchEventViewHolder obj, LinearLayout linearLayout) {
        obj.container = linearLayout;
    }

    public static LinearLayout getContainer(SearchEventViewHolder obj) {
        return obj.container;
    }

    public static TextView getTitleText(SearchEventViewHolder obj) {
        return obj.titleText;
    }

    public static void setTitleText(SearchEventViewHolder obj, TextView textView) {
        obj.titleText = textView;
    }
}
