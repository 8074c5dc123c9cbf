/*
 * Shows the user's BC card list and lets them register one of its cards. onCreateView binds the
 * views and builds the Volley queue, image loader and list adapter; onStart then calls Load, which
 * sends a GET whose result goes to BcLoadResponseListener or BcLoadErrorListener. Tapping a row's
 * register view records the item's position in selected_idx and opens a confirm dialog with a
 * RegistHandler; Regist sends a POST for the card and a separate statistics GET. The request queue
 * is created in onCreateView, used by Load and Regist, and stopped in onDestroyView, so requests
 * can only be sent while the view exists.
 */
package com.kt.android.showtouch.fragment.newcard;

import org.json.JSONObject;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.adapter_new.MyBCListAdapter;
import com.kt.android.showtouch.adapter_new.MyBCListData;
import com.kt.android.showtouch.new_bean.BCLoadBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import unnamed.MyBcClickListener;
import unnamed.MyBcErrorListener;
import unnamed.MyBcResponseListener;
import unnamed.IgnoringErrorListener;
import unnamed.MyBcMessageHandler;
import unnamed.CardCreditMyBcImageCache;
import unnamed.IxdeDorItemClickListener;
import unnamed.BcLoadResponseListener;
import unnamed.BcLoadErrorListener;
import unnamed.RegistHandler;
import unnamed.NoOpHandler;
import unnamed.RegistResponseListener;

/**
 * BC카드 프래그먼트
 */
public class CardCreditMyBCFragment extends Fragment implements View.OnClickListener {
	/*
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 * static
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 */
	private static final String TAG = CardCreditMyBCFragment.class.getSimpleName(); //디버깅시 클래스명
	/**
	 * Returns the same TAG as getLogTag.
	 */
	public static String getClassTag() { return TAG; }
	
	/**
	 * Shared instance: newInstance creates it only on the first call, then returns that same
	 * object with its arguments replaced by extras; after resetInstance, the next call builds a
	 * new fragment.
	 */
	public static CardCreditMyBCFragment fragment = null; //재사용
	public static CardCreditMyBCFragment newInstance(Bundle extras) {
		if(fragment == null)
			fragment = new CardCreditMyBCFragment();
		
		CardCreditMyBCFragment.fragment.setArguments(extras);
		return fragment;
	}
	
	
	/*
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 * init
	 * - 안드로이드
	 * - 변수
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 */
	//. 안드로이드 레이아웃(고정부분)	
	public LinearLayout mTopLayout = null;
	public LinearLayout mContentLayout = null;
	View mNoticeView = null; 
	
	//. 카드 영역
	public NetworkImageView mCardImage = null;
	public TextView mCardNameText = null;
	public TextView mCardNumberText = null;
	public TextView mCardPeriodText = null;
	
	public NetworkImageView mBrandImage = null;
	public TextView mCardTypeText = null;
	
	public TextView mPointText = null;
	public TextView mLimitText = null;
	
	//. notice
	TextView mNoticeText = null;
		
	//. 리스트
	ListView mListView = null;
	
	//. 등록버튼
	public Button mRegistButton = null;
	
	//. 정렬영역
	private LinearLayout mSortToggleLayout;
	private LinearLayout mSortPopupLayout;
	private TextView mSortLabelText;
	private LinearLayout mSortNameOption;
	private LinearLayout mSortPopularOption;
	
	//. adapter, input
	public MyBCListAdapter mAdapter;
	/**
	 * Created when the fragment is constructed, so it is non-null before any load response
	 * arrives.
	 */
	public BCLoadBean mLoadBean = new BCLoadBean();

	//. global, property
	public GlobalApps mApps;
	public MocaConstants mMocaConstants;


	//. volley
	public RequestQueue mRequestQueue;
	public ImageLoader mImageLoader;
	
	
	//. 리스너 : event/click btn
	public View.OnClickListener mOnClickListener = new MyBcClickListener(this);
	
	
	//. etc
	public int selected_idx = -1; //선택한 아이템
	ImageView mNoticeImage = null; //안내 image

    public static void resetInstance(){
        if(fragment != null){
            fragment = null;
        }
    }
	
	
	/*
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 * handler
	. main thread handling
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 */
	public Handler mhan = new MyBcMessageHandler(this);
	
	
	
