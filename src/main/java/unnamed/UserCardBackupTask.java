/*
 * Backs up the user's membership cards on a worker thread. Each MembListBean whose user_yn or
 * direct_yn is Y becomes a UserCard in a UserCardDataList, and its images are saved under the
 * backup user folder. There the bar and m images are re-encoded to temp_ PNGs, and the bar, big
 * bar and d images are copied with CardBackupManager.copyToBackup. The list is then serialized,
 * AES-encrypted and written as user.data beside an encrypted uq.data. manager.handler receives 0
 * on success, 100 on a write failure or unmounted storage, and 401 when the query returns no
 * beans.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kt.android.showtouch.db.adapter.MembDbAdapter;
import com.kt.android.showtouch.db.bean.MembListBean;
import com.kt.android.showtouch.manager.CardBackupManager;
import com.kt.android.showtouch.manager.CardBackupManager.UserCard;
import com.kt.android.showtouch.manager.CardBackupManager.UserCardDataList;
import com.kt.android.showtouch.property.MocaConstants;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UserCardBackupTask extends Thread {

	final CardBackupManager manager;

	public UserCardBackupTask(CardBackupManager backupManager) {
		super();
		this.manager = backupManager;
	}

	@Override
	public void run() {
		String big_bar_img_path = null;
		String m_img_path = null;

		String bar_img_name = "";
		String big_bar_img_name = "";
		String m_img_name = "";

		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		UserCardDataList listCard = new UserCardDataList(manager);

		MembDbAdapter memb_DbHelper = new MembDbAdapter(CardBackupManager.getContext(manager));
		memb_DbHelper.open();

		ArrayList<MembListBean> al = memb_DbHelper.getUserMembList();

		// The adapter is closed before any file work; only the returned beans are used below.
		memb_DbHelper.close();

		if (al.size() != 0) {
			MembListBean userCard;

			for (int i = 0; i < al.size(); i++) {
				userCard = al.get(i);
				Log.d("CardBackupManager", "bean id : " + userCard.getMemb_id());
				// The two flag checks are independent, so a bean with both user_yn and direct_yn
				// set to Y is added twice, once per form, and a bean with neither adds nothing.
				if (userCard.getUser_yn() != null && userCard.getUser_yn().equals("Y")) {
					// The user form carries every field, with seq as a string and CUST_ID passed
					// through AES256Cipher.getAesMsg, the call the picture restore task uses to
					// decrypt.
					listCard.user_card.add(new UserCard(manager, userCard.getBar_host(), userCard.getBar_url(), userCard.getBar_big_url(), userCard
							.getD_url(), userCard.getMemo(), userCard.getName(), userCard.getMemb_id(), userCard.getUser_memb_id(), Integer
							.toString(userCard.getSeq()), userCard.getCard_color(), userCard.getFont_color(), userCard.getInfo(), AES256Cipher
							.getAesMsg(MocaConstants.getInstance(CardBackupManager.getContext(manager)).CUST_ID)));

					File file = new File(CardBackupManager.getBackupPath(manager) + "/user/");
					if (!file.exists()) {
						file.mkdirs();
					}

					// The card is already in the list before this block, so an image failure here
					// is logged and only skips the remaining images of this card.
					try {

						big_bar_img_path = userCard.getBar_url();
						Log.d("CardBackupManager", "getBar_big_url : " + big_bar_img_path);
						Log.d("CardBackupManager", "bar_name : " + userCard.getBar_url());

						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inPreferredConfig = Bitmap.Config.ARGB_4444;

						// Stored paths are appended straight to the files dir path, so they must
						// begin with a separator; e.g. a bar url of /barcode/x.png is read from
						// <filesDir>/barcode/x.png.
						Bitmap bitmap = BitmapFactory.decodeFile(CardBackupManager.getContext(manager).getFilesDir().getAbsolutePath() + big_bar_img_path,
								options);

						Log.d("CardBackupManager", "barcode dir : " + CardBackupManager.getContext(manager).getFilesDir().getAbsolutePath() + big_bar_img_path);

						big_bar_img_name = CardBackupManager.getFilename(big_bar_img_path);
						File outFile = new File(file, "temp_" + big_bar_img_name);
						OutputStream outStream = null;
						outStream = new FileOutputStream(outFile);
						try {
							// A null bitmap from a missing or undecodable file makes compress
							// throw, which lands in the catch below.
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
							outStream.flush();
						} finally {
							outStream.close();
						}

						CardBackupManager.copyToBackup(manager, CardBackupManager.getBackupPath(manager) + "/user/", big_bar_img_name);

						// Unlike the bar image, the big bar image is only copied, with no temp_
						// PNG.
						big_bar_img_name = CardBackupManager.getFilename(userCard.getBar_big_url());
						CardBackupManager.copyToBackup(manager, CardBackupManager.getBackupPath(manager) + "/user/", big_bar_img_name);

						m_img_path = userCard.getM_url();

						BitmapFactory.Options options_m = new BitmapFactory.Options();
						options_m.inSampleSize = 1;
						options_m.inPreferredConfig = Bitmap.Config.ARGB_4444;

						Bitmap bitmap_m = BitmapFactory.decodeFile(CardBackupManager.getContext(manager).getFilesDir().getAbsolutePath() + m_img_path, options_m);

						Log.d("CardBackupManager", "barcode dir : " + CardBackupManager.getContext(manager).getFilesDir().getAbsolutePath() + m_img_path);

						// The m image is only re-encoded to temp_; no copyToBackup call is made
						// for it.
						m_img_name = CardBackupManager.getFilename(m_img_path);
						File tempFile = new File(file, "temp_" + m_img_name);
						OutputStream tempOutStream = null;
						tempOutStream = new FileOutputStream(tempFile);
						try {
							bitmap_m.compress(Bitmap.CompressFormat.PNG, 100, tempOutStream);
							tempOutStream.flush();
						} finally {
							tempOutStream.close();
						}

						// The d image is copied without re-encoding.
						String d_img_path = CardBackupManager.getFilename(userCard.getD_url());
						CardBackupManager.copyToBackup(manager, CardBackupManager.getBackupPath(manager) + "/user/", d_img_path);

					} catch (Exception e) {
						Log.e("CardBackupManager", "[backupUserCard][run] Exception " + e);
					}

				}

				if (userCard.getDirect_yn() != null && userCard.getDirect_yn().equals("Y")) {
					// The direct form keeps the bar, d, memo, name and memb id fields but blanks
					// the user membership id, card color, font color, info and customer id, with
					// seq set to "0".
					listCard.user_card.add(new UserCard(manager, userCard.getBar_host(), userCard.getBar_url(), userCard.getBar_big_url(), userCard.getD_url(),
							userCard.getMemo(), userCard.getName(), userCard.getMemb_id(), "", "0", "", "", "", ""));

					File file = new File(CardBackupManager.getBackupPath(manager) + "/user/");
					if (!file.exists()) {
						file.mkdirs();
					}

					try {
						// card 이미지...
						big_bar_img_path = userCard.getBar_url();
						Log.d("CardBackupManager", "getBar_big_url : " + big_bar_img_path);
						Log.d("CardBackupManager", "bar_name : " + userCard.getBar_url());

						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inPreferredConfig = Bitmap.Config.ARGB_4444;

						Bitmap bitmap = BitmapFactory.decodeFile(CardBackupManager.getContext(manager).getFilesDir().getAbsolutePath() + big_bar_img_path,
								options);

						Log.d("CardBackupManager", "barcode dir : " + CardBackupManager.getContext(manager).getFilesDir().getAbsolutePath() + big_bar_img_path);

						bar_img_name = CardBackupManager.getFilename(big_bar_img_path);
						File outFile = new File(file, "temp_" + bar_img_name);
						OutputStream outStream = null;
						outStream = new FileOutputStream(outFile);
						try {
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
							outStream.flush();
						} finally {
							outStream.close();
						}

						CardBackupManager.copyToBackup(manager, CardBackupManager.getBackupPath(manager) + "/user/", bar_img_name);

						big_bar_img_name = CardBackupManager.getFilename(userCard.getBar_big_url());

						CardBackupManager.copyToBackup(manager, CardBackupManager.getBackupPath(manager) + "/user/", big_bar_img_name);

						m_img_path = userCard.getM_url();

						BitmapFactory.Options options_m = new BitmapFactory.Options();
						options_m.inSampleSize = 1;
						options_m.inPreferredConfig = Bitmap.Config.ARGB_4444;

						Bitmap bitmap_m = BitmapFactory.decodeFile(CardBackupManager.getContext(manager).getFilesDir().getAbsolutePath() + m_img_path, options_m);

						Log.d("CardBackupManager", "barcode dir : " + CardBackupManager.getContext(manager).getFilesDir().getAbsolutePath() + m_img_path);

						m_img_name = CardBackupManager.getFilename(m_img_path);
						File tempFile = new File(file, "temp_" + m_img_name);
						OutputStream tempOutStream = null;
						tempOutStream = new FileOutputStream(tempFile);
						try {
							bitmap_m.compress(Bitmap.CompressFormat.PNG, 100, tempOutStream);
							tempOutStream.flush();
						} finally {
							tempOutStream.close();
						}

						String d_img_path = CardBackupManager.getFilename(userCard.getD_url());
						CardBackupManager.copyToBackup(manager, CardBackupManager.getBackupPath(manager) + "/user/", d_img_path);

					} catch (Exception e) {
						Log.e("CardBackupManager", "[backupUserCard][run] Exception " + e);
					}
				}
			}
			// When no bean had either flag, an empty user_card list is still encrypted, saved and
			// reported with 0.
			String json = gson.toJson(listCard);

			String final_json = AES256Cipher.setAesMsg(json);
			Log.d("CardBackupManager", "AES256Cipher setAesMsg json : " + final_json);

			// The mounted check covers only user.data and uq.data; the images were already written
			// in the loop above.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

				String cardbackup_info_path = "";
				cardbackup_info_path = "user.data";

				File file = new File(CardBackupManager.getBackupPath(manager) + "/user/");
				if (!file.exists()) {
					file.mkdirs();
				}

				File outFile = new File(file, cardbackup_info_path);
				try {
					FileOutputStream fos = new FileOutputStream(outFile);
					try {
					int read = -1;
					int read_total = 0;
					InputStream input = null;

					// The JSON is encoded as UTF-8 and copied in 1024-byte chunks; e.g. a
					// 2,500-byte payload is written as 1024, 1024 and 452 bytes.
					input = new ByteArrayInputStream(final_json.getBytes("UTF-8"));

					byte[] buffer = new byte[1024];

					while ((read = input.read(buffer)) > 0) {
						fos.write(buffer, 0, read);
						read_total += read;
					}
					} finally {
						fos.close();
					}
				} catch (IOException ioe) {
					Log.e("CardBackupManager", "[backupUserCard][run] IOException " + ioe);
					// An IOException on user.data stops the task with 100 before uq.data is
					// written; any other exception is only logged and the task goes on.
					manager.handler.sendEmptyMessage(100); // fail
					return;
				} catch (Exception e) {
					Log.e("CardBackupManager", "[backupUserCard][run] Exception " + e);
				}

				File outFile_uq = new File(file, "uq.data");

				// uq.data holds the encrypted PHONE_NO of the current user info, written the same
				// way as user.data.
				String uq = CardBackupManager.getUserInfo(manager).PHONE_NO;

				String en = AES256Cipher.setAesMsg(uq);

				Log.d("CardBackupManager", "encrypt uq : " + en);

				try {
					FileOutputStream fos = new FileOutputStream(outFile_uq);
					try {
					InputStream input = null;
					input = new ByteArrayInputStream(en.getBytes("UTF-8"));
					int read = -1;
					int read_total = 0;
					byte[] buffer = new byte[1024];

					while ((read = input.read(buffer)) > 0) {
						fos.write(buffer, 0, read);
						read_total += read;
					}
					} finally {
						fos.close();
					}
				} catch (IOException ioe) {
					Log.e("CardBackupManager", "[backupUserCard] IOException " + ioe);
					manager.handler.sendEmptyMessage(100); // fail
					return;
				} catch (Exception e) {
					Log.e("CardBackupManager", "[backupUserCard] Exception " + e);
				}

				// Reached once both files were attempted; a non-IO exception on either is only
				// logged, so this still reports 0.
				manager.handler.sendEmptyMessage(0); // 완료
				return;

			} else {
				manager.handler.sendEmptyMessage(100); // fail
				return;
			}
		} else {
			manager.handler.sendEmptyMessage(401);
			return;
		}
	}
}
