/*
 * Keeps the title, point and date text views of one point list row. The static accessors take the
 * holder first and read or write public fields declared at the end of the class.
 */
package unnamed;

import android.widget.TextView;

import com.kt.android.showtouch.adapter.MocaPointListAdapter;

public class PointListViewHolder {
    final MocaPointListAdapter adapter;

    public PointListViewHolder(MocaPointListAdapter adapter, PointListViewHolder pointListViewHolder) {
        this(adapter);
    }

    /**
     * Sets only the adapter; all three text views stay null until their setters or a direct
     * assignment fill them.
     */
    public PointListViewHolder(MocaPointListAdapter adapter) {
        this.adapter = adapter;
    }

    public static TextView getTitleText(PointListViewHolder obj) {
        return obj.titleText;
    }

    public static void setTitleText(PointListViewHolder obj, TextView textView) {
        obj.titleText = textView;
    }

    public static TextView getPointText(PointListViewHolder obj) {
        return obj.pointText;
    }

    public static void setPointText(PointListViewHolder obj, TextView textView) {
        obj.pointText = textView;
    }

    public static void setDateText(PointListViewHolder obj, TextView textView) {
        obj.dateText = textView;
    }

    public static TextView getDateText(PointListViewHolder obj) {
        return obj.dateText;
    }
    public TextView dateText;
    public TextView pointText;
    public TextView titleText;
}
