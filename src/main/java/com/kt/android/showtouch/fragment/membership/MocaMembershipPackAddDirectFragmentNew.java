/*
 * Builds a screen where the user picks membership cards from the locally stored list to form a
 * two-card pack, then saves the pack as a speed-code record. onCreate sets up the context, image
 * loader and toast, and onCreateView inflates the layout. onActivityCreated then calls initViews,
 * which binds the views and builds the card list, and only after that calls loadArguments, which
 * in edit mode swaps in the saved selection and rebuilds the list. A helper text watcher and a
 * list handler callback each receive this fragment and reach its selection lists through the
 * static accessors. Every selection change is shown by updateThumbnails and updateConfirmButton. A
 * single shared instance is handed out by newInstance until resetInstance clears it.
 */
package com.kt.android.showtouch.fragment.membership;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaCheckListAdapter;
import com.kt.android.showtouch.adapter.bean.BasicListAdapterBean;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.adapter.MultiBarcodeDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.fragment.main.MocaMainMembershipFragment;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.manager.MocaVolleyImageLoader;
import com.kt.android.showtouch.util.Func;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.MembershipPackAddDirectTextWatcher;
import unnamed.MembershipPackAddDirectAccessoryCallback;

/**
 * Acts as its own click listener for both the cancel and the confirm buttons, so onClick tells
 * them apart by view id.
 */
public class MocaMembershipPackAddDirectFragmentNew extends Fragment implements View.OnClickListener {
    // Tag for logging
    private final String TAG = MocaMembershipPackAddDirectFragmentNew.class.getSimpleName();

    // Local variable
    GlobalApps app;
    private Context context;
    /**
     * Kept across onCreateView calls so that a view left from an earlier call can be detached from
     * its old parent.
     */
    private View rootView;

    // UI-components
    private TextView hintText;
    private EditText titleEdit;
    private Button cancelButton;
    private Button confirmButton;
    private RelativeLayout listContainer;
    private LinearLayout emptyLayout;
    private DragSortListView listView;
    private ImageView leftImage;
    private ImageView rightImage;

    // Variable, List, Adapter, ImageLoader
    public static MocaMembershipPackAddDirectFragmentNew fragment = null;
    /**
     * Rebuilt from the database on every displayMyMembCardList call, holding one
     * BasicListAdapterBean per stored membership.
     */
    private ArrayList<Object> displayList;
    private MocaCheckListAdapter checkListAdapter;
    private MocaVolleyImageLoader imageLoader;

    // Constant
    private final boolean flagOne = false;
    private final boolean flagTwo = false;

    // Arguments
    private ArrayList<String> selectedIds = new ArrayList<String>();
    private ArrayList<String> selectedNames = new ArrayList<String>();
    private String recordId;
    private String recordTitle;
    private boolean isEdit = false;
    private Toast toast = null;

    // Coupon entries stored with the speed code
    private ArrayList<String> couponList = new ArrayList<String>();

    // TextWatcher
    private TextWatcher textWatEmail = new MembershipPackAddDirectTextWatcher(this);

    // Accessors used by the text watcher and the list callback
    public static String getLogTag(MocaMembershipPackAddDirectFragmentNew target) {
        return target.TAG;
    }

    public static EditText getTitleEdit(MocaMembershipPackAddDirectFragmentNew target) {
        return target.titleEdit;
    }

    public static MocaCheckListAdapter getCheckListAdapter(MocaMembershipPackAddDirectFragmentNew target) {
        return target.checkListAdapter;
    }

    /**
     * Returns the field itself rather than a copy, so a caller that changes the returned list
     * changes this fragment's selection.
     */
    public static ArrayList getSelectedIds(MocaMembershipPackAddDirectFragmentNew target) {
        return target.selectedIds;
    }

    public static Toast getToast(MocaMembershipPackAddDirectFragmentNew target) {
        return target.toast;
    }

    public static ArrayList getDisplayList(MocaMembershipPackAddDirectFragmentNew target) {
        return target.displayList;
    }

