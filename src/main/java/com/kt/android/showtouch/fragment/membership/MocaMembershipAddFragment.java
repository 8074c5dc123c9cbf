/*
 * Builds the screen for adding memberships: a theme block with up to three ranked members, a list
 * of new memberships, a recommended list and a top-ten list, all filled from the local database
 * through MembDbAdapter and MultiBarcodeDbAdapter. Each loader turns database beans into
 * BasicListAdapterBean items, filters out entries by their Y/N flags, and hands the items to an
 * adapter on a HorizontalListView. onCreateView inflates the layout and calls bindViews before the
 * loaders, because every loader writes into the views bindViews looks up; onResume runs the same
 * four loaders again. Clicks on buttons, theme images and the scan image start MocaActivity with a
 * FLAG extra, and the list click listeners receive this fragment so they can reach its state
 * through the static accessors.
 */
package com.kt.android.showtouch.fragment.membership;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaMembershipAddListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.api.bean.DataSyncBean;
import com.kt.android.showtouch.api.bean.SyncMyMembBean;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.MultiBarcodeBean;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipFragment;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.view.HorizontalListView;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.CollatorComparator;
import unnamed.MembershipAddItemClickListener;
import unnamed.TopTenItemClickListener;
import unnamed.TagItemClickListener;
import unnamed.MembershipListAdapter;

/**
 * 멤버십 추가화면 Class
 * @Class Name : MocaMembershipAddFragment
 */
public class MocaMembershipAddFragment extends Fragment implements View.OnClickListener {

    /**
     * Log tag passed to every Log.d and Log.e call in this class.
     */
    private final String tag = "MocaMembershipAddFragment";
    /**
     * Shared instance handed out by both newInstance overloads; it stays set until resetInstance
     * clears it.
     */
    public static MocaMembershipAddFragment fragment = null;

    /**
     * Activity captured in onCreate; used for database adapters, intents and the image loader.
     */
    private Context context;
    /**
     * Kept across onCreateView calls so an earlier view can be detached from its old parent before
     * a new one is inflated.
     */
    private View rootView;
    /**
     * Application object cast from the context in onCreate.
     */
    public GlobalApps mApps = null;

