/*
 * When run, performs a long click on the membership item view, and sets the view's press-handled
 * flag only if a listener consumed the long click.
 */
package unnamed;

import com.kt.android.showtouch.view.MocaMainMembershipListItemView;

/**
 * long click을 실행하는 Runnable
 *
 */
public class MocaMainMembershipListItemViewLongPressTask implements Runnable {

    final MocaMainMembershipListItemView view;

    public MocaMainMembershipListItemViewLongPressTask(final MocaMainMembershipListItemView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // performLongClick returns false when nothing consumed the long click, and then the flag
        // is left unchanged.
        if (this.view.performLongClick()) {
        	MocaMainMembershipListItemView.setPressHandled(this.view, true);
        }
    }

}
