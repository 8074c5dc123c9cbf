package com.kt.android.showtouch.db.adapter;

import android.content.Context;
import android.database.Cursor;

import com.kt.android.showtouch.api.bean.PointBean;
import com.kt.android.showtouch.api.bean.SyncMyMembBean;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.db.bean.UseAddMembBean;
import com.rcm.android.util.Log;

import java.util.ArrayList;

/**
 * 멤버십 카드(TbMemb) 와 사용자 등록 멤버십 종류(TbUserMemb) 어댑터
 * 서버 멤버십은 my_yn = 'Y' 로 내 카드가 되고, 직접 등록(direct_yn) / 기타 등록(user_yn) 카드는
 * memb_id 를 등록 시각으로 갖는 로컬 행이다.
 */
public class MembDbAdapter extends DbAdapter {

	private final String logTag = "MembDbAdapter";

	/** getData(int) 로 읽은 목록 */
	private ArrayList<MembListBean> data = new ArrayList<MembListBean>();

	public MembDbAdapter(Context context) {
		super(context);
	}

	/** TbMemb 행 목록 */
	private ArrayList<MembListBean> query(String sql, String[] args) {
		ArrayList<MembListBean> list = new ArrayList<MembListBean>();
		Cursor cursor = selectQuery(sql, args);
		while (cursor.moveToNext()) {
			list.add(toBean(cursor));
		}
		cursor.close();
		return list;
	}

	private static String str(Cursor c, String col) {
		int i = c.getColumnIndex(col);
		return i < 0 ? null : c.getString(i);
	}

	private static int num(Cursor c, String col) {
		int i = c.getColumnIndex(col);
		return i < 0 ? 0 : c.getInt(i);
	}

	private static MembListBean toBean(Cursor c) {
		MembListBean b = new MembListBean();
		b.setMemb_id(str(c, "memb_id"));
		b.setUser_memb_id(str(c, "user_memb_id"));
		b.setSub_yn(str(c, "sub_yn"));
		b.setDis_sday(str(c, "dis_sday"));
		b.setName(str(c, "name"));
		b.setPnt_type(str(c, "pnt_type"));
		b.setChg_day(str(c, "chg_day"));
		b.setMaindis_yn(str(c, "maindis_yn"));
		b.setMain_idx(num(c, "main_idx"));
		b.setInfo_url(str(c, "info_url"));
		b.setUsim_mode(str(c, "usim_mode"));
		b.setUsim_id(str(c, "usim_id"));
		b.setRecomm_yn(str(c, "recomm_yn"));
		b.setRecomm_seq(num(c, "recomm_seq"));
		b.setPopu_yn(str(c, "popu_yn"));
		b.setPopu_seq(num(c, "popu_seq"));
		b.setNew_yn(str(c, "new_yn"));
		b.setNew_seq(num(c, "new_seq"));
		b.setCpn_yn(str(c, "cpn_yn"));
		b.setStamp_yn(str(c, "stamp_yn"));
		b.setM_url(str(c, "m_url"));
		b.setM_host(str(c, "m_host"));
		b.setD_url(str(c, "d_url"));
		b.setD_host(str(c, "d_host"));
		b.setStamp_max_no(num(c, "stamp_max_no"));
		b.setSeq(num(c, "seq"));
		b.setPoint_type(str(c, "point_type"));
		b.setInfo(str(c, "info"));
		b.setMy_yn(str(c, "my_yn"));
		b.setBarcode(str(c, "barcode"));
		b.setBarchg_day(str(c, "barchg_day"));
		b.setUsepoint(num(c, "usepoint"));
		b.setSavepoint(num(c, "savepoint"));
		b.setRefreshTime(str(c, "refresh_time"));
		b.setCpn_cnt(num(c, "cpn_cnt"));
		b.setAccum_stamp(num(c, "accum_stamp"));
		b.setUsable_stamp(num(c, "usable_stamp"));
		b.setPnt_time(num(c, "pnt_time"));
		b.setDirect_yn(str(c, "direct_yn"));
		b.setUser_yn(str(c, "user_yn"));
		b.setSday(str(c, "sday"));
		b.setEday(str(c, "eday"));
		b.setAdmin_id(str(c, "admin_id"));
		b.setMemo(str(c, "memo"));
		b.setBar_host(str(c, "bar_host"));
		b.setBar_url(str(c, "bar_url"));
		b.setBar_big_url(str(c, "bar_big_url"));
		b.setBar_type(str(c, "bar_type"));
		b.setLink_url(str(c, "link_url"));
		b.setImage_url(str(c, "image_url"));
		b.setImage_host(str(c, "image_host"));
		b.setNoti_url(str(c, "noti_url"));
		b.setLogo_host(str(c, "logo_host"));
		b.setLogo_url(str(c, "logo_url"));
		b.setCard_color(str(c, "card_color"));
		b.setFont_color(str(c, "font_color"));
		b.setRecom_gift_yn(str(c, "recom_gift_yn"));
		b.setCpn_memb_order(str(c, "cpn_memb_order"));
		b.setMain_recommend_yn(str(c, "main_recommend_yn"));
		b.setMain_seq(str(c, "main_seq"));
		b.setBc_pay_yn(str(c, "bc_pay_yn"));
		return b;
	}

