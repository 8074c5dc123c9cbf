package com.kt.android.showtouch.manager;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.property.MocaConstants;
import com.kt.android.showtouch.property.MocaNetworkConstants;
import com.kt.android.showtouch.util.Func;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.CardBackupErrorListener;
import unnamed.CardBackupHandler;
import unnamed.PictureCardBackupTask;
import unnamed.PictureCardRestoreTask;
import unnamed.SelfMembResponseListener;
import unnamed.UserCardBackupTask;

/**
 * 사진 카드와 사용자 카드를 외부 저장소에 백업하고 되살린다. 결과는 handler 의 what 코드로 알린다
 * (0 백업 완료, 100 저장소 없음, 99 사진 카드 복원 완료, 200 사용자 카드 복원 완료,
 * 300/400 백업 없음, 301/401 백업할 카드 없음).
 */
public class CardBackupManager
{
	private static final String TAG = "CardBackupManager";

	private final Context context;
	private final String backupPath;
	public final Handler handler;

	public CardBackupManager(Context context) {
		this.context = context;
		this.backupPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.clip_backup";
		this.handler = new CardBackupHandler(this);
	}

	public void backupPictureCard() {
		new PictureCardBackupTask(this).start();
	}

	public void getPictureCard() {
		new PictureCardRestoreTask(this).start();
	}

	public void backupUserCard() {
		new UserCardBackupTask(this).start();
	}

