/*
 * Shows the user's picture cards from BankDB in a drag-sortable list, in either a normal mode or
 * an edit mode chosen by the "EDIT" argument. onCreate reads the arguments first, so isEditable
 * and the remove and sort flags are set before onCreateView lays out the bars and builds the drag
 * controller from them. loadCardList turns each database row into a list bean and binds a new
 * adapter; it runs from onActivityCreated and again from every onResume. In normal mode a tap
 * opens the card's detail screen and a long press restarts the host screen in edit mode; in edit
 * mode the finish button writes the list's order back to the database.
 */
package com.kt.android.showtouch.fragment.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter.MocaPictureCardListAdapter;
import com.kt.android.showtouch.adapter.bean.MocaPictureCardListBean;
import com.kt.android.showtouch.db.adapter.BankDB;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.property.MocaConstants;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.DragSortListView.DropListener;
import com.mobeta.android.dslv.DragSortListView.RemoveListener;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.Map;

import unnamed.ReorderDropListener;
import unnamed.EmptyRemoveListener;
import unnamed.DeleteConfirmHandler;
import unnamed.SettingsLogHandler;
import unnamed.FinishActivityHandler;
import unnamed.EditableCheckHandler;
import unnamed.ExitActivityHandler;

public class MocaPictureCardFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private final String logTag = MocaPictureCardFragment.class.getSimpleName();

    private View rootView;
    private Context context;

    private boolean isLoaded = false;
    private boolean isRefreshing = false;

    private String pendingText = "";

    private MocaPictureCardListAdapter cardAdapter;
    private DragSortListView cardListView;
    private RelativeLayout addButtonLayout;
    private LinearLayout normalBar, editBar;
    private String type;

    private Map<String, String> currentRow;

    /**
     * Shared instance handed out by both newInstance overloads; it stays until resetInstance
     * clears it, so repeated calls return the same fragment with its fields.
     */
    private static MocaPictureCardFragment instance = null;

    private DragSortController dragController;

    /**
     * Read by buildController. loadArguments turns on removeEnabled and sortEnabled in edit mode,
     * while dragStartMode and removeMode keep 0 unless they are set from outside before the views
     * are built.
     */
    public int dragStartMode = 0;
    public int removeMode = 0;
    public boolean removeEnabled = false;
    public boolean sortEnabled = false;
    public boolean dragEnabled = false;
    public boolean isEditable = false;

    private ArrayList<Object> itemList;

    private Button confirmButton;

    private Handler confirmHandler = null;
    private Handler cancelHandler = null;

    /**
     * Database rows from the last load that found rows, in the same order as itemList; onItemClick
     * indexes it by list position.
     */
    private ArrayList<Map<String, String>> cardRows;

    private boolean resultReceived = false;

    private MocaConstants constants;

    /**
     * These static getters give other classes that hold this fragment access to its private log
     * tag, context, bean list and adapter.
     */
    public static String getLogTag(MocaPictureCardFragment fragment) {
        return fragment.logTag;
    }

    public static Context getFragmentContext(MocaPictureCardFragment fragment) {
        return fragment.context;
    }

    public static ArrayList getItemList(MocaPictureCardFragment fragment) {
        return fragment.itemList;
    }

    public static MocaPictureCardListAdapter getCardAdapter(MocaPictureCardFragment fragment) {
        return fragment.cardAdapter;
    }

    /**
     * Returns the shared instance, creating it on first use, and replaces its arguments with the
     * given bundle; the new arguments are read only when onCreate runs.
     */
    public static MocaPictureCardFragment newInstance(Bundle bundle) {
        if (instance == null) {
            instance = new MocaPictureCardFragment();
        }

        instance.setArguments(bundle);

        return instance;
    }

    public static MocaPictureCardFragment newInstance() {
        if (instance == null) {
            instance = new MocaPictureCardFragment();
        }

        return instance;
    }

    /**
     * Drops the shared instance so the next newInstance call builds a fresh fragment.
     */
    public static void resetInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "onCreate");

        // The host activity is the context for the dialogs, database access and intents below.
        context = getActivity();

        // Must run before onCreateView, because initViews and buildController read isEditable and
        // the remove and sort flags that it sets.
        loadArguments();
        // Clears the shared bitmap that MocaPictureCardViewFragment fills when it shows a card
        // image.
        MocaConstants.CARMERA_REGIST = null;

        constants = MocaConstants.getInstance(context);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(logTag, "onCreateView");

        // A view kept from an earlier pass is detached from its old parent, then replaced by a
        // fresh inflation below.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();

            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        try {
            rootView = inflater.inflate(R.layout.fragment_moca_picture_card, container, false);
            initViews();
        } catch (InflateException e) {
            // On failure only a log entry is written, and the previous rootView, or null, is
            // returned.
            Log.e(logTag, "[onCreateView] InflateException " + e);
        }

        return rootView;
    }

    private void initViews() {

        Log.d(logTag, "setLayout");

        normalBar = (LinearLayout) rootView.findViewById(R.id.lnOption);
        addButtonLayout = (RelativeLayout) rootView.findViewById(R.id.rlAdd);
        addButtonLayout.setOnClickListener(this);

        cardListView = (DragSortListView) rootView.findViewById(R.id.cardlist);

        editBar = (LinearLayout) rootView.findViewById(R.id.editOption01);
        confirmButton = (Button) rootView.findViewById(R.id.btnFooterOne);
        confirmButton.setOnClickListener(this);
        // Edit mode shows the edit bar with a finish-edit label on its button and hides the normal
        // bar; normal mode does the reverse.
        if (isEditable) {
            editBar.setVisibility(View.VISIBLE);
            confirmButton.setText(getString(R.string.common_finish_edit));
            normalBar.setVisibility(View.GONE);
        } else {
            editBar.setVisibility(View.GONE);
            normalBar.setVisibility(View.VISIBLE);
        }

        initDragSort();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAdd:
                Intent intent = new Intent(context, MocaActivity.class);
                intent.putExtra("FLAG", 3);
                // Opens the host activity with FLAG 3 under request code 300; onActivityResult
                // only records that some result came back.
                startActivityForResult(intent, 300);

                break;

            case R.id.btnFooterOne:
                BankDB bankDb = new BankDB(context);
                bankDb.open();
                // Stores each card's current list position as its sort value, counting from 1. For
                // example, with rows shown as B, A, C, the SEQs of B, A and C get sort 1, 2 and 3.
                // The id is the row's SEQ text, so a non-numeric value makes parseInt throw.
                for (int i = 0; i < cardAdapter.getCount(); i++) {
                    int seq = Integer.parseInt(((MocaPictureCardListBean) cardAdapter.getItem(i)).getId());
                    bankDb.updateBankCardSort(seq, i + 1);
                }
                bankDb.close();

                // After saving, a new host activity is started with FLAG 2 and TYPE EDIT_COMPLETE,
                // and the current one finishes.
                Intent intent2 = new Intent(context, MocaActivity.class);
                intent2.putExtra("FLAG", 2);
                intent2.putExtra("TYPE", "EDIT_COMPLETE");
                startActivity(intent2);
                this.getActivity().finish();

                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        Log.d(logTag, "onDestroyView");
        super.onDestroyView();
    }

    /**
     * Builds the drag-sort controller from the public mode fields, using the drag_handle and
     * click_remove views inside each row as touch targets.
     */
    public DragSortController buildController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setClickRemoveId(R.id.click_remove);
        controller.setRemoveEnabled(removeEnabled);
        controller.setSortEnabled(sortEnabled);
        controller.setDragInitMode(dragStartMode);
        controller.setRemoveMode(removeMode);
        return controller;
    }

    private void initDragSort() {
        dragController = buildController(cardListView);
        // The same controller serves as float-view manager and touch listener, so drags begin
        // through it; drops and removals go to the two listener fields below, each built with this
        // fragment.
        cardListView.setFloatViewManager(dragController);
        cardListView.setOnTouchListener(dragController);
        cardListView.setDropListener(dropListener);
        cardListView.setRemoveListener(removeListener);

    }

    // 드래그앤 드랍 리스너
    private DropListener dropListener = new ReorderDropListener(this);

    private RemoveListener removeListener = new EmptyRemoveListener(this);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.d(logTag, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        // First load; onResume loads again through refreshList, so the database is read twice when
        // the fragment first appears.
        loadCardList();
    }

    @Override
    public void onResume() {
        super.onResume();

        String encrypted = AES256Cipher.getAesMsg(constants.CUST_ID);
        // the result of this comparison is not used
        encrypted.equals("NEW");

        refreshList();

    }

    @Override
    public void onPause() {
        super.onPause();

        // Clears the flag set by onActivityResult and the TYPE argument each time the fragment
        // pauses.
        resultReceived = false;

        type = null;
    }

    private void loadCardList() {
        Log.d(logTag, "getList");
        // Reads the activity this fragment is attached to.
        BankDB bankDb = new BankDB(getActivity());
        bankDb.open();
        // Each row is a map keyed by column name, such as SEQ, CARDNAME and CARDIMG.
        cardRows = bankDb.BankCardViewList();
        bankDb.close();

        // With no rows the list is hidden and the method returns before building beans or an
        // adapter, so itemList and cardAdapter keep whatever an earlier load left.
        if (cardRows != null && cardRows.size() > 0) {
            Log.d(logTag, "security_arr > 0");
            cardListView.setVisibility(View.VISIBLE);
        } else {
            Log.d(logTag, "security_arr = 0");
            cardListView.setVisibility(View.GONE);
            return;
        }

        itemList = new ArrayList<Object>();

        for (int i = 0; i < cardRows.size(); i++) {
            currentRow = cardRows.get(i);

            MocaPictureCardListBean mocaPictureCardBean = new MocaPictureCardListBean();
            mocaPictureCardBean.setId(currentRow.get("SEQ"));
            mocaPictureCardBean.setTitle(currentRow.get("CARDNAME"));
            mocaPictureCardBean.setImgId(currentRow.get("CARDIMG"));
            // Each bean is tagged EDIT or NORMAL to match the current mode.
            if (isEditable) {
                mocaPictureCardBean.setMode("EDIT");
            } else {
                mocaPictureCardBean.setMode("NORMAL");
            }

            itemList.add(mocaPictureCardBean);
        }

        // A new adapter over the new list replaces the old one on every load.
        cardAdapter = new MocaPictureCardListAdapter(getActivity(), itemList);

        cardListView.setAdapter(cardAdapter);
        // Dragging is allowed only in edit mode; in normal mode the list keeps the order of
        // cardRows, which onItemClick relies on.
        if (isEditable) {
            cardListView.setDragEnabled(true);
        } else {
            cardListView.setDragEnabled(false);
        }
        cardListView.setOnItemLongClickListener(this);
        cardListView.setOnItemClickListener(this);
        // The adapter receives deleteHandler, a DeleteConfirmHandler built with this fragment.
        cardAdapter.setDeleteHandler(deleteHandler);

        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onLongClick(View v) {
        Log.d(logTag, "onLongClick v : " + v.getId());
        return false;
    }

    public void refreshList() {
        Log.d(logTag, "refreshList");

        loadCardList();

    }

    private Handler deleteHandler = new DeleteConfirmHandler(this);

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press in normal mode starts a new host activity with FLAG 2 and EDIT true, the
        // key loadArguments reads, and finishes this one. In edit mode the press is not consumed.
        if (!isEditable) {
            Intent intent = new Intent(context, MocaActivity.class);
            intent.putExtra("FLAG", 2);
            intent.putExtra("EDIT", true);

            startActivity(intent);
            this.getActivity().finish();

            return true;
        }

        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only in normal mode, the tapped row's columns are copied into a bundle under their
        // column names and sent as PICTURE_CARD with FLAG 4 and request code 301;
        // MocaPictureCardViewFragment reads these same keys from its arguments.
        if (!isEditable) {
            Map<String, String> cardMap = cardRows.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("SEQ", cardMap.get("SEQ"));
            bundle.putString("CARDNAME", cardMap.get("CARDNAME"));
            bundle.putString("CARDTYPE", cardMap.get("CARDTYPE"));
            bundle.putString("CARDSEQ", cardMap.get("CARDSEQ"));
            bundle.putString("CARDIMG", cardMap.get("CARDIMG"));
            bundle.putString("MEMO", cardMap.get("MEMO"));
            bundle.putString("SORT", cardMap.get("SORT"));
            bundle.putString("DIRECTION", cardMap.get("DIRECTION"));

            Intent intent = new Intent(getActivity(), MocaActivity.class);
            intent.putExtra("FLAG", 4);
            intent.putExtra("TITLE", cardMap.get("CARDNAME"));
            intent.putExtra("PICTURE_CARD", bundle);

            startActivityForResult(intent, 301);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result sets resultReceived, whatever its request or result code; onPause clears it
        // again.
        resultReceived = true;

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fragment에 전달된 인자를 설정한다.
     */
    private void loadArguments() {
        try {
            Bundle bundle = getArguments();

            if (bundle != null) {
                // getBoolean returns false for a missing key, so a bundle without EDIT leaves the
                // fragment in normal mode.
                isEditable = bundle.getBoolean("EDIT");
                type = bundle.getString("TYPE");

                if (isEditable) {
                    removeEnabled = true;
                    sortEnabled = true;
                    dragEnabled = true;
                }
            } else {
                Log.d(logTag, "[loadArguments] Bundle is NULL");
            }

        } catch (Exception e) {
            Log.e(logTag, "[loadArguments] Exception " + e);
        }
    }

    /**
     * Shows a fixed notice in the dialog built by showConfirmExist.
     */
    public void setPasswordExist() {
        String msg = "사진카드 정보는  고객의\n"
                + " 소중한 개인정보 입니다.\n"
                + " 비밀번호 잠금을 설정해 주세요.";

        showConfirmExist(msg);
    }

    /**
     * Yes runs a SettingsLogHandler and No runs a FinishActivityHandler, both built with this
     * fragment; confirmHandler and cancelHandler keep the latest pair.
     */
    public void showConfirm(String msg) {
        confirmHandler = new SettingsLogHandler(this);
        cancelHandler = new FinishActivityHandler(this);

        MocaDialog dialog = new MocaDialog(context);

        dialog.setMessage(msg);

        dialog.setActionButton(R.string.common_yes, confirmHandler);
        dialog.setCancelButton(R.string.common_no, cancelHandler);
        dialog.show();
    }

    /**
     * Like showConfirm, but Yes runs an EditableCheckHandler and No runs an ExitActivityHandler;
     * only the Yes handler is kept in a field.
     */
    public void showConfirmExist(String msg) {
        confirmHandler = new EditableCheckHandler(this);
        ExitActivityHandler exitHandler = new ExitActivityHandler(this);

        MocaDialog dialog = new MocaDialog(context);

        dialog.setMessage(msg);

        dialog.setActionButton(R.string.common_yes, confirmHandler);
        dialog.setCancelButton(R.string.common_no, exitHandler);
        dialog.show();
    }

}
