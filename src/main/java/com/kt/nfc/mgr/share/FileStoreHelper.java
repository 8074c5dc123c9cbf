/*
 * Stores files received over Bluetooth in one directory. createNewFile opens the output for a
 * name. Ordinary files go to disk under a free name. ".ndef" files are buffered in memory, then
 * parsed as an NDEF message and inserted into the history database when closed. writeToFile
 * appends only while its name matches the current file. Opening a new file closes the previous
 * one, and close() finishes the last.
 */
package com.kt.nfc.mgr.share;

import android.content.Context;
import android.nfc.NdefMessage;

import com.kt.nfc.mgr.ch.ContentAnalyzer;
import com.kt.nfc.mgr.ch.data.UnifiedTagData;
import com.kt.nfc.mgr.db.HistData;
import com.kt.nfc.mgr.db.NfcDB;
import com.rcm.android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileStoreHelper {

	private Context context;

	private File directory;
	private List<String> createdFiles = new ArrayList<String>();
	private String currentName;
	private OutputStream output;
	private boolean ndefShare;

	public FileStoreHelper(Context context, String dirName) {
		super();

		this.context = context;

		this.directory = new File(dirName);
		// The result of mkdirs is not checked; an existing directory is fine.
		this.directory.mkdirs();
	}

	public void createNewFile(String fileName) throws IOException {
		File f;
		int ix;
		String name, ext;
		long naming = 1;

		// A repeated call for the file in progress keeps the open stream instead of starting a new
		// one.
		if (fileName.equals(this.currentName)) {
			return;
		}

		// Only the base name is kept, and the extension starts at the last dot. A name like
		// ".hidden" has its dot at index 0, so it gets no extension.
		String baseName = new File(fileName).getName();
		ix = baseName.lastIndexOf('.');
		name = (ix > 0) ? baseName.substring(0, ix) : baseName;
		ext = (ix > 0) ? baseName.substring(ix) : "";

		if (!isNdefFile(fileName)) {
			f = new File(directory, name + ext);
			// Taken names get a counter suffix. Example: if "pic.jpg" exists, "pic_1.jpg" is tried
			// next, then "pic_2.jpg".
			while (f.exists()) {
				f = new File(directory, name + "_" + naming++ + ext);
			}

			// The canonical parent must be the target directory itself, otherwise an IOException
			// is thrown before anything is created.
			if (!isInDirectory(f)) {
				throw new IOException("Invalid file name: " + fileName);
			}

			f.createNewFile();

			// The previous file is closed only after the new file exists on disk.
			this.closeCurrentFile();
			output = new FileOutputStream(f);

			this.createdFiles.add(f.getAbsolutePath());
		} else {
			// NDEF content creates no disk file and is not added to createdFiles; ndefShare stays
			// true for the rest of this helper's life.
			this.closeCurrentFile();
			output = new ByteArrayOutputStream();
			ndefShare = true;
		}

		this.currentName = fileName;
	}

	public void writeToFile(String fileName, byte[] buf, int offset, int len) throws IOException {
		// Data for any other name is dropped silently. Each chunk is flushed.
		if (fileName.equals(this.currentName) && (output != null)) {
			output.write(buf, offset, len);
			output.flush();
		}
	}

	private void closeCurrentFile() {
		if (output == null) {
			return;
		}

		// NDEF parse or database failures are only logged, and the buffer is still closed
		// afterwards.
		if (isNdefFile(currentName)) {
			try {
				NdefMessage ndefMessage = new NdefMessage(((ByteArrayOutputStream) output).toByteArray());
				UnifiedTagData unifiedTagData = new ContentAnalyzer().analyze(ndefMessage);

				HistData histData = new HistData(unifiedTagData, HistData
						.calculateKind(unifiedTagData), 1, null, this.context);

				NfcDB.get(context).insertHist(histData);

			} catch (Exception e) {
				Log.e("ollehtouchNFC", "", e);
			}
		}

		try {
			output.close();
		} catch (IOException e) {
		}
		output = null;
	}

	public void close() {
		closeCurrentFile();
	}

	private boolean isInDirectory(File f) throws IOException {
		File parent = f.getCanonicalFile().getParentFile();
		return parent != null && parent.equals(directory.getCanonicalFile());
	}

	private boolean isNdefFile(String f) {
		boolean ret = false;
		if (f.endsWith(".ndef")) {
			ret = true;
		}
		return ret;
	}

	public boolean isNdefShare() {
		return ndefShare;
	}

	public List<String> getCreatedFiles() {
		return createdFiles;
	}
}