    // Routines
    public static MocaMembershipPackAddDirectFragmentNew newInstance(Bundle fragmentArgs) {
        if (fragment == null) {
            fragment = new MocaMembershipPackAddDirectFragmentNew();
        }
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    public static MocaMembershipPackAddDirectFragmentNew newInstance() {
        if (fragment == null) {
            fragment = new MocaMembershipPackAddDirectFragmentNew();
        }
        return fragment;
    }

    /**
     * Drops the shared reference so that the next newInstance call creates a fresh fragment with
     * empty state.
     */
    public static void resetInstance() {
        if (fragment != null) {
            fragment = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity serves as the context for the database adapters, the image loader, dialogs
        // and the toast.
        context = getActivity();
        app = (GlobalApps) context.getApplicationContext();
        imageLoader = new MocaVolleyImageLoader(context);

        // New empty lists here, so any selection from a previous run of the shared instance is
        // discarded before loadArguments runs.
        selectedNames = new ArrayList<String>();
        selectedIds = new ArrayList<String>();

        // Opened with the tag "S05" and closed with the same tag in onDestroy.
        Func.openSam("S05", getActivity());

        // Built once per instance and kept so that the text watcher can fetch the same toast
        // through getToast.
        if (toast == null) {
            toast = Toast.makeText(context, R.string.select_limit_toast_text, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // When a view from an earlier call is still attached, it is removed from its parent and
        // rebound; a new layout is then inflated anyway.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
                initViews();
            }
        }

        try {
            // If inflation throws, rootView keeps its earlier value, which is null on the first
            // call, and that value is returned.
            rootView = inflater.inflate(R.layout.fragment_membership_pack_add_direct_new, container, false);
        } catch (InflateException e) {
            Log.e(TAG, "[onCreateView] InflateException " + e);
        }

        return rootView;
    }

    /**
     * Needs rootView to be inflated, so it runs from onActivityCreated, which comes after
     * onCreateView.
     */
    private void initViews() {
        listContainer = (RelativeLayout) rootView.findViewById(R.id.listContainer);

        leftImage = (ImageView) rootView.findViewById(R.id.leftImage);
        rightImage = (ImageView) rootView.findViewById(R.id.rightImage);
        hintText = (TextView) rootView.findViewById(R.id.hintText);
        titleEdit = (EditText) rootView.findViewById(R.id.title_edit);
        // Attaches the helper text watcher that watches the pack title.
        titleEdit.addTextChangedListener(textWatEmail);
        cancelButton = (Button) rootView.findViewById(R.id.cancelBtn);
        confirmButton = (Button) rootView.findViewById(R.id.confirmBtn);
        cancelButton.setOnClickListener(this);
        cancelButton.setText(getString(R.string.cancel_btn));
        confirmButton.setOnClickListener(this);
        confirmButton.setText(getString(R.string.save_btn));

        emptyLayout = (LinearLayout) rootView.findViewById(R.id.emptyLayout);
        listView = (DragSortListView) rootView.findViewById(R.id.listview);
        buildController(listView);
        // Drag is disabled through the same false flag that turns off sorting in the controller.
        listView.setDragEnabled(flagTwo);

        displayMyMembCardList();
    }

    public DragSortController buildController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        controller.setClickRemoveId(R.id.widget_plus_minus);
        controller.setRemoveEnabled(flagOne);
        controller.setSortEnabled(flagTwo);
        return controller;
    }

    /**
     * Reads every stored membership, maps each to a list bean and marks it CHECK when its id is
     * already in selectedIds. For example, with selectedIds ["A"] the card with id "A" gets CHECK
     * and all others get NONE. The method then creates a new adapter, switches between the list
     * and the empty layout, and resets the confirm button.
     */
    public void displayMyMembCardList() {
        MembDbAdapter membDbAdapter = new MembDbAdapter(getActivity());
        membDbAdapter.open();
        ArrayList<MembListBean> membList = membDbAdapter.getMyMembList();
        membDbAdapter.close();

        displayList = new ArrayList<Object>();
        for (int i = 0; i < membList.size(); i++) {
            MembListBean bean = membList.get(i);
            BasicListAdapterBean b = new BasicListAdapterBean();
            b.setImgHost(bean.getM_host());
            b.setImgUrl(bean.getM_url());
            // Both branches set the same title; the only difference is that cards not marked "Y"
            // are logged.
            if (bean.getUser_yn() != null && bean.getUser_yn().equals("Y")) {
                b.setTitle(bean.getName());
            } else {
                b.setTitle(bean.getName());
                Log.d(TAG, "notUser_yn : " + bean.getName());
            }
            b.setType(BasicListAdapterBean.Type.MEMBERSHIP);
            b.setMode(BasicListAdapterBean.Mode.NORMAL);
            b.setId(bean.getMemb_id());
            if (bean.getRecomm_yn().equals("Y")) {
                b.setIconRecommend(BasicListAdapterBean.IconRecommend.YES);
            }

            Log.d(TAG, "bean.getMemb_id() : mArrayListMembId str " + selectedIds.toString());

            if (selectedIds.contains(bean.getMemb_id())) {
                Log.d(TAG, "bean.getMemb_id() : CHECK " + bean.getMemb_id());
                b.setAccessoryType(BasicListAdapterBean.AccessoryType.CHECK);
            } else {
                Log.d(TAG, "bean.getMemb_id() : NONE " + bean.getMemb_id());
                b.setAccessoryType(BasicListAdapterBean.AccessoryType.NONE);
            }

            // The direct flag is copied only when it is "Y"; any other value leaves the bean's
            // default in place.
            if (bean.getDirect_yn() != null && bean.getDirect_yn().equals("Y")) {
                b.setDirectYn(bean.getDirect_yn());
            }

            displayList.add(b);
        }

        MembershipPackAddDirectAccessoryCallback accCallback = new MembershipPackAddDirectAccessoryCallback(this);
        // A new adapter is created on each rebuild and given this call's displayList.
        checkListAdapter = new MocaCheckListAdapter(getActivity(), displayList);
        listView.setAdapter(checkListAdapter);
        // Messages that the adapter sends from a row's widget are handled by the accessory
        // callback, which was built with this fragment.
        checkListAdapter.setWidgetAddHandler(new Handler(accCallback));
        checkListAdapter.updateList(displayList);
        checkListAdapter.notifyDataSetChanged();
        Log.d(TAG, "list size : " + listView.getCount());

        // When no membership is stored, the empty layout is shown in place of the list.
        if (displayList.size() > 0) {
            listContainer.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            listContainer.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // Keeps the button state in line with the selection, which may have been replaced before
        // this rebuild.
        updateConfirmButton(selectedIds);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews has to come first, because loadArguments writes to titleEdit and rebuilds the
        // list, which both need bound views.
        initViews();
        loadArguments();
    }

    /**
     * Reads the keys "ID", "TITLE" and "EDIT". In edit mode it replaces both selection lists with
     * "ID_LIST" and "NAME_LIST" from the bundle, then refreshes the thumbnails and the checked
     * rows. Any exception is logged and swallowed, so fields already assigned keep their new
     * values.
     */
    private void loadArguments() {
        Log.d(TAG, "[loadArguments] called");
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                Log.d(TAG, "[loadArguments][membershippackAddDirent]bundle is exist");
                recordId = bundle.getString("ID");
                recordTitle = bundle.getString("TITLE");
                isEdit = bundle.getBoolean("EDIT");
                Log.d(TAG, "[loadArguments][membershippackAddDirent]mStrId = " + recordId);
                Log.d(TAG, "[loadArguments][membershippackAddDirent]mStrTitle = " + recordTitle);
                Log.d(TAG, "[loadArguments][membershippackAddDirent]isEdit = " + isEdit);

                if (isEdit) {
                    selectedIds = bundle.getStringArrayList("ID_LIST");
                    selectedNames = bundle.getStringArrayList("NAME_LIST");
                    // Coupon entries start empty again, so the coming save pads them to ten
                    // blanks.
                    couponList = new ArrayList<String>();

                    updateThumbnails(selectedIds);
                    displayMyMembCardList();

                    titleEdit.setText(recordTitle);
                    // Places the cursor at the end of the restored title; a null title throws here
                    // and ends up in the catch below.
                    titleEdit.setSelection(recordTitle.length());
                }

            } else {
                Log.d(TAG, "[loadArguments] bundle is null");
            }
        } catch (Exception e) {
            Log.e(TAG, "[loadArguments]  Exception " + e);
        }
    }

