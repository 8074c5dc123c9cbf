/*
 * When run, performs a long click on the mobile card item view, and sets the view's moved flag
 * only if a listener consumed the long click.
 */
package unnamed;

import com.kt.android.showtouch.view.MocaMainMobileCardListItemView;

/**
 * long click을 실행하는 Runnable
 *
 */
public class MocaMainMobileCardListItemViewLongPressTask implements Runnable {

    final MocaMainMobileCardListItemView view;

    public MocaMainMobileCardListItemViewLongPressTask(final MocaMainMobileCardListItemView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // If performLongClick returns false, the moved flag keeps its previous value.
        if (this.view.performLongClick()) {
            MocaMainMobileCardListItemView.setMoved(this.view, true);
        }
    }

}