	/*
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 * override
	 * - view event
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, " ********************* onCreateView");
		View ret = inflater.inflate(R.layout.fragment_mainmenu2_card_cardmanage_credit_bc, container, false);
		// Code "R06" is opened here and closed with the same code in onDestroyView, so the pair
		// brackets the lifetime of the view.
		Func.openSam("R06", getActivity()); //open sam
		
		//. global, property
		mApps = (GlobalApps) getActivity().getApplicationContext();
		
		mTopLayout = (LinearLayout) ret.findViewById(R.id.fragment_mainmenu2_card_cardmanage_credit_bc_topView);
		mContentLayout = (LinearLayout) ret.findViewById(R.id.fragment_mainmenu2_card_cardmanage_credit_bc_content);
		
		
		//. findVbyId : card
		mNoticeView = ret.findViewById(R.id.fragment_mainmenu2_card_cardmanage_credit_bc_financerhead);
		mCardImage = (NetworkImageView) ret.findViewById(R.id.fragment_mainmenu2_card_cardmanage_credit_bc_cardImage);
		mCardNameText = (TextView) ret.findViewById(R.id.fragment_mainmenu2_card_cardmanage_credit_bc_cardName);
		mCardNumberText = (TextView) ret.findViewById(R.id.fragment_mainmenu2_card_cardmanage_credit_bc_cardNumber);
		mCardPeriodText = (TextView) ret.findViewById(R.id.fragment_mainmenu2_card_cardmanage_credit_bc_period);
		mBrandImage = (NetworkImageView) ret.findViewById(R.id.fragment_mainmenu2_card_cardmanage_credit_bc_brandImage);
		mCardTypeText = (TextView) ret.findViewById(R.id.fragment_mainmenu2_card_cardmanage_credit_bc_cardType);
		mPointText = (TextView) ret.findViewById(R.id.fragment_mainmenu2_card_cardmanage_credit_bc_point);
		mLimitText = (TextView) ret.findViewById(R.id.fragment_mainmenu2_card_cardmanage_credit_bc_limit);
		
		// Looked up inside mNoticeView rather than ret, because the notice text and image use the
		// shared common_financerhead ids.
		mNoticeText = (TextView) mNoticeView.findViewById(R.id.common_financerhead_notice);
		mNoticeText.setText("CLiP에서 지원되는 BC카드를 보유하고 있지 않습니다."); //BC카드 미보유 안내
		
		mNoticeImage = (ImageView) mNoticeView.findViewById(R.id.common_financerhead_image);
		mNoticeImage.setImageResource(R.drawable.ic_15_gray);
		
		//. findVbyId : list
		mListView = (ListView) ret.findViewById(R.id.fragment_mainmenu2_card_cardmanage_credit_bc_listView);

		//. findVbyId : btn
		mRegistButton = (Button) ret.findViewById(R.id.layout_comm_div_button_8);
		mRegistButton.setOnClickListener(this);
		// Opaque gray in ARGB (alpha 0xFF). The button starts hidden.
		mRegistButton.setBackgroundColor(0xFF999999);
		mRegistButton.setVisibility(View.GONE);
		
		//. findVbyId : sort
		mSortToggleLayout = (LinearLayout) ret.findViewById(R.id.fragment_mainmenu2_card_cardmanage_credit_bc_sortToggle);
		mSortToggleLayout.setOnClickListener(this);
		
		mSortPopupLayout = (LinearLayout) ret.findViewById(R.id.fragment_mainmenu2_card_cardmanage_credit_bc_sort);
		
		mSortLabelText = (TextView) ret.findViewById(R.id.fragment_mainmenu2_card_cardmanage_credit_bc_sortLabel);
		
		// The initial label matches the name-sort option that the user can pick again later.
		mSortLabelText.setText("이름순");
		
		mSortNameOption = (LinearLayout) ret.findViewById(R.id.fragment_mainmenu2_card_cardmanage_credit_bc_name);
		mSortNameOption.setOnClickListener(this);
		
		
		mSortPopularOption = (LinearLayout) ret.findViewById(R.id.fragment_mainmenu2_card_cardmanage_credit_bc_popular);
		mSortPopularOption.setOnClickListener(this);
		
		
		//. moca property
		mMocaConstants = MocaConstants.getInstance(getActivity());

		//. volley
		mRequestQueue = Volley.newRequestQueue(getActivity());
		// The adapter below receives this loader, so list images go through the same queue and
		// cache as the card images.
		mImageLoader = new ImageLoader(mRequestQueue, new CardCreditMyBcImageCache(this));
		
		mAdapter = new MyBCListAdapter(getActivity(), mImageLoader, mOnClickListener);
		mListView.setAdapter(mAdapter);
		mListView.setFocusable(false);
		mListView.setOnItemClickListener(new IxdeDorItemClickListener(this));

		//. 통계
		Func.BackOffice(getActivity(), "btn010", "?user_id=" + AES256Cipher.getAesMsg(mMocaConstants.CUST_ID));

		//. menu
		setHasOptionsMenu(true);
		
		return ret;
	}


    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "  onResume");
        // Guarded because onResume only refreshes rows the adapter already holds; onCreateView
        // assigns the adapter.
        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
	public void onStart(){
		super.onStart();
		Log.d(TAG, " ********************* onStart()");
		
		//. 로드
		Load();
	}


	@Override
	public void onDestroyView() {
		Func.closeSam("R06", getActivity());
		// Stops dispatching on this queue. A reused singleton gets a new queue the next time
		// onCreateView runs.
		mRequestQueue.stop();
		super.onDestroyView();
	}
	
	
	/*
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 * Load
	 * Regist
	. 카드목록 조회 / 새 카드를 모카에 추가
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	 */
	//. LOAD : 카드목록 로드
	public void Load() {
		// The progress dialog opens before the request. The listeners given below receive the
		// result or the error.
		DialogUtil.openProgress(getActivity());

		//. volley
		String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/creditcard/ixdedor/"+ Func.getEnCustId(getActivity()) +"/get";
		Log.d(TAG, " >>>>>>>>>>>>> Load param : " + url);
		
		// Volley's JsonObjectRequest without a method argument uses GET when the body is null, as
		// it is here.
		JsonObjectRequest jr = new JsonObjectRequest(url, (JSONObject) null, new BcLoadResponseListener(this), new BcLoadErrorListener(this));
		mRequestQueue.add(jr);
	}
	
