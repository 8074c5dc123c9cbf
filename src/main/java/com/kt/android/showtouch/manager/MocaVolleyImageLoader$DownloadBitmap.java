package com.kt.android.showtouch.manager;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.rcm.android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a fetched bitmap to the files-directory path mapped from its URL, off the UI thread. Only
 * params[0] is read.
 */
public class MocaVolleyImageLoader$DownloadBitmap extends AsyncTask<MocaVolleyImageLoader$ImageData, Void, Void> {

final MocaVolleyImageLoader loader;

public MocaVolleyImageLoader$DownloadBitmap(MocaVolleyImageLoader loader) {
    super();
    this.loader = loader;
}

@Override
protected Void doInBackground(MocaVolleyImageLoader$ImageData... params) {
    Bitmap bitmap = null;
    OutputStream os = null;
    try {
        MocaVolleyImageLoader$ImageData data = params[0];
        String url = data.getUrl();
        bitmap = data.getImage();

        int startIdx = url.lastIndexOf("/");
        String baseDirPath = loader.context.getFilesDir().getAbsolutePath() + url.substring(0, startIdx);
        File file = new File(baseDirPath);
        File target = new File(baseDirPath + File.separator + url.substring(startIdx + 1));
        // The canonical check rejects URLs whose ".." segments or links resolve outside the files
        // directory, before any directory is created.
        if(!isInside(loader.context.getFilesDir(), target)) {
            Log.e(MocaVolleyImageLoader.getTag(), "[DownloadBitmap][doInBackground] invalid path " + url);
            return null;
        }
        if(!file.exists()) {
            file.mkdirs();
        }

        startIdx = url.lastIndexOf("/") +1;
        String imgFileName = url.substring(startIdx);
        String strFilePath = baseDirPath + File.separator + imgFileName;

        File fileCacheItem = new File(strFilePath);
        try {
            // createNewFile is a no-op for an existing file; FileOutputStream then truncates it,
            // so old content is overwritten.
            fileCacheItem.createNewFile();
            os = new FileOutputStream(fileCacheItem);

            // The extension picks the codec, in any case: .jpg and .jpeg become JPEG, everything
            // else PNG. PNG ignores the quality value.
            if(strFilePath.toLowerCase().endsWith(".jpg") || strFilePath.toLowerCase().endsWith(".jpeg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            }
            else if(strFilePath.toLowerCase().endsWith(".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }

            // Set on the background thread, after the method that queued the download has already
            // returned.
            loader.downloaded = true;
        }
        catch (Exception e) {
            Log.e(MocaVolleyImageLoader.getTag(), "[DownloadBitmap][doInBackground] Exception "+e);
            loader.downloaded = false;
        }
        finally {
            if(os != null) {
                try {
                    os.close();
                }
                catch (IOException eio) {
                    Log.e(MocaVolleyImageLoader.getTag(), "[DownloadBitmap][doInBackground] IOException "+eio);
                    loader.downloaded = false;
                }
            }
        }
    }
    catch (Exception e) {
        Log.e(MocaVolleyImageLoader.getTag(), "[DownloadBitmap][doInBackground] Exception "+e);
    }

    return null;
}

private static boolean isInside(File base, File target) throws IOException {
    String basePath = base.getCanonicalPath();
    String targetPath = target.getCanonicalPath();
    // Appending the separator stops a sibling such as "files2" from matching base "files". The
    // base directory itself does not count as inside.
    return targetPath.startsWith(basePath + File.separator);
}
}
