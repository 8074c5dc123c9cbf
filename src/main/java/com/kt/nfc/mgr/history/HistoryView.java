/*
 * Shows the NFC history screen: a tab row (read, write, favorites, plus the memo and share tabs,
 * which can only be reached through gotoTab) whose button picks which NfcDB query fills the list.
 * changeTab is the central path: it runs the query through getHistoryForTab, which also records
 * currentTab, resets the selection flags, rebuilds the adapter and redraws the title bar through
 * changeSelectMode. Option menu items and title bar listeners switch the selectMode, deleteMode
 * and selectAllFlag flags, and the delete and favorite actions then act on the adapter's selected
 * ids. onStop, onResume and onActivityResult share appLockPending to ask for the app lock password
 * after the app returns from the background.
 */
package com.kt.nfc.mgr.history;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.kt.android.showtouch.db.adapter.SettingDbAdapterUtil;
import com.kt.android.showtouch.db.bean.SettingsBean;
import com.kt.android.showtouch.fragment.mtic.MocaMticPasswordFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.util.AppPermissionUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.nfc.mgr.NFCActivity;
import com.kt.nfc.mgr.Util;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.kt.nfc.mgr.guide.ServiceGuide;
import com.kt.nfc.mgr.scan.QRScanInfo;
import com.kt.nfc.mgr.scan.TagScanInfoActivity;
import com.kt.nfc.mgr.scan.TrafficCardInfoActivity;
import com.kt.nfc.mgr.setting.SettingActivity_du;
import com.kt.nfc.mgr.ui.TitleBar;
import com.rcm.android.util.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.HistoryAddFavListener;
import unnamed.HistoryCloseListener;
import unnamed.HistoryDeleteAllListener;
import unnamed.HistoryDeleteConfirmListener;
import unnamed.HistoryDeleteListener;
import unnamed.HistoryFinishReceiver;
import unnamed.HistoryItemClickListener;
import unnamed.HistoryTabClickListener;
import com.kt.nfc.mgr.R;

/**
 * ui쪽 소스로 탭선택시 처리를 수행한다. 탭에 해당하는 데이터를 DB에서 가져와 listview에 처리한다.
 * 각 아이템 선택시 동작
 */
public class HistoryView extends NFCActivity {
    /** 히스토리에서 호출되었음을 표시한다. */
    public static final String EXTRA_FROM_HISTORY = "fromHistory";
    public static final String EXTRA_FROM_FAVORITE = "fromFavorite";
    public static final String EXTRA_HISTORY_ID = "historyId";
    /**
     * Null until the first onResume sets it to SORT_DATE; onPrepareOptionsMenu and MENU_ORDER rely
     * on it holding one of the two SORT_ constants.
     */
    protected String sort; //리스트 정렬 방법 date desc/title asc
    public static final String SORT_DATE = "date desc";
    public static final String SORT_TITLE = "title asc";

    public static final int MENU_SELECT_ALL = 10, MENU_DELETE = 20, MENU_FAVORITE_ADD = 30, MENU_ORDER = 40, MENU_DELETE_ALL = 50, MENU_SETTING = 60, MENU_SERVICE_GUIDE = 70; //메뉴 아이템 id

    protected Button lastTabBtn; //마지막 선택된 탭의 버튼
    protected ListView listView; //탭 선택시 가져오는 데이터 리스트 보여주는 리스트뷰

    protected Button readTag; //태그읽기 탭 버튼
    protected Button writeTag; //태그쓰기 탭 버튼
    protected Button fav; //즐겨찾기 탭 버튼
    protected Button memo; //메모 탭 버튼
    protected Button share; // 공유 탭 버튼
    protected Button shareBtn;

    private Button pausedButton;
    private LinearLayout emptyLayout; //Show this case no-data

    /**
     * Static, so a value set through setGotoTab from another screen is seen by the next onResume
     * of any instance, which consumes it and puts it back to 0.
     */
    protected static int gotoTab = 0; //홈에서 탭 어느것을 호출했는지 결정