    /**
     * Returns the shared instance, creating it only when none exists, and replaces its arguments
     * on every call, so a second call with other args overwrites the first caller's bundle on the
     * same object.
     */
    public static MocaMembershipAddFragment newInstance(Bundle args) {

        if (fragment == null) {
            fragment = new MocaMembershipAddFragment();
        }
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Same reuse as the other overload, but leaves whatever arguments the instance already
     * carries.
     */
    public static MocaMembershipAddFragment newInstance() {

        if (fragment == null) {
            fragment = new MocaMembershipAddFragment();
        }

        return fragment;
    }

    /**
     * Clearing the field makes the next newInstance call build a fresh fragment instead of
     * returning this one.
     */
    public static void resetInstance() {
        if (fragment != null) {
            fragment = null;
        }
    }

    private HorizontalListView newMembershipListView;
    private HorizontalListView topTenListView;
    private HorizontalListView recommendListView;
    private ImageView scanImage;
    private Button firstButton;
    private Button secondButton;

    /**
     * Membership ids for the three theme slots, set by showThemeMembers and read by onClick to
     * look the member up again; each stays null until its slot is filled.
     */
    private String memberId1;
    private String memberId2;
    private String memberId3;

    /**
     * Badge containers over the theme images, shown only for memberships whose my_yn flag is "Y".
     */
    private RelativeLayout themeBadge1;
    private RelativeLayout themeBadge2;
    private RelativeLayout themeBadge3;

    private FrameLayout themeLayout;
    private TextView themeNameText;
    private ImageView themeImage1;
    private TextView themeNameText1;
    private ImageView themeImage2;
    private TextView themeNameText2;
    private ImageView themeImage3;
    private TextView themeNameText3;

    private MocaVolleyImageLoader imageLoader;

    /**
     * Holds whichever list adapter was built last: loadRecommendMembership assigns it, then
     * loadTopTenMembership replaces it, so after a full load it refers to the top-ten adapter.
     */
    private MocaMembershipAddListAdapter listAdapter;
    private MembershipListAdapter newMembershipAdapter;

    private MocaConstants constants;

    /**
     * Comparator from CollatorComparator used to order the theme's rank-number strings before the
     * slots are assigned.
     */
    private static final Comparator<String> RANK_COMPARATOR = new CollatorComparator();

    /**
     * Sets up context, application, constants and the image loader before any view exists, since
     * onCreateView and the loaders all depend on them, then calls Func.openSam with "R01", which
     * onDestroy pairs with Func.closeSam.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        mApps = (GlobalApps)context.getApplicationContext();

        constants = MocaConstants.getInstance(context);
        imageLoader = new MocaVolleyImageLoader(context);
        Func.openSam("R01", getActivity());
    }

    /**
     * Sends Func.BackOffice the "btn005" code with a user_id query built from
     * AES256Cipher.getAesMsg of CUST_ID, then inflates and fills the screen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Func.BackOffice(getActivity(), "btn005", "?user_id=" + AES256Cipher.getAesMsg(constants.CUST_ID));
        // An earlier rootView may still be attached to a parent; removing it first keeps the old
        // view from staying inside that container.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) parent.removeView(this.rootView);
        }
        // bindViews must run before the loaders, because each loader writes into views it looks
        // up; if inflation throws, the exception is logged and the previous rootView, or null, is
        // returned.
        try {
            this.rootView = inflater.inflate(R.layout.fragment_membership_add, container, false);

            bindViews();
            loadNewMembership();
            showThemeMembers();
            loadRecommendMembership();
            loadTopTenMembership();
        } catch(InflateException e) {
            Log.e(tag, "[onCreateView] InflateException " + e);
        }
        return rootView;
    }
    /**
     * Looks up every view the loaders and onClick use and registers this fragment as click handler
     * for the two buttons, the scan image and the three theme images; onClick tells them apart by
     * view id.
     */
    private void bindViews() {
        firstButton = (Button) rootView.findViewById(R.id.recom_membership_first_button);
        secondButton = (Button) rootView.findViewById(R.id.recom_membership_second_button);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);

        scanImage = (ImageView) rootView.findViewById(R.id.membership_scan_image);
        scanImage.setOnClickListener(this);
        recommendListView = (HorizontalListView) rootView.findViewById(R.id.recommand_list_view);
        topTenListView = (HorizontalListView) rootView.findViewById(R.id.top_ten_list_view);

        newMembershipListView = (HorizontalListView) rootView.findViewById(R.id.new_membership_list_view);


        themeLayout = (FrameLayout) rootView.findViewById(R.id.theme_view);

        themeNameText = (TextView) rootView.findViewById(R.id.theme_name_text);
        themeImage1 = (ImageView) rootView.findViewById(R.id.theme_member_image1);
        themeImage1.setOnClickListener(this);
        themeNameText1 = (TextView) rootView.findViewById(R.id.theme_member_name1);
        themeImage2 = (ImageView) rootView.findViewById(R.id.theme_member_image2);
        themeImage2.setOnClickListener(this);
        themeNameText2 = (TextView) rootView.findViewById(R.id.theme_member_name2);
        themeImage3 = (ImageView) rootView.findViewById(R.id.theme_member_image3);
        themeImage3.setOnClickListener(this);
        themeNameText3 = (TextView) rootView.findViewById(R.id.theme_member_name3);

        themeBadge1 = (RelativeLayout) rootView.findViewById(R.id.theme_badge1);
        themeBadge2 = (RelativeLayout) rootView.findViewById(R.id.theme_badge2);
        themeBadge3 = (RelativeLayout) rootView.findViewById(R.id.theme_badge3);
    }

