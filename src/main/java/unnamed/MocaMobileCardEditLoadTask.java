/*
 * Loads the membership cards and builds the card editing list. onPreExecute opens the progress
 * dialog on the UI thread. doInBackground calls getMembershipList on a worker thread, which fills
 * the fragment's membership items. onPostExecute then builds the adapter over those items, enables
 * dragging and closes the dialog.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.kt.android.showtouch.fragment.membership.MocaMobileCardEditFragment;
import com.kt.android.showtouch.fragment.mobilecard.adapter.MobileCardEditListAdapter;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.R;

public class MocaMobileCardEditLoadTask extends AsyncTask<Void, Void, Void> {
    final MocaMobileCardEditFragment fragment;

    private MocaMobileCardEditLoadTask(MocaMobileCardEditFragment mocaMobileCardEditFragment) {
        this.fragment = mocaMobileCardEditFragment;
    }

    /**
     * Public constructor that ignores its second argument and delegates to the private
     * constructor.
     */
    public MocaMobileCardEditLoadTask(MocaMobileCardEditFragment mocaMobileCardEditFragment, MocaMobileCardEditLoadTask ignored) {
        this(mocaMobileCardEditFragment);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadMembershipList(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showMembershipList(result);
    }

    @Override
    protected void onPreExecute() {
        DialogUtil.openProgress(this.fragment.getActivity());
        super.onPreExecute();
    }

    protected Void loadMembershipList(Void... params) {
        // The loaded list is not returned; showMembershipList reads it back from the fragment.
        this.fragment.getMembershipList();
        return null;
    }

    protected void showMembershipList(Void result) {
        // With an empty list, the list view is hidden and the empty-state text is shown, but the
        // adapter is still set up below.
        if (MocaMobileCardEditFragment.getMembershipItems(this.fragment).size() == 0) {
            MocaMobileCardEditFragment.getCardListView(this.fragment).setVisibility(View.GONE);
            MocaMobileCardEditFragment.getEmptyText(this.fragment).setVisibility(View.VISIBLE);
            MocaMobileCardEditFragment.getEmptyText(this.fragment).setText(this.fragment.getString(R.string.no_membership_registered));
        }
        MocaMobileCardEditFragment.setListAdapter(this.fragment, new MobileCardEditListAdapter(this.fragment.getActivity(), MocaMobileCardEditFragment.getMembershipItems(this.fragment)));
        MocaMobileCardEditFragment.getCardListView(this.fragment).setAdapter(MocaMobileCardEditFragment.getListAdapter(this.fragment));
        MocaMobileCardEditFragment.getCardListView(this.fragment).setDivider(null);
        // The fragment's callback handler receives the delete events raised from list rows.
        MocaMobileCardEditFragment.getListAdapter(this.fragment).setDeleteHandler(MocaMobileCardEditFragment.getCallbackHandler(this.fragment));
        // Dragging is turned on after the adapter is set, so rows can be reordered in the edit
        // screen.
        MocaMobileCardEditFragment.getCardListView(this.fragment).setDragEnabled(true);
        MocaMobileCardEditFragment.getListAdapter(this.fragment).notifyDataSetChanged();
        // Closes the dialog opened in onPreExecute, which pairs with it on every completed run.
        DialogUtil.closeProgress();
        super.onPostExecute(result);
        cancel(true);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
