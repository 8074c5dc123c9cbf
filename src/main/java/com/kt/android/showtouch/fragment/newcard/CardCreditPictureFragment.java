package com.kt.android.showtouch.fragment.newcard;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NetworkImageView;
import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.Loading2;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.api.bean.DataSyncBean.My_creditcard_list;
import com.kt.android.showtouch.manager.MocaDialog;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import unnamed.CardCreditPictureRegisterClickListener;
import unnamed.CardCreditPictureDeleteHandler;
import unnamed.DeleteCardResponseListener;
import unnamed.DeleteClickListener;
import unnamed.EmptyErrorListener;
import unnamed.PictureButtonClickListener;
import unnamed.PictureErrorListener;
import unnamed.ResponseLogListener;

/**
 * 신용카드 탭의 카드 한 장 페이지. url이 "blank"면 내 카드 등록 페이지이고, 아니면 카드 이미지와 삭제/BC Pay 메뉴를 보여 준다.
 * 카드 페이지의 메시지(2: BC Pay 등록, 0: 삭제 후 갱신)는 CardCreditFragment가 준 handler로 간다.
 */
public class CardCreditPictureFragment extends Fragment {

	private static final String TAG = "CardCreditPictureFragment";

	/** 마지막으로 화면을 만든 페이지 (페이지를 넘길 때 메뉴를 닫는다) */
	public static CardCreditPictureFragment fragment;

	public Handler handler;
	public String cardNumber;
	public View bcPayAddLayout;
	public View ixdeDorMenu;

	private String name;
	private String url;
	private int position;
	private RequestQueue requestQueue;
	private ImageLoader imageLoader;

	public static CardCreditPictureFragment newInstance(String name, String cardId, String url, RequestQueue queue,
			ImageLoader imageLoader, int position, Handler handler) {
		CardCreditPictureFragment f = new CardCreditPictureFragment();
		f.name = name;
		f.cardNumber = cardId;
		f.url = url;
		f.requestQueue = queue;
		f.imageLoader = imageLoader;
		f.position = position;
		f.handler = handler;
		f.setArguments(new Bundle());
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragment = this;
		View view = inflater.inflate(R.layout.card_credit_picture, container, false);
		((TextView) view.findViewById(R.id.credit_card_name)).setText(name);
		View register = view.findViewById(R.id.credit_card_register);
		View cardLayout = view.findViewById(R.id.credit_card_layout);
		bcPayAddLayout = view.findViewById(R.id.credit_bc_pay_add_layout);
		ixdeDorMenu = view.findViewById(R.id.credit_bc_card_menu_layout);

		if ("blank".equals(url)) {
			cardLayout.setVisibility(View.GONE);
			register.setVisibility(View.VISIBLE);
			register.setOnClickListener(new CardCreditPictureRegisterClickListener(this));
			return view;
		}
		register.setVisibility(View.GONE);
		((NetworkImageView) view.findViewById(R.id.credit_card_image)).setImageUrl(url, imageLoader);
		((Button) view.findViewById(R.id.credit_card_delete)).setOnClickListener(new DeleteClickListener(this));
		PictureButtonClickListener buttons = new PictureButtonClickListener(this);
		view.findViewById(R.id.btn_bc_pay_add).setOnClickListener(buttons);
		view.findViewById(R.id.btn_bc_card_menu).setOnClickListener(buttons);
		view.findViewById(R.id.btn_bc_card_menu_close).setOnClickListener(buttons);

		// BC 카드이면서 아직 BC Pay 토큰이 없으면 BC Pay 등록 메뉴를 보인다.
		My_creditcard_list card = findCardOf();
		boolean bcCard = card != null && "Y".equalsIgnoreCase(card.bc_yn);
		bcPayAddLayout.setVisibility(bcCard && !Func.getBcPayTokenYn(getActivity(), cardNumber) ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.btn_bc_card_menu).setVisibility(bcCard ? View.VISIBLE : View.GONE);
		ixdeDorMenu.setVisibility(View.GONE);
		return view;
	}

	private My_creditcard_list findCardOf() {
		if (GlobalApps.sync_bean == null || GlobalApps.sync_bean.getMy_creditcard_list() == null) {
			return null;
		}
		for (My_creditcard_list c : GlobalApps.sync_bean.getMy_creditcard_list()) {
			if (c.card_id != null && c.card_id.equals(cardNumber)) {
				return c;
			}
		}
		return null;
	}

	public void resetIxdeDorMenu() {
		if (ixdeDorMenu != null) {
			ixdeDorMenu.setVisibility(View.GONE);
		}
	}

	/** 삭제 확인 (BC Pay 토큰이 있는 카드는 모바일카드 탭에서 지운다) */
	public void ClickDelete() {
		if (Func.getBcPayTokenYn(getActivity(), cardNumber)) {
			DialogUtil.alert(getActivity(), "BC Pay 카드로 등록된 카드는 모바일카드 탭에서 삭제해 주세요.");
			return;
		}
		MocaDialog dialog = new MocaDialog(getActivity());
		dialog.setTitle("삭제확인");
		dialog.setMessage(name + "카드를 삭제하시겠습니까? 삭제한 카드는 재등록이 가능합니다.");
		dialog.setActionButton(R.string.yes, new CardCreditPictureDeleteHandler(this));
		dialog.setCancelButton(R.string.no, null);
		dialog.show();
	}

	/** 서버에서 카드를 지우고(응답 뒤 동기화), 삭제 기록을 남긴다. */
	public void DeleteCard() {
		Log.d(TAG, "[DeleteCard] position " + position + ", card " + cardNumber);
		Loading2._instance.openProgress(Loading2._instance, "");
		String deleteURI = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/creditcard/" + Func.getEnCustId(getActivity()) + "/card/" + cardNumber;
		requestQueue.add(new JsonObjectRequest(Request.Method.DELETE, deleteURI, (org.json.JSONObject) null,
				new DeleteCardResponseListener(this), new PictureErrorListener(this)));

		String logURI = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/stat/card/log?id=" + cardNumber
				+ "&issuancestat=D&inflowtype=B&custid=" + AES256Cipher.getAesMsg(MocaConstants.getInstance(getActivity()).CUST_ID);
		requestQueue.add(new JsonObjectRequest(logURI, null, new ResponseLogListener(this), new EmptyErrorListener(this)));
	}
}
