/*
 * Keeps the single title view of one MocaSearchRecomendWordListAdapter row, read and written
 * through static accessors that take the holder. getTitle returns null until setTitle runs.
 */
package unnamed;

import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaSearchRecomendWordListAdapter;

public class RecommendWordViewHolder {
    private TextView title;
    final MocaSearchRecomendWordListAdapter adapter;

    private RecommendWordViewHolder(MocaSearchRecomendWordListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The second argument is ignored.
     */
    public RecommendWordViewHolder(MocaSearchRecomendWordListAdapter adapter, RecommendWordViewHolder unused) {
        this(adapter);
    }

    public static TextView getTitle(RecommendWordViewHolder holder) {
        return holder.title;
    }

    public static void setTitle(RecommendWordViewHolder holder, TextView title) {
        holder.title = title;
    }
}