    /**
     * Dispatches on the clicked view's id; every branch starts MocaActivity with a different FLAG
     * extra, and the three theme cases repeat the lookup-and-branch logic that openMembership
     * holds.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // FLAG 31 with a title string resource.
            case R.id.recom_membership_first_button:
                Intent intent3 = new Intent(getActivity(), MocaActivity.class);
                intent3.putExtra("FLAG", 31);
                intent3.putExtra("TITLE", getString(R.string.btn_scan_belt_recommended_program));
                startActivity(intent3);
                break;

            // FLAG 35 with a different title string resource.
            case R.id.recom_membership_second_button:
                Intent intent4 = new Intent(getActivity(), MocaActivity.class);
                intent4.putExtra("FLAG", 35);
                intent4.putExtra("TITLE", getString(R.string.btn_scan_belt_input_product));
                startActivity(intent4);
                break;

            // Reads the slot's membership fresh from the database by memberId1, so the
            // owned/not-owned choice reflects the current my_yn value rather than what was shown
            // at load time.
            case R.id.theme_member_image1:
                MembDbAdapter dbAdapter1 = new MembDbAdapter(getActivity());
                dbAdapter1.open();
                MembListBean lb1 = dbAdapter1.getMembershipInfo(memberId1);
                dbAdapter1.close();

                // Owned membership: stores the "bckock" sync bean in GlobalApps.bccock before
                // starting FLAG 30, then breaks so the detail intent below is not also started.
                if (lb1.getMy_yn() != null && lb1.getMy_yn().equals("Y")) {
                    Intent bccockIntent = new Intent(context, MocaActivity.class);
                    bccockIntent.putExtra("ID", lb1.getMemb_id());
                    bccockIntent.putExtra("TITLE", lb1.getName());
                    GlobalApps.bccock = getBCKOCK();
                    bccockIntent.putExtra("FLAG", 30);
                    startActivity(bccockIntent);
                    break;
                }

                // Not owned: FLAG 18 with a URL built from the membership id, the screen width and
                // the getAesMsg value of CUST_ID.
                Intent detailIntent = new Intent(context, MocaActivity.class);
                detailIntent.putExtra("FLAG", 18);

                detailIntent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(
                        lb1.getMemb_id(), constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
                detailIntent.putExtra("ID", lb1.getMemb_id());
                detailIntent.putExtra("TITLE", lb1.getName());
                startActivity(detailIntent);
                break;

            // Same flow as slot one, driven by memberId2.
            case R.id.theme_member_image2:
                MembDbAdapter dbAdapter2 = new MembDbAdapter(getActivity());
                dbAdapter2.open();
                MembListBean lb2 = dbAdapter2.getMembershipInfo(memberId2);
                dbAdapter2.close();

                if (lb2.getMy_yn() != null && lb2.getMy_yn().equals("Y")) {
                    Intent bccockIntent = new Intent(context, MocaActivity.class);
                    bccockIntent.putExtra("ID", lb2.getMemb_id());
                    bccockIntent.putExtra("TITLE", lb2.getName());
                    GlobalApps.bccock = getBCKOCK();
                    bccockIntent.putExtra("FLAG", 30);
                    startActivity(bccockIntent);
                    break;
                }

                Intent detailIntent2 = new Intent(context, MocaActivity.class);
                detailIntent2.putExtra("FLAG", 18);

                detailIntent2.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(
                        lb2.getMemb_id(), constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
                detailIntent2.putExtra("ID", lb2.getMemb_id());
                detailIntent2.putExtra("TITLE", lb2.getName());
                startActivity(detailIntent2);
                break;

            // Same flow as slot one, driven by memberId3.
            case R.id.theme_member_image3:
                MembDbAdapter dbAdapter3 = new MembDbAdapter(getActivity());
                dbAdapter3.open();
                MembListBean lb3 = dbAdapter3.getMembershipInfo(memberId3);
                dbAdapter3.close();

                if (lb3.getMy_yn() != null && lb3.getMy_yn().equals("Y")) {
                    Intent bccockIntent = new Intent(context, MocaActivity.class);
                    bccockIntent.putExtra("ID", lb3.getMemb_id());
                    bccockIntent.putExtra("TITLE", lb3.getName());
                    GlobalApps.bccock = getBCKOCK();
                    bccockIntent.putExtra("FLAG", 30);
                    startActivity(bccockIntent);
                    break;
                }
                Intent detailIntent3 = new Intent(context, MocaActivity.class);
                detailIntent3.putExtra("FLAG", 18);

                detailIntent3.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(
                        lb3.getMemb_id(), constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
                detailIntent3.putExtra("ID", lb3.getMemb_id());
                detailIntent3.putExtra("TITLE", lb3.getName());
                startActivity(detailIntent3);
                break;

            // Scan image opens MocaActivity with FLAG 62 and no other extras.
            case R.id.membership_scan_image:
                Intent scanBarcodeIntent = new Intent(getActivity(), MocaActivity.class);
                scanBarcodeIntent.putExtra("FLAG", 62);
                startActivity(scanBarcodeIntent);
                break;
        }
    }

    /**
     * Linear scan of the synced member list in GlobalApps.sync_bean for the first entry whose
     * memb_id equals "bckock"; returns null when none matches. The result does not depend on which
     * membership was clicked.
     */
    public SyncMyMembBean getBCKOCK() {
        SyncMyMembBean bean = null;

        for (SyncMyMembBean b : GlobalApps.sync_bean.getMy_member()) {
            if(b.getMemb_id().equals("bckock")) {
                bean = b;

                break;
            }
        }

        return bean;
    }