	public void getUserCard() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				restoreUserCard();
			}
		}).start();
	}

	/** 백업 폴더를 통째로 지운다 (탈퇴 시). */
	public void deleteBackupData() {
		deleteRecursive(new File(backupPath));
	}

	private static void deleteRecursive(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursive(child);
			}
		}
		if (file.exists() && !file.delete()) {
			Log.e(TAG, "[deleteBackupData] cannot delete " + file);
		}
	}

	/**
	 * user/uq.data 와 user/user.data 를 읽어 사용자 카드를 되살린다. 사용자 등록 제휴 카드는 서버에도 다시 등록한다.
	 */
	private void restoreUserCard() {
		File dir = new File(backupPath + "/user/");
		String uq = readFile(new File(dir, "uq.data"));
		String data = readFile(new File(dir, "user.data"));
		if (uq == null || uq.length() == 0 || data == null || data.length() == 0) {
			handler.sendEmptyMessage(400);
			return;
		}
		try {
			UserCardDataList list = new Gson().fromJson(AES256Cipher.getAesMsg(data), UserCardDataList.class);
			if (list == null || list.user_card == null || list.user_card.size() == 0) {
				handler.sendEmptyMessage(400);
				return;
			}
			MembDbAdapter db = new MembDbAdapter(context);
			db.open();
			try {
				for (UserCard card : list.user_card) {
					restoreImage(dir, card.bar_url);
					restoreImage(dir, card.bar_big_url);
					restoreImage(dir, card.d_url);

					MembListBean bean = new MembListBean();
					bean.setMemb_id(card.memb_id);
					bean.setName(card.name);
					bean.setMemo(card.memo);
					bean.setBar_host(card.bar_host);
					bean.setBar_url(card.bar_url);
					bean.setBar_big_url(card.bar_big_url);
					bean.setD_url(card.d_url);
					bean.setUser_memb_id(card.user_memb_id);
					bean.setCard_color(card.card_color);
					bean.setFont_color(card.font_color);
					bean.setInfo(card.info);
					bean.setSeq(Integer.parseInt(card.seq));
					db.insertUserDMemb(bean);

					if (card.user_memb_id != null && card.user_memb_id.length() > 0) {
						registerSelfMembership(bean);
					}
				}
			} finally {
				db.close();
			}
			handler.sendEmptyMessage(200);
		} catch (Exception e) {
			Log.e(TAG, "[getUserCard] Exception " + e);
			handler.sendEmptyMessage(400);
		}
	}

	/** 되살린 사용자 등록 멤버십을 서버에 다시 등록한다. */
	private void registerSelfMembership(MembListBean bean) throws Exception {
		String url = MocaNetworkConstants.WAPP_HOST_HTTP_NEW + "/nw_moca/etcmemb/userid/" + Func.getEnCustId(context)
				+ "/membid/" + bean.getMemb_id() + "?card_num=" + URLEncoder.encode(String.valueOf(bean.getInfo()), "utf8")
				+ "&memo=" + URLEncoder.encode(String.valueOf(bean.getMemo()), "utf8");
		JsonObjectRequest request = new JsonObjectRequest(url, null, new SelfMembResponseListener(this, bean),
				new CardBackupErrorListener(this));
		MocaVolley.getRequestQueue().add(request);
	}

	/** 백업 폴더의 파일을 앱 files 아래 url 경로로 복사한다. */
	private void restoreImage(File dir, String url) {
		if (url == null || url.length() == 0) {
			return;
		}
		File src = new File(dir, getFilename(url));
		File dst = new File(context.getFilesDir().getAbsolutePath() + url);
		if (src.exists()) {
			copyFile(src, dst);
		}
	}

	private static String readFile(File file) {
		if (!file.exists() || file.length() == 0) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			byte[] buffer = new byte[(int) file.length()];
			int total = 0;
			int read;
			while (total < buffer.length && (read = in.read(buffer, total, buffer.length - total)) > 0) {
				total += read;
			}
			in.close();
			return new String(buffer, 0, total);
		} catch (Exception e) {
			Log.e(TAG, "[readFile] Exception " + e);
			return null;
		}
	}

	private static boolean copyFile(File src, File dst) {
		File parent = dst.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		try {
			InputStream in = new FileInputStream(src);
			try {
				OutputStream out = new FileOutputStream(dst);
				try {
					byte[] buffer = new byte[4096];
					int read;
					while ((read = in.read(buffer)) > 0) {
						out.write(buffer, 0, read);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
			return true;
		} catch (Exception e) {
			Log.e(TAG, "[copyFile] Exception " + e);
			return false;
		}
	}

	public static Context getContext(CardBackupManager manager) {
		return manager.context;
	}

	public static String getBackupPath(CardBackupManager manager) {
		return manager.backupPath;
	}

	public static MocaConstants getUserInfo(CardBackupManager manager) {
		return MocaConstants.getInstance(manager.context);
	}

	/** 경로에서 파일 이름만 ("/a/b/c.png" -> "c.png") */
	public static String getFilename(String path) {
		if (path == null) {
			return "";
		}
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** 백업 폴더에 임시 이름(temp_)으로 써 둔 이미지를 제 이름으로 바꾼다. */
	public static void copyToBackup(CardBackupManager manager, String dir, String name) {
		File temp = new File(dir, "temp_" + name);
		if (!temp.exists()) {
			return;
		}
		File target = new File(dir, name);
		if (target.exists() && !target.delete()) {
			Log.e(TAG, "[copyToBackup] cannot replace " + target);
		}
		if (!temp.renameTo(target)) {
			copyFile(temp, target);
			temp.delete();
		}
	}

	/** 백업 폴더의 사진 카드 이미지를 앱의 card 폴더로 복사한다. */
	public static void restoreFromBackup(CardBackupManager manager, String dir, String name) {
		copyFile(new File(dir, name), new File(new File(manager.context.getFilesDir(), "card"), name));
	}

	/** 복원할 사진 카드 값 검사: 이름과 종류가 있고 카드 번호가 숫자여야 한다. */
	public static boolean checkValidationPictureCard(CardBackupManager manager, String cardName, String memo, String cardType,
			String cardSeq) {
		if (cardName == null || cardName.trim().length() == 0) {
			return false;
		}
		if (cardType == null || cardType.length() == 0) {
			return false;
		}
		return cardSeq != null && cardSeq.matches("[0-9]+");
	}

	/**
	 * 백업 파일(picture.data)의 사진 카드 한 장.
	 */
	public static class PictureCard
	{
		private String seq;
		private String cardName;
		private String cardType;
		private String cardSeq;
		private String cardImg;
		private String memo;
		private String sort;
		private String direction;

		public PictureCard(CardBackupManager manager, String seq, String cardName, String cardType, String cardSeq, String cardImg,
				String memo, String sort, String direction) {
			this.seq = seq;
			this.cardName = cardName;
			this.cardType = cardType;
			this.cardSeq = cardSeq;
			this.cardImg = cardImg;
			this.memo = memo;
			this.sort = sort;
			this.direction = direction;
		}

		public static String getCardName(PictureCard card) {
			return card.cardName;
		}

		public static String getCardType(PictureCard card) {
			return card.cardType;
		}

		public static String getCardSeq(PictureCard card) {
			return card.cardSeq;
		}

		public static String getCardImg(PictureCard card) {
			return card.cardImg;
		}

		public static String getMemo(PictureCard card) {
			return card.memo;
		}

		public static String getSort(PictureCard card) {
			return card.sort;
		}
	}

	public static class PictureCardDataList
	{
		public ArrayList<PictureCard> picture_card = new ArrayList<PictureCard>();

		public PictureCardDataList(CardBackupManager manager) {
		}
	}

	/**
	 * 백업 파일(user.data)의 사용자 카드 한 장.
	 */
	public static class UserCard
	{
		String bar_host;
		String bar_url;
		String bar_big_url;
		String d_url;
		String memo;
		String name;
		String memb_id;
		String user_memb_id;
		String seq;
		String card_color;
		String font_color;
		String info;
		String cust_id;

		public UserCard(CardBackupManager manager, String bar_host, String bar_url, String bar_big_url, String d_url, String memo,
				String name, String memb_id, String user_memb_id, String seq, String card_color, String font_color, String info,
				String cust_id) {
			this.bar_host = bar_host;
			this.bar_url = bar_url;
			this.bar_big_url = bar_big_url;
			this.d_url = d_url;
			this.memo = memo;
			this.name = name;
			this.memb_id = memb_id;
			this.user_memb_id = user_memb_id;
			this.seq = seq;
			this.card_color = card_color;
			this.font_color = font_color;
			this.info = info;
			this.cust_id = cust_id;
		}
	}

	public static class UserCardDataList
	{
		public ArrayList<UserCard> user_card = new ArrayList<UserCard>();

		public UserCardDataList(CardBackupManager manager) {
		}
	}
}