	private static String nz(String value) {
		return value == null ? "" : value;
	}

	/** 멤버십 한 줄; 멤버십이 아닌 id (팩의 multi_id 따위) 는 null 이다. 부르는 곳은 null 이면 팩으로 찾는다. */
	public MembListBean getMembershipInfo(String memb_id) {
		ArrayList<MembListBean> list = query("SELECT * FROM TbMemb WHERE memb_id = ?", new String[] { memb_id });
		return list.isEmpty() ? null : list.get(0);
	}

	public String getMembName(String memb_id) {
		MembListBean bean = getMembershipInfo(memb_id);
		return bean == null ? "" : nz(bean.getName());
	}

	/** 내 멤버십 (등록 순서) */
	public ArrayList<MembListBean> getMyMembList() {
		return query("SELECT * FROM TbMemb WHERE my_yn = 'Y' ORDER BY seq = -1, seq", null);
	}

	/**
	 * 메인 카드 화면의 목록 (메인 순서): 내 멤버십과 내 팩. 팩 줄은 memb_id 자리에 multi_id 를 두고, 부르는 곳은
	 * 멤버십 정보가 없는 id 를 팩으로 찾는다. 편집 화면이 둘의 main_seq 를 함께 매긴다.
	 */
	public ArrayList<MembListBean> getByMainMembershipAll() {
		return query("SELECT memb_id, name, main_seq, seq FROM TbMemb WHERE my_yn = 'Y'"
				+ " UNION ALL SELECT multi_id, multi_name, main_seq, seq FROM TbMultiBarcode WHERE my_yn = 'Y' ORDER BY main_seq, seq", null);
	}

	public ArrayList<MembListBean> getMainMembList() {
		return query("SELECT * FROM TbMemb WHERE maindis_yn = 'Y' AND direct_yn <> 'Y' AND user_yn <> 'Y' ORDER BY main_idx", null);
	}

	public ArrayList<MembListBean> getNewMembership() {
		return query("SELECT * FROM TbMemb WHERE new_yn = 'Y' ORDER BY new_seq", null);
	}

	public ArrayList<MembListBean> getPopuMembership() {
		return query("SELECT * FROM TbMemb WHERE popu_yn = 'Y' ORDER BY popu_seq", null);
	}

	/** 쿠폰이 있는 멤버십 */
	public ArrayList<MembListBean> getMembWithCpn() {
		return query("SELECT * FROM TbMemb WHERE memb_id IN (SELECT memb_id FROM TbCpn WHERE main_display = 'Y')"
				+ " ORDER BY my_yn <> 'Y', name", null);
	}

	/**
	 * 멤버십 추가 화면의 탭 목록을 읽어 둔다. 1 : 전체(이름순), 3 : 인기순. getData() 로 받는다.
	 * 검색 화면처럼 open() 없이 부르거나 close() 뒤에 다시 부르는 곳이 있어, 열려 있지 않으면 직접 열고 닫는다.
	 */
	public void getData(int tab) {
		boolean own = db == null || !db.isOpen();
		if (own) open();
		try {
			String where = " WHERE direct_yn <> 'Y' AND user_yn <> 'Y'";
			if (tab == 3) {
				data = query("SELECT * FROM TbMemb" + where + " ORDER BY popu_yn <> 'Y', popu_seq, name", null);
			} else {
				data = query("SELECT * FROM TbMemb" + where + " ORDER BY name", null);
			}
		} finally {
			if (own) close();
		}
	}

	public ArrayList<MembListBean> getData() {
		return data;
	}

