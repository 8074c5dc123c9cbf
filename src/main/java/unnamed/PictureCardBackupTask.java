/*
 * Backs up bank picture cards on a worker thread. Each BankDB card row has its image re-encoded to
 * a temp_ PNG under the backup picture folder, its original copied through
 * CardBackupManager.copyToBackup, and its fields recorded in a PictureCardDataList. The list is
 * then serialized, AES-encrypted and written as picture.data beside an encrypted uq.data.
 * manager.handler receives 0 on success, 100 on a write failure or unmounted storage, and 301 when
 * BankDB returns no rows.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kt.android.showtouch.db.adapter.BankDB;
import com.kt.android.showtouch.manager.CardBackupManager;
import com.kt.android.showtouch.manager.CardBackupManager.PictureCardDataList;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;

public class PictureCardBackupTask extends Thread {
	
	final CardBackupManager manager;

	public PictureCardBackupTask(CardBackupManager backupManager) {
		super();
		this.manager = backupManager;
	}

	@Override
	public void run() {
		BankDB dbHelper = new BankDB(CardBackupManager.getContext(manager));
		dbHelper.open();

		Gson gson = new GsonBuilder().setPrettyPrinting().create();

		ArrayList<Map<String, String>> bankCardViewList = dbHelper.BankCardViewList();

		dbHelper.close();

		if (bankCardViewList.size() != 0) {

			PictureCardDataList listCard = new PictureCardDataList(manager);

			for (int i = 0; i < bankCardViewList.size(); i++) {
				Map<String, String> dataList = bankCardViewList.get(i);

				String img_name = "";
				String backup_img_path = "";

				File file = new File(CardBackupManager.getBackupPath(manager) + "/picture/");
				if (!file.exists()) {
					file.mkdirs();
				}

				// CARDIMG names both the source under filesDir/card and, with a temp_ prefix, the
				// temp file; e.g. CARDIMG a.png is read from filesDir/card/a.png and re-encoded to
				// picture/temp_a.png.
				img_name = "temp_" + dataList.get("CARDIMG");
				backup_img_path = dataList.get("CARDIMG");

				File outFile = new File(file, img_name);
				Log.d("CardBackupManager", "img_name : " + img_name);
				try {
					// card 이미지...
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Sample size 1 decodes at full resolution; ARGB_4444 stores two bytes per
					// pixel instead of four.
					options.inSampleSize = 1;
					options.inPreferredConfig = Bitmap.Config.ARGB_4444;

					String path = CardBackupManager.getContext(manager).getFilesDir().getAbsolutePath() + "/card/"
							+ backup_img_path;
					Bitmap bitmap = BitmapFactory.decodeFile(path, options);

					OutputStream outStream = null;
					try {
						outStream = new FileOutputStream(outFile);
						// If decodeFile returned null this throws, the exception is logged below
						// and the row is left out of listCard, because the add only comes after
						// the compress.
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
						outStream.flush();
						outStream.close();

						listCard.picture_card.add(new CardBackupManager.PictureCard(manager, dataList.get("SEQ"), dataList.get("CARDNAME"),
								dataList.get("CARDTYPE"), dataList.get("CARDSEQ"), dataList.get("CARDIMG"), dataList.get("MEMO"), dataList
										.get("SORT"), dataList.get("DIRECTION")));

						// The original is copied after the card is already in the list, so a
						// failure in this copy still leaves the card recorded.
						CardBackupManager.copyToBackup(manager, CardBackupManager.getBackupPath(manager) + "/picture/", backup_img_path);

					} catch (IOException ioe) {
					} catch (Exception e) {
						Log.d("CardBackupManager", "[backupPictureCard][run] Exception " + e);
					} finally {
						if (outStream != null) {
							try {
								outStream.close();
							} catch (IOException ignored) {
							}
						}
					}

				} catch (Exception e) {
					Log.e("CardBackupManager", "[backupPictureCard][run] Exception " + e);

				}
			}

			// When every row failed, an empty picture_card list is still encrypted, saved and
			// reported with 0; the restore task answers such a file with 300.
			String json = gson.toJson(listCard);

			String final_json = AES256Cipher.setAesMsg(json);
			Log.d("CardBackupManager", "AES256Cipher setAesMsg json : " + final_json);

			// Only the picture.data and uq.data writes depend on mounted external storage; an
			// unmounted state sends 100.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

				String cardbackup_info_path = "";
				cardbackup_info_path = "picture.data";

				File file = new File(CardBackupManager.getBackupPath(manager) + "/picture/");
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

						input = new ByteArrayInputStream(final_json.getBytes());

						// The buffer is exactly the payload length, so the loop writes the JSON in
						// one pass; bytes use the platform default charset, matching the restore
						// task's new String(buffer).
						byte[] buffer = new byte[final_json.getBytes().length];

						while ((read = input.read(buffer)) > 0) {
							fos.write(buffer, 0, read);
							read_total += read;
						}
					} finally {
						fos.close();
					}
				} catch (IOException ioe) {
					Log.e("CardBackupManager", "[backupPictureCard][run] IOException " + ioe);
					// An IOException on picture.data stops the task with 100 before uq.data is
					// written; any other exception is only logged and the task goes on.
					manager.handler.sendEmptyMessage(100); // fail
					return;
				} catch (Exception e) {
					Log.e("CardBackupManager", "[backupPictureCard][run] Exception " + e);
				}

				File outFile_uq = new File(file, "uq.data");

				// uq.data holds the encrypted PHONE_NO of the current user info; the restore task
				// requires this file to be non-empty.
				String uq = CardBackupManager.getUserInfo(manager).PHONE_NO;

				String en = AES256Cipher.setAesMsg(uq);
				Log.d("CardBackupManager", "encrypt uq : " + en);

				try {
					FileOutputStream fos = new FileOutputStream(outFile_uq);
					InputStream input = null;
					input = new ByteArrayInputStream(en.getBytes());
					int read = -1;
					int read_total = 0;
					byte[] buffer = new byte[1024];

					while ((read = input.read(buffer)) > 0) {
						fos.write(buffer, 0, read);
						read_total += read;
					}
					fos.close();
				} catch (IOException ioe) {
					Log.e("CardBackupManager", "[backupPictureCard][run] IOException " + ioe);
					manager.handler.sendEmptyMessage(100); // fail
					return;
				} catch (Exception e) {
					Log.e("CardBackupManager", "[backupPictureCard][run] Exception " + e);
				}

				manager.handler.sendEmptyMessage(0); // 완료
				// The thread was built without a Runnable, so Thread.run here does nothing.
				super.run();

			} else {
				manager.handler.sendEmptyMessage(100); // fail
			}
		} else {
			manager.handler.sendEmptyMessage(301);
		}
	}
}
