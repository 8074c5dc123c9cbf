/*
 * Restores picture cards from the backup picture folder on a worker thread. It checks that uq.data
 * is non-empty, decrypts picture.data into a PictureCardDataList with Gson, and for each card that
 * passes validation and both path checks copies its image back and inserts a BankDB row.
 * manager.handler gets 300 when uq.data or the card list is empty; every other path, including a
 * caught failure, ends with 99.
 */
package unnamed;

import com.google.gson.Gson;
import com.kt.android.showtouch.db.adapter.BankDB;
import com.kt.android.showtouch.manager.CardBackupManager;
import com.kt.android.showtouch.manager.CardBackupManager.PictureCardDataList;
import com.rcm.android.util.AES256Cipher;
import com.rcm.android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PictureCardRestoreTask extends Thread {
	
	final CardBackupManager manager;

	public PictureCardRestoreTask(CardBackupManager backupManager) {
		super();
		this.manager = backupManager;
	}

	@Override
	public void run() {
		try {
			File file_uq = new File(CardBackupManager.getBackupPath(manager) + "/picture/");
			File inFile_uq = new File(file_uq, "uq.data");
			FileInputStream fis = null;
			// File.length is 0 for a missing file as well as an empty one, so either case ends the
			// task here with 300.
			int fileLength_uq = (int) inFile_uq.length();

			if (fileLength_uq == 0) {
				manager.handler.sendEmptyMessage(300);
				return;
			}

			fis = new FileInputStream(inFile_uq);

			int read = -1;

			// Buffers are sized to the file length cast to int, and the bytes are decoded with the
			// platform default charset, as the backup task encoded them.
			byte[] buffer_uq = new byte[fileLength_uq];

			int j = 0;
			while ((read = fis.read(buffer_uq)) > 0) {
				j += read;
			}
			fis.close();
			String encrypt_uq = new String(buffer_uq);
			Log.d("CardBackupManager", "encrypt_uq : " + encrypt_uq);
			// decrypted without putting the number into the log
			AES256Cipher.getAesMsg(encrypt_uq);

			File inFile = new File(file_uq, "picture.data");
			int fileLength = (int) inFile.length();
			int read2 = -1;
			fis = new FileInputStream(inFile);

			byte[] buffer = new byte[fileLength];
			int i = 0;
			while ((read2 = fis.read(buffer)) > 0) {
				i += read2;
			}
			fis.close();

			String encrypt = new String(buffer);
			Log.d("CardBackupManager", "encrypt : " + encrypt);

			String decrypt = AES256Cipher.getAesMsg(encrypt);

			PictureCardDataList listCard = new Gson().fromJson(decrypt, PictureCardDataList.class);

			// If decryption or parsing yields null, size() throws and the outer catch logs it, so
			// the task still ends with 99.
			int size = listCard.picture_card.size();
			Log.d("CardBackupManager", "size : " + size);

			if (size == 0) {
				manager.handler.sendEmptyMessage(300);
				return;
			}

			String img_name = "";

			for (int l_i = 0; l_i < size; l_i++) {
				Log.d("CardBackupManager", "i : " + l_i);

				CardBackupManager.PictureCard userCard = listCard.picture_card.get(l_i);

				// A fresh BankDB connection is opened for each card and closed in the finally
				// block, even when validation or insertion throws.
				BankDB dbHelper = new BankDB(CardBackupManager.getContext(manager));
				dbHelper.open();

				dbHelper.LastSort();

				img_name = CardBackupManager.PictureCard.getCardImg(userCard);
				try {
					// A card is restored only if checkValidationPictureCard accepts its fields and
					// its image name resolves inside both the backup picture folder and
					// filesDir/card.
					if (CardBackupManager.checkValidationPictureCard(manager, CardBackupManager.PictureCard.getCardName(userCard),
							CardBackupManager.PictureCard.getMemo(userCard), CardBackupManager.PictureCard.getCardType(userCard),
							CardBackupManager.PictureCard.getCardSeq(userCard))
							&& isInsideDir(new File(CardBackupManager.getBackupPath(manager) + "/picture/"), img_name)
							&& isInsideDir(new File(CardBackupManager.getContext(manager).getFilesDir(), "card"), img_name)) {

						Log.d("CardBackupManager", "checkValidationPictureCard true");
						String img_path = img_name;

						CardBackupManager.restoreFromBackup(manager, CardBackupManager.getBackupPath(manager) + "/picture/", img_path);

						// Single quotes in name and memo are doubled; a non-numeric card seq or
						// sort makes parseInt throw, skipping this card's row through the catch
						// below after its image was already copied.
						dbHelper.insertBankCard(Integer.parseInt(CardBackupManager.PictureCard.getCardSeq(userCard)), CardBackupManager.PictureCard.getCardName(userCard)
								.replace("'", "''"), 1, CardBackupManager.PictureCard.getCardType(userCard), CardBackupManager.PictureCard.getCardImg(userCard), CardBackupManager.PictureCard
								.getMemo(userCard).replace("'", "''"), Integer.parseInt(CardBackupManager.PictureCard.getSort(userCard)), "N");
					} else {
						Log.d("CardBackupManager", "checkValidationPictureCard false");
					}

				} catch (Exception e) {
					Log.e("CardBackupManager", "[getPictureCard][run] Exception " + e);
				} finally {
					dbHelper.close();
				}
			}

		} catch (Exception e) {
			Log.e("CardBackupManager", "[getPictureCard][run] Exception " + e);
		}

		super.run();
		manager.handler.sendEmptyMessage(99);
	}

	/**
	 * Resolves both paths canonically and requires the target to lie strictly below the base; e.g.
	 * with base /b/picture, a.png gives /b/picture/a.png and passes, while ../a.png gives /b/a.png
	 * and fails. The appended separator keeps a sibling such as /b/picture2 from matching, and a
	 * null or empty name is rejected.
	 */
	private static boolean isInsideDir(File baseDir, String name) throws IOException {
		if (name == null || name.length() == 0) {
			return false;
		}
		String base = baseDir.getCanonicalPath();
		String target = new File(baseDir, name).getCanonicalPath();
		return target.startsWith(base + File.separator);
	}
}