	/** sWhere 는 호출하는 코드가 만든 WHERE 절이다. */
	public ArrayList<MembListBean> getByWhere(String sWhere, String[] selectionArgs) {
		return query("SELECT * FROM TbMemb " + checkNull(sWhere), selectionArgs);
	}

	public ArrayList<MembListBean> getByWhereWidgetMembership(String sWhere) {
		return getByWhere(sWhere, null);
	}

	/**
	 * 위젯 : 멤버십에 없으면 BC페이/모바일 카드(TbMobileCard) 에서 id 로 찾는다.
	 */
	public ArrayList<MembListBean> getByWhereWidgetMembershipForBcPayMtic(Context ctx, String sWhere, String id) {
		ArrayList<MembListBean> list = getByWhere(sWhere, null);
		if (list.isEmpty()) {
			MembListBean card = getMobileCard(id);
			if (card != null) list.add(card);
		}
		return list;
	}

	public MembListBean getMembershipWidgetForBCMTICInfo(Context ctx, String id) {
		MembListBean bean = getMembershipInfo(id);
		if (bean == null) {
			MembListBean card = getMobileCard(id);
			return card != null ? card : new MembListBean();
		}
		return bean;
	}

	private MembListBean getMobileCard(String card_id) {
		MembListBean bean = null;
		try {
			Cursor c = selectQuery("SELECT * FROM TbMobileCard WHERE card_id = ?", new String[] { card_id });
			if (c.moveToNext()) {
				bean = new MembListBean();
				bean.setMemb_id(str(c, "card_id"));
				bean.setName(str(c, "card_nm"));
				bean.setM_host(str(c, "m_host"));
				bean.setM_url(str(c, "m_url"));
				bean.setLogo_host(str(c, "logo_host"));
				bean.setLogo_url(str(c, "logo_url"));
				bean.setCard_color(str(c, "card_color"));
				bean.setFont_color(str(c, "font_color"));
				bean.setMy_yn(str(c, "my_yn"));
				bean.setBc_pay_yn(str(c, "bc_pay_yn"));
			}
			c.close();
		} catch (Exception e) {
			Log.e(logTag, "[getMobileCard] Exception " + e);
		}
		return bean;
	}

	/**
	 * 쿠폰의 멤버십이 아직 내 멤버십이 아니면 "memb_id,name" 을, 아니면 null 을 돌려준다.
	 */
	public String getMymemb(String cpn_id) {
		String result = null;
		Cursor c = selectQuery("SELECT m.memb_id, m.name FROM TbCpn c JOIN TbMemb m ON m.memb_id = c.memb_id"
				+ " WHERE c.cpn_id = ? AND m.my_yn <> 'Y'", new String[] { cpn_id });
		if (c.moveToNext()) {
			result = c.getString(0) + "," + c.getString(1);
		}
		c.close();
		return result;
	}

	/** column 은 호출하는 코드가 주는 TbMemb 컬럼 이름이다. */
	public void updateMyMemb(String column, String value, String memb_id) {
		db.execSQL("UPDATE TbMemb SET " + column + " = ? WHERE memb_id = ?", new Object[] { nz(value), memb_id });
	}

	/** 새 카드를 맨 앞(seq 0) 에 두기 위해 기존 순서를 하나씩 민다. */
	@Override
	public void shiftSeq(String tableName) {
		db.execSQL("UPDATE " + tableName + " SET seq = seq + 1 WHERE seq >= 0");
	}

	public void sortMainMemb(String memb_id, int seq) {
		db.execSQL("UPDATE TbMemb SET main_seq = ? WHERE memb_id = ?", new Object[] { seq, memb_id });
	}

	/** 직접/기타 등록 카드는 지우고, 서버 멤버십은 내 카드에서 뺀다. */
	public void delMyMemb(String memb_id) {
		db.execSQL("DELETE FROM TbMemb WHERE memb_id = ? AND (direct_yn = 'Y' OR user_yn = 'Y')", new Object[] { memb_id });
		db.execSQL("UPDATE TbMemb SET my_yn = 'N', seq = -1, barcode = '' WHERE memb_id = ?", new Object[] { memb_id });
	}

	public void updatePoint(String memb_id, int point) {
		db.execSQL("UPDATE TbMemb SET savepoint = ? WHERE memb_id = ?", new Object[] { point, memb_id });
	}

	public void updatePntTime(String memb_id, String pnt_time) {
		db.execSQL("UPDATE TbMemb SET pnt_time = ? WHERE memb_id = ?", new Object[] { nz(pnt_time), memb_id });
	}

