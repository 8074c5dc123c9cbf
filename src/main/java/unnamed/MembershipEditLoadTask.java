/*
 * Loads the membership list off the UI thread and then wires it into the edit screen's
 * drag-enabled list. The progress dialog opens in onPreExecute, and the fragment fills its bean
 * list in doInBackground. onPostExecute then builds the adapter from that list, attaches the
 * fragment's delete handler and closes the dialog.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.kt.android.showtouch.adapter.MocaMainMembershipEditListAdapter;
import com.kt.android.showtouch.fragment.membership.MocaMembershipEditFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.R;

public class MembershipEditLoadTask extends AsyncTask<Void, Void, Void> {

    final MocaMembershipEditFragment owner;

    private MembershipEditLoadTask(MocaMembershipEditFragment owner){
        this.owner = owner;
    }

    // The second argument is not used.
    public MembershipEditLoadTask(MocaMembershipEditFragment owner, MembershipEditLoadTask ignored){
        this(owner);
    }

    @Override
    protected void onPreExecute() {
        DialogUtil.openProgress(owner.getActivity());
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs on a worker thread. The result reaches onPostExecute only through the fragment's
        // bean list, so nothing is returned here.
        owner.getMembershipList();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // An empty list hides the list view and shows the no-membership text, but the adapter is
        // still built and attached below.
        if (MocaMembershipEditFragment.getBeanList(owner).size() == 0) {
            MocaMembershipEditFragment.getListView(owner).setVisibility(View.GONE);
            MocaMembershipEditFragment.getEmptyTextView(owner).setVisibility(View.VISIBLE);
            MocaMembershipEditFragment.getEmptyTextView(owner).setText( owner.getString( R.string.no_membership_registered ) );
        }

        MocaMembershipEditFragment.setListAdapter(owner, new MocaMainMembershipEditListAdapter(owner.getActivity(), MocaMembershipEditFragment.getBeanList(owner)));

        MocaMembershipEditFragment.getListView(owner).setAdapter(MocaMembershipEditFragment.getListAdapter(owner));

        MocaMembershipEditFragment.getListView(owner).setDivider(null);

        MocaMembershipEditFragment.getListAdapter(owner).setDeleteHandler(MocaMembershipEditFragment.getHandler(owner));

        MocaMembershipEditFragment.getListView(owner).setDragEnabled(true);

        MocaMembershipEditFragment.getListAdapter(owner).notifyDataSetChanged();

        // Closed only after the adapter is in place, so the dialog stays up through both the load
        // and the binding.
        DialogUtil.closeProgress();

        super.onPostExecute(result);
        cancel(true);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

}