    /**
     * Fills the three theme slots from the first theme in constants.theme_list only; any later
     * themes are ignored.
     */
    private void showThemeMembers() {
        // theme_list 의 size를 조사하여 화면에 노출유무를 판단한다.
        if( constants.theme_list != null && constants.theme_list.size() > 0) {

            Log.d(tag, " mMocaConstants.theme_list.size() : " + constants.theme_list.size());

            // The theme's name goes into the header text before the members are placed.
            String theme_name = constants.theme_list.get(0).getTheme_name();
            themeNameText.setText(theme_name);

            int size = constants.theme_list.get(0).getTheme_memb().size();


            // Collects every member's rank string so they can be sorted and the first three sorted
            // values used to pick the slot for each member.
            List<String> themeRankList = new ArrayList<String>();

            for( int i=0; i<size; i++ ) {
                DataSyncBean.theme_list.theme_memb rank = constants.theme_list.get(0).getTheme_memb().get(i);

                themeRankList.add(rank.getRank_no());
                Log.d(tag, "rank no : " + rank.getRank_no());
            }

            // If the comparator orders members ranked "3", "1", "2" as "1", "2", "3", the loop
            // below puts rank "1" in slot one, "2" in slot two and "3" in slot three regardless of
            // list order.
            Collections.sort(themeRankList, RANK_COMPARATOR);  // 순위 번호를 정렬한다
            // One adapter is opened for the whole loop and closed after it, rather than once per
            // member.
            MembDbAdapter dbAdapter = new MembDbAdapter(context);
            dbAdapter.open();
            for( int i=0; i<size; i++ ) {
                DataSyncBean.theme_list.theme_memb s = constants.theme_list.get(0).getTheme_memb().get(i);
                // Only the first three sorted ranks get a slot; members whose rank matches none of
                // them are skipped. Two members with the same rank both match one branch, and the
                // later one overwrites the slot.
                if (themeRankList.get(0).equals(s.getRank_no())) {

                    MembListBean membListBean = dbAdapter.getMembershipInfo(s.getMemb_id());

                    long chgTime = 0L;
                    try {
                        // The membership's chg_day is turned into milliseconds and passed to the
                        // image loader with the image host and path; a ParseException falls back
                        // to constants.INIT_TIME so the image still loads.
                        chgTime = Func.getTimeMillisecond(membListBean.getChg_day());
                    } catch (ParseException pe) {
                        Log.e(tag, "" + pe.getMessage());
                        chgTime = constants.INIT_TIME;
                    }
                    // Recording the id here is what lets onClick find this member when theme image
                    // one is tapped.
                    memberId1 = membListBean.getMemb_id();
                    imageLoader.loadImage(membListBean.getM_host(), membListBean.getM_url(), chgTime,
                            themeImage1, 0, 0, Func.dpToPx(getActivity(), 4));

                    themeNameText1.setText(membListBean.getName());

                    // Badges are shown for owned memberships and hidden otherwise.
                    if (membListBean.getMy_yn() != null && membListBean.getMy_yn().equals("Y")) {
                        themeBadge1.setVisibility(View.VISIBLE);
                    } else {
                        themeBadge1.setVisibility(View.GONE);
                    }

                } else if(size > 1 && themeRankList.get(1).equals(s.getRank_no())) {
                    MembListBean membListBean = dbAdapter.getMembershipInfo(s.getMemb_id());

                    long chgTime = 0L;
                    try {
                        chgTime = Func.getTimeMillisecond(membListBean.getChg_day());
                    } catch (ParseException pe) {
                        Log.e(tag, "" + pe.getMessage());
                        chgTime = constants.INIT_TIME;
                    }
                    memberId2 = membListBean.getMemb_id();
                    imageLoader.loadImage(membListBean.getM_host(), membListBean.getM_url(), chgTime,
                            themeImage2, 0, 0, Func.dpToPx(getActivity(), 4));

                    themeNameText2.setText(membListBean.getName());

                    if (membListBean.getMy_yn() != null && membListBean.getMy_yn().equals("Y")) {
                        themeBadge2.setVisibility(View.VISIBLE);
                    } else {
                        themeBadge2.setVisibility(View.GONE);
                    }

                } else if(size > 2 && themeRankList.get(2).equals(s.getRank_no())) {
                    MembListBean membListBean = dbAdapter.getMembershipInfo(s.getMemb_id());

                    long chgTime = 0L;
                    try {
                        chgTime = Func.getTimeMillisecond(membListBean.getChg_day());
                    } catch (ParseException pe) {
                        Log.e(tag, "" + pe.getMessage());
                        chgTime = constants.INIT_TIME;
                    }
                    memberId3 = membListBean.getMemb_id();
                    imageLoader.loadImage(membListBean.getM_host(), membListBean.getM_url(), chgTime,
                            themeImage3, 0, 0, Func.dpToPx(getActivity(), 4));



                    themeNameText3.setText(membListBean.getName());

                    if (membListBean.getMy_yn() != null && membListBean.getMy_yn().equals("Y")) {
                        themeBadge3.setVisibility(View.VISIBLE);
                    } else {
                        themeBadge3.setVisibility(View.GONE);
                    }

                }
            }

            // Closed only after all members are looked up, since every branch uses the same
            // adapter.
            dbAdapter.close();


        } else {

            // 테마 데이터가 없으면 테마 영역을 숨긴다.

            themeLayout.setVisibility(View.GONE);

            Log.d(tag, "getTheme null");
        }
    }

