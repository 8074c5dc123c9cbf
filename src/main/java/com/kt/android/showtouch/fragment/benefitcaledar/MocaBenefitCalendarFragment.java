/*
 * Drives a week-strip benefit calendar screen that lists card-company events for a chosen day,
 * shows recommendation banners in the default view, and searches shops by keyword. One fragment
 * object holds all view references and state: selected day, week, company, tab and filter mode,
 * and the search flag. Static accessors that take the instance explicitly expose this state, so
 * the listener, handler and runnable objects built with this instance can read and change it.
 * Setup runs in this order: onCreate prepares the customer ids, onCreateView inflates the layout,
 * binds views, wires listeners, builds the calendar and requests company lists, and
 * onActivityCreated watches the scroll view's layout. Requests go onto one Volley queue and are
 * answered by separate listener classes; the show methods then switch the visible layouts and size
 * the lists, so the notice footer appears only when a list reaches the scroll view's height.
 */
package com.kt.android.showtouch.fragment.benefitcaledar;

import org.json.JSONObject;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.adapter_new.CardCompanyListData;
import com.kt.android.showtouch.new_bean.CardCompanyBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.CustomSerachInputFilter;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.kt.android.showtouch.view.MocaBenefitCalendarRelativeLayout;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.CalendarHandler;
import unnamed.ExpandOnCollapseListener;
import unnamed.ListHeightCollapseListener;
import unnamed.CardRegisterClickListener;
import unnamed.WeekFlingListener;
import unnamed.DayFlingListener;
import unnamed.KeyboardVisibilityListener;
import unnamed.BenefitCalendarBitmapLruCache;
import unnamed.SearchClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchItemClickListener;
import unnamed.SearchTextWatcher;
import unnamed.CardCompanyListListener;
import unnamed.CardCompanyListErrorListener;
import unnamed.MyCardCompanyListListener;
import unnamed.MyCardCompanyListErrorListener;
import unnamed.MyCardCompanySelectionListener;
import unnamed.MyCardCompanySelectionErrorListener;
import unnamed.RecommendBannerListener;
import unnamed.RecommendBannerErrorListener;
import unnamed.BenefitSearchListener;
import unnamed.BenefitSearchErrorListener;
import unnamed.SearchButtonClickListener;
import unnamed.KeywordListener;
import unnamed.KeywordErrorListener;
import unnamed.ShopSearchResponseListener;
import unnamed.ShopSearchErrorListener;
import unnamed.BenefitListResponseListener;
import unnamed.BenefitListErrorListener;
import unnamed.ScrollToTopRunnable;
import unnamed.ResetViewRunnable;
import unnamed.ScrollHeightLayoutListener;
import unnamed.ToggleClickListener;
import unnamed.ResetClickListener;
import unnamed.PageChangeListener;
import unnamed.FirstViewTouchListener;
import unnamed.SecondViewTouchListener;
import unnamed.GroupExpandListener;
import unnamed.DebouncedClickListener;
import unnamed.ChildClickDebouncer;
import unnamed.ItemClickDebouncer;
import unnamed.CalendarItemClickDebouncer;
import unnamed.CardCompanyClickDebouncer;

/**
 * Most behaviour is delegated to listener, handler and runnable objects constructed with this
 * instance; they reach the private fields below only through the static accessor methods.
 */
public class MocaBenefitCalendarFragment extends Fragment implements View.OnClickListener {
    /**
     * Cached instance: newInstance returns it while it is non-null and resetInstance clears it, so
     * the same fragment object and all of its fields survive between uses.
     */
    public static MocaBenefitCalendarFragment fragment;
    private final String logTag = "MocaBenefitCalendarFragment";
    /**
     * Notice footer added to cardCompanyList; shopFooterLayout is a second inflation of the same
     * layout for shopList, and the footer methods below always toggle the two together.
     */
    private LinearLayout footerLayout = null;
    private LinearLayout shopFooterLayout = null;
    /**
     * Spacer view inside the main layout, starting GONE; updateEventNotiLayoutAt shows it in place
     * of the notice footers when a list is shorter than the scroll view.
     */
    private View footerEmpty;
    // <editor-fold defaultstate="collapsed" desc="공통 변수">
    private int gestureDistance = 350;
    /**
     * Custom root layout that accepts the keyboard state listener registered in setupListeners; it
     * is kept on the reused fragment, so onCreateView first detaches any earlier instance.
     */
    private MocaBenefitCalendarRelativeLayout rootView;

    // </editor-fold>
    private Context context;
    /**
     * Source of CUST_ID, read once in onCreate to build both customer id forms below.
     */
    private MocaConstants constants;
    /**
     * TYPE_ALL or TYPE_MY; showBenefitResult acts only in TYPE_ALL and showShopResultAt only in
     * TYPE_MY. setupListeners resets it to TYPE_ALL each time the view is built.
     */
    private int tabMode;
    /**
     * 0 means unfiltered; when no company is selected, any other value makes the event and
     * shop-list URLs use MY_ALL instead of ALL. A value of 0 is also one of the conditions for
     * loading banners instead of events.
     */
    private int filterMode;
    // <editor-fold defaultstate="collapsed" desc="View references">
    private RequestQueue requestQueue;
    /**
     * Shares requestQueue with a BenefitCalendarBitmapLruCache and is passed to the banner, result
     * and shop adapters.
     */
    private ImageLoader imageLoader;
    // back 버튼
    private ImageView backImage;
    // 달력 UI
    private View calendarHeader;
    private TextView yearText;
    private TextView hintText;
    private TextView titleText;
    /**
     * Shows currentCalendar through monthFormat; updateMonthLabel is its only writer.
     */
    private TextView monthText;
    // 달력
    private GridView dayGrid;
    private Button confirmButton;
    // 검색 리스트
    private LinearLayout resultLayout;
    /**
     * Hidden whenever loadBenefits goes to an event search instead of the banners.
     */
    private View noEventView;
    /**
     * Expandable event list grouped by company; after each result its height is recomputed with
     * CommonUtil, and that height decides whether the notice footer shows.
     */
    private ExpandableListView cardCompanyList;
    // 검색리스트
    private ListView shopList;
    private View shopHeader;
    private View noResultView;
    private TextView noResultText;
    private LinearLayout searchLayout;
    private EditText searchInput;
    private ListView autoKeywordList;
    /**
     * Created once per view build in setupListeners and set on autoKeywordList.
     */
    private BenefitCalendarAutoKeywordAdapter autoKeywordAdapter;
    private Button searchSubmitButton;
    private Button clearButton;
    private TextView searchKeywordLabel;
    // 스크롤 영역들
    private ScrollView scrollView;
    private ViewPager bannerPager;
    /**
     * Created in setupListeners with the shared imageLoader; buildBannerIndicator draws one dot
     * per page it reports.
     */
    private BenefitCalendarRecommendBannerPager recomBannerAdapter;
    // 페이저 인디케이터
    private LinearLayout bannerIndicator;
    /**
     * Read and written only through getScrollOffset and setScrollOffset.
     */
    private int scrollOffset;
    // 분기 레이아웃
    private RelativeLayout emptyLayout;
    /**
     * Made visible by clearSearchView; retryButton inside it uses resetClickListener.
     */
    private LinearLayout errorLayout;
    private Button retryButton;
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="Data">
    // 현재 선택 카드사 + 카드사 리스트
    private View selectedDot;
    /**
     * Cleared and seeded with a synthetic ALL entry by requestCardCompany before each request is
     * sent.
     */
    private List<CardCompanyListData> allCompanyList = new ArrayList<>();
    /**
     * Cleared by both my-company request methods before they send.
     */
    private List<CardCompanyListData> myCompanyList = new ArrayList<>();
    /**
     * null means no single company is chosen; request builders then fall back to ALL, or to MY_ALL
     * by filterMode, and otherwise send this entry's mIdx.
     */
    private CardCompanyListData selectedCompany = null;
    /**
     * Only held for other code through getPendingCompany and setPendingCompany.
     */
    private CardCompanyListData pendingCompany = null;
    private CardCompanyBean allCardCompany = new CardCompanyBean();
    private CardCompanyBean myCardCompany = new CardCompanyBean();
    // 달력 - 기타요소
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy년 MM월");
    /**
     * Produces eight-digit yyyyMMdd strings. Parsed to int, they sort in the same order as the
     * dates, which the range checks in buildDayList rely on; the same string is sent as benefit_dt
     * in the shop requests.
     */
    private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Rebuilt by every initCalendar call and handed to a new BenefitCalendarAdapter.
     */
    private ArrayList<String> weekDayNames;
    // 달력 날짜 목록들
    private Calendar weekStartCalendar;
    /**
     * Selected day; its year, month and day go into every benefit and shop request, and
     * DateUtils.isToday on it picks banners or events.
     */
    private Calendar currentCalendar;
    /**
     * Set to this week's Wednesday by initCalendar and exposed through getPivotCalendar.
     */
    private Calendar pivotCalendar;
    /**
     * Now minus six months; maxCalendar is now plus six months. Both are recomputed only by
     * initCalendar.
     */
    private Calendar minCalendar;
    private Calendar maxCalendar;
    /**
     * minCalendar and maxCalendar as yyyyMMdd integers, the inclusive bounds of the days
     * buildDayList shows.
     */
    private int minDateInt;
    private int maxDateInt;
    //달력 adapter
    private BenefitCalendarAdapter dayAdapter;
    // 리스트 어댑터
    private BenefitCalendarCardCompanyResultListAdapter cardCompanyResultAdapter;
    /**
     * null until the first shop request; each shop request replaces it, and showShopResultAt
     * counts null as zero rows.
     */
    private BenefitCalendarShopListAdapter shopAdapter;
    /**
     * CUST_ID URL-encoded as UTF-8; sent as cust_id by requestShopSearch only.
     */
    private String encodedCustId;
    /**
     * Result of AES256Cipher.getAesMsg on CUST_ID; appended as cust_id to MY_ALL event requests
     * and to requestShopList without further encoding.
     */
    private String encryptedCustId;
    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="touchEvent">
    GestureDetector.OnGestureListener weekFlingListener = new WeekFlingListener(this);
    GestureDetector.OnGestureListener dayFlingListener = new DayFlingListener(this);
    /**
     * Exposed to outside code through getDateGestureDetector and getListGestureDetector.
     */
    private GestureDetector dateGestureDetector;
    private GestureDetector listGestureDetector;
    // </editor-fold>