	public void updateUserMyPoint(SyncMyMembBean bean) {
		db.execSQL("UPDATE TbMemb SET usepoint = ?, savepoint = ?, pnt_time = ?, refresh_time = ? WHERE memb_id = ?",
				new Object[] { bean.getUsepoint(), bean.getSavepoint(), bean.getPnt_time(), nz(bean.getRefresh_time()), bean.getMemb_id() });
	}

	public void updateMemb(MembListBean bean) {
		db.execSQL("UPDATE TbMemb SET usepoint = ?, savepoint = ?, pnt_time = ?, refresh_time = ?, barcode = ?,"
				+ " barchg_day = ? WHERE memb_id = ?", new Object[] { bean.getUsepoint(), bean.getSavepoint(),
				bean.getPnt_time(), nz(bean.getRefreshTime()), nz(bean.getBarcode()), nz(bean.getBarchg_day()), bean.getMemb_id() });
	}

	public void updateBarcodeHostAndUrl(String memb_id, PointBean bean) {
		db.execSQL("UPDATE TbMemb SET bar_host = ?, bar_url = ?, bar_big_url = ?, barchg_day = ? WHERE memb_id = ?",
				new Object[] { nz(bean.getHost()), nz(bean.getUrl()), nz(bean.getBig_url()), nz(bean.getBarchg_day()), memb_id });
	}

	public void updateUserMembSeq(int seq, String memb_id) {
		db.execSQL("UPDATE TbMemb SET seq = ? WHERE memb_id = ?", new Object[] { seq, memb_id });
	}

	/** 직접 등록 카드 (direct_yn = 'Y') */
	public void insertUserMemb(MembListBean bean) {
		insertLocal(bean, "Y", "N");
	}

	/** 기타 등록 카드 (user_yn = 'Y'), info 에 멤버십 종류 id 를 둔다. 이 기기에서 번호로 넣은 카드(memb_id 가 그 번호)가 동기화로 오면 있는 카드를 둔다. */
	public void insertUserDMemb(MembListBean bean) {
		if (!query("SELECT * FROM TbMemb WHERE direct_yn = 'Y' AND memb_id = ?", new String[] { nz(bean.getInfo()) }).isEmpty()) return;
		insertLocal(bean, "N", "Y");
	}

	/** 마지막으로 준 로컬 memb_id : 같은 밀리초에 여러 장을 넣어도 키가 겹쳐 앞 카드를 덮지 않게 */
	private static long lastLocalId;

	private void insertLocal(MembListBean bean, String direct_yn, String user_yn) {
		String memb_id = bean.getMemb_id() != null && bean.getMemb_id().length() > 0
				? bean.getMemb_id() : String.valueOf(lastLocalId = Math.max(System.currentTimeMillis(), lastLocalId + 1));
		db.execSQL("INSERT OR REPLACE INTO TbMemb (memb_id, user_memb_id, name, memo, chg_day, m_url, m_host, d_url,"
				+ " d_host, bar_url, bar_big_url, bar_host, barcode, info, logo_host, logo_url, card_color, font_color,"
				+ " seq, my_yn, direct_yn, user_yn) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'Y', ?, ?)",
				new Object[] { memb_id, nz(bean.getUser_memb_id()), nz(bean.getName()), nz(bean.getMemo()),
						nz(bean.getChg_day()), nz(bean.getM_url()), nz(bean.getM_host()), nz(bean.getD_url()),
						nz(bean.getD_host()), nz(bean.getBar_url()), nz(bean.getBar_big_url()), nz(bean.getBar_host()),
						nz(bean.getBarcode()), nz(bean.getInfo()), nz(bean.getLogo_host()), nz(bean.getLogo_url()),
						nz(bean.getCard_color()), nz(bean.getFont_color()), bean.getSeq(), direct_yn, user_yn });
	}

	/** 직접 등록 카드 수정 : 새 bean 의 memb_id 로 바뀔 수 있다. */
	public void updateUserMemb(String old_memb_id, MembListBean bean) {
		updateLocal(bean, bean.getMemb_id() != null ? bean.getMemb_id() : old_memb_id, old_memb_id);
	}

	/** 기타 등록 카드 수정 */
	public void updateUserMemb(MembListBean bean, String memb_id) {
		updateLocal(bean, memb_id, memb_id);
	}