    /**
     * Static accessor that gives code outside this class read access to the fragment's context.
     */
    public static Context contextOf(MocaMembershipAddFragment f) {
        return f.context;
    }

    /**
     * Static accessor for the constants object set in onCreate.
     */
    public static MocaConstants constantsOf(MocaMembershipAddFragment f) {
        return f.constants;
    }

    /**
     * Static accessor for the image loader created in onCreate.
     */
    public static MocaVolleyImageLoader imageLoaderOf(MocaMembershipAddFragment f) {
        return f.imageLoader;
    }

    /**
     * Static entry point that runs the private openMembership on the given fragment.
     */
    public static void openMembershipFor(MocaMembershipAddFragment f, String memb_id) {
        f.openMembership(memb_id);
    }

    /**
     * Builds the new-membership list from MembDbAdapter.getNewMembership, reading the first seven
     * entries.
     */
    private void loadNewMembership() {

        // 신규 멤버십
        MembDbAdapter dbAdapter = new MembDbAdapter(context);
        dbAdapter.open();
        // The adapter is closed right after the query because the beans are already in memory and
        // later steps do not touch the database.
        ArrayList<MembListBean> newMembership = dbAdapter.getNewMembership();
        int size = newMembership.size();
        Log.d(tag, "[RecommandMembership][getNewMembership]size = "
                + size);

        dbAdapter.close();

        // Items stay typed as Object so the list can be cast to the raw ArrayList the adapter
        // constructor takes.
        List<Object> listBean = new ArrayList<Object>();
        try {
            if (newMembership != null && newMembership.size() > 0) {
                Log.d(tag, "listBean size : "
                        + size);

                // The try around this loop logs any exception and keeps the items added before it,
                // so the list is still shown with what was built.
                for (int i=0; i<7; i++) {
                    BasicListAdapterBean b = new BasicListAdapterBean();
                    Log.d(tag, "id : "
                            + newMembership.get(i).getMemb_id());
                    b.setId(newMembership.get(i).getMemb_id());
                    b.setDescImgHost(newMembership.get(i).getM_host());
                    b.setDescImgUrl(newMembership.get(i).getM_url());
                    b.setTitle(newMembership.get(i).getName());
                    b.setName(newMembership.get(i).getName());
                    b.setType(BasicListAdapterBean.Type.MEMBERSHIP);

                    // A CHECK accessory marks memberships whose my_yn is "Y"; any other value,
                    // including null, gives NONE.
                    if (newMembership.get(i).getMy_yn() != null
                            && newMembership.get(i).getMy_yn().equals("Y")) {
                        b.setAccessoryType(BasicListAdapterBean.AccessoryType.CHECK);
                    } else {
                        b.setAccessoryType(BasicListAdapterBean.AccessoryType.NONE);
                    }

                    // An entry is left out when user_yn or direct_yn is "Y"; a null flag counts as
                    // not "Y", so the item is kept.
                    if( !(newMembership.get(i).getUser_yn() != null && newMembership.get(i).getUser_yn().equals("Y"))
                            && !(newMembership.get(i).getDirect_yn() != null && newMembership.get(i).getDirect_yn().equals("Y"))
                            )
                        listBean.add(b);
                }
            }
        } catch(Exception e) {
            Log.e(tag, "[getNewMembership] Exception " +e);
        }

        // Taps in this list go to a TagItemClickListener built with this fragment.
        newMembershipAdapter = new MembershipListAdapter(this, (ArrayList) listBean);
        newMembershipListView.setAdapter(newMembershipAdapter);
        // getDimension returns pixels as a float and the cast drops the fraction, so 1.5f becomes
        // a 1-pixel divider.
        int width = (int) getResources().getDimension(R.dimen.databinder_listItem_separator_width);

        newMembershipListView.setDividerWidth(width);
        newMembershipListView.setOnItemClickListener(new TagItemClickListener(this));

        newMembershipAdapter.notifyDataSetChanged();
    }