    private int scrollViewHeight;        // 스크롤뷰 높이

    // <editor-fold defaultstate="collapsed" desc="핸들러">
    private static final int HANDLE_SELECT_CARD_COMPANY_TIME_CHECK = 999;
    private static final int HANDLE_APPLY_SEARCH_KEYWORD = 5;
    private static final int HANDLE_REQ_AUTOKEYWORD = 4;
    /**
     * CalendarHandler built with this instance; getHandler exposes it so other code can queue the
     * codes above.
     */
    private Handler handler = new CalendarHandler(this);
    // </editor-fold>
    private static final int BENEFIT_REGIST = 99;
    // 카드사 선택 관련 변수
    public static final int TYPE_ALL = 0;   // 전체
    public static final int TYPE_MY = 1;    // 나의
    // 기타 변수들
    private boolean isRefreshing = false;
    /**
     * Set true by applySearchText and by both shop requests; while it is true, requestAutoKeyword
     * sends nothing. It is cleared only through setSearchMode.
     */
    private boolean isSearchMode;
    /**
     * Set true when a my-company request is sent and cleared only through setLoadingMyCards.
     */
    private boolean isLoadingMyCards;
    //검색 text변경 감지
    private TextWatcher searchWatcher = new SearchTextWatcher(this);
    // 검색/삭제 버튼 클릭 Listener
    View.OnClickListener monthPrevClickListener = new SearchButtonClickListener(this);

    /**
     * Attached to backImage in setupListeners.
     */
    View.OnClickListener navClickListener = new ToggleClickListener(this);

    /**
     * Attached to confirmButton in setupListeners.
     */
    View.OnClickListener confirmClickListener = new ResetClickListener(this);

    /**
     * Registered on bannerPager in setupListeners.
     */
    ViewPager.OnPageChangeListener bannerPageListener = new PageChangeListener(this);

    /**
     * Attached to dayGrid; listTouchListener below is shared by cardCompanyList and shopList.
     */
    View.OnTouchListener calendarTouchListener = new FirstViewTouchListener(this);

    View.OnTouchListener listTouchListener = new SecondViewTouchListener(this);

    /**
     * Installed only in the unfiltered all-companies view; showBenefitResult clears it in every
     * other case.
     */
    ExpandableListView.OnGroupExpandListener groupExpandListener = new GroupExpandListener(this);

    /**
     * Two collapse listeners: showBenefitResult installs groupCollapseListener in the unfiltered
     * all-companies view and groupCollapseHandler otherwise.
     */
    ExpandableListView.OnGroupCollapseListener groupCollapseHandler = new ExpandOnCollapseListener(this);
    ExpandableListView.OnGroupCollapseListener groupCollapseListener = new ListHeightCollapseListener(this);

    /**
     * Attached to retryButton on the error layout.
     */
    View.OnClickListener resetClickListener = new CardRegisterClickListener(this);

    private Calendar todayCalendar = Calendar.getInstance();


    // <editor-fold defaultstate="collapsed" desc="어뎁터 getter">
    public static Context getFragmentContext(MocaBenefitCalendarFragment instance) {
        return instance.context;
    }

    /**
     * Like every static accessor here, it takes the fragment as a parameter so objects built with
     * this instance can reach private fields. gestureDistance is 350 until setupListeners replaces
     * it with a quarter of the screen width.
     */
    public static int getGestureDistance(MocaBenefitCalendarFragment instance) {
        return instance.gestureDistance;
    }

    public static int getTabMode(MocaBenefitCalendarFragment instance) {
        return instance.tabMode;
    }

    public static void setTabMode(MocaBenefitCalendarFragment instance, int mode) {
        instance.tabMode = mode;
    }


    public static ImageView getBackImage(MocaBenefitCalendarFragment instance) {
        return instance.backImage;
    }

    public static void setFilterMode(MocaBenefitCalendarFragment instance, int mode) {
        instance.filterMode = mode;
    }

    public static int getFilterMode(MocaBenefitCalendarFragment instance) {
        return instance.filterMode;
    }

    public static View getCalendarHeader(MocaBenefitCalendarFragment instance) {
        return instance.calendarHeader;
    }

    public static TextView getYearText(MocaBenefitCalendarFragment instance) {
        return instance.yearText;
    }

    public static TextView getHintText(MocaBenefitCalendarFragment instance) {
        return instance.hintText;
    }

    public static TextView getTitleText(MocaBenefitCalendarFragment instance) {
        return instance.titleText;
    }

    public static CardCompanyBean getAllCardCompany(MocaBenefitCalendarFragment instance) {
        return instance.allCardCompany;

    }

    public static CardCompanyBean getMyCardCompany(MocaBenefitCalendarFragment instance) {
        return instance.myCardCompany;
    }

    public static void setSelectedCompany(MocaBenefitCalendarFragment instance, CardCompanyListData mCard) {
        instance.selectedCompany = mCard;
    }

    public static CardCompanyListData getSelectedCompany(MocaBenefitCalendarFragment instance) {
        return instance.selectedCompany;
    }