    public static void updateThumbnailsOf(MocaMembershipPackAddDirectFragmentNew target, ArrayList list) {
        target.updateThumbnails(list);
    }

    /**
     * Logos are chosen by the size of the given list. With two entries, list[0] goes left and
     * list[1] goes right. With one entry, only the left logo loads and the right one shows the
     * transparent placeholder. With zero entries, or with three or more, no logo is looked up and
     * both sides show the placeholder.
     */
    private void updateThumbnails(ArrayList<String> list) {
        // Logs the size of selectedIds, which may differ from the list that was passed in.
        Log.d(TAG, "[accessoryCallback]mArrayListMembId size : " + selectedIds.size());

        updateConfirmButton(list);

        MembListBean membInfo = null;
        MembListBean membInfo2 = null;
        if (list.size() > 0) {
            MembDbAdapter membDbAdapter = new MembDbAdapter(context);
            membDbAdapter.open();
            if (list.size() == 2) {
                membInfo = membDbAdapter.getMembershipInfo(list.get(0));
                membInfo2 = membDbAdapter.getMembershipInfo(list.get(1));
            } else if (list.size() == 1) {
                membInfo = membDbAdapter.getMembershipInfo(list.get(0));
            }
            membDbAdapter.close();
            // A database miss returns null for that entry, and the placeholder is shown in its
            // place.
            if (membInfo != null) {
                imageLoader.loadImage(membInfo.getLogo_host(), membInfo.getLogo_url(), 0L, leftImage, 0, 0);
            } else {
                leftImage.setImageResource(R.drawable.ic_membership_transparent);
            }
            if (membInfo2 != null) {
                imageLoader.loadImage(membInfo2.getLogo_host(), membInfo2.getLogo_url(), 0L, rightImage, 0, 0);
            } else {
                rightImage.setImageResource(R.drawable.ic_membership_transparent);
            }
        } else {
            leftImage.setImageResource(R.drawable.ic_membership_transparent);
            rightImage.setImageResource(R.drawable.ic_membership_transparent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelBtn:
                getActivity().finish();
                break;
            case R.id.confirmBtn:
                // Saving needs more than one selected id and a title that is not empty; otherwise
                // a dialog explains why the save was refused.
                if (selectedIds.size() > 1 && titleEdit.getText().length() > 0) {
                    MultiBarcodeDbAdapter multiBarcodeDbAdapter = new MultiBarcodeDbAdapter(context);
                    if (couponList.size() == 0) {
                        couponList.add("");
                    }

                    int len = selectedIds.size();
                    if (selectedIds.size() < 2) {
                        for (int j = 0; j < 2 - len; j++) {
                            Log.d(TAG, "i : " + j);
                            selectedIds.add("");
                        }
                    }

                    multiBarcodeDbAdapter.open();
                    try {
                        // For example, a coupon list of [""] gets nine more blanks, giving ten
                        // entries for get(0) to get(9).
                        if (couponList.size() < 10) {
                            while (couponList.size() < 10) {
                                couponList.add("");
                            }
                        }
                        Log.d(TAG, "cpnList size : " + couponList.size());
                        // The record id is made from the current time in milliseconds with a
                        // "SPEEDCODE_" prefix.
                        recordId = "SPEEDCODE_" + System.currentTimeMillis();
                        recordTitle = titleEdit.getText().toString();
                        // Only selectedIds[0] and selectedIds[1] are written, and buildNamesText
                        // builds the stored names text from selectedNames.
                        multiBarcodeDbAdapter.insertSql(recordId, recordTitle, buildNamesText(), "",
                                "", "Y", "Y",
                                couponList.get(0), couponList.get(1), couponList.get(2), couponList.get(3), couponList.get(4),
                                couponList.get(5), couponList.get(6), couponList.get(7), couponList.get(8), couponList.get(9),
                                selectedIds.get(0), selectedIds.get(1));
                    } catch (Exception e) {
                        // An insert failure is only logged; the adapter is still closed, and the
                        // activity change below still happens.
                        Log.e(TAG, "[onClick] Exception " + e);
                    } finally {
                        multiBarcodeDbAdapter.close();
                    }

                    // Closes this screen and opens MocaActivity with FLAG 61 and the id and title
                    // of the new record.
                    getActivity().finish();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MocaActivity.class);
                    intent.putExtra("FLAG", 61);
                    intent.putExtra("ID", recordId);
                    intent.putExtra("TITLE", recordTitle);
                    startActivity(intent);
                } else {
                    MocaDialog dialog = new MocaDialog(context);
                    // An empty title takes priority over the selection-count messages.
                    if (titleEdit.getText().toString().length() == 0) {
                        dialog.setMessage(R.string.input_title_text);
                        dialog.setActionButton(R.string.ok_btn);
                        dialog.show();
                    } else if (couponList.size() > 0) {
                        dialog.setMessage(R.string.select_limit_text);
                        dialog.setActionButton(R.string.ok_btn);
                        dialog.show();
                    } else {
                        dialog.setMessage(R.string.select_too_few_cards);
                        dialog.setActionButton(R.string.ok_btn);
                        dialog.show();
                    }
                }
                break;
        }
    }

