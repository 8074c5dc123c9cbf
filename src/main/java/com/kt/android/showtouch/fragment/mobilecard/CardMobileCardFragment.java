package com.kt.android.showtouch.fragment.mobilecard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.activity.MocaActivity;
import com.kt.android.showtouch.fragment.mobilecard.adapter.MobileCardListData;
import com.kt.android.showtouch.fragment.mobilecard.db.adapter.MobileCardDbAdapter;
import com.kt.android.showtouch.fragment.mobilecard.db.bean.MobileCardListBean;
import com.kt.android.showtouch.fragment.mtic.MocaMticConstants;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.manager.JoinFragmentManager;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.new_bean.Sync_list;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.Log;

import java.util.ArrayList;

import unnamed.CardAuthCancelListener;
import unnamed.CardAuthCompleteListener;
import unnamed.CardBcPayHandler;
import unnamed.CardBcWebHandler;
import unnamed.CardDismissListener;
import unnamed.CardFragmentErrorListener;
import unnamed.CardFragmentIdleHandler;
import unnamed.CardFragmentSilentHandler;
import unnamed.CardFragmentStubHandler;
import unnamed.CardListMessageHandler;
import unnamed.CardNfcSettingHandler;
import unnamed.CardPageChangeListener;
import unnamed.CardRequestFilter;
import unnamed.CardUpdateReceiver;
import unnamed.IxdeDorListResponseListener;
import unnamed.MobileCardListTask;

/**
 * 카드 탭의 모바일카드 화면. 내 BC 모바일카드(로컬 DB)를 네 장씩 GridMobileCardFragment 페이지로
 * 넘겨 보이고, 카드를 누르면 M-Tic 카드는 회원 확인과 결제 비밀번호를 거쳐 M-Tic 화면으로,
 * BC PAY 에 등록되지 않은 카드는 등록(ClipBcWebViewActivity TYPE 0)으로, 그 밖의 카드는 BC PAY 카드 상세(FLAG 167)로 간다.
 * 화면이 보일 때마다 서버의 카드 목록을 받고, 목록이 카드 테이블에 들면 (ACTION_UPDATE 방송) 다시 그린다.
 * 관리(FLAG 73), 추가(FLAG 72) 버튼이 있다.
 */
public class CardMobileCardFragment extends Fragment implements View.OnClickListener, Handler.Callback, Runnable {

	private static final String TAG = CardMobileCardFragment.class.getSimpleName();
	/** 한 페이지에 보이는 카드 수 */
	private static final int CARDS_PER_PAGE = 4;
	/** MocaMticUtil.startPasswordActivity 의 요청 코드. Loading2 가 결과를 requestPaymentMTic 으로 돌려준다. */
	private static final int REQUEST_MTIC_PASSWORD = 400;
	/** 모바일카드 테이블이 서버 목록으로 바뀌었음을 알리는 방송 (Func.updateMobileCardList, type "mobilecard_upoate") */
	public static final String ACTION_UPDATE = "com.kt.android.showtouch.mobilecard.UPDATE";

	private static CardMobileCardFragment instance;
	public static int currentPager = 0;

	private Context context;
	private ViewPager cardPager;
	private View arrowLeft;
	private View arrowRight;
	private View emptyText;
	private SectionsPagerAdapter pagerAdapter;
	private MobileCardListTask loadTask;
	private ArrayList<Sync_list> syncList;
	private final ArrayList<MobileCardListData> cards = new ArrayList<MobileCardListData>();
	private MobileCardListData currentCard;
	private int currentIndex;
	private final Handler handler = new CardListMessageHandler(this);
	private final BroadcastReceiver updateReceiver = new CardUpdateReceiver(this);
	private RequestQueue mRequestQueue;