    public static CardCompanyListData getPendingCompany(MocaBenefitCalendarFragment instance) {
        return instance.pendingCompany;
    }

    public static void setPendingCompany(MocaBenefitCalendarFragment instance, CardCompanyListData mCard) {
        instance.pendingCompany = mCard;
    }

    /**
     * Returns the live list rather than a copy, so a caller sees requestCardCompany clear and
     * reseed it.
     */
    public static List getAllCompanyList(MocaBenefitCalendarFragment instance) {
        return instance.allCompanyList;
    }

    public static List<CardCompanyListData> getMyCompanyList(MocaBenefitCalendarFragment instance) {
        return instance.myCompanyList;
    }

    // 달력 getter

    public static GridView getDayGrid(MocaBenefitCalendarFragment instance) {
        return instance.dayGrid;
    }

    public static Calendar getWeekStartCalendar(MocaBenefitCalendarFragment instance) {
        return instance.weekStartCalendar;
    }

    public static void setWeekStartCalendar(MocaBenefitCalendarFragment instance, Calendar calendar) {
        // Replacing this calendar changes the week buildDayList draws on its next call;
        // initCalendar overwrites it again.
        instance.weekStartCalendar = calendar;
    }

    public static Calendar getCurrentCalendar(MocaBenefitCalendarFragment instance) {
        return instance.currentCalendar;
    }

    public static Calendar getPivotCalendar(MocaBenefitCalendarFragment instance) {
        return instance.pivotCalendar;
    }

    public static Calendar getMinCalendar(MocaBenefitCalendarFragment instance) {
        return instance.minCalendar;
    }

    public static Calendar getMaxCalendar(MocaBenefitCalendarFragment instance) {
        return instance.maxCalendar;
    }

    public static int getMinDateInt(MocaBenefitCalendarFragment instance) {
        return instance.minDateInt;
    }

    public static int getMaxDateInt(MocaBenefitCalendarFragment instance) {
        return instance.maxDateInt;
    }

    public static BenefitCalendarAdapter getDayAdapter(MocaBenefitCalendarFragment instance) {
        return instance.dayAdapter;
    }

    public static GestureDetector getDateGestureDetector(MocaBenefitCalendarFragment instance) {
        return instance.dateGestureDetector;
    }

    public static GestureDetector getListGestureDetector(MocaBenefitCalendarFragment instance) {
        return instance.listGestureDetector;
    }

    public static SimpleDateFormat getDayFormat(MocaBenefitCalendarFragment instance) {
        return instance.dayFormat;
    }


    public static ScrollView getScrollView(MocaBenefitCalendarFragment instance) {
        return instance.scrollView;
    }

    public static LinearLayout getResultLayout(MocaBenefitCalendarFragment instance) {
        return instance.resultLayout;
    }

    public static int getScrollOffset(MocaBenefitCalendarFragment instance) {
        return instance.scrollOffset;
    }

    public static void setScrollOffset(MocaBenefitCalendarFragment instance, int offset) {
        instance.scrollOffset = offset;
    }

    public static View getNoEventView(MocaBenefitCalendarFragment instance) {
        return instance.noEventView;
    }


    public static ViewPager getBannerPager(MocaBenefitCalendarFragment instance) {
        return instance.bannerPager;
    }

    public static boolean isRefreshing(MocaBenefitCalendarFragment instance) {
        // Set true by loadBenefits and onDestroyView; clearing it is left to callers of
        // setRefreshing.
        return instance.isRefreshing;
    }

    public static void setRefreshing(MocaBenefitCalendarFragment instance, boolean refreshing) {
        instance.isRefreshing = refreshing;
    }

    public static BenefitCalendarRecommendBannerPager getRecomBannerAdapter(MocaBenefitCalendarFragment instance) {
        return instance.recomBannerAdapter;
    }

    public static ExpandableListView getCardCompanyList(MocaBenefitCalendarFragment instance) {
        return instance.cardCompanyList;
    }

    public static BenefitCalendarCardCompanyResultListAdapter getCardCompanyResultAdapter(MocaBenefitCalendarFragment instance) {
        return instance.cardCompanyResultAdapter;
    }

    public static LinearLayout getSearchLayout(MocaBenefitCalendarFragment instance) {
        return instance.searchLayout;
    }

    public static EditText getSearchInput(MocaBenefitCalendarFragment instance) {
        return instance.searchInput;
    }

    public static Button getSearchSubmitButton(MocaBenefitCalendarFragment instance) {
        return instance.searchSubmitButton;
    }

    public static ListView getAutoKeywordList(MocaBenefitCalendarFragment instance) {
        return instance.autoKeywordList;
    }

    public static BenefitCalendarAutoKeywordAdapter getAutoKeywordAdapter(MocaBenefitCalendarFragment instance) {
        return instance.autoKeywordAdapter;
    }

    public static ListView getShopList(MocaBenefitCalendarFragment instance) {
        return instance.shopList;
    }

    public static BenefitCalendarShopListAdapter getShopAdapter(MocaBenefitCalendarFragment instance) {
        return instance.shopAdapter;
    }

    public static View getShopHeader(MocaBenefitCalendarFragment instance) {
        return instance.shopHeader;
    }

    public static void setSearchMode(MocaBenefitCalendarFragment instance, boolean isSearchMode) {
        instance.isSearchMode = isSearchMode;
    }

    public static boolean isSearchMode(MocaBenefitCalendarFragment instance) {
        return instance.isSearchMode;
    }

    public static LinearLayout getErrorLayout(MocaBenefitCalendarFragment instance) {
        return instance.errorLayout;
    }

    public static RelativeLayout getEmptyLayout(MocaBenefitCalendarFragment instance) {
        return instance.emptyLayout;
    }

    public static void setLoadingMyCards(MocaBenefitCalendarFragment instance, boolean isLoadingMyCards) {
        instance.isLoadingMyCards = isLoadingMyCards;
    }

    public static boolean isLoadingMyCards(MocaBenefitCalendarFragment instance) {
        return instance.isLoadingMyCards;
    }