    public static boolean isSelectedIn(MocaMembershipPackAddDirectFragmentNew target, String id) {
        return target.isSelected(id);
    }

    /**
     * Linear scan using equals; id must not be null, since equals is called on it.
     */
    private boolean isSelected(String id) {
        boolean isSelected = false;
        for (int j = 0; j < selectedIds.size(); j++) {
            if (id.equals(selectedIds.get(j))) {
                isSelected = true;
                Log.d(TAG, id + " is true");
                return isSelected;
            }
        }
        Log.d(TAG, id + " is false");
        return isSelected;
    }

    public static void removeIdFrom(MocaMembershipPackAddDirectFragmentNew target, String id) {
        target.removeId(id);
    }

    /**
     * Removes entries equal to id by index during a single forward scan; id must not be null.
     */
    private void removeId(String id) {
        for (int j = 0; j < selectedIds.size(); j++) {
            if (id.equals(selectedIds.get(j))) {
                selectedIds.remove(j);
            }
        }
    }

    public static void removeNameFrom(MocaMembershipPackAddDirectFragmentNew target, String name) {
        target.removeName(name);
    }

    /**
     * Same index-based removal as removeId, applied to the display names.
     */
    private void removeName(String name) {
        for (int j = 0; j < selectedNames.size(); j++) {
            if (name.equals(selectedNames.get(j))) {
                selectedNames.remove(j);
            }
        }
    }