    /**
     * Created with this fragment when the object is constructed, so loadRecommendMembership can
     * attach the same listener every time it runs.
     */
    private AdapterView.OnItemClickListener recommendItemClickListener = new MembershipAddItemClickListener(this);

    /**
     * Builds one recommended list: qualifying multi-barcodes first, then recommended memberships
     * after them.
     */
    private void loadRecommendMembership() {


        MultiBarcodeDbAdapter dbAdapter = new MultiBarcodeDbAdapter(context);
        dbAdapter.open();
        ArrayList<MultiBarcodeBean> multiListBean = dbAdapter.getRecommendMultiBarcodeList();
        dbAdapter.close();


        List<Object> listBean = new ArrayList<Object>();

        // Null and empty results both skip this block, leaving only the memberships added below.
        if (multiListBean != null && multiListBean.size() > 0) {
            int size = multiListBean.size();
            Log.d(tag, "listBean size : " + size);

            for (int i=0; i<size; i++) {
                BasicListAdapterBean b = new BasicListAdapterBean();
                Log.d(tag, "id : " + multiListBean.get(i).getMulti_id());
                b.setId(multiListBean.get(i).getMulti_id());
                b.setDescImgHost(multiListBean.get(i).getW_host());
                b.setDescImgUrl(multiListBean.get(i).getW_url());
                b.setTitle(multiListBean.get(i).getMulti_name());
                b.setName(multiListBean.get(i).getMulti_name());
                b.setType(BasicListAdapterBean.Type.MULTI_BARCODE);

                if (multiListBean.get(i).getMy_yn() != null
                        && multiListBean.get(i).getMy_yn().equals("Y")) {
                    b.setAccessoryType(BasicListAdapterBean.AccessoryType.CHECK);
                } else {
                    b.setAccessoryType(BasicListAdapterBean.AccessoryType.NONE);
                }

                // A multi-barcode is kept only when multi_recom_seq is non-null and not "999" and
                // user_yn is non-null and not "Y"; unlike the membership checks, a null user_yn
                // drops the item here.
                if( multiListBean.get(i).getMulti_recom_seq() != null
                     && !multiListBean.get(i).getMulti_recom_seq().equals("999")
                     && multiListBean.get(i).getUser_yn() != null
                     && !multiListBean.get(i).getUser_yn().equals("Y"))
                    listBean.add(b);

            }


        }



        MembDbAdapter membDbAdapter = new MembDbAdapter(context);
        membDbAdapter.open();
        // All main memberships are read and filtered in memory; no bounds or size check is applied
        // before the loop.
        ArrayList<MembListBean> membListBean = membDbAdapter.getMainMembList();
        membDbAdapter.close();

        for (int i=0; i<membListBean.size(); i++) {
            BasicListAdapterBean b = new BasicListAdapterBean();


            b.setId(membListBean.get(i).getMemb_id());
            b.setDescImgHost(membListBean.get(i).getM_host());
            b.setDescImgUrl(membListBean.get(i).getM_url());
            b.setTitle(membListBean.get(i).getName());
            b.setName(membListBean.get(i).getName());
            b.setType(BasicListAdapterBean.Type.MEMBERSHIP);

            if (membListBean.get(i).getMy_yn() != null
                    && membListBean.get(i).getMy_yn().equals("Y")) {
                b.setAccessoryType(BasicListAdapterBean.AccessoryType.CHECK);
            } else {
                b.setAccessoryType(BasicListAdapterBean.AccessoryType.NONE);
            }

            // A membership joins the recommended list only when recomm_yn is "Y" and neither
            // user_yn nor direct_yn is "Y".
            if (membListBean.get(i).getRecomm_yn() != null && membListBean.get(i).getRecomm_yn().equals("Y")
                    && !(membListBean.get(i).getUser_yn() != null && membListBean.get(i).getUser_yn().equals("Y"))
                    && !(membListBean.get(i).getDirect_yn() != null && membListBean.get(i).getDirect_yn().equals("Y"))) {
                listBean.add(b);
            }
        }



        // Assigns the shared listAdapter field, which loadTopTenMembership later replaces with its
        // own adapter.
        listAdapter = new MocaMembershipAddListAdapter(getActivity(),
                (ArrayList) listBean);
        recommendListView.setAdapter(listAdapter);
        int width = (int) getResources().getDimension(R.dimen.databinder_listItem_separator_width);
        recommendListView.setDividerWidth(width);
        recommendListView.setOnItemClickListener(recommendItemClickListener);


        listAdapter.notifyDataSetChanged();
    }

