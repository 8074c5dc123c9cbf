/*
 * Shows a six-row month calendar of a shop's card events and lists the events of a chosen day.
 * Days within six months either side of today count as in range, and all other days are drawn as
 * out of month. onCreateView inflates the layout, then initAdapters reads the arguments, builds
 * the Volley queue, wires the grid and list adapters, lays out the 42 day cells through
 * setCalendar2 and requests the month's events. Response, touch, gesture, click and handler
 * helpers are constructed with this fragment and can reach its private state through the static
 * accessors such as setCalendarOf, refreshColorLines and resetResultListOf. setColorLine2 gives
 * each day up to three coloured line slots, carrying an event's slot over from the previous cell,
 * and resetResultList2 shows a day's events in that slot order.
 */
package com.kt.android.showtouch.fragment.benefitcaledar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.benefitcaledar.MocaBenefitMonthCalendarFragment.CardEventBean.Month_event_list;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.CommonUtil;
import com.rcm.android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.MonthCalendarHandler;
import unnamed.MonthCalendarTouchListener;
import unnamed.CalendarGestureListener;
import unnamed.CalendarImageCache;
import unnamed.MonthCardEventResponseListener;
import unnamed.CardEventErrorListener;
import unnamed.DayItemClickListener;
import unnamed.EventItemClickListener;

/**
 * Holds the displayed month in calendar, the selected date and the 42-cell dayInfoList;
 * setCalendar2 must fill dayInfoList before setColorLine2 or resetResultList2 read it.
 */
public class MocaBenefitMonthCalendarFragment extends Fragment implements View.OnClickListener {

	/**
	 * Shared instance returned by both newInstance methods; it lives until resetInstance, so a
	 * later newInstance reuses the fragment with its fields, selectDate included.
	 */
	public static MocaBenefitMonthCalendarFragment fragment;
	private Context context;
	private View rootView;
	private MocaConstants mocaConstants;

	
	private String shopId;
	private String encryptedCustId;
	private CardEventBean cardEventBean = new CardEventBean();
	
	private Calendar calendar;
	private Date selectDate;
	/**
	 * SELECT_MONTH is parsed with this full day pattern, so the argument must carry a day as well
	 * as a month.
	 */
	private SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyyMMdd");
	private SimpleDateFormat dayDateFormat = new SimpleDateFormat("yyyyMMdd");
	private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM");
	/**
	 * Window bounds set in onCreate, each at midnight; setCalendar2 compares every shown day's
	 * midnight against them.
	 */
	private long minTimeMillis = 0;
	private long maxTimeMillis = 0;
	/**
	 * The same bounds as yyyyMM integers, which compare in time order because the year fills the
	 * leading digits.
	 */
	private int minYearMonth = 0;
	private int maxYearMonth = 0;
	/**
	 * Handler constructed with this fragment; getHandler hands it to other code.
	 */
	private Handler handler = new MonthCalendarHandler(this);
	
	private ArrayList<String> weekNames;
	private ArrayList<DayInfo> dayInfoList;
	
	private BenefitMonthCalendarWeekAdapter weekAdapter;
	private BenefitMonthCalendarDateAdapter dateAdapter;
	private BenefitMonthCalendarResultListAdapter resultListAdapter;
	/*******************************************
	 * Volley Library
	 ******************************************/
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;
	/*******************************************
	 * 레이아웃
	 ******************************************/
	private ScrollView scrollView;
	private TextView monthTitleText;
	private ImageView prevButton;
	private ImageView nextButton;
	private GridView weekGrid;
	private GridView dateGrid;
	private GestureDetector gestureDetector;
	/**
	 * Written and read only through setScrolling and isScrolling.
	 */
	private boolean isScrolling = false;
	private TextView resultDateText;
	private TextView resultCountText;
	private TextView emptyText;
	private ListView resultListView;
	/*******************************************
	 * 리스너
	 ******************************************/
	private View.OnTouchListener gridTouchListener = new MonthCalendarTouchListener(this);
	private GestureDetector.OnGestureListener gestureListener = new CalendarGestureListener(this);
	
	/**
	 * Static accessors like this one take the fragment as an argument and expose its private
	 * fields and methods to code outside the class, such as helpers constructed with this.
	 */
	static public GridView getDateGrid(MocaBenefitMonthCalendarFragment main) {
		return main.dateGrid;
	}
	
	static public Calendar getCalendar(MocaBenefitMonthCalendarFragment main) {
		return main.calendar;
	}
	
