/*
 * Loads the membership list off the UI thread while a progress dialog is open, then builds the
 * membership pager on the UI thread. onPreExecute opens the dialog and doInBackground calls
 * getMembershipList. onPostExecute sets a new pager adapter, sends any pending user-membership
 * updates as JSON, runs the user card setup, reloads the list if it is empty, and closes the
 * dialog. All three steps read and write fields of the same fragment.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.kt.android.showtouch.fragment.newcard.CardMemberShipFragment;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.Log;

public class MembershipListTask extends AsyncTask<Void, Void, Void> {
    /*
     * Attribute
     */
    final CardMemberShipFragment fragment;

    /*
     * Constructor
     */
    private MembershipListTask(final CardMemberShipFragment fragment){ this.fragment = fragment; }

    /**
     * The second argument is never read. It only selects this public constructor, which delegates
     * to the private one.
     */
    public MembershipListTask(final CardMemberShipFragment fragment, MembershipListTask ignored){ this(fragment); }

    /*
     * Implement Method
     */
    @Override
    protected void onPreExecute() {
        Log.d(CardMemberShipFragment.getLogTag(fragment), "[GetMemberShipListAsyncTask][onPreExecute]");
        //ProgressDialog 시작
        DialogUtil.openProgress(fragment.getActivity());
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        Log.d(CardMemberShipFragment.getLogTag(fragment), "[GetMemberShipListAsyncTask][doInBackground]");
        //Membership 리스트 불러오기
        fragment.getMembershipList();

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        Log.d(CardMemberShipFragment.getLogTag(fragment), "[GetMemberShipListAsyncTask][onPostExecute]");
        //카드 멤버쉽 PagerAdapter 최초초기화
        fragment.pagerAdapter = new CardMemberShipFragment.SectionsPagerAdapter(fragment, fragment.getChildFragmentManager());
        fragment.viewPager.setAdapter(fragment.pagerAdapter);

        //백그라운드에서 유최가 업데이트 되었는지 확인!!
        if(fragment.isUpdateMemberShip == true){
            // Pending updates are serialized with Gson and sent only when isUpdateMemberShip is
            // true.
            final String json = new Gson().toJson(fragment.pendingUpdates);
            fragment.UpdateUserMember(json);  //유최유저 등록
        }

        CardMemberShipFragment.runSettingUserCard(fragment);

        //멤버쉽 정보가 없을때 리스트 재조회
        if(fragment.membershipDataList.isEmpty()){
            // This second load runs on the UI thread, not in the background, and finishes before
            // the dialog is closed.
            fragment.getMembershipList();
        }

        //ProgressDialog 멈추기
        DialogUtil.closeProgress();
        super.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {

        super.onCancelled();
    }
}