	public static CardMobileCardFragment newInstance() {
		if (instance == null) {
			instance = new CardMobileCardFragment();
			instance.setArguments(new Bundle());
		}
		return instance;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_card_mobile_card, container, false);
		cardPager = (ViewPager) view.findViewById(R.id.pager_card6);
		arrowLeft = view.findViewById(R.id.img_card_arrow_left);
		arrowRight = view.findViewById(R.id.img_card_arrow_right);
		emptyText = view.findViewById(R.id.txt_mobile_card_empty);
		view.findViewById(R.id.btn_mobile_card_manage).setOnClickListener(this);
		view.findViewById(R.id.btn_mobile_card_add).setOnClickListener(this);
		cardPager.setOnPageChangeListener(new CardPageChangeListener(this));
		// 탭은 한 조각을 다시 쓰고 페이지는 매번 새 목록으로 만든다: 지난 페이지 상태는 되살리지 않는다
		cardPager.setSaveEnabled(false);
		mRequestQueue = Volley.newRequestQueue(context);
		LocalBroadcastManager.getInstance(context).registerReceiver(updateReceiver, new IntentFilter(ACTION_UPDATE));
		refresh();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 목록은 이 resume 이 다 끝난 뒤에 묻는다 (run): 돌아온 메인 화면은 카드 탭을 새로 만들어(Loading2.setTab) 이 화면이
		// 옛 탭에서 resume 된 뒤 새 탭으로 옮겨 다시 resume 되므로, 옛 탭에서 미룬 요청은 그 사이의 onDestroyView 가 거둔다
		handler.post(this);
	}

	/** onResume 이 미룬 서버 목록 요청 */
	@Override
	public void run() {
		requestCardList();
	}

	@Override
	public void onDestroyView() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		handler.removeCallbacks(this);
		LocalBroadcastManager.getInstance(context).unregisterReceiver(updateReceiver);
		mRequestQueue.cancelAll(new CardRequestFilter(this));
		mRequestQueue.stop();
		super.onDestroyView();
	}

	/** 관리(FLAG 73)와 추가(FLAG 72) 버튼 */
	@Override
	public void onClick(View v) {
		boolean manage = v.getId() == R.id.btn_mobile_card_manage;
		Intent intent = new Intent(context, MocaActivity.class);
		intent.putExtra("FLAG", manage ? 73 : 72);
		intent.putExtra("TITLE", getString(manage ? R.string.title_interface_mobile_card_manage : R.string.title_interface_mobile_card_add));
		startActivity(intent);
	}

	/** 서버의 내 BC 모바일카드 목록을 카드 테이블에 받는다. 받고 나면 CardUpdateReceiver 가 목록을 다시 읽는다. */
	private void requestCardList() {
		String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/creditcard/ixdedor/" + Func.getEnCustId(context) + "/get";
		mRequestQueue.add(new JsonObjectRequest(url, null, new IxdeDorListResponseListener(context, 0), new CardFragmentErrorListener(this)));
	}

	/** 카드 목록을 다시 읽어 페이지를 만든다. 화면이 없으면 다음 onCreateView 때 읽는다. */
	public void refresh() {
		if (cardPager == null || context == null) {
			return;
		}
		loadTask = new MobileCardListTask(this);
		loadTask.execute();
	}

	/** 로컬 DB 의 내 BC 모바일카드를 읽는다 (MobileCardListTask 의 작업 스레드). */
	public void getMobileCardList() {
		ArrayList<MobileCardListData> list = new ArrayList<MobileCardListData>();
		MobileCardDbAdapter db = new MobileCardDbAdapter(context);
		try {
			db.open();
			for (MobileCardListBean bean : db.getMobileCardList()) {
				String url = TextUtils.isEmpty(bean.getM_host()) ? bean.getM_url() : bean.getM_host() + bean.getM_url();
				list.add(new MobileCardListData("Y".equals(bean.getMy_yn()), bean.getCard_id(), bean.getCard_nm(), url,
						"Y".equals(bean.getRecomm_yn()), MocaMticConstants.MTIC_CARD_ID.equals(bean.getCard_id()),
						"Y".equals(bean.getMy_bc_card_yn()), bean.getCard_token(), bean.getStat()));
			}
		} finally {
			db.close();
		}
		synchronized (cards) {
			cards.clear();
			cards.addAll(list);
		}
	}

	/** 눌린 카드로 이동한다 (CardListMessageHandler). */
	public void setMobileCard(MobileCardListData card) {
		if (card == null || card.nCount == 0) {
			return;
		}
		if (card.isMtic) {
			JoinFragmentManager.getInstance(getActivity()).onShowDialog(new CardAuthCompleteListener(this),
					new CardAuthCancelListener(this));
			return;
		}
		if (TextUtils.isEmpty(card.mCardToken) || "N".equals(card.mCardState)) {
			// 토큰이 없거나 해지된 카드는 BC PAY 에 다시 등록한다
			registerCard();
			return;
		}
		Intent intent = new Intent(context, MocaActivity.class);
		intent.putExtra("FLAG", 167);
		intent.putExtra("TITLE", card.mCardName);
		intent.putExtra("ID", card.mCardId);
		intent.putExtra("IMGURL", card.mCardUrl);
		startActivity(intent);
	}

	/**
	 * 선택한 카드를 BC PAY 에 등록한다. NFC 가 꺼져 있으면 켜도록 묻고, 약관 동의 전이면 등록할지 물어 메시지 11
	 * (CardListMessageHandler: 약관 동의 FLAG 252) 로 잇는다. 동의한 회원은 확인 뒤 등록 화면(TYPE 0)으로 간다:
	 * BC 카드 정보 제공(agr_ixdedor_yn)에도 동의한 회원은 CardBcPayHandler 가 두 동의를 남기고 네트워크를 본 뒤,
	 * 그 밖의 회원은 CardBcWebHandler 가 연다.
	 */
	private void registerCard() {
		if (!Func.settingNfc(context, 0)) {
			DialogUtil.confirm(context, R.string.notice, R.string.setting_NFCCheck, R.string.confirm, new CardNfcSettingHandler(this),
					new CardFragmentIdleHandler(this));
		} else if (!GlobalApps.sync_bean.checkAgree_bcpay("Y")) {
			MocaDialog dialog = new MocaDialog(context).setTitle(R.string.notice).setMessage(R.string.mobile_card_register_confirm)
					.setActionButton(R.string.confirm, new Handler(this)).setCancelButton(R.string.cancel);
			MocaDialog.getDialog(dialog).setOnDismissListener(new CardDismissListener(this));
			dialog.show();
		} else if (GlobalApps.sync_bean.checkAgr_ixdedor_yn("Y")) {
			DialogUtil.confirmMySearch(context, R.string.notice, R.string.mobile_card_register_confirm, R.string.confirm, new CardBcPayHandler(this),
					new CardFragmentStubHandler(this));
		} else {
			DialogUtil.confirmMySearch(context, R.string.notice, R.string.mobile_card_register_confirm, R.string.confirm, new CardBcWebHandler(this),
					new CardFragmentSilentHandler(this));
		}
	}

	/** "BC PAY 등록하시겠습니까?" 의 확인: 메시지 11 이 선택한 카드의 등록을 잇는다 */
	@Override
	public boolean handleMessage(Message msg) {
		handler.sendEmptyMessage(11);
		return true;
	}

	/** 결제 비밀번호 확인이 끝나면 (Loading2, 요청 코드 400) M-Tic 화면(FLAG 1001)을 연다. */
	public void requestPaymentMTic() {
		Intent intent = new Intent(context, MocaActivity.class);
		intent.putExtra("FLAG", 1001);
		intent.putExtra("ID", MocaMticConstants.MTIC_CARD_ID);
		startActivity(intent);
	}

	/** 카드 격자 높이의 가운데에 좌우 화살표를 둔다 (GridCardLayoutListener). */
	public void setArrowHight(int height) {
		for (View arrow : new View[] { arrowLeft, arrowRight }) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
			params.topMargin = Math.max(0, height - arrow.getHeight() / 2);
			arrow.setLayoutParams(params);
		}
	}

	private void openPasswordSetting() {
		MocaMticConstants.MTIC_CURRENT_PASSWORD_TYPE_IS_MTIC = true;
		MocaMticUtil.getInstance(context).startPasswordActivity(getActivity(), context, REQUEST_MTIC_PASSWORD, TAG);
	}

	/** M-Tic 은 휴대폰 요금 결제이므로 통신사를 알 수 있어야 한다. */
	private void checkOperatorName() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm == null ? null : tm.getSimOperatorName();
		Log.d(TAG, "operator : " + operator);
		if (TextUtils.isEmpty(operator)) {
			DialogUtil.alert(context, R.string.mtic_operator_unknown);
		} else {
			openPasswordSetting();
		}
	}

	/** MobileCardListTask 가 목록을 읽은 뒤 첫 페이지와 화살표를 맞춘다. */
	private void loadUserCard() {
		emptyText.setVisibility(pagerAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
		if (currentPager >= pagerAdapter.getCount()) {
			currentPager = 0;
		}
		cardPager.setCurrentItem(currentPager);
		arrowLeft.setVisibility(currentPager > 0 ? View.VISIBLE : View.INVISIBLE);
		arrowRight.setVisibility(currentPager < pagerAdapter.getCount() - 1 ? View.VISIBLE : View.INVISIBLE);
	}

	/** 카드 네 장씩 한 페이지 */
	public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

		private final MobileCardListData[][] pages;

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
			synchronized (cards) {
				int count = (cards.size() + CARDS_PER_PAGE - 1) / CARDS_PER_PAGE;
				pages = new MobileCardListData[count][];
				for (int i = 0; i < count; i++) {
					int from = i * CARDS_PER_PAGE;
					int to = Math.min(cards.size(), from + CARDS_PER_PAGE);
					pages[i] = cards.subList(from, to).toArray(new MobileCardListData[to - from]);
				}
			}
		}

		@Override
		public Fragment getItem(int position) {
			return GridMobileCardFragment.newInstance(pages[position], handler, CardMobileCardFragment.this);
		}

		@Override
		public int getCount() {
			return pages.length;
		}
	}

	public static Context getCardContext(CardMobileCardFragment f) {
		return f.context;
	}

	public static String getLogTag(CardMobileCardFragment f) {
		return TAG;
	}

	public static MobileCardListData getSelectedCard(CardMobileCardFragment f) {
		return f.currentCard;
	}

	public static void setCurrentCard(CardMobileCardFragment f, MobileCardListData card) {
		f.currentCard = card;
	}

	public static void setCurrentIndex(CardMobileCardFragment f, int index) {
		f.currentIndex = index;
	}

	public static SectionsPagerAdapter getPagerAdapter(CardMobileCardFragment f) {
		return f.pagerAdapter;
	}

	public static void setPagerAdapter(CardMobileCardFragment f, SectionsPagerAdapter adapter) {
		f.pagerAdapter = adapter;
	}

	public static ViewPager getCardPager(CardMobileCardFragment f) {
		return f.cardPager;
	}

	public static View getArrowLeft(CardMobileCardFragment f) {
		return f.arrowLeft;
	}

	public static View getArrowRight(CardMobileCardFragment f) {
		return f.arrowRight;
	}

	public static ArrayList<Sync_list> getSyncList(CardMobileCardFragment f) {
		return f.syncList;
	}

	public static void setSyncList(CardMobileCardFragment f, ArrayList<Sync_list> list) {
		f.syncList = list;
	}

	public static MobileCardListTask getLoadTask(CardMobileCardFragment f) {
		return f.loadTask;
	}

	public static void setLoadTask(CardMobileCardFragment f, MobileCardListTask task) {
		f.loadTask = task;
	}

	public static Handler getHandler(CardMobileCardFragment f) {
		return f.handler;
	}

	public static void invokeOpenPasswordSetting(CardMobileCardFragment f) {
		f.openPasswordSetting();
	}

	public static void invokeCheckOperatorName(CardMobileCardFragment f) {
		f.checkOperatorName();
	}

	public static void invokeLoadUserCard(CardMobileCardFragment f) {
		f.loadUserCard();
	}
}