	private void updateLocal(MembListBean bean, String new_memb_id, String memb_id) {
		db.execSQL("UPDATE TbMemb SET memb_id = ?, user_memb_id = ?, name = ?, memo = ?, barcode = ?, bar_url = ?,"
				+ " bar_big_url = ?, bar_host = ?, chg_day = ?, m_url = ?, m_host = ?, d_url = ?, d_host = ?"
				+ " WHERE memb_id = ?", new Object[] { new_memb_id, nz(bean.getUser_memb_id()), nz(bean.getName()),
				nz(bean.getMemo()), nz(bean.getBarcode()), nz(bean.getBar_url()), nz(bean.getBar_big_url()),
				nz(bean.getBar_host()), nz(bean.getChg_day()), nz(bean.getM_url()), nz(bean.getM_host()),
				nz(bean.getD_url()), nz(bean.getD_host()), memb_id });
	}

	/** 기타 등록 카드 전체 (백업용) */
	public ArrayList<MembListBean> getUserMembList() {
		return query("SELECT * FROM TbMemb WHERE user_yn = 'Y' ORDER BY seq", null);
	}

	/** 멤버십 종류 하나로 등록한 기타 카드 */
	public ArrayList<MembListBean> getUserMembList(String memb_id) {
		return query("SELECT * FROM TbMemb WHERE user_yn = 'Y' AND info = ? ORDER BY seq", new String[] { memb_id });
	}

	/** 멤버십 종류로 등록된 내 기타 카드. 없으면 빈 bean */
	public MembListBean getMySelfMembData(String memb_id) {
		ArrayList<MembListBean> list = getUserMembList(memb_id);
		return list.isEmpty() ? new MembListBean() : list.get(0);
	}

	/** 이름으로 찾은 내 기타 등록 카드. 없으면 null */
	public MembListBean getOtherMembershipInfoFromName(String name) {
		ArrayList<MembListBean> list = query("SELECT * FROM TbMemb WHERE user_yn = 'Y' AND name = ? ORDER BY seq", new String[] { name });
		return list.isEmpty() ? null : list.get(0);
	}

	/** 사용자 등록 멤버십 종류(TbUserMemb) 한 건. 없으면 빈 bean */
	public MembListBean getUserMembData(String memb_id) {
		MembListBean bean = new MembListBean();
		Cursor c = selectQuery("SELECT * FROM TbUserMemb WHERE memb_id = ?", new String[] { memb_id });
		if (c.moveToNext()) {
			bean = toBean(c);
		}
		c.close();
		return bean;
	}

	/** getData(int) 처럼 탭을 바꿀 때 close() 뒤에 불리므로, 열려 있지 않으면 직접 열고 닫는다. */
	public ArrayList<UseAddMembBean> getUserMemb() {
		boolean own = db == null || !db.isOpen();
		if (own) open();
		ArrayList<UseAddMembBean> list = new ArrayList<UseAddMembBean>();
		try {
			Cursor c = selectQuery("SELECT * FROM TbUserMemb WHERE show_yn <> 'N' ORDER BY name", null);
			while (c.moveToNext()) {
				list.add(toUserBean(c));
			}
			c.close();
		} finally {
			if (own) close();
		}
		return list;
	}

	/** TbUserMemb 한 건. 없으면 null */
	public UseAddMembBean getBeforeUserMembInfo(String memb_id) {
		UseAddMembBean bean = null;
		Cursor c = selectQuery("SELECT * FROM TbUserMemb WHERE memb_id = ?", new String[] { memb_id });
		if (c.moveToNext()) {
			bean = toUserBean(c);
		}
		c.close();
		return bean;
	}

	private static UseAddMembBean toUserBean(Cursor c) {
		UseAddMembBean b = new UseAddMembBean();
		b.setMemb_id(str(c, "memb_id"));
		b.setName(str(c, "name"));
		b.setSday(str(c, "sday"));
		b.setEday(str(c, "eday"));
		b.setChg_day(str(c, "chg_day"));
		b.setMemo(str(c, "memo"));
		b.setM_url(str(c, "m_url"));
		b.setM_host(str(c, "m_host"));
		b.setD_url(str(c, "d_url"));
		b.setD_host(str(c, "d_host"));
		b.setLogo_host(str(c, "logo_host"));
		b.setLogo_url(str(c, "logo_url"));
		b.setCard_color(str(c, "card_color"));
		b.setFont_color(str(c, "font_color"));
		return b;
	}
}