    public static void addIdTo(MocaMembershipPackAddDirectFragmentNew target, String id) {
        target.addId(id);
    }

    /**
     * Ignores ids that are already present, so each pick adds at most one entry and keeps the
     * picking order.
     */
    private void addId(String id) {
        if (!selectedIds.contains(id)) {
            selectedIds.add(id);
        }
    }

    public static void addNameTo(MocaMembershipPackAddDirectFragmentNew target, String name) {
        target.addName(name);
    }

    /**
     * Ignores names that are already present, and keeps the picking order that buildNamesText
     * joins in.
     */
    private void addName(String name) {
        if (!selectedNames.contains(name)) {
            selectedNames.add(name);
        }
    }

    /**
     * Rebuilds the list from the database, keeping the current selection marks.
     */
    public void refresh() {
        displayMyMembCardList();
    }

    /**
     * Pads couponList to at least one entry and selectedNames to at least two as side effects,
     * then joins the names. len is taken before the padding, so the added blanks are not joined.
     * For example, names ["A","B"] with coupon [""] skip the coupon label: j=0 gives "A, " and j=1
     * gives "A, B".
     */
    private String buildNamesText() {
        if (couponList.size() == 0) {
            couponList.add("");
        }

        int len = selectedNames.size();
        if (len < 2) {
            for (int j = 0; j < 2 - len; j++) {
                selectedNames.add("");
            }
        }

        String ret = "";

        // The coupon label leads the text only when the first coupon entry is not blank, and a
        // comma follows it only if either of the first two names is not blank.
        if (couponList.size() > 0 && couponList.get(0).length() > 0) {
            ret += getString(R.string.coupon_label_text);
            if (selectedIds.size() > 0 && (selectedNames.get(0).length() > 0 || selectedNames.get(1).length() > 0)) {
                ret += ", ";
            }
        }

        MembDbAdapter membDbAdapter = new MembDbAdapter(context);
        for (int j = 0; j < len; j++) {
            membDbAdapter.open();
            ret += selectedNames.get(j);
            // No separator follows the last name or a blank name.
            if (j < (len - 1) && selectedNames.get(j).length() > 0) {
                ret += ", ";
            }
        }
        membDbAdapter.close();

        return ret;
    }

    /**
     * Exactly two selections turn the button blue and enable it, and swap the hint for the title
     * field. Any other count, such as one or three, disables the button and hides the title.
     */
    private void updateConfirmButton(ArrayList<String> list) {
        if (list.size() == 2) {
            confirmButton.setBackgroundResource(R.drawable.btn_blue_v3);
            confirmButton.setEnabled(true);
            hintText.setVisibility(View.GONE);
            titleEdit.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setBackgroundResource(R.drawable.btn_gray_v3);
            confirmButton.setEnabled(false);
            hintText.setVisibility(View.VISIBLE);
            titleEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the "S05" tag opened in onCreate.
        Func.closeSam("S05", getActivity());

        // Asks the main membership fragment, obtained from its newInstance, to refresh so that it
        // can show any saved pack.
        if (MocaMainMembershipFragment.newInstance() != null) {
            MocaMainMembershipFragment.newInstance().refresh();
        }
    }

    /**
     * Same check as isSelectedIn; both delegate to isSelected.
     */
    public static boolean isSelectedFrom(MocaMembershipPackAddDirectFragmentNew target, String id) {
        return target.isSelected(id);
    }

    /**
     * Same delegation as updateThumbnailsOf.
     */
    public static void updateThumbnailsFrom(MocaMembershipPackAddDirectFragmentNew target, ArrayList<String> list) {
        target.updateThumbnails(list);
    }
}