	static public ArrayList<DayInfo> getDayInfoList(MocaBenefitMonthCalendarFragment main) {
		return main.dayInfoList;
	}
	
	static public BenefitMonthCalendarDateAdapter getDateAdapter(MocaBenefitMonthCalendarFragment main) {
		return main.dateAdapter;
	}
	
	static public GestureDetector getGestureDetector(MocaBenefitMonthCalendarFragment main) {
		return main.gestureDetector;
	}
	
	static public BenefitMonthCalendarResultListAdapter getResultListAdapter(MocaBenefitMonthCalendarFragment main) {
		return main.resultListAdapter;
	}
	
	static public CardEventBean getCardEventBean(MocaBenefitMonthCalendarFragment main) {
		return main.cardEventBean;
	}
	
	static public SimpleDateFormat getMonthDayFormat(MocaBenefitMonthCalendarFragment main) {
		return main.inputDateFormat;
	}
	
	static public SimpleDateFormat getDayDateFormat(MocaBenefitMonthCalendarFragment main) {
		return main.dayDateFormat;
	}
	
	static public String getShopId(MocaBenefitMonthCalendarFragment main) {
		return main.shopId;
	}
	
	static public void setSelectDate(MocaBenefitMonthCalendarFragment main, Date date) {
		main.selectDate = date;
	}
	
	static public SimpleDateFormat getMonthFormat(MocaBenefitMonthCalendarFragment main) {
		return main.monthFormat;
	}
	
	static public int getMinYearMonth(MocaBenefitMonthCalendarFragment main) {
		return main.minYearMonth;
	}
	
	static public int getMaxYearMonth(MocaBenefitMonthCalendarFragment main) {
		return main.maxYearMonth;
	}
	
	/**
	 * Reuses the shared instance and replaces its arguments, so loadArguments later reads the shop
	 * and month from the latest call.
	 */
	public static MocaBenefitMonthCalendarFragment newInstance(Bundle data) {
		if(fragment == null) {
			fragment = new MocaBenefitMonthCalendarFragment();
		}
		fragment.setArguments(data);
		return fragment;
	}
	
	
	public static MocaBenefitMonthCalendarFragment newInstance() {
		if(fragment == null) {
			fragment = new MocaBenefitMonthCalendarFragment();
		}
		return fragment;
	}
	