	//. REGIST : 신규카드 등록
	public void Regist(final String cid, boolean mybccardYn){
		// Only runs after onClick has set selected_idx from a tapped item. With the initial -1, no
		// request is made and no dialog opens.
		if(selected_idx >= 0 ) {
			// "S06" is opened and closed at once, before any request is built.
			Func.openSam("S06", getActivity());
			Func.closeSam("S06", getActivity());
			
			//. set param
			DialogUtil.openProgress(getActivity());
			String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/creditcard/"+ AES256Cipher.getAesMsg(mMocaConstants.CUST_ID) + 
					"/card/" + cid;
			Log.d(TAG, "param:" + url);

			// Copied into a final local and passed to RegistResponseListener, so the response
			// handler gets the pay-card flag for this card.
			final boolean pay_yn = mybccardYn;
			//. volley
			JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, url, (org.json.JSONObject) null, new RegistResponseListener(this, pay_yn), new MyBcErrorListener(this));
			mRequestQueue.add(jr);
			
			// A second request, queued independently, that logs the card with issuancestat=R and
			// inflowtype=C. Volley does not guarantee which of the two finishes first, and this
			// one's errors go to IgnoringErrorListener.
			String gaUrl = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/stat/card/log?id=" + cid + "&issuancestat=R&inflowtype=C&custid=" + AES256Cipher.getAesMsg(mMocaConstants.CUST_ID);
			JsonObjectRequest jor = new JsonObjectRequest(gaUrl, (JSONObject) null, new MyBcResponseListener(this), new IgnoringErrorListener(this));
			mRequestQueue.add(jor);
		}
	}



	//. ONCLICK
	@Override
	public void onClick(View v) {
		switch(v.getId()){

		case R.id.list_item_mybc_regist: { // 카드 등록
			// Expects the adapter to have tagged the view with its MyBCListData. A missing tag
			// leaves ld null, and the next line then throws NullPointerException.
			MyBCListData ld = (MyBCListData) v.getTag();
			
			final String cid = ld.mIdx; // id
			final boolean mybccardYn = ld.mMyBcPayYn; // 내 결제카드 설정 여부
			// Set before the dialog opens, so Regist's guard already sees a valid index if the
			// confirm path calls it. It is not reset here if the user cancels.
			this.selected_idx = ld.mPosition; // 인덱스
			
			StringBuffer msg = new StringBuffer();
			msg.append(ld.mCardNm);
			msg.append("를 등록 하시겠습니까?");
			
			// RegistHandler receives the card id and pay-card flag for the confirm button;
			// NoOpHandler is given for the other button.
			DialogUtil.confirm(getActivity(), "내 카드 등록", msg.toString(), new RegistHandler(CardCreditMyBCFragment.this, cid, mybccardYn), new NoOpHandler(CardCreditMyBCFragment.this));
			
			break;
		}
		case R.id.fragment_mainmenu2_card_cardmanage_credit_bc_sortToggle: // 정렬 팝업 열기
			// Shows the sort popup; each sort option below hides it again and sets the label text.
			this.mSortPopupLayout.setVisibility(View.VISIBLE);
			break;
		
		case R.id.fragment_mainmenu2_card_cardmanage_credit_bc_name: // 이름순
			this.mSortPopupLayout.setVisibility(View.GONE);
			this.mSortLabelText.setText("이름순");
			
			break;
		
		case R.id.fragment_mainmenu2_card_cardmanage_credit_bc_popular: // 인기순
			this.mSortPopupLayout.setVisibility(View.GONE);
			
			this.mSortLabelText.setText("인기순");
			
			break;
		}
	}

	/**
	 * Same value as getClassTag.
	 */
	public static String getLogTag() {
		return TAG;
	}
}
