package com.kt.nfc.mgr.share;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.kt.nfc.mgr.Util;
import com.rcm.android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 보낼 파일 목록. nextData()를 부를 때마다 다음 패킷을 준다:
 * 헤더(총 크기, 파일 수) → 파일마다 [파일 헤더(번호, 크기, 이름) → 데이터 조각들] → 완료(48) → null.
 * status 가 110(보내기 취소)이면 취소 패킷을 한 번 주고 끝낸다.
 */
public class BtSendMessage {
	public static final int CHUNK = 4096;
	public static final int ST_CANCEL = 110;

	public int status;

	private final Context context;
	private final ContentResolver resolver;
	private final List<FileEntry> files = new ArrayList<FileEntry>();
	private BtServer server;

	private boolean headerSent;
	private boolean doneSent;
	private int curIndex = -1;
	private InputStream curStream;
	private int curOffset;

	private static class FileEntry {
		Uri uri;
		String name;
		String mime;
		long size;
		byte[] data;
	}

	public BtSendMessage(Context context, ContentResolver resolver) {
		this.context = context;
		this.resolver = resolver;
	}

	public void setBtServer(BtServer server) {
		this.server = server;
	}

	public void addFile(Uri uri, String name, String mime, long size, byte[] data) {
		FileEntry f = new FileEntry();
		f.uri = uri;
		f.name = name;
		f.mime = mime;
		f.size = size;
		f.data = data;
		files.add(f);
	}

	public int getTotalLen() {
		long total = 0;
		for (FileEntry f : files) total += f.size;
		return (int) total;
	}

	public int getCurIndex() {
		return curIndex;
	}

	public synchronized BtMessage nextData() throws IOException {
		if (doneSent) return null;
		if (status == ST_CANCEL) {
			doneSent = true;
			closeStream();
			return new BtMessage(BtMessage.OP_CANCEL);
		}
		if (!headerSent) {
			headerSent = true;
			byte[] h = new byte[8];
			Util.writeInt32BE(h, 0, getTotalLen());
			Util.writeInt32BE(h, 4, files.size());
			return new BtMessage(BtMessage.OP_HEADER, h);
		}
		if (curIndex >= 0 && curIndex < files.size()) {
			byte[] chunk = readChunk(files.get(curIndex));
			if (chunk != null) return new BtMessage(BtMessage.OP_FILEDATA, chunk);
		}
		closeStream();
		curIndex++;
		if (curIndex >= files.size()) {
			doneSent = true;
			return new BtMessage(BtMessage.OP_DONE);
		}
		FileEntry f = files.get(curIndex);
		curOffset = 0;
		byte[] name = f.name.getBytes("utf-8");
		byte[] h = new byte[8 + name.length];
		Util.writeInt32BE(h, 0, curIndex);
		Util.writeInt32BE(h, 4, (int) f.size);
		System.arraycopy(name, 0, h, 8, name.length);
		return new BtMessage(BtMessage.OP_FILENAME, h);
	}

	// 파일 다음 조각. 다 보냈으면 null
	private byte[] readChunk(FileEntry f) throws IOException {
		if (curOffset >= f.size) return null;
		int n = (int) Math.min(CHUNK, f.size - curOffset);
		byte[] buf = new byte[n];
		if (f.data != null) {
			System.arraycopy(f.data, curOffset, buf, 0, n);
		} else {
			if (curStream == null) curStream = resolver.openInputStream(f.uri);
			int read = 0;
			while (read < n) {
				int r = curStream.read(buf, read, n - read);
				if (r < 0) break;
				read += r;
			}
			if (read == 0) return null;
			if (read < n) {
				byte[] part = new byte[read];
				System.arraycopy(buf, 0, part, 0, read);
				buf = part;
			}
		}
		curOffset += buf.length;
		return buf;
	}

	private void closeStream() {
		if (curStream != null) {
			try {
				curStream.close();
			} catch (IOException e) {
				Log.e("ollehtouchNFC", "", e);
			}
			curStream = null;
		}
	}
}
