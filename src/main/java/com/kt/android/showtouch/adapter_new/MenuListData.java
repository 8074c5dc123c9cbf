package com.kt.android.showtouch.adapter_new;

import com.kt.android.showtouch.R;

/**
 * 사이드 메뉴에 표시될 리스트 데이타
 */
public class MenuListData{

	/*
	 * 로그인
	 */
	public static final int TYPE_LOGIN = 0;
	/*
	 * 로그인 아웃
	 */
	public static final int TYPE_LOGOUT = 1;
	/*
	 * 그룹형태 펼치기 버튼타입
	 */
	public static final int TYPE_BUTTON = 2;
	/*
	 * 그룹형태 타이틀
	 */
	public static final int TYPE_LINE = 3;
	/*
	 * 그룹형태 하위 메뉴
	 */
	public static final int TYPE_CELL = 4;
	/*
	 * 메뉴 TYPE_CELL 형태 아래 표시될 내용이 없음
	 */
	public static final int TYPE_RIGHT_MORE = 0;
	/*
	 * 메뉴 TYPE_CELL 형태 클립형식 OFF/ON 값 타입
	 */
	public static final int TYPE_RIGHT_CLIP = 1;
	/*
	 * 메뉴 TYPE_CELL 형태 오른쪽에 표시될 텍스트 타입
	 */
	public static final int TYPE_RIGHT_TEXT = 2;
	/*
	 * 메뉴 TYPE_CELL 형태 bg 이미지가 표기될 타입
	 */
	public static final int TYPE_RIGHT_BUTTN = 3;
	/**
	 * 각 셀에 들어가야할 아이콘들
	 */
	int[] iconIds = {	R.drawable.slidem_bg_list_01,
						R.drawable.slidem_bg_list_02,
						R.drawable.slidem_bg_list_03,
						R.drawable.slidem_bg_list_04,
						R.drawable.slidem_bg_list_05,
						R.drawable.slidem_bg_list_06,
						R.drawable.slidem_bg_list_07,
						R.drawable.slidem_bg_list_08,
						R.drawable.slidem_bg_list_09,
						R.drawable.slidem_bg_list_10,
						R.drawable.slidem_bg_list_11,
						R.drawable.slidem_bg_list_12,
						R.drawable.slidem_bg_list_13,
						R.drawable.slidem_bg_list_14,
						R.drawable.slidem_bg_list_15,
						R.drawable.slidem_bg_list_16,
						R.drawable.slidem_bg_list_16,
						R.drawable.slidem_bg_list_16,
						R.drawable.slidem_bg_list_16,
						R.drawable.slidem_bg_list_16
					};

	/*
	 * 셀 인덱스 로그인 로그아웃 타입에서는 -1표시
	 */
	public int mIdx = -1;
	/*
	 * 그룹 타입
	 */
	public int mType = TYPE_LOGIN;
	/**
	 * Set only by the title-line constructor; 0 otherwise.
	 */
	public int mColor = 0;
	/*
	 * 그룹 타이틀           
	 */
	public String mTitle = "";
	/*
	 * 셀 타입
	 */
	public int mRightType = TYPE_RIGHT_MORE;
	/*
	 * 셀 타이틀
	 */
	public String mRightText = "";
	/*
	 * 셀 이미지
	 */
	public int m_bg = 0;

	/**
	 * The no-argument form builds the TYPE_LOGOUT row.
	 */
	public MenuListData() {
		mType = TYPE_LOGOUT;
		mIdx = -1;
		m_bg = R.drawable.btn_sec_01;
	}

	/**
	 * 컨스트럭터.
	 */
	public MenuListData(String title) {
		mType = TYPE_LOGIN;
		
		mTitle = title;
		mIdx   = -1;
		m_bg   = R.drawable.btn_sec_01;
	}
	
	/**
	 * The boolean only selects this overload; its value is ignored.
	 */
	public MenuListData(boolean btn) {
		mType = TYPE_BUTTON;
		mIdx = -1;
		m_bg = R.drawable.btn_main_01;
	}

	/**
	 * Group title line: m_bg 0 means no background image.
	 */
	public MenuListData(String title, int color) {
		mType = TYPE_LINE;
		mIdx = -1;
		mTitle = title;
		mColor = color;
		m_bg = 0;
	}
	/*
	 * 셀 타입 지정
	 */
	public MenuListData(int idx, String title, int type) {
		mType = TYPE_CELL;
		mIdx = idx;
		mTitle = title;
		// idx indexes iconIds, so it must be 0 to 19 or ArrayIndexOutOfBoundsException is thrown.
		// Indices 15 to 19 share the same entry.
		m_bg = iconIds[idx];
		mRightType = type;
	}
	
	/*
	 * right type TYPE_RIGHT_TEXT
	 */
	public MenuListData(int idx, String title, String value) {
		mType = TYPE_CELL;
		mIdx = idx;
		mTitle = title;
		// Same index range rule as the constructor above.
		m_bg = iconIds[idx];
		mRightType = TYPE_RIGHT_TEXT;
		mRightText = value;
	}
}
