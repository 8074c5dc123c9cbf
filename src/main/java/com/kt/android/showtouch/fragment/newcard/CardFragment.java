package com.kt.android.showtouch.fragment.newcard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.kt.android.showtouch.GlobalApps;
import com.kt.android.showtouch.R;
import com.kt.android.showtouch.fragment.mobilecard.CardMobileCardFragment;
import com.kt.android.showtouch.fragment.mtic.MocaMticUtil;
import com.kt.android.showtouch.util.DialogUtil;
import com.kt.android.showtouch.util.MocaSharedPreference;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import unnamed.CardTabHandler;
import unnamed.FragmentSelectHandler;
import unnamed.MembershipTabHandler;

/**
 * 하단 카드 탭. 멤버십 / 신용카드 / 모바일카드 세 탭 중 GlobalApps.current_card_tab의 탭을 R.id.card_content에 보여준다.
 */
public class CardFragment extends Fragment implements View.OnClickListener {

	/** 카드 탭이 다 그려졌음을 받는 쪽 (Loading2) */
	public interface CardFragmentListener {
		public void onCardFragmentLoadFinish(String from);
	}

	private static final String tag = CardFragment.class.getSimpleName();

	/** 하단 탭을 눌러 열렸는지 */
	public boolean isClickedBottomTab = false;

	public RadioButton tabMemberShip;
	public RadioButton tabCredit;
	public RadioButton tabMobileCard;

	private CardFragmentListener listener;
	/** 처음 탭(멤버십)을 그리는 메시지: 그리기 전에 화면이 닫히면 지운다 (onDestroyView) */
	private final CardTabHandler cardTabHandler = new CardTabHandler(this);
	private Context context;

	public static CardFragment newInstance() {
		CardFragment f = new CardFragment();
		f.setArguments(new Bundle());
		return f;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
		if (activity instanceof CardFragmentListener) {
			listener = (CardFragmentListener) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.card_fragment, container, false);
		tabMemberShip = (RadioButton) v.findViewById(R.id.card_tab_membership);
		tabCredit = (RadioButton) v.findViewById(R.id.card_tab_credit);
		tabMobileCard = (RadioButton) v.findViewById(R.id.card_tab_mobilecard);
		tabMemberShip.setOnClickListener(this);
		tabCredit.setOnClickListener(this);
		tabMobileCard.setOnClickListener(this);

		Log.d(tag, "[onCreateView] current_card_tab = " + GlobalApps.current_card_tab + ", isClickedBottomTab = " + isClickedBottomTab);
		if (GlobalApps.current_card_tab == 0) {
			cardTabHandler.sendEmptyMessage(0);
		} else {
			FragmentSelected(GlobalApps.current_card_tab, false);
		}

		if (listener != null) {
			listener.onCardFragmentLoadFinish(tag);
		}
		return v;
	}

	@Override
	public void onDestroyView() {
		cardTabHandler.removeMessages(0);
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		if (v == tabMemberShip) {
			FragmentSelected(0, true);
		} else if (v == tabCredit) {
			FragmentSelected(1, true);
		} else if (v == tabMobileCard) {
			FragmentSelected(2, true);
		}
	}

	/**
	 * index 0 멤버십, 1 신용카드, 2 모바일카드. byUser가 true이고 이미 보이는 탭이면 다시 그리지 않는다.
	 */
	public void FragmentSelected(int index, boolean byUser) {
		if (byUser && index == GlobalApps.current_card_tab && getChildFragmentManager().findFragmentById(R.id.card_content) != null) {
			return;
		}
		if (index == 0) {
			new MembershipTabHandler(this).sendEmptyMessage(0);
			return;
		}
		GlobalApps.current_card_tab = index;
		tabMemberShip.setChecked(false);
		tabCredit.setChecked(index == 1);
		tabMobileCard.setChecked(index == 2);
		FragmentManager fm = getChildFragmentManager();
		Fragment child = (index == 1) ? CardCreditFragment.newInstance(new FragmentSelectHandler(this)) : CardMobileCardFragment.newInstance();
		fm.beginTransaction().replace(R.id.card_content, child).commitAllowingStateLoss();
	}

	/** 권한 확인 뒤 모바일카드 탭이 보이면 M-Tic 정보를 다시 읽도록 탭을 새로 그린다. */
	public void checkMticButton() {
		if (isAdded() && GlobalApps.current_card_tab == 2) {
			FragmentSelected(2, false);
		}
	}

	/** 결제 비밀번호 변경(3)/해제(6) 요청의 결과 */
	public void MticDataReqFinished(String str, int reqType, String newPwd) {
		Log.d(tag, "[mtic_api][MticDataReqFinished]str = " + str + ", reqType = " + reqType);
		if ("OK".equalsIgnoreCase(str)) {
			if (reqType == 3) {
				MocaSharedPreference.getInstance(context).setPrefString("mtic_pwd", AES256Cipher.setAesMsg(newPwd));
			} else if (reqType == 6) {
				MocaSharedPreference.getInstance(context).setPrefString("mtic_pwd", AES256Cipher.setAesMsg("0000"));
			}
		} else if (reqType == 3) {
			MocaMticUtil.getInstance(context).makeToastLenghLong(context, "비밀번호 변경 실패하였습니다. 종료후 다시 시도하세요.");
		} else if (reqType == 6) {
			MocaMticUtil.getInstance(context).makeToastLenghLong(context, "비밀번호 삭제 실패하였습니다. 종료후 다시 시도하세요.");
		}
		DialogUtil.closeProgress();
	}
}