	/**
	 * Drops the shared instance so the next newInstance builds a fresh fragment with default
	 * fields.
	 */
	public static void resetInstance() {
		if(fragment != null) {
			fragment = null;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		mocaConstants = MocaConstants.getInstance(context);
		encryptedCustId = AES256Cipher.getAesMsg(mocaConstants.CUST_ID);
		Log.i("MocaBenefitMonthCalendarFragment", "onCreate() called. benefit shop bean cust id = " + encryptedCustId);
		
		// Truncating now to midnight makes minTimeMillis equal the boundary day's midnight, so
		// that day itself passes the per-day check in setCalendar2.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.add(Calendar.MONTH, -6);
		minTimeMillis = cal.getTimeInMillis();
		minYearMonth = Integer.parseInt(monthFormat.format(cal.getTime()));
		// The calendar already sits six months back, so adding twelve lands six months ahead of
		// today; from month 3 of a year the window runs from month 9 of the previous year to month
		// 9 of this one.
		cal.add(Calendar.MONTH, 12); // because call cal.add() above
		maxTimeMillis = cal.getTimeInMillis();
		maxYearMonth = Integer.parseInt(monthFormat.format(cal.getTime()));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		// A rootView kept from an earlier view creation may still be attached to its old parent,
		// so it is detached before a new layout takes its place.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup)rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		
		// If inflation fails the exception is only logged and rootView keeps its earlier value,
		// which is null on a first creation.
		try {
			rootView = inflater.inflate(R.layout.moca_benefit_fragment_month_calendar,
									container, false);
			
			initViews();
			initAdapters();
		} catch (InflateException e) {
			Log.e("MocaBenefitMonthCalendarFragment", "[onCreateView] InflateException " + e);
		}
		return rootView;
	}
	
	private void initViews() {
		scrollView = ((ScrollView)rootView.findViewById(R.id.month_calendar_scrollview));
		monthTitleText = ((TextView)rootView.findViewById(R.id.month_calendar_title));
		prevButton = ((ImageView)rootView.findViewById(R.id.month_calendar_prev));
		nextButton = ((ImageView)rootView.findViewById(R.id.month_calendar_prev));
		weekGrid = ((GridView)rootView.findViewById(R.id.month_calendar_weeks));
		weekGrid.setSelector(new StateListDrawable());
		dateGrid = ((GridView)rootView.findViewById(R.id.month_calendar_dates));
		dateGrid.setSelector(new StateListDrawable());
		resultDateText = ((TextView)rootView.findViewById(R.id.month_calendar_result_date));
		resultCountText = ((TextView)rootView.findViewById(R.id.month_calendar_result_count));
		resultListView = ((ListView)rootView.findViewById(R.id.month_calendar_result_lists));
		emptyText = ((TextView)rootView.findViewById(R.id.month_calendar_result_empty));
	}
	
	/**
	 * Order matters: loadArguments sets calendar and shopId, initImageLoader2 creates requestQueue
	 * and imageLoader, dateAdapter must exist before initCalendar2 reaches setSelectPos, and the
	 * final request needs both the queue and the calendar.
	 */
	private void initAdapters() {
		loadArguments();
		initImageLoader2();
		
		dateAdapter = new BenefitMonthCalendarDateAdapter(context);
		dateGrid.setAdapter(dateAdapter);
		dateGrid.setOnItemClickListener(new DayItemClickListener(this));
		dateGrid.setOnTouchListener(gridTouchListener);
		gestureDetector = new GestureDetector(context, gestureListener);
		
		resultListAdapter = new BenefitMonthCalendarResultListAdapter(context, imageLoader);
		resultListView.setAdapter(resultListAdapter);
		resultListView.setOnItemClickListener(new EventItemClickListener(this));
		
		initCalendar2();
		
		// Calendar.MONTH is zero-based, so one is added to send the calendar month number; index 0
		// is sent as 1.
		requestMonthCardEvent(shopId, calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
	
	/**
	 * Sets shopId, selectDate and calendar from the arguments; every branch leaves calendar on the
	 * first of a month, which setCalendar2 relies on.
	 */
	private void loadArguments() {
		Log.i("MocaBenefitMonthCalendarFragment", "[loadArgments] called");
		try {
			Bundle args = getArguments();
			if (args != null) {
				String title = args.getString("TITLE");
				shopId = args.getString("SHOP_ID");
				String mouthLoad = args.getString("SELECT_MONTH");
				
				Log.d("MocaBenefitMonthCalendarFragment", "loadArgments() mShopId: " + shopId + ", title: " + title + ", selectMonth: " + mouthLoad);
				
				// A value parse rejects throws here; the catch then falls back to the current
				// month, while shopId keeps the value already read and selectDate keeps its
				// earlier value.
				selectDate = inputDateFormat.parse(mouthLoad);
				calendar = Calendar.getInstance();
				calendar.setTime(selectDate);
				calendar.set(Calendar.DAY_OF_MONTH, 1);
			} else {
				Log.d("MocaBenefitMonthCalendarFragment", "[loadArguments] Bundle is NULL");
				calendar = Calendar.getInstance();
				calendar.set(Calendar.DAY_OF_MONTH, 1);
			}
		} catch (Exception e) {
			Log.d("MocaBenefitMonthCalendarFragment", "[loadArgments] Exception " + e);
			calendar = Calendar.getInstance();
			calendar.set(Calendar.DAY_OF_MONTH, 1);
		}
	}
	
	@Override
	public void onDestroyView() {
		// Stops the dispatchers of this view's queue; the next onCreateView creates a new queue
		// through initImageLoader2.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroyView();
	}
	
	static public Handler getHandler(MocaBenefitMonthCalendarFragment main) {
		return main.handler;
	}
	
	private void initImageLoader2() {
		Log.i("MocaBenefitMonthCalendarFragment", "initImageLoader() called");
		// The ImageLoader used by the result list shares this queue with the event requests.
		requestQueue = Volley.newRequestQueue(context);
		imageLoader = new ImageLoader(requestQueue, new CalendarImageCache(this));
	}
	
	/**
	 * Header labels start on Sunday, matching setCalendar2, whose first cell in each row is a
	 * Sunday.
	 */
	private void initCalendar2() {
		Log.i("MocaBenefitMonthCalendarFragment", "initCalendar() called");
		weekNames = new ArrayList<String>();
		weekNames.add(getString(R.string.benefit_cal_week7_sun));
		weekNames.add(getString(R.string.benefit_cal_week7_mon));
		weekNames.add(getString(R.string.benefit_cal_week7_tue));
		weekNames.add(getString(R.string.benefit_cal_week7_wed));
		weekNames.add(getString(R.string.benefit_cal_week7_thu));
		weekNames.add(getString(R.string.benefit_cal_week7_fri));
		weekNames.add(getString(R.string.benefit_cal_week7_sat));
		weekAdapter = new BenefitMonthCalendarWeekAdapter(context, weekNames);
		weekGrid.setAdapter(weekAdapter);
		weekAdapter.notifyDataSetChanged();
		
		// Created once here; setCalendar2 clears and refills it for each month shown.
		dayInfoList = new ArrayList<DayInfo>();
		setCalendar2(calendar);
	}
	
	static public void setScrolling(MocaBenefitMonthCalendarFragment main, boolean scrolling) {
		main.isScrolling = scrolling;
	}
	
	static public boolean isScrolling(MocaBenefitMonthCalendarFragment main) {
		return main.isScrolling;
	}
	
	static public void openEventWeb3(MocaBenefitMonthCalendarFragment main, String url) {
		main.openEventWeb2(url);
	}
	
	private void openEventWeb2(String url) {
		Log.i("MocaBenefitMonthCalendarFragment", "openEventWeb() called. url: "+url);
		// An empty link shows an alert instead of a page, and only while the fragment is attached
		// to an activity.
		if (TextUtils.isEmpty(url)) {
			Activity activity = getActivity();
			if (activity != null) {
				DialogUtil.alert(activity, activity.getString(R.string.dialog_message_moca_benefit_checkin_event));
			}
		} else {
			// Otherwise MocaActivity opens the link, with fixed FLAG, ID and TITLE extras.
			Intent intent = new Intent(context, MocaActivity.class);
			intent.putExtra("FLAG", 1010);
			intent.putExtra("ID", "");
			intent.putExtra("TITLE", "이벤트");
			intent.putExtra("URL", url);
			startActivity(intent);
		}
	}
	
	static public Calendar getPrevMonth2(MocaBenefitMonthCalendarFragment main, Calendar cal) {
		return main.getPrevMonth3(cal);
	}
	
	/**
	 * Moves the given calendar in place to the first of the previous month and returns that same
	 * object; setting day 1 first keeps the result on day 1, as setCalendar2 requires, and January
	 * steps back to December of the prior year.
	 */
	@SuppressWarnings("static-access")
	private Calendar getPrevMonth3(Calendar temp) {
		temp.set(temp.get(temp.YEAR), temp.get(temp.MONTH), 1);
		temp.add(temp.MONTH, -1);
		logCalendar("getPrevMonth() ", temp);
		return temp;
	}
	
	static public Calendar getNextMonth2(MocaBenefitMonthCalendarFragment main, Calendar cal) {
		return main.getNextMonth3(cal);
	}
	
	/**
	 * Same as getPrevMonth3 but one month ahead; a December calendar becomes January of the next
	 * year.
	 */
	@SuppressWarnings("static-access")
	private Calendar getNextMonth3(Calendar temp) {
		temp.set(temp.get(temp.YEAR), temp.get(temp.MONTH), 1);
		temp.add(temp.MONTH, 1);
		logCalendar("getNextMonth() ", temp);
		return temp;
	}
	
	/**
	 * Formats the day for logs with the month made 1-based.
	 */
	@SuppressWarnings("static-access")
	private void logCalendar(String msg, Calendar cal) {
		String date = cal.get(cal.YEAR) + "년 " + (cal.get(cal.MONTH) + 1) + "월 " + cal.get(cal.DAY_OF_MONTH) + "일";
		Log.d("MocaBenefitMonthCalendarFragment", msg+date);
	}
	
	static public void setCalendarOf(MocaBenefitMonthCalendarFragment main, Calendar cal) {
		main.setCalendar2(cal);
	}
	
	/**
	 * Rebuilds the 42 cells, six rows of seven from Sunday, for temp's month and picks the
	 * selected cell. temp must sit on the first of its month, because dayOfWeek is read from its
	 * current day and the month round trip below is exact only from day 1.
	 */
	@SuppressWarnings("static-access")
	private void setCalendar2(Calendar temp) {
		Log.i("MocaBenefitMonthCalendarFragment", "setCalendar() called");
		int rowIndex = 0;
		
		int todayIndex = 0;
		int selectIndex = 0;
		boolean isDefaultSelection = false;
		
		dayInfoList.clear();
		
		Calendar calToday = Calendar.getInstance();
		logCalendar("setCalendar() today: ", calToday);
		Calendar calSelection = null;
		// calSelection stays null when no date was ever parsed from the arguments, which changes
		// the default choice at the end.
		if (selectDate != null) {
		calSelection = Calendar.getInstance();
		calSelection.setTime(selectDate);
		}
		
		int dayOfWeek = temp.get(temp.DAY_OF_WEEK);
		Log.d("MocaBenefitMonthCalendarFragment", "setCalendar() dayOfMonth: " + dayOfWeek);
		int thisMonthLastDay = temp.getActualMaximum(temp.DAY_OF_MONTH);
		logCalendar("setCalendar() current month: ", temp);
		Log.d("MocaBenefitMonthCalendarFragment", "setCalendar() thisMonthLastDay: " + thisMonthLastDay);
		// Steps back a month only to read the previous month's length, then returns; from day 1
		// the round trip restores temp exactly.
		temp.add(Calendar.MONTH, -1);
		int prevMonthLastDay = temp.getActualMaximum(temp.DAY_OF_MONTH);
		logCalendar("setCalendar() prev month: ", temp);
		Log.d("MocaBenefitMonthCalendarFragment", "setCalendar() prevMonthLastDay: " + prevMonthLastDay);
		temp.add(Calendar.MONTH, 1);
		
		// A month starting on Sunday (1) is treated as 8, so a full row of the previous month
		// leads; at least one leading cell always exists, so index 0 never holds a day of the
		// shown month.
		if (dayOfWeek == 1) { 
			dayOfWeek += 7;
		} 
		
		Log.d("MocaBenefitMonthCalendarFragment", "setCalendar() computed dayOfMonth: " + dayOfWeek);
		
		// First previous-month day shown. For a month starting on Wednesday (4) after a 30-day
		// month: 30 - (4 - 2) = 28, and prevMonthCount 3 gives 28, 29, 30.
		prevMonthLastDay = prevMonthLastDay - (dayOfWeek - 1 - 1); // 전월 시작 일수
		Log.d("MocaBenefitMonthCalendarFragment", "setCalendar() computed prevMonthLastDay: " + prevMonthLastDay);
		
		monthTitleText.setText(temp.get(temp.YEAR) + "년 " + (temp.get(temp.MONTH) + 1) + "월");
		
		int prevMonthCount = dayOfWeek - 1;
		for (int i = 0; i < prevMonthCount; i++){
			
			int day = prevMonthLastDay + i;
			
			DayInfo dayInfo = new DayInfo();
			Calendar cal = Calendar.getInstance();
			// For January the month index becomes -1, and the lenient default Calendar rolls it to
			// December of the previous year.
			cal.set(temp.get(temp.YEAR), temp.get(temp.MONTH)-1, day);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			
			dayInfo.calendar = cal;
			dayInfo.day = Integer.toString(day);
			dayInfo.inMonth = false;
			
			dayInfoList.add(dayInfo);
			rowIndex++;
		}
		
		for (int day = 1; day <= thisMonthLastDay; day++){
			DayInfo dayInfo = new DayInfo();
			
			Calendar cal = Calendar.getInstance();
			cal.set(temp.get(temp.YEAR), temp.get(temp.MONTH), day);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			long dayInMillis = cal.getTimeInMillis();
			
			dayInfo.calendar = cal;
			dayInfo.day = Integer.toString(day);
			dayInfo.inMonth = true;
			// Days outside the window keep their number but are flagged out of month, like the
			// neighbouring months' cells.
			if(dayInMillis < minTimeMillis || maxTimeMillis < dayInMillis) {	// 조회 범위 밖이면 강제로 월 외 날짜로 처리
				dayInfo.inMonth = false;
			}
			
			// Today is marked only when it falls in the shown month, and isDefaultSelection then
			// lets it win the default choice.
			if (calToday.get(calToday.YEAR) == temp.get(temp.YEAR) &&
				calToday.get(calToday.MONTH) == temp.get(temp.MONTH) &&
				calToday.get(calToday.DAY_OF_MONTH) == day) {
				dayInfo.isToday = true;
				isDefaultSelection = true;
				todayIndex = rowIndex;
			}
			
			// The selected day overwrites any earlier default index, because this assignment is
			// unconditional.
			if (calSelection != null &&
				calSelection.get(calSelection.YEAR) == temp.get(temp.YEAR) &&
				calSelection.get(calSelection.MONTH) == temp.get(temp.MONTH) &&
				calSelection.get(calSelection.DAY_OF_MONTH) == day) {
				selectIndex = rowIndex;
			}
			
			dayInfoList.add(dayInfo);
			
			// Until the selected day turns up, selectIndex takes the first in-range day; 0 can
			// mean unset because leading cells always occupy index 0.
			if (dayInfo.inMonth && selectIndex == 0) {
				selectIndex = rowIndex;
			}
			
			rowIndex++;
		}
		
		// Fills the rest of the 42 cells. For 31 days starting on Wednesday: 42 - (31 + 4 - 1) = 8
		// trailing days, and 3 + 31 + 8 = 42.
		for (int day = 1; day < 42 - (thisMonthLastDay + dayOfWeek - 1) + 1; day++){
			DayInfo dayInfo = new DayInfo();
			
			Calendar cal = Calendar.getInstance();
			// For December the month index becomes 12, which leniency turns into January of the
			// next year.
			cal.set(temp.get(temp.YEAR), temp.get(temp.MONTH)+1, day);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			
			dayInfo.calendar = cal;
			dayInfo.day = Integer.toString(day);
			dayInfo.inMonth = false;
			
			dayInfoList.add(dayInfo);
			
			rowIndex++;
		}
		
		// With no selected date, today wins if it is in the month, else the first in-range day, or
		// 0 if none; with one, today is ignored and the selected day or first in-range day is
		// used.
		if (calSelection == null) {
			if (isDefaultSelection == true) {
				dateAdapter.setSelectPos(todayIndex);
			} else {
				dateAdapter.setSelectPos(selectIndex); // 매월 1일로 표시
			}
		} else {
			dateAdapter.setSelectPos(selectIndex);
		}
	}
	
	static public void resetResultListOf(MocaBenefitMonthCalendarFragment main, int position) {
		main.resetResultList2(position);
	}
	
	/**
	 * Shows the cell's events in slot order from sortedEventList, which setColorLine2 must have
	 * filled, and reports that day as the activity result; the adapter receives that same list
	 * object.
	 */
	private void resetResultList2(int position) {
		Log.i("MocaBenefitMonthCalendarFragment", "resetResultList() called");
		ArrayList<Month_event_list> eventList = new ArrayList<Month_event_list>();
		
		Object obj = dateAdapter.getItem(position);
		int eventCount = 0;
		// A position with no DayInfo leaves eventCount at 0 and passes an empty list, so only the
		// empty message shows.
		if (obj != null && obj instanceof DayInfo) {
			DayInfo dayInfo = (DayInfo)obj;
			Calendar calendar = dayInfo.calendar;
			eventList = dayInfo.sortedEventList;
			eventCount = dayInfo.sortedEventList.size();
			
			// UI에 표시
			String date = (calendar.get(Calendar.MONTH) + 1) + "월 " + calendar.get(Calendar.DAY_OF_MONTH) + "일 이벤트";
			resultDateText.setText(date);
			resultCountText.setText("총 "+eventCount+"개");
			
			// item 표시를 위해  Activity에서 select 일 정보 저장 
			String selectDate = dayDateFormat.format(calendar.getTime());
			Intent intent = new Intent();
			intent.putExtra("SELECT_DATE", selectDate); 
			getActivity().setResult(Activity.RESULT_OK, intent);			
		}
		
		if (eventCount == 0) {
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
		}
		
		resultListAdapter.setEventList(eventList);
		resultListAdapter.notifyDataSetChanged();
		
		setResultListHeight(eventCount);
	}
	
	/**
	 * Sets an explicit height of 72 dp per row: 3 events give 216 dp converted to pixels, and none
	 * gives 0.
	 */
	private void setResultListHeight(int count) {
		ViewGroup.LayoutParams params = resultListView.getLayoutParams();
		params.height = (CommonUtil.convertDipsToPixels(context, 72) * count);
		resultListView.setLayoutParams(params);
	}
	
	/**
	 * Disables the date grid and opens progress, then queues a GET for one month of the shop's
	 * events. month is 1-based and zero-padded, so 3 is sent as 03, and the listeners get this
	 * fragment plus the year and month.
	 */
	public void requestMonthCardEvent(String shopId, int year, int month) {
		Log.i("MocaBenefitMonthCalendarFragment", "requestMonthCardEvent() called");

		dateGrid.setEnabled(false);
		DialogUtil.openProgress(getActivity());
		
		String strYear = Integer.toString(year);
		String strMonth = String.format("%02d", month);
		String param = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/benefitcalendar/eventlist/shop/"+shopId+"/year/"+strYear+"/month/"+strMonth;
		Log.d("MocaBenefitMonthCalendarFragment", "requestMonthCardEvent() param: " + param);
		
		JsonObjectRequest eventRequest = new JsonObjectRequest(
				param, null, 
				new MonthCardEventResponseListener(this, year, month), 
				new CardEventErrorListener(this));
		
		requestQueue.add(eventRequest);
	}
	
	static public void refreshColorLines(MocaBenefitMonthCalendarFragment main) {
		main.setColorLine2();
	}
	
	/**
	 * Recomputes, cell by cell in grid order, colorInfoList (up to three line slots keyed by slot
	 * number) and sortedEventList from eventList. Each cell reads the slots just set on the
	 * previous cell, so an event on consecutive days keeps its slot and its line runs on.
	 */
	private void setColorLine2() {
		for (int position = 0; position < dayInfoList.size(); position++) {
			DayInfo dayInfo = dayInfoList.get(position);
			ArrayList<Month_event_list> sortedEventList = dayInfo.sortedEventList;
			SparseArray<ColorInfo> colorInfoList = dayInfo.colorInfoList;
			// Both are rebuilt from scratch; events with an empty COMP_COLOR are skipped below and
			// end up in neither.
			sortedEventList.clear();
			colorInfoList.clear();
			
			// The first cell has no predecessor, so it starts from an empty slot set.
			SparseArray<ColorInfo> prevColorInfoList = null;
			if (position == 0) {
				prevColorInfoList = new SparseArray<ColorInfo>();
			} else {
				DayInfo prevDayInfo = dayInfoList.get(position-1);
				prevColorInfoList = prevDayInfo.colorInfoList;
			}
			
			ArrayList<Month_event_list> eventList = dayInfo.eventList;
			ArrayList<Month_event_list> tempEventList = new ArrayList<Month_event_list>();
			for (Month_event_list evnet2 : eventList) {
				if(TextUtils.isEmpty(evnet2.COMP_COLOR)) {
					Log.d("MocaBenefitMonthCalendarFragment", "setColorLine() position: "+position+", COMP_COLOR is Empty");
					continue;
				}
				
				// 현재 리스트 정보와 이전 리스트 정보 중에 같은 정보를 밀어넣고 나머지를 임시 데이터에 넣어 놓는다.
				boolean isSearch = false;
				// Matching uses equals, which Month_event_list does not override, so only the same
				// object on the previous cell counts; a match reuses that cell's slot number.
				for (int i = 0; i < prevColorInfoList.size(); i++) {
					int key = prevColorInfoList.keyAt(i);
					ColorInfo prevColorInfo = prevColorInfoList.get(key);
					if(prevColorInfo == null) {
						Log.d("MocaBenefitMonthCalendarFragment", "setColorLine() position: "+position+"key: "+key+", prevColorInfo is null");
					} else {
						if(evnet2.equals(prevColorInfo.eventItem)) {
							ColorInfo colorInfo = new ColorInfo();
							colorInfo.index = prevColorInfo.index;;
							colorInfo.eventItem = evnet2;
							colorInfo.strColor = evnet2.COMP_COLOR;
							colorInfoList.put(colorInfo.index, colorInfo);
							isSearch = true;
							break;
						}
					}
				}
				
				Log.d("MocaBenefitMonthCalendarFragment", "setColorLine() position: "+
						position+", COMP_COLOR: "+evnet2.COMP_COLOR+", isSearch: "+isSearch);
				
				if (isSearch == false) {
					tempEventList.add(evnet2);
				}
			}
			
			// 개별 날에 3개 이하의 color 라인차트를 설정한다.
			int addedColorCount = colorInfoList.size();
			Log.d("MocaBenefitMonthCalendarFragment", "setColorLine() position: "+position+
					", addedColorCount: "+addedColorCount+", tempEventList size: "+tempEventList.size());
			
			int index = 0;
			for (Month_event_list event : tempEventList) {
				if (index < 3 - addedColorCount) {
					boolean isPut = false;
					int key = 0;
					// Walks keys from 0 to the first free slot, and stops early if the event
					// already holds one. With previous slots {0:A, 1:B} and events B, C, D: B
					// keeps 1, C takes 0, and D skips B at 1 and takes 2.
					while (isPut == false) {
						ColorInfo tempColorInfo = colorInfoList.get(key);
						/********************************************************************
						 * 같은 line이 없으면 상태 좌측부터 남는 슬롯에 라인을 설정한다.
						 * colorInfoList.size()은 실 데이터이므로 생성 소스에서는 절대로 사용 금지
						 *******************************************************************/
						if(tempColorInfo != null) {
							if (tempColorInfo.eventItem.equals(event)) {
								isPut = true;
							}
						} else {
							ColorInfo colorInfo = new ColorInfo();
							colorInfo.index = key;
							colorInfo.eventItem = event;
							colorInfo.strColor = event.COMP_COLOR;
							colorInfoList.put(colorInfo.index, colorInfo);
							isPut = true;
						}
						
						Log.d("MocaBenefitMonthCalendarFragment", "setColorLine() position: "+position+", key: "+key+", isPut: "+isPut);
						key++;
					}
				}
				index++;
			}
			
			// Renumbering on row starts turns {0:C, 2:D} into {0:C, 1:D}; only the ColorInfo index
			// fields change, colorInfoList keeps its keys, and the next cell copies the new index
			// from these objects.
			SparseArray<ColorInfo> tempColorInfoList = colorInfoList;
			// 주의 첫 날에는 인덱스를 앞에서부터 다시 채운다.
			if (position % 7 == 0) {
				tempColorInfoList = new SparseArray<ColorInfo>();
				for (int i = 0; i < colorInfoList.size(); i++) {
					int key = colorInfoList.keyAt(i);
					ColorInfo info = colorInfoList.get(key);
					info.index = i;
					tempColorInfoList.put(i, info);
				}
			}
			
			/*******************************************************************
			 * dataset을 실제 리스트에 삽입
			 ******************************************************************/
			for (int i = 0; i < tempColorInfoList.size(); i++) {
				// Slotted events go first, in slot order.
				int key = tempColorInfoList.keyAt(i);
				ColorInfo info = tempColorInfoList.get(key);
				
				sortedEventList.add(info.eventItem);
			}
			
			/*******************************************************************
			 * arraylist형태로 데이터를 삽입
			 ******************************************************************/
			for (Month_event_list cardEvent_list : tempEventList) {
				// Then the unmatched events that got no slot, without duplicates.
				if (!sortedEventList.contains(cardEvent_list)) {
					sortedEventList.add(cardEvent_list);
				}
			}
		}
	}
	
	/**
	 * Model of the month event reply; cardEvent_list starts empty, so it can be iterated before
	 * any data arrives.
	 */
	public static class CardEventBean {
		public String retcode;
		public String retmsg;
		public ArrayList<Month_event_list> cardEvent_list;
		
		public CardEventBean() {
			cardEvent_list = new ArrayList<Month_event_list>();
		}
		
		/********************************************************************************
		 * cardEvent_list Inner Data Class
		 *******************************************************************************/
		public static class Month_event_list {
			public String COMP_ID; //업체ID
			public String COMP_NM; //업체명
			public String EVENT_DAY;  // 이벤트적용일
			public String EVENT_NM; // 이벤트명
			public String EVENT_IMG_URL;  // 이벤트 thumbnail image
			public String EVENT_LINK_URL; // 이벤트 상세 페이지
			public String EVENT_BEGIN_DT;
			public String EVENT_END_DT;
			public String SHOP_ID;
			public String SHOP_IMG_URL;
			/**
			 * An empty value keeps the event out of both of a day's lists in setColorLine2.
			 */
			public String COMP_COLOR; //업체 고유 colorCode
			public int COMP_RANK;
		}
	}
	
	/**
	 * One coloured line on one day cell: index is the slot, eventItem the event it draws and
	 * strColor a copy of its COMP_COLOR.
	 */
	public static class ColorInfo {
		public int index = 0;
		public Month_event_list eventItem;
		public String strColor;
	}
	
	/********************************************************************************
	 * Inner Data Class
	 * 
	 *******************************************************************************/
	public static class DayInfo {
		public Calendar calendar;
		public String day;
		/**
		 * False for neighbouring months' cells and for days outside the six-month window.
		 */
		public boolean inMonth = false;
		public boolean isToday = false;
		/**
		 * Raw input of setColorLine2, which derives colorInfoList and sortedEventList from it.
		 */
		public ArrayList<Month_event_list> eventList = new ArrayList<Month_event_list>();
		public SparseArray<ColorInfo> colorInfoList = new SparseArray<ColorInfo>();
		public ArrayList<Month_event_list> sortedEventList = new ArrayList<Month_event_list>();
	}
}