    /**
     * Read, write and favorite share their numbers with the adapter types set in changeTab; memo
     * and share use adapter type 0.
     */
    public static final int TYPE_READ = 0x01, TYPE_WRITE = 0x02, TYPE_FAV = 0x03, TYPE_WRITE_MEMO = 0x04, TYPE_WRITE_SHARE = 0x05; //어떤 탭을 선택했는지 멤버변수로 구분한다. 이값을 가지고 아이템 클릭시사용한다.
    protected int currentTab;

    /**
     * Mirrors the adapter's own state; MENU_SELECT_ALL recomputes it from
     * historyAdapter.isAllSelected() instead of flipping this field.
     */
    public boolean selectAllFlag; //전체선택 on off 구분 selectAllFlag = true 이면 전체 선택, false이면 전체해제
    public boolean selectMode; //다중선택 모드인 경우 true, 타이틀바 및 메뉴버튼도 변경
    protected boolean deleteMode; //삭제를 위한 선택모드인지 체크
    protected boolean sharePause;
    protected HistoryListAdapter historyAdapter; //Historyview 에서 리스트 형태 출력을 위해 쓰는 어댑터

    protected View.OnClickListener tabChanger; //탭 버튼 클릭 처리

    /****************************************************
     * Variables
     *****************************************************/
    private final String tag = "HistoryView";

    /**
     * Must match the request code 400 that onResume passes to startPasswordActivity, or
     * onActivityResult would ignore the lock result.
     */
    private final int appLockRequestCode = 400;

    //Moca Objects
    private MocaMticUtil mticUtil;
    private MocaConstants constants;

    private Context context;

    /**
     * Set by onStop when the app went to the background with app lock on, read by onResume to show
     * the lock screen, and cleared by onActivityResult once that screen answers.
     */
    private boolean appLockPending = false;

    private BroadcastReceiver closeReceiver; //닫기 명령을 받기 위해 사용

    /**
     * The listeners receive this activity before onCreate runs and are kept in fields, so the same
     * instances serve every tab button and the close broadcast.
     */
    public HistoryView() {
        super();
        tabChanger = new HistoryTabClickListener(this);
        closeReceiver = new HistoryFinishReceiver(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nfc_history_view);

        // Assigns the NFC adapter field inherited from NFCActivity; it may be null on a device
        // without NFC.
        adapter = NfcAdapter.getDefaultAdapter(this);
        readTag = (Button)findViewById(R.id.history_read_tag);
        writeTag = (Button)findViewById(R.id.history_write_tag);
        fav = (Button)findViewById(R.id.history_favorite);
        emptyLayout = (LinearLayout)findViewById(R.id.history_empty_layout);
        // onResume calls changeTab(lastTabBtn) when gotoTab is 0, so this makes the read tab the
        // default on first show.
        lastTabBtn = readTag; //처음 시작 탭은 읽기탭

        // The memo and share tabs have no button in the layout and get no click listener; they are
        // only selected by gotoTab 4 or 5 in onResume.
        memo = new Button(this);
        share = new Button(this);

        readTag.setOnClickListener(tabChanger);
        writeTag.setOnClickListener(tabChanger);
        fav.setOnClickListener(tabChanger);

        titlebar = (TitleBar)findViewById(R.id.nfc_title_bar);
        titlebar.setTitleText(getString(R.string.nfc_history));

        listView = (ListView) findViewById(R.id.nfc_history_list);
        listView.setOnItemClickListener(new HistoryItemClickListener(this));

        //Open SAM & Close SAM
        Func.openSam("J16", this);
        Func.closeSam("J16", this);

        constants = MocaConstants.getInstance(this);
        context = HistoryView.this;
        mticUtil = MocaMticUtil.getInstance(context);

        // Lets another screen close this one through a local "CLOSE" broadcast; the matching
        // unregister is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter("CLOSE"));
    }