    /**
     * Built once with this fragment and reused each time loadTopTenMembership runs.
     */
    private AdapterView.OnItemClickListener topTenItemClickListener = new TopTenItemClickListener(this);


    /**
     * Combines up to seven popular memberships with up to three recommended multi-barcodes in one
     * list, memberships first.
     */
    private void loadTopTenMembership() {

        MembDbAdapter dbAdapter = new MembDbAdapter(context);
        dbAdapter.open();
        ArrayList<MembListBean> listBean = dbAdapter
                .getPopuMembership();
        dbAdapter.close();

        List<Object> newListBean = new ArrayList<Object>();

        // This try and the one for multi-barcodes below are separate, so an exception while
        // building the memberships still lets the multi-barcodes be added.
        try {
            if (listBean != null && listBean.size() > 0) {
                Log.d(tag, "listBean size : "
                        + listBean.size());

                // Reads the first seven popular memberships and applies the same user_yn/direct_yn
                // filter as the new-membership list.
                for (int i=0; i<7; i++) {

                    BasicListAdapterBean b = new BasicListAdapterBean();
                    Log.d(tag, "id : "
                            + listBean.get(i).getMemb_id());
                    b.setId(listBean.get(i).getMemb_id());
                    b.setDescImgHost(listBean.get(i).getM_host());
                    b.setDescImgUrl(listBean.get(i).getM_url());
                    b.setTitle(listBean.get(i).getName());
                    b.setName(listBean.get(i).getName());
                    b.setType(BasicListAdapterBean.Type.MEMBERSHIP);

                    if (listBean.get(i).getMy_yn() != null
                            && listBean.get(i).getMy_yn().equals("Y")) {
                        b.setAccessoryType(BasicListAdapterBean.AccessoryType.CHECK);
                    } else {
                        b.setAccessoryType(BasicListAdapterBean.AccessoryType.NONE);
                    }

                    if(!(listBean.get(i).getUser_yn() != null && listBean.get(i).getUser_yn().equals("Y"))
                            && !(listBean.get(i).getDirect_yn() != null && listBean.get(i).getDirect_yn().equals("Y"))
                            )
                        newListBean.add(b);

                }
            }
        } catch(Exception e) {
            Log.e(tag, "[getTopTen] Exception " +e );
        }

        try {
            // The same recommended multi-barcode query as the recommended list, but only the first
            // three entries are read.
            MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(context);
            multiBarcodeDbAdapter.open();
            ArrayList<MultiBarcodeBean> multiListBean = multiBarcodeDbAdapter
                    .getRecommendMultiBarcodeList();
            multiBarcodeDbAdapter.close();
            if (multiListBean != null && multiListBean.size() > 0) {
                Log.d(tag, "multiListBean size : "
                        + multiListBean.size());

                for (int i=0; i<3; i++) {
                    BasicListAdapterBean b = new BasicListAdapterBean();
                    Log.d(tag, "id : "
                            + multiListBean.get(i).getMulti_id());
                    b.setId(multiListBean.get(i).getMulti_id());
                    b.setDescImgHost(multiListBean.get(i).getW_host());
                    b.setDescImgUrl(
                            multiListBean.get(i).getW_url());
                    b.setTitle(multiListBean.get(i)
                            .getMulti_name());
                    b.setName(multiListBean.get(i)
                            .getMulti_name());
                    b.setType(BasicListAdapterBean.Type.MULTI_BARCODE);

                    if (multiListBean.get(i).getMy_yn() != null
                            && multiListBean.get(i).getMy_yn()
                            .equals("Y")) {
                        b.setAccessoryType(BasicListAdapterBean.AccessoryType.CHECK);
                    } else {
                        b.setAccessoryType(BasicListAdapterBean.AccessoryType.NONE);
                    }

                    // Multi-barcodes here are dropped only when user_yn is "Y"; the
                    // multi_recom_seq check used in the recommended list does not apply.
                    if(!(multiListBean.get(i).getUser_yn() != null && multiListBean.get(i).getUser_yn().equals("Y")))
                        newListBean.add(b);

                }
            }
        } catch(Exception e) {
            Log.e(tag, "[getTopTen] Exception " +e );
        }

        // The shared listAdapter field now holds this adapter, replacing the recommended one.
        listAdapter = new MocaMembershipAddListAdapter(getActivity(),
                (ArrayList) newListBean);
        topTenListView.setAdapter(listAdapter);
        int width = (int) getResources().getDimension(R.dimen.databinder_listItem_separator_width);

        topTenListView.setDividerWidth(width);

        topTenListView.setOnItemClickListener(topTenItemClickListener);

        listAdapter.notifyDataSetChanged();
    }