    public static View getFooterEmpty(MocaBenefitCalendarFragment instance) {
        return instance.footerEmpty;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="초기화">

    /**
     * fragment 생성
     *
     * @param args Bundle
     * @return MocaBenefitCalendarFragment 객체
     */
    public static MocaBenefitCalendarFragment newInstance(Bundle args) {
        // Creates the cached fragment only on the first call; later calls return the same object
        // with the new arguments set on it.
        if (fragment == null) {
            fragment = new MocaBenefitCalendarFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same cache as above, but the arguments of the cached object are left as they were.
     */
    public static MocaBenefitCalendarFragment newInstance() {
        if (fragment == null) {
            fragment = new MocaBenefitCalendarFragment();
        }
        return fragment;
    }

    public static void resetInstance() {
        // Drops the cached reference so the next newInstance builds a new fragment; the old object
        // itself is left untouched.
        if (fragment != null) {
            fragment = null;
        }
    }


    public static Handler getHandler(MocaBenefitCalendarFragment instance) {
        return instance.handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is kept as the context for inflation, adapters, intents and gesture
        // detectors, so onCreate must have run before onCreateView.
        context = getActivity();
        constants = MocaConstants.getInstance(context);

        // 암호화 작업
        try {
            // 검색 시 사용하기 때문에 URL인코딩 적용
            encodedCustId = URLEncoder.encode(constants.CUST_ID, "utf-8");
            // Encryption runs after encoding inside the same try, so if encoding threw, both id
            // fields would stay null.
            encryptedCustId = AES256Cipher.getAesMsg(constants.CUST_ID);
        } catch (UnsupportedEncodingException e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 레이아웃 inflate
        if (rootView != null) {
            // Because the fragment object is reused, a root view from an earlier onCreateView may
            // still sit in a container; it is removed before a new one is inflated.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        try {
            // Inflated with attachToRoot false, so the returned view is attached by the fragment
            // machinery. If inflation throws, initViews and setupListeners are skipped and the
            // earlier rootView, or null, is returned.
            rootView = (MocaBenefitCalendarRelativeLayout) inflater.inflate(R.layout.benefit_calendar_main, container, false);
            // Order matters: setupListeners dereferences the views bound here and then starts the
            // calendar and the network loading.
            initViews();
            setupListeners();
        } catch (InflateException e) {
            Log.e(logTag, "[onCreateView] InflateException " + e);
        }

        return rootView;
    }

    private void initViews() {
        // Every field is rebound from the freshly inflated rootView on each onCreateView, so no
        // reference to an earlier layout survives.
        backImage = (ImageView) rootView.findViewById(R.id.iv_back_button);
        calendarHeader = rootView.findViewById(R.id.rl_calendar_header);
        yearText = (TextView) rootView.findViewById(R.id.tv_calendar_year);
        hintText = (TextView) rootView.findViewById(R.id.tv_calendar_hint);
        titleText = (TextView) rootView.findViewById(R.id.tv_calendar_title);
        monthText = (TextView) rootView.findViewById(R.id.tv_calendar_month);
        confirmButton = (Button) rootView.findViewById(R.id.bt_calendar_closebtn);
        dayGrid = (GridView) rootView.findViewById(R.id.gv_calendar_cell);
        // An empty StateListDrawable as the selector draws nothing for pressed or selected cells.
        dayGrid.setSelector(new StateListDrawable());
        resultLayout = (LinearLayout) rootView.findViewById(R.id.ll_calendar_event);

        noEventView = rootView.findViewById(R.id.include_no_event);
        cardCompanyList = (ExpandableListView) rootView.findViewById(R.id.elv_calendar_cardlist);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.ll_calendar_search);
        searchInput = (EditText) rootView.findViewById(R.id.et_calendar_search_input);

        clearButton = (Button) rootView.findViewById(R.id.bt_calendar_search_input_delete);
        shopList = (ListView) rootView.findViewById(R.id.lv_calendar_shop);

        searchSubmitButton = (Button) rootView.findViewById(R.id.bt_calendar_search_button);
        autoKeywordList = (ListView) rootView.findViewById(R.id.lv_calendar_autolist);
        searchKeywordLabel = (TextView) rootView.findViewById(R.id.tv_calendar_keyword);
        noResultView = rootView.findViewById(R.id.include_calendar_no_result);
        shopHeader = rootView.findViewById(R.id.rl_calendar_search_cnt);
        noResultText = (TextView) rootView.findViewById(R.id.tv_calendar_no_result_search);
        errorLayout = (LinearLayout) rootView.findViewById(R.id.ll_calendar_error);

        retryButton = (Button) rootView.findViewById(R.id.bt_calendar_refresh);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_calendar_empty);

        scrollView = (ScrollView) rootView.findViewById(R.id.sv_calendar_scroll);

        bannerPager = (ViewPager) rootView.findViewById(R.id.vp_calendar_banner);
        bannerIndicator = (LinearLayout) rootView.findViewById(R.id.ll_calendar_bannerindicator);

        footerEmpty = rootView.findViewById(R.id.view_calendar_footer);
        // Hidden until updateEventNotiLayoutAt or one of the footer methods decides which bottom
        // element to show.
        footerEmpty.setVisibility(View.GONE);

        // 혜택일정 추가 footer
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is inflated without a parent, so it takes list layout params when added.
        // Each list gets its own footer; the notice show/hide methods toggle both together.
        LinearLayout footerClose = (LinearLayout) inflater.inflate(R.layout.moca_benefit_calendar_event_noti, null, false);
        // listview에 footer inflate
        footerLayout = footerClose;
        // A separate inflation is needed because one view can be the footer of only one list.
        shopFooterLayout = (LinearLayout) inflater.inflate(R.layout.moca_benefit_calendar_event_noti, null, false);

        // Footers are added here, before any adapter is set on these lists, which ListView
        // requires on older platform versions.
        cardCompanyList.addFooterView(footerClose);
        shopList.addFooterView(shopFooterLayout);
    }

    private void setupListeners() {

        // Registered on each new root view, because rootView is replaced on every onCreateView.
        rootView.addKeyboardStateChangedListener(new KeyboardVisibilityListener(this));

        // <editor-fold desc="[초기화] 전역변수 초기화">
        tabMode = TYPE_ALL;
        // Both modes are reset on each view build, so a reused fragment always starts in the
        // unfiltered all-companies state.
        filterMode = 0;
        // </editor-fold>

        // <editor-fold desc="[초기화] Volley 초기화">
        requestQueue = Volley.newRequestQueue(getActivity());
        // A fresh queue and loader are made on each view build; onDestroyView stops the previous
        // queue.
        imageLoader = new ImageLoader(requestQueue, new BenefitCalendarBitmapLruCache(this));
        // </editor-fold>

        // <editor-fold desc="[초기화] backImage 초기화">
        backImage.setOnClickListener(navClickListener);
        // </editor-fold>

        // <editor-fold desc="[초기화] sHeader 초기화">
        calendarHeader.setOnClickListener(new CardCompanyClickDebouncer(this, null));
        // </editor-fold>

        // <editor-fold desc="[초기화] 제스쳐 초기화">
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // The gesture threshold becomes a quarter of the display width in pixels, replacing the
        // initial 350; for example, 1080 px gives 1080 * 0.25 = 270.0, cast to 270.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        double distance = width * 0.25;
        gestureDistance = (int) distance;
        Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment // GESTURE_DISTANCE Display width = " + width);
        Log.d("MocaBenefitCalendarFragment", "MocaBenefitCalendarFragment // GESTURE_DISTANCE = " + gestureDistance);

        // Built after gestureDistance is set, so the listeners see the screen-based value when
        // they read it.
        dateGestureDetector = new GestureDetector(context, weekFlingListener);
        listGestureDetector = new GestureDetector(context, dayFlingListener);
        // </editor-fold>

        // <editor-fold desc="[초기화] sContainer 초기화">
        dayGrid.setOnItemClickListener(new CalendarItemClickDebouncer(this, null));
        // </editor-fold>

        dayGrid.setOnTouchListener(calendarTouchListener);

        // <editor-fold desc="[초기화] cardCompanyList 초기화">
        cardCompanyList.setOnChildClickListener(new ChildClickDebouncer(this, null));
        //스크롤 영역 제스쳐
        cardCompanyList.setOnTouchListener(listTouchListener);
        // </editor-fold>

        //스크롤 영역 제스쳐
        shopList.setOnTouchListener(listTouchListener);
        // ==========================================
        // 검색 화면 리스너
        // ==========================================

        // autoKeywordList 어댑터 등록
        autoKeywordAdapter = new BenefitCalendarAutoKeywordAdapter(context);
        // The suggestion adapter is attached here, before any keyword can be typed.
        autoKeywordList.setAdapter(autoKeywordAdapter);

        // 검색 버튼
        searchSubmitButton.setOnClickListener(monthPrevClickListener);
        // The search and clear buttons share one listener instance, the field named
        // monthPrevClickListener.
        clearButton.setOnClickListener(monthPrevClickListener);
        confirmButton.setOnClickListener(confirmClickListener);

        // 텍스트 입력 리스너 등록
        searchInput.addTextChangedListener(searchWatcher);
        // setFilters replaces every filter on the field, including any length limit from the
        // layout, with CustomSerachInputFilter alone.
        searchInput.setFilters(new InputFilter[]{new CustomSerachInputFilter()});

        shopList.setOnItemClickListener(new ItemClickDebouncer(this, null));

        // The banner adapter shares imageLoader, and its page clicks go to a
        // DebouncedClickListener.
        recomBannerAdapter = new BenefitCalendarRecommendBannerPager(context, imageLoader);

        recomBannerAdapter.setOnClickListener(new DebouncedClickListener(this, null));

        // 에러 화면 다시 시도 버튼 리스너 등록
        retryButton.setOnClickListener(resetClickListener);

        /**
         * 검색 입력 필드 클릭 처리
         */
        searchInput.setOnClickListener(new SearchClickListener(this));

        // 리턴 키를 검색 버튼으로 바꾸고, 기능을 구현한다.
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        //자동완성 아이템 클릭 시 타는 이벤트
        autoKeywordList.setOnItemClickListener(new SearchItemClickListener(this));

        // Page changes go to bannerPageListener, which can call selectBannerDot.
        bannerPager.setOnPageChangeListener(bannerPageListener);

        // ==========================================
        // Start init
        // ==========================================
        initCalendar();
        // 카드사 정보 요청
        requestCardCompany();
        // Startup order: the week strip is built first, then the full company list (with a
        // progress dialog) and the user's own list are requested on the same queue. Their results
        // arrive later through the listener classes.
        requestMyCardCompany();
    }
    // </editor-fold>

    // 달력 처리
    public static void refreshCalendar(MocaBenefitCalendarFragment instance) {
        // Rebuilds all calendar state from the current time, discarding any selected day or moved
        // week.
        instance.initCalendar();
    }

    private void initCalendar() {
        // 달력 초기화
        currentCalendar = Calendar.getInstance(Locale.KOREA);
        pivotCalendar = Calendar.getInstance(Locale.KOREA);
        weekStartCalendar = Calendar.getInstance(Locale.KOREA);
        minCalendar = Calendar.getInstance(Locale.KOREA);
        maxCalendar = Calendar.getInstance(Locale.KOREA);

        //이번 주 수요일을 Pivot날자로 세팅.
        pivotCalendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        //minCalendar를 현재 기준으로 6개월 전날자로 세팅.
        minCalendar.add(Calendar.MONTH, -6);
        //maxCalendar를 현재 기준으로 6개월 후 날자로 세팅.
        maxCalendar.add(Calendar.MONTH, 6);
        //6개월 전 날짜와 6개월 후 날짜를 integer 형태로 기록.
        minDateInt = Integer.parseInt(dayFormat.format(minCalendar.getTime()));
        // Calendar.add on MONTH clamps the day, so six months from the 31st of a month lands on
        // the last day of a shorter month.
        maxDateInt = Integer.parseInt(dayFormat.format(maxCalendar.getTime()));
        // Setting DAY_OF_WEEK moves within the current week, and with Locale.KOREA weeks start on
        // Sunday, so this gives this week's Sunday, or today if today is Sunday.
        weekStartCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        //요일명.
        weekDayNames = new ArrayList<>();
        // Names are added Sunday first, matching position 0 of the list buildDayList produces.
        weekDayNames.add(getString(R.string.s_label_sun));
        weekDayNames.add(getString(R.string.s_label_mon));
        weekDayNames.add(getString(R.string.s_label_tue));
        weekDayNames.add(getString(R.string.s_label_wed));
        weekDayNames.add(getString(R.string.s_label_thu));
        weekDayNames.add(getString(R.string.s_label_fri));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and the day list starts at Sunday, so
        // the selection index below is that value minus 1; a Thursday (5) selects cell 4. A new
        // adapter replaces the old one on every call.
        weekDayNames.add(getString(R.string.s_label_sat));

        //요일명 리스트사용 어뎁터 생성
        dayAdapter = new BenefitCalendarAdapter(context, weekDayNames);
        //달력그리드에 세팅
        dayGrid.setAdapter(dayAdapter);

        //현재 요일을 전달.
        buildDayList(currentCalendar.get(Calendar.DAY_OF_WEEK) - 1);

        // 월 표시
        updateMonthLabel();
    }

    public static void resetCalendarState(MocaBenefitCalendarFragment instance) {
        instance.initCalendar();
    }

    /**
     * weekIndex is the cell to mark, 0 for Sunday to 6 for Saturday; the week itself always comes
     * from weekStartCalendar.
     */
    public static void refreshDayGrid(MocaBenefitCalendarFragment instance, int weekIndex) {
        // 달력 날짜 리스트 생성
        instance.buildDayList(weekIndex);
    }

    private void buildDayList(int selectPos) {
        // Always holds seven entries, Sunday first, each computed from a copy of
        // weekStartCalendar's time so that calendar is never moved.
        ArrayList<Calendar> list = new ArrayList<>();

        //주 시작일(일요일)
        Date sundayDate = weekStartCalendar.getTime();
        for (int i = 0; i < 7; i++) {
            // Each cell gets its own Calendar, so the seven entries are independent objects.
            Calendar cal = Calendar.getInstance();
            cal.setTime(sundayDate);
            cal.add(Calendar.DATE, i);
            // A cell before minDateInt or after maxDateInt becomes null instead of being dropped,
            // so positions stay aligned with the weekday names even at the edge of the six-month
            // range.
            int day = Integer.parseInt(dayFormat.format(cal.getTime()));

            if (day < minDateInt) {
                list.add(null);
            } else if (day > maxDateInt) {
                list.add(null);
            } else {
                list.add(cal);
            }
        }
        // selectPos is passed on as given; this method does not check its range.
        dayAdapter.setDateList(list);
        dayAdapter.setSelectPos(selectPos);
        dayAdapter.notifyDataSetChanged();
    }

    public static void refreshMonthLabel(MocaBenefitCalendarFragment instance) {
        instance.updateMonthLabel();
    }

    /**
     * Formats currentCalendar, not weekStartCalendar, so the label follows the selected day even
     * when a week spans two months.
     */
    private void updateMonthLabel() {
        // 월 표시
        monthText.setText(monthFormat.format(currentCalendar.getTime()));
        monthText.invalidate();
    }

    // <editor-fold defaultstate="collapsed" desc="네트워크">

    public void requestCardCompany() {
        // Opens a progress dialog before sending; this method does not close it.
        DialogUtil.openProgress(getActivity());

        String carListRequestUrl = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/creditcard/cardcompany?event=y";
        Log.d(logTag, "MocaBenefitCalendarFragment param:" + carListRequestUrl);
        // Clearing and seeding happen before the request, so while it is in flight the list holds
        // only the synthetic ALL entry with id 0.
        allCompanyList.clear();
        // 전체 카드 추가.
        allCompanyList.add(new CardCompanyListData("0", "ALL", "", true));
        // (JSONObject) null sends no request body; results go to CardCompanyListListener and
        // failures to CardCompanyListErrorListener.
        JsonObjectRequest cardCompanyListRequest = new JsonObjectRequest(carListRequestUrl, (JSONObject) null, new CardCompanyListListener(this), new CardCompanyListErrorListener(this));

        requestQueue.add(cardCompanyListRequest);
    }

    public void requestMyCardCompany() {
        // The path ends in the id from Func.getEnCustId, not in either id field built in onCreate.
        String carListRequestUrl = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/creditcard/cardcompany/" + Func.getEnCustId(context);
        Log.d(logTag, "MocaBenefitCalendarFragment param:" + carListRequestUrl);
        myCompanyList.clear();
        // Marked as loading before the request is queued; no progress dialog is opened here.
        isLoadingMyCards = true;
        JsonObjectRequest cardCompanyListRequest = new JsonObjectRequest(carListRequestUrl, (JSONObject) null, new MyCardCompanyListListener(this), new MyCardCompanyListErrorListener(this));

        requestQueue.add(cardCompanyListRequest);
    }

    /**
     * Sends the same request as requestMyCardCompany, but the response goes to the selection
     * listener pair; onActivityResult calls it.
     */
    public void updateMyCardCompany() {
        String carListRequestUrl = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/creditcard/cardcompany/" + Func.getEnCustId(context);
        Log.d(logTag, "MocaBenefitCalendarFragment param:" + carListRequestUrl);
        myCompanyList.clear();
        isLoadingMyCards = true;
        JsonObjectRequest cardCompanyListRequest = new JsonObjectRequest(carListRequestUrl, (JSONObject) null, new MyCardCompanySelectionListener(this), new MyCardCompanySelectionErrorListener(this));
        requestQueue.add(cardCompanyListRequest);
    }

    public void requestRecomBanner() {
        // Banner loading opens its own progress dialog, separate from the event-search one.
        DialogUtil.openProgress(getActivity());
        String recomBannerRequestUrl = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/benefitcalendar/recom/list";
        Log.d(logTag, "MocaBenefitCalendarFragment param:" + recomBannerRequestUrl);

        JsonObjectRequest recomBannerRequest = new JsonObjectRequest(recomBannerRequestUrl, (JSONObject) null, new RecommendBannerListener(this), new RecommendBannerErrorListener(this));
        requestQueue.add(recomBannerRequest);
    }

    public static void loadBenefits(MocaBenefitCalendarFragment instance) {
        instance.loadBenefits();
    }

    private void loadBenefits() {
        // Removes any queued 999 message first, so a pending one is not handled on top of this
        // load.
        handler.removeMessages(HANDLE_SELECT_CARD_COMPANY_TIME_CHECK);
        // The result area is hidden until a response arrives, and isRefreshing stays true until a
        // caller clears it.
        isRefreshing = true;
        resultLayout.setVisibility(View.GONE);
        // Banners load only in the default view: no filter, no company and the selected day is
        // today. Selecting another day with nothing else set goes to requestBenefitSearch instead.
        if (filterMode == 0 && selectedCompany == null && DateUtils.isToday(currentCalendar.getTimeInMillis())) {
            requestRecomBanner();
        } else {
            noEventView.setVisibility(View.GONE);
            requestBenefitSearch();
        }
    }

    public void requestBenefitSearch() {
        DialogUtil.openProgress(getActivity());
        String myBenefitRequestUrl;
        // The path segment is the company mIdx, else ALL for filterMode 0 and MY_ALL otherwise.
        // Calendar.MONTH is zero-based, hence the +1: the third day of the fourth month with no
        // filter ends in /ALL/year/<year>/month/4/day/3.
        myBenefitRequestUrl = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/benefitcalendar/eventlist/"
                + (selectedCompany == null ? ((filterMode == 0) ? "ALL" : "MY_ALL") : selectedCompany.mIdx) + "/year/" + currentCalendar.get(Calendar.YEAR)
                + "/month/" + (currentCalendar.get(Calendar.MONTH) + 1) + "/day/" + currentCalendar.get(Calendar.DAY_OF_MONTH);


        // Only the MY_ALL form carries the encrypted customer id as a query parameter.
        if (myBenefitRequestUrl.indexOf("MY_ALL") != -1) {
            myBenefitRequestUrl += "?cust_id=" + encryptedCustId;
        }
        Log.d(logTag, "MocaBenefitCalendarFragment param:" + myBenefitRequestUrl);

        // The adapter is replaced before the request is sent, so a response fills a fresh adapter
        // rather than appending to an old one.
        cardCompanyResultAdapter = new BenefitCalendarCardCompanyResultListAdapter(context, imageLoader);
        // 2. 카드 혜택 리스팅 reqeust
        JsonObjectRequest searchRequest = new JsonObjectRequest(myBenefitRequestUrl, (JSONObject) null, new BenefitSearchListener(this), new BenefitSearchErrorListener(this));
        requestQueue.add(searchRequest);
    }

    public static void requestAutoKeyword(MocaBenefitCalendarFragment instance, String keyword) {
        instance.requestAutoKeyword(keyword);
    }


    /**
     * Suggestions are suppressed while isSearchMode is true; applySearchText and both shop
     * requests set that flag.
     */
    private void requestAutoKeyword(String keyWord) {
        // 검색 중이 아닐 때만 요청
        if (isSearchMode) {
            return;
        }else{
            String q = keyWord.trim();

            try {
                // The trimmed keyword is URL-encoded, and at most 10 suggestions are requested.
                q = URLEncoder.encode(q, "utf-8");
            } catch (UnsupportedEncodingException e) {
            }

            String param = MocaNetworkConstants.SEARCH_HOST + "/search/auto" + "?limit=10&acode=OMS&scode=OMS" + "&q=" + q;

            Log.d(logTag, "MocaBenefitCalendarFragment reqAutoKeyword param:" + param);

            JsonObjectRequest AutoRequest = new JsonObjectRequest(param, (JSONObject) null, new KeywordListener(this), new KeywordErrorListener(this));
            requestQueue.add(AutoRequest);
        }
    }

    public static void applySearchText(MocaBenefitCalendarFragment instance, String text) {
        instance.applySearchText(text);
    }

    private void applySearchText(String text) {
        // Pending apply and suggestion messages are dropped, so a queued suggestion request cannot
        // reopen the list after the keyword is committed; setting isSearchMode blocks new ones
        // too.
        handler.removeMessages(HANDLE_APPLY_SEARCH_KEYWORD);
        handler.removeMessages(HANDLE_REQ_AUTOKEYWORD);
        this.isSearchMode = true;
        if (searchInput != null) {
            autoKeywordList.setVisibility(View.GONE);
            // 텍스트 변경 리스너 잠시 제거
            searchInput.removeTextChangedListener(searchWatcher);

            // The watcher is detached while the text is filled in, so setText does not feed back
            // into it; it is re-added after the shop request is queued.
            searchInput.setText(text);
            // Puts the cursor at the end of the inserted text.
            searchInput.setSelection(text.length());
            // The submit button is shown only for non-empty text.
            if (text != null && text.length() > 0) {
                searchSubmitButton.setVisibility(View.VISIBLE);
            } else {
                searchSubmitButton.setVisibility(View.GONE);
            }
            // 상점 검색
            requestShopSearch(text);
            // 텍스트 변경 리스너 등록
            searchInput.addTextChangedListener(searchWatcher);
        }
    }

    private void requestShopSearch(String keyword) {
        String sSearchKeyword = keyword.trim();
        // A blank or whitespace-only keyword falls back to the full shop list for the selected day
        // and company.
        if (sSearchKeyword.length() == 0) {
            this.requestShopList();
        } else {
            // 네트워크 요청 검색어 encoding
            try {
                sSearchKeyword = URLEncoder.encode(sSearchKeyword, "utf-8");
            } catch (UnsupportedEncodingException e) {
            }


            DialogUtil.openProgress(getActivity());

            // comp_id is the company mIdx or ALL; unlike requestShopList, this search never sends
            // MY_ALL, and it uses the URL-encoded id. At most 50 shops are requested.
            isSearchMode = true;
            String searchRequestUrl = MocaNetworkConstants.SEARCH_HOST
                    + "/search/benefit_calendar/shops?"
                    + "q="
                    + sSearchKeyword
                    + "&cust_id="
                    + encodedCustId
                    + "&comp_id="
                    + (selectedCompany == null ? "ALL" : selectedCompany.mIdx)
                    + "&benefit_dt="
                    + dayFormat.format(currentCalendar.getTime())
                    + "&limit="
                    + "50";


            Log.d(logTag, "MocaBenefitCalendarFragment param:" + searchRequestUrl);
            // The input is disabled while the request is in flight; this method does not re-enable
            // it.
            searchInput.setEnabled(false);
            // A fresh shop adapter is made before sending, so showShopResultAt reads only this
            // request's rows.
            shopAdapter = new BenefitCalendarShopListAdapter(context, imageLoader);
            JsonObjectRequest searchRequest = new JsonObjectRequest(searchRequestUrl, (JSONObject) null, new ShopSearchResponseListener(this), new ShopSearchErrorListener(this));


            requestQueue.add(searchRequest);
        }
    }

    public static void requestShopList(MocaBenefitCalendarFragment instance) {
        instance.requestShopList();
    }

    private void requestShopList() {
        DialogUtil.openProgress(getActivity());

        // Marks search mode, then builds the URL. comp_id follows the same company, ALL or MY_ALL
        // choice as requestBenefitSearch, benefit_dt is the selected day as yyyyMMdd, and cust_id
        // is the encrypted id.
        isSearchMode = true;
        // 전체 카드혜택 리스트 가져오기
        String myBenefitShopRequestUrl = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/benefitcalendar/shop/list?" +
                "cust_id=" + encryptedCustId +
                "&comp_id=" + (selectedCompany == null ? (filterMode == 0) ? "ALL" : "MY_ALL" : selectedCompany.mIdx)
                + "&benefit_dt=" +
                dayFormat.format(currentCalendar.getTime());
        Log.d(logTag, "MocaBenefitCalendarFragment param:" + myBenefitShopRequestUrl);

        // As in requestShopSearch, input is disabled and the adapter replaced before the request
        // goes out.
        searchInput.setEnabled(false);
        shopAdapter = new BenefitCalendarShopListAdapter(context, imageLoader);

        JsonObjectRequest shopSearchRequest = new JsonObjectRequest(myBenefitShopRequestUrl, (JSONObject) null, new BenefitListResponseListener(this), new BenefitListErrorListener(this));
        Log.d(logTag, "search param:" + myBenefitShopRequestUrl);
        requestQueue.add(shopSearchRequest);
    }
    // </editor-fold>

    // <editor-fold desc="View set">
    public static void showBenefitResult(MocaBenefitCalendarFragment instance) {
        instance.showBenefitResult();
    }

    private void showBenefitResult() {
        int groupCnt = 0;
        // Acts only in TYPE_ALL; in TYPE_MY the call changes nothing.
        if (tabMode == TYPE_ALL) {
            int fewNum = 3;
            // 쇼터치 결과 리스트
            resultLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);

            // In the default view at most fewNum (3) groups start expanded, and a selected company
            // or filter expands all. For example, 5 groups with no company and filter 0 open
            // groups 0 to 2, while the same 5 with a company selected open all 5.
            int expandCnt = 3;
            // An empty adapter shows emptyLayout, hides every footer and the spacer, and hides the
            // result area.
            if (cardCompanyResultAdapter.getGroupCount() != 0) {
                emptyLayout.setVisibility(View.GONE);
                // The adapter is set before expandGroup, which needs groups to exist.
                cardCompanyList.setAdapter(cardCompanyResultAdapter);
                groupCnt = cardCompanyResultAdapter.getGroupCount();
                if (groupCnt <= fewNum || selectedCompany != null || tabMode != TYPE_ALL || filterMode != 0) {
                    ///전체 이벤트 상태에서는 3개 이상일시 3개만 expand시키고
                    //다른 상태인경우는 다 expand시킨다.
                    expandCnt = groupCnt;
                }

                for (int i = 0; i < expandCnt; i++) {
                    cardCompanyList.expandGroup(i);
                }

                // The expand and collapse listeners are swapped to match the same default-view
                // condition used for the expand count.
                if (tabMode == TYPE_ALL && filterMode == 0 && selectedCompany == null) {
                    cardCompanyList.setOnGroupCollapseListener(groupCollapseListener);
                    cardCompanyList.setOnGroupExpandListener(groupExpandListener);
                } else {
                    cardCompanyList.setOnGroupCollapseListener(groupCollapseHandler);
                    cardCompanyList.setOnGroupExpandListener(null);
                }

                // Height is recomputed after expanding, so it includes the opened children, and
                // that total decides the notice footer.
                CommonUtil.setListViewHeightBasedOnChildren(cardCompanyList);
                //리스트 높이에 따라 footer 조절
                updateEventNotiLayoutAt(CommonUtil.getTotalExpandableListViewHeight("setBenefitResult", cardCompanyList));

                resultLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                hideFooter();
                resultLayout.setVisibility(View.GONE);
            }
            // Scrolling is posted, so it runs after the visibility and height changes above have
            // been handled.
            scrollView.post(new ScrollToTopRunnable(this));
        }
    }

    public static void buildBannerIndicator(MocaBenefitCalendarFragment instance) {
        instance.buildBannerIndicator();
    }

    private void buildBannerIndicator() {
        // Clears the selection and the old dots before checking the adapter, so with no pages the
        // indicator ends up empty.
        selectedDot = null;
        if (bannerIndicator != null) {
            if (bannerIndicator.getChildCount() > 0) {
                bannerIndicator.removeAllViews();
            }
            if (recomBannerAdapter == null) {
                return;
            }
            if (recomBannerAdapter.getCount() == 0) {
                return;
            }
            LinearLayout.LayoutParams buttonParam;
            // Converts dp to px with the display density: at density 3.0 the dots are 24 px square
            // with 18 px gaps.
            float density = getResources().getDisplayMetrics().density;
            int linWidth = pxFromDp(density, 8f);
            int linHeight = pxFromDp(density, 8f);
            int linMargin = pxFromDp(density, 6f);
            for (int i = 0; i < recomBannerAdapter.getCount(); i++) {
                ImageView img = new ImageView(context);
                img.setImageResource(R.drawable.selector_moca_page_indicator);
                img.setSelected(false);
                bannerIndicator.addView(img);
                // Params are read after addView because LinearLayout gives a view without params
                // default LinearLayout.LayoutParams when it is added, which this cast relies on.
                buttonParam = (LinearLayout.LayoutParams) img.getLayoutParams();
                buttonParam.width = linWidth;
                buttonParam.height = linHeight;
                // Only dots after the first get a left margin, so the row has no leading gap.
                if (i > 0) {
                    buttonParam.leftMargin = linMargin;
                }
                img.setLayoutParams(buttonParam);
            }
            // The first page's dot starts selected.
            selectBannerDotAt(0);
        }
    }

    public int pxFromDp(float density, float dp) {
        // Truncates toward zero: 8 dp at density 1.5 gives 12 px, and 6 dp at 1.75 gives 10.5, cut
        // to 10.
        return (int) (dp * density);
    }

    public static void selectBannerDot(MocaBenefitCalendarFragment instance, int index) {
        instance.selectBannerDotAt(index);
    }

    private void selectBannerDotAt(int index) {
        if (bannerIndicator == null) {
            return;
        }

        if (bannerIndicator.getChildCount() < index) {
            return;
        }

        // The previous dot is cleared before the new one is marked, so at most one dot is
        // selected; selectedDot keeps the reference for the next call.
        if (selectedDot != null) {
            selectedDot.setSelected(false);
            selectedDot.invalidate();
        }
        View newDot = bannerIndicator.getChildAt(index);
        newDot.setSelected(true);
        newDot.invalidate();
        selectedDot = newDot;
    }

    public static void showShopResult(MocaBenefitCalendarFragment instance, int vis) {
        instance.showShopResultAt(vis);
    }

    private void showShopResultAt(int vis) {
        // Acts only in TYPE_MY; it swaps the result area for the search layout.
        if (tabMode == TYPE_MY) {
            resultLayout.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            String sKeyword = searchInput.getText().toString();
            if (searchKeywordLabel != null) {
                // The raw input text, including any spaces, is shown in quotes above the results.
                searchKeywordLabel.setText("'" + sKeyword + "'");
                searchKeywordLabel.invalidate();
            }

            shopHeader.setVisibility(View.VISIBLE);
            // A null adapter counts as zero rows.
            int countShop = shopAdapter == null ? 0 : shopAdapter.getCount();

            if (countShop == 0) {
                // vis picks the empty case: GONE shows the general empty layout with no footers,
                // and any other value shows a no-result message naming the trimmed keyword in
                // color #f1523c.
                if (View.GONE == vis) {
                    shopHeader.setVisibility(View.GONE);
                    shopList.setVisibility(View.GONE);
                    noResultView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    hideFooter();
                } else {
                    shopHeader.setVisibility(View.GONE);
                    shopList.setVisibility(View.GONE);
                    noResultView.setVisibility(View.VISIBLE);

                    String sBoldKeyword = searchInput.getText().toString().trim();
                    String text = "<FONT color=#f1523c>\"" + sBoldKeyword + "\"</FONT>에 해당하는 결과가 없습니다";
                    noResultText.setText(Html.fromHtml(text));
                    noResultText.invalidate();
                }
            } else {
                // With rows present, vis controls only whether the count header shows.
                if (View.GONE == vis) {
                    shopHeader.setVisibility(View.GONE);
                } else {
                    shopHeader.setVisibility(View.VISIBLE);
                }
                noResultView.setVisibility(View.GONE);
                shopList.setVisibility(View.VISIBLE);
                shopList.setAdapter(shopAdapter);
                // The list is sized to its rows, and that height decides whether the notice footer
                // or the spacer shows.
                CommonUtil.setListViewHeightBasedOnChildren(shopList);
                updateEventNotiLayoutAt(CommonUtil.getTotalExpandableListViewHeight("shopSearchResult", shopList));
                // The field keeps focus while the soft keyboard is set to stay hidden.
                searchInput.requestFocus();
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            }
            // The reset runnable is posted so it runs after the visibility changes above.
            scrollView.post(new ResetViewRunnable(this));
        }
    }
    // </editor-fold>

    // <editor-fold desc="onClick Event View">
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
    // </editor-fold>

    // <editor-fold desc="onActivityResult 처리">
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only BENEFIT_REGIST (99) is handled, and resultCode is not checked, so the
            // my-company list reloads whenever that request returns.
            case BENEFIT_REGIST:

                updateMyCardCompany();
                break;
        }

    }
    // </editor-fold>

    // <editor-fold desc="공통 함수">
    public static void openEventUrl(MocaBenefitCalendarFragment instance, String url) {
        instance.openEventUrl(url);
    }

    private void openEventUrl(String hyperLink) {
        // For a null or empty link, an alert is shown only if the fragment is still attached to an
        // activity.
        if (hyperLink == null || hyperLink.length() == 0) {
            Activity ac = getActivity();
            if (ac != null) {
                DialogUtil.alert(ac, ac.getString(R.string.s_msg_no_more_event_info));
            }
        } else {
            // Uses the context captured in onCreate and passes the link with fixed FLAG, ID and
            // TITLE extras.
            Intent intent = new Intent(context, MocaActivity.class);
            intent.putExtra("FLAG", 1010);
            intent.putExtra("ID", "");
            intent.putExtra("TITLE", "이벤트");
            intent.putExtra("URL", hyperLink);
            startActivity(intent);
        }
    }
    // </editor-fold>

    public static Calendar getTodayCalendar(MocaBenefitCalendarFragment instance) {
        // Set once when the fragment object is constructed; initCalendar does not change it.
        return instance.todayCalendar;
    }

    public static String nonEmptyOrDefault(MocaBenefitCalendarFragment instance, String value, String defaultValue) {
        return instance.nonEmptyOrDefaultText(value, defaultValue);
    }

    private String nonEmptyOrDefaultText(String value, String defaultValue) {
        // null and "" return the default; anything else is trimmed, so " a " gives "a" and "  "
        // gives "".
        return value != null && value.length() > 0 ? value.trim() : defaultValue;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isRefreshing is set true as the view goes away, and the queue is stopped so it
        // dispatches no further requests; setupListeners makes a new queue when the view is
        // rebuilt.
        isRefreshing = true;
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    public static void clearSearchView(MocaBenefitCalendarFragment instance) {
        instance.clearSearchView();
    }

    private void clearSearchView() {
        // Blanks the title and hides the hint, the shop views, the result, search and empty
        // layouts, and ends with the error layout visible.
        titleText.setText("");
        hintText.setVisibility(View.GONE);
        shopList.setVisibility(View.GONE);
        shopHeader.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);

        /**
         * 에러/빈화면 공통 처리
         */
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    // <editor-fold defaultstate="collapsed" desc="이벤트 리스너">

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The scroll view is already bound here, since onCreateView runs before onActivityCreated.
        registerScrollLayoutListener();
    }

    public static LinearLayout getFooterLayout(MocaBenefitCalendarFragment instance) {
        return instance.footerLayout;
    }

    /**
     * Zero until set through setScrollViewHeight; while it is zero, updateEventNotiLayoutAt shows
     * the notice for any list height.
     */
    public static int getScrollViewHeight(MocaBenefitCalendarFragment instance) {
        return instance.scrollViewHeight;
    }

    public static void setScrollViewHeight(MocaBenefitCalendarFragment instance, int scrollViewHeight) {
        instance.scrollViewHeight = scrollViewHeight;
    }

    private void showEventNoti() {
        // Only footerLayout is checked: shopFooterLayout is created in the same initViews call, so
        // it is set whenever footerLayout is.
        if (footerLayout != null && footerEmpty != null) {
            footerLayout.setVisibility(View.VISIBLE);
            shopFooterLayout.setVisibility(View.VISIBLE);
            footerEmpty.setVisibility(View.GONE);
        }

    }

    /**
     * Swaps both notice footers for the in-layout spacer.
     */
    private void hideEventNoti() {
        if (footerLayout != null && footerEmpty != null) {
            footerLayout.setVisibility(View.GONE);
            shopFooterLayout.setVisibility(View.GONE);
            footerEmpty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides both footers and the spacer; used when a result is empty.
     */
    private void hideFooter() {
        // 이벤트 노티 레이아웃 비활성화
        if (footerLayout != null && footerEmpty != null) {
            footerLayout.setVisibility(View.GONE);
            shopFooterLayout.setVisibility(View.GONE);
            footerEmpty.setVisibility(View.GONE);
        }

    }


    private void registerScrollLayoutListener() {
        ViewTreeObserver vto = scrollView.getViewTreeObserver();
        // A new listener is added on every call, and each rebuilt view gets its own view tree
        // observer.
        vto.addOnGlobalLayoutListener(new ScrollHeightLayoutListener(this));
    }

    public static void updateEventNotiLayout(MocaBenefitCalendarFragment instance, int listHeight) {
        instance.updateEventNotiLayoutAt(listHeight);
    }

    private void updateEventNotiLayoutAt(int listHeight) {
        Log.d(logTag, "[benefitcalander][setEventNotiLayout]mScrollViewHeight = " + scrollViewHeight);
        Log.d(logTag, "[benefitcalander][setEventNotiLayout]lvHeight = " + listHeight);

        // Equal heights count as filling: with scrollViewHeight 1200, a list of 1200 or 1500 shows
        // the notice footers, while 800 hides them and shows footerEmpty.
        if (listHeight >= scrollViewHeight) {
            showEventNoti();
        } else {

            hideEventNoti();
        }
    }

    // </editor-fold>


}