    /**
     * 다른 화면에서 각각의 탭으로 조정할경우 사용한다. <br/>
     * 탭은 0 일경우 현재 탭 유지, 1 읽기탭 선택
     */
    public static void setGotoTab(int g) {
        // 0 keeps the tab that was shown last; 1 to 5 select read, write, favorite, memo and share
        // in onResume.
        gotoTab = g;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On devices where Func.isDeviceMarshmallow() is true, a missing runtime permission ends
        // the whole process instead of prompting.
        if(Func.isDeviceMarshmallow()) {
            if(!AppPermissionUtil.isAllPermissionAvailable(getApplicationContext())) {
                AppPermissionUtil.killProcess(getApplicationContext());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SettingsBean setting = SettingDbAdapterUtil.getSettings(context);
        // The lock screen opens only if the password fragment is not already showing and onStop
        // flagged a move to the background. The flag is cleared once the lock result comes back, so
        // each trip to the background prompts once.
        if(MocaMticPasswordFragment.fragment==null && appLockPending){
            if (setting.getAppLockYn().equals("Y")) {
                mticUtil.startPasswordActivity(this, this.context, 400, tag);
            }
        }

        //이 화면에서 선택할 수 있는 상태는 3가지 뿐임 1 먼가를 선택한후 공유(sharepause == true) 2 먼가를 선택한후 삭제(deleteMode == true) 3 그이외 아무것도 안눌린 상태
        //1,2는 복귀시 다시 그상태로 복원해 줌
        if (sharePause) {
            selectMode = true;
            selectAllFlag = false;
            changeSelectMode(false);
        } else if (!deleteMode) {
            switch (gotoTab) {
                case 1:
                    lastTabBtn = readTag;
                    break;
                case 2:
                    lastTabBtn = writeTag;
                    break;
                case 3:
                    lastTabBtn = fav;
                    break;
                case 4:
                    lastTabBtn = memo;
                    break;
                case 5:
                    lastTabBtn = share;
                    break;
            }
            // Reset after use so a later resume does not jump back to the tab another screen asked
            // for; the sort order also returns to newest first.
            gotoTab = 0;
            sort = "date desc";
            // changeTab clears selectMode and selectAllFlag itself; the two following assignments
            // repeat that.
            changeTab(lastTabBtn);
            selectMode = false;
            selectAllFlag = false;
        } else {
            selectMode = true;
            selectAllFlag = false;
            changeSelectMode(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausedButton = null;
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    private void prepareTab(Button lastTab) {
    }

    /**
     * 탭에 따라 데이터를 변경한다. 실질 데이터 핸들링 처리
     * @param btn
     */
    public void changeTab(Button btn) {
        // Every call reloads the list from the database, so deletes, favorite adds and sort
        // changes all refresh through this method.
        prepareTab(btn);

        // Only the three layout buttons are deselected; the created memo and share buttons are not
        // part of the visible tab row.
        readTag.setSelected(false);
        writeTag.setSelected(false);
        fav.setSelected(false);
        emptyLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        btn.setSelected(true);

        List<HistData> list = getHistoryForTab(btn);

        selectMode = false;
        selectAllFlag = false;
        // Flags are cleared before changeSelectMode runs so the title bar is drawn in its normal
        // state for the new tab.
        deleteMode = false;
        if (list == null || list.size()==0) {
            //타이틀바 변경
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            // Passing true leaves only the plain history title, so an empty tab offers no delete
            // or favorite button in the title bar.
            changeSelectMode(true);
        } else {
            changeSelectMode(false);
        }
        // A new adapter is built on each change, so selections made on the previous tab are
        // dropped.
        historyAdapter = new HistoryListAdapter(this, list);


        //구분자 세팅
        if (btn == fav){
            historyAdapter.setType(3);
        } else if (btn == readTag){
            historyAdapter.setType(1);
        } else if (btn == writeTag){
            historyAdapter.setType(2);
        } else { //메모,촬영
            historyAdapter.setType(0);
        }

        //adapter에 리스트 전달, adapter에서 리스트별 아이템 적용해서 리스트뷰한테 적용
        listView.setAdapter(historyAdapter);

        lastTabBtn = btn; //현재 클릭된 탭 저장
    }

    /**
     * 현재 선택된 탭에 대한 데이터를 가져온다. 클릭이벤트 처리시에 필요
     */
    private List<HistData> getHistoryForTab(Button b) {
        // Besides loading data, this sets currentTab as a side effect; deleteData, deleteAllData
        // and openHistoryItem use it to choose the favorite or history table.
        List<HistData> list = null;
        if (b == fav) {
            list = NfcDB.get(this).getFavList(sort);
            currentTab = TYPE_FAV;
        } else if (b == readTag) {
            // The read and write tabs differ only in the second argument (1 or 2); memo uses 7 as
            // the first argument and share repeats the write query.
            list = NfcDB.get(this).getHistList(0, 1, sort);
            currentTab = TYPE_READ;
        } else if (b == writeTag) {
            list = NfcDB.get(this).getHistList(0, 2, sort);
            currentTab = TYPE_WRITE;
        } else if (b == memo) {
            list = NfcDB.get(this).getHistList(7, 2, sort);
            currentTab = TYPE_WRITE_MEMO;
        } else if (b == share) {
            list = NfcDB.get(this).getHistList(0, 2, sort);
            currentTab = TYPE_WRITE_SHARE;
        }

        return list;
    }

    /**
     * 다중선택모드로 들어왔을때 타이틀을 바꾼다.<br/>
     * @param selectMode true 이면 타이틀바 버튼을 숨긴 상태로 둔다
     */
    protected void changeSelectMode(boolean selectMode) {
        // The parameter shadows the selectMode field: the parameter only decides whether to
        // rebuild the title bar buttons, while this.selectMode decides the favorite-add layout and
        // the adapter's check boxes.
        titlebar.getTitleText().setText(getString(R.string.nfc_history));
        titlebar.getRightButton().setVisibility(View.GONE);
        titlebar.getLeftButton().setVisibility(View.GONE);

        if (!selectMode) {
            // Delete mode takes precedence over favorite-add mode when both flags are set, as
            // after MENU_DELETE sets selectMode and deleteMode together.
            if (deleteMode) { //삭제모드로 들어왔을때
                titlebar.getImageButton().setVisibility(View.GONE);
                titlebar.getNfcSet().setVisibility(View.GONE);
                titlebar.getTitleText().setText(getString(R.string.nfc_delete));
                titlebar.getRightButton().setVisibility(View.VISIBLE);
                titlebar.setRightButton(getString(R.string.nfc_history_done), new HistoryDeleteListener(this));
            } else {
                // Favorite-add layout is shown only in select mode outside the favorites tab,
                // because items are already favorites there.
                if (currentTab != TYPE_FAV && this.selectMode) { //즐겨찾기 페이지에서는 타이틀 변경안함.
                    titlebar.getImageButton().setVisibility(View.GONE);
                    titlebar.getNfcSet().setVisibility(View.GONE);
                    titlebar.getTitleText().setText(getString(R.string.nfc_add_favorite));
                    titlebar.getRightButton().setVisibility(View.VISIBLE);
                    titlebar.setRightButton(getString(R.string.nfc_history_done), new HistoryAddFavListener(this));
                }
                // For memo and share tabs the right button is hidden again even if the
                // favorite-add block just showed it, and a cancel button is shown on the left
                // instead.
                if (currentTab == TYPE_WRITE_MEMO || currentTab == TYPE_WRITE_SHARE) {
                    titlebar.getRightButton().setVisibility(View.GONE);
                    titlebar.getImageButton().setVisibility(View.GONE);
                    titlebar.getNfcSet().setVisibility(View.GONE);
                    titlebar.getLeftButton().setVisibility(View.VISIBLE);
                    titlebar.getPrevButton().setVisibility(View.GONE);
                    titlebar.getLeftButton().setText(getString(R.string.nfc_cancel));
                    titlebar.getLeftButton().setOnClickListener(new HistoryCloseListener(this));
                }
            }
        }

        // Applied regardless of the parameter, so memo and share tabs always show the write
        // history title, overwriting the delete or favorite title set above.
        if (currentTab == TYPE_WRITE_MEMO || currentTab == TYPE_WRITE_SHARE) {
            titlebar.getTitleText().setText(getString(R.string.nfc_write_history));
        }

        // Null only before the first changeTab; afterwards the adapter redraws rows so check boxes
        // appear or vanish with select mode.
        if (historyAdapter != null) {
            historyAdapter.setSelectMode(this.selectMode);
            historyAdapter.notifyDataSetChanged(); //adapter에서 데이터셋이 변경되었음을 전달함
        }
    }

    /**
     * 선택모드 여부에 따라 메뉴를 구성한다.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

    	// The menu is prepared each time it opens, so both groups are removed first to avoid
    	// adding the same items twice.
    	menu.removeGroup(0);
        menu.removeGroup(1);

    	if ( selectMode == true ) {
    		// In select mode only the select-all item is offered, labelled clear selection when
    		// every row is already checked.
    		menu.add(1, MENU_SELECT_ALL, 0, historyAdapter.isAllSelected() ? getString(R.string.nfc_clear_selection) : getString(R.string.nfc_select_all)).setIcon(R.drawable.icon_hardkey_select_all);
    	} else {
    		menu.add(0, MENU_SETTING, 0, getString(R.string.title_settings)).setIcon(R.drawable.icon_hardkey_setting);
            menu.add(0, MENU_SERVICE_GUIDE, 0, getString(R.string.nfc_service_guide)).setIcon(R.drawable.icon_hardkey_service_guide);
            // The favorite-add item is omitted on the favorites tab, matching the title bar rule
            // in changeSelectMode.
            if (lastTabBtn != fav){
                menu.add(1, MENU_FAVORITE_ADD, 0, getString(R.string.nfc_add_favorite)).setIcon(R.drawable.icon_hardkey_bookmark_add);
            }
            menu.add(1, MENU_DELETE, 0, getString(R.string.nfc_delete)).setIcon(R.drawable.icon_hardkey_delete);
            // The label names the order the next press will switch to: under SORT_DATE it offers
            // sort by name.
            menu.add(1, MENU_ORDER, 0, sort.equals(SORT_DATE) ? getString(R.string.nfc_sort_by_name) : getString(R.string.nfc_sort_by_newest)).setIcon(sort.equals(SORT_DATE) ? R.drawable.icon_hardkey_align_ga : R.drawable.icon_hardkey_align_recent);
    	}
    	return super.onPrepareOptionsMenu(menu);
    }

    /**
     * application 메뉴 버튼 관련 처리
     */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		
		boolean ret = true;
		
		switch (item.getItemId()) {
        case MENU_SETTING:
    		startActivity(new Intent(this, SettingActivity_du.class));
            break;
        case MENU_SERVICE_GUIDE:
            startActivity(new Intent(this, ServiceGuide.class));
            break;
    	case MENU_SELECT_ALL:
    		// Example: with 3 of 5 rows checked isAllSelected is false, so the press selects all;
    		// pressed again it clears all.
    		selectAllFlag = !historyAdapter.isAllSelected();
    		historyAdapter.selectAll(selectAllFlag);
    		historyAdapter.notifyDataSetInvalidated();
    		break;
    	case MENU_FAVORITE_ADD: //즐겨찾기 추가 선택모드 전환
            // getHistoryForTab is queried twice here and sets currentTab again; on an empty tab
            // select mode is not entered.
            if (getHistoryForTab(lastTabBtn) != null && getHistoryForTab(lastTabBtn).size() != 0){
                // Toggled rather than set, so choosing the item a second time leaves favorite-add
                // mode.
                selectMode = !selectMode;
                selectAllFlag = false;
                changeSelectMode(false);
            } else {
                changeSelectMode(true);
            }
			break;
    	case MENU_DELETE:
            if (getHistoryForTab(lastTabBtn) != null && getHistoryForTab(lastTabBtn).size() != 0) {
                selectMode = true;
                selectAllFlag = false;
                deleteMode = true;
                changeSelectMode(false);
            } else {
                changeSelectMode(true);
            }
    		break;
    	case MENU_DELETE_ALL:
    		deleteMode = false;
    		deleteAll();
    		break;
    	case MENU_ORDER:
    		// Any value other than the two SORT_ constants is left unchanged before the list
    		// reloads.
    		if (sort.equals(SORT_DATE)){
    			sort = SORT_TITLE;
    		} else if (sort.equals(SORT_TITLE)){
    			sort = SORT_DATE;
    		}

    		changeTab(lastTabBtn);
    		
    		break;
    		
    	default:
    		ret = false;
		}
		
		return ret;
	}

	@Override
	public void onBackPressed() {
		// In select or delete mode the back key only leaves that mode and keeps the screen open.
		if (selectMode == true) {
			deleteMode = false;
			selectMode = false;
			selectAllFlag = false;
			changeSelectMode(false);
		} else {
			super.onBackPressed();
		}
	}
	
    /**
     * 아이템 삭제 플로우(삭제확인 -> 삭제)
     */
    public void delete() {
        // Nothing is asked when no row is checked; the dialog's OK listener is the only route
        // shown from here to the removal.
        if (historyAdapter.getSelectedIdList().size() == 0) {
            Toast.makeText(this, getString(R.string.nfc_nothing_selected), Toast.LENGTH_SHORT).show();//no any selected.
        } else {
        	Util.alert(this, null, getString(R.string.nfc_delete_selected_confirm), getString(R.string.nfc_ok), new HistoryDeleteConfirmListener(this), getString(R.string.nfc_cancel), null);
        }
    }

    /**
     * 선택된 아이템을 삭제한다. currentTab 으로 즐겨찾기에서 삭제인지 판단한다.
     */
    public void deleteData() {
        List<Long> idList =historyAdapter.getSelectedIdList();
        // The favorites tab deletes from the favorite list; every other tab deletes from the
        // history list.
        if(idList != null && idList.size() != 0){
            if (currentTab == TYPE_FAV) {
                NfcDB.get(this).deleteFavList(idList, null);
            } else {
                NfcDB.get(this).deleteHistList(idList, null);
            }
            Toast.makeText(this, getString(R.string.nfc_selected_deleted), Toast.LENGTH_SHORT).show();//Selected items are deleted
            // Reloading through changeTab also ends delete mode; the title is then set back to the
            // history title.
            changeTab(lastTabBtn);
        } else {
        	Toast.makeText(this, getString(R.string.nfc_nothing_selected), Toast.LENGTH_SHORT).show();//no any selected.
        }
        titlebar.getTitleText().setText(getString(R.string.nfc_history));
    }

    protected void deleteAll() {
        Util.alert(this, null, getString(R.string.nfc_delete_all_history_confirm), getString(R.string.nfc_ok), new HistoryDeleteAllListener(this), getString(R.string.nfc_cancel), null);
    }

    public void deleteAllData() {
        // Takes every id the adapter holds, not only the checked ones, and chooses the table by
        // currentTab as deleteData does.
        List<Long> idList =historyAdapter.getAllIdList();
        if (currentTab == TYPE_FAV) {
            NfcDB.get(this).deleteFavList(idList, null);
        } else {
            NfcDB.get(this).deleteHistList(idList, null);
        }
        Toast.makeText(this, getString(R.string.nfc_selected_deleted), Toast.LENGTH_SHORT).show();//deleted items are notified toast.
        changeTab(lastTabBtn);
        titlebar.getTitleText().setText(getString(R.string.nfc_history));
    }

    /**
     * 즐겨찾기 히스토리로 추가한다.
     */
    public void addToFav() {
        List<Long> idList =historyAdapter.getSelectedIdList();
        // At most ten items can be added at once; example: 11 checked rows show the limit toast
        // and nothing is added.
        if(idList.size() == 0){
            //no any selected.
            Toast.makeText(this, getString(R.string.nfc_nothing_selected), Toast.LENGTH_SHORT).show();
        } else if(idList.size() > 10){
            //The selected item is a maximum of ten.
            Toast.makeText(this, getString(R.string.nfc_select_max_ten), Toast.LENGTH_SHORT).show();
        }else {
            if (historyAdapter.addToFav(this)) {
                Toast.makeText(this, getString(R.string.nfc_favorite_added), Toast.LENGTH_SHORT).show();//add to favorite.
            }else {
                Toast.makeText(this, getString(R.string.nfc_favorite_add_failed), Toast.LENGTH_LONG).show();//fail add to favorite.
            }
            // After a successful or failed add the screen switches to the favorites tab, which
            // also ends select mode.
            this.changeTab(fav);
        }
    }
	
	
	
	
	/**
	 * Loads the row from the favorite or history table according to currentTab, then picks the
	 * detail screen from the row's kind.
	 */
	public void openHistoryItem(long id) {
		HistData dat;
		if (currentTab == TYPE_FAV) {
			dat = NfcDB.get(this).getFavById(id);
	    } else {
	    	dat = NfcDB.get(this).getHistById(id);
	    }
		
		if (dat != null) {
	        Intent i = null;
	        // Kind 2 opens the traffic card screen with the stored string, kind 3 the QR screen
	        // with its data and title; any other kind is treated as stored NDEF bytes.
	        if (dat.getKind() == 2) {
	            i = new Intent(this, TrafficCardInfoActivity.class);
	            i.putExtra("extra_balance", dat.getDataS());
	            i.putExtra("inout", dat.getInout());
	        } else if (dat.getKind() == 3) {
	            i = new Intent(this, QRScanInfo.class);
	            i.putExtra("qr_data", dat.getDataS());//qr data from db
                i.putExtra("qr_title", dat.getTitle());
	            i.putExtra("inout", dat.getInout());
	        } else {
		        try {
		            i = new Intent(this, TagScanInfoActivity.class);
		            // With empty or null bytes the tag screen still opens but without NDEF extras.
		            if (dat.getDataB() != null && dat.getDataB().length > 0) {
			            NdefMessage nm = new NdefMessage(dat.getDataB());
			        	i.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[]{nm});  //ndef메시지갖고가기
			            i.putExtra("inout", dat.getInout());
			            i.putExtra("gototab", gotoTab); //선택한 탭 자체를 가져감
			            i.putExtra("fromMain", true);
		            }
		        } catch (Exception e) {
		            Log.e("ollehtouchNFC", "", e);
		            Toast.makeText(this, getString(R.string.nfc_tag_read_failed), Toast.LENGTH_LONG).show();
		            i = null;
		        }
	        }
	        if (i != null) {
	            // These extras let the opened screen call fromHistory, fromFavorite and
	            // getHistoryIdFromIntent below.
	            i.putExtra(EXTRA_HISTORY_ID, dat.getId());
	            i.putExtra(EXTRA_FROM_HISTORY, true);
	            if (currentTab == TYPE_FAV) {
	                i.putExtra(EXTRA_FROM_FAVORITE, true);
	            }
	            i.putExtra("inout", dat.getInout());
	            startActivity(i);
	        }
		}
	}
	
	public static boolean fromHistory(Intent intent) {
		// False when the screen was not opened from this history view.
		return intent.getBooleanExtra(EXTRA_FROM_HISTORY, false);
	}
	
	public static boolean fromFavorite(Intent intent) {
		return intent.getBooleanExtra(EXTRA_FROM_FAVORITE, false);
	}
	
	public static long getHistoryIdFromIntent(Intent intent) {
		// 0 when no history id was passed.
		return intent.getLongExtra(EXTRA_HISTORY_ID, 0);
	}
	
	/**
	 * The favorite flag set by openHistoryItem decides whether the id is removed from the favorite
	 * or the history list.
	 */
	public static void deleteHistory(Context context, Intent intent, long id) {
		List<Long> list = new ArrayList<Long>();
		list.add(id);
		if (fromFavorite(intent)) {
			NfcDB.get(context).deleteFavList(list, null);
		} else {
			NfcDB.get(context).deleteHistList(list, null);
		}
	}
	
	/**
	 * Only the history table title is updated here, even for an item opened from favorites.
	 */
	public static void editHistory(Context context, long id, String title){
		NfcDB.get(context).updateHistTitle(id, title);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
        Log.d(tag, "onActivityResult");
        Log.d(tag, "requestCode : "+requestCode);
        Log.d(tag, "g.passwdResult : "+constants.passwdResult);
        switch (requestCode) {
            case (appLockRequestCode):
                Log.d(tag, "APP_LOCK");
                // A result counts only while a lock prompt is pending; either outcome clears the
                // flag so the next background trip prompts again.
                if(appLockPending) {
                    if (resultCode == RESULT_OK) {
                        Log.d(tag, "RESULT_OK");
                        appLockPending = false;
                    } else {
                        Log.d(tag, "RESULT_CANCEL");
                        appLockPending = false;

                        //닫기명령 전송
                        Intent prevIntent = new Intent("CLOSE");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(prevIntent);

                        Intent killIntent = new Intent("KILL");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(killIntent);
                        finish();
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        Log.d(tag, "onStop");
        super.onStop();
        //App Lock
        SettingsBean setting = SettingDbAdapterUtil.getSettings(context);
        // Each null check guards the settings lookup; the lock is only armed when app lock is set
        // to "Y".
        if (setting != null && setting.getAppLockYn() != null && setting.getAppLockYn().equals("Y")){
            if (isApplicationBroughtToBackground()) {
                Log.d(tag, "Success getting set infomation!!");
                Log.d(tag, "start lock activity!!");
                appLockPending = true;
            }
        }
    }

    //App Lock - Background
    public boolean isApplicationBroughtToBackground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // An empty task list makes the method report false, so no lock prompt is armed.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {

            ComponentName topActivity = tasks.get(0).topActivity;
            Log.w(tag, "topActivity.getPackageName() : " + topActivity.getPackageName());
            Log.w(tag, "getPackageName() : " + getPackageName());
            Log.w(tag, "getClassName() : " + topActivity.getClassName());
            Log.w(tag, "Func.getTopActivityName(mContext) : " + Func.getTopActivityName(context));
            // Staying in this package, or a top activity name containing one of these texts (lock,
            // password, settings, camera, gallery, Google screens), counts as not leaving; names
            // containing "com.google.android.finsky" are excluded from that list and count as
            // leaving.
            if ((topActivity.getPackageName().equals(getPackageName())||
                    Func.getTopActivityName(context).contains("AppLockActivity") ||
                    Func.getTopActivityName(context).contains("MocaWidgetConfigActivity") ||
                    Func.getTopActivityName(context).contains("PasswordActivity")||
                    Func.getTopActivityName(context).contains("android.settings") ||
                    Func.getTopActivityName(context).contains("camera") ||
                    Func.getTopActivityName(context).contains("com.google") ||
                    Func.getTopActivityName(context).contains("gallery")) &&
                    !Func.getTopActivityName(context).contains("com.google.android.finsky")){

                //We are NOT going into the background
            } else {
                //Yes, we are going into the background
                Log.w(tag, "isApplicationBroughtToBackground true");
                return true;
            }
        } else {
            Log.w(tag, "isApplicationBroughtToBackground false");
        }

        return false;
    }

}