    /**
     * On destroy, calls refresh on the instance MocaMainMembershipFragment.newInstance returns
     * when it is not null, then calls Func.closeSam with the same "R01" code onCreate passed to
     * openSam.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (MocaMainMembershipFragment.newInstance() != null)
            MocaMainMembershipFragment.newInstance().refresh();


        Func.closeSam("R01", getActivity());

    }

    /**
     * Same branching as the theme-slot clicks, keyed by the id passed in: owned memberships (my_yn
     * "Y") start FLAG 30 after setting GlobalApps.bccock, all others start FLAG 18 with the detail
     * URL.
     */
    private void openMembership(String memId) {
        MembDbAdapter adapter = new MembDbAdapter(getActivity());
        adapter.open();
        MembListBean bean = adapter.getMembershipInfo(memId);
        adapter.close();

        if (bean.getMy_yn() != null && bean.getMy_yn().equals("Y")) {
            Intent bccockIntent = new Intent(context, MocaActivity.class);
            bccockIntent.putExtra("ID", bean.getMemb_id());
            bccockIntent.putExtra("TITLE", bean.getName());
            GlobalApps.bccock = getBCKOCK();
            bccockIntent.putExtra("FLAG", 30);
            startActivity(bccockIntent);

        } else {

            Intent detailIntent = new Intent(context, MocaActivity.class);
            detailIntent.putExtra("FLAG", 18);

            detailIntent.putExtra("URL", MocaNetworkConstants.Url.getUrlMembAddBeforeDetail(
                    bean.getMemb_id(), constants.SCREEN_WIDTH, AES256Cipher.getAesMsg(constants.CUST_ID)));
            detailIntent.putExtra("ID", bean.getMemb_id());
            detailIntent.putExtra("TITLE", bean.getName());
            startActivity(detailIntent);
        }
    }

    /**
     * Rebuilds all four sections each time the fragment resumes, so returning from MocaActivity
     * shows current database state; on first display this repeats the loading onCreateView already
     * did.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadNewMembership();
        showThemeMembers();
        loadRecommendMembership();
        loadTopTenMembership();
    }

    /**
     * Public flags that start false; nothing in this class changes them.
     */
    public boolean removeEnabled = false;
    public boolean sortEnabled = false;
    public boolean dragEnabled = false;
}
